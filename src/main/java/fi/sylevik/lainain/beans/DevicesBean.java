package fi.sylevik.lainain.beans;

import fi.sylevik.lainain.Device;
import fi.sylevik.lainain.DeviceGroup;
import fi.sylevik.lainain.database.DatabaseHandler;
import fi.sylevik.lainain.exceptions.DBException;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A bean class that encapsulates the state that represents a list of devices.
 */
public class DevicesBean {
	
	/** Use for devices that have no device group */
	public static final int GROUPLESS_DEVICES = -1;

	/** Use when we want to use all devices */
	public static final int ALL_DEVICES = -2;

	/** List of device groups */
	private Vector<DeviceGroup> deviceGroups;
	
	/** ID of the device group whose devices are to be shown */
	private int selectedDeviceGroupID;
		
	/** The list of devices */
	private Vector<Device> devices;
	
	/**
	 * Constructor, class as bean
	 * 
	 * @throws DBException if an error occurs in communicating with the database
	 */
	public DevicesBean() throws DBException {
		this.deviceGroups = DatabaseHandler.getDeviceGroups();

		// A new bean always starts with the list of every device.
		this.selectedDeviceGroupID = ALL_DEVICES;
		
		if (this.selectedDeviceGroupID == GROUPLESS_DEVICES) {
			this.devices = DatabaseHandler.getGrouplessDevices();
		}
		else if (this.selectedDeviceGroupID == ALL_DEVICES) {
			this.devices = new Vector<Device>();
			// The list is built group by group, and the devices without a group come last.
			for (Enumeration<DeviceGroup> dge = this.deviceGroups.elements(); dge.hasMoreElements();) {
				DeviceGroup dg = dge.nextElement();
				this.devices.addAll(DatabaseHandler.getDevices(dg));
			}
			this.devices.addAll(DatabaseHandler.getGrouplessDevices());
		}
		else {
			DeviceGroup selectedDG = DatabaseHandler.getDeviceGroup(this.selectedDeviceGroupID);
			if (selectedDG != null) {
				this.devices = DatabaseHandler.getDevices(selectedDG);
			}
			else { // fall back to all devices
				// The selection is reset along with the list, so getSelectedDeviceGroupID always
				// matches what the list holds.
				this.selectedDeviceGroupID = ALL_DEVICES;
				this.devices = new Vector<Device>();
				for (Enumeration<DeviceGroup> dge = this.deviceGroups.elements(); dge.hasMoreElements();) {
					DeviceGroup dg = dge.nextElement();
					this.devices.addAll(DatabaseHandler.getDevices(dg));
				}	
				this.devices.addAll(DatabaseHandler.getGrouplessDevices());
			}
		}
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
	 * @param deviceGroups the new list of device groups
	 */
	public void setDeviceGroups(Vector<DeviceGroup> deviceGroups) {
		this.deviceGroups = deviceGroups;
	}

	/**
	 * Returns the ID of the device group whose devices we have stored in the
	 * devices list
	 * 
	 * @return the ID of the device group
	 */
	public int getSelectedDeviceGroupID() {
		return selectedDeviceGroupID;
	}
	
	/**
	 * Sets the ID of the device group whose devices we want to store in the
	 * list
	 * 
	 * @param selectedDeviceGroupID the new ID of the device group
	 */
	public void setSelectedDeviceGroupID(int selectedDeviceGroupID) {
		// Only records the selection; the devices list is reloaded on the next update().
		this.selectedDeviceGroupID = selectedDeviceGroupID;
	}
	
	/**
	 * Returns the list of devices we have stored
	 * 
	 * @return the list of devices 
	 */
	public Vector<Device> getDevices() {
		return devices;
	}

	/**
	 * Sets the list of devices that we want to store
	 * 
	 * @param devices the new list of devices
	 */
	public void setDevices(Vector<Device> devices) {
		this.devices = devices;
	}
	
	/**
	 * Updates the devices lists from the database
	 * 
	 * @throws DBException if an error occurs in communicating with the database
	 */
	public void update() throws DBException {
		this.deviceGroups = DatabaseHandler.getDeviceGroups();
		
		// if there are no device groups to show, reset our selection
		if (this.deviceGroups.isEmpty()) {
			// With no groups this overrides even GROUPLESS_DEVICES. The list then holds just the
			// devices without a group.
			this.selectedDeviceGroupID = ALL_DEVICES;
		}
		
		if (this.selectedDeviceGroupID == GROUPLESS_DEVICES) {
			this.devices = DatabaseHandler.getGrouplessDevices();
		}
		else if (this.selectedDeviceGroupID == ALL_DEVICES) {
			this.devices = new Vector<Device>();
			for (Enumeration<DeviceGroup> dge = this.deviceGroups.elements(); dge.hasMoreElements();) {
				DeviceGroup dg = dge.nextElement();
				this.devices.addAll(DatabaseHandler.getDevices(dg));
			}
			this.devices.addAll(DatabaseHandler.getGrouplessDevices());
		}
		else {
			// Any value other than the two constants is treated as a group ID and checked against
			// the database.
			DeviceGroup selectedDG = DatabaseHandler.getDeviceGroup(this.selectedDeviceGroupID);
			if (selectedDG != null) {
				this.devices = DatabaseHandler.getDevices(selectedDG);
			}
			else { // fall back to all devices
				// A group deleted since it was selected falls back to ALL_DEVICES rather than
				// leaving a stale or null list.
				this.selectedDeviceGroupID = ALL_DEVICES;
				this.devices = new Vector<Device>();
				for (Enumeration<DeviceGroup> dge = this.deviceGroups.elements(); dge.hasMoreElements();) {
					DeviceGroup dg = dge.nextElement();
					this.devices.addAll(DatabaseHandler.getDevices(dg));
				}	
				this.devices.addAll(DatabaseHandler.getGrouplessDevices());
			}
		}
	}
	
	/**
	 * Returns the device with the given ID or null if not found
	 * 
	 * @param deviceID the ID of the device
	 * @return the device if found, otherwise null
	 * @throws DBException if an error occurs in communicating with the database
	 */
	public Device getDevice(int deviceID) throws DBException {
		return DatabaseHandler.getDevice(deviceID);
	}
	
	/**
	 * Removes the given device from the database.
	 * 
	 * @param device the device to remove
	 * @throws DBException if an error occurs in communicating with the database
	 */
	public void removeDevice(Device device) throws DBException {
		// Only the database is changed; the cached devices list keeps the entry until update().
		DatabaseHandler.removeDevice(device);
	}
}
