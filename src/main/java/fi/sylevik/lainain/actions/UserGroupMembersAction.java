package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.beans.UserContextBean;
import fi.sylevik.lainain.beans.UserGroupMembersBean;
import fi.sylevik.lainain.exceptions.DBException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class handles the checking of user group members page.
 *
 */
public class UserGroupMembersAction extends BaseAction {

	/**
	 * This method handles loading of user group members bean and other operations related to it.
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
		super.updateCurrentLocation(a_request, UserContextBean.ADMINISTRATION, UserContextBean.USERGROUPS, UserContextBean.USERGROUP_MEMBERS);
		// Get the current user group members bean
		UserGroupMembersBean t_membersBean = null;
		// Only DBException is caught. A non-numeric selectedUserGroup throws NumberFormatException
		// out of execute.
		try {
			// The session bean is reused, so without a selectedUserGroup parameter the group
			// chosen on an earlier request stays selected.
			if(a_request.getSession().getAttribute("userGroupMembersBean") != null) {
				// Get the existing bean
				t_membersBean = (UserGroupMembersBean)a_request.getSession().getAttribute("userGroupMembersBean");
			} else {
				// Create a new bean
				t_membersBean = new UserGroupMembersBean();
			}
			// Set the current selected user group if any
			if(a_request.getParameter("selectedUserGroup") != null) {
				// Get the selected user group and set it
				t_membersBean.setUserGroup(t_membersBean.getUserGroup((new Integer(a_request.getParameter("selectedUserGroup"))).intValue()));
			}
			// Update the bean
			t_membersBean.update();
		} catch(DBException e) {
			// Set error status
			super.setErrors(a_request, 2);
			return(a_mapping.findForward("errors"));
		}
		// Not reached when update() fails, so the session then keeps its earlier bean.
		a_request.getSession().setAttribute("userGroupMembersBean", t_membersBean);
		// Return the success page
		return(a_mapping.findForward("success"));
	}
}
