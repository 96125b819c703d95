package fi.sylevik.lainain.beans;

import fi.sylevik.lainain.UserGroup;
import fi.sylevik.lainain.database.DatabaseHandler;
import fi.sylevik.lainain.exceptions.DBException;

import java.util.GregorianCalendar;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.validator.ValidatorForm;

/**
 * Store information on an individual user group.
 * 
 * This bean stores information on an individual user group and is used when
 * adding or modifying a user group.
 */
public class UserGroupAddModifyBean extends ValidatorForm {

	/* Member variables */
	private boolean modify = false;
	/**
	 * Stays -1 until a caller sets an ID; store() passes this value to the UserGroup unchanged.
	 */
	private int userGroupID = -1;
	private String name = "";
	private String password = "";
	private String description = "";
	private String beginDate = "";
	private String endDate = "";

	//----------------------------------------------------------------------------------------------------------------------------------------------
	//--- INTERFACE ------------------------------------------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------------------------------------------------------

	/* Getters and setters */
	public boolean isModify() {
		return modify;
	}
	public void setModify(boolean modify) {
		this.modify = modify;
	}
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
	public String getBeginDate() {
		return beginDate;
	}
	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	/** Resets data. */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		// Only the text fields are cleared; modify and userGroupID keep their values across a
		// reset.
		name = "";
		password = "";
		description = "";
		beginDate = "";
		endDate = "";
	}

	/** Validates data. Also: begin date must precede end date; if the user group is being added, begin date must be later than current date. */
	@Override
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {

		// Perform a general validation, the errors of which we will append our errors to.
		ActionErrors errors = super.validate(mapping, request);

		// Validate password length
		if (password.length() > 0 && password.length() < 5) {
			// An empty password passes; 1 to 4 characters are rejected, so "abcd" fails and
			// "abcde" passes.
			errors.add("password", new ActionMessage("errors.passwordTooShort"));
		}
		if (password.length() > 20) {
			errors.add("password", new ActionMessage("errors.passwordTooLong"));
		}

		// Validate name length
		if (name.length() > 100) {
			errors.add("name", new ActionMessage("errors.nameTooLong"));
		}

		// Validate description length
		if (description.length() > 500) {
			errors.add("description", new ActionMessage("errors.descriptionTooLong"));
		}

		// Declare the dates, if these are found in the input
		GregorianCalendar beginDateGC = new GregorianCalendar();
		beginDateGC.setLenient(false); // No leniency - prevents alien dates such as January 34
		GregorianCalendar endDateGC = new GregorianCalendar();
		endDateGC.setLenient(false); // No leniency - prevents alien dates such as January 34

		// Try to read date string in DD.MM.YYYY format
		if (!beginDate.equals("")) {
			// Expects DD.MM.YYYY. For "24.12.2025" the dots are at 2 and 5, giving day 24, month
			// index 11 and year 2025.
			int firstDotPos = beginDate.indexOf('.');
			// The search starts after the first dot, so this finds the second dot. Anything after
			// it, including a third dot, goes into the year and fails to parse.
			int lastDotPos = beginDate.indexOf('.', firstDotPos + 1);
			if (firstDotPos == -1 || lastDotPos == -1) {
				errors.add("beginDate", new ActionMessage("errors.beginDateInvalid"));
			} else {
				// Both a non-numeric part (for example "1..2025") and the strict calendar
				// rejecting a date such as 30.02.2025 in getTime() end in the catch below.
				try {
					int beginDay = new Integer(beginDate.substring(0, firstDotPos));
					int beginMonth = new Integer(beginDate.substring(firstDotPos + 1, lastDotPos)) - 1; // Java uses January=0, February=1, ...
					int beginYear = new Integer(beginDate.substring(lastDotPos + 1));
					beginDateGC.set(GregorianCalendar.YEAR, beginYear);
					beginDateGC.set(GregorianCalendar.MONTH, beginMonth);
					beginDateGC.set(GregorianCalendar.DAY_OF_MONTH, beginDay);
					beginDateGC.set(GregorianCalendar.MINUTE, 0);
					beginDateGC.set(GregorianCalendar.SECOND, 0);
					beginDateGC.set(GregorianCalendar.MILLISECOND, 0);
					beginDateGC.getTime(); //This only tests the validity of the date
				} catch (Exception e) {
					errors.add("beginDate", new ActionMessage("errors.beginDateInvalid"));
				}
			}
		}

		// Try to read date string in DD.MM.YYYY format
		if (!endDate.equals("")) {
			int firstDotPos = endDate.indexOf('.');
			int lastDotPos = endDate.indexOf('.', firstDotPos + 1);
			if (firstDotPos == -1 || lastDotPos == -1) {
				errors.add("endDate", new ActionMessage("errors.endDateInvalid"));
			} else {
				try {
					int endDay = new Integer(endDate.substring(0, firstDotPos));
					int endMonth = new Integer(endDate.substring(firstDotPos + 1, lastDotPos)) - 1; // Java uses January=0, February=1, ...
					int endYear = new Integer(endDate.substring(lastDotPos + 1));
					endDateGC.set(GregorianCalendar.YEAR, endYear);
					endDateGC.set(GregorianCalendar.MONTH, endMonth);
					endDateGC.set(GregorianCalendar.DAY_OF_MONTH, endDay);
					endDateGC.set(GregorianCalendar.MINUTE, 0);
					endDateGC.set(GregorianCalendar.SECOND, 0);
					endDateGC.set(GregorianCalendar.MILLISECOND, 0);
					endDateGC.getTime(); //This only tests the validity of the date
				} catch (Exception e) {
					errors.add("endDate", new ActionMessage("errors.endDateInvalid"));
				}
			}
		}

		// Check that the end date is after the begin date
		if (!beginDate.equals("") && !endDate.equals("") && beginDateGC != null && endDateGC != null) {
			// before() is strict, so equal begin and end dates are reported as an error.
			if (!beginDateGC.before(endDateGC)) {
				errors.add("beginDate", new ActionMessage("errors.endDateNotAfterBeginDate"));
			}

			// If we're adding a user group, the dates must be later than current
			if (!modify && beginDateGC.before(new GregorianCalendar())) {
				errors.add("beginDate", new ActionMessage("errors.beginDateBeforeCurrentDate"));
			}
			if (!modify && endDateGC.before(new GregorianCalendar())) {
				errors.add("endDate", new ActionMessage("errors.endDateBeforeCurrentDate"));
			}
		}

		return errors;
	}

	//----------------------------------------------------------------------------------------------------------------------------------------------
	//--- IMPLEMENTATION -------------------------------------------------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------------------------------------------------------

	/** Write the information we have in this bean to the database. */
	public void store() throws DBException {

		// Create a new (or instantiate a modifiable) UserGroup object
		UserGroup userGroup = new UserGroup();

		// Fill the object with our information
		userGroup.setUserGroupID(userGroupID);
		userGroup.setName(name);
		userGroup.setPassword(password);
		userGroup.setDescription(description);

		// The date is parsed again here. A string without two dots, or one that fails to parse,
		// leaves the group's begin date unset.
		if (!beginDate.equals("")) {
			int firstDotPos = beginDate.indexOf('.');
			int lastDotPos = beginDate.indexOf('.', firstDotPos + 1);
			if (firstDotPos != -1 && lastDotPos != -1) {
				try {
					int day = new Integer(beginDate.substring(0, firstDotPos));
					int month = new Integer(beginDate.substring(firstDotPos + 1, lastDotPos)) - 1; // Java uses January=0, February=1, ...
					int year = new Integer(beginDate.substring(lastDotPos + 1));
					// This calendar keeps the default leniency and a midnight time, unlike the
					// calendars built in validate().
					userGroup.setBeginDate(new GregorianCalendar(year, month, day));
				} catch (java.lang.NumberFormatException e) {
					// Should not end up here...
				}
			}
		}

		if (!endDate.equals("")) {
			int firstDotPos = endDate.indexOf('.');
			int lastDotPos = endDate.indexOf('.', firstDotPos + 1);
			if (firstDotPos != -1 && lastDotPos != -1) {
				try {
					int day = new Integer(endDate.substring(0, firstDotPos));
					int month = new Integer(endDate.substring(firstDotPos + 1, lastDotPos)) - 1; // Java uses January=0, February=1, ...
					int year = new Integer(endDate.substring(lastDotPos + 1));
					// An end date that cannot be parsed is skipped in the same way as the begin
					// date.
					userGroup.setEndDate(new GregorianCalendar(year, month, day));
				} catch (java.lang.NumberFormatException e) {
					// Should not end up here...
				}
			}
		}

		// Finally, write the object to the database
		DatabaseHandler.putUserGroup(userGroup);
	}
}
