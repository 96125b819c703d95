/*
 * Lets any logged-in role (main admin, secondary admin or loaner) set the reservation period. It
 * records the day view of reservation making as the location, takes the ReservationsBean from the
 * session or builds one, copies each date and time parameter present onto it and forwards to
 * "success". A DBException while building the bean gives code 2; a user with none of the three
 * roles gets code 1.
 */
package fi.sylevik.lainain.actions;

import fi.sylevik.lainain.beans.ReservationsBean;
import fi.sylevik.lainain.beans.UserContextBean;
import fi.sylevik.lainain.exceptions.DBException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CalendarSetDateTimeAction extends BaseAction 
{
    public ActionForward execute(ActionMapping mapping,
    		 					 ActionForm form,
    		 					 HttpServletRequest request,
                                 HttpServletResponse response)
	throws Exception 
	{
		// The || short-circuits, so checks stop at the first matching role; with no context bean
		// the first check seeds one.
		if(	super.isLoggedInUserMainAdmin(request) ||
			super.isLoggedInUserSecondaryAdmin(request) ||
			super.isLoggedInUserLoaner(request))
		{
			super.updateCurrentLocation(	request,
											UserContextBean.RESERVATIONS,											
											UserContextBean.RESERVATIONS_MAKE,								
											UserContextBean.RESERVATIONS_DAY);
				
			ReservationsBean reservationsBean = null;
			
			try
			{
				// The constructor is inside the try because building a new bean can throw
				// DBException.
				if(request.getSession().getAttribute("reservationsBean") != null)
				{					
				   reservationsBean = 
						(ReservationsBean)request.getSession().getAttribute("reservationsBean");
				}
				else
					reservationsBean = new ReservationsBean();
			}
			catch(DBException e)
			{
				super.setErrors(request, 2);
				
				return mapping.findForward("errors");
			}
			
			// Each parameter is applied on its own as raw text, and an absent one leaves the
			// bean's value as it was; sending only beginDate and beginTime changes just the start.
			if(request.getParameter("beginDate") != null)
				reservationsBean.setBeginDate(request.getParameter("beginDate"));							
			if(request.getParameter("beginTime") != null)
				reservationsBean.setBeginTime(request.getParameter("beginTime"));							
			if(request.getParameter("endDate") != null)
				reservationsBean.setEndDate(request.getParameter("endDate"));				
			if(request.getParameter("endTime") != null)
				reservationsBean.setEndTime(request.getParameter("endTime"));				

			
			
			return mapping.findForward("success");
		}
		else
		{
			super.setErrors(request, 1);
			
			return mapping.findForward("errors");
		}		
	}
}
