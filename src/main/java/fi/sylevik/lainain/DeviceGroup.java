/*
 * Plain mutable bean naming a device group. The getters return exactly what the setters stored,
 * and the name and description start as empty strings rather than null.
 */
package fi.sylevik.lainain;

/**
 * A group of devices. ID -1 means not stored yet.
 */
public class DeviceGroup {

	private int deviceGroupID = -1;
	private String name = "";
	private String description = "";

	public int getDeviceGroupID() {
		return deviceGroupID;
	}

	public void setDeviceGroupID(int deviceGroupID) {
		this.deviceGroupID = deviceGroupID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
