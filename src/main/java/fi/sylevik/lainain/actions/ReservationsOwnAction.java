package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.beans.ReservationsOwnBean;
import fi.sylevik.lainain.beans.UserContextBean;
import fi.sylevik.lainain.exceptions.DBException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * A class for handling the personal reservations view requests.
 * 
 */
public class ReservationsOwnAction extends BaseAction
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
        // Check if the logged in user has the required privileges for
        // entry.
        if(!super.isLoggedInUserMainAdmin(request)
           && !super.isLoggedInUserSecondaryAdmin(request)
           && !super.isLoggedInUserLoaner(request))
        {
            // An illegal access attempt.
            super.setErrors (request, 1);

            // Handle errors using a dedicated page.
            return (mapping.findForward ("errors"));
        }

        // Update the location path control bean to reflect it.
        super.updateCurrentLocation (request, UserContextBean.RESERVATIONS, UserContextBean.RESERVATIONS_OWN, UserContextBean.RESERVATIONS_OWN);

        // The personal reservations are only available for a known user.
        if (request.getSession().getAttribute ("userContextBean") != null)
        {
            // Without a user context nothing is stored, yet the success view is still returned
            // with whatever personal bean the session already holds.
            UserContextBean userContext = (UserContextBean)
                request.getSession().getAttribute ("userContextBean");

            // Retrieve or create a new ReservationsOwnBean for the
            // personal reservations view.
            ReservationsOwnBean bean = null;

            try
            {
                // A bean kept from earlier in the session is reloaded for the current user's
                // username on every visit. It therefore never shows another user's reservations
                // from a previous login in the same session.
                if(request.getSession().getAttribute("reservationsOwnBean") != null)
                {
                    bean = ((ReservationsOwnBean)
                            request.getSession().getAttribute("reservationsOwnBean"));

                    bean.update (userContext.getUser().getUsername());
                }
                else
                    bean = new ReservationsOwnBean
                        (userContext.getUser().getUsername());
            }
            catch (DBException exception)
            {
                // An unexpected database error occured, forward to a dedicated
                // error handling page.
                super.setErrors (request, 2);

                // On a database error the session attribute keeps its previous value and is not
                // replaced.
                return (mapping.findForward ("errors"));
            }

            // Store the modified bean to the session scope.
            request.getSession().setAttribute ("reservationsOwnBean", bean);
        }

        // Return a success mapping.
        return (mapping.findForward ("success"));
    }
}
