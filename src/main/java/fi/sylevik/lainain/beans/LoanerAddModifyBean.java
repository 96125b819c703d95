package fi.sylevik.lainain.beans;

import fi.sylevik.lainain.Loaner;
import fi.sylevik.lainain.User;
import fi.sylevik.lainain.UserGroup;
import fi.sylevik.lainain.database.DatabaseHandler;
import fi.sylevik.lainain.exceptions.DBException;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * A bean class that encapsulates the state that represents a loaner: the
 * fields of an admin without the level, plus school, student ID and the
 * user groups the loaner belongs to.
 */
public class LoanerAddModifyBean extends AdminAddModifyBean {

	/** School */
	private String school = "";

	/** Student ID */
	private String studentID = "";

	/** IDs of the user groups the loaner belongs to, stringified numbers */
	private String[] selectedUserGroups = new String[0];

	/** The user groups to choose from */
	private Vector<UserGroup> userGroups;

	public LoanerAddModifyBean() throws DBException {
		this.userGroups = DatabaseHandler.getUserGroups();
	}

	public String getSchool() {
		return school;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public String getStudentID() {
		return studentID;
	}

	public void setStudentID(String studentID) {
		this.studentID = studentID;
	}

	public String[] getSelectedUserGroups() {
		return selectedUserGroups;
	}

	public void setSelectedUserGroups(String[] selectedUserGroups) {
		this.selectedUserGroups = selectedUserGroups;
	}

	public Vector<UserGroup> getUserGroups() {
		return userGroups;
	}

	public void setUserGroups(Vector<UserGroup> userGroups) {
		this.userGroups = userGroups;
	}

	/**
	 * Resets the state, but not the username. The user group check boxes are
	 * cleared, so that only the checked ones come back from the form.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		super.reset(mapping, request);
		this.school = "";
		this.studentID = "";
		this.selectedUserGroups = new String[0];
	}

	/**
	 * Validates as an admin is validated; when adding, a username that a
	 * loaner already has is refused too.
	 */
	@Override
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		ActionErrors errors = super.validate(mapping, request);
		if (errors.isEmpty() && !isModify()) {
			try {
				if (DatabaseHandler.getLoaner(getUsername()) != null) {
					errors.add("username", new ActionMessage("errors.loanerAlreadyInDatabase"));
				}
			}
			catch (DBException dbe) {
				errors.add("username", new ActionMessage("errors.databaseConnectionErrorInValidating"));
			}
		}
		return errors;
	}

	/**
	 * Creates a loaner from the values of this state, in the selected user
	 * groups (IDs that name no group are skipped), and stores it.
	 * 
	 * @return the stored loaner
	 * @throws DBException if an error occurs in communicating with the database
	 */
	public User store() throws DBException {
		Loaner loaner = new Loaner();
		loaner.setFirstName(getFirstName());
		loaner.setLastName(getLastName());
		loaner.setEmail(getEmail());
		loaner.setPhoneNumber(getPhoneNumber());
		loaner.setUsername(getUsername());
		loaner.setPassword(getPassword());
		loaner.setSchool(this.school);
		loaner.setStudentID(this.studentID);
		for (String userGroupID : this.selectedUserGroups) {
			UserGroup userGroup = null;
			try {
				userGroup = DatabaseHandler.getUserGroup(Integer.parseInt(userGroupID));
			}
			catch (NumberFormatException nfe) { }
			if (userGroup != null) {
				loaner.getOwnUserGroups().add(userGroup);
			}
		}
		DatabaseHandler.putLoaner(loaner);
		return loaner;
	}
}
