package fi.sylevik.lainain.beans;

import fi.sylevik.lainain.Loaner;
import fi.sylevik.lainain.UserGroup;
import fi.sylevik.lainain.database.DatabaseHandler;
import fi.sylevik.lainain.exceptions.DBException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * The registration form of a new loaner, who joins one of the active user
 * groups by giving that group's password.
 */
public class RegistrationBean extends LoanerAddModifyBean {

	/** ID of the active user group to join, stringified number */
	private String selectedUserGroup = "";

	/** The password of the user group to join */
	private String userGroupPassword = "";

	/**
	 * Only the active user groups can be joined.
	 */
	public RegistrationBean() throws DBException {
		setUserGroups(DatabaseHandler.getActiveUserGroups());
	}

	public String getSelectedUserGroup() {
		return selectedUserGroup;
	}

	public void setSelectedUserGroup(String selectedUserGroup) {
		this.selectedUserGroup = selectedUserGroup;
	}

	public String getUserGroupPassword() {
		return userGroupPassword;
	}

	public void setUserGroupPassword(String userGroupPassword) {
		this.userGroupPassword = userGroupPassword;
	}

	public void reset(ActionMapping mapping, HttpServletRequest request) {
		super.reset(mapping, request);
		this.selectedUserGroup = "";
		this.userGroupPassword = "";
	}

	/**
	 * Validates as a new loaner is validated; then the selected group must be
	 * active and its password given.
	 */
	@Override
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		ActionErrors errors = super.validate(mapping, request);
		if (errors.isEmpty()) {
			try {
				boolean passwordMatches = false;
				for (UserGroup userGroup : DatabaseHandler.getActiveUserGroups()) {
					if (String.valueOf(userGroup.getUserGroupID()).equals(this.selectedUserGroup)
							&& userGroup.getPassword().equals(this.userGroupPassword)) {
						passwordMatches = true;
					}
				}
				if (!passwordMatches) {
					errors.add("userGroupPassword", new ActionMessage("errors.userGroupPasswordInvalid"));
				}
			}
			catch (DBException dbe) {
				errors.add("userGroupPassword", new ActionMessage("errors.databaseConnectionErrorInValidating"));
			}
		}
		return errors;
	}

	/**
	 * Stores the new loaner in the selected user group.
	 * 
	 * @return the stored loaner
	 * @throws DBException if an error occurs in communicating with the database
	 */
	public Loaner store() throws DBException {
		setSelectedUserGroups(new String[] { this.selectedUserGroup });
		return (Loaner) super.store();
	}
}
