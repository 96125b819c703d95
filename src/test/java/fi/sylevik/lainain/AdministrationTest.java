/*
 * End-to-end tests of the admin pages. Each test logs in a seeded main admin through WebAppHarness
 * and walks an add, change and remove cycle, asserting on the returned HTML. Generated IDs are not
 * known in advance, so idAfter scrapes them from the list page that follows an add. Modify posts
 * name no record, so each relies on the modify page fetched just before it in the same session
 * having chosen the record.
 */
package fi.sylevik.lainain;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import fi.sylevik.lainain.WebAppHarness.Browser;

/** An admin keeps loaners, user groups and their members, devices, device groups and admins. */
public class AdministrationTest {

	/**
	 * Returns a Browser whose session is logged in as the seeded main admin. The page returned by
	 * the login is ignored.
	 */
	private static Browser mainAdmin() throws Exception {
		Browser browser = WebAppHarness.browser();
		browser.login("pekka.jarvinen", "ADMIN_PASSWORD_1");
		return browser;
	}

	/** The value of the first link parameter after the list row of the given name. */
	private static String idAfter(String page, String name, String parameter) {
		// (?s) lets .*? cross line breaks, and the lazy match stops at the first parameter=number
		// after the cell that ends with the name. For example, "Projektorit</td> ...
		// selectedDeviceGroup=12" yields 12. Pattern.quote keeps characters such as periods in the
		// name literal, and the optional minus also admits -1.
		Matcher matcher = Pattern.compile("(?s)" + Pattern.quote(name) + "</td>.*?" + parameter + "=(-?\\d+)").matcher(page);
		// Asserting find first gives a failure that names the missing row, instead of the
		// IllegalStateException that group would throw.
		assertTrue(name + " not listed", matcher.find());
		return matcher.group(1);
	}

	@Test
	public void adminsAreAddedModifiedAndRemoved() throws Exception {
		Browser browser = mainAdmin();
		browser.get("/AdminAdd.do");
		// The add post answers with the admin list, where the new username appears in a cell of
		// its own.
		String page = browser.post("/AdminAddExecute.do", "firstName", "Olli", "lastName", "Ylläpito", "email", "olli@tkk.example",
				"phoneNumber", "09-123", "username", "olli.yllapito", "password", "salasana", "passwordAgain", "salasana", "level", "3");
		assertTrue(page.contains("Ylläpitäjä lisättiin."));
		assertTrue(page.contains("<td>olli.yllapito</td>"));
		browser.get("/AdminModify.do?selectedAdmin=olli.yllapito");
		// The post names no username, so it changes the admin chosen by the modify page just
		// fetched. A fresh Browser then logs in and sees the changed first name.
		page = browser.post("/AdminModifyExecute.do", "firstName", "Olavi", "lastName", "Ylläpito", "email", "olli@tkk.example",
				"phoneNumber", "09-123", "password", "salasana", "passwordAgain", "salasana", "level", "3");
		assertTrue(page.contains("Ylläpitäjän tiedot muutettiin."));
		assertTrue(page.contains("Olavi Ylläpito"));
		assertTrue(WebAppHarness.browser().login("olli.yllapito", "salasana").contains("Kirjautuneena: Olavi Ylläpito"));
		// Removal is a GET naming the username, and the list it returns no longer mentions that
		// admin.
		page = browser.get("/AdminRemove.do?selectedAdmin=olli.yllapito");
		assertTrue(page.contains("Ylläpitäjä poistettiin."));
		assertFalse(page.contains("olli.yllapito"));
	}

	@Test
	public void secondaryAdminIsRefusedFromTheAdmins() throws Exception {
		Browser browser = WebAppHarness.browser();
		// A secondary admin logs in to a page linking to the loaner list, but both admin pages
		// answer with the rights error.
		assertTrue(browser.login("timo.jarvinen", "ADMIN_PASSWORD_2").contains("/Loaners.do"));
		assertTrue(browser.get("/Admins.do").contains("Sinulla ei ole oikeuksia tälle sivulle."));
		assertTrue(browser.get("/AdminAdd.do").contains("Sinulla ei ole oikeuksia tälle sivulle."));
	}

	@Test
	public void loanersAreAddedModifiedAndRemoved() throws Exception {
		Browser browser = mainAdmin();
		// The loaner list is visited before the add form, as in the other flows that start from a
		// list.
		browser.get("/Loaners.do?selectedUserGroup=-2");
		browser.get("/LoanerAdd.do");
		// Group 99 names no user group, so LoanerAddModifyBean.store skips it and the loaner ends
		// up only in group 4, which the modify page then shows checked.
		String page = browser.post("/LoanerAddExecute.do", "firstName", "Liisa", "lastName", "Lainaaja", "email", "liisa@example.org",
				"phoneNumber", "", "school", "TKK", "studentID", "55555", "username", "liisa.lainaaja", "password", "salasana",
				"passwordAgain", "salasana", "selectedUserGroups", "4", "selectedUserGroups", "99");
		assertTrue(page.contains("Lainaaja lisättiin."));
		assertTrue(page.contains("<td>liisa.lainaaja</td>"));
		page = browser.get("/LoanerModify.do?selectedLoaner=liisa.lainaaja");
		assertTrue(page.contains("value=\"4\" checked=\"checked\""));
		// Only group 2 is sent. Because reset clears the check boxes, the loaner's groups become
		// exactly the ones posted.
		page = browser.post("/LoanerModifyExecute.do", "firstName", "Liisa", "lastName", "Lainaaja", "email", "liisa@example.org",
				"school", "HY", "studentID", "55555", "password", "salasana", "passwordAgain", "salasana", "selectedUserGroups", "2");
		assertTrue(page.contains("Lainaajan tiedot muutettiin."));
		assertTrue(page.contains("<td>HY</td>"));
		page = browser.get("/LoanerRemove.do?selectedLoaner=liisa.lainaaja");
		assertTrue(page.contains("Lainaaja poistettiin."));
		assertFalse(page.contains("liisa.lainaaja"));
	}

	@Test
	public void userGroupsAreAddedModifiedAndRemoved() throws Exception {
		Browser browser = mainAdmin();
		browser.get("/UserGroupAdd.do");
		String page = browser.post("/UserGroupAddExecute.do", "name", "Kesäkurssi", "password", "kesa2030", "description", "Kurssi",
				"beginDate", "1.6.2030", "endDate", "31.8.2030");
		assertTrue(page.contains("Lainaajaryhmä lisättiin."));
		// The new group's ID comes from its row's link in the list, since the database assigns it.
		String id = idAfter(page, "Kesäkurssi", "selectedUserGroup");
		assertTrue(browser.get("/UserGroupModify.do?selectedUserGroup=" + id).contains("value=\"1.6.2030\""));
		// The modify post names no group. It acts on the group whose modify page was just opened.
		page = browser.post("/UserGroupModifyExecute.do", "name", "Syyskurssi", "password", "kesa2030", "description", "Kurssi",
				"beginDate", "1.9.2030", "endDate", "30.11.2030");
		assertTrue(page.contains("Lainaajaryhmän tiedot muutettiin."));
		assertTrue(page.contains("<td>Syyskurssi</td>") && page.contains("1.9.2030"));
		page = browser.get("/UserGroupRemove.do?selectedUserGroup=" + id);
		assertTrue(page.contains("Lainaajaryhmä poistettiin."));
		assertFalse(page.contains("Syyskurssi"));
	}

	@Test
	public void loanerIsAddedToAGroupAndRemovedFromIt() throws Exception {
		Browser browser = mainAdmin();
		// group 2 is T-121.5400 Käyttäjätutkimus; riikkah is not in it
		String page = browser.get("/UserGroupMembers.do?selectedUserGroup=2");
		assertFalse(page.contains("<td>riikkah</td>"));
		// Adding and removing a member name only the loaner. The group comes from the members page
		// opened for group 2 above.
		page = browser.get("/UserGroupMemberAdd.do?selectedOtherLoaner=riikkah");
		assertTrue(page.contains("Lainaaja lisättiin lainaajaryhmään."));
		assertTrue(page.contains("<td>riikkah</td>"));
		page = browser.get("/UserGroupMemberRemove.do?selectedGroupMember=riikkah");
		assertTrue(page.contains("Lainaaja poistettiin lainaajaryhmästä."));
		assertFalse(page.contains("<td>riikkah</td>"));
	}

	@Test
	public void deviceGetsAPictureKeepsItAndLosesIt() throws Exception {
		Browser browser = mainAdmin();
		browser.get("/DevicesAdmin.do?selectedDeviceGroup=-2");
		browser.get("/DeviceAdd.do");
		// Arbitrary bytes. The test later compares them byte for byte with the file the
		// application wrote.
		byte[] picture = { (byte) 0x89, 'P', 'N', 'G', 1, 2, 3 };
		// Device group -1 together with otherDeviceGroup creates a new device group with that
		// name, which the device page then shows.
		String page = browser.postMultipart("/DeviceAddExecute.do", "pictureFile", "kuva.png", "image/png", picture,
				"name", "Epson EB-X05", "selectedDeviceGroup", "-1", "otherDeviceGroup", "Äänityslaitteet", "selectedUserGroup", "-1",
				"acquisitionDate", "1.3.2020", "description", "Videotykki");
		assertTrue(page.contains("Laite lisättiin."));
		// The pattern includes the closing link tag because in this list the device name sits
		// inside a link in its cell.
		String id = idAfter(page, "Epson EB-X05</a>", "selectedDevice");
		page = browser.get("/Device.do?selectedDevice=" + id);
		assertTrue(page.contains("<td>Äänityslaitteet</td>") && page.contains("1.3.2020"));
		// The picture is expected to be named after the device ID with the uploaded file's
		// extension, both in the page and on disk under target.
		String picturePath = "/lainain/img/laite_" + id + ".png";
		assertTrue(page.contains("<img src=\"" + picturePath + "\""));
		// Removing the /lainain prefix gives the form the Browser's get expects, since the other
		// calls pass paths without it.
		browser.get(picturePath.substring("/lainain".length()));
		assertEquals(200, browser.status);
		assertArrayEquals(picture, Files.readAllBytes(new File("target" + picturePath).toPath()));

		// Reads the ID of the group created above from the option marked selected. The whole-page
		// pattern in replaceAll leaves only the captured digits.
		String group = browser.get("/DeviceModify.do?selectedDevice=" + id).replaceAll("(?s).*<option value=\"(\\d+)\" selected=\"selected\">Äänityslaitteet.*", "$1");
		// An empty pictureFile part must leave the existing picture in place, which the device
		// page then confirms.
		page = browser.postMultipart("/DeviceModifyExecute.do", "pictureFile", "", "application/octet-stream", new byte[0],
				"name", "Epson EB-X06", "selectedDeviceGroup", group, "selectedUserGroup", "4", "acquisitionDate", "1.3.2020");
		assertTrue(page.contains("Laitteen tiedot muutettiin."));
		assertTrue(browser.get("/Device.do?selectedDevice=" + id).contains("<img src=\"" + picturePath + "\""));

		browser.get("/DeviceModify.do?selectedDevice=" + id);
		// With removePictureSelected, both the img tag and the file on disk must disappear.
		page = browser.postMultipart("/DeviceModifyExecute.do", "pictureFile", "", "application/octet-stream", new byte[0],
				"name", "Epson EB-X06", "selectedDeviceGroup", group, "selectedUserGroup", "4", "removePictureSelected", "true");
		assertFalse(page.contains(picturePath));
		assertFalse(browser.get("/Device.do?selectedDevice=" + id).contains("<img"));
		assertFalse(new File("target" + picturePath).exists());

		// Removing the device also drops it from the list that comes back.
		page = browser.get("/DeviceRemove.do?selectedDevice=" + id);
		assertTrue(page.contains("Laite poistettiin."));
		assertFalse(page.contains("Epson"));
	}

	@Test
	public void deviceGroupsAreAddedModifiedAndRemoved() throws Exception {
		Browser browser = mainAdmin();
		browser.get("/DeviceGroupAdd.do");
		String page = browser.post("/DeviceGroupAddExecute.do", "name", "Projektorit", "description", "Videotykit");
		assertTrue(page.contains("Laiteryhmä lisättiin."));
		String id = idAfter(page, "Projektorit", "selectedDeviceGroup");
		assertTrue(browser.get("/DeviceGroupModify.do?selectedDeviceGroup=" + id).contains("value=\"Projektorit\""));
		page = browser.post("/DeviceGroupModifyExecute.do", "name", "Dataprojektorit", "description", "Videotykit");
		assertTrue(page.contains("Laiteryhmän tiedot muutettiin."));
		assertTrue(page.contains("<td>Dataprojektorit</td>"));
		page = browser.get("/DeviceGroupRemove.do?selectedDeviceGroup=" + id);
		assertTrue(page.contains("Laiteryhmä poistettiin."));
		assertFalse(page.contains("Dataprojektorit"));
	}

	@Test
	public void modifyingWhatIsGoneOpensAnEmptyForm() throws Exception {
		Browser browser = mainAdmin();
		String[][] listsModifiesAndForms = { { "/Admins.do", "/AdminModify.do?selectedAdmin=poistettu", "/AdminModifyExecute.do" },
				{ "/Loaners.do?selectedUserGroup=-2", "/LoanerModify.do?selectedLoaner=poistettu", "/LoanerModifyExecute.do" },
				{ "/DevicesAdmin.do", "/DeviceModify.do?selectedDevice=999", "/DeviceModifyExecute.do" },
				{ "/DeviceGroups.do", "/DeviceGroupModify.do?selectedDeviceGroup=999", "/DeviceGroupModifyExecute.do" },
				{ "/UserGroups.do", "/UserGroupModify.do?selectedUserGroup=999", "/UserGroupModifyExecute.do" } };
		for (String[] listModifyAndForm : listsModifiesAndForms) {
			browser.get(listModifyAndForm[0]);
			String page = browser.get(listModifyAndForm[1]);
			// Using the modify path as the assertion message makes a failure name its case.
			assertEquals(listModifyAndForm[1], 200, browser.status);
			assertTrue(listModifyAndForm[1], page.contains("action=\"/lainain" + listModifyAndForm[2] + "\""));
		}
	}

	@Test
	public void formsShowTheirValidationMessagesAndKeepTheInput() throws Exception {
		Browser browser = mainAdmin();
		browser.get("/AdminAdd.do");
		// A short username and a mismatched password repeat are both reported in one response, and
		// the typed last name is kept in the form.
		String page = browser.post("/AdminAddExecute.do", "firstName", "Olli", "lastName", "Ylläpito", "email", "olli@tkk.example",
				"username", "olli", "password", "salasana", "passwordAgain", "salasanb", "level", "3");
		assertTrue(page.contains("Käyttäjätunnus on liian lyhyt"));
		assertTrue(page.contains("Salasanat eivät täsmää."));
		assertTrue(page.contains("value=\"Ylläpito\""));
		// Each later post corrects the earlier mistakes and adds new ones, isolating first the
		// e-mail check and then the name and phone checks. ValidationUtils rejects digits in a
		// name and letters in a phone number.
		page = browser.post("/AdminAddExecute.do", "firstName", "Olli", "lastName", "Ylläpito", "email", "olli(at)tkk",
				"username", "olli.yllapito2", "password", "salasana", "passwordAgain", "salasana", "level", "3");
		assertTrue(page.contains("Sähköpostiosoite on virheellinen."));
		page = browser.post("/AdminAddExecute.do", "firstName", "R2D2", "lastName", "Ylläpito", "email", "olli@tkk.example",
				"phoneNumber", "numero", "username", "olli.yllapito2", "password", "salasana", "passwordAgain", "salasana", "level", "3");
		assertTrue(page.contains("Etunimi on virheellinen."));
		assertTrue(page.contains("Puhelinnumero on virheellinen."));

		browser.get("/LoanerAdd.do");
		// The loaner form also refuses a username that an existing loaner already has.
		page = browser.post("/LoanerAddExecute.do", "firstName", "Aino", "lastName", "Toinen", "email", "aino@example.org",
				"username", "ainov", "password", "salasana", "passwordAgain", "salasana");
		assertTrue(page.contains("Käyttäjätunnus on jo käytössä."));

		browser.get("/UserGroupAdd.do");
		// A day the month does not have is refused as an invalid begin date instead of being
		// rolled over into the next month.
		page = browser.post("/UserGroupAddExecute.do", "name", "Ryhmä", "password", "salasana", "beginDate", "31.2.2030", "endDate", "1.3.2031");
		assertTrue(page.contains("Alkamispäivä on virheellinen"));

		browser.get("/DeviceAdd.do");
		// Choosing a new device group with a name of only a space is refused, so whitespace alone
		// does not count as a name.
		page = browser.postMultipart("/DeviceAddExecute.do", "pictureFile", "", "application/octet-stream", new byte[0],
				"name", "Nimetön ryhmä", "selectedDeviceGroup", "-1", "otherDeviceGroup", " ", "selectedUserGroup", "-1");
		assertTrue(page.contains("Anna uuden laiteryhmän nimi."));
	}
}
