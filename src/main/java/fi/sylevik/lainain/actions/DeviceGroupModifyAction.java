/*
 * Fills the device-group form for editing. After the admin check it builds a
 * DeviceGroupAddModifyBean in modify mode, and when the request names a group that the session's
 * deviceGroupsBean can find, it copies that group's ID, name and description into it. The bean is
 * then stored in the session under deviceGroupAddModifyBean and the request forwards to success; a
 * DBException instead leads to error code 2.
 */
package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.DeviceGroup;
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
 * DeviceGroupModifyAction handles request that brings user 
 * to the modify DeviceGroup-page.
 */
public class DeviceGroupModifyAction extends BaseAction {
    
    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        if(!super.isLoggedInUserMainAdmin(request) && !super.isLoggedInUserSecondaryAdmin(request)) { //check if logged in user is proper admin
            super.setErrors(request, 1);
            return mapping.findForward("errors");
        }
        
        super.updateCurrentLocation(request, UserContextBean.ADMINISTRATION, UserContextBean.DEVICEGROUPS, UserContextBean.DEVICEGROUP_MODIFY);
        
        try {
            DeviceGroupAddModifyBean bean = new DeviceGroupAddModifyBean();
            bean.setModify(true);
            // A missing parameter, a missing deviceGroupsBean or an unknown ID each still forward
            // to success, with an empty form in modify mode.
            if(request.getParameter("selectedDeviceGroup") != null) {
                // The parameter is parsed and unboxed to int; a non-numeric value throws
                // NumberFormatException, which the DBException handler below does not catch.
                int devicegroupID = new Integer(request.getParameter("selectedDeviceGroup")); //get the selected ID
                if(request.getSession().getAttribute("deviceGroupsBean") != null) { //if instance of deviceGroupsBean exists
                    DeviceGroup deviceGroup = ((DeviceGroupsBean) request.getSession().getAttribute("deviceGroupsBean")).getDeviceGroup(devicegroupID); //get the selected devicegroup
                    if (deviceGroup != null) {
                        bean.setDeviceGroupID(deviceGroup.getDeviceGroupID()); //pass information for proper form
                        bean.setName(deviceGroup.getName());
                        bean.setDescription(deviceGroup.getDescription());
                    }
                }
            }
            request.getSession().setAttribute("deviceGroupAddModifyBean", bean);
            return mapping.findForward("success");
        } catch(DBException e) {
            super.setErrors(request, 2);
            return mapping.findForward("errors");
        }
    }
}
