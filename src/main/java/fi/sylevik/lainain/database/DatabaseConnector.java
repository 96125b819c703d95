package fi.sylevik.lainain.database;

import fi.sylevik.lainain.exceptions.DBException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

/**
 * This class handles the technical aspects of accessing the database.
 * 
 * The DatabaseConnector supplies connections to the database and class
 * {@link DatabaseHandler} utilizes this class for interfacing with the
 * database. The methods in this class are synchronized.
 */
public class DatabaseConnector {

	/**
	 * Connect to the database
	 * 
	 * This method establishes a connection to the database. Once the
	 * connection is done being utilized, it must be disconnected by using
	 * {@link #disconnect}.
	 * 
	 * @return Connection to the database
	 * 
	 * @throws DBException
	 *             On database connection error
	 */
	public static synchronized Connection connect() throws DBException {
		// Every method in this class locks on the class, so connecting, querying and updating run
		// one thread at a time.
		try {
			// Get a handler to the context in which we are running. This is
			// container-specific.
			Context initialContext = new InitialContext();
			if (initialContext == null) {
				throw new DBException("Context null");
			}

			// Look up the data source by its JNDI name.
			DataSource datasource = (DataSource) initialContext
					.lookup("java:comp/env/jdbc/LainainDB");
			// The JNDI name above must match a data source defined in the container's environment.
			if (datasource == null) {
				throw new DBException("DataSource null");
			}

			// Get a connection to the database
			Connection connection = datasource.getConnection();
			if (connection == null) {
				throw new DBException("Connection null");
			}
			// The caller owns this connection and must release it through disconnect().
			return connection;

		} catch (Exception e) {
			// Every failure, including the null checks above, leaves as a new DBException carrying
			// only the message text.
			throw new DBException(e.getMessage());
		}
	}

	/**
	 * Disconnect from the database
	 * 
	 * This method disconnects from the database.
	 * 
	 * @param statement
	 * @param resultSet
	 * @param connection
	 * @throws DBException
	 */
	public static synchronized void disconnect(Statement statement,
			ResultSet resultSet, Connection connection) throws DBException {
		try {
			// Resources are closed in order: statement, result set, then connection.
			if (statement != null) {
				statement.close();
			}
			if (resultSet != null) {
				resultSet.close();
			}
			if (connection != null) {
				connection.close();
			}
		} catch (Exception e) {
			try {
				// The connection is released first, so a failing or missing statement or result
				// set cannot keep it open.
				connection.close();
				statement.close();
				resultSet.close();
			} catch (Exception ex) {
				throw new DBException(ex.getMessage());
			}
		}
	}

	/**
	 * Execute an SQL query that returns a ResultSet
	 * 
	 * This method executes the given query and returns a ResultSet
	 * corresponding to the result of the query. Updates should not be done
	 * using this method.
	 * 
	 * @param connection
	 * @param sql
	 * @return ResultSet to the query result
	 * @throws DBException
	 */
	public static synchronized ResultSet query(Connection connection, String sql)
			throws DBException {
		// The returned ResultSet is readable only while the connection is open, so call disconnect
		// only after reading it.
		try {
			// Perform the query
			Statement statement = connection.createStatement();
			return statement.executeQuery(sql);
		} catch (SQLException e) {
			throw new DBException(e.getMessage());
		}
	}

	/**
	 * Execute an SQL query that modifies the database
	 * 
	 * This method executes the given query. Used for updating information in
	 * the database and creating/removing objects.
	 * 
	 * @param connection
	 * @param sql
	 * @throws DBException
	 */
	public static synchronized void update(Connection connection, String sql)
			throws DBException {
		try (Statement statement = connection.createStatement()) {
			// The affected-row count from executeUpdate is discarded.
			statement.executeUpdate(sql);
		} catch (SQLException e) {
			throw new DBException(e.getMessage());
		}
	}
}
