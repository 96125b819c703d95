package fi.sylevik.lainain.beans;

import fi.sylevik.lainain.Admin;
import fi.sylevik.lainain.database.DatabaseHandler;
import fi.sylevik.lainain.exceptions.DBException;

import java.util.Vector;

/**
 * A class that encapsulates the state that represents a list of administrators.
 */
public class AdminsBean {
	
	/** The list of administrators */
	private Vector<Admin> admins;
	
	/**
	 * Constructor. Class is a bean.
	 * 
	 * @throws DBException if an error occurs in communicating with the database
	 */
	public AdminsBean() throws DBException {
		// Creating the bean queries the database at once, so construction can throw DBException.
		this.admins = DatabaseHandler.getAdmins();
	}

	/**
	 * Returns the list of administrators
	 * 
	 * @return the list of administrators
	 */
	public Vector<Admin> getAdmins() {
		// The list is a snapshot from the last load. It does not change when admins are removed or
		// added until update() is called.
		return admins;
	}

	/**
	 * Sets the list of administrators
	 * 
	 * @param admins the new list of administrators that should be used
	 */
	public void setAdmins(Vector<Admin> admins) {
		this.admins = admins;
	}
	
	/**
	 * Updates the list of administrators from the database
	 * 
	 * @throws DBException if an error occurs in communicating with the database
	 */
	public void update() throws DBException {
		this.admins = DatabaseHandler.getAdmins();
	}

	/**
	 * Returns the admin with the given username or null if not found
	 * 
	 * @param username the username
	 * @return the admin found
	 * @throws DBException if an error occurs in communicating with the database
	 */
	public Admin getAdmin(String username) throws DBException {
		// Looks up the database directly, not the cached list.
		return DatabaseHandler.getAdmin(username);
	}
	
	/**
	 * Removes the given admin from the database
	 * 
	 * @param admin the admin to remove
	 * @throws DBException if an error occurs in communicating with the database
	 */
	public void removeAdmin(Admin admin) throws DBException {
		// Only the database is changed. The cached list still holds the admin until update().
		DatabaseHandler.removeAdmin(admin);
	}
}
