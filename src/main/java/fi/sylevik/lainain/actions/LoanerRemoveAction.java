package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.Loaner;
import fi.sylevik.lainain.Message;
import fi.sylevik.lainain.beans.LoanersBean;
import fi.sylevik.lainain.beans.UserContextBean;
import fi.sylevik.lainain.exceptions.DBException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoanerRemoveAction extends BaseAction {
	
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
		
		//initialize and validate the loaner id
		if(request.getParameter("selectedLoaner") != null) {
			String loanerID = request.getParameter("selectedLoaner");
			
			LoanersBean loanersBean = null;
			
			try {
				
				if(request.getSession().getAttribute("loanersBean") != null) {
					loanersBean = (LoanersBean)request.getSession().getAttribute("loanersBean");
					
					try {
						//initialize the loaner instance from the loanersBean
						Loaner loaner = loanersBean.getLoaner(loanerID);
						
						//if the loaner exists
						if(loaner != null){
							
							//delete the loaner
							loanersBean.removeLoaner(loaner);
							super.setMessage(request, new Message(Message.SUCCESS_MESSAGE,
																  Message.LOANER_REMOVE_SUCCESFUL));
							
						} else { //if loaner was not found
							super.setMessage(request, new Message(Message.ERROR_MESSAGE,
																  Message.LOANER_REMOVE_NOT_SUCCESFUL));
						}
						
					} catch(DBException dbe) { //if the loaner could not be fetched or removed
						super.setMessage(request, new Message(Message.ERROR_MESSAGE,
															  Message.LOANER_REMOVE_NOT_SUCCESFUL));
					}
					
					loanersBean.update();
					
				} else {
					loanersBean = new LoanersBean();
					super.setMessage(request, new Message(Message.ERROR_MESSAGE,
														  Message.LOANER_REMOVE_NOT_SUCCESFUL));
				}
				
			} catch(DBException dbe) {
				super.setErrors(request, 2);
				return mapping.findForward("errors");
			}
			
			request.getSession().setAttribute("loanersBean", loanersBean);
			
		} else { //no loaner was selected
			super.setMessage(request, new Message(Message.ERROR_MESSAGE,
												  Message.LOANER_REMOVE_NOT_SUCCESFUL));
		}
		
		//return with success page
		return mapping.findForward("success");
		
	}

}
