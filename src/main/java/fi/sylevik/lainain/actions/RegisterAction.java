/*
 * Records the registration page as the current location and forwards to success. It needs no login
 * and uses neither the form nor the session beans.
 */
package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.beans.UserContextBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The action responsible for displaying the registration form.
 * 
 */
public class RegisterAction extends BaseAction {

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		super.updateCurrentLocation(request, UserContextBean.REGISTER, UserContextBean.NONE, UserContextBean.REGISTER);
		return mapping.findForward("success");
	}

}
