package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.beans.FrontPageBean;
import fi.sylevik.lainain.beans.UserContextBean;
import fi.sylevik.lainain.exceptions.DBException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action that initializes the front page.
 */
public class FrontPageAction extends BaseAction {
	
	public ActionForward execute(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception {
		
		//updates the current location
		super.updateCurrentLocation(request, UserContextBean.FRONTPAGE, UserContextBean.NONE, UserContextBean.FRONTPAGE);
		
		FrontPageBean frontPageBean = null;
		
		try {
			
			//update the FrontPageBean if it is already in the user session, otherwise create it
			if(request.getSession().getAttribute("frontPageBean") != null) {
				frontPageBean = (FrontPageBean)request.getSession().getAttribute("frontPageBean");
				frontPageBean.update();
			} else {
				frontPageBean = new FrontPageBean();
			}
			
			
		} catch(DBException dbe) {
			super.setErrors(request, 2);
			return mapping.findForward("errors");
		}
		
		//set the frontPageBean instance in the user session
		request.getSession().setAttribute("frontPageBean", frontPageBean);
		
		return mapping.findForward("success");
		
	}

}
