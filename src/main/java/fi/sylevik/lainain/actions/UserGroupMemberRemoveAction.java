package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.Message;
import fi.sylevik.lainain.beans.UserContextBean;
import fi.sylevik.lainain.beans.UserGroupMembersBean;
import fi.sylevik.lainain.exceptions.DBException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class handles loaner removals from user groups.
 *
 */
public class UserGroupMemberRemoveAction extends BaseAction {

	/**
	 * Removes a loaner from a user group.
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
		if(a_request.getParameter("selectedGroupMember") != null) {
			// Get the selected member
			String t_selectedLoaner = a_request.getParameter("selectedGroupMember");
			// Get the current user group members bean
			UserGroupMembersBean t_membersBean = null;
			try {
				// Without a session bean there is no group to remove from, so a fresh bean is
				// stored and only the general error is shown.
				if(a_request.getSession().getAttribute("userGroupMembersBean") != null) {
					// Get the existing bean
					t_membersBean = (UserGroupMembersBean)a_request.getSession().getAttribute("userGroupMembersBean");
					// Only the removal is guarded here, so a failed removal just sets a message
					// and the member list below is still refreshed and stored.
					try {
						// Remove the member from the bean
						t_membersBean.removeLoanerFromUserGroup(t_selectedLoaner);
						// Set message and update the bean
						super.setMessage(a_request, new Message(Message.SUCCESS_MESSAGE, Message.LOANER_REMOVE_FROM_USERGROUP_SUCCESFUL));
					} catch(DBException e) {
						super.setMessage(a_request, new Message(Message.ERROR_MESSAGE, Message.LOANER_REMOVE_FROM_USERGROUP_NOT_SUCCESFUL));
					}
					// Runs whether or not the removal succeeded, so the list matches the database
					// either way. A DBException here goes to the outer catch and the error page.
					t_membersBean.update();
				} else {
					// Create a new bean
					t_membersBean = new UserGroupMembersBean();
					// Set general error
					super.setMessage(a_request, new Message(Message.ERROR_MESSAGE, Message.LOANER_REMOVE_FROM_USERGROUP_NOT_SUCCESFUL));
				}
			} catch(DBException e) {
				// Set error status
				super.setErrors(a_request, 2);
				return(a_mapping.findForward("errors"));
			}
			// Not reached when update() fails, so the session then keeps its earlier bean.
			a_request.getSession().setAttribute("userGroupMembersBean", t_membersBean);
		} else {
			// Set general error
			super.setMessage(a_request, new Message(Message.ERROR_MESSAGE, Message.LOANER_REMOVE_FROM_USERGROUP_NOT_SUCCESFUL));
		}
		// Return the success page
		return(a_mapping.findForward("success"));
	}
}
