package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.beans.LoanerAddModifyBean;
import fi.sylevik.lainain.beans.LoanersBean;
import fi.sylevik.lainain.beans.UserContextBean;
import fi.sylevik.lainain.exceptions.DBException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoanerAddAction extends BaseAction {
	
	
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
			UserContextBean.LOANERS, UserContextBean.LOANER_ADD
		);
		
		try {
			
			//the form is used for adding a new loaner
			LoanerAddModifyBean loanerAddModifyBean = new LoanerAddModifyBean();
			loanerAddModifyBean.setModify(false);
			
			//preselect the user group currently selected in the loaners list
			if(request.getSession().getAttribute("loanersBean") != null) {
				LoanersBean loanersBean = (LoanersBean)
					request.getSession().getAttribute("loanersBean");
				
				loanerAddModifyBean.setSelectedUserGroups(new String[1]);
				loanerAddModifyBean.getSelectedUserGroups()[0] =
					String.valueOf(loanersBean.getSelectedUserGroupID());
			}
			
			//add the loanerAddModifyBean in the users session
			request.getSession().setAttribute("loanerAddModifyBean", loanerAddModifyBean);
			
		} catch(DBException dbe) {
			super.setErrors(request, 2);
			return mapping.findForward("errors");
		}
		
		return mapping.findForward("success");
		
	}

}
