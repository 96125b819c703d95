package fi.sylevik.lainain.beans;

import fi.sylevik.lainain.Loaner;
import fi.sylevik.lainain.UserGroup;
import fi.sylevik.lainain.database.DatabaseHandler;
import fi.sylevik.lainain.exceptions.DBException;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Help in handling the members of a user group.
 */
public class UserGroupMembersBean {

	/* Member variables */
	private UserGroup userGroup;
	/**
	 * After update() these two lists do not overlap. Every loaner from the database is in exactly
	 * one of them.
	 */
	private Vector<Loaner> userGroupMembers;
	private Vector<Loaner> otherLoaners;

	//----------------------------------------------------------------------------------------------------------------------------------------------
	//--- INTERFACE ------------------------------------------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------------------------------------------------------

	/* Getters and setters */
	public UserGroup getUserGroup() {
		return userGroup;
	}
	public void setUserGroup(UserGroup userGroup) {
		this.userGroup = userGroup;
	}
	public Vector<Loaner> getUserGroupMembers() {
		return userGroupMembers;
	}
	public void setUserGroupMembers(Vector<Loaner> userGroupMembers) {
		this.userGroupMembers = userGroupMembers;
	}
	public Vector<Loaner> getOtherLoaners() {
		return otherLoaners;
	}
	public void setOtherLoaners(Vector<Loaner> otherLoaners) {
		this.otherLoaners = otherLoaners;
	}

	/**
	 * userGroup must be set first. Members are read for that group, and all remaining loaners
	 * become otherLoaners.
	 */
	public void update() throws DBException {
		userGroupMembers = DatabaseHandler.getLoaners(userGroup);
		otherLoaners = new Vector<Loaner>();
		Enumeration<Loaner> elements = DatabaseHandler.getLoaners().elements();
		loanerLoop:
		while (elements.hasMoreElements()) {
			Loaner loaner = elements.nextElement();
			// Exclude members from the other loaners
			if (userGroupMembers.contains(loaner)) {
				continue loanerLoop;
			}
			// Add all loaners who are not members of this userGroup
			otherLoaners.add(loaner);
		}
	}

	//----------------------------------------------------------------------------------------------------------------------------------------------
	//--- IMPLEMENTATION -------------------------------------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------------------------------------------------------

	/** Simple constructor that starts with an empty user group and empty loaner lists. */
	public UserGroupMembersBean() throws DBException {
		// The lists start empty rather than null, so getters work before update() is called.
		userGroup = new UserGroup();
		userGroupMembers = new Vector<Loaner>();
		otherLoaners = new Vector<Loaner>();
	}

	/** Get the user group with the given ID from the database. */
	public UserGroup getUserGroup(int id) throws DBException {
		return DatabaseHandler.getUserGroup(id);
	}

	/** Adds the given loaner to the user group. */
	public void addLoanerToUserGroup(String loanerName) throws DBException {
		// Read the loaner
		Loaner loaner = DatabaseHandler.getLoaner(loanerName);
		// Add the user group to the loaner
		// If there is such a user group, do not add.
		boolean alreadyExists = false;
		// Groups are matched by ID rather than by object, so an equal-ID group is never added
		// twice.
		Enumeration<UserGroup> elements = loaner.getOwnUserGroups().elements();
		userGroupLoop:
		while (elements.hasMoreElements()) {
			UserGroup userGroup = elements.nextElement();
			if (userGroup.getUserGroupID() == this.userGroup.getUserGroupID()) {
				alreadyExists = true;
				break userGroupLoop;
			}
		}
		if (!alreadyExists) {
			// The loop variable is out of scope here, so this adds the bean's own group.
			loaner.getOwnUserGroups().add(userGroup);
		}
		// Update the loaner
		DatabaseHandler.putLoaner(loaner);
	}

	/** Removes the given loaner from the user group. */
	public void removeLoanerFromUserGroup(String loanerName) throws DBException {
		// Read the loaner
		Loaner loaner = DatabaseHandler.getLoaner(loanerName);
		// Remove the user group from the loaner
		Vector<UserGroup> userGroups = loaner.getOwnUserGroups();
		Enumeration<UserGroup> elements = userGroups.elements();
		userGroupLoop:
		while (elements.hasMoreElements()) {
			UserGroup userGroup = elements.nextElement();
			if (userGroup.getUserGroupID() == this.userGroup.getUserGroupID()) {
				// The break right after remove() stops the enumeration being used on the changed
				// vector. Only the first group with this ID is removed.
				userGroups.remove(userGroup);
				break userGroupLoop;
			}
		}
		// Update the loaner
		DatabaseHandler.putLoaner(loaner);
	}
}
