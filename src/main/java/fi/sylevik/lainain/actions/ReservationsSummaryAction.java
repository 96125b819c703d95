package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.beans.ReservationsSummaryBean;
import fi.sylevik.lainain.beans.UserContextBean;
import fi.sylevik.lainain.exceptions.DBException;

import java.util.GregorianCalendar;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * A class for handling the reservations summary view requests.
 * 
 */
public class ReservationsSummaryAction extends BaseAction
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
        super.updateCurrentLocation (request, UserContextBean.RESERVATIONS, UserContextBean.RESERVATIONS_SUMMARY, UserContextBean.RESERVATIONS_SUMMARY);
        
        // Retrieve the ActionForm bean associated with the class.
        ReservationsSummaryBean bean = (ReservationsSummaryBean) form;

        // On a first visit the form Struts supplied is dropped and a new bean is stored in its
        // place. Its visited flag makes later requests that receive this bean take the update
        // branch.
        try
        {
            // Initialize from the ActionForm bean attributes if it has been
            // visited before.
            if (bean.isAlreadyVisited())
            {
                // Prepare the selected device groups before an update
                // as they are initialized for all device groups by
                // default.
                bean.restoreSelectedDeviceGroups();
                // The update runs only after the selected device groups are restored, so the
                // reload does not reset them to all device groups.
                bean.update();
            }
            else
            {
                // This is the first time the bean is created.
                bean = new ReservationsSummaryBean();

                // Tag that the bean has been visited.
                bean.setAlreadyVisited (true);
            }
        }
        catch (DBException exception)
        {
            // An unexpected database error occured, forward to a dedicated
            // error handling page.
            super.setErrors (request, 2);

            // Nothing is stored on a database error, so the session attribute keeps its previous
            // bean.
            return (mapping.findForward ("errors"));
        }

        // Was the year selected.
        if (request.getParameter ("selectedYear") != null)
        {
            // Only year and month apply here. The summary takes no week or day selection, and the
            // year is applied before the month.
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

            // GregorianCalendar is lenient by default, so 31 January 2007 with month 1 resolves to
            // 3 March.
            calendar.set (GregorianCalendar.MONTH, selected);
            bean.setSelectedDateTime (calendar);

            // Java months are 0 based.
            if (selected != bean.getSelectedDateTime()
                .get (GregorianCalendar.MONTH))
            {
                // Setting the month again on a date already resolved to 3 March gives 3 February,
                // so the selected month is kept.
                calendar.set (GregorianCalendar.MONTH, selected);

                bean.setSelectedDateTime (calendar);
            }
        }

        // Store the modified bean to the session scope.
        request.getSession().setAttribute ("reservationsSummaryBean", bean);

        // Return a success mapping.
        return (mapping.findForward ("success"));
    }
}
