/*
 * Removes one of the logged-in user's own reservations, found by the selectedReservation parameter
 * in the reservations-own bean held in the session. It then refreshes that bean for the user's
 * username. A missing parameter, an unknown ID or a failed removal only sets an error message. A
 * DBException while refreshing or creating the bean goes to the errors forward.
 */
package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.Message;
import fi.sylevik.lainain.Reservation;
import fi.sylevik.lainain.beans.ReservationsOwnBean;
import fi.sylevik.lainain.beans.UserContextBean;
import fi.sylevik.lainain.exceptions.DBException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Handles the removal of user's own reservations.
 * 
 */
public class ReservationOwnRemoveAction extends BaseAction {

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

		// If the user is not logged in.
		if (!super.isLoggedInUserMainAdmin(request) && !super.isLoggedInUserSecondaryAdmin(request) && !super.isLoggedInUserLoaner(request)) {
			super.setErrors(request, 1);
			return mapping.findForward("errors");
		}

		super.updateCurrentLocation(request, UserContextBean.RESERVATIONS, UserContextBean.RESERVATIONS_OWN, UserContextBean.RESERVATIONS_OWN);

		if (request.getParameter("selectedReservation") != null) {
			// The Integer constructor throws NumberFormatException for a non-numeric value, and
			// this method does not catch it.
			int reservationID = new Integer(request.getParameter("selectedReservation")).intValue();

			Reservation deletedReservation = null;
			ReservationsOwnBean bean = null;

			if (request.getSession().getAttribute("userContextBean") != null) {
				UserContextBean userContextBean = (UserContextBean) request.getSession().getAttribute("userContextBean");

				try {

					if (request.getSession().getAttribute("reservationsOwnBean") != null) {
						bean = (ReservationsOwnBean) request.getSession().getAttribute("reservationsOwnBean");

						try {
							deletedReservation = bean.getReservation(reservationID);

							// A null result from getReservation is reported as a failed removal,
							// and nothing is removed.
							if (deletedReservation != null) {
								bean.removeReservation(deletedReservation);
								super.setMessage(request, new Message(Message.SUCCESS_MESSAGE, Message.RESERVATION_REMOVE_SUCCESFUL));
							} else {
								super.setMessage(request, new Message(Message.ERROR_MESSAGE, Message.RESERVATION_REMOVE_NOT_SUCCESFUL));
							}
						} catch (DBException e) {
							super.setMessage(request, new Message(Message.ERROR_MESSAGE, Message.RESERVATION_REMOVE_NOT_SUCCESFUL));
						}
						// The bean is refreshed after every removal attempt, including a failed
						// one. A DBException from the refresh reaches the outer catch.
						bean.update(userContextBean.getUser().getUsername());
					} else {
						// With no bean in the session there is nothing to remove from, so a fresh
						// bean is built for the user and the attempt is reported as failed.
						bean = new ReservationsOwnBean(userContextBean.getUser().getUsername());
						super.setMessage(request, new Message(Message.ERROR_MESSAGE, Message.RESERVATION_REMOVE_NOT_SUCCESFUL));
					}

				} catch (DBException e) {
					super.setErrors(request, 2);
					return mapping.findForward("errors");
				}
			}
			// When the session has no context bean, bean is still null here, so this sets the
			// attribute to null and thereby removes it.
			request.getSession().setAttribute("reservationsOwnBean", bean);
		} else {
			super.setMessage(request, new Message(Message.ERROR_MESSAGE, Message.RESERVATION_REMOVE_NOT_SUCCESFUL));
		}

		return mapping.findForward("success");
	}

}
