package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.beans.UserContextBean;
import fi.sylevik.lainain.beans.UserGroupsBean;
import fi.sylevik.lainain.exceptions.DBException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class handles the checking of user groups page.
 *
 */
public class UserGroupsAction extends BaseAction {

	/**
	 * This method handles loading of user group bean and other operations related to it.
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
		// Get the current user group bean
		UserGroupsBean t_userGroupsBean = null;
		try {
			if(a_request.getSession().getAttribute("userGroupsBean") != null) {
				// Get the existing bean
				t_userGroupsBean = (UserGroupsBean)a_request.getSession().getAttribute("userGroupsBean");
				// An existing bean is reloaded on every visit so changes made elsewhere show. A
				// newly created bean gets no update() call here.
				t_userGroupsBean.update();
			} else {
				// Create a new bean
				t_userGroupsBean = new UserGroupsBean();
			}
		} catch(DBException e) {
			// Set error status
			super.setErrors(a_request, 2);
			return(a_mapping.findForward("errors"));
		}
		// Not reached when update() fails, so the session then keeps its earlier bean.
		a_request.getSession().setAttribute("userGroupsBean", t_userGroupsBean);
		// Return the success page
		return(a_mapping.findForward("success"));
	}
}
