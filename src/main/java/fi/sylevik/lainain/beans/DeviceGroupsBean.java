package fi.sylevik.lainain.beans;

import fi.sylevik.lainain.DeviceGroup;
import fi.sylevik.lainain.database.DatabaseHandler;
import fi.sylevik.lainain.exceptions.DBException;

import java.util.Vector;

/**
 * A bean class that encapsulates the state that represents a list of device groups
 */
public class DeviceGroupsBean {

	/** List of device groups */
	private Vector<DeviceGroup> deviceGroups;
	
	/**
	 * Constructor, class is a bean.
	 * 
	 * @throws DBException if an error occurs in communicating with the database
	 */
	public DeviceGroupsBean() throws DBException {
		// Loaded eagerly, so building the bean queries the database and may throw.
		this.deviceGroups = DatabaseHandler.getDeviceGroups();
	}
	
	/**
	 * Returns the list of device groups.
	 * 
	 * @return the list of device groups
	 */
	public Vector<DeviceGroup> getDeviceGroups() {
		// Because setDeviceGroups ignores its argument, this list changes only through the
		// constructor and update().
		return deviceGroups;
	}

	/**
	 * Does nothing; the list is only loaded from the database.
	 * 
	 * @param deviceGroups ignored
	 */
	public void setDeviceGroups(Vector<DeviceGroup> deviceGroups) {
	}
	
	/**
	 * Updates the list of device groups from the database.
	 * 
	 * @throws DBException if an error occurs in communicating with the database
	 */
	public void update() throws DBException {
		this.deviceGroups = DatabaseHandler.getDeviceGroups();
	}

	/**
	 * Returns the device group with the given ID or null if none found.
	 * 
	 * @param deviceGroupID the ID
	 * @return the device group
	 * @throws DBException if an error occurs in communicating with the database
	 */
	public DeviceGroup getDeviceGroup(int deviceGroupID) throws DBException {
		// Goes to the database directly, not to the cached list.
		return DatabaseHandler.getDeviceGroup(deviceGroupID);
	}
	
	/**
	 * Removes the given device group from the database
	 * 
	 * @param deviceGroup the group to remove
	 * @throws DBException if an error occurs in communicating with the database
	 */
	public void removeDeviceGroup(DeviceGroup deviceGroup) throws DBException {
		// The cached list still contains the removed group until update() is called.
		DatabaseHandler.removeDeviceGroup(deviceGroup);
	}
}
