/*
 * Shows the admin list to a main admin. It refreshes the AdminsBean already in the session with
 * update, or builds a new one, stores it back and forwards to "success". A DBException from either
 * path gives error code 2; a failed rights check gives code 1.
 */
package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.beans.AdminsBean;
import fi.sylevik.lainain.beans.UserContextBean;
import fi.sylevik.lainain.exceptions.DBException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AdminsAction extends BaseAction {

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
											UserContextBean.ADMINS);
		
			 AdminsBean adminsBean = null;
			try {
				
				// The refresh happens on each visit, so the list reflects changes made since the
				// bean was built.
				if(request.getSession().getAttribute("adminsBean") != null){
				
					adminsBean = (AdminsBean)request.getSession().getAttribute("adminsBean"); 
					
					adminsBean.update();
					
				} else {
					
					adminsBean = new AdminsBean();
				}
				
			}
			catch (DBException e){
			
				// The attribute is left as it was when loading fails.
				super.setErrors(request, 2);
				
				return mapping.findForward("errors");
			}
			
			request.getSession().setAttribute("adminsBean", adminsBean);
			
			return mapping.findForward("success");
					
		} else {
			
			super.setErrors(request, 1);
			
			return mapping.findForward("errors");
		}
    }
}
