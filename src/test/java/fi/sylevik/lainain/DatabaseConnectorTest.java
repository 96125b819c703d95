/*
 * Checks DatabaseConnector against the webapp's real data source: one test runs DDL, an insert and
 * a query on a single connection and then closes it, and the other expects a failing statement to
 * become a DBException. Before each test the thread's context class loader is switched to the
 * webapp's, and afterwards it is restored.
 */
package fi.sylevik.lainain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import fi.sylevik.lainain.database.DatabaseConnector;
import fi.sylevik.lainain.exceptions.DBException;

/**
 * DatabaseConnector through the data source java:comp/env/jdbc/LainainDB, looked up in
 * the webapp's JNDI environment as the container builds it from web.xml and jetty-env.xml.
 */
public class DatabaseConnectorTest {

	private ClassLoader testClassLoader;

	@Before
	public void enterTheWebapp() throws Exception {
		// Keeps the test runner's loader so that the After method can put it back for the next
		// test on this thread.
		testClassLoader = Thread.currentThread().getContextClassLoader();
		// Switches to the webapp's loader so that the java:comp/env lookup inside connect resolves
		// in the webapp's environment, which Jetty keys on the context class loader.
		Thread.currentThread().setContextClassLoader(WebAppHarness.webApp().getClassLoader());
	}

	@After
	public void leaveTheWebapp() {
		Thread.currentThread().setContextClassLoader(testClassLoader);
	}

	@Test
	public void connectsUpdatesQueriesAndDisconnects() throws Exception {
		Connection connection = DatabaseConnector.connect();
		DatabaseConnector.update(connection, "CREATE TABLE news (id INT PRIMARY KEY, text VARCHAR(100))");
		DatabaseConnector.update(connection, "INSERT INTO news VALUES (1, 'Uusi laite')");
		ResultSet resultSet = DatabaseConnector.query(connection, "SELECT text FROM news WHERE id = 1");
		assertTrue(resultSet.next());
		assertEquals("Uusi laite", resultSet.getString(1));
		// The first argument is passed as null here. The assertion after it confirms that the
		// connection itself ends up closed.
		DatabaseConnector.disconnect(null, resultSet, connection);
		assertTrue(connection.isClosed());
	}

	@Test
	public void failingStatementEndsInDBExceptionThatTellsWhy() throws Exception {
		Connection connection = DatabaseConnector.connect();
		try {
			DatabaseConnector.update(connection, "INSERT INTO no_such_table VALUES (1)");
			fail("no DBException");
		} catch (DBException e) {
			// Passing the message as the failure text shows it when the check fails. The check
			// expects the table name in upper case.
			assertTrue(e.getMessage(), e.getMessage().contains("NO_SUCH_TABLE"));
		} finally {
			// The finally block closes the connection even when fail throws, so no connection is
			// left open.
			DatabaseConnector.disconnect(null, null, connection);
		}
	}
}
