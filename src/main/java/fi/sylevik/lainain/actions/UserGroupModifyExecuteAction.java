package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.Message;
import fi.sylevik.lainain.beans.UserContextBean;
import fi.sylevik.lainain.beans.UserGroupAddModifyBean;
import fi.sylevik.lainain.beans.UserGroupsBean;
import fi.sylevik.lainain.exceptions.DBException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class handles the execution of modifying user group.
 *
 */
public class UserGroupModifyExecuteAction extends BaseAction {

	/**
	 * This method performs the modifying of user group.
	 * 
	 * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward execute(ActionMapping a_mapping, ActionForm a_form, HttpServletRequest a_request, HttpServletResponse a_response) throws Exception {
		// Is action cancelled?
		if(isCancelled(a_request)) {
			// Cancel is checked before the admin check, so cancelled() repeats that check itself.
			return(cancelled(a_mapping, a_form, a_request, a_response));
		}
		// Only main and secondary admins are allowed here
		if(!super.isLoggedInUserMainAdmin(a_request) && !super.isLoggedInUserSecondaryAdmin(a_request)) {
			// Set security error
			super.setErrors(a_request, 1);
			return(a_mapping.findForward("errors"));
		}
		// Store the current location in the user group administration
		super.updateCurrentLocation(a_request, UserContextBean.ADMINISTRATION, UserContextBean.USERGROUPS, UserContextBean.USERGROUPS);
		// Get the user group modification bean
		UserGroupAddModifyBean t_userGroupModifyBean = (UserGroupAddModifyBean)a_form;
		// Store the modified user group
		try {
			// A failed store only sets a message. The flow goes on so the user groups list is
			// still refreshed.
			t_userGroupModifyBean.store();
			// Set information on successful user group modification
			super.setMessage(a_request, new Message(Message.SUCCESS_MESSAGE, Message.USERGROUP_MODIFY_SUCCESFUL));
		} catch(DBException e) {
			// Set information on failed edit
			super.setMessage(a_request, new Message(Message.ERROR_MESSAGE, Message.USERGROUP_MODIFY_NOT_SUCCESFUL));
		}
		// Update the user groups bean and reset user group add/modify bean
		UserGroupsBean t_userGroupsBean = null;
		try {
			if(a_request.getSession().getAttribute("userGroupsBean") != null) {
				// Get the existing bean and do update
				t_userGroupsBean = (UserGroupsBean)a_request.getSession().getAttribute("userGroupsBean");
				// Reloads the list so the modified group shows. A newly created bean gets no
				// update() call here.
				t_userGroupsBean.update();
			} else {
				// Create a new bean
				t_userGroupsBean = new UserGroupsBean();
			}
		} catch(DBException e) {
			// Set error status
			super.setErrors(a_request, 2);
			// This path skips the reset below, so the form keeps the submitted values.
			return(a_mapping.findForward("errors"));
		}
		// Not reached when update() fails, so the session then keeps its earlier bean.
		a_request.getSession().setAttribute("userGroupsBean", t_userGroupsBean);
		// Reset the bean
		t_userGroupModifyBean.reset(a_mapping, a_request);
		// Return success action
		return(a_mapping.findForward("success"));
	}
	
	/**
	 * This method handles the cancelled action.
	 * 
	 * @param a_mapping An ActionMapping class that will be used by the action servlet to select the next logical page.
	 * @param a_form The submitted user group add/modify form.
	 * @param a_request The HTTP Request.
	 * @param a_response The HTTP Response.
	 * @return Next page informing that operation has been cancelled.
	 */
	public ActionForward cancelled(ActionMapping a_mapping, ActionForm a_form, HttpServletRequest a_request, HttpServletResponse a_response) throws Exception {
		// Only main and secondary admins are allowed here
		if(!super.isLoggedInUserMainAdmin(a_request) && !super.isLoggedInUserSecondaryAdmin(a_request)) {
			// Set security error
			super.setErrors(a_request, 1);
			return(a_mapping.findForward("errors"));
		}
		// Reset the user group add/modify bean
		UserGroupAddModifyBean t_userGroupModifyBean = (UserGroupAddModifyBean)a_form;
		// The form is reset on cancel just as after a store, but nothing is stored.
		t_userGroupModifyBean.reset(a_mapping, a_request);
		return(a_mapping.findForward("cancel"));
	}
}
