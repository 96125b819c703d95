/*
 * Handles a request for the instructions page by setting the instructions page as the user's
 * current location and forwarding to success, without a login check or a session bean.
 */
package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.beans.UserContextBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action that initializes the instructions page.
 */
public class InstructionsAction extends BaseAction {
	
	
	/**
	 * Loads no bean, so unlike the other page actions here it has no database error branch.
	 */
	public ActionForward execute(
				ActionMapping mapping,
				ActionForm form,
				HttpServletRequest request,
				HttpServletResponse response)
			throws Exception {
		
		//update the current location
		super.updateCurrentLocation(request, UserContextBean.INSTRUCTIONS,
			UserContextBean.NONE, UserContextBean.INSTRUCTIONS);
		
		//just shows the instructions page
		return mapping.findForward("success");
		
	}

}
