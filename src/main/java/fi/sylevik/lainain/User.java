/*
 * Base bean for each kind of account, holding names, contact details and login credentials as
 * strings. The strings start empty, so readers need not check for null unless a setter stored one.
 */
package fi.sylevik.lainain;

/**
 * A user of the service: a loaner or an admin. Text fields start empty.
 */
public class User {

	private String firstName = "";
	private String lastName = "";
	private String email = "";
	private String phoneNumber = "";
	private String username = "";
	private String password = "";

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	/**
	 * Other code looks loaners up by this value, as LoanerAddModifyBean.validate does with
	 * DatabaseHandler.getLoaner(getUsername()) to refuse a taken username.
	 */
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
}
