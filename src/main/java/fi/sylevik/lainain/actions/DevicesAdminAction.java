package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.beans.DevicesBean;
import fi.sylevik.lainain.beans.UserContextBean;
import fi.sylevik.lainain.exceptions.DBException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DevicesAdminAction extends BaseAction {
	
	
	public ActionForward execute(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception {
		
		//if the user is not logged in as main or secondary admin
		if(!super.isLoggedInUserMainAdmin(request) &&
		   !super.isLoggedInUserSecondaryAdmin(request)) {
			super.setErrors(request, 1);
			return mapping.findForward("errors");
		}
		
		//update the current location
		super.updateCurrentLocation(
			request, UserContextBean.ADMINISTRATION,
			UserContextBean.DEVICES_ADMIN, UserContextBean.DEVICES_ADMIN
		);
		
		DevicesBean devicesBean = null;
		
		try {
			
			//if we already have the DevicesBean instance in the user session
			if(request.getSession().getAttribute("devicesBean") != null) {
				devicesBean = (DevicesBean)request.getSession().getAttribute("devicesBean");
				
				//if the user has selected another device group from the list
				if(request.getParameter("selectedDeviceGroup") != null){
					
					devicesBean.setSelectedDeviceGroupID(
						new Integer(request.getParameter("selectedDeviceGroup")));
					
				}
				
				//update the beans data
				devicesBean.update();
				
			} else { //the devicesBean is not in the session yet
				devicesBean = new DevicesBean();
			}
			
			
		} catch(DBException dbe) {
			super.setErrors(request, 2);
			return mapping.findForward("errors");
		}
		
		//store the devicesBean into the session
		request.getSession().setAttribute("devicesBean", devicesBean);
		
		return mapping.findForward("success");
		
	}

}
