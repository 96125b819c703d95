/*
 * Loads the news list from DatabaseHandler in the constructor and again on each update call, so
 * the list reflects the last load.
 */
package fi.sylevik.lainain.beans;

import fi.sylevik.lainain.Update;
import fi.sylevik.lainain.database.DatabaseHandler;
import fi.sylevik.lainain.exceptions.DBException;

import java.util.Vector;

/**
 * The state of the front page: the news.
 */
public class FrontPageBean {

	private Vector<Update> updates;

	public FrontPageBean() throws DBException {
		this.updates = DatabaseHandler.getUpdates();
	}

	public Vector<Update> getUpdates() {
		return updates;
	}

	/**
	 * Replaces the whole list. If getUpdates throws DBException, the assignment does not happen
	 * and the previous list stays.
	 */
	public void update() throws DBException {
		this.updates = DatabaseHandler.getUpdates();
	}
}
