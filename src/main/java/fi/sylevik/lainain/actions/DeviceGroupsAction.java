package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.beans.DeviceGroupsBean;
import fi.sylevik.lainain.beans.UserContextBean;
import fi.sylevik.lainain.exceptions.DBException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * DeviceGroupsAction handles request that brings user
 * to the DeviceGroup-search page.
 */
public class DeviceGroupsAction extends BaseAction {
    
    /**
     * Shows the device group list, reusing the session bean when there is one.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        if(!super.isLoggedInUserMainAdmin(request) && !super.isLoggedInUserSecondaryAdmin(request)) { //check if logged in user is proper admin
            super.setErrors(request, 1);
            return mapping.findForward("errors");
        }
        
        super.updateCurrentLocation(request, UserContextBean.ADMINISTRATION, UserContextBean.DEVICEGROUPS, UserContextBean.DEVICEGROUPS);
        
        DeviceGroupsBean devGroupsBean = null;
        try {
            if(request.getSession().getAttribute("deviceGroupsBean") != null) { //if instance of deviceGroupsBean exists
                devGroupsBean = (DeviceGroupsBean) request.getSession().getAttribute("deviceGroupsBean");
                // An existing bean is reloaded so changes made since it was built appear.
                devGroupsBean.update(); //update to get modified values
            } else { //there is no instance of deviceGroupsBean
                // Built new when none exists yet.
                devGroupsBean = new DeviceGroupsBean();
            }
        } catch(DBException e) {
            // A load failure goes to the error page, and nothing is stored in the session.
            super.setErrors(request, 2);
            return mapping.findForward("errors");
        }
        
        // Stored again so later group actions find it under this name.
        request.getSession().setAttribute("deviceGroupsBean", devGroupsBean); //store bean in the session
        
        return mapping.findForward("success");
    }
}
