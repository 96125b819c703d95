/*
 * Adds a school, a student ID and a list of user groups to the inherited user fields.
 */
package fi.sylevik.lainain;

import java.util.Vector;

/**
 * A user who reserves devices; belongs to user groups.
 */
public class Loaner extends User {

	private String school = "";
	private String studentID = "";
	private Vector<UserGroup> ownUserGroups = new Vector<UserGroup>();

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

	/**
	 * Returns the live Vector, which starts empty rather than null. Callers such as
	 * LoanerAddModifyBean.store add groups to it directly instead of going through the setter.
	 */
	public Vector<UserGroup> getOwnUserGroups() {
		return ownUserGroups;
	}

	public void setOwnUserGroups(Vector<UserGroup> ownUserGroups) {
		this.ownUserGroups = ownUserGroups;
	}
}
