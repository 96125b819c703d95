package fi.sylevik.lainain.beans;

/**
 * The state of the error page: code 1 means missing rights, code 2 a database failure.
 */
public class ErrorPageBean {

	private int errorCode = 0;

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
}
