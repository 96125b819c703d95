package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.Message;
import fi.sylevik.lainain.beans.UserContextBean;
import fi.sylevik.lainain.beans.UserGroupMembersBean;
import fi.sylevik.lainain.exceptions.DBException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * A class for handling user group member additions.
 * 
 */
public class UserGroupMemberAddAction extends BaseAction 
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
           && !super.isLoggedInUserSecondaryAdmin(request))
        {
            // An illegal access attempt.
            super.setErrors (request, 1);

            // Handle errors using a dedicated page.
            return (mapping.findForward ("errors"));
        }

        // Update the location path control bean to reflect it.
        super.updateCurrentLocation (request, UserContextBean.ADMINISTRATION, UserContextBean.USERGROUPS, UserContextBean.USERGROUP_MEMBERS);

        // Add a loaner to the user group.
        if (request.getParameter ("selectedOtherLoaner") != null)
        {
            // An empty value still counts as present and is passed on unchanged.
            String loanerName = request.getParameter ("selectedOtherLoaner");

            UserGroupMembersBean bean = null;

            try
            {
                // An addition is attempted only when a members bean already exists in the session.
                // Otherwise a new bean is created and the addition is reported as failed without
                // any attempt.
                if (request.getSession().getAttribute
                    ("userGroupMembersBean") != null)
                {
                    bean = (UserGroupMembersBean)
                        request.getSession().getAttribute
                            ("userGroupMembersBean");
                    
                    // A failed addition is only reported as a message, so the list is still
                    // refreshed below.
                    try
                    {
                        bean.addLoanerToUserGroup (loanerName);
                        
                        // Report success of the record addition.
                        super.setMessage (request, new Message (Message.SUCCESS_MESSAGE, Message.LOANER_ADD_TO_USERGROUP_SUCCESFUL));
                    }
                    catch (DBException exception)
                    {
                        // A database error occured, report it.
                        super.setMessage (request, new Message (Message.ERROR_MESSAGE, Message.LOANER_ADD_TO_USERGROUP_NOT_SUCCESFUL));
                    }

                    // The list is reloaded whether or not the addition succeeded. A database error
                    // here goes to the errors page instead of being reported as a message.
                    bean.update();
                }
                else
                {
                    bean = new UserGroupMembersBean();

                    // Report failure of the record addition.
                    super.setMessage (request, new Message (Message.ERROR_MESSAGE, Message.LOANER_ADD_TO_USERGROUP_NOT_SUCCESFUL));
                }
            }
            catch (DBException exception)
            {
                // An unexpected database error occured, forward to a dedicated
                // error handling page.
                super.setErrors (request, 2);

                // On this path the session attribute keeps its previous bean.
                return (mapping.findForward ("errors"));
            }
        
            // Store the modified bean to the session scope.
            request.getSession().setAttribute ("userGroupMembersBean", bean);
        }
        else
        {
            // Report failure of the record addition due to missing or
            // erroneous input data.
            super.setMessage (request, new Message (Message.ERROR_MESSAGE, Message.LOANER_ADD_TO_USERGROUP_NOT_SUCCESFUL));
        }

        // Return a success mapping.
        return (mapping.findForward ("success"));
    }
}
