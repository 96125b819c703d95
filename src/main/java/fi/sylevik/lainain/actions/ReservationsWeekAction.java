package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.Device;
import fi.sylevik.lainain.beans.ReservationsBean;
import fi.sylevik.lainain.beans.UserContextBean;
import fi.sylevik.lainain.exceptions.DBException;

import java.util.GregorianCalendar;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * A class for handling the week reservations view requests.
 * 
 */
public class ReservationsWeekAction extends BaseAction
{
    /**
     * The main thread for executing the action.
     * 
     * @param mapping
     *            The <code>ActionMapping</code> from the request.
     * @param form
     *            The <code>ActionForm</code> from the request.
     * @param request
     *            The <code>HttpServletRequest</code> from the request.
     * @param response
     *            The <code>HttpServletResponse</code> from the request.
     * @exception Exception
     *            If anything goes wrong.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception
    {
        // As this is a menu action, it can always be executed.
        //
        // Update the location path control bean to reflect it.
        super.updateCurrentLocation (request, UserContextBean.RESERVATIONS, UserContextBean.RESERVATIONS_MAKE, UserContextBean.RESERVATIONS_WEEK);

        // Retrieve or create the reservations bean.  Also check if it
        // exists and create one based on the old ones.
        ReservationsBean bean = null;

        // Only DBException is caught here. A non-numeric selectedDevice throws
        // NumberFormatException, which leaves execute through its throws clause and does not reach
        // the errors page.
        try
        {
            if (request.getSession().getAttribute ("reservationsBean") != null)
            {
                bean = (ReservationsBean)
                    request.getSession().getAttribute ("reservationsBean");

                // An existing bean reloads the reservations of the device it already holds on
                // every visit. The view therefore shows changes made since the last request even
                // when no new device is selected.
                bean.setReservations (bean.getReservations (bean.getDevice()));
            }
            else
                bean = new ReservationsBean();

            // Set the logged in user as the reserver.
            if (request.getSession().getAttribute ("userContextBean") != null)
            {
                // The reserver is refreshed from the session on each request. Without a user
                // context the bean keeps whatever reserver it already had.
                bean.setReserver (((UserContextBean)
                                   request.getSession().getAttribute
                                   ("userContextBean")).getUser());
            }

            // Is there a device parameter in the request.  If so, then update
            // the device and its reservations calendar.
            if (request.getParameter ("selectedDevice") != null)
            {
                int deviceId = new Integer
                    (request.getParameter ("selectedDevice")).intValue();
                
                // Retrieve a device object based on the identification
                // number.
                Device device = bean.getDevice (deviceId);
                
                // The device is stored before its reservations are loaded, so the refresh at the
                // top of later requests works on this device.
                bean.setDevice (device);
                bean.setReservations (bean.getReservations (device));
            }
        }
        catch (DBException exception)
        {
            // An unexpected database error occured, forward to a dedicated
            // error handling page.
            super.setErrors (request, 2);

            // The bean is not written back here, so the session attribute stays as it was before
            // this request.
            return (mapping.findForward ("errors"));
        }

        // Was the year selected.
        if (request.getParameter ("selectedYear") != null)
        {
            // The date fields are applied in the order year, month, week, day, each on the
            // calendar left by the previous step. A later selection wins where the fields overlap.
            GregorianCalendar calendar = bean.getSelectedDateTime();
            
            calendar.set (GregorianCalendar.YEAR,
                          new Integer (request.getParameter
                                       ("selectedYear")).intValue());

            bean.setSelectedDateTime (calendar);
        }

        // Was the month selected.
        if (request.getParameter ("selectedMonth") != null)
        {
            GregorianCalendar calendar = bean.getSelectedDateTime();

            int selected =
                new Integer (request.getParameter ("selectedMonth"));

            // GregorianCalendar is lenient by default, so a day missing from the selected month
            // rolls forward. For example, 31 January 2007 with month 1 resolves to 3 March.
            calendar.set (GregorianCalendar.MONTH, selected);
            bean.setSelectedDateTime (calendar);

            // Java months are 0 based.
            if (selected != bean.getSelectedDateTime()
                .get (GregorianCalendar.MONTH))
            {
                // Setting the month again on a date already resolved to 3 March gives 3 February.
                // This keeps the selected month at the cost of the day.
                calendar.set (GregorianCalendar.MONTH, selected);

                bean.setSelectedDateTime (calendar);
            }
        }

        // Was the week selected.
        if (request.getParameter ("selectedWeek") != null)
        {
            GregorianCalendar calendar = bean.getSelectedDateTime();

            // Week numbers depend on the calendar's first day of week and its minimal days in the
            // first week, both taken from its locale.
            calendar.set (GregorianCalendar.WEEK_OF_YEAR,
                          new Integer (request.getParameter
                                       ("selectedWeek")).intValue());

            bean.setSelectedDateTime (calendar);
        }

        // Was the day selected.
        if (request.getParameter ("selectedDay") != null)
        {
            GregorianCalendar calendar = bean.getSelectedDateTime();

            // A day outside the month rolls over leniently, so day 32 in January becomes 1
            // February.
            calendar.set (GregorianCalendar.DAY_OF_MONTH,
                          new Integer (request.getParameter
                                       ("selectedDay")).intValue());

            bean.setSelectedDateTime (calendar);
        }

        // Retrieve adjusted time frame defaults if they have changed.
        if (request.getParameter ("beginDate") != null)
            bean.setBeginDate (request.getParameter ("beginDate"));
        // Each time frame field is replaced only when its own parameter is present. Absent ones
        // keep their session values, and the strings are stored exactly as sent.
        if (request.getParameter ("endDate") != null)
            bean.setEndDate (request.getParameter ("endDate"));
        if (request.getParameter ("beginTime") != null)
            bean.setBeginTime (request.getParameter ("beginTime"));
        if (request.getParameter ("endTime") != null)
            bean.setEndTime (request.getParameter ("endTime"));

        // Is there a selection listing parameter in the request.
        if (request.getParameter ("selectedLevel") != null)
        {
            // The forward follows the requested level, not the action that received it. This week
            // action with level 2 shows the day view, and without a level it stays on the week
            // view.
            int selectedLevel =
                new Integer (request.getParameter ("selectedLevel")).intValue();
            
            bean.setSelectedLevel (selectedLevel);

            // Store the modified bean to the session scope.
            request.getSession().setAttribute ("reservationsBean", bean);

            // Depending on the selected integer return the
            // corresponding forward.
            if (selectedLevel == ReservationsBean.MONTH_LEVEL)
                return (mapping.findForward ("month_level"));
            else if (selectedLevel == ReservationsBean.WEEK_LEVEL)
                return (mapping.findForward ("week_level"));
            else if (selectedLevel == ReservationsBean.DAY_LEVEL)
                return (mapping.findForward ("day_level"));
            else
                // Should not reach this, forward to week view by default.
                return (mapping.findForward ("week_level"));
        }

        // Store the modified bean to the session scope.
        request.getSession().setAttribute ("reservationsBean", bean);

        // Return a success mapping.
        return (mapping.findForward ("week_level"));
    }
}
