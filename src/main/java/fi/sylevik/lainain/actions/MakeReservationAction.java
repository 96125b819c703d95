/*
 * Stores a reservation submitted in the reservations form for any logged-in main admin, secondary
 * admin or loaner. It then reloads the reservation data and returns to the calendar view level
 * that the form records. A failed store is only reported as a message, while a failed reload ends
 * at the errors forward.
 */
package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.Message;
import fi.sylevik.lainain.beans.ReservationsBean;
import fi.sylevik.lainain.exceptions.DBException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Handles the loan reservations.
 * 
 */
public class MakeReservationAction extends BaseAction {

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

		// If the user is not logged in.
		if (!super.isLoggedInUserMainAdmin(request) && !super.isLoggedInUserSecondaryAdmin(request) && !super.isLoggedInUserLoaner(request)) {
			super.setErrors(request, 1);
			return mapping.findForward("errors");
		}

		ReservationsBean bean = (ReservationsBean) form;

		// The outcome message is set before the reset and reload, so a storage failure still
		// reaches the calendar page instead of the errors forward.
		try {
			bean.storeReservation();
			super.setMessage(request, new Message(Message.SUCCESS_MESSAGE, Message.RESERVATION_ADD_SUCCESFUL));
		} catch (DBException e) {
			super.setMessage(request, new Message(Message.ERROR_MESSAGE, Message.RESERVATION_ADD_NOT_SUCCESFUL));
		}

		bean.reset(mapping, request);

		// A DBException from the reload stops the action here, so the session keeps whatever
		// reservations bean it held before.
		try {
			// Update the reservation information.
			bean.update();
		} catch (DBException e) {
			super.setErrors(request, 2);
			return mapping.findForward("errors");
		}

		// The form is stored under the same key the logout action clears, so the calendar pages
		// read this reloaded instance.
		request.getSession().setAttribute("reservationsBean", bean);

		// A level that matches none of the three constants falls through to the month view, the
		// same result as month level.
		if (bean.getSelectedLevel() == ReservationsBean.MONTH_LEVEL) {
			return mapping.findForward("month_level");
		} else if (bean.getSelectedLevel() == ReservationsBean.WEEK_LEVEL) {
			return mapping.findForward("week_level");
		} else if (bean.getSelectedLevel() == ReservationsBean.DAY_LEVEL) {
			return mapping.findForward("day_level");
		}
		return mapping.findForward("month_level");
	}

}
