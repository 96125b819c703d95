/*
 * Handles a password order by looking up a user by the entered e-mail address and mailing that
 * user's username and password. The mail goes from the configured admin address through the
 * configured SMTP server. The server, sender, subject and body texts all come from the Struts
 * message resources. Each non-cancelled request ends at the success forward, and cancel only
 * resets the form.
 */
package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.Message;
import fi.sylevik.lainain.User;
import fi.sylevik.lainain.beans.PasswordOrderBean;
import fi.sylevik.lainain.beans.UserContextBean;
import fi.sylevik.lainain.exceptions.DBException;
import fi.sylevik.lainain.utils.MailSender;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * Handles the password ordering.
 * 
 */
public class PasswordOrderAction extends BaseAction {

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

		if (isCancelled(request)) {
			return cancelled(mapping, form, request, response);
		}

		super.updateCurrentLocation(request, UserContextBean.FRONTPAGE, UserContextBean.NONE, UserContextBean.FRONTPAGE);
		// The SMTP server and sender address are read as message-resource keys, so changing them
		// means editing the resource bundle, not this code.
		MessageResources bundle = getResources(request);
		String smtpServer = bundle.getMessage("smtpServer");
		String adminEmail = bundle.getMessage("adminEmail");

		PasswordOrderBean bean = (PasswordOrderBean) form;

		String email = bean.getEmail();
		User user = null;

		// A DBException leaves user null, so the else branch below sets the same error message a
		// second time.
		try {
			user = bean.getUser(email);
		} catch (DBException e) {
			super.setMessage(request, new Message(Message.ERROR_MESSAGE, Message.PASSWORD_SEND_NOT_SUCCESFUL));
		}

		if (user != null) {
			String userRegisteredEmail = user.getEmail();

			// Mail is attempted only for a non-empty registered address. An empty one sends
			// nothing and sets no message here.
			if (!userRegisteredEmail.equals("")) {

				// The result of MailSender.send decides the message. The body joins the localized
				// username label, the username, the password label and the password with single
				// spaces.
				if (MailSender.send(smtpServer, adminEmail, userRegisteredEmail, "", "",
						bundle.getMessage("registeredUsernameAndPassword"),
						bundle.getMessage("registeredUserNameIs") + " " + user.getUsername() + " " + bundle.getMessage("registeredPasswordIs") + " "
						+ user.getPassword())) {
					super.setMessage(request, new Message(Message.SUCCESS_MESSAGE, Message.PASSWORD_SEND_SUCCESFUL));
				} else {
					super.setMessage(request, new Message(Message.ERROR_MESSAGE, Message.PASSWORD_SEND_NOT_SUCCESFUL));
				}
			}
		} else {
			super.setMessage(request, new Message(Message.ERROR_MESSAGE, Message.PASSWORD_SEND_NOT_SUCCESFUL));
		}

		bean.reset(mapping, request);
		return mapping.findForward("success");
	}

	/**
	 * Resets the form and goes to the cancel forward without any lookup or mail; no login is
	 * required.
	 */
	@Override
	public ActionForward cancelled(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		super.updateCurrentLocation(request, UserContextBean.FRONTPAGE, UserContextBean.NONE, UserContextBean.FRONTPAGE);
		PasswordOrderBean bean = (PasswordOrderBean) form;
		bean.reset(mapping, request);
		return mapping.findForward("cancel");
	}

}
