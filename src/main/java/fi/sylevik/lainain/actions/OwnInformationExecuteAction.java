/*
 * Saves the edited own-information form for a logged-in user and returns to the front page, or on
 * cancel resets the form without saving. After a store the returned user replaces the one in the
 * session context, so later pages see the new details. A DBException only changes the message.
 * Both entry points repeat the login check before touching the form.
 */
package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.Message;
import fi.sylevik.lainain.User;
import fi.sylevik.lainain.beans.OwnInformationBean;
import fi.sylevik.lainain.beans.UserContextBean;
import fi.sylevik.lainain.exceptions.DBException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Handles the updating of user's own information.
 * 
 */
public class OwnInformationExecuteAction extends BaseAction {

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

		// Cancel is checked first, so a cancelled submission never reaches the store call.
		if (isCancelled(request)) {
			return cancelled(mapping, form, request, response);
		}

		// If the user is not logged in.
		if (!super.isLoggedInUserMainAdmin(request) && !super.isLoggedInUserSecondaryAdmin(request) && !super.isLoggedInUserLoaner(request)) {
			super.setErrors(request, 1);
			return mapping.findForward("errors");
		}

		super.updateCurrentLocation(request, UserContextBean.FRONTPAGE, UserContextBean.NONE, UserContextBean.FRONTPAGE);
		OwnInformationBean bean = (OwnInformationBean) form;

		try {
			// A null user from store leaves the session user unchanged, yet success is still
			// reported.
			User user = bean.store();

			if (user != null && request.getSession().getAttribute("userContextBean") != null) {
				((UserContextBean) request.getSession().getAttribute("userContextBean")).setUser(user);
			}
			super.setMessage(request, new Message(Message.SUCCESS_MESSAGE, Message.OWN_INFORMATION_MODIFY_SUCCESFUL));
		} catch (DBException e) {
			super.setMessage(request, new Message(Message.ERROR_MESSAGE, Message.OWN_INFORMATION_MODIFY_NOT_SUCCESFUL));
		}
		// The form is reset on both outcomes, after the message has been chosen.
		bean.reset(mapping, request);
		return mapping.findForward("success");
	}

	/**
	 * Skips storing entirely. It still requires a logged-in user, records the front page as the
	 * location and leaves through the cancel forward.
	 */
	@Override
	public ActionForward cancelled(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

		// If the user is not logged in.
		if (!super.isLoggedInUserMainAdmin(request) && !super.isLoggedInUserSecondaryAdmin(request) && !super.isLoggedInUserLoaner(request)) {
			super.setErrors(request, 1);
			return mapping.findForward("errors");
		}

		super.updateCurrentLocation(request, UserContextBean.FRONTPAGE, UserContextBean.NONE, UserContextBean.FRONTPAGE);
		OwnInformationBean bean = (OwnInformationBean) form;
		bean.reset(mapping, request);
		return mapping.findForward("cancel");
	}

}
