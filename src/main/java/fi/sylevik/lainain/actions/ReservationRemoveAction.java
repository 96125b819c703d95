/*
 * Lets a main or secondary admin remove a reservation by the ID in the selectedReservation
 * parameter, using the reservations bean held in the session. It then reloads that bean and copies
 * any beginDate, endDate, beginTime and endTime request parameters onto it. Removal problems only
 * set an error message. A DBException during the reload or while creating the bean sends the user
 * to the errors forward.
 */
package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.Message;
import fi.sylevik.lainain.Reservation;
import fi.sylevik.lainain.beans.ReservationsBean;
import fi.sylevik.lainain.beans.UserContextBean;
import fi.sylevik.lainain.exceptions.DBException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Handles the removal of reservations by administrators.
 * 
 */
public class ReservationRemoveAction extends BaseAction {

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

		// If the user is not an administrator.
		if (!super.isLoggedInUserMainAdmin(request) && !super.isLoggedInUserSecondaryAdmin(request)) {
			super.setErrors(request, 1);
			return mapping.findForward("errors");
		}

		// The location recorded is the reservations day view, whichever view level the bean was
		// on.
		super.updateCurrentLocation(request, UserContextBean.RESERVATIONS, UserContextBean.RESERVATIONS_MAKE, UserContextBean.RESERVATIONS_DAY);

		if (request.getParameter("selectedReservation") != null) {
			// The Integer constructor throws NumberFormatException for a non-numeric value, and
			// this method does not catch it.
			int reservationID = new Integer(request.getParameter("selectedReservation")).intValue();

			Reservation deletedReservation = null;
			ReservationsBean bean = null;

			try {
				if (request.getSession().getAttribute("reservationsBean") != null) {
					bean = (ReservationsBean) request.getSession().getAttribute("reservationsBean");

					try {
						deletedReservation = bean.getReservation(reservationID);

						// A null result from getReservation is reported as a failed removal, and
						// nothing is removed.
						if (deletedReservation != null) {
							bean.removeReservation(deletedReservation);
							super.setMessage(request, new Message(Message.SUCCESS_MESSAGE, Message.RESERVATION_REMOVE_SUCCESFUL));
						} else {
							super.setMessage(request, new Message(Message.ERROR_MESSAGE, Message.RESERVATION_REMOVE_NOT_SUCCESFUL));
						}
					} catch (DBException e) {
						super.setMessage(request, new Message(Message.ERROR_MESSAGE, Message.RESERVATION_REMOVE_NOT_SUCCESFUL));
					}
					// The reload runs whatever the removal outcome. A DBException from it goes to
					// the outer catch and the errors forward.
					bean.update();
				} else {
					// Without a session bean a new one is created and the removal is reported as
					// failed. Its constructor can throw DBException as well.
					bean = new ReservationsBean();
					super.setMessage(request, new Message(Message.ERROR_MESSAGE, Message.RESERVATION_REMOVE_NOT_SUCCESFUL));
				}

			} catch (DBException e) {
				super.setErrors(request, 2);
				return mapping.findForward("errors");
			}

			// The date and time parameters are applied after the reload. Each is copied only when
			// present, so an absent parameter leaves the bean's own value.
			if (request.getParameter("beginDate") != null) {
				bean.setBeginDate(request.getParameter("beginDate"));
			}

			if (request.getParameter("endDate") != null) {
				bean.setEndDate(request.getParameter("endDate"));
			}

			if (request.getParameter("beginTime") != null) {
				bean.setBeginTime(request.getParameter("beginTime"));
			}

			if (request.getParameter("endTime") != null) {
				bean.setEndTime(request.getParameter("endTime"));
			}

			// The bean, new or reloaded, is stored back under the key the reservation pages read.
			request.getSession().setAttribute("reservationsBean", bean);
		} else {
			super.setMessage(request, new Message(Message.ERROR_MESSAGE, Message.RESERVATION_REMOVE_NOT_SUCCESFUL));
		}

		return mapping.findForward("success");
	}

}
