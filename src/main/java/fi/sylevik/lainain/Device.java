/*
 * Holds one loanable device's descriptive text, acquisition date and links to its device group and
 * owning user group as a plain mutable bean. No method checks or derives anything, so each setter
 * stores its argument exactly as given, null included.
 */
package fi.sylevik.lainain;

import java.util.GregorianCalendar;

/**
 * A device to loan. ID -1 means not stored yet; a user group keeps the device for its members.
 */
public class Device {

	/**
	 * Nothing in this class assigns an ID other than through the setter, so the value stays -1
	 * until outside code sets it.
	 */
	private int deviceID = -1;
	private String name = "";
	private String picturePath = "";
	private String inventaryList = "";
	private String additionalInformation = "";
	private String instructions = "";
	private String description = "";
	/**
	 * Null means no acquisition date. The getter returns the stored Calendar object itself, so a
	 * caller that changes the returned date changes the device.
	 */
	private GregorianCalendar acquisitionDate = null;
	/**
	 * Both links start null, so a new device belongs to no device group and no user group until
	 * the setters are called.
	 */
	private DeviceGroup deviceGroup = null;
	private UserGroup userGroup = null;

	public int getDeviceID() {
		return deviceID;
	}

	public void setDeviceID(int deviceID) {
		this.deviceID = deviceID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPicturePath() {
		return picturePath;
	}

	public void setPicturePath(String picturePath) {
		this.picturePath = picturePath;
	}

	public String getInventaryList() {
		return inventaryList;
	}

	public void setInventaryList(String inventaryList) {
		this.inventaryList = inventaryList;
	}

	public String getAdditionalInformation() {
		return additionalInformation;
	}

	public void setAdditionalInformation(String additionalInformation) {
		this.additionalInformation = additionalInformation;
	}

	public String getInstructions() {
		return instructions;
	}

	public void setInstructions(String instructions) {
		this.instructions = instructions;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public GregorianCalendar getAcquisitionDate() {
		return acquisitionDate;
	}

	public void setAcquisitionDate(GregorianCalendar acquisitionDate) {
		this.acquisitionDate = acquisitionDate;
	}

	public DeviceGroup getDeviceGroup() {
		return deviceGroup;
	}

	public void setDeviceGroup(DeviceGroup deviceGroup) {
		this.deviceGroup = deviceGroup;
	}

	public UserGroup getUserGroup() {
		return userGroup;
	}

	public void setUserGroup(UserGroup userGroup) {
		this.userGroup = userGroup;
	}
}
