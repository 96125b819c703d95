package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.Message;
import fi.sylevik.lainain.beans.DeviceGroupAddModifyBean;
import fi.sylevik.lainain.beans.DeviceGroupsBean;
import fi.sylevik.lainain.beans.UserContextBean;
import fi.sylevik.lainain.exceptions.DBException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * DeviceGroupModifyExecuteAction handles request that executes the
 * modify for DeviceGroup.
 */
public class DeviceGroupModifyExecuteAction extends BaseAction {
    
    /**
     * Stores the edited group, then refreshes the session deviceGroupsBean so the list shows the
     * new values.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
        HttpServletResponse response) throws Exception {
        
        // Cancel is checked before the admin check. cancelled() repeats that check itself.
        if (isCancelled(request)) { //if user has pushed cancel-button
            return cancelled(mapping, form, request, response); //pass cancelling to proper method
        }
        if(!super.isLoggedInUserMainAdmin(request) && !super.isLoggedInUserSecondaryAdmin(request)) { //check if logged in user is proper admin
            super.setErrors(request, 1);
            return mapping.findForward("errors");
        }
        
        super.updateCurrentLocation(request, UserContextBean.ADMINISTRATION, UserContextBean.DEVICEGROUPS, UserContextBean.DEVICEGROUPS);
        
        DeviceGroupAddModifyBean bean = (DeviceGroupAddModifyBean) form; //cast form
        
        try {
            // A DB failure here only changes the message. The list refresh and the success forward
            // still follow.
            bean.store(); //store the DB-info
            
            super.setMessage(request, new Message(Message.SUCCESS_MESSAGE, Message.DEVICEGROUP_MODIFY_SUCCESFUL));
        } catch(DBException e) { //catch db-exception
            super.setMessage(request, new Message(Message.ERROR_MESSAGE, Message.DEVICEGROUP_MODIFY_NOT_SUCCESFUL));
        }
        
        DeviceGroupsBean devGroupsBean = null;
        try {
            // An existing list bean is reloaded. If none exists, a new one is built instead.
            if(request.getSession().getAttribute("deviceGroupsBean") != null) { //if instance of deviceGroupsBean exists
                devGroupsBean = (DeviceGroupsBean) request.getSession().getAttribute("deviceGroupsBean");
                
                devGroupsBean.update(); //update to get modified values
            } else { //there is no instance of deviceGroupsBean
                devGroupsBean = new DeviceGroupsBean();
            }
        } catch(DBException e) {
            // A failure while loading the list goes to the error page, and no bean is stored.
            super.setErrors(request, 2);
            return mapping.findForward("errors");
        }
        request.getSession().setAttribute("deviceGroupsBean", devGroupsBean); //store bean in the session
        
        // Cleared after the store so the next use of the shared form starts empty.
        bean.reset(mapping, request);
        
        return mapping.findForward("success");
    }
    
    /**
     * Clears the form and leaves without storing. Non-admins still get the error page.
     */
    public ActionForward cancelled(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        if(!super.isLoggedInUserMainAdmin(request) && !super.isLoggedInUserSecondaryAdmin(request)) { //check if logged in user is proper admin
            super.setErrors(request, 1);
            return mapping.findForward("errors");
        }
        
        DeviceGroupAddModifyBean bean = (DeviceGroupAddModifyBean) form;
        bean.reset(mapping, request);
        
        return mapping.findForward("cancel");
    }
}
