package fi.sylevik.lainain.beans;

import fi.sylevik.lainain.DeviceGroup;
import fi.sylevik.lainain.database.DatabaseHandler;
import fi.sylevik.lainain.exceptions.DBException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.validator.ValidatorForm;

/**
 * A bean class that encapsulates the state that represents a device group.
 * Contains logic for storing the group in the database.
 */
public class DeviceGroupAddModifyBean extends ValidatorForm {

	/** Is the bean state being modified rather than added as new? */
	private boolean modify = false;
	
	/** Device group ID */
	private int deviceGroupID = -1;
	
	/** Device group name */
	private String name = "";
	
	/** Device group description */
	private String description = "";
	
	/**
	 * Is the bean state being modified rather than added as new?
	 * 
	 * @return true if yes
	 */
	public boolean isModify() {
		// Not cleared by reset(), so an edit stays an edit across submits.
		return modify;
	}
	/**
	 * Sets whether the bean state is being modified rather than added as new.
	 * 
	 * @param modify true if yes
	 */
	public void setModify(boolean modify) {
		this.modify = modify;
	}
	/**
	 * Returns the device group ID.
	 * 
	 * @return the device group ID
	 */
	public int getDeviceGroupID() {
		return deviceGroupID;
	}
	/**
	 * Sets the device group ID.
	 * 
	 * @param deviceGroupID the new device group
	 */
	public void setDeviceGroupID(int deviceGroupID) {
		this.deviceGroupID = deviceGroupID;
	}
	/**
	 * Returns the device group name.
	 * 
	 * @return the device group name
	 */
	public String getName() {
		return name;
	}
	/**
	 * Sets the device group name.
	 * 
	 * @param name the new name
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * Returns the device group description.
	 * 
	 * @return the device group description
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * Sets the device group description.
	 * 
	 * @param description the new device group description
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	
	/**
	 * Resets state, though not DeviceGroupID!
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {		
		// The ID and modify flag survive reset, which Struts calls before filling the form. An
		// edit therefore still targets the same group after a resubmit.
		this.name = "";
		this.description = "";
	}
	
	/**
	 * Peforms additional validation beyond the validator framework.
	 * 
	 * @param mapping the action mapping class
	 * @param request the servlet request
	 * @return the errors
	 */
	@Override
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		// Only length limits are added here. A name or description that is empty or duplicated is
		// not checked in this method.
		ActionErrors errors = super.validate(mapping, request);
		
		if (this.name.length() > 50) {
			errors.add("name", new ActionMessage("errors.nameTooLong"));
		}
		if (this.description.length() > 500) {
			errors.add("description", new ActionMessage("errors.descriptionTooLong"));
		}
		
		return errors;
	}
	
	/**
	 * Stores a device group from the current bean state in the database.
	 * 
	 * @throws DBException if an error occurs in communicating with the database
	 */
	public void store() throws DBException {
		DeviceGroup deviceGroup = new DeviceGroup();
		// The ID is passed as held, which is -1 unless it was set. The modify flag is not
		// consulted.
		deviceGroup.setDeviceGroupID(this.deviceGroupID);
		deviceGroup.setName(this.name);
		deviceGroup.setDescription(this.description);
		DatabaseHandler.putDeviceGroup(deviceGroup);
	}

}
