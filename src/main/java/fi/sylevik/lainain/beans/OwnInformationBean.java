package fi.sylevik.lainain.beans;

import fi.sylevik.lainain.Admin;
import fi.sylevik.lainain.User;
import fi.sylevik.lainain.UserGroup;
import fi.sylevik.lainain.database.DatabaseHandler;
import fi.sylevik.lainain.exceptions.DBException;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * The logged-in user's own information: a loaner's or an admin's. The
 * username, the rights and a loaner's user groups are shown, not changed.
 */
public class OwnInformationBean extends LoanerAddModifyBean {

	/** 1 for a loaner, 2 for a main admin, 3 for a secondary admin */
	private int userRights = UserContextBean.NOT_LOGGED_IN;

	/** User groups of a loaner */
	private Vector<UserGroup> ownUserGroups = new Vector<UserGroup>();

	/**
	 * The user already exists, so the username is not checked as a new one.
	 */
	public OwnInformationBean() throws DBException {
		setModify(true);
	}

	public int getUserRights() {
		return userRights;
	}

	public void setUserRights(int userRights) {
		this.userRights = userRights;
	}

	public Vector<UserGroup> getOwnUserGroups() {
		return ownUserGroups;
	}

	public void setOwnUserGroups(Vector<UserGroup> ownUserGroups) {
		this.ownUserGroups = ownUserGroups;
	}

	/**
	 * Resets the state, but keeps the loaner's user groups, which the form
	 * does not send.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		String[] selectedUserGroups = getSelectedUserGroups();
		super.reset(mapping, request);
		setSelectedUserGroups(selectedUserGroups);
	}

	/**
	 * Stores the changed loaner, in its own user groups, or the changed admin,
	 * at the level of its rights.
	 * 
	 * @return the stored user
	 * @throws DBException if an error occurs in communicating with the database
	 */
	public User store() throws DBException {
		if (this.userRights == UserContextBean.LOANER) {
			return super.store();
		}
		Admin admin = new Admin();
		admin.setFirstName(getFirstName());
		admin.setLastName(getLastName());
		admin.setEmail(getEmail());
		admin.setPhoneNumber(getPhoneNumber());
		admin.setUsername(getUsername());
		admin.setPassword(getPassword());
		admin.setLevel(this.userRights);
		DatabaseHandler.putAdmin(admin);
		return admin;
	}
}
