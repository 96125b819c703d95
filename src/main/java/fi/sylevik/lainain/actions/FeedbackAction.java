package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.User;
import fi.sylevik.lainain.beans.FeedbackBean;
import fi.sylevik.lainain.beans.UserContextBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action that initializes the feedback form page.
 */
public class FeedbackAction extends BaseAction {
	
	
	public ActionForward execute(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception {
		
		//update the current location
		super.updateCurrentLocation(request, UserContextBean.FEEDBACK,
			UserContextBean.NONE, UserContextBean.FEEDBACK);
		
		User user = null;
		
		//if we have the user context bean in the user session
		if(request.getSession().getAttribute("userContextBean") != null) {
			UserContextBean userContextBean = (UserContextBean)
				request.getSession().getAttribute("userContextBean");
			user = userContextBean.getUser();
			
			FeedbackBean fb = new FeedbackBean();
			String name = user.getFirstName() + " " + user.getLastName();
			name = name.trim();
			
			fb.setName(name);
			fb.setEmail(user.getEmail());
			
			//add the default parameters of the bean in the session
			request.getSession().setAttribute("feedbackBean", fb);
		}
		
		return mapping.findForward("success");
		
	}

}
