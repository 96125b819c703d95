/*
 * Holds one device reservation: which device, which user reserved it, and the begin and end
 * calendar times, with an ID that stays UNASSIGNED_ID until a setter gives one.
 */
package fi.sylevik.lainain;

import java.util.GregorianCalendar;



public class Reservation {

	/**
	 * The ID of a reservation that has not been given one; a new reservation starts with it.
	 */
	public static final int UNASSIGNED_ID = -1;
	
	
	 private int reservationID = UNASSIGNED_ID;
	
	 /**
	  * Starts as an empty Device, so the getter returns non-null until null is passed to the
	  * setter.
	  */
	 private Device reservedDevice = new Device();
	
	 /**
	  * Starts as an empty User, so the getter returns non-null until null is passed to the setter.
	  */
	 private User reserver = new User();
	
	 /**
	  * Both dates stay null until set, and nothing here checks that begin comes before end.
	  */
	 private GregorianCalendar beginDate = null;
	
	 private GregorianCalendar endDate = null;

public int getReservationID() {
	return reservationID;
}

public void setReservationID(int reservationID) {
	this.reservationID = reservationID;
}

public Device getReservedDevice() {
	return reservedDevice;
}

public void setReservedDevice(Device reservedDevice) {
	this.reservedDevice = reservedDevice;
}

public User getReserver() {
	return reserver;
}

public void setReserver(User reserver) {
	this.reserver = reserver;
}

public GregorianCalendar getBeginDate() {
	return beginDate;
}

public void setBeginDate(GregorianCalendar beginDate) {
	this.beginDate = beginDate;
}

public GregorianCalendar getEndDate() {
	return endDate;
}

public void setEndDate(GregorianCalendar endDate) {
	this.endDate = endDate;
}

}
