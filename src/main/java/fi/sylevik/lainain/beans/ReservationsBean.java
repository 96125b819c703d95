package fi.sylevik.lainain.beans;

import fi.sylevik.lainain.Device;
import fi.sylevik.lainain.DeviceGroup;
import fi.sylevik.lainain.Reservation;
import fi.sylevik.lainain.User;
import fi.sylevik.lainain.database.DatabaseHandler;
import fi.sylevik.lainain.exceptions.DBException;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.validator.ValidatorForm;

public class ReservationsBean extends ValidatorForm {

    /** Constant for month-level view of reservations. */
    public static final int MONTH_LEVEL = 0;
    /** Constant for week-level view of reservations. */
    public static final int WEEK_LEVEL = 1;
    /** Constant for day-level view of reservations. */
    public static final int DAY_LEVEL = 2;

    // variables
    private int selectedLevel;
    private GregorianCalendar selectedDateTime;
    private Vector<Reservation> reservations;
    private Device device;
    private Vector<Device> devices;
    // reservation values filled by the reserve form
    private User reserver;
    private String beginDate;
    private String beginTime;
    private String endDate;
    private String endTime;
    private GregorianCalendar newReservationEndDate;

    public ReservationsBean() throws DBException {
        this.selectedLevel = MONTH_LEVEL;
        this.selectedDateTime = new GregorianCalendar();
        this.reservations = new Vector<Reservation>();
        this.devices = new Vector<Device> ();
        for (DeviceGroup deviceGroup : DatabaseHandler.getDeviceGroups()) {
            this.devices.addAll(DatabaseHandler.getDevices(deviceGroup));
        }
        this.devices.addAll(DatabaseHandler.getGrouplessDevices());
        this.device = new Device();
        if (! this.devices.isEmpty()) {
            this.device = this.devices.firstElement();
            this.reservations = getReservations(this.device);
        }
        this.reserver = new User();
        this.beginDate = "";
        this.beginTime = "";
        this.endDate = "";
        this.endTime = "";
    }

    public int getSelectedLevel() {
        return selectedLevel;
    }

    public void setSelectedLevel(int selectedLevel) {
        this.selectedLevel = selectedLevel;
    }

    public GregorianCalendar getSelectedDateTime() {
        return selectedDateTime;
    }

    public void setSelectedDateTime(GregorianCalendar selectedDateTime) {
        this.selectedDateTime = selectedDateTime;
    }

    public Vector<Reservation> getReservations() {
        return reservations;
    }

    public void setReservations(Vector<Reservation> reservations) {
        this.reservations = reservations;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public Vector<Device> getDevices() {
        return devices;
    }

    public void setDevices(Vector<Device> devices) {
        this.devices = devices;
    }

    public User getReserver() {
        return reserver;
    }

    public void setReserver(User reserver) {
        this.reserver = reserver;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void reset(ActionMapping mapping, HttpServletRequest request) {
        this.beginDate = "";
        this.beginTime = "";
        this.endDate = "";
        this.endTime = "";
    }

    public void update() throws DBException {
        reservations = getReservations(this.device);
    }

    /** @return the errors that prevent making the reservation; empty, if it can be made. */
    @Override
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        ActionErrors errors = super.validate(mapping, request);
        GregorianCalendar beginDateTimeGC = new GregorianCalendar();
        beginDateTimeGC.setLenient(false);
        GregorianCalendar endDateTimeGC = new GregorianCalendar();
        endDateTimeGC.setLenient(false);
        // Begin date must be entered
        if (!beginDate.equals("") && !beginTime.equals("")) {
            int beginDateInd1 = beginDate.indexOf('.');
            int beginDateInd2 = beginDate.indexOf('.', beginDateInd1 + 1);
            // Begin date must be in correct format
            if (beginDateInd1 == -1 || beginDateInd2 == -1) {
                errors.add("beginDate", new ActionMessage("errors.beginDateInvalid"));
            }
            else {
                try {
                    // this throws exception, if format is correct, but date is invalid (32.2.2005)
                    int beginDateDay = (new Integer(beginDate.substring(0, beginDateInd1))).intValue();
                    int beginDateMonth = (new Integer(beginDate.substring(beginDateInd1 + 1, beginDateInd2))).intValue();
                    int beginDateYear = (new Integer(beginDate.substring(beginDateInd2 + 1))).intValue();
                    beginDateTimeGC.set(Calendar.YEAR, beginDateYear);
                    // note: January is 0
                    beginDateTimeGC.set(Calendar.MONTH, beginDateMonth - 1);
                    beginDateTimeGC.set(Calendar.DAY_OF_MONTH, beginDateDay);
                    // little hack, makes the functioning correct
                    beginDateTimeGC.getTime();
                }
                catch (Exception e) {
                    errors.add("beginDate", new ActionMessage("errors.beginDateInvalid"));
                }
                try {
                    // this throws exception, if begin time is not correct hour
                    int beginDateHour = (new Integer(beginTime)).intValue();
                    beginDateTimeGC.set(Calendar.HOUR_OF_DAY, beginDateHour);
                    beginDateTimeGC.set(Calendar.MINUTE, 0);
                    beginDateTimeGC.set(Calendar.SECOND, 0);
                    beginDateTimeGC.set(Calendar.MILLISECOND, 0);
                    // computes the time as the date does; an invalid date has its own message already
                    if (errors.size("beginDate") == 0) {
                        beginDateTimeGC.getTime();
                    }
                }
                catch (Exception e) {
                    errors.add("beginTime", new ActionMessage("errors.beginTimeInvalid"));
                }
            }
        }
        // End date must be entered
        if (!endDate.equals("") && !endTime.equals("")) {
            int endDateInd1 = endDate.indexOf('.');
            int endDateInd2 = endDate.indexOf('.', endDateInd1 + 1);
            // End date must be in correct format
            if (endDateInd1 == -1 || endDateInd2 == -1) {
                errors.add("endDate", new ActionMessage("errors.endDateInvalid"));
            }
            else {
                try {
                    // this throws exception, if format is correct, but date is invalid (32.2.2005)
                    int endDateDay = (new Integer(endDate.substring(0, endDateInd1))).intValue();
                    int endDateMonth = (new Integer(endDate.substring(endDateInd1 + 1, endDateInd2))).intValue();
                    int endDateYear = (new Integer(endDate.substring(endDateInd2 + 1))).intValue();
                    endDateTimeGC.set(Calendar.YEAR, endDateYear);
                    // note: January is 0
                    endDateTimeGC.set(Calendar.MONTH, endDateMonth - 1);
                    endDateTimeGC.set(Calendar.DAY_OF_MONTH, endDateDay);
                    // little hack, makes the functioning correct
                    endDateTimeGC.getTime();
                }
                catch (Exception e) {
                    errors.add("endDate", new ActionMessage("errors.endDateInvalid"));
                }
                try {
                    // this throws exception, if end time is not correct hour
                    int endDateHour = (new Integer(endTime)).intValue();
                    endDateTimeGC.set(Calendar.HOUR_OF_DAY, endDateHour);
                    endDateTimeGC.set(Calendar.MINUTE, 0);
                    endDateTimeGC.set(Calendar.SECOND, 0);
                    endDateTimeGC.set(Calendar.MILLISECOND, 0);
                    // computes the time as the date does; an invalid date has its own message already
                    if (errors.size("endDate") == 0) {
                        endDateTimeGC.getTime();
                    }
                }
                catch (Exception e) {
                    errors.add("endTime", new ActionMessage("errors.endTimeInvalid"));
                }
            }
        }
        // Begin date must be before end date
        if (errors.isEmpty()) {
            if (beginDateTimeGC.compareTo(endDateTimeGC) >= 0) {
                errors.add("endTime", new ActionMessage("errors.endDateTimeNotAfterBeginDateTime"));
            }
        }
        // Begin and end date must not be before current date
        if (errors.isEmpty()) {
            if (beginDateTimeGC.before(new GregorianCalendar())) {
                errors.add("beginTime", new ActionMessage("errors.beginDateTimeBeforeCurrentDate"));
            }
            if (endDateTimeGC.before(new GregorianCalendar())) {
                errors.add("endTime", new ActionMessage("errors.endDateTimeBeforeCurrentDate"));
            }
        }
        // Reservation dates must be valid (= no conflicts in dates)
        if (errors.isEmpty()) {
            try {
                if (DatabaseHandler.existReservations(beginDateTimeGC, endDateTimeGC, device)) {
                    errors.add("endTime", new ActionMessage("errors.existReservationsBetweenBeginAndEndDateTime"));
                }
            }
            catch (DBException dbe) {
                //TODO add another kind of message
                errors.add("endTime", new ActionMessage("errors.databaseConnectionErrorInValidating"));
            }
        }
        // Reserver must be member of active reservation user group
        if (errors.isEmpty()) {
            try {
                if (!DatabaseHandler.isMemberOfActiveUserGroup(reserver)) {
                    errors.add("endTime", new ActionMessage("errors.notMemberOfActiveUserGroup"));
                }
            }
            catch (DBException dbe) {
                //TODO add another kind of message
                errors.add("endTime", new ActionMessage("errors.databaseConnectionErrorInValidating"));
            }
        }
        // Device that user is trying to reserve must not be already reserved by him
        if (errors.isEmpty()) {
            try {
                if (!DatabaseHandler.isDeviceReserved(reserver, device, beginDateTimeGC, endDateTimeGC)) {
                    errors.add("endTime", new ActionMessage("errors.deviceReserved"));
                }
            }
            catch (DBException dbe) {
                //TODO add another kind of message
                errors.add("endTime", new ActionMessage("errors.databaseConnectionErrorInValidating"));
            }
        }
        // Reservation can be made max the next year
        if (errors.isEmpty()) {
            GregorianCalendar currentDateTimeGC = new GregorianCalendar();
            currentDateTimeGC.set(Calendar.YEAR, currentDateTimeGC.get(Calendar.YEAR) + 1);
            if (endDateTimeGC.after(currentDateTimeGC)) {
                errors.add("endTime", new ActionMessage("errors.cannotReserverOverYear"));
            }
        }

        return errors;
    }

    public Device getDevice(int deviceID) throws DBException {
        return DatabaseHandler.getDevice(deviceID);
    }

    public Vector<Reservation> getReservations(Device device) throws DBException {
        return DatabaseHandler.getReservations(device);
    }

    public void storeReservation() throws DBException {
        Reservation reservationToSave = new Reservation();
        reservationToSave.setReservedDevice(device);
        reservationToSave.setReserver(reserver);
        if (!beginDate.equals("") && !beginTime.equals("")) {
            int beginDateInd1 = beginDate.indexOf('.');
            int beginDateInd2 = beginDate.indexOf('.', beginDateInd1 + 1);
            if (beginDateInd1 != -1 && beginDateInd2 != -1) {
                try {
                    int beginDateDay = (new Integer(beginDate.substring(0, beginDateInd1))).intValue();
                    int beginDateMonth = (new Integer(beginDate.substring(beginDateInd1 + 1, beginDateInd2))).intValue();
                    int beginDateYear = (new Integer(beginDate.substring(beginDateInd2 + 1))).intValue();
                    int beginDateHour = (new Integer(beginTime)).intValue();
                    // note: January is 0
                    GregorianCalendar beginDateTimeGC = new GregorianCalendar(beginDateYear, beginDateMonth - 1, beginDateDay);
                    beginDateTimeGC.set(Calendar.HOUR_OF_DAY, beginDateHour);
                    reservationToSave.setBeginDate(beginDateTimeGC);
                }
                catch (NumberFormatException nfe) {
                    //TODO tää pitää hoitaa jollain muulla tavalla
                    // välitä käyttäjälle dataerroriksi??
                    // tällaistahan ei pitäis virheille tapahtua, ja siinä tapauksessa
                    // voi kasvattaa virhelaskuria ja jos liikaa, nii disable laitekandidaati??
                }
            }
        }
        if (!endDate.equals("") && !endTime.equals("")) {
            int endDateInd1 = endDate.indexOf('.');
            int endDateInd2 = endDate.indexOf('.', endDateInd1 + 1);
            if (endDateInd1 != -1 && endDateInd2 != -1) {
                try {
                    int endDateDay = (new Integer(endDate.substring(0, endDateInd1))).intValue();
                    int endDateMonth = (new Integer(endDate.substring(endDateInd1 + 1, endDateInd2))).intValue();
                    int endDateYear = (new Integer(endDate.substring(endDateInd2 + 1))).intValue();
                    int endDateHour = (new Integer(endTime)).intValue();
                    // note: January is 0
                    GregorianCalendar endDateTimeGC = new GregorianCalendar(endDateYear, endDateMonth - 1, endDateDay);
                    endDateTimeGC.set(Calendar.HOUR_OF_DAY, endDateHour);
                    reservationToSave.setEndDate(endDateTimeGC);
                }
                catch (NumberFormatException nfe) {
                    //TODO tää pitää hoitaa jollain muulla tavalla
                    // välitä käyttäjälle dataerroriksi??
                    // tällaistahan ei pitäis virheille tapahtua, ja siinä tapauksessa
                    // voi kasvattaa virhelaskuria ja jos liikaa, nii disable laitekandidaati??
                }
            }
        }
        DatabaseHandler.putReservation(reservationToSave);
    }

    public Reservation getReservation(int reservationID) throws DBException {
        return DatabaseHandler.getReservation(reservationID);
    }

    public void removeReservation(Reservation reservation) throws DBException {
        DatabaseHandler.removeReservation(reservation);
    }
}
