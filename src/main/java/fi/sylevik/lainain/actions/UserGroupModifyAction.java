package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.UserGroup;
import fi.sylevik.lainain.beans.UserContextBean;
import fi.sylevik.lainain.beans.UserGroupAddModifyBean;
import fi.sylevik.lainain.beans.UserGroupsBean;
import fi.sylevik.lainain.exceptions.DBException;

import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class handles the modification of user group in the loaning service.
 *
 */
public class UserGroupModifyAction extends BaseAction {

	/**
	 * This method handles the modifying of user group selected for modification.
	 * 
	 * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward execute(ActionMapping a_mapping, ActionForm a_form, HttpServletRequest a_request, HttpServletResponse a_response) throws Exception {
		// Only main and secondary admins are allowed here
		if(!super.isLoggedInUserMainAdmin(a_request) && !super.isLoggedInUserSecondaryAdmin(a_request)) {
			// Set security error
			super.setErrors(a_request, 1);
			return(a_mapping.findForward("errors"));
		}
		// Store the current location in the user group administration
		super.updateCurrentLocation(a_request, UserContextBean.ADMINISTRATION, UserContextBean.USERGROUPS, UserContextBean.USERGROUP_MODIFY);
		try {
			// Create the bean in modify mode
			UserGroupAddModifyBean t_addModifyBean = new UserGroupAddModifyBean();
			// The flag must be set before the bean is stored in the session, since the same bean
			// class also serves adding.
			t_addModifyBean.setModify(true);
			// Get selected user group and add it to the bean
			if(a_request.getParameter("selectedUserGroup") != null) {
				// A non-numeric parameter throws NumberFormatException, which the catch below does
				// not cover.
				int t_selectedGroupId = (new Integer(a_request.getParameter("selectedUserGroup"))).intValue();
				// Get the user group from the session bean
				if(a_request.getSession().getAttribute("userGroupsBean") != null) {
					// Get the user group from the bean
					UserGroupsBean t_groupsBean = (UserGroupsBean)a_request.getSession().getAttribute("userGroupsBean");
					// Get user group to edit and insert necessary values
					UserGroup t_userGroup = t_groupsBean.getUserGroup(t_selectedGroupId);
					if (t_userGroup != null) {
						t_addModifyBean.setUserGroupID(t_userGroup.getUserGroupID());
						t_addModifyBean.setName(t_userGroup.getName());
						t_addModifyBean.setPassword(t_userGroup.getPassword());
						t_addModifyBean.setDescription(t_userGroup.getDescription());
						// Create a field for beginning date and set
						if(t_userGroup.getBeginDate() != null) {
							// A missing begin or end date leaves that field of the bean unset.
							GregorianCalendar t_gregorianBeginDate = t_userGroup.getBeginDate();
							// Calendar.MONTH is zero-based, hence the +1. There is no zero padding, so
							// day 5 with MONTH 2 gives the prefix "5.3." followed by the year.
							String t_beginDate = String.valueOf(t_gregorianBeginDate.get(Calendar.DAY_OF_MONTH)) + "." + String.valueOf((t_gregorianBeginDate.get(Calendar.MONTH) + 1)) + "." + String.valueOf(t_gregorianBeginDate.get(Calendar.YEAR));
							t_addModifyBean.setBeginDate(t_beginDate);
						}
						// Create a field for ending date and set
						if(t_userGroup.getEndDate() != null) {
							GregorianCalendar t_gregorianEndDate = t_userGroup.getEndDate();
							String t_endDate = String.valueOf(t_gregorianEndDate.get(Calendar.DAY_OF_MONTH)) + "." + String.valueOf((t_gregorianEndDate.get(Calendar.MONTH) + 1)) + "." + String.valueOf(t_gregorianEndDate.get(Calendar.YEAR));
							t_addModifyBean.setEndDate(t_endDate);
						}
					}
				}
			}
			// Stored even when no group was selected, the group is gone or the session has no userGroupsBean. In that
			// case only the modify flag is set on the new bean.
			a_request.getSession().setAttribute("userGroupAddModifyBean", t_addModifyBean);
		} catch(DBException e) {
			// Set error status
			super.setErrors(a_request, 2);
			return(a_mapping.findForward("errors"));
		}
		// Return the success page
		return(a_mapping.findForward("success"));
	}
}
