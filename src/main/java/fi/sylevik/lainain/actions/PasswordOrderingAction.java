/*
 * Shows the password order form by recording the password order page as the current location. It
 * puts a new, empty order bean in the session before the success forward, which discards any
 * earlier input held in that session bean.
 */
package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.beans.PasswordOrderBean;
import fi.sylevik.lainain.beans.UserContextBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The action responsible for displaying the password ordering form.
 *
 */
public class PasswordOrderingAction extends BaseAction {
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		super.updateCurrentLocation(request, UserContextBean.PASSWORD_ORDER, UserContextBean.NONE, UserContextBean.PASSWORD_ORDER);
		
		PasswordOrderBean bean = new PasswordOrderBean();		
		request.getSession().setAttribute("passwordOrderBean", bean);
		
		return mapping.findForward("success");
	}	
}
