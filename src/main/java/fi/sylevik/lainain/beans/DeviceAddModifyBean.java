package fi.sylevik.lainain.beans;

import fi.sylevik.lainain.Device;
import fi.sylevik.lainain.DeviceGroup;
import fi.sylevik.lainain.UserGroup;
import fi.sylevik.lainain.database.DatabaseHandler;
import fi.sylevik.lainain.exceptions.DBException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.upload.FormFile;
import org.apache.struts.validator.ValidatorForm;

/**
 * A bean class that encapsulates the state that represents a device.
 * Contains validation methods and logic for storing the device into the
 * database, including the thumbnail picture.
 */
public class DeviceAddModifyBean extends ValidatorForm {

	/** Use for other device group */
	public static final int OTHER_DEVICE_GROUP = -1;
	
	/** Use for all user groups */
	public static final int ALL_USER_GROUPS = -1;
	
	/** Is the bean state being modified rather than added as new */
	private boolean modify = false;
	
	/** ID of the device */
	private int deviceID = -1; 
	
	/** ID of the device group, stringified number */
	private String selectedDeviceGroup = "";
	
	/** List of device groups */
	private Vector<DeviceGroup> deviceGroups = DatabaseHandler.getDeviceGroups();
	
	/** Other name of the device group, if not found in the group list */
	private String otherDeviceGroup = "";
	
	/** Name of the device */
	private String name = "";
	
	/** Picture file of the device thumbnail */
	private FormFile pictureFile = null;
	
	/** Path of the device thumbnail */
	private String picturePath = ""; 
	
	/** Inventary list of the device */
	private String inventaryList = "";
	
	/** Additional information of the device */
	private String additionalInformation = "";
	
	/** Optional instructions on how to use the device */
	private String instructions = "";
	
	/** Optional description of the device */
	private String description = "";
	
	/** Acquisition date of the device */
	private String acquisitionDate = "";
	
	/** ID of the user group, stringified number */
	private String selectedUserGroup = String.valueOf(ALL_USER_GROUPS);
	
	/** List of the user groups */
	private Vector<UserGroup> userGroups = DatabaseHandler.getUserGroups();
	
	/** Whether the picture should be removed */
	private String removePictureSelected = "false";
	
	/**
	 * Constructor, class is a bean
	 * 
	 * @throws DBException if an error occurs in communicating with the database
	 */
	public DeviceAddModifyBean() throws DBException {
	}
	
	/**
	 * Is the bean state being modified rather than added as new
	 * 
	 * @return true if yes
	 */
	public boolean isModify() {
		return modify;
	}
	/**
	 * Sets whether the bean state is being modified rather than added as new
	 * 
	 * @param modify true if yes
	 */
	public void setModify(boolean modify) {
		this.modify = modify;
	}
	/**
	 * Returns the ID of the device
	 * 
	 * @return the ID
	 */
	public int getDeviceID() {
		return deviceID;
	}
	/**
	 * Sets the ID of the device
	 * 
	 * @param deviceID the new ID
	 */
	public void setDeviceID(int deviceID) {
		this.deviceID = deviceID;
	}
	/**
	 * Returns the ID of the device group, stringified number
	 * 
	 * @return the ID
	 */
	public String getSelectedDeviceGroup() {
		return selectedDeviceGroup;
	}
	/**
	 * Sets the ID of the device group, stringified number
	 * 
	 * @param selectedDeviceGroup the new ID
	 */
	public void setSelectedDeviceGroup(String selectedDeviceGroup) {
		this.selectedDeviceGroup = selectedDeviceGroup;
	}
	/**
	 * Returns the list of device groups
	 * 
	 * @return the list of device groups
	 */
	public Vector<DeviceGroup> getDeviceGroups() {
		return deviceGroups;
	}
	/**
	 * Sets the list of device groups
	 * 
	 * @param deviceGroups the new list of device groups being used
	 */
	public void setDeviceGroups(Vector<DeviceGroup> deviceGroups) {
		this.deviceGroups = deviceGroups;
	}
	/**
	 * Returns the device group name if not found in the list
	 * 
	 * @return the name
	 */
	public String getOtherDeviceGroup() {
		return otherDeviceGroup;
	}
	/**
	 * Sets the device group name
	 * 
	 * @param otherDeviceGroup the new name
	 */
	public void setOtherDeviceGroup(String otherDeviceGroup) {
		this.otherDeviceGroup = otherDeviceGroup;
	}
	/**
	 * Returns the device name
	 * 
	 * @return the device name
	 */
	public String getName() {
		return name;
	}
	/**
	 * Sets the device name
	 * 
	 * @param name the new name
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * Returns the picture file of the device thumbnail
	 * 
	 * @return the picture file
	 */
	public FormFile getPictureFile() {
		return pictureFile;
	}
	/**
	 * Sets the picture file of the device thumbnail
	 * 
	 * @param pictureFile the new picture file
	 */
	public void setPictureFile(FormFile pictureFile) {
		this.pictureFile = pictureFile;
	}
	/**
	 * Returns the path of the device thumbnail
	 * 
	 * @return the path
	 */
	public String getPicturePath() {
		return picturePath;
	}
	/**
	 * Sets the path of the device thumbnail
	 * 
	 * @param picturePath the new path
	 */
	public void setPicturePath(String picturePath) {
		this.picturePath = picturePath;
	}
	/**
	 * Returns the inventary list of the device
	 * 
	 * @return the inventary list
	 */
	public String getInventaryList() {
		return inventaryList;
	}
	/**
	 * Sets the inventary list of the device
	 * 
	 * @param inventaryList the new inventary list
	 */
	public void setInventaryList(String inventaryList) {
		this.inventaryList = inventaryList;
	}
	/**
	 * Returns the additional information of the device
	 * 
	 * @return the additional information
	 */
	public String getAdditionalInformation() {
		return additionalInformation;
	}
	/**
	 * Sets the additional information of the device
	 * 
	 * @param additionalInformation the new additional information
	 */
	public void setAdditionalInformation(String additionalInformation) {
		this.additionalInformation = additionalInformation;
	}
	/**
	 * Returns the instructions on how to use the device
	 * 
	 * @return the instructions
	 */
	public String getInstructions() {
		return instructions;
	}
	/**
	 * Sets the instructions on how to use the device
	 * 
	 * @param instructions the new instructions
	 */
	public void setInstructions(String instructions) {
		this.instructions = instructions;
	}
	/**
	 * Returns the description of the device
	 * 
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * Sets the description of the device
	 * 
	 * @param description the new description
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * Returns the acquisition date of the device
	 * 
	 * @return the acquisition date
	 */
	public String getAcquisitionDate() {
		return acquisitionDate;
	}
	/**
	 * Sets the acquisition date of the device
	 * 
	 * @param acquisitionDate the new acquisition date
	 */
	public void setAcquisitionDate(String acquisitionDate) {
		this.acquisitionDate = acquisitionDate;
	}
	/**
	 * Returns the ID of the user group, stringified number
	 * 
	 * @return the ID
	 */
	public String getSelectedUserGroup() {
		return selectedUserGroup;
	}
	/**
	 * Sets the ID of the user group, stringified number
	 * 
	 * @param selectedUserGroup the new ID
	 */
	public void setSelectedUserGroup(String selectedUserGroup) {
		this.selectedUserGroup = selectedUserGroup;
	}
	/**
	 * Returns the list of the user groups
	 * 
	 * @return the list of the user groups
	 */
	public Vector<UserGroup> getUserGroups() {
		return userGroups;
	}
	/**
	 * Sets the list of user groups
	 * 
	 * @param userGroups the new list of user groups
	 */
	public void setUserGroups(Vector<UserGroup> userGroups) {
		this.userGroups = userGroups;
	}
	/**
	 * Returns whether the picture should be removed, stringified boolean
	 * 
	 * @return true if yes
	 */
	public String getRemovePictureSelected() {
		return removePictureSelected;
	}
	/**
	 * Sets whether the picture should be removed, stringified boolean
	 * 
	 * @param removePictureSelected true if yes
	 */
	public void setRemovePictureSelected(String removePictureSelected) {
		this.removePictureSelected = removePictureSelected;
	}
	
	/**
	 * Resets the bean state, does not reset the device picture.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		// The picture file, picture path, remove flag, device ID and modify flag are not reset.
		// They survive the population Struts does after reset, so a resubmitted edit keeps the
		// device and its picture.
		this.selectedDeviceGroup = "";
		this.otherDeviceGroup = "";
		this.name = "";
		this.inventaryList = "";
		this.additionalInformation = "";
		this.instructions = "";
		this.description = "";
		this.acquisitionDate = "";
		// Back to ALL_USER_GROUPS, meaning no user group is set on the device in store().
		this.selectedUserGroup = String.valueOf(ALL_USER_GROUPS);
	}
	
	/**
	 * Performs additional validation beyond the validator framework.
	 * 
	 * @param mapping the action mapping
	 * @param request the servlet request
	 * @return the errors
	 */
	@Override
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		// Unlike the admin form, every check here runs regardless of earlier errors, so one field
		// can collect several messages.
		ActionErrors errors = super.validate(mapping, request);
		
		if (this.name.length() > 50) {
			errors.add("name", new ActionMessage("errors.nameTooLong"));
		}
		if (this.inventaryList.length() > 2000) {
			errors.add("inventaryList", new ActionMessage("errors.inventaryListTooLong"));
		}
		if (this.additionalInformation.length() > 2000) {
			errors.add("additionalInformation", new ActionMessage("errors.additionalInformationTooLong"));
		}
		if (this.instructions.length() > 2000) {
			errors.add("instructions", new ActionMessage("errors.instructionsTooLong"));
		}
		if (this.description.length() > 500) {
			errors.add("description", new ActionMessage("errors.descriptionTooLong"));
		}
		// A blank name is rejected only when the picture is not being removed, so a remove-picture
		// submit passes with an empty name.
		if ((this.removePictureSelected.equals("false")) && this.name.equals("")) {
			errors.add("name", new ActionMessage("errors.nameIsInvalid"));
		}
		
		// selectedDeviceGroup must parse as an integer here; a NumberFormatException is not
		// caught. A whitespace-only other name counts as empty.
		if (new Integer(this.selectedDeviceGroup).intValue() == OTHER_DEVICE_GROUP && this.otherDeviceGroup.trim().equals("")) {
			errors.add("otherDeviceGroup", new ActionMessage("errors.otherDeviceGroupEmpty"));
		}
		
		GregorianCalendar calendar = new GregorianCalendar();
		// Non-lenient mode must be set before the fields are applied. Otherwise an out-of-range
		// value such as 31.2 would roll over into March instead of failing.
		calendar.setLenient(false);
		
		if (!this.acquisitionDate.equals("")) {
			// The expected form is day.month.year. With "5.3.2008", firstPeriod is 1 and
			// secondPeriod is 3.
			int firstPeriod = this.acquisitionDate.indexOf('.');
			int secondPeriod = this.acquisitionDate.indexOf('.', firstPeriod + 1);
			if (firstPeriod == -1 || secondPeriod == -1) {
				errors.add("acquisitionDate", new ActionMessage("errors.acquisitionDateInvalid"));
			}
			else {
				try {
					int day = new Integer(this.acquisitionDate.substring(0, firstPeriod)).intValue();
					// Calendar months are zero-based, so "5.3.2008" gives day 5, month 2 and year
					// 2008. A third period ends up in the year part and fails to parse.
					int month = new Integer(this.acquisitionDate.substring(firstPeriod + 1, secondPeriod)).intValue() - 1;
					int year = new Integer(this.acquisitionDate.substring(secondPeriod + 1)).intValue();
					calendar.set(Calendar.YEAR, year);
					calendar.set(Calendar.MONTH, month);
					calendar.set(Calendar.DAY_OF_MONTH, day);
					calendar.set(Calendar.MINUTE, 0);
					calendar.set(Calendar.SECOND, 0);
					calendar.set(Calendar.MILLISECOND, 0);
					// a non-lenient calendar throws here if the date is invalid
					calendar.getTime();
				}
				catch (Exception nfe) {
					errors.add("acquisitionDate", new ActionMessage("errors.acquisitionDateInvalid"));
				}
			}
		}
		
		return errors;
	}
	
	/**
	 * Creates a device from the values of the state and stores the device
	 * in the database.
	 * 
	 * @param rootPath the root path
	 * @param subPath the location where the picture should be stored,
	 * relative to the root path
	 * @param fileName the file name of the picture
	 * @throws DBException if an error occurs in communicating with the database
	 */
	public void store(String rootPath, String subPath, String fileName) throws DBException {
		Device device = new Device();
		
		device.setDeviceID(this.deviceID);
		// Both group selections must parse as integers by now; neither parse is guarded.
		int selectedDeviceGroupInteger = new Integer(this.selectedDeviceGroup).intValue();
		if(selectedDeviceGroupInteger == OTHER_DEVICE_GROUP) {
			DeviceGroup dg = new DeviceGroup();
			dg.setName(this.otherDeviceGroup);
			// The new group is stored first. The bean's selection is replaced with the returned
			// ID, so a redisplayed form points at the created group rather than at "other".
			selectedDeviceGroup = String.valueOf(DatabaseHandler.putDeviceGroup(dg));
			device.setDeviceGroup(dg);
		}
		else {
			device.setDeviceGroup(DatabaseHandler.getDeviceGroup(new Integer(this.selectedDeviceGroup)));
		}
		
		device.setName(this.name);
		device.setPicturePath(this.picturePath);
		device.setInventaryList(this.inventaryList);
		device.setAdditionalInformation(this.additionalInformation);
		device.setInstructions(this.instructions);
		device.setDescription(this.description);
		
		// This parsing repeats the one in validate() but without range checks. A date that fails
		// to parse is silently left unset on the device.
		if (!this.acquisitionDate.equals("")) {
			int firstPeriod = this.acquisitionDate.indexOf('.');
			int secondPeriod = this.acquisitionDate.indexOf('.', firstPeriod + 1);
			if (!(firstPeriod == -1 || secondPeriod == -1)) {
				try {
					int day = new Integer(this.acquisitionDate.substring(0, firstPeriod)).intValue();
					int month = new Integer(this.acquisitionDate.substring(firstPeriod + 1, secondPeriod)).intValue() - 1;
					int year = new Integer(this.acquisitionDate.substring(secondPeriod + 1)).intValue();
					// A plain GregorianCalendar is lenient, so any out-of-range value that reached
					// this point would roll over rather than fail.
					device.setAcquisitionDate(new GregorianCalendar(year, month, day));
				}				
				catch (NumberFormatException nfe) { }
			}
		}
		
		int selectedUserGroupInteger = new Integer(this.selectedUserGroup).intValue();
		// For ALL_USER_GROUPS no user group is set on the device.
		if(selectedUserGroupInteger != ALL_USER_GROUPS) {
			device.setUserGroup(DatabaseHandler.getUserGroup(new Integer(this.selectedUserGroup)));
		}
		
		// The device is stored before the picture, because the picture is filed under the ID that
		// putDevice returns.
		int deviceId = DatabaseHandler.putDevice(device);		
		
		try {
			// An empty upload leaves the stored picture path untouched.
			if(pictureFile.getFileData().length > 0) {			
				String newPicturePath = DatabaseHandler.storeDevicePicture(deviceId, pictureFile.getContentType(), pictureFile.getFileData(), 
						rootPath, subPath, fileName);
				// The device is stored a second time only when a path came back, so that the path
				// is saved with it.
				if(newPicturePath != null) {
					device.setPicturePath(newPicturePath);
					DatabaseHandler.putDevice(device);		
				}							
				// The upload's temporary data is released only after a non-empty upload has been
				// handled.
				pictureFile.destroy();
			}
		}
		catch (FileNotFoundException fnfe) { System.out.println(fnfe.getMessage()); }
		catch (IOException ioe) { System.out.println(ioe.getMessage());}		
	}
	
	/**
	 * Removes the picture, and deletes it from the database too
	 * 
	 * @param picturesDir the directory in which pictures are to be stored
	 * @throws DBException if an error occurs in communicating with the database
	 */
	public void removePicture(String picturesDir) throws DBException {
		// Uses the bean's deviceID, so the ID must already be set to the device being edited.
		pictureFile.destroy();
		pictureFile = null;
		picturePath = "";
		// The flag is cleared so the next submit does not remove the picture again.
		this.removePictureSelected = "false";
		// The file is deleted while the device still names it; then the path is cleared in the
		// database.
		DatabaseHandler.removeDevicePicture(this.deviceID, picturesDir);
		Device device = DatabaseHandler.getDevice(this.deviceID);
		if (device != null) {
			device.setPicturePath("");
			DatabaseHandler.putDevice(device);
		}
	}
}
