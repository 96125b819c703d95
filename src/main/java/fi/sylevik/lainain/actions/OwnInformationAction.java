/*
 * Prepares the own-information edit form by copying the current user's details from the session's
 * user context into a new form bean, which is stored in the session. Admin details, with the
 * numeric level as text, are copied when the logged-in role is an admin and the stored user is an
 * Admin. Loaner details, including school, student ID and user group memberships, are copied when
 * the role is loaner and the user is a Loaner. With any other combination, or no context bean, an
 * empty bean is stored.
 */
package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.Admin;
import fi.sylevik.lainain.Loaner;
import fi.sylevik.lainain.User;
import fi.sylevik.lainain.UserGroup;
import fi.sylevik.lainain.beans.OwnInformationBean;
import fi.sylevik.lainain.beans.UserContextBean;
import fi.sylevik.lainain.exceptions.DBException;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The action responsible for displaying user's own information.
 * 
 */
public class OwnInformationAction extends BaseAction {

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

		// If the user is not logged in.
		if (!super.isLoggedInUserMainAdmin(request) && !super.isLoggedInUserSecondaryAdmin(request) && !super.isLoggedInUserLoaner(request)) {
			super.setErrors(request, 1);
			return mapping.findForward("errors");
		}

		// The location is recorded before the bean is built, so it is already updated even when
		// the errors forward is taken below.
		super.updateCurrentLocation(request, UserContextBean.OWN_INFORMATION, UserContextBean.NONE, UserContextBean.OWN_INFORMATION);

		try {
			OwnInformationBean bean = new OwnInformationBean();

			if (request.getSession().getAttribute("userContextBean") != null) {
				User user = ((UserContextBean) request.getSession().getAttribute("userContextBean")).getUser();

				// The role check and the instanceof test must both hold before the cast below. A
				// context whose rights and user type disagree therefore leaves the bean empty
				// instead of throwing ClassCastException.
				if ((super.isLoggedInUserMainAdmin(request) || super.isLoggedInUserSecondaryAdmin(request)) && user instanceof Admin) {

					if (super.isLoggedInUserMainAdmin(request)) {
						bean.setUserRights(UserContextBean.MAIN_ADMIN);
					} else {
						bean.setUserRights(UserContextBean.SECONDARY_ADMIN);
					}

					Admin admin = (Admin) user;
					bean.setFirstName(admin.getFirstName());
					bean.setLastName(admin.getLastName());
					bean.setEmail(admin.getEmail());
					bean.setPhoneNumber(admin.getPhoneNumber());
					bean.setUsername(admin.getUsername());
					bean.setPassword(admin.getPassword());
					// The stored password fills both fields, so the confirmation matches the
					// password until the user edits one of them.
					bean.setPasswordAgain(admin.getPassword());
					bean.setLevel(String.valueOf(admin.getLevel()));

				} else if (super.isLoggedInUserLoaner(request) && user instanceof Loaner) {
					bean.setUserRights(UserContextBean.LOANER);

					Loaner loaner = (Loaner) user;
					bean.setFirstName(loaner.getFirstName());
					bean.setLastName(loaner.getLastName());
					bean.setEmail(loaner.getEmail());
					bean.setPhoneNumber(loaner.getPhoneNumber());
					bean.setSchool(loaner.getSchool());
					bean.setUsername(loaner.getUsername());
					bean.setPassword(loaner.getPassword());
					bean.setPasswordAgain(loaner.getPassword());
					bean.setStudentID(loaner.getStudentID());

					// Loaner specific.
					Vector ownUserGroups = loaner.getOwnUserGroups();
					bean.setOwnUserGroups(ownUserGroups);

					// The selected IDs mirror the loaner's own groups as strings, so the selection
					// starts equal to the current memberships. For groups with IDs 3 and 7 the
					// array is {"3","7"}, and an empty group list gives an empty array.
					String selectedUserGroupIDs[] = new String[ownUserGroups.size()];

					for (int i = 0; i < ownUserGroups.size(); i++) {
						selectedUserGroupIDs[i] = String.valueOf(((UserGroup) ownUserGroups.elementAt(i)).getUserGroupID());
					}
					bean.setSelectedUserGroups(selectedUserGroupIDs);
				}
			}

			request.getSession().setAttribute("ownInformationBean", bean);

		} catch (DBException e) {
			super.setErrors(request, 2);
			return mapping.findForward("errors");
		}

		return mapping.findForward("success");
	}
}
