/*
 * Removes the admin named by the selectedAdmin parameter, looked up in the session's AdminsBean.
 * Every outcome forwards to "success" except a failed rights check (code 1) and a DBException from
 * refreshing or building the list (code 2). A missing parameter, missing list or unknown username
 * each set ADMIN_REMOVE_NOT_SUCCESFUL.
 */
package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.Admin;
import fi.sylevik.lainain.Message;
import fi.sylevik.lainain.beans.AdminsBean;
import fi.sylevik.lainain.beans.UserContextBean;
import fi.sylevik.lainain.exceptions.DBException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AdminRemoveAction extends BaseAction {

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
			
			if (request.getParameter("selectedAdmin") != null) {
				
				String username = request.getParameter("selectedAdmin");
										
				AdminsBean adminsBean = null;
				try {
					
					// Only a list already in the session is searched; the username is never looked
					// up elsewhere.
					if(request.getSession().getAttribute("adminsBean") != null){
					
						adminsBean = (AdminsBean)request.getSession().getAttribute("adminsBean"); 
						
						// The inner try turns a DBException from lookup or removal into an error
						// message instead of the error page.
						try {
							Admin admin = adminsBean.getAdmin(username);
							
							if (admin != null){
							
								adminsBean.removeAdmin(admin);
			                
								super.setMessage(	
													request, 
													new Message(	Message.SUCCESS_MESSAGE,
			            													Message.ADMIN_REMOVE_SUCCESFUL));
								
							} else {
							
								super.setMessage(	
													request, 
													new Message(	Message.ERROR_MESSAGE,
							            							Message.ADMIN_REMOVE_NOT_SUCCESFUL));		
							}
								
						}
						catch(DBException e){
						
							super.setMessage(	
												request, 
												new Message(	Message.ERROR_MESSAGE,
						            							Message.ADMIN_REMOVE_NOT_SUCCESFUL));
						}												
					
						// Outside the inner try, so a DBException here reaches the outer catch and
						// shows error code 2 even after a success message was set.
						adminsBean.update();						
				
					} else {
						
						// A new list is built only to store in the session; nothing is removed
						// from it.
						adminsBean = new AdminsBean();
						
						super.setMessage(	
											request, 
											new Message(	Message.ERROR_MESSAGE,
	            											Message.ADMIN_REMOVE_NOT_SUCCESFUL));
					}
				}
				catch (DBException e){
				
					super.setErrors(request, 2);
					
					return mapping.findForward("errors");
				}
							
				// Written back so later requests see the refreshed or new list.
				request.getSession().setAttribute("adminsBean", adminsBean);
								
			} else {
				
				super.setMessage(	
									request, 
									new Message(	Message.ERROR_MESSAGE,
			            							Message.ADMIN_REMOVE_NOT_SUCCESFUL));
			}
			
			return mapping.findForward("success");
					
		} else {
			
			super.setErrors(request, 1);
			
			return mapping.findForward("errors");
		}
    }
}
