/*
 * Removes the device named by the selectedDevice parameter from the list held in the session's
 * devicesBean, and reports the outcome as a message before forwarding to success. A lookup or
 * removal DBException only turns the message into a failure, while one from refreshing or creating
 * the list leads to error code 2. The refreshed or new bean is put back in the session.
 */
package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.Device;
import fi.sylevik.lainain.Message;
import fi.sylevik.lainain.beans.DevicesBean;
import fi.sylevik.lainain.beans.UserContextBean;
import fi.sylevik.lainain.exceptions.DBException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * DeviceRemoveAction handles request that removes a Device.
 */
public class DeviceRemoveAction extends BaseAction {
    
    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        if(!super.isLoggedInUserMainAdmin(request) && !super.isLoggedInUserSecondaryAdmin(request)) { //check if logged in user is proper admin
            super.setErrors(request, 1);
            return mapping.findForward("errors");
        }
        
        super.updateCurrentLocation(request, UserContextBean.ADMINISTRATION, UserContextBean.DEVICES, UserContextBean.DEVICES);
        
        if(request.getParameter("selectedDevice") != null) {
            int deviceID = new Integer(request.getParameter("selectedDevice")); //get the selected ID
            DevicesBean devicesBean = null;
            try {
                if(request.getSession().getAttribute("devicesBean") != null) { //if instance of devicesBean exists
                    devicesBean = (DevicesBean) request.getSession().getAttribute("devicesBean");
                    // The nested handler keeps a failed removal from skipping update(), so the
                    // list is still refreshed after a failed removal.
                    try {
                        Device deviceToRemove = devicesBean.getDevice(deviceID); //get the selected device to be removed
                        // A null result means the session list has no device with that ID, and
                        // nothing is removed.
                        if(deviceToRemove != null) { //if there's such a device
                            devicesBean.removeDevice(deviceToRemove);
                            super.setMessage(request, new Message(Message.SUCCESS_MESSAGE, Message.DEVICE_REMOVE_SUCCESFUL));
                        } else {
                            super.setMessage(request, new Message(Message.ERROR_MESSAGE, Message.DEVICE_REMOVE_NOT_SUCCESFUL));
                        }
                    } catch (DBException e) {
                        super.setMessage(request, new Message(Message.ERROR_MESSAGE, Message.DEVICE_REMOVE_NOT_SUCCESFUL));
                    }
                    devicesBean.update(); //update to get modified values
                } else { //there is no instance of devicesBean
                    // With no list in the session the ID cannot be resolved, so a new DevicesBean
                    // is stored and the removal is reported as failed.
                    devicesBean = new DevicesBean();
                    super.setMessage(request, new Message(Message.ERROR_MESSAGE, Message.DEVICE_REMOVE_NOT_SUCCESFUL));
                }
            } catch(DBException e) {
                super.setErrors(request, 2);
                return mapping.findForward("errors");
            }
            request.getSession().setAttribute("devicesBean", devicesBean); //store bean in the session
        } else {
            super.setMessage(request, new Message(Message.ERROR_MESSAGE, Message.DEVICE_REMOVE_NOT_SUCCESFUL));
        }
        
        return mapping.findForward("success");
    }
}
