/*
 * Saves a submitted loaner registration and, on success, puts the new loaner into the session's
 * user context with loaner rights. The context bean already in the session is reused when present;
 * otherwise a new one is created. Failures only change the message, and cancel resets the form
 * without saving.
 */
package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.Loaner;
import fi.sylevik.lainain.Message;
import fi.sylevik.lainain.beans.RegistrationBean;
import fi.sylevik.lainain.beans.UserContextBean;
import fi.sylevik.lainain.exceptions.DBException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Handles the registration form submitting.
 * 
 */
public class RegistrationExecuteAction extends BaseAction {

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

		if (isCancelled(request)) {
			return cancelled(mapping, form, request, response);
		}

		super.updateCurrentLocation(request, UserContextBean.FRONTPAGE, UserContextBean.NONE, UserContextBean.FRONTPAGE);
		RegistrationBean bean = (RegistrationBean) form;
		UserContextBean userContextBean = null;

		// A newly created context bean is put into the session only if the store succeeds. The
		// reused one is already in the session.
		if (request.getSession().getAttribute("userContextBean") != null) {
			userContextBean = (UserContextBean) request.getSession().getAttribute("userContextBean");
		} else {
			userContextBean = new UserContextBean();
		}

		try {
			Loaner loaner = bean.store();
			super.setMessage(request, new Message(Message.SUCCESS_MESSAGE, Message.REGISTRATION_SUCCESFUL));
			// The user and the loaner rights are set together. OwnInformationAction expects a
			// Loaner user whenever the rights say loaner.
			userContextBean.setUser(loaner);
			userContextBean.setUserRights(UserContextBean.LOANER);
			request.getSession().setAttribute("userContextBean", userContextBean);
		} catch (DBException e) {
			super.setMessage(request, new Message(Message.ERROR_MESSAGE, Message.REGISTRATION_NOT_SUCCESFUL));
		}
		// The form is reset on both outcomes before the success forward.
		bean.reset(mapping, request);
		return mapping.findForward("success");
	}

	/**
	 * Resets the form and goes to the cancel forward. Nothing is stored, and no login is checked.
	 */
	@Override
	public ActionForward cancelled(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		super.updateCurrentLocation(request, UserContextBean.FRONTPAGE, UserContextBean.NONE, UserContextBean.FRONTPAGE);
		RegistrationBean bean = (RegistrationBean) form;
		bean.reset(mapping, request);
		return mapping.findForward("cancel");
	}

}
