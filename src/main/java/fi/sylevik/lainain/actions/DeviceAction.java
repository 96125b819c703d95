/*
 * Shows a device page with no rights check. When selectedDevice is given, it loads that device by
 * numeric ID into a new DeviceBean under "deviceBean"; a DBException gives code 2.
 */
package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.beans.DeviceBean;
import fi.sylevik.lainain.beans.UserContextBean;
import fi.sylevik.lainain.exceptions.DBException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;


public class DeviceAction extends BaseAction {

	public ActionForward execute(
			
            ActionMapping mapping,
            
            ActionForm form,
            
            HttpServletRequest request,
            
            HttpServletResponse response)
            
            throws Exception {
			
			super.updateCurrentLocation(	request,
											UserContextBean.DEVICES, 
											UserContextBean.NONE, 
											UserContextBean.DEVICE);
			
			try {
				
			
				// Without the parameter no bean is written, so any earlier "deviceBean" in the
				// session stays.
				if(request.getParameter("selectedDevice") != null){
					
					DeviceBean deviceBean = new DeviceBean();
					
					// The bean looks up the device with getDevice and then keeps it via setDevice;
					// "12" parses to 12. A non-numeric value throws NumberFormatException, which
					// the DBException catch doesn't handle.
					deviceBean.setDevice(
							(deviceBean.getDevice(
												new Integer(
															request.getParameter("selectedDevice"))
															.intValue())));
					
					request.getSession().setAttribute("deviceBean", deviceBean);
				}

			}
			catch (DBException e){
			
				super.setErrors(request, 2);
				
				return mapping.findForward("errors");
			}
			
			return mapping.findForward("success");
					
		} 
}
