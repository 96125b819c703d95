/*
 * Shared base for the actions, with helpers that work on the session attribute "userContextBean":
 * recording the current location, checking the user's rights, setting the error page and setting a
 * message. Each helper reads that bean, creates one when it is absent, and (except the rights
 * checks on a present bean) writes it back. setErrors relies on updateCurrentLocation, and
 * cancelled gives a default cancel forward that subclasses override.
 */
package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.Message;
import fi.sylevik.lainain.beans.ErrorPageBean;
import fi.sylevik.lainain.beans.UserContextBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class BaseAction extends Action {
	
	public BaseAction(){
	}
	
   /**
    * The three ints become the main navigation, sub navigation and current page selections, in
    * that order.
    */
   public void updateCurrentLocation(HttpServletRequest request, int mainNavigation, 
                                                                 int subNavigation, 
                                                                 int currentPage){
      
                                                                 
	  // The context bean is written back to the session on every call, so it is present
	  // afterwards, and the location is recorded on the first request too.
	  UserContextBean userContextBean = null;

		if(request.getSession().getAttribute("userContextBean") == null){      

          userContextBean = new UserContextBean();
      
		} else {
		
			userContextBean = (UserContextBean)request.getSession().getAttribute("userContextBean");
      }
            
            userContextBean.setCurrentMainNaviSelection(mainNavigation);
		
			userContextBean.setCurrentSubNaviSelection(subNavigation);
           
            userContextBean.setCurrentPage(currentPage);
      
      request.getSession().setAttribute("userContextBean", userContextBean);
   }
				
	/**
	 * True only when the bean's rights equal MAIN_ADMIN. With no bean in the session it stores a
	 * new one and returns false, so the check itself seeds the session.
	 */
	public boolean isLoggedInUserMainAdmin(HttpServletRequest request){
	
			if(request.getSession().getAttribute("userContextBean") != null){
	
				if((((UserContextBean)request.getSession().getAttribute("userContextBean")).getUserRights()) ==  UserContextBean.MAIN_ADMIN){
				   
					return true;
				} else {
				   return false;
				}
			} else {
				request.getSession().setAttribute("userContextBean", new UserContextBean());
			
				return false;
			}
	}
	
	/**
	 * Same pattern as the main admin check, matching SECONDARY_ADMIN; a call that finds no bean
	 * seeds one.
	 */
	public boolean isLoggedInUserSecondaryAdmin(HttpServletRequest request){
	
			if(request.getSession().getAttribute("userContextBean") != null){
	
				if((((UserContextBean)request.getSession().getAttribute("userContextBean")).getUserRights()) ==  UserContextBean.SECONDARY_ADMIN){
				   
					return true;
				} else {
				   return false;
				}
			} else {
				request.getSession().setAttribute("userContextBean", new UserContextBean());
			
				return false;
			}
	}	
	
	/**
	 * Same pattern, matching LOANER. When the three checks run in a row, the first seeds a missing
	 * bean and the later ones read it.
	 */
	public boolean isLoggedInUserLoaner(HttpServletRequest request){
	
			if(request.getSession().getAttribute("userContextBean") != null){
	
				if((((UserContextBean)request.getSession().getAttribute("userContextBean")).getUserRights()) ==  UserContextBean.LOANER){
				   
					return true;
				} else {
				   return false;
				}
			} else {
				request.getSession().setAttribute("userContextBean", new UserContextBean());
			
				return false;
			}
	}	
	
	/**
	 * Moves the location to the error page, overwriting the caller's location, then stores a new
	 * ErrorPageBean with the code, replacing any earlier one. Callers forward to "errors"
	 * afterwards.
	 */
	public void setErrors(HttpServletRequest request, int errorCode){
		
		this.updateCurrentLocation(	request, 
									UserContextBean.ERRORPAGE, 
									UserContextBean.NONE, 
									UserContextBean.ERRORPAGE);
		
		ErrorPageBean errorPageBean = new ErrorPageBean();
		
		errorPageBean.setErrorCode(errorCode);
		
		request.getSession().setAttribute("errorPageBean", errorPageBean);
	}
	
	/**
	 * Keeps the message on the session's context bean rather than on the request, so it outlives
	 * this request; each call hands that bean a new message.
	 */
	public void setMessage(HttpServletRequest request, Message message){
		
	    UserContextBean uCB = null;
	    
		if(request.getSession().getAttribute("userContextBean") != null){
			
			uCB = (UserContextBean)request.getSession().getAttribute("userContextBean"); 
			
		} else {

			uCB = new UserContextBean();
		}				 
		
		uCB.setMessage(message);
		
		request.getSession().setAttribute("userContextBean", uCB);
	}

	/**
	 * Called by actions whose form was cancelled. Forwards to "cancel"; actions that must reset
	 * their form or check rights first override it.
	 */
	public ActionForward cancelled(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		return mapping.findForward("cancel");
	}
}
