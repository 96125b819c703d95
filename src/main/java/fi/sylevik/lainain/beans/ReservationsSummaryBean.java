/*
 * Struts form that gathers, for each selected device group, its devices and each device's
 * reservations. Selected groups are held twice: in the array that the form posts into and in a
 * vector copy. reset() empties the array before each request is filled, and
 * storeSelectedDeviceGroups and restoreSelectedDeviceGroups copy between the two so a selection
 * can outlive that reset. update() rebuilds the device list and the device-to-reservations table
 * from the array, so the array must hold the wanted group IDs when it runs.
 */
package fi.sylevik.lainain.beans;

import fi.sylevik.lainain.Device;
import fi.sylevik.lainain.DeviceGroup;
import fi.sylevik.lainain.database.DatabaseHandler;
import fi.sylevik.lainain.exceptions.DBException;

import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class ReservationsSummaryBean extends ActionForm {

    // variables
    private Vector<DeviceGroup> deviceGroups;
    /**
     * Group IDs as decimal strings; every entry must parse as an integer, because update()
     * converts each one with new Integer.
     */
    private String[] selectedDeviceGroups;
    private Vector<String> selectedDeviceGroupsVector;
    private GregorianCalendar selectedDateTime;
    /**
     * Maps each loaded device to the vector that DatabaseHandler.getReservations returned for it.
     */
    private Hashtable<Device, Vector> reservations;
    /**
     * Keeps devices in the order they were loaded, group by group, which the Hashtable does not
     * preserve.
     */
    private Vector<Device> selectedDevices;
    /**
     * Starts false and changes only through its setter.
     */
    private boolean alreadyVisited;

    public ReservationsSummaryBean() throws DBException {
        this.deviceGroups = DatabaseHandler.getDeviceGroups();
        // select all device groups
        this.selectedDeviceGroups = new String[deviceGroups.size()];
        this.selectedDeviceGroupsVector = new Vector<String> ();
        for (int i = 0; i < deviceGroups.size(); i++) {
            DeviceGroup deviceGroup = deviceGroups.elementAt(i);
            this.selectedDeviceGroups[i] = String.valueOf(deviceGroup.getDeviceGroupID());
            this.selectedDeviceGroupsVector.add(this.selectedDeviceGroups[i]);
        }
        this.selectedDateTime = new GregorianCalendar();
        this.reservations = new Hashtable<Device, Vector> ();
        this.selectedDevices = new Vector<Device> ();
        for (int i = 0; i < this.selectedDeviceGroups.length; i++) {
            // Each ID is looked up again; a null result skips that group, so its devices are
            // neither listed nor mapped.
            DeviceGroup deviceGroup = DatabaseHandler.getDeviceGroup(new Integer(selectedDeviceGroups[i]));
            if (deviceGroup != null) {
                Vector devices = DatabaseHandler.getDevices(deviceGroup);
                for (int j = 0; j < devices.size(); j++) {
                    Device device = (Device) devices.elementAt(j);
                    Vector deviceReservations = DatabaseHandler.getReservations(device);
                    this.reservations.put(device, deviceReservations);
                    this.selectedDevices.add(device);
                }
            }
        }
        this.alreadyVisited = false;
    }

    public Vector<DeviceGroup> getDeviceGroups() {
        return deviceGroups;
    }

    public void setDeviceGroups(Vector<DeviceGroup> deviceGroups) {
        this.deviceGroups = deviceGroups;
    }

    public String[] getSelectedDeviceGroups() {
        return selectedDeviceGroups;
    }

    public void setSelectedDeviceGroups(String[] selectedDeviceGroups) {
        this.selectedDeviceGroups = selectedDeviceGroups;
    }

    public Vector<String> getSelectedDeviceGroupsVector() {
        return selectedDeviceGroupsVector;
    }

    public void setSelectedDeviceGroupsVector(Vector<String> selectedDeviceGroupsVector) {
        this.selectedDeviceGroupsVector = selectedDeviceGroupsVector;
    }

    public GregorianCalendar getSelectedDateTime() {
        return selectedDateTime;
    }

    public void setSelectedDateTime(GregorianCalendar selectedDateTime) {
        this.selectedDateTime = selectedDateTime;
    }

    public Hashtable<Device, Vector> getReservations() {
        return reservations;
    }

    public void setReservations(Hashtable<Device, Vector> reservations) {
        this.reservations = reservations;
    }

    public Vector<Device> getSelectedDevices() {
        return selectedDevices;
    }

    public void setSelectedDevices(Vector<Device> selectedDevices) {
        this.selectedDevices = selectedDevices;
    }
    public boolean isAlreadyVisited() {
        return alreadyVisited;
    }

    public void setAlreadyVisited(boolean alreadyVisited) {
        this.alreadyVisited = alreadyVisited;
    }

    public void storeSelectedDeviceGroups() {
        this.selectedDeviceGroupsVector = new Vector<String>();
        for (int i = 0; i < this.selectedDeviceGroups.length; i++) {
            this.selectedDeviceGroupsVector.add(this.selectedDeviceGroups[i]);
        }
    }

    /**
     * Rebuilds the array from the vector in the same order; an empty vector gives an empty array.
     */
    public void restoreSelectedDeviceGroups() {
        this.selectedDeviceGroups = new String[selectedDeviceGroupsVector.size()];
        for (int i = 0; i < this.selectedDeviceGroupsVector.size(); i++) {
            this.selectedDeviceGroups[i] = this.selectedDeviceGroupsVector.elementAt(i);
        }
    }

    public void update() throws DBException {
        deviceGroups = DatabaseHandler.getDeviceGroups();
        // different devices for different device groups
        this.reservations = new Hashtable<Device, Vector> ();
        this.selectedDevices = new Vector<Device> ();
        for (int i = 0; i < this.selectedDeviceGroups.length; i++) {
            DeviceGroup deviceGroup = DatabaseHandler.getDeviceGroup(new Integer(selectedDeviceGroups[i]));
            if (deviceGroup != null) {
                Vector devices = DatabaseHandler.getDevices(deviceGroup);
                for (int j = 0; j < devices.size(); j++) {
                    Device device = (Device) devices.elementAt(j);
                    // This local hides the field of the same name, which is why the next line
                    // writes through this.reservations.
                    Vector reservations = DatabaseHandler.getReservations(device);
                    this.reservations.put(device, reservations);
                    this.selectedDevices.add(device);
                }
            }
        }
    }

    /**
     * Clears the selection before Struts fills the form, so a request that posts no group IDs
     * leaves an empty array; the vector copy is left untouched.
     */
    public void reset(ActionMapping mapping, HttpServletRequest request) {
        this.selectedDeviceGroups = new String[0];
    }
}
