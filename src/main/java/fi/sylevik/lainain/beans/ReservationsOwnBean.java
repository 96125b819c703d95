/*
 * Holds the reservations of one user, loaded by user ID through DatabaseHandler at construction
 * and again on each update(userID) call. getReservation and removeReservation act on the database
 * directly, so the held vector shows a removal only after update.
 */
package fi.sylevik.lainain.beans;

import fi.sylevik.lainain.Reservation;
import fi.sylevik.lainain.database.DatabaseHandler;
import fi.sylevik.lainain.exceptions.DBException;

import java.util.Vector;

public class ReservationsOwnBean {

    // variables
    private Vector<Reservation> ownReservations;

    public ReservationsOwnBean(String userID) throws DBException {
        this.ownReservations = DatabaseHandler.getReservations(userID);
    }

    public Vector<Reservation> getOwnReservations() {
        return ownReservations;
    }

    public void setOwnReservations(Vector<Reservation> ownReservations) {
        this.ownReservations = ownReservations;
    }

    /**
     * Replaces the whole vector; the ID given here may differ from the one given to the
     * constructor.
     */
    public void update(String userID) throws DBException {
        ownReservations = DatabaseHandler.getReservations(userID);
    }

    public Reservation getReservation(int reservationID) throws DBException {
        return DatabaseHandler.getReservation(reservationID);
    }

    public void removeReservation(Reservation reservation) throws DBException {
        DatabaseHandler.removeReservation(reservation);
    }
}
