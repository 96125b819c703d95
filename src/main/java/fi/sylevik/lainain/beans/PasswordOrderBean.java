package fi.sylevik.lainain.beans;

import fi.sylevik.lainain.User;
import fi.sylevik.lainain.database.DatabaseHandler;
import fi.sylevik.lainain.exceptions.DBException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

/**
 * The password ordering form: the e-mail address of the user.
 */
public class PasswordOrderBean extends ValidatorForm {

	private String email = "";

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * Returns the loaner or admin with the given e-mail address, or null if there is none.
	 */
	public User getUser(String email) throws DBException {
		return DatabaseHandler.getUser(email);
	}

	public void reset(ActionMapping mapping, HttpServletRequest request) {
		this.email = "";
	}
}
