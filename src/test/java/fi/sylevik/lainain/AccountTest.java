/*
 * End-to-end tests of the account pages. They run through WebAppHarness's Browser against the web
 * application, with a local GreenMail SMTP server that catches outgoing mail. The mail server
 * starts once for the class, and its mailboxes are emptied before each test, so each mail
 * assertion sees only that test's mail. Tests that create loaners take fresh usernames from a
 * shared counter, so they clash neither with each other nor with the seeded accounts.
 */
package fi.sylevik.lainain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.GregorianCalendar;

import javax.mail.internet.MimeMessage;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import fi.sylevik.lainain.WebAppHarness.Browser;
import fi.sylevik.lainain.database.DatabaseHandler;

/** Registration, password ordering, feedback and own information, with mail through GreenMail. */
public class AccountTest {

	/** The SMTP server that the smtpServer setting names, localhost:3025. */
	private static GreenMail greenMail;

	/**
	 * Only newUsername reads and advances this counter, and it does so under the class lock.
	 */
	private static int nextUser = 0;

	@BeforeClass
	public static void startMailServer() {
		// Starting the server before any test means the application's sends reach a listening
		// server. With no server listening, MailSender.send would catch the failure and return
		// false.
		greenMail = new GreenMail(ServerSetupTest.SMTP);
		greenMail.start();
	}

	@AfterClass
	public static void stopMailServer() {
		greenMail.stop();
	}

	@Before
	public void forgetMails() throws Exception {
		// Without this purge, mails from earlier tests would stay in the mailboxes and break exact
		// counts such as a single received mail.
		greenMail.purgeEmailFromAllMailboxes();
	}

	/** Registers into the active group 4 ("SoberIT:n työntekijät"). */
	static String register(Browser browser, String username, String groupPassword) throws Exception {
		// The form page is loaded first in the same Browser session, then the post carries every
		// registration field.
		browser.get("/Registration.do");
		// Only the username and the group password vary between calls. With group 4 fixed, a wrong
		// password makes validation fail with the group-password error instead of storing a
		// loaner.
		return browser.post("/RegistrationExecute.do", "firstName", "Uusi", "lastName", "Lainaaja", "email", "uusi@example.org",
				"phoneNumber", "040-1234567", "school", "TKK", "studentID", "12345", "username", username,
				"password", "salasana", "passwordAgain", "salasana", "selectedUserGroup", "4", "userGroupPassword", groupPassword);
	}

	/**
	 * synchronized stops two callers from getting the same number. Successive calls return
	 * account0, account1 and so on.
	 */
	static synchronized String newUsername() {
		return "account" + (nextUser++);
	}

	@Test
	public void registeredLoanerIsLoggedInAndCanLogInAgain() throws Exception {
		String username = newUsername();
		// The page that follows registration already shows the new loaner as logged in.
		String page = register(WebAppHarness.browser(), username, "GROUP_PASSWORD_3");
		assertTrue(page.contains("Rekisteröityminen onnistui."));
		assertTrue(page.contains("Kirjautuneena: Uusi Lainaaja"));
		// A second, separate Browser logs in with the registration password, which proves the
		// account was stored and not only kept in the first session.
		page = WebAppHarness.browser().login(username, "salasana");
		assertTrue(page.contains("Kirjautuneena: Uusi Lainaaja"));
		assertTrue(page.contains("/ReservationsOwn.do"));
	}

	@Test
	public void registrationRefusesMistakes() throws Exception {
		Browser browser = WebAppHarness.browser();
		// Each call fails a different check: a wrong group password, a username a loaner already
		// has, and a username an admin already has. Both taken usernames get the same message.
		assertTrue(register(browser, newUsername(), "GROUP_PASSWORD_1").contains("Lainaajaryhmän salasana on väärä."));
		assertTrue(register(browser, "ainov", "GROUP_PASSWORD_3").contains("Käyttäjätunnus on jo käytössä."));
		assertTrue(register(browser, "timo.jarvinen", "GROUP_PASSWORD_3").contains("Käyttäjätunnus on jo käytössä."));
		// This post skips fetching the form and leaves the first name empty, so it must stop at
		// validation. The missing logged-in marker shows that no account was created.
		String page = browser.post("/RegistrationExecute.do", "firstName", "", "lastName", "Lainaaja",
				"email", "uusi@example.org", "username", newUsername(), "password", "salasana", "passwordAgain", "salasana",
				"selectedUserGroup", "4", "userGroupPassword", "GROUP_PASSWORD_3");
		assertTrue(page.contains("Etunimi on pakollinen tieto."));
		assertFalse(page.contains("Kirjautuneena"));
	}

	@Test
	public void orderedPasswordIsMailedToTheUser() throws Exception {
		Browser browser = WebAppHarness.browser();
		browser.get("/PasswordOrdering.do");
		// The address belongs to a seeded account, whose username must then appear in the mailed
		// body.
		String page = browser.post("/PasswordOrder.do", "email", "aino.virtanen@taik.example");
		assertTrue(page.contains("Käyttäjätunnus ja salasana lähetettiin sähköpostiisi."));
		MimeMessage[] mails = greenMail.getReceivedMessages();
		// Exactly one mail is sent, and it goes to the address typed in the form.
		assertEquals(1, mails.length);
		assertEquals("aino.virtanen@taik.example", mails[0].getAllRecipients()[0].toString());
		assertTrue(GreenMailUtil.getBody(mails[0]).contains("ainov"));
	}

	@Test
	public void unknownAddressGetsNoPassword() throws Exception {
		// An address that no account has gets the failure page, and no mail reaches the server.
		String page = WebAppHarness.browser().post("/PasswordOrder.do", "email", "nobody@example.org");
		assertTrue(page.contains("Käyttäjätunnuksen ja salasanan lähettäminen epäonnistui"));
		assertEquals(0, greenMail.getReceivedMessages().length);
	}

	@Test
	public void feedbackIsMailedToTheAdmin() throws Exception {
		Browser browser = WebAppHarness.browser();
		browser.get("/Feedback.do");
		String page = browser.post("/FeedbackSend.do", "name", "Maija Meikäläinen", "email", "maija@example.org",
				"title", "Kiitos", "feedback", "Hyvä palvelu.");
		assertTrue(page.contains("Palaute lähetettiin."));
		MimeMessage mail = greenMail.getReceivedMessages()[0];
		// The subject combines the form's title and the sender's name, the sender's address
		// becomes From, and the recipient is the configured admin address.
		assertEquals("Lainain-palaute: Kiitos (lähettäjä Maija Meikäläinen)", mail.getSubject());
		assertEquals("maija@example.org", mail.getFrom()[0].toString());
		assertEquals("lainain@localhost", mail.getAllRecipients()[0].toString());
	}

	@Test
	public void ownInformationChangeIsStoredAndKeepsReservations() throws Exception {
		Browser browser = WebAppHarness.browser();
		String username = newUsername();
		register(browser, username, "GROUP_PASSWORD_3");
		// A reservation stored directly through DatabaseHandler sets up state that saving the
		// loaner's own information must keep: it starts one month ahead and lasts two hours.
		Reservation reservation = new Reservation();
		reservation.setReservedDevice(DatabaseHandler.getDevice(1));
		reservation.setReserver(DatabaseHandler.getLoaner(username));
		GregorianCalendar begin = new GregorianCalendar();
		begin.add(GregorianCalendar.MONTH, 1);
		reservation.setBeginDate(begin);
		// clone makes the end a separate Calendar. Adding two hours to begin itself would move
		// both ends of the reservation.
		GregorianCalendar end = (GregorianCalendar) begin.clone();
		end.add(GregorianCalendar.HOUR_OF_DAY, 2);
		reservation.setEndDate(end);
		DatabaseHandler.putReservation(reservation);

		browser.get("/OwnInformation.do");
		// The post sends no user-group fields. The asserts then check that the new phone number is
		// stored while the loaner keeps both its group and its reservation.
		String page = browser.post("/OwnInformationExecute.do", "firstName", "Uusi", "lastName", "Lainaaja",
				"email", "uusi@example.org", "phoneNumber", "050-7654321", "school", "TKK", "studentID", "12345",
				"password", "salasana", "passwordAgain", "salasana");
		assertTrue(page.contains("Omat tiedot tallennettiin."));
		assertEquals("050-7654321", DatabaseHandler.getLoaner(username).getPhoneNumber());
		assertEquals("SoberIT:n työntekijät", DatabaseHandler.getLoaner(username).getOwnUserGroups().get(0).getName());
		assertEquals(1, DatabaseHandler.getReservations(username).size());
	}
}
