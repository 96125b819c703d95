package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.Message;
import fi.sylevik.lainain.beans.LoanerAddModifyBean;
import fi.sylevik.lainain.beans.LoanersBean;
import fi.sylevik.lainain.beans.UserContextBean;
import fi.sylevik.lainain.exceptions.DBException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoanerAddExecuteAction extends BaseAction {
	
	public ActionForward execute(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception {
		
		//check if the cancel button has been pressed
		if (isCancelled(request)) {
			return cancelled(mapping, form, request, response);
		}
		
		//if the user is not logged in as main or secondary admin
		if(!super.isLoggedInUserMainAdmin(request) &&
		   !super.isLoggedInUserSecondaryAdmin(request)) {
			super.setErrors(request, 1);
			return mapping.findForward("errors");
		}
		
		//update the current location
		super.updateCurrentLocation(
			request, UserContextBean.ADMINISTRATION,
			UserContextBean.LOANERS, UserContextBean.LOANERS
		);
		
		LoanerAddModifyBean loanerAddModifyBean = (LoanerAddModifyBean)form;
		
		//adds the new loaner into the system
		try {
			loanerAddModifyBean.store();
			super.setMessage(request, new Message(Message.SUCCESS_MESSAGE,
												  Message.LOANER_ADD_SUCCESFUL));
		} catch(DBException dbe) {
			super.setMessage(request, new Message(Message.ERROR_MESSAGE,
												  Message.LOANER_ADD_NOT_SUCCESFUL));
		}
		
		LoanersBean loanersBean = null;
		
		try {
			
			//initialize the loanersBean instance in the session...
			if(request.getSession().getAttribute("loanersBean") != null) {
				loanersBean = (LoanersBean)request.getSession().getAttribute("loanersBean");
				
				//if the "all loaners" user group is not selected
				if(loanersBean.getSelectedUserGroupID() != LoanersBean.ALL_USERS) {
					
					//Check if the user group currently selected is among the ones
					//that the new loaner was addeded to
					boolean found = false;
					for(int i=0;i<loanerAddModifyBean.getSelectedUserGroups().length;i++) {
						if(new Integer(loanerAddModifyBean.getSelectedUserGroups()[i])
							.intValue() == loanersBean.getSelectedUserGroupID()) {
							found = true;
						}
						
					}
					
					//If not found select the first group that the new loaner
					//was added into and update the beans contents
					if((!found) && (loanerAddModifyBean.getSelectedUserGroups().length > 0)) {
						loanersBean.setSelectedUserGroupID(
							new Integer(loanerAddModifyBean.getSelectedUserGroups()[0]));
					}
					
				}
				
				loanersBean.update();
				
			} else { //if not found, create a new instance
				loanersBean = new LoanersBean();
			}
			
			
		} catch(DBException dbe) {
			super.setErrors(request, 2);
			return mapping.findForward("errors");
		}
		
		//finally add the loanersBean to the user session
		request.getSession().setAttribute("loanersBean", loanersBean);
		
		loanerAddModifyBean.reset(mapping, request);
		
		//return with success page
		return mapping.findForward("success");
		
	}
	
	
	public ActionForward cancelled(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception {
		
		//if the user is not logged in as main or secondary admin
		if(!super.isLoggedInUserMainAdmin(request) &&
		   !super.isLoggedInUserSecondaryAdmin(request)) {
			super.setErrors(request, 1);
			return mapping.findForward("errors");
		}
		
		LoanerAddModifyBean loanerAddModifyBean = (LoanerAddModifyBean)form;
		loanerAddModifyBean.reset(mapping, request);
		
		return mapping.findForward("cancel");
		
	}

}
