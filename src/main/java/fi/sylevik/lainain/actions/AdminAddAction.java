/*
 * Opens the form for adding an admin. For a main admin it records the location as the admin add
 * page, puts a new add-mode AdminAddModifyBean in the session and forwards to "success"; other
 * users get error code 1 and the "errors" forward.
 */
package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.beans.AdminAddModifyBean;
import fi.sylevik.lainain.beans.UserContextBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AdminAddAction extends BaseAction {

	public ActionForward execute(
			
            ActionMapping mapping,
            
            ActionForm form,
            
            HttpServletRequest request,
            
            HttpServletResponse response)
            
            throws Exception {
		
		if(super.isLoggedInUserMainAdmin(request)){
			
			super.updateCurrentLocation(	request,
											UserContextBean.ADMINISTRATION,
											UserContextBean.ADMINS, 
											UserContextBean.ADMIN_ADD);
			
			AdminAddModifyBean adminAddModifyBean = new AdminAddModifyBean();
			
			// False marks add mode; AdminModifyAction uses the same bean class and session key
			// with true.
			adminAddModifyBean.setModify(false);
			
			// Replaces any bean left under this key by an earlier add or modify.
			request.getSession().setAttribute("adminAddModifyBean", 
											  adminAddModifyBean);			
			return mapping.findForward("success");
					
		} else {
			
			// Code 1 follows every failed rights check in these actions; code 2 follows database
			// failures.
			super.setErrors(request, 1);
			
			return mapping.findForward("errors");
		}
    }
}
