/*
 * Logs a user in from the submitted LoginBean and sends them back to the page they were on. It
 * reuses the session's UserContextBean or creates one, imports the rights for the given username
 * and password into it, resets the login form and stores the bean in the session under
 * userContextBean. The bean's current page then chooses the forward.
 */
package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.beans.LoginBean;
import fi.sylevik.lainain.beans.UserContextBean;
import fi.sylevik.lainain.exceptions.DBException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoginAction extends BaseAction {
	
	public ActionForward execute(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception {
		
		//get the usercontextbean
		UserContextBean userContextBean = null;
		
		if(request.getSession().getAttribute("userContextBean") != null) {
			userContextBean = (UserContextBean)request.getSession().getAttribute("userContextBean");
		} else {
			// A new bean is put into the session only after importUserRights succeeds.
			userContextBean = new UserContextBean();
		}
		

		//get the login bean from the form
		LoginBean loginBean = (LoginBean)form;

		try {
			//import the user rights
			userContextBean.importUserRights(loginBean.getUsername(),
											 loginBean.getPassword());
			
		} catch(DBException dbe) {
			// On a database error the bean is not stored and the login form reset below is
			// skipped.
			super.setErrors(request, 2);
			return mapping.findForward("errors");
		}
		
		//reset the login form
		loginBean.reset(mapping, request);
		
		//add the userContextBean to the session
		request.getSession().setAttribute("userContextBean", userContextBean);
		
		//return on current page
		if(userContextBean.getCurrentPage() == UserContextBean.CONDITIONS) {
			// Each listed page constant maps to a forward of its own name; a user on the day
			// reservations page, for example, goes to reservations_day.
			return mapping.findForward("conditions");
		} else if(userContextBean.getCurrentPage() == UserContextBean.FRONTPAGE) {
			return mapping.findForward("frontpage");
		} else if(userContextBean.getCurrentPage() == UserContextBean.DEVICE) {
			return mapping.findForward("device");
		} else if(userContextBean.getCurrentPage() == UserContextBean.DEVICES) {
			return mapping.findForward("devices");
		} else if(userContextBean.getCurrentPage() == UserContextBean.INSTRUCTIONS) {
			return mapping.findForward("instructions");
		} else if(userContextBean.getCurrentPage() == UserContextBean.FEEDBACK) {
			return mapping.findForward("feedback");
		} else if(userContextBean.getCurrentPage() == UserContextBean.REGISTER) {
			return mapping.findForward("register");
		} else if(userContextBean.getCurrentPage() == UserContextBean.REGISTERING) {
			// REGISTERING does not return to itself but to the front page.
			return mapping.findForward("frontpage");
		} else if(userContextBean.getCurrentPage() == UserContextBean.RESERVATIONS_DAY) {
			return mapping.findForward("reservations_day");
		} else if(userContextBean.getCurrentPage() == UserContextBean.RESERVATIONS_WEEK) {
			return mapping.findForward("reservations_week");
		} else if(userContextBean.getCurrentPage() == UserContextBean.RESERVATIONS_MONTH) {
			return mapping.findForward("reservations_month");
		} else if(userContextBean.getCurrentPage() == UserContextBean.RESERVATIONS_SUMMARY) {
			return mapping.findForward("reservations_summary");
		} else { //default action
			// Any page value not listed above ends on the front page.
			return mapping.findForward("frontpage");
		}
		
	}

}
