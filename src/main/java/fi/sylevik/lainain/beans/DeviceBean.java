package fi.sylevik.lainain.beans;

import fi.sylevik.lainain.Device;
import fi.sylevik.lainain.database.DatabaseHandler;
import fi.sylevik.lainain.exceptions.DBException;

/**
 * The state of the device page: the device shown.
 */
public class DeviceBean {

	private Device device = null;

	public Device getDevice() {
		return device;
	}

	public void setDevice(Device device) {
		this.device = device;
	}

	/**
	 * Returns the device with the given ID, or null if there is none.
	 */
	public Device getDevice(int deviceID) throws DBException {
		return DatabaseHandler.getDevice(deviceID);
	}
}
