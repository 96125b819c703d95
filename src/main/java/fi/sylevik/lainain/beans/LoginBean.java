/*
 * Struts form bean for the login form, holding the typed username and password.
 */
package fi.sylevik.lainain.beans;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

/**
 * The login form: username and password.
 */
public class LoginBean extends ValidatorForm {

	private String username = "";

	private String password = "";

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Clearing both fields before each population keeps a value from an earlier request out of a
	 * submission that omits it.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		this.username = "";
		this.password = "";
	}
}
