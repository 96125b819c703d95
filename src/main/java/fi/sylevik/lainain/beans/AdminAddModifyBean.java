package fi.sylevik.lainain.beans;

import fi.sylevik.lainain.Admin;
import fi.sylevik.lainain.User;
import fi.sylevik.lainain.database.DatabaseHandler;
import fi.sylevik.lainain.exceptions.DBException;
import fi.sylevik.lainain.utils.ValidationUtils;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.validator.ValidatorForm;

/**
 * A bean class that encapsulates the state that represents an admin.
 * Contains validation methods and logic for storing the admin into the
 * database.
 */
public class AdminAddModifyBean extends ValidatorForm {

	/** Is the bean state being modified rather than added as new */
	private boolean modify = false;
	
	/** First name */
	private String firstName = "";
	
	/** Last name */
	private String lastName = "";
	
	/** Email */
	private String email = "";
	
	/** Phone number */ 
	private String phoneNumber = "";
	
	/** Username */
	private String username = "";
	
	/** Password */
	private String password = "";
	
	/** Password again */
	private String passwordAgain = "";
	
	/** Administrative privilege level, stringified number */
	private String level = String.valueOf(UserContextBean.MAIN_ADMIN);
	
	/**
	 * Is the bean state being modified rather than added as new
	 * 
	 * @return true if yes
	 */
	public boolean isModify() {
		// Stays as set across reset(), so an edit form keeps its mode between submits.
		return modify;
	}
	/**
	 * Sets whether the bean state is being modified rather than added as new
	 * 
	 * @param modify true if yes
	 */
	public void setModify(boolean modify) {
		this.modify = modify;
	}
	/**
	 * Returns the first name
	 * 
	 * @return the first name
	 */
	public String getFirstName() {
		return firstName;
	}
	/**
	 * Sets the first name
	 * 
	 * @param firstName the new first name
	 */
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	/**
	 * Returns the last name
	 * 
	 * @return the last name
	 */
	public String getLastName() {
		return lastName;
	}
	/**
	 * Sets the last name
	 * 
	 * @param lastName the new last name
	 */
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	/**
	 * Returns the email
	 * 
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}
	/**
	 * Sets the email
	 * 
	 * @param email the new email
	 */
	public void setEmail(String email) {
		this.email = email;
	}
	/**
	 * Returns the phone number
	 * 
	 * @return the phone number
	 */
	public String getPhoneNumber() {
		return phoneNumber;
	}
	/**
	 * Sets the phone number
	 * 
	 * @param phoneNumber the new phone number
	 */
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	/**
	 * Returns the username
	 * 
	 * @return the username
	 */
	public String getUsername() {
		return username;
	}
	/**
	 * Sets the username
	 * 
	 * @param username the new username
	 */
	public void setUsername(String username) {
		this.username = username;
	}
	/**
	 * Returns the password
	 * 
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}
	/**
	 * Sets the password
	 * 
	 * @param password the new password
	 */
	public void setPassword(String password) {
		this.password = password;
	}
	/**
	 * Returns the password again
	 * 
	 * @return the password again
	 */
	public String getPasswordAgain() {
		return passwordAgain;
	}
	/**
	 * Sets the password again
	 * 
	 * @param passwordAgain the new password again
	 */
	public void setPasswordAgain(String passwordAgain) {
		this.passwordAgain = passwordAgain;
	}
	/**
	 * Returns the privilege level, stringified number
	 * 
	 * @return the level
	 */
	public String getLevel() {
		return level;
	}
	/**
	 * Sets the privilege level, stringified number
	 * 
	 * @param level the new level
	 */
	public void setLevel(String level) {
		this.level = level;
	}
	
	/**
	 * Resets the state, but not the username.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		// Struts calls reset before it fills the form from the request. The username and modify
		// flag are left alone, so a request that omits them keeps the admin being edited.
		this.firstName = "";
		this.lastName = "";
		this.email = "";
		this.phoneNumber = "";
		this.password = "";
		this.passwordAgain = "";
		// Back to the default main admin level, matching the field's initial value.
		this.level = String.valueOf(UserContextBean.MAIN_ADMIN);
	}
	
	/**
	 * Performs additional validation beyond the validator framework
	 * 
	 * @param mapping the action mapping
	 * @param request the servlet request
	 * @return the errors
	 */
	@Override
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		// Checks run in three stages, each only if the one before found nothing: length limits,
		// then format rules, then the database lookup.
		ActionErrors errors = super.validate(mapping, request);
		
		if (this.firstName.length() > 20) {
			errors.add("firstName", new ActionMessage("errors.firstNameTooLong"));
		}
		if (this.lastName.length() > 50) {
			errors.add("lastName", new ActionMessage("errors.lastNameTooLong"));
		}
		if (this.email.length() > 50) {
			errors.add("email", new ActionMessage("errors.emailTooLong"));
		}
		if (this.phoneNumber.length() > 20) {
			errors.add("phoneNumber", new ActionMessage("errors.phoneNumberTooLong"));
		}
		
		// An empty username skips the minimum-length check, so only lengths 1 to 4 are rejected
		// here.
		if (this.username.length() > 0 && this.username.length() < 5) {
			errors.add("username", new ActionMessage("errors.usernameTooShort"));
		}
		if (this.username.length() > 20) {
			errors.add("username", new ActionMessage("errors.usernameTooLong"));
		}
		
		// As with the username, an empty password passes the length check. An empty password with
		// an empty repeat also passes the equality check.
		if (this.password.length() > 0 && this.password.length() < 5) {
			errors.add("password", new ActionMessage("errors.passwordTooShort"));
		}
		if (this.password.length() > 20) {
			errors.add("password", new ActionMessage("errors.passwordTooLong"));
		}
		if (!this.password.equals(this.passwordAgain)) {
			errors.add("passwordAgain", new ActionMessage("errors.passwordAgainDifferent"));
		}
		
		// Format checks run only on input already within the length limits, so each field gets at
		// most one message.
		if (errors.isEmpty()) {
			if (!ValidationUtils.validateFirstOrLastName(this.firstName)) {
				errors.add("firstName", new ActionMessage("errors.firstNameInvalid"));
			}
			if (!ValidationUtils.validateFirstOrLastName(this.lastName)) {
				errors.add("lastName", new ActionMessage("errors.lastNameInvalid"));
			}
			if (!ValidationUtils.validatePhoneNumber(this.phoneNumber)) {
				errors.add("phoneNumber", new ActionMessage("errors.phoneNumberInvalid"));
			}
			if (!ValidationUtils.validateEmail(this.email)) {
				errors.add("email", new ActionMessage("errors.emailInvalid"));
			}
		}
		
		// The database is consulted only once everything else is valid, which avoids a lookup for
		// input that would be rejected anyway.
		if (errors.isEmpty()) {
			try {
				// The single & does not short-circuit, so getAdmin runs even when modifying. A
				// DBException can therefore fail validation in modify mode too.
				if (!this.modify & (DatabaseHandler.getAdmin(this.username) != null)) {
					errors.add("username", new ActionMessage("errors.adminAlreadyInDatabase"));
				}
			}
			catch (DBException dbe) {
				// A failed lookup is reported as a validation error on the username rather than
				// thrown, so the form is shown again.
				errors.add("username", new ActionMessage("errors.databaseConnectionErrorInValidating"));
			}
		}
		
		return errors;
	}
	
	/**
	 * Creates an admin from the values of this state and stores the admin in
	 * the database.
	 * 
	 * @return the stored admin
	 * @throws DBException if an error occurs in communicating with the database
	 */
	public User store() throws DBException {
		Admin admin = new Admin();
		
		admin.setFirstName(this.firstName);
		admin.setLastName(this.lastName);
		admin.setEmail(this.email);
		admin.setPhoneNumber(this.phoneNumber);
		admin.setUsername(this.username);
		admin.setPassword(this.password);
		// The level must parse as an integer; a NumberFormatException from here is not caught.
		admin.setLevel(Integer.valueOf(this.level));
		
		// The modify flag is not passed on; every call goes through putAdmin.
		DatabaseHandler.putAdmin(admin);
		return admin;
	}
}
