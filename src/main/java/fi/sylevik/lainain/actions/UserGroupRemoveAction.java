package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.Message;
import fi.sylevik.lainain.UserGroup;
import fi.sylevik.lainain.beans.UserContextBean;
import fi.sylevik.lainain.beans.UserGroupsBean;
import fi.sylevik.lainain.exceptions.DBException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class handles the removal of user group from the loaning service.
 *
 */
public class UserGroupRemoveAction extends BaseAction {

	/**
	 * Removes a user group from the system.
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
		super.updateCurrentLocation(a_request, UserContextBean.ADMINISTRATION, UserContextBean.USERGROUPS, UserContextBean.USERGROUPS);
		// Without the parameter only a message is set and the session is left as it is. A
		// non-numeric value throws NumberFormatException before the try.
		if(a_request.getParameter("selectedUserGroup") != null) {
			// Get the selected user group
			int t_selectedUserGroup = (new Integer(a_request.getParameter("selectedUserGroup"))).intValue();
			// Get the current user group bean
			UserGroupsBean t_userGroupsBean = null;
			try {
				if(a_request.getSession().getAttribute("userGroupsBean") != null) {
					// Get the existing bean
					t_userGroupsBean = (UserGroupsBean)a_request.getSession().getAttribute("userGroupsBean");
					// Only lookup and removal are guarded here, so a failure sets a message and
					// the list is still refreshed.
					try {
						// Get the user group
						UserGroup t_userGroup = t_userGroupsBean.getUserGroup(t_selectedUserGroup);
						// Try to remove the user group if found
						if(t_userGroup != null) {
							t_userGroupsBean.removeUserGroup(t_userGroup);
							// Set message and update the bean
							super.setMessage(a_request, new Message(Message.SUCCESS_MESSAGE, Message.USERGROUP_REMOVE_SUCCESFUL));
						} else {
							// An id not found in the loaded list gets the same message as a failed
							// removal.
							super.setMessage(a_request, new Message(Message.ERROR_MESSAGE, Message.USERGROUP_REMOVE_NOT_SUCCESFUL));
						}
					} catch(DBException e) {
						super.setMessage(a_request, new Message(Message.ERROR_MESSAGE, Message.USERGROUP_REMOVE_NOT_SUCCESFUL));
					}
					// Runs whatever the outcome of the removal. A DBException here goes to the
					// error page and the bean is not stored.
					t_userGroupsBean.update();
				} else {
					// Create a new bean
					t_userGroupsBean = new UserGroupsBean();
					// Set general error
					super.setMessage(a_request, new Message(Message.ERROR_MESSAGE, Message.USERGROUP_REMOVE_NOT_SUCCESFUL));
				}
			} catch(DBException e) {
				// Set error status
				super.setErrors(a_request, 2);
				return(a_mapping.findForward("errors"));
			}
			a_request.getSession().setAttribute("userGroupsBean", t_userGroupsBean);				
		} else {
			// Set general error
			super.setMessage(a_request, new Message(Message.ERROR_MESSAGE, Message.USERGROUP_REMOVE_NOT_SUCCESFUL));
		}
		// Return the success page
		return(a_mapping.findForward("success"));
	}
}
