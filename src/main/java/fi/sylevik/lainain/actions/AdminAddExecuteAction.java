/*
 * Saves the submitted add-admin form. A cancel is routed to cancelled before any other step. For a
 * main admin, execute stores the form bean, records a success or failure Message, refreshes or
 * creates the session's AdminsBean, resets the form and forwards to "success". Other users get
 * error code 1.
 */
package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.Message;
import fi.sylevik.lainain.beans.AdminAddModifyBean;
import fi.sylevik.lainain.beans.AdminsBean;
import fi.sylevik.lainain.beans.UserContextBean;
import fi.sylevik.lainain.exceptions.DBException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;


public class AdminAddExecuteAction extends BaseAction {

	public ActionForward execute(
			
            ActionMapping mapping,
            
            ActionForm form,
            
            HttpServletRequest request,
            
            HttpServletResponse response)
            
            throws Exception {
		
	    // Runs before the rights check; the cancelled override does its own check.
	    if (isCancelled(request)){
	    	
	    	return cancelled(mapping, form, request, response);
	    }
	    
		if(super.isLoggedInUserMainAdmin(request)){
			
			// Current page becomes ADMINS, not ADMIN_ADD, so the location after saving is the
			// admin list.
			super.updateCurrentLocation(	request,
											UserContextBean.ADMINISTRATION,
											UserContextBean.ADMINS, 
											UserContextBean.ADMINS);
			
			// The mapping must supply an AdminAddModifyBean here or the cast throws
			// ClassCastException.
			AdminAddModifyBean adminAddModifyBean = (AdminAddModifyBean)form;
			
			try {
			
				// A DBException from store only sets an error message; execution continues to the
				// list refresh and the "success" forward.
				adminAddModifyBean.store();
				
				super.setMessage(	
									request, 
									new Message(	Message.SUCCESS_MESSAGE,
			            							Message.ADMIN_ADD_SUCCESFUL));
			}
			catch (DBException e){
			
				super.setMessage(	
									request, 
									new Message(	Message.ERROR_MESSAGE,
									            	Message.ADMIN_ADD_NOT_SUCCESFUL));
			}						
			
            AdminsBean adminsBean = null;
			try {
				
				// An existing list is refreshed with update; otherwise a new AdminsBean is built,
				// and its constructor sits in the try because it can throw DBException.
				if(request.getSession().getAttribute("adminsBean") != null){
				
					adminsBean = (AdminsBean)request.getSession().getAttribute("adminsBean"); 
					
					adminsBean.update();
					
				} else {

					adminsBean = new AdminsBean();
				}
			}
			catch (DBException e){
			
				// Unlike a failed store, a failure here aborts with error code 2; the message set
				// above stays on the context bean.
				super.setErrors(request, 2);
				
				return mapping.findForward("errors");
			}
			
			request.getSession().setAttribute("adminsBean", adminsBean);

			adminAddModifyBean.reset(mapping, request);
			
			return mapping.findForward("success");
					
		} else {
			
			super.setErrors(request, 1);
			
			return mapping.findForward("errors");
		}
    }
	
	/**
	 * Overrides BaseAction.cancelled to check rights and reset the form before forwarding to
	 * "cancel".
	 */
	public ActionForward cancelled(

			
			ActionMapping 	mapping,

			ActionForm 		form,
			
			HttpServletRequest 	request,

			HttpServletResponse response) throws Exception{
		
		if(super.isLoggedInUserMainAdmin(request)){
			
			AdminAddModifyBean adminAddModifyBean = (AdminAddModifyBean)form;
			
			adminAddModifyBean.reset(mapping, request);
			
			return mapping.findForward("cancel");
			
		} else {

			super.setErrors(request, 1);
			
			return mapping.findForward("errors");
		}
	}
				
}
