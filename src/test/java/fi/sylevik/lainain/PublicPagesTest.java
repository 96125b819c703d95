/*
 * Loads the public pages through the harness's HTTP browser and checks their HTML for fixed texts.
 * Other checks cover device group filtering, a device's details and picture, login and logout,
 * menus by role and the rights error page. Each browser from WebAppHarness has its own cookies and
 * so its own session. One test also writes a device through DatabaseHandler, the store the served
 * pages read, and it removes that device in a finally block.
 */
package fi.sylevik.lainain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import fi.sylevik.lainain.WebAppHarness.Browser;
import fi.sylevik.lainain.database.DatabaseHandler;

/** The public pages, login and logout, and the error page. */
public class PublicPagesTest {

	@Test
	public void frontPageShowsTheNews() throws Exception {
		// A new browser that never logs in, so this is the anonymous front page.
		String page = WebAppHarness.browser().get("/");
		assertTrue(page, page.contains("Järjestelmässä päivityskatkoja klo 16-24."));
	}

	@Test
	public void conditionsAndInstructionsOpen() throws Exception {
		Browser browser = WebAppHarness.browser();
		assertTrue(browser.get("/Conditions.do").contains("<h1>Lainausehdot</h1>"));
		assertTrue(browser.get("/Instructions.do").contains("<h1>Ohjeet</h1>"));
	}

	@Test
	public void devicesListSwitchesGroups() throws Exception {
		Browser browser = WebAppHarness.browser();
		String all = browser.get("/Devices.do");
		// Without a group parameter the list holds devices from different groups at once.
		assertTrue(all.contains("Canon DC10") && all.contains("Manfrotto Digi 714SHB jalusta"));
		// group 5 is Jalustat
		String tripods = browser.get("/Devices.do?selectedDeviceGroup=5");
		assertTrue(tripods.contains("Manfrotto Digi 714SHB jalusta"));
		assertFalse(tripods.contains("Canon DC10"));
		// An id that matches no group shows none of the tripods.
		assertFalse(browser.get("/Devices.do?selectedDeviceGroup=-1").contains("Manfrotto"));
		// a device without a group is among all devices, in a new list and in an updated one
		Device grouplessDevice = new Device();
		grouplessDevice.setName("Ryhmätön laite");
		// The device is stored directly, not through a page. The Devices list must still show it.
		DatabaseHandler.putDevice(grouplessDevice);
		try {
			// A fresh browser has no session state, so it gets a list built from scratch.
			assertTrue(WebAppHarness.browser().get("/Devices.do").contains("Ryhmätön laite"));
			assertTrue(browser.get("/Devices.do?selectedDeviceGroup=-2").contains("Ryhmätön laite"));
		} finally {
			// The device is removed even when an assertion fails, so later tests and the shared
			// data never see it.
			DatabaseHandler.removeDevice(grouplessDevice);
		}
	}

	@Test
	public void deviceShowsItsDetailsAndPicture() throws Exception {
		Browser browser = WebAppHarness.browser();
		String page = browser.get("/Device.do?selectedDevice=2");
		assertTrue(page.contains("<h2>Canon DC10</h2>"));
		assertTrue(page.contains("Digivideokamerat"));
		assertTrue(page.contains("<img src=\"/lainain/img/laite_2.jpg\""));
		// Fetching the image path that the page references must give HTTP 200, which proves the
		// img tag points at a served file.
		browser.get("/img/laite_2.jpg");
		assertEquals(200, browser.status);
	}

	@Test
	public void loginReturnsToThePageAndLogoutLogsOut() throws Exception {
		Browser browser = WebAppHarness.browser();
		// Opening the devices page first lets the login response be checked for a return to that
		// page.
		browser.get("/Devices.do");
		String page = browser.login("pekka.jarvinen", "ADMIN_PASSWORD_1");
		assertTrue(page, page.contains("<h1>Laitteet</h1>"));
		assertTrue(page.contains("Olet kirjautunut sisään."));
		assertTrue(page.contains("Kirjautuneena: Pekka Järvinen"));
		page = browser.get("/Logout.do");
		assertTrue(page.contains("Olet kirjautunut ulos."));
		assertTrue(page.contains("name=\"password\""));
	}

	@Test
	public void wrongPasswordShowsItsMessage() throws Exception {
		String page = WebAppHarness.browser().login("pekka.jarvinen", "wrong");
		assertTrue(page.contains("Tuntematon käyttäjätunnus tai väärä salasana."));
		assertFalse(page.contains("Kirjautuneena"));
	}

	@Test
	public void menusFollowTheRights() throws Exception {
		// Each role logs in with its own browser, so no session carries over between the menu
		// checks.
		String mainAdmin = WebAppHarness.browser().login("pekka.jarvinen", "ADMIN_PASSWORD_1");
		assertTrue(mainAdmin.contains("/Loaners.do") && mainAdmin.contains("/Admins.do"));
		String secondaryAdmin = WebAppHarness.browser().login("timo.jarvinen", "ADMIN_PASSWORD_2");
		assertTrue(secondaryAdmin.contains("/Loaners.do"));
		assertFalse(secondaryAdmin.contains("/Admins.do"));
		String loaner = WebAppHarness.browser().login("ainov", "LOANER_PASSWORD_1");
		assertTrue(loaner.contains("/ReservationsOwn.do"));
		assertFalse(loaner.contains("/Loaners.do"));
		String builtIn = WebAppHarness.browser().login("administrator", "administrator");
		assertTrue(builtIn.contains("/Admins.do"));
	}

	@Test
	public void errorPageShowsMissingRights() throws Exception {
		// Without logging in, a page that needs rights gives the error text instead.
		String page = WebAppHarness.browser().get("/Loaners.do");
		assertTrue(page.contains("Sinulla ei ole oikeuksia tälle sivulle."));
	}
}
