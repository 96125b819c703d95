/*
 * Removes the device group named by the selectedDeviceGroup parameter from the list held in the
 * session's deviceGroupsBean, and reports the outcome as a message before forwarding to success.
 * Lookup and removal failures only change the message, while a DBException from refreshing or
 * creating the list leads to error code 2 and the errors forward. The refreshed or new bean is put
 * back in the session so the group page shows the current list.
 */
package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.DeviceGroup;
import fi.sylevik.lainain.Message;
import fi.sylevik.lainain.beans.DeviceGroupsBean;
import fi.sylevik.lainain.beans.UserContextBean;
import fi.sylevik.lainain.exceptions.DBException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * DeviceGroupRemoveAction handles request that removes a DeviceGroup.
 */
public class DeviceGroupRemoveAction extends BaseAction {
    
    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        if(!super.isLoggedInUserMainAdmin(request) && !super.isLoggedInUserSecondaryAdmin(request)) { //check if logged in user is proper admin
            super.setErrors(request, 1);
            return mapping.findForward("errors");
        }
        
        super.updateCurrentLocation(request, UserContextBean.ADMINISTRATION, UserContextBean.DEVICEGROUPS, UserContextBean.DEVICEGROUPS);
        
        if(request.getParameter("selectedDeviceGroup") != null) {
            int devicegroupID = new Integer(request.getParameter("selectedDeviceGroup")); //get the selected ID
            DeviceGroupsBean devGroupsBean = null;
            try {
                if(request.getSession().getAttribute("deviceGroupsBean") != null) { //if instance of deviceGroupsBean exists
                    devGroupsBean = (DeviceGroupsBean) request.getSession().getAttribute("deviceGroupsBean");
                    // The inner handler covers only lookup and removal, so a failed removal still
                    // reaches update() below and the list is refreshed.
                    try {
                        DeviceGroup devicegroupToRemove = devGroupsBean.getDeviceGroup(devicegroupID); //get the selected devicegroup to be removed
                        if(devicegroupToRemove != null) { //if there's such a devicegroup
                            devGroupsBean.removeDeviceGroup(devicegroupToRemove);
                            super.setMessage(request, new Message(Message.SUCCESS_MESSAGE, Message.DEVICEGROUP_REMOVE_SUCCESFUL));
                        } else {
                            super.setMessage(request, new Message(Message.ERROR_MESSAGE, Message.DEVICEGROUP_REMOVE_NOT_SUCCESFUL));
                        }
                    } catch (DBException e) {
                        super.setMessage(request, new Message(Message.ERROR_MESSAGE, Message.DEVICEGROUP_REMOVE_NOT_SUCCESFUL));
                    }
                    
                    devGroupsBean.update(); //update to get modified values
                } else { //there is no instance of deviceGroupsBean
                    devGroupsBean = new DeviceGroupsBean();
                    
                    super.setMessage(request, new Message(Message.ERROR_MESSAGE, Message.DEVICEGROUP_REMOVE_NOT_SUCCESFUL));
                }
            } catch(DBException e) {
                super.setErrors(request, 2);
                return mapping.findForward("errors");
            }
            request.getSession().setAttribute("deviceGroupsBean", devGroupsBean); //store bean in the session
        } else {
            super.setMessage(request, new Message(Message.ERROR_MESSAGE, Message.DEVICEGROUP_REMOVE_NOT_SUCCESFUL));
        }
        
        return mapping.findForward("success");
    }
}
