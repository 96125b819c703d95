/*
 * Prepares the form for editing an existing loaner. After the admin check it builds a new
 * LoanerAddModifyBean in modify mode, fills it from the loaner named by the selectedLoaner
 * parameter in the session's LoanersBean, and stores it in the session as loanerAddModifyBean for
 * the form page. If no loaner is selected, no loaners list is in the session, or the ID is not
 * found, the bean is still stored, empty but in modify mode.
 */
package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.Loaner;
import fi.sylevik.lainain.UserGroup;
import fi.sylevik.lainain.beans.LoanerAddModifyBean;
import fi.sylevik.lainain.beans.LoanersBean;
import fi.sylevik.lainain.beans.UserContextBean;
import fi.sylevik.lainain.exceptions.DBException;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoanerModifyAction extends BaseAction {
	
	public ActionForward execute(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception {
		
		//if the user is not logged in as main or secondary admin
		if(!super.isLoggedInUserMainAdmin(request) &&
		   !super.isLoggedInUserSecondaryAdmin(request)) {
			// Error code 1 is set for a user who is neither main nor secondary admin, before the
			// current location is touched.
			super.setErrors(request, 1);
			return mapping.findForward("errors");
		}
		
		//update the current location
		super.updateCurrentLocation(
			request, UserContextBean.ADMINISTRATION,
			UserContextBean.LOANERS, UserContextBean.LOANER_MODIFY
		);
		
		try {
			
			//Initializes the loanerAddModifyBean for modifying a loaner.
			LoanerAddModifyBean loanerAddModifyBean = new LoanerAddModifyBean();
			loanerAddModifyBean.setModify(true);
			
			//Initializes the loanerAddModifyBean with information from the currently
			//selected loaner.
			if(request.getParameter("selectedLoaner") != null) {
				String loanerID = request.getParameter("selectedLoaner");
				
				if(request.getSession().getAttribute("loanersBean") != null) {
					
					LoanersBean loanersBean = (LoanersBean)
						request.getSession().getAttribute("loanersBean");
					// A null return skips the filling below, but the empty bean is still stored.
					Loaner loaner = loanersBean.getLoaner(loanerID);
					
					if (loaner != null) {
						loanerAddModifyBean.setFirstName(loaner.getFirstName());
						loanerAddModifyBean.setLastName(loaner.getLastName());
						loanerAddModifyBean.setEmail(loaner.getEmail());
						loanerAddModifyBean.setPhoneNumber(loaner.getPhoneNumber());
						loanerAddModifyBean.setSchool(loaner.getSchool());
						loanerAddModifyBean.setUsername(loaner.getUsername());
						loanerAddModifyBean.setPassword(loaner.getPassword());
						// Both password fields get the stored password, so they start out
						// matching.
						loanerAddModifyBean.setPasswordAgain(loaner.getPassword());
						loanerAddModifyBean.setStudentID(loaner.getStudentID());
					
						// Group IDs become strings because selectedUserGroups is a String array;
						// groups with IDs 3 and 7 give {"3","7"}, which the execute action parses
						// back with new Integer.
						Vector userGroups = loaner.getOwnUserGroups();
						String[] selectedUserGroups = new String[userGroups.size()];
					
						for(int i=0;i<userGroups.size();i++) {
							UserGroup userGroup = (UserGroup)userGroups.elementAt(i);
							selectedUserGroups[i] = String.valueOf(userGroup.getUserGroupID());
						}
					
						loanerAddModifyBean.setSelectedUserGroups(selectedUserGroups);
					}
					
				}
			}
			
			//add the loanerAddModifyBean in the users session
			request.getSession().setAttribute("loanerAddModifyBean", loanerAddModifyBean);
			
		} catch(DBException dbe) {
			// Error code 2 reports the caught DBException, as in the other actions.
			super.setErrors(request, 2);
			return mapping.findForward("errors");
		}
		
		return mapping.findForward("success");
		
	}

}
