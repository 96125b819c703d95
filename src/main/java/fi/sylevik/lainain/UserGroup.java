/*
 * Plain bean for a group of loaners: an ID, a name, a joining password, a description and an
 * optional date range.
 */
package fi.sylevik.lainain;

import java.util.GregorianCalendar;

/**
 * A group of loaners, active between its begin and end dates. ID -1 means not stored yet.
 */
public class UserGroup {

	private int userGroupID = -1;
	private String name = "";
	/**
	 * RegistrationBean.validate compares this value with the password a registering loaner types,
	 * using exact String equality, so case and spaces must match.
	 */
	private String password = "";
	private String description = "";
	/**
	 * Both dates start null. The getters return the stored Calendar objects themselves, so
	 * changing a returned date changes the group.
	 */
	private GregorianCalendar beginDate = null;
	private GregorianCalendar endDate = null;

	public int getUserGroupID() {
		return userGroupID;
	}

	public void setUserGroupID(int userGroupID) {
		this.userGroupID = userGroupID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public GregorianCalendar getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(GregorianCalendar beginDate) {
		this.beginDate = beginDate;
	}

	public GregorianCalendar getEndDate() {
		return endDate;
	}

	public void setEndDate(GregorianCalendar endDate) {
		this.endDate = endDate;
	}
}
