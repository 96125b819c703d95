package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.Message;
import fi.sylevik.lainain.beans.UserContextBean;
import fi.sylevik.lainain.beans.UserGroupAddModifyBean;
import fi.sylevik.lainain.beans.UserGroupsBean;
import fi.sylevik.lainain.exceptions.DBException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * A class for handling the record add page requests resulting from
 * the corresponding user group addition page.
 * 
 */
public class UserGroupAddExecuteAction extends BaseAction 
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
        // Check if user clicked cancel.
        if (isCancelled (request))
            return (cancelled (mapping, form, request, response));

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
        super.updateCurrentLocation (request, UserContextBean.ADMINISTRATION, UserContextBean.USERGROUPS, UserContextBean.USERGROUPS);

        // Retrieve the ActionForm bean associated with the class.
        UserGroupAddModifyBean bean = (UserGroupAddModifyBean) form;

        // A failed store is only reported as a message and does not stop the request. The user
        // groups list below is still refreshed and the success view is returned.
        try
        {
            // Store the user group from the ActionForm bean attributes.
            bean.store();

            // Tag record add as successful.
            super.setMessage (request, new Message (Message.SUCCESS_MESSAGE, Message.USERGROUP_ADD_SUCCESFUL));
        }
        catch (DBException exception)
        {
            // A database error occured, report it.
            super.setMessage (request, new Message (Message.ERROR_MESSAGE, Message.USERGROUP_ADD_NOT_SUCCESFUL));
        }

        // Retrieve or create the user groups bean.
        UserGroupsBean userGroupsBean = null;

        // The list is refreshed after the store so that it includes the new group. Unlike a failed
        // store, a failure here goes to the errors page.
        try
        {
            if (request.getSession().getAttribute ("userGroupsBean") != null)
            {
                userGroupsBean = (UserGroupsBean)
                    request.getSession().getAttribute ("userGroupsBean");

                // The bean already in the session is reloaded in place rather than replaced.
                userGroupsBean.update();
            }
            else
                userGroupsBean = new UserGroupsBean();
        }
        catch (DBException exception)
        {
            // An unexpected database error occured, forward to a dedicated
            // error handling page.
            super.setErrors (request, 2);

            // On this path the form is not reset and the session list keeps its previous state.
            return (mapping.findForward ("errors"));
        }

        // Store the modified bean to the session scope.
        request.getSession().setAttribute ("userGroupsBean", userGroupsBean);

        // Reset the form back to default.
        bean.reset (mapping, request);

        // Return a success mapping.
        return (mapping.findForward ("success"));
    }

    /**
     * The method for executing the action when the user clicked cancel, return a
     * cancel message.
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
    public ActionForward cancelled(ActionMapping mapping, ActionForm form,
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

        // Reset the form back to default.
        ((UserGroupAddModifyBean) form).reset (mapping, request);
        
        // Return a cancel message constructed based on the action.
        return (mapping.findForward ("cancel"));
    }
}
