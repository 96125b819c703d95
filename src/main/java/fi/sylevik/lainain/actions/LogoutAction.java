/*
 * Clears a user's session state on logout by setting each stored form and list bean to null under
 * its session key. It then replaces the user context with a fresh one that carries only a
 * logged-out success message. The session itself is not invalidated; only these attributes change.
 */
package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.Message;
import fi.sylevik.lainain.beans.UserContextBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The logout action. Handles the clearing and resetting the session when the
 * user logs out.
 * 
 */
public class LogoutAction extends BaseAction {

	/**
	 * Setting an attribute to null acts like removing it under the servlet API, so a later action
	 * that tests for the attribute sees it as absent and builds a new bean.
	 */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

		// Clear the session first.
		request.getSession().setAttribute("adminAddModifyBean", null);
		request.getSession().setAttribute("adminsBean", null);
		request.getSession().setAttribute("deviceAddModifyBean", null);
		request.getSession().setAttribute("deviceBean", null);
		request.getSession().setAttribute("deviceGroupAddModifyBean", null);
		request.getSession().setAttribute("deviceGroupsBean", null);
		request.getSession().setAttribute("devicesBean", null);
		request.getSession().setAttribute("feedbackBean", null);
		request.getSession().setAttribute("loanerAddModifyBean", null);
		request.getSession().setAttribute("loanersBean", null);
		request.getSession().setAttribute("loginBean", null);
		request.getSession().setAttribute("ownInformationBean", null);
		request.getSession().setAttribute("passwordOrderBean", null);
		request.getSession().setAttribute("registrationBean", null);
		request.getSession().setAttribute("reservationsBean", null);
		request.getSession().setAttribute("reservationsOwnBean", null);
		request.getSession().setAttribute("reservationsSummaryBean", null);
		request.getSession().setAttribute("userGroupAddModifyBean", null);
		request.getSession().setAttribute("userGroupsBean", null);

		// A new context bean replaces the previous user and rights in one step. The message is put
		// in it so the page reached through the success forward can show it.
		UserContextBean userContextBean = new UserContextBean();
		userContextBean.setMessage(new Message(Message.SUCCESS_MESSAGE, Message.LOGGED_OUT));
		request.getSession().setAttribute("userContextBean", userContextBean);
		return mapping.findForward("success");
	}

}
