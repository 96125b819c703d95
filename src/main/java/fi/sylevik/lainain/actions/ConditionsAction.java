/*
 * Shows the conditions page to anyone, with no rights check: it records the location and forwards
 * to "success".
 */
package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.beans.UserContextBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ConditionsAction extends BaseAction {

	public ActionForward execute(
			
            ActionMapping mapping,
            
            ActionForm form,
            
            HttpServletRequest request,
            
            HttpServletResponse response)
            
            throws Exception {
		
		// CONDITIONS is both main selection and page, with no sub navigation.
		super.updateCurrentLocation(	request,
										UserContextBean.CONDITIONS, 
										UserContextBean.NONE, 
										UserContextBean.CONDITIONS);

		return mapping.findForward("success");		
		
	}
}
