/*
 * Tests the reservation pages through the web app: the month, week and day calendars, picking
 * dates, making reservations and their refusals, own reservations, the summary and removal by an
 * admin. Most pages take their device, level and dates from the session, so a test first opens a
 * page that selects the device and then follows it with requests that omit it. New reservations
 * use days counted from today through day and monthOf, so each test has its own future days. A few
 * tests also read or write through DatabaseHandler to count reservations or set up groups.
 */
package fi.sylevik.lainain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

import fi.sylevik.lainain.WebAppHarness.Browser;
import fi.sylevik.lainain.database.DatabaseHandler;

/**
 * The calendar views, making a reservation and its rules, own reservations, the
 * summary and an admin's removal. Each test reserves its own days, so the tests do not collide.
 */
public class ReservationsTest {

	/** The date of the day that many days from today, as d.m.yyyy. */
	private static String day(int daysFromToday) {
		// A new GregorianCalendar starts at the current time, and add rolls over month and year
		// ends.
		GregorianCalendar day = new GregorianCalendar();
		day.add(Calendar.DAY_OF_MONTH, daysFromToday);
		// Calendar.MONTH is zero-based, so 1 is added. Days and months have no leading zero, which
		// is the form the pages print.
		return day.get(Calendar.DAY_OF_MONTH) + "." + (day.get(Calendar.MONTH) + 1) + "." + day.get(Calendar.YEAR);
	}

	/** The calendar month of the day that many days from today, as request parameters. */
	private static String monthOf(int daysFromToday) {
		GregorianCalendar day = new GregorianCalendar();
		day.add(Calendar.DAY_OF_MONTH, daysFromToday);
		// The month is sent zero-based, as Calendar.MONTH gives it, in the same way as
		// selectedMonth=1 for February in the calendar test.
		return "selectedYear=" + day.get(Calendar.YEAR) + "&selectedMonth=" + day.get(Calendar.MONTH);
	}

	/**
	 * A fresh browser, logged in with the admin account used throughout these tests.
	 */
	private static Browser admin() throws Exception {
		Browser browser = WebAppHarness.browser();
		browser.login("pekka.jarvinen", "ADMIN_PASSWORD_1");
		return browser;
	}

	private static String reserve(Browser browser, int device, String beginDate, String beginTime, String endDate,
			String endTime) throws Exception {
		// Opening the calendar first selects the device in the session, because the reservation
		// form post carries no device.
		browser.get("/Reservations.do?selectedDevice=" + device);
		// Level 0 is the level given with every reservation form. The result is the page shown
		// after the post, with its success or error message.
		return browser.post("/MakeReservation.do", "selectedLevel", "0", "beginDate", beginDate, "beginTime", beginTime,
				"endDate", endDate, "endTime", endTime);
	}

	@Test
	public void calendarViewsListTheDevicesReservations() throws Exception {
		Browser browser = WebAppHarness.browser();
		// Canon DC10 (2) is reserved by Aino Virtanen on 20.2.2006 from 8 to 20.
		String month = browser.get("/Reservations.do?selectedDevice=2&selectedYear=2006&selectedMonth=1&selectedDay=20");
		assertTrue(month.contains("<h1>Kuukausikohtaiset varaukset</h1>"));
		assertTrue(month.contains("25.2.2006 8:00 &ndash; 25.2.2006 12:00"));
		// Only the level changes, so the week shown is the one around the day already selected.
		String week = browser.get("/Reservations.do?selectedLevel=1");
		assertTrue(week.contains("<h1>Viikkokohtaiset varaukset</h1>"));
		assertTrue(week.contains("20.2.2006 8:00 &ndash; 20.2.2006 20:00"));
		assertFalse(week.contains("28.2.2006 13:00"));
		String day = browser.get("/ReservationsDay.do");
		assertTrue(day.contains("<h1>Päiväkohtaiset varaukset</h1>"));
		// The day view also shows who reserved.
		assertTrue(day.contains("20.2.2006 8:00 &ndash; 20.2.2006 20:00") && day.contains("Aino Virtanen"));
		assertFalse(day.contains("23.2.2006"));
		// the day links step over a month's end
		day = follow(browser, browser.get("/ReservationsDay.do?selectedDay=28"), "seuraava päivä");
		assertTrue(day.contains(" 1.3.2006</strong>"));
		day = follow(browser, day, "seuraava päivä");
		assertTrue(day.contains(" 2.3.2006</strong>"));
		// Two steps back from the 2nd of March land on the 28th of February again, where the
		// reservation starting at 13:00 is shown.
		day = follow(browser, follow(browser, day, "&lsaquo; edellinen päivä"), "&lsaquo; edellinen päivä");
		assertTrue(day.contains(" 28.2.2006</strong>") && day.contains("28.2.2006 13:00"));
	}

	/** Follows the link of the page that has the given text. */
	private static String follow(Browser browser, String page, String linkText) throws Exception {
		// The greedy (?s).* runs across newlines to the last link whose text starts with linkText.
		// The match keeps only the path after /lainain and turns &amp; back into &, which gives a
		// path to request.
		return browser.get(page.replaceAll("(?s).*<a href=\"/lainain([^\"]*)\">" + linkText + ".*", "$1").replace("&amp;", "&"));
	}

	@Test
	public void pickedDatesFillTheReservationForm() throws Exception {
		Browser browser = admin();
		browser.get("/Reservations.do?selectedDevice=3");
		// Each pick sends only one end of the range. The begin is set first and kept in the
		// session when the end is picked.
		browser.get("/CalendarSetDateTime.do?selectedLevel=2&beginDate=" + day(40) + "&beginTime=9");
		String page = browser.get("/CalendarSetDateTime.do?selectedLevel=2&endDate=" + day(40) + "&endTime=11");
		assertTrue(page.contains("<h1>Päiväkohtaiset varaukset</h1>"));
		assertTrue(page.contains("name=\"beginDate\" size=\"10\" value=\"" + day(40) + "\""));
		assertTrue(page.contains("name=\"endTime\" size=\"2\" value=\"11\""));
	}

	@Test
	public void adminReservesAFreeSlotAndSeesIt() throws Exception {
		Browser browser = admin();
		// Day 30 from today is used only by this test, so the slot is free.
		assertTrue(reserve(browser, 2, day(30), "8", day(30), "16").contains("Varaus tehtiin."));
		String page = browser.get("/Reservations.do?" + monthOf(30));
		assertTrue(page.contains(day(30) + " 8:00 &ndash; " + day(30) + " 16:00"));
	}

	@Test
	public void loanerReservesListsAndRemovesOwnReservation() throws Exception {
		Browser browser = WebAppHarness.browser();
		// A newly registered loaner, given a group by the password passed to register, so this
		// user can reserve.
		AccountTest.register(browser, AccountTest.newUsername(), "GROUP_PASSWORD_3");
		assertTrue(reserve(browser, 4, day(31), "10", day(31), "12").contains("Varaus tehtiin."));
		String own = browser.get("/ReservationsOwn.do");
		assertTrue(own.contains("Samsung Digimax i50 MP3 FI Silver"));
		assertTrue(own.contains(day(31) + " 10:00"));
		// Takes the last selectedReservation id on the page. The new user has only this one
		// reservation, so it is that one.
		String id = own.replaceAll("(?s).*selectedReservation=(\\d+).*", "$1");
		own = browser.get("/ReservationOwnRemove.do?selectedReservation=" + id);
		assertTrue(own.contains("Varaus poistettiin."));
		assertTrue(own.contains("Sinulla ei ole varauksia."));
	}

	@Test
	public void summaryShowsTheChosenGroupsOfTheMonth() throws Exception {
		Browser browser = WebAppHarness.browser();
		browser.get("/ReservationsSummary.do?selectedYear=2006&selectedMonth=2");
		// group 1 is MP3-soittimet: Samsung (4) and SanDisk (5)
		String page = browser.post("/ReservationsSummaryUpdate.do", "selectedDeviceGroups", "1");
		assertTrue(page.contains("6.3.2006 10:00 &ndash; 6.3.2006 13:00"));
		assertTrue(page.contains("SanDisk Sansa e100"));
		assertFalse(page.contains("Canon DC10"));
		page = browser.get("/ReservationsSummary.do?selectedYear=2006&selectedMonth=1");
		// The chosen group stays checked in another month, which shows the selection lives in the
		// session. That month also lacks the March reservation.
		assertTrue(page.contains("value=\"1\" checked=\"checked\""));
		assertFalse(page.contains("6.3.2006"));
		assertFalse(page.contains("Canon DC10"));
	}

	@Test
	public void adminRemovesAReservationAndALoanerCannot() throws Exception {
		Browser admin = admin();
		reserve(admin, 5, day(32), "8", day(32), "9");
		String page = admin.get("/Reservations.do?" + monthOf(32));
		// The pattern is anchored to the remove link with selectedLevel=0, so it takes the id from
		// a Poista link and no other link.
		String id = page.replaceAll("(?s).*selectedReservation=(\\d+)&amp;selectedLevel=0\">Poista</a>.*", "$1");
		Browser loaner = WebAppHarness.browser();
		loaner.login("ainov", "LOANER_PASSWORD_1");
		// A loaner's calendar has no remove links, and calling the remove URL directly is refused
		// as well.
		assertFalse(loaner.get("/Reservations.do?selectedDevice=5").contains("ReservationRemove"));
		assertTrue(loaner.get("/ReservationRemove.do?selectedReservation=" + id).contains("Sinulla ei ole oikeuksia"));
		page = admin.get("/ReservationRemove.do?selectedLevel=0&selectedReservation=" + id);
		assertTrue(page.contains("Varaus poistettiin."));
		assertFalse(page.contains(day(32) + " 8:00"));
	}

	@Test
	public void reservationRulesRefuseBadReservations() throws Exception {
		Browser admin = admin();
		reserve(admin, 6, day(33), "8", day(33), "12");
		// The count of device 6's reservations after the first one. The refusals below must leave
		// it unchanged.
		int reserved = DatabaseHandler.getReservations(DatabaseHandler.getDevice(6)).size();
		// The range 10 to 14 overlaps the existing 8 to 12 on the same day, so it is refused.
		assertTrue(reserve(admin, 6, day(33), "10", day(33), "14").contains("Laitteella on jo varaus valitulla aikavälillä."));
		assertTrue(reserve(admin, 6, day(34), "12", day(34), "10").contains("Varauksen lopun on oltava alun jälkeen."));
		assertTrue(reserve(admin, 6, day(-2), "8", day(-2), "10").contains("Varauksen alku on menneisyydessä."));
		// The 31st of February is no real date. Only the begin date must be reported, and the
		// begin hour that is valid must not be.
		String badDate = reserve(admin, 6, "31.2.2030", "8", day(34), "10");
		assertTrue(badDate.contains("Alkamispäivä on virheellinen") && !badDate.contains("Alkamistunti"));
		// an hour outside 0-23 is refused, not moved to another day
		assertTrue(reserve(admin, 6, day(34), "25", day(35), "12").contains("Alkamistunti on virheellinen"));
		assertTrue(reserve(admin, 6, day(34), "8", day(34), "24").contains("Päättymistunti on virheellinen"));
		// None of the bad reservations above was stored.
		assertEquals(reserved, DatabaseHandler.getReservations(DatabaseHandler.getDevice(6)).size());
		// Day 400 is past a year from today, so the end date is too far.
		assertTrue(reserve(admin, 6, day(34), "8", day(400), "10").contains("Varauksen voi tehdä enintään vuoden päähän."));
		assertTrue(reserve(admin, 6, "", "8", day(34), "10").contains("Alkamispäivä on pakollinen tieto."));

		Browser outOfGroup = WebAppHarness.browser();
		outOfGroup.login("ainov", "LOANER_PASSWORD_1");
		// This loaner logs in with an existing account, and the page expects a refusal because the
		// account is in no valid loaner group.
		assertTrue(reserve(outOfGroup, 6, day(35), "8", day(35), "10").contains("Et kuulu yhteenkään voimassa olevaan lainaajaryhmään."));
	}

	@Test
	public void deviceKeptForAnotherGroupIsRefused() throws Exception {
		UserGroup otherGroup = new UserGroup();
		otherGroup.setName("Testiryhmä");
		DatabaseHandler.putUserGroup(otherGroup);
		Device kept = new Device();
		kept.setName("Ryhmän oma laite");
		kept.setDeviceGroup(DatabaseHandler.getDeviceGroup(7));
		// The device is tied to user group 4, which the new test group is checked against.
		kept.setUserGroup(DatabaseHandler.getUserGroup(4));
		int deviceID = DatabaseHandler.putDevice(kept);
		Browser loaner = WebAppHarness.browser();
		String username = AccountTest.newUsername();
		AccountTest.register(loaner, username, "GROUP_PASSWORD_3");
		// Sets the first entry of the group list that getLoaner returns to the new test group
		// before this loaner reserves.
		DatabaseHandler.getLoaner(username).getOwnUserGroups().set(0, otherGroup);
		assertTrue(reserve(loaner, deviceID, day(36), "8", day(36), "10").contains("Laite on varattu toiselle lainaajaryhmälle."));
		// The admin can reserve the same slot that the loaner was refused, so exactly one
		// reservation exists afterwards.
		assertTrue(reserve(admin(), deviceID, day(36), "8", day(36), "10").contains("Varaus tehtiin."));
		assertEquals(1, DatabaseHandler.getReservations(kept).size());
	}
}
