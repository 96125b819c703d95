/*
 * Opens the add-device-group page for main or secondary administrators: it records the location,
 * puts a fresh DeviceGroupAddModifyBean in add mode in the session under deviceGroupAddModifyBean,
 * and forwards to success, while other users get error code 1 and the errors forward.
 */
package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.beans.DeviceGroupAddModifyBean;
import fi.sylevik.lainain.beans.UserContextBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * DeviceGroupAddAction handles request that brings user
 * to the add DeviceGroup-page.
 */
public class DeviceGroupAddAction extends BaseAction {
    
    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        if(!super.isLoggedInUserMainAdmin(request) && !super.isLoggedInUserSecondaryAdmin(request)) { //check if logged in user is proper admin
            super.setErrors(request, 1);
            return mapping.findForward("errors");
        }
        
        super.updateCurrentLocation(request, UserContextBean.ADMINISTRATION, UserContextBean.DEVICEGROUPS, UserContextBean.DEVICEGROUP_ADD); 
        
        DeviceGroupAddModifyBean bean = new DeviceGroupAddModifyBean();
        // Add mode is set explicitly because the same bean class also serves the modify page,
        // where DeviceGroupModifyAction sets it to true.
        bean.setModify(false);
        request.getSession().setAttribute("deviceGroupAddModifyBean", bean); //store the bean in the session
        
        return mapping.findForward("success");
    }
}
