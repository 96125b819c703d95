/*
 * Fills the device form for editing. After the admin check it builds a DeviceAddModifyBean in
 * modify mode, and when the selectedDevice parameter names a device held by the session's
 * devicesBean, it copies that device's fields into the form's string properties. Group references
 * become ID strings, with marker constants when a device has no group, and the acquisition date
 * becomes day.month.year text. The bean is stored in the session under deviceAddModifyBean and the
 * request forwards to success; a DBException leads to error code 2.
 */
package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.Device;
import fi.sylevik.lainain.beans.DeviceAddModifyBean;
import fi.sylevik.lainain.beans.DevicesBean;
import fi.sylevik.lainain.beans.UserContextBean;
import fi.sylevik.lainain.exceptions.DBException;

import java.util.GregorianCalendar;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * DeviceModifyAction handles request that brings user
 * to the modify Device-page.
 */
public class DeviceModifyAction extends BaseAction {
    
    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        if(!super.isLoggedInUserMainAdmin(request) && !super.isLoggedInUserSecondaryAdmin(request)) { //check if logged in user is proper admin
            super.setErrors(request, 1);
            return mapping.findForward("errors");
        }
        
        super.updateCurrentLocation(request, UserContextBean.ADMINISTRATION, UserContextBean.DEVICES_ADMIN, UserContextBean.DEVICE_MODIFY);
        
        try {
            DeviceAddModifyBean bean = new DeviceAddModifyBean();
            bean.setModify(true);
            if(request.getParameter("selectedDevice") != null) {
                // A non-numeric parameter throws NumberFormatException here, which the DBException
                // handler does not catch.
                int deviceID = new Integer(request.getParameter("selectedDevice")); //get the selected ID
                if(request.getSession().getAttribute("devicesBean") != null) { //if instance of devicesBean exists
                    Device device = ((DevicesBean) request.getSession().getAttribute("devicesBean")).getDevice(deviceID); //get the selected device
                    if (device != null) {
                        bean.setDeviceID(device.getDeviceID()); //pass information for proper form
                        // A device with no device group is shown with the OTHER_DEVICE_GROUP
                        // choice and an empty other-group field.
                        if(device.getDeviceGroup() != null) {
                            bean.setSelectedDeviceGroup(String.valueOf(device.getDeviceGroup().getDeviceGroupID()));
                        } else {
                            bean.setSelectedDeviceGroup(String.valueOf(DeviceAddModifyBean.OTHER_DEVICE_GROUP));
                            bean.setOtherDeviceGroup("");
                        }
                        bean.setName(device.getName());
                        bean.setPicturePath(device.getPicturePath());
                        bean.setInventaryList(device.getInventaryList());
                        bean.setAdditionalInformation(device.getAdditionalInformation());
                        bean.setInstructions(device.getInstructions());
                        bean.setDescription(device.getDescription());
                        // Without an acquisition date the form field keeps the bean's default
                        // value.
                        if(device.getAcquisitionDate() != null) {
                            GregorianCalendar date = device.getAcquisitionDate();
                            String day = String.valueOf(date.get(GregorianCalendar.DATE));
                            // Calendar months are zero-based, hence the +1; no padding is added,
                            // so day 5 with month index 2 gives "5.3." followed by the year.
                            String month = String.valueOf(date.get(GregorianCalendar.MONTH) + 1);
                            String year = String.valueOf(date.get(GregorianCalendar.YEAR));
                            bean.setAcquisitionDate(day + "." + month + "." + year);
                        }
                        // A device without a user group gets ALL_USER_GROUPS.
                        if(device.getUserGroup() != null) {
                            bean.setSelectedUserGroup(String.valueOf(device.getUserGroup().getUserGroupID()));
                        } else {
                            bean.setSelectedUserGroup(String.valueOf(DeviceAddModifyBean.ALL_USER_GROUPS));
                        }
                    }
                }
            }
            // The bean is stored even when no device was found, so the page then opens an empty
            // form in modify mode.
            request.getSession().setAttribute("deviceAddModifyBean", bean);
            return mapping.findForward("success");
        } catch(DBException e) {
            super.setErrors(request, 2);
            return mapping.findForward("errors");
        }
    }

}
