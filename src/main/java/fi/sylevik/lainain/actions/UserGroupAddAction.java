package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.beans.UserContextBean;
import fi.sylevik.lainain.beans.UserGroupAddModifyBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *  A class for handling the user group addition page requests.
 * 
 */
public class UserGroupAddAction extends BaseAction 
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
        super.updateCurrentLocation (request, UserContextBean.ADMINISTRATION, UserContextBean.USERGROUPS, UserContextBean.USERGROUP_ADD);

        // Create and update a UserGroupAddModifyBean.
        UserGroupAddModifyBean bean = new UserGroupAddModifyBean();

        // Refer to a fresh user group.
        bean.setModify (false);

        // Store the modified bean to the session scope.
        request.getSession().setAttribute ("userGroupAddModifyBean", bean);

         // Return a success mapping.
        return (mapping.findForward ("success"));
    }
}
