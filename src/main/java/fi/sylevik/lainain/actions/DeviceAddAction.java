/*
 * Prepares an empty device form for an administrator. After the admin check it records the current
 * location and creates an add-mode DeviceAddModifyBean. It preselects the device group chosen in
 * the session's devicesBean when there is one, then stores the bean in the session under
 * deviceAddModifyBean and forwards to success.
 */
package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.beans.DeviceAddModifyBean;
import fi.sylevik.lainain.beans.DevicesBean;
import fi.sylevik.lainain.beans.UserContextBean;
import fi.sylevik.lainain.exceptions.DBException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * DeviceAddAction handles request to init
 * adding a Device.
 */
public class DeviceAddAction extends BaseAction {
    
    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        // Either admin role is enough; any other user gets error code 1 and the errors forward
        // before the location is touched.
        if(!super.isLoggedInUserMainAdmin(request) && !super.isLoggedInUserSecondaryAdmin(request)) { //check if logged in user is proper admin
            super.setErrors(request, 1);
            return mapping.findForward("errors");
        }
        
        super.updateCurrentLocation(request, UserContextBean.ADMINISTRATION, UserContextBean.DEVICES_ADMIN, UserContextBean.DEVICE_ADD);
        
        try {
            DeviceAddModifyBean bean = new DeviceAddModifyBean();
            bean.setModify(false);
            // Without a devicesBean in the session the group keeps the bean's default; with one,
            // its selected group ID is turned into a string, so 7 becomes "7".
            if(request.getSession().getAttribute("devicesBean") != null) {
                bean.setSelectedDeviceGroup(String.valueOf(((DevicesBean) request.getSession().getAttribute("devicesBean")).getSelectedDeviceGroupID())); //pass info of the selected devicegroup
            }
            request.getSession().setAttribute("deviceAddModifyBean", bean); //store bean in the session

            return mapping.findForward("success");
        } catch(DBException e) {
            super.setErrors(request, 2);
            return mapping.findForward("errors");
        }
    }
}
