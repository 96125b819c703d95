/*
 * Prepares the form for changing an admin. For a main admin it builds a modify-mode
 * AdminAddModifyBean, fills it from the admin named by the selectedAdmin parameter in the
 * session's AdminsBean, stores it under "adminAddModifyBean" and forwards to "success". A
 * DBException from these calls gives error code 2; a failed rights check gives code 1.
 */
package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.Admin;
import fi.sylevik.lainain.beans.AdminAddModifyBean;
import fi.sylevik.lainain.beans.AdminsBean;
import fi.sylevik.lainain.beans.UserContextBean;
import fi.sylevik.lainain.exceptions.DBException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AdminModifyAction extends BaseAction {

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
											UserContextBean.ADMIN_MODIFY);
			
			try {
						
				AdminAddModifyBean adminAddModifyBean = new AdminAddModifyBean();
				
				adminAddModifyBean.setModify(true);
				
				// Without the parameter, or without an AdminsBean in the session, the bean is
				// stored unfilled and the forward is still "success".
				if(request.getParameter("selectedAdmin") != null){
					
					String username = request.getParameter("selectedAdmin");
				
					if(request.getSession().getAttribute("adminsBean") != null){
					
						AdminsBean adminsBean = 
							(AdminsBean)request.getSession().getAttribute("adminsBean");			
						
						// An unknown username, e.g. from a stale list, leaves the fields empty too.
						Admin admin = adminsBean.getAdmin(username);
						
						if (admin != null) {
							adminAddModifyBean.setFirstName(admin.getFirstName());
							adminAddModifyBean.setLastName(admin.getLastName());
							adminAddModifyBean.setEmail(admin.getEmail());
							adminAddModifyBean.setPhoneNumber(admin.getPhoneNumber());
							adminAddModifyBean.setUsername(admin.getUsername());
							
							
							// The stored password goes into both fields so the pair holds the same
							// value.
							adminAddModifyBean.setPassword(admin.getPassword());
							adminAddModifyBean.setPasswordAgain(admin.getPassword());
							
							// String.valueOf turns the level into the text the bean keeps.
							adminAddModifyBean.setLevel( String.valueOf(admin.getLevel()) );
						}
					}
				}
					
				// Stored even when unfilled, replacing any bean left by an earlier add or modify.
				request.getSession().setAttribute("adminAddModifyBean", 
												   adminAddModifyBean);			
				return mapping.findForward("success");
				
			}
			catch(DBException e){
				
				super.setErrors(request, 2);
				
				return mapping.findForward("errors");				
			} 
						
		} else {
			
			super.setErrors(request, 1);
			
			return mapping.findForward("errors");
		}
    }
}
