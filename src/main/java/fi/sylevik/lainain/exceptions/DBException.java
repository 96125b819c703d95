package fi.sylevik.lainain.exceptions;

/**
 * This class represents the exceptions that can occur at the database level
 * 
 * This class should be used to encapsulate all the exceptions that occur at the
 * implementation level of the database handling routines and should contain the
 * explanation why the storing of data did not succeed.
 */
public class DBException extends Exception {
	/**
	 * The text is kept only in this field; the Exception superclass is constructed without it.
	 */
	private String message;

	public DBException() {
		super();
		this.message = "";
	}

	public DBException(String errorMsg) {
		super();
		this.message = errorMsg;
	}
}
