package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.beans.LoanersBean;
import fi.sylevik.lainain.beans.UserContextBean;
import fi.sylevik.lainain.exceptions.DBException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoanersAction extends BaseAction {
	
	public ActionForward execute(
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
		
		//update the current location
		super.updateCurrentLocation(
			request, UserContextBean.ADMINISTRATION,
			UserContextBean.LOANERS, UserContextBean.LOANERS
		);
		
		LoanersBean loanersBean = null;
		
		try {
			//initialize the loanersBean instance in the session
			if(request.getSession().getAttribute("loanersBean") != null) {
				loanersBean = (LoanersBean)request.getSession().getAttribute("loanersBean");
				
				//update the user group id of the selected user group
				if(request.getParameter("selectedUserGroup") != null) {
					loanersBean.setSelectedUserGroupID(
						new Integer(request.getParameter("selectedUserGroup")));
				}
				
				//finally update the loaners bean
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
		
		return mapping.findForward("success");
		
	}

}
