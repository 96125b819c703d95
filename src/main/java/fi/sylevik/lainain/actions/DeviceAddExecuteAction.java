package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.Message;
import fi.sylevik.lainain.beans.DeviceAddModifyBean;
import fi.sylevik.lainain.beans.DevicesBean;
import fi.sylevik.lainain.beans.UserContextBean;
import fi.sylevik.lainain.exceptions.DBException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * DeviceAddExecuteAction handles request that executes
 * the add process for Device.
 */
public class DeviceAddExecuteAction extends BaseAction {
    
    /**
     * Stores a new device from the submitted form. It then refreshes the session devicesBean so
     * the list shows the result.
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
        
        super.updateCurrentLocation(request, UserContextBean.ADMINISTRATION, UserContextBean.DEVICES_ADMIN, UserContextBean.DEVICES_ADMIN);
        
        DeviceAddModifyBean bean = (DeviceAddModifyBean) form; //cast form
        MessageResources messages = getResources(request); //access messageresources for access to properties
        
        // Picture removal is a separate submit. It returns right after removing, so the rest of
        // the form is not stored and the list is not refreshed.
        if(bean.getRemovePictureSelected().equals("true")) { //if removal of the picture selected
            try {
                bean.removePicture(messages.getMessage("contextPath")); //remove picture
                return mapping.findForward("picture_removed");
            } catch(DBException e) { //catch db-exception
                super.setErrors(request, 2);
                return mapping.findForward("errors");
            }
        }
        
        try {
            // A failed store only sets the failure message. The list is still refreshed and the
            // success forward is still used.
            bean.store(messages.getMessage("contextPath"), messages.getMessage("relativeDeviceImagePath"), messages.getMessage("imagePrefix")); //store the DB-info
            
            super.setMessage(request, new Message(Message.SUCCESS_MESSAGE, Message.DEVICE_ADD_SUCCESFUL));
        } catch(DBException e) { //catch db-exception
            super.setMessage(request, new Message(Message.ERROR_MESSAGE, Message.DEVICE_ADD_NOT_SUCCESFUL));
        }
        
        DevicesBean devicesBean = null;
        try {
            if(request.getSession().getAttribute("devicesBean") != null) { //if instance of devicesBean exists
                devicesBean = (DevicesBean) request.getSession().getAttribute("devicesBean");
                // A selected group of ALL_DEVICES is left as it is. Any other value is replaced by the
                // form's group, so the list opens on the group the device was added to.
                if(devicesBean.getSelectedDeviceGroupID() != DevicesBean.ALL_DEVICES) {
                    devicesBean.setSelectedDeviceGroupID(new Integer(bean.getSelectedDeviceGroup())); //pass info of the selected devicegroup
                }
                devicesBean.update(); //update to get modified values
            } else { //there is no instance of devicesBean
                devicesBean = new DevicesBean();
            }
        } catch(DBException e) {
            // Only a failure while loading the list goes to the error page.
            super.setErrors(request, 2);
            return mapping.findForward("errors");
        }
        request.getSession().setAttribute("devicesBean", devicesBean); //store bean in the session
        
        // The form is cleared last, so the next add starts empty.
        bean.reset(mapping, request);
        
        return mapping.findForward("success");
    }
    
    /**
     * Clears the form and leaves without storing anything. A non-admin still gets the error page.
     */
    public ActionForward cancelled(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        if(!super.isLoggedInUserMainAdmin(request) && !super.isLoggedInUserSecondaryAdmin(request)) { //check if logged in user is proper admin
            super.setErrors(request, 1);
            return mapping.findForward("errors");
        }
        
        DeviceAddModifyBean bean = (DeviceAddModifyBean) form;
        bean.reset(mapping, request);
        
        return mapping.findForward("cancel");
    }
}
