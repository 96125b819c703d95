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
	 * The text, also handed to the Exception superclass, so getMessage() returns it.
	 */
	private String message;

	public DBException() {
		super();
		this.message = "";
	}

	public DBException(String errorMsg) {
		super(errorMsg);
		this.message = errorMsg;
	}
}
