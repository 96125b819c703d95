package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.Message;
import fi.sylevik.lainain.beans.FeedbackBean;
import fi.sylevik.lainain.beans.UserContextBean;
import fi.sylevik.lainain.utils.MailSender;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * Action that, as a cancel action, returns the user to the previous page.
 * If the submit button is pressed instead, the action sends the feedback
 * by e-mail.
 */
public class FeedbackSendAction extends BaseAction {
	
	
	public ActionForward execute(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception {
		
		//check if the cancel button has been pressed
		if (isCancelled(request)) {
			return cancelled(mapping, form, request, response);
		}
		
		//update the current location
		super.updateCurrentLocation(request, UserContextBean.FRONTPAGE, UserContextBean.NONE, UserContextBean.FRONTPAGE);
		
		FeedbackBean fb = (FeedbackBean)form; //get the bean from the form
		boolean result = false;
		MessageResources msgRes = this.getResources(request);
		
		String fpServer = msgRes.getMessage("smtpServer");
		String fpFrom = fb.getEmail();
		if(fpFrom.equals("")) {
			fpFrom = msgRes.getMessage("adminEmail");
		}
		String fpTo = msgRes.getMessage("adminEmail");
		String fpCc = "";
		String fpBc = "";
		String fpSubject = "";
		
		String fpTitle = "";
		if(!fb.getTitle().trim().equals("")) {
			fpTitle = ": " + fb.getTitle().trim();
		}
		
		if(fb.getName().trim().equals("")) {
			fpSubject = "Lainain-palaute" + fpTitle + " (anonyymi)";
		} else {
			fpSubject = "Lainain-palaute" + fpTitle + " (lähettäjä " + fb.getName().trim() + ")";
		}
		
		//sends the mail
		result = MailSender.send(fpServer, fpFrom, fpTo, fpCc, fpBc, fpSubject, fb.getFeedback());
		
		if(result) {
			super.setMessage(request, new Message(Message.SUCCESS_MESSAGE,
												  Message.FEEDBACK_SEND_SUCCESFUL));
		} else {
			super.setMessage(request, new Message(Message.ERROR_MESSAGE,
												  Message.FEEDBACK_SEND_NOT_SUCCESFUL));
		}
		
		fb.reset(mapping, request);
		
		return mapping.findForward("success");
		
	}
	
	
	public ActionForward cancelled(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception {
		
		//update the current location
		super.updateCurrentLocation(request, UserContextBean.FRONTPAGE, UserContextBean.NONE, UserContextBean.FRONTPAGE);
		
		FeedbackBean fb = (FeedbackBean)form;
		fb.reset(mapping, request);
		
		return mapping.findForward("cancel");
		
	}

}
