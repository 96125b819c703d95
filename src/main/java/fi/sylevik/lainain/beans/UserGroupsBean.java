package fi.sylevik.lainain.beans;

import fi.sylevik.lainain.UserGroup;
import fi.sylevik.lainain.database.DatabaseHandler;
import fi.sylevik.lainain.exceptions.DBException;

import java.util.Vector;

/**
 * Help in handling lists of UserGroups.
 */
public class UserGroupsBean {

	/* Member variables */
	private Vector<UserGroup> userGroups;

	//----------------------------------------------------------------------------------------------------------------------------------------------
	//--- INTERFACE ------------------------------------------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------------------------------------------------------

	/* Getters and setters */
	public Vector<UserGroup> getUserGroups() {
		// Returns the held vector itself, so callers see any later changes to it.
		return userGroups;
	}
	public void setUserGroups(Vector<UserGroup> userGroups) {
		this.userGroups = userGroups;
	}

	/**
	 * Replaces the list with a fresh read and discards anything passed to setUserGroups.
	 */
	public void update() throws DBException {
		this.userGroups = DatabaseHandler.getUserGroups();
	}

	//----------------------------------------------------------------------------------------------------------------------------------------------
	//--- IMPLEMENTATION -------------------------------------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------------------------------------------------------

	/** Simple constructor that only reads the user groups. */
	public UserGroupsBean() throws DBException {
		// Constructing this bean reads the database and fails with DBException if that read fails.
		userGroups = DatabaseHandler.getUserGroups();
	}

	/** Get the user group with the given ID from the database. */
	public UserGroup getUserGroup(int id) throws DBException {
		// Reads straight from the database, not from the cached list.
		return DatabaseHandler.getUserGroup(id);
	}

	/** Remove the given user group from the database. */
	public void removeUserGroup(UserGroup userGroup) throws DBException {
		// The cached list is not refreshed here. Call update() to drop the removed group from it.
		DatabaseHandler.removeUserGroup(userGroup);
	}
}
