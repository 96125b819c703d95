/*
 * Shows the loaner registration form by storing a new registration bean in the session, after
 * recording the current location as registering. The bean's constructor can throw DBException. On
 * that failure nothing is stored and the user goes to the errors forward.
 */
package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.beans.RegistrationBean;
import fi.sylevik.lainain.beans.UserContextBean;
import fi.sylevik.lainain.exceptions.DBException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The action class responsible for displaying the loaner registration form.
 * 
 */
public class RegistrationAction extends BaseAction {

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

		super.updateCurrentLocation(request, UserContextBean.REGISTERING, UserContextBean.NONE, UserContextBean.REGISTERING);

		try {
			RegistrationBean bean = new RegistrationBean();
			request.getSession().setAttribute("registrationBean", bean);
		} catch (DBException e) {
			super.setErrors(request, 2);
			return mapping.findForward("errors");
		}

		return mapping.findForward("success");
	}

}
