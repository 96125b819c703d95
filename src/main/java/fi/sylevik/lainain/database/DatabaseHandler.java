package fi.sylevik.lainain.database;

import fi.sylevik.lainain.Admin;
import fi.sylevik.lainain.Device;
import fi.sylevik.lainain.DeviceGroup;
import fi.sylevik.lainain.Loaner;
import fi.sylevik.lainain.Reservation;
import fi.sylevik.lainain.Update;
import fi.sylevik.lainain.User;
import fi.sylevik.lainain.UserGroup;
import fi.sylevik.lainain.exceptions.DBException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Vector;

public class DatabaseHandler {

	/* KAYTTAJARYHMIEN, LAITTEIDEN, LAITERYHMIEN JA VARAUSTEN ID-NUMEROIDEN LASKURIT */
	private static int nextUserGroupID = 1;
	private static int nextDeviceID = 1;
	private static int nextDeviceGroupID = 1;
	private static int nextReservationID = 1;

	/* MUUTTUJAT LAINAINSOVELLUKSEN TIETOJEN TALLETTAMISEKSI */
	private static Vector<Loaner> loaners = new Vector<Loaner>();
	private static Vector<Admin> admins = new Vector<Admin>();
	private static Vector<UserGroup> userGroups = new Vector<UserGroup>();
	private static Vector<Device> devices = new Vector<Device>();
	private static Vector<DeviceGroup> deviceGroups = new Vector<DeviceGroup>();
	private static Vector<Reservation> reservations = new Vector<Reservation>();
	private static Vector<Update> updates = new Vector<Update>();

	private static boolean alreadyInit = false;

	/**
	 * Testaa, onko tietokannassa alustettu oletustiedot. Jos ei, niin laittaa ne.
	 */
	public static void testInit() throws DBException {
		if (!alreadyInit) {
			init();
			alreadyInit = true;
		}
	}

	/**
	 * Alustaa tietokantaan kaytettavyyslaboratorion oletusarvot.
	 *
	 * @throws DBException
	 */
	public static synchronized void init() throws DBException {
		/* KAYTTAJARYHMAT */
		UserGroup ug1 = new UserGroup();
		ug1.setUserGroupID(-1);
		ug1.setName("T-121.3110 Käyttäjäkeskeisen tuotekehityksen harjoitustyö");
		ug1.setPassword("GROUP_PASSWORD_1");
		ug1.setDescription("Käyttäjäkeskeisen tuotekehityksen harjoitustyö -kurssilaiset voivat varata vapaana olevia laitteita, mutta kurssille ei varata omia laitteita.");
		ug1.setBeginDate(new GregorianCalendar(2006, 1, 5));
		ug1.setEndDate(new GregorianCalendar(2006, 3, 28));
		putUserGroup(ug1);

		UserGroup ug2 = new UserGroup();
		ug2.setUserGroupID(-1);
		ug2.setName("T-121.5400 Käyttäjätutkimus");
		ug2.setPassword("GROUP_PASSWORD_2");
		ug2.setDescription("Käyttäjätutkimus -kurssille varataan tietty kiintiö laitteita.");
		ug2.setBeginDate(new GregorianCalendar(2006, 1, 15));
		ug2.setEndDate(new GregorianCalendar(2006, 3, 28));
		putUserGroup(ug2);

		UserGroup ug3 = new UserGroup();
		ug3.setUserGroupID(-1);
		ug3.setName("T-121.5500 Käyttöliittymien ja käytettävyyden erikoistyö");
		ug3.setPassword("GROUP_PASSWORD_1");
		ug3.setDescription("Kurssille osallistuvat voivat varata vapaana olevia laitteita käyttöönsä.");
		ug3.setBeginDate(new GregorianCalendar(2006, 3, 3));
		ug3.setEndDate(new GregorianCalendar(2006, 3, 28));
		putUserGroup(ug3);

		UserGroup ug4 = new UserGroup();
		ug4.setUserGroupID(-1);
		ug4.setName("SoberIT:n työntekijät");
		ug4.setPassword("GROUP_PASSWORD_3");
		ug4.setDescription("SoberIT:n työntekijät voivat varata kaikkia laitteita projekteihinsa.");
		ug4.setBeginDate(new GregorianCalendar(2006, 0, 1));
		ug4.setEndDate(new GregorianCalendar(2050, 0, 1));
		putUserGroup(ug4);

		/* CREATE LOANERS AND INIT THEM */
		Loaner l1 = new Loaner();
		l1.setFirstName("Aino");
		l1.setLastName("Virtanen");
		l1.setEmail("aino.virtanen@taik.example");
		l1.setPhoneNumber("040-0000001");
		l1.setSchool("TaiK");
		l1.setUsername("ainov");
		l1.setPassword("LOANER_PASSWORD_1");
		Vector<UserGroup> ugs = new Vector<UserGroup>();
		ugs.add(ug1);
		l1.setOwnUserGroups(ugs);
		putLoaner(l1);

		Loaner l2 = new Loaner();
		l2.setFirstName("Elina");
		l2.setLastName("Korhonen");
		l2.setEmail("elina.korhonen@hy.example");
		l2.setPhoneNumber("050-0000002");
		l2.setSchool("HY");
		l2.setUsername("elina.korhonen");
		l2.setPassword("LOANER_PASSWORD_2");
		Vector<UserGroup> ugs2 = new Vector<UserGroup>();
		ugs2.add(ug1);
		l2.setOwnUserGroups(ugs2);
		putLoaner(l2);

		Loaner l3 = new Loaner();
		l3.setFirstName("Juha");
		l3.setLastName("Laine");
		l3.setEmail("juha.laine@tkk.example");
		l3.setPhoneNumber("09-0000003");
		l3.setSchool("TKK");
		l3.setUsername("jlaine");
		l3.setPassword("LOANER_PASSWORD_3");
		Vector<UserGroup> ugs3 = new Vector<UserGroup>();
		ugs3.add(ug2);
		l3.setOwnUserGroups(ugs3);
		putLoaner(l3);

		Loaner l4 = new Loaner();
		l4.setFirstName("Laura");
		l4.setLastName("Koskinen");
		l4.setEmail("laura.koskinen@tkk.example");
		l4.setPhoneNumber("044-0000004");
		l4.setSchool("TKK");
		l4.setUsername("lkoskine");
		l4.setPassword("LOANER_PASSWORD_4");
		Vector<UserGroup> ugs4 = new Vector<UserGroup>();
		ugs4.add(ug3);
		l4.setOwnUserGroups(ugs4);
		putLoaner(l4);

		Loaner l5 = new Loaner();
		l5.setFirstName("Riikka");
		l5.setLastName("Heikkinen");
		l5.setEmail("riikka.heikkinen@taik.example");
		l5.setPhoneNumber("0500-000005");
		l5.setSchool("TaiK");
		l5.setUsername("riikkah");
		l5.setPassword("LOANER_PASSWORD_5");
		Vector<UserGroup> ugs5 = new Vector<UserGroup>();
		ugs5.add(ug3);
		l5.setOwnUserGroups(ugs5);
		putLoaner(l5);

		Loaner l6 = new Loaner();
		l6.setFirstName("Katja");
		l6.setLastName("Salo");
		l6.setEmail("katja.salo@taik.example");
		l6.setPhoneNumber("040-0000006");
		l6.setSchool("TaiK");
		l6.setUsername("katja.salo");
		l6.setPassword("LOANER_PASSWORD_6");
		Vector<UserGroup> ugs6 = new Vector<UserGroup>();
		ugs6.add(ug3);
		l6.setOwnUserGroups(ugs6);
		putLoaner(l6);

		Loaner l7 = new Loaner();
		l7.setFirstName("Antti");
		l7.setLastName("Lehtonen");
		l7.setEmail("antti.lehtonen@hy.example");
		l7.setPhoneNumber("050-0000007");
		l7.setSchool("HY");
		l7.setUsername("alehtone");
		l7.setPassword("LOANER_PASSWORD_7");
		Vector<UserGroup> ugs7 = new Vector<UserGroup>();
		ugs7.add(ug3);
		l7.setOwnUserGroups(ugs7);
		putLoaner(l7);

		Loaner l8 = new Loaner();
		l8.setFirstName("Ville");
		l8.setLastName("Mäkelä");
		l8.setEmail("ville.makela@taik.example");
		l8.setPhoneNumber("050-0000008");
		l8.setSchool("TaiK");
		l8.setUsername("villem");
		Vector<UserGroup> ugs8 = new Vector<UserGroup>();
		ugs8.add(ug3);
		l8.setOwnUserGroups(ugs8);
		putLoaner(l8);

		/* CREATE ADMINS AND INIT THEM */
		Admin a1 = new Admin();
		a1.setFirstName("Pekka");
		a1.setLastName("Järvinen");
		a1.setEmail("pekka.jarvinen@tkk.example");
		a1.setPhoneNumber("12345");
		a1.setUsername("pekka.jarvinen");
		a1.setPassword("ADMIN_PASSWORD_1");
		a1.setLevel(2);
		putAdmin(a1);

		Admin a2 = new Admin();
		a2.setFirstName("Timo");
		a2.setLastName("Järvinen");
		a2.setEmail("timo.jarvinen@tkk.example");
		a2.setPhoneNumber("0000010");
		a2.setUsername("timo.jarvinen");
		a2.setPassword("ADMIN_PASSWORD_2");
		a2.setLevel(3);
		putAdmin(a2);

		Admin a3 = new Admin();
		a3.setFirstName("Matti");
		a3.setLastName("Rantanen");
		a3.setEmail("matti.rantanen@tkk.example");
		a3.setPhoneNumber("00011");
		a3.setUsername("matti.rantanen");
		a3.setPassword("ADMIN_PASSWORD_3");
		a3.setLevel(2);
		putAdmin(a3);

		Admin a4 = new Admin();
		a4.setFirstName("Jari");
		a4.setLastName("Heino");
		a4.setEmail("jari.heino@tkk.example");
		a4.setPhoneNumber("0000012");
		a4.setUsername("jari.heino");
		a4.setPassword("ADMIN_PASSWORD_4");
		a4.setLevel(3);
		putAdmin(a4);

		/* DEVICE GROUPS AND THEIR DEVICES */
		DeviceGroup dg1 = new DeviceGroup();
		dg1.setDeviceGroupID(-1);
		dg1.setName("MP3-soittimet");
		putDeviceGroup(dg1);

		DeviceGroup dg2 = new DeviceGroup();
		dg2.setDeviceGroupID(-1);
		dg2.setName("Digivideokamerat");
		putDeviceGroup(dg2);

		DeviceGroup dg3 = new DeviceGroup();
		dg3.setDeviceGroupID(-1);
		dg3.setName("Digikamerat");
		putDeviceGroup(dg3);

		DeviceGroup dg4 = new DeviceGroup();
		dg4.setDeviceGroupID(-1);
		dg4.setName("Nauhurit");
		putDeviceGroup(dg4);

		DeviceGroup dg5 = new DeviceGroup();
		dg5.setDeviceGroupID(-1);
		dg5.setName("Jalustat");
		putDeviceGroup(dg5);

		DeviceGroup dg6 = new DeviceGroup();
		dg6.setDeviceGroupID(-1);
		dg6.setName("Tilat");
		putDeviceGroup(dg6);

		DeviceGroup dg7 = new DeviceGroup();
		dg7.setDeviceGroupID(-1);
		dg7.setName("Ryhmätyöhuoneet");
		putDeviceGroup(dg7);

		/* Device group: Jalustat */
		Device d1 = new Device();
		d1.setDeviceID(-1);
		d1.setName("Manfrotto Digi 714SHB jalusta");
		d1.setPicturePath("/lainain/img/laite_1.gif");
		d1.setInventaryList("Jalusta, jalustalaukku, käyttöohje.");
		d1.setAdditionalInformation("");
		d1.setInstructions("");
		d1.setDescription("Kiinteällä kuulanivelellä varustettu perusjalusta. Sopii Soberit:n digivideo- ja digikameroihin. Mitat: Pituus koottuna 35 cm, Korkeus avattuna max. 32-121 cm, Paino 1,0 kg, Max. kuormitus 2,5 kg.");
		d1.setDeviceGroup(dg5);
		putDevice(d1);

		/* Device group: Digivideokamerat */
		Device d2 = new Device();
		d2.setDeviceID(-1);
		d2.setName("Canon DC10");
		d2.setPicturePath("/lainain/img/laite_2.jpg");
		d2.setInventaryList("Kamera, litiumioniakku ja laturi, langaton kauko-ohjain, scart-sovitin, usb-ja av-kaapelit, ohjelmisto-cd ja suomenkielinen käyttöopas.");
		d2.setAdditionalInformation("");
		d2.setInstructions("");
		d2.setDescription("Pienikokoinen ja kevyt 1,33 megapikselin DC10 tallentaa videokuvaa ja valokuvia suoraan DVD-levylle. Ominaisuuksia ovat muun muassa viiveetön tallennus ja tallennuksen muokkausmahdollisuudet.");
		d2.setDeviceGroup(dg2);
		putDevice(d2);

		Device d3 = new Device();
		d3.setDeviceID(-1);
		d3.setName("Canon MV800");
		d3.setPicturePath("/lainain/img/laite_3.gif");
		d3.setInventaryList("Kamera, litiumioniakku, usb-ja av-kaapelit, käyttöohje.");
		d3.setAdditionalInformation("");
		d3.setInstructions("");
		d3.setDescription("Digitaalisen MV800-videokameran 20x optinen zoom, DiGIC DV -prosessori ja täysautomaattinen kuvaustila takaavat laadukkaan ja helpon kuvauksen. Kamerassa on 2,4 tuuman nestekidenäyttö, 16:9-laajakuvatoiminto ja kuvanvakain.");
		d3.setDeviceGroup(dg2);
		putDevice(d3);

		/* Device group: MP3-soittimet */
		Device d4 = new Device();
		d4.setDeviceID(-1);
		d4.setName("Samsung Digimax i50 MP3 FI Silver");
		d4.setPicturePath("/lainain/img/laite_4.gif");
		d4.setInventaryList("Soitin, laukku, hihna, korvanappikuulokkeet, litiumioniakku, vara-akku ja laturi/verkkolaite, elakointiasema, usb- ja av-kaapelit, Digimax Master-cd ja suomenkielinen käyttöopas.");
		d4.setAdditionalInformation("");
		d4.setInstructions("");
		d4.setDescription("5 megapikselin digitaalikamera 3x optisella zoomilla sekä MP3-soitin samoissa ohuissa kuorissa. Nyt voit kuvata laadukkaita kuvia, tallentaa liikkuvaa kuvaa ja kuunnella lempimusiikkiasi samalla laitteella.");
		d4.setDeviceGroup(dg1);
		putDevice(d4);

		Device d5 = new Device();
		d5.setDeviceID(-1);
		d5.setName("SanDisk Sansa e100 1 Gt mp3-soitin/FM-radio");
		d5.setPicturePath("/lainain/img/laite_5.jpg");
		d5.setInventaryList("Soitin, kantolaukku hihnalla, stereokuulokkeet, AAA-paristo, USB 2.0 kaapeli, pikaopas, CD, jossa ohjelmistoja sekä käyttöopas.");
		d5.setAdditionalInformation("");
		d5.setInstructions("");
		d5.setDescription("Laite toistaa MP3- ja WMA-tiedostot sekä tukee Microsoftin PlaysForSure-ominaisuutta.");
		d5.setDeviceGroup(dg1);
		putDevice(d5);

		/* Device group: Tilat */
		Device d6 = new Device();
		d6.setDeviceID(-1);
		d6.setName("Käytettävyyslaboratorio");
		d6.setInventaryList("Tila on varustettu videolaittein, jotka tallentavat sekä tietokoneen näytön tapahtumat että testikäyttäjän toiminnan.");
		d6.setAdditionalInformation("");
		d6.setInstructions("");
		d6.setDescription("Käytettävyyslaboratoriossa tehdään käytettävyystestausta.");
		d6.setDeviceGroup(dg6);
		putDevice(d6);

		/* Device group: Digikamerat */
		Device d7 = new Device();
		d7.setDeviceID(-1);
		d7.setName("Canon Digital Ixus 750 FI");
		d7.setPicturePath("/lainain/img/laite_7.gif");
		d7.setInventaryList("Kamera, 32 Mt SD-kortti, hihna, litiumioniakku ja laturi, usb- ja av-kaapelit, ohjelmisto-cd ja suomenkielinen käyttöopas.");
		d7.setAdditionalInformation("");
		d7.setInstructions("");
		d7.setDescription("Kamera, 32 Mt SD-kortti, hihna, litiumioniakku ja laturi, usb- ja av-kaapelit, ohjelmisto-cd ja suomenkielinen käyttöopas. Ominaisuudet: 7,1 megapikselin tarkkuus, tehokas DIGIC II -prosessori, suuri 2,5 tuuman, nestekidenäyttö, 3x optinen zoom, suomenkielinen käyttövalikko.");
		d7.setDeviceGroup(dg3);
		putDevice(d7);

		Device d8 = new Device();
		d8.setDeviceID(-1);
		d8.setName("Konica Minolta Dimage X1 FI Black");
		d8.setPicturePath("/lainain/img/laite_8.gif");
		d8.setInventaryList("Telakointiasema CA-1, litiumioniakku NP-1, SD-kortti 32 Mt, USB-kaapeli USB-3, AV-kaapeli AVC-700, rannelenkki HS-DG150, DiMAGE Master Lite -ohjelmisto ja suomenkielinen ohjekirja.");
		d8.setAdditionalInformation("");
		d8.setInstructions("");
		d8.setDescription("Ominaisuudet: 8 megapikselin tarkkuus, Anti-Shake -tekniikka, Suuri 2,5 tuuman LCD-näyttö, Kolminkertainen optinen zoom, Korkeatasoinen videokuvaus.");
		d8.setDeviceGroup(dg3);
		putDevice(d8);

		/* RESURVATIONS FOR THIS EXAMPLE*/
		Reservation res1 = new Reservation();
		res1.setReservationID(Reservation.UNASSIGNED_ID);
		res1.setReservedDevice(d1);
		res1.setReserver(l1);
		res1.setBeginDate(new GregorianCalendar(2006, 1, 20, 8, 0));
		res1.setEndDate(new GregorianCalendar(2006, 1, 20, 20, 0));
		putReservation(res1);

		Reservation res2 = new Reservation();
		res2.setReservationID(Reservation.UNASSIGNED_ID);
		res2.setReservedDevice(d1);
		res2.setReserver(l1);
		res2.setBeginDate(new GregorianCalendar(2006, 1, 23, 8, 0));
		res2.setEndDate(new GregorianCalendar(2006, 1, 23, 20, 0));
		putReservation(res2);

		Reservation res3 = new Reservation();
		res3.setReservationID(Reservation.UNASSIGNED_ID);
		res3.setReservedDevice(d2);
		res3.setReserver(l1);
		res3.setBeginDate(new GregorianCalendar(2006, 1, 20, 8, 0));
		res3.setEndDate(new GregorianCalendar(2006, 1, 20, 20, 0));
		putReservation(res3);

		Reservation res4 = new Reservation();
		res4.setReservationID(Reservation.UNASSIGNED_ID);
		res4.setReservedDevice(d2);
		res4.setReserver(l1);
		res4.setBeginDate(new GregorianCalendar(2006, 1, 23, 8, 0));
		res4.setEndDate(new GregorianCalendar(2006, 1, 23, 20, 0));
		putReservation(res4);

		Reservation res5 = new Reservation();
		res5.setReservationID(Reservation.UNASSIGNED_ID);
		res5.setReservedDevice(d2);
		res5.setReserver(l8);
		res5.setBeginDate(new GregorianCalendar(2006, 1, 25, 8, 0));
		res5.setEndDate(new GregorianCalendar(2006, 1, 25, 12, 0));
		putReservation(res5);

		Reservation res6 = new Reservation();
		res6.setReservationID(Reservation.UNASSIGNED_ID);
		res6.setReservedDevice(d2);
		res6.setReserver(l2);
		res6.setBeginDate(new GregorianCalendar(2006, 1, 28, 13, 0));
		res6.setEndDate(new GregorianCalendar(2006, 1, 28, 17, 0));
		putReservation(res6);

		Reservation res8 = new Reservation();
		res8.setReservationID(Reservation.UNASSIGNED_ID);
		res8.setReservedDevice(d4);
		res8.setReserver(l3);
		res8.setBeginDate(new GregorianCalendar(2006, 2, 6, 10, 0));
		res8.setEndDate(new GregorianCalendar(2006, 2, 6, 13, 0));
		putReservation(res8);

		Reservation res9 = new Reservation();
		res9.setReservationID(Reservation.UNASSIGNED_ID);
		res9.setReservedDevice(d4);
		res9.setReserver(l4);
		res9.setBeginDate(new GregorianCalendar(2006, 2, 7, 13, 0));
		res9.setEndDate(new GregorianCalendar(2006, 2, 7, 18, 0));
		putReservation(res9);

		Reservation res10 = new Reservation();
		res10.setReservationID(Reservation.UNASSIGNED_ID);
		res10.setReservedDevice(d4);
		res10.setReserver(l2);
		res10.setBeginDate(new GregorianCalendar(2006, 2, 13, 9, 0));
		res10.setEndDate(new GregorianCalendar(2006, 2, 13, 14, 0));
		putReservation(res10);

		Reservation res11 = new Reservation();
		res11.setReservationID(Reservation.UNASSIGNED_ID);
		res11.setReservedDevice(d5);
		res11.setReserver(l7);
		res11.setBeginDate(new GregorianCalendar(2006, 2, 15, 8, 0));
		res11.setEndDate(new GregorianCalendar(2006, 2, 17, 16, 0));
		putReservation(res11);

		Reservation res12 = new Reservation();
		res12.setReservationID(Reservation.UNASSIGNED_ID);
		res12.setReservedDevice(d7);
		res12.setReserver(l7);
		res12.setBeginDate(new GregorianCalendar(2006, 2, 15, 8, 0));
		res12.setEndDate(new GregorianCalendar(2006, 2, 17, 16, 0));
		putReservation(res12);

		Reservation reservation13 = new Reservation();
		reservation13.setReservationID(Reservation.UNASSIGNED_ID);
		reservation13.setReservedDevice(d2);
		reservation13.setReserver(l1);
		reservation13.setBeginDate(new GregorianCalendar(2006, 2, 20, 8, 0));
		reservation13.setEndDate(new GregorianCalendar(2006, 2, 20, 20, 0));
		putReservation(reservation13);

		Reservation reservation14 = new Reservation();
		reservation14.setReservationID(Reservation.UNASSIGNED_ID);
		reservation14.setReservedDevice(d2);
		reservation14.setReserver(l1);
		reservation14.setBeginDate(new GregorianCalendar(2006, 2, 22, 8, 0));
		reservation14.setEndDate(new GregorianCalendar(2006, 2, 22, 12, 0));
		putReservation(reservation14);

		Reservation reservation15 = new Reservation();
		reservation15.setReservationID(Reservation.UNASSIGNED_ID);
		reservation15.setReservedDevice(d3);
		reservation15.setReserver(l1);
		reservation15.setBeginDate(new GregorianCalendar(2006, 2, 21, 12, 0));
		reservation15.setEndDate(new GregorianCalendar(2006, 2, 21, 16, 0));
		putReservation(reservation15);

		Reservation reservation16 = new Reservation();
		reservation16.setReservationID(Reservation.UNASSIGNED_ID);
		reservation16.setReservedDevice(d6);
		reservation16.setReserver(l1);
		reservation16.setBeginDate(new GregorianCalendar(2006, 2, 13, 8, 0));
		reservation16.setEndDate(new GregorianCalendar(2006, 2, 13, 20, 0));
		putReservation(reservation16);

		Reservation reservation17 = new Reservation();
		reservation17.setReservationID(Reservation.UNASSIGNED_ID);
		reservation17.setReservedDevice(d6);
		reservation17.setReserver(l1);
		reservation17.setBeginDate(new GregorianCalendar(2006, 2, 16, 8, 0));
		reservation17.setEndDate(new GregorianCalendar(2006, 2, 16, 12, 0));
		putReservation(reservation17);

		/* UPDATES FOR THIS EXAMPLE*/
		Update update1 = new Update();
		update1.setDate("1.5.2006");
		update1.setNews("Järjestelmässä päivityskatkoja klo 16-24.");
		updates.add(update1);
	}

	/**
	 * Palauttaa kayttajan, jolla on vastaava kayttajanimi ja salasana.
	 *
	 * @param username kayttajan kayttajanimi, joka haetaan
	 * @param passwd kayttajan salasana, joka haetaan
	 * @throws DBException
	 */
	public static synchronized User getUser(String username, String passwd) throws DBException {
		testInit(); // Database table must be initialized

		/* Haetaan kayttajat (Loanerit) */
		Enumeration<Loaner> eLoaner = loaners.elements();
		while (eLoaner.hasMoreElements()) {
			Loaner loaner = eLoaner.nextElement();
			if (loaner.getUsername().equals(username) && loaner.getPassword().equals(passwd))
				return loaner;
		}

		/* Haetaan pylvaspaet (Adminit) */
		Enumeration<Admin> eAdmin = admins.elements();
		while (eAdmin.hasMoreElements()) {
			Admin admin = eAdmin.nextElement();
			if (admin.getUsername().equals(username) && admin.getPassword().equals(passwd))
				return admin;
		}

		return null;
	}

	/**
	 * Palauttaa kayttajan, jolla on vastaava sahkopostiosoite.
	 *
	 * @throws DBException
	 */
	public static synchronized User getUser(String email) throws DBException {
		testInit(); // Database table must be initialized

		/* Haetaan kayttajat (Loanerit) */
		Enumeration<Loaner> eLoaner = loaners.elements();
		while (eLoaner.hasMoreElements()) {
			Loaner loaner = eLoaner.nextElement();
			if (loaner.getEmail().equals(email))
				return loaner;
		}

		/* Haetaan pylvaspaet (Adminit) */
		Enumeration<Admin> eAdmin = admins.elements();
		while (eAdmin.hasMoreElements()) {
			Admin admin = eAdmin.nextElement();
			if (admin.getEmail().equals(email))
				return admin;
		}

		return null;
	}

	/* BORROWER RELATED FUNCTIONS */
	/**
	 * Palauttaa kaikki lainaajat.
	 *
	 * @return all loaners
	 * @throws DBException
	 */
	public static synchronized Vector<Loaner> getLoaners() throws DBException {
		testInit(); // Database table must be initialized
		return loaners;
	}

	/**
	 * Hakee kaikki kayttajaryhmaan kuuluvat lainaajat lainaajien hallinnassa olevasta listasta.
	 *
	 * @param ug the user group to get all the loaners of
	 * @return the matched loaners
	 * @throws DBException
	 */
	public static synchronized Vector<Loaner> getLoaners(UserGroup ug) throws DBException {
		testInit(); // Database table must be initialized
		Vector<Loaner> result = new Vector<Loaner>();
		Enumeration<Loaner> l = loaners.elements();
		while (l.hasMoreElements()) {
			Loaner tmpLoaner = l.nextElement();
			Enumeration<UserGroup> ug2 = tmpLoaner.getOwnUserGroups().elements();
			while (ug2.hasMoreElements()) {
				UserGroup tmpUG = ug2.nextElement();
				if (tmpUG.getUserGroupID() == ug.getUserGroupID()) {
					result.add(tmpLoaner);
					break; // Lisataan lainaaja listaan vain kerran
				}
			}
		}
		return result;
	}

	/**
	 * Hakee kaikki kayttajat, jotka eivat kuulu mihinkaan kayttajaryhmaan.
	 *
	 * @return the matched loaners
	 * @throws DBException
	 */
	public static synchronized Vector<Loaner> getGrouplessLoaners() throws DBException {
		testInit(); // Database table must be initialized
		Vector<Loaner> result = new Vector<Loaner>();
		Enumeration<Loaner> l = loaners.elements();
		while (l.hasMoreElements()) {
			Loaner tmpLoaner = l.nextElement();
			if (tmpLoaner.getOwnUserGroups().isEmpty())
				result.add(tmpLoaner);
		}
		return result;
	}

	/**
	 * Hakee tietyn kayttajan tiedot.
	 *
	 * @param username kayttajan kayttajanimi, jonka tiedot haetaan
	 * @throws DBException
	 */
	public static synchronized Loaner getLoaner(String username) throws DBException {
		testInit(); // Database table must be initialized
		Enumeration<Loaner> e = loaners.elements();
		while (e.hasMoreElements()) {
			Loaner tmpUser = e.nextElement();
			if (tmpUser.getUsername().equals(username))
				return tmpUser;
		}
		return null;
	}

	/**
	 * Lisaa kayttajan listaan. Jos kayttaja oli jo valmiiksi listassa, vanha kayttaja
	 * korvataan uudella. Lainaajat lisataan listaan sukunimen mukaan aakkosjarjestyksessa.
	 *
	 * @param loaner the loaner to insert
	 * @return the username of the loaner
	 * @throws DBException
	 */
	public static synchronized String putLoaner(Loaner loaner) throws DBException {
		boolean addedToList = false;

		loaners.removeIf(l -> l.getUsername().equals(loaner.getUsername())); // Poistetaan kaikki kopiot paikalta toiselle siirretysta kayttajasta, varaukset sailyvat

		for (int i = 0; i < loaners.size(); i++) {
			Loaner tmpLoaner = loaners.elementAt(i);
			if (tmpLoaner.getLastName().compareTo(loaner.getLastName()) > 0) {
				loaners.add(i, loaner);
				addedToList = true;
				break;
			} else if (tmpLoaner.getLastName().compareTo(loaner.getLastName()) == 0) {
				if (tmpLoaner.getFirstName().compareTo(loaner.getFirstName()) > 0) {
					loaners.add(i, loaner);
					addedToList = true;
					break;
				}
			}
		}
		if (!addedToList)
			loaners.add(loaner);

		return loaner.getUsername();
	}

	/**
	 * Remove the loaner with the same username as the given loaner, if exist in database
	 * If method doesn't remove anything, nothing will happend.
	 *
	 * @param loaner the loaner to be removed
	 * @throws DBException
	 */
	public static synchronized void removeLoaner(Loaner loaner) throws DBException {
		Enumeration<Loaner> en = loaners.elements();
		while (en.hasMoreElements()) {
			Loaner tmpUser = en.nextElement();
			if (tmpUser.getUsername().equals(loaner.getUsername())) {
				loaners.remove(tmpUser);
			}
		}

		/* Remove future reservations too. */
		for (int i = reservations.size() - 1; i >= 0; i--) {
			Reservation res = reservations.elementAt(i);
			if (res.getReserver().getUsername().equals(loaner.getUsername()) &&
					res.getEndDate() != null && res.getEndDate().after(new GregorianCalendar()))
				reservations.remove(i);
		}
	}

	/* ADMIN RELATED FUNCTIONS */
	public static synchronized Vector<Admin> getAdmins() throws DBException {
		testInit(); // Database table must be initialized
		return admins;
	}

	public static synchronized Admin getAdmin(String username) throws DBException {
		testInit(); // Database table must be initialized
		Enumeration<Admin> en = admins.elements();
		while (en.hasMoreElements()) {
			Admin tmpAdmin = en.nextElement();
			if (tmpAdmin.getUsername().equals(username))
				return tmpAdmin;
		}
		return null;
	}

	public static synchronized String putAdmin(Admin admin) throws DBException {
		boolean addedToList = false;

		admins.removeIf(a -> a.getUsername().equals(admin.getUsername())); // Remove all copies from first place, keeping the reservations

		for (int i = 0; i < admins.size(); i++) {
			Admin tmpAdmin = admins.elementAt(i);
			if (tmpAdmin.getLastName().compareTo(admin.getLastName()) > 0) {
				admins.add(i, admin);
				addedToList = true;
				break;
			} else if (tmpAdmin.getLastName().compareTo(admin.getLastName()) == 0) {
				if (tmpAdmin.getFirstName().compareTo(admin.getFirstName()) > 0) {
					admins.add(i, admin);
					addedToList = true;
					break;
				}
			}
		}
		if (!addedToList)
			admins.add(admin);

		return admin.getUsername();
	}

	public static synchronized void removeAdmin(Admin admin) throws DBException {
		Enumeration<Admin> en = admins.elements();
		while (en.hasMoreElements()) {
			Admin tmpAdmin = en.nextElement();
			if (tmpAdmin.getUsername().equals(admin.getUsername())) {
				admins.remove(tmpAdmin);
			}
		}

		/* Remove future reservations too. */
		for (int i = reservations.size() - 1; i >= 0; i--) {
			Reservation res = reservations.elementAt(i);
			if (res.getReserver().getUsername().equals(admin.getUsername()) &&
					res.getEndDate() != null && res.getEndDate().after(new GregorianCalendar()))
				reservations.remove(i);
		}
	}

	/* USERGROUP RELATED FUNCTIONS */
	public static synchronized Vector<UserGroup> getUserGroups() throws DBException {
		testInit(); // Database table must be initialized
		return userGroups;
	}

	public static synchronized Vector<UserGroup> getActiveUserGroups() throws DBException {
		testInit(); // Database table must be initialized
		Vector<UserGroup> result = new Vector<UserGroup>();
		Enumeration<UserGroup> e = userGroups.elements();
		while (e.hasMoreElements()) {
			UserGroup tmpGroup = e.nextElement();
			if ((tmpGroup.getBeginDate() != null && tmpGroup.getBeginDate().compareTo(new GregorianCalendar()) > 0) ||
					(tmpGroup.getEndDate() != null && tmpGroup.getEndDate().compareTo(new GregorianCalendar()) < 0))
				continue;
			result.add(tmpGroup);
		}
		return result;
	}

	public static synchronized UserGroup getUserGroup(int userGroupID) throws DBException {
		testInit(); // Database table must be initialized
		/* Search from own groups */
		for (int i = 0; i < userGroups.size(); i++) {
			UserGroup tmpUG = userGroups.elementAt(i);
			if (tmpUG.getUserGroupID() == userGroupID)
				return tmpUG;
		}
		return null;
	}

	/**
	 * Adds the new usergroup to usergroup list. The group can be new group or change
	 * of the old group. If the usergroup id is -1, the group is new group and unique
	 * id is created to it before adding. If the usergroup id isn't -1, old group is
	 * removed before adding the changed group.
	 *
	 * @param userGroup the user group to insert
	 * @return the user group id
	 * @throws DBException
	 */
	public static synchronized int putUserGroup(UserGroup userGroup) throws DBException {
		if (userGroup.getUserGroupID() == -1) {
			userGroup.setUserGroupID(nextUserGroupID);
			nextUserGroupID++;
		}
		else {
			Enumeration<UserGroup> en = userGroups.elements();
			while (en.hasMoreElements()) {
				UserGroup tmpUserGroup = en.nextElement();
				if (tmpUserGroup.getUserGroupID() == userGroup.getUserGroupID())
					userGroups.remove(tmpUserGroup);
			}
		}

		boolean addedToList = false;

		for (int i = 0; i < userGroups.size(); i++) {
			UserGroup tmpUserGroup = userGroups.elementAt(i);
			if (tmpUserGroup.getName().compareTo(userGroup.getName()) > 0) {
				userGroups.add(i, userGroup);
				addedToList = true;
				break;
			}
		}
		if (!addedToList)
			userGroups.add(userGroup);

		/* Update user group also to every loaner in user group */
		Enumeration<Loaner> tmpLoaners = loaners.elements();
		while (tmpLoaners.hasMoreElements()) {
			Loaner tmpLoaner = tmpLoaners.nextElement();
			Vector<UserGroup> tmpUserGroups = tmpLoaner.getOwnUserGroups();
			for (int i = 0; i < tmpUserGroups.size(); i++) {
				UserGroup tmpUserGroup = tmpUserGroups.elementAt(i);
				if (tmpUserGroup != null && tmpUserGroup.getUserGroupID() == userGroup.getUserGroupID()) {
					tmpUserGroups.set(i, userGroup);
					break;
				}
			}
		}

		/* Update user group also to every device in user group */
		Enumeration<Device> tmpDevices = devices.elements();
		while (tmpDevices.hasMoreElements()) {
			Device tmpDevice = tmpDevices.nextElement();
			UserGroup tmpDevice2userGroup = tmpDevice.getUserGroup();
			if (tmpDevice2userGroup != null && tmpDevice2userGroup.getUserGroupID() == userGroup.getUserGroupID())
				tmpDevice.setUserGroup(userGroup);
		}

		return userGroup.getUserGroupID();
	}

	public static synchronized void removeUserGroup(UserGroup userGroup) throws DBException {
		/* Search from own groups */
		Enumeration<UserGroup> en = userGroups.elements();
		while (en.hasMoreElements()) {
			UserGroup tmpUserGroup = en.nextElement();
			if (tmpUserGroup.getUserGroupID() == userGroup.getUserGroupID())
				userGroups.remove(tmpUserGroup);
		}

		/* Remove from every loaner which own this group */
		Enumeration<Loaner> tmpLoaners = loaners.elements();
		while (tmpLoaners.hasMoreElements()) {
			Loaner tmpLoaner = tmpLoaners.nextElement();
			Vector<UserGroup> tmpUserGroups = tmpLoaner.getOwnUserGroups();
			Enumeration<UserGroup> tmpUserGroup2 = tmpUserGroups.elements();
			while (tmpUserGroup2.hasMoreElements()) {
				UserGroup tmpUserGroup = tmpUserGroup2.nextElement();
				if (tmpUserGroup.getUserGroupID() == userGroup.getUserGroupID()) {
					tmpUserGroups.remove(tmpUserGroup);
					break; // Lainaajalla voi olla useita ryhmia, mutta sama ryhma vain kerran
				}
			}
		}

		/* Remove from every device which group belongs to this group. Do not remove device. */
		Enumeration<Device> tmpDevices = devices.elements();
		while (tmpDevices.hasMoreElements()) {
			Device tmpDevice = tmpDevices.nextElement();
			UserGroup tmpDevice2userGroup = tmpDevice.getUserGroup();
			if (tmpDevice2userGroup != null && tmpDevice2userGroup.getUserGroupID() == userGroup.getUserGroupID())
				tmpDevice.setUserGroup(null);
		}
	}

	/* DEVICE RELATED FUNCTIONS */
	public static synchronized Vector<Device> getDevices() throws DBException {
		testInit(); // Database table must be initialized
		return devices;
	}

	public static synchronized Vector<Device> getDevices(DeviceGroup devGroup) throws DBException {
		testInit(); // Database table must be initialized
		Vector<Device> devicesFromDevGroup = new Vector<Device>();
		Enumeration<Device> enu = devices.elements();
		while (enu.hasMoreElements()) {
			Device device = enu.nextElement();
			DeviceGroup dg = device.getDeviceGroup();
			if (dg != null && dg.getDeviceGroupID() == devGroup.getDeviceGroupID())
				devicesFromDevGroup.add(device);
		}
		return devicesFromDevGroup;
	}

	public static synchronized Vector<Device> getGrouplessDevices() throws DBException {
		testInit(); // Database table must be initialized
		Vector<Device> result = new Vector<Device>();
		Enumeration<Device> enu = devices.elements();
		while (enu.hasMoreElements()) {
			Device device = enu.nextElement();
			if (device.getDeviceGroup() == null)
				result.add(device);
		}
		return result;
	}

	public static synchronized Device getDevice(int deviceID) throws DBException {
		testInit(); // Database table must be initialized
		Enumeration<Device> enu = devices.elements();
		while (enu.hasMoreElements()) {
			Device device = enu.nextElement();
			if (device.getDeviceID() == deviceID)
				return device;
		}
		return null;
	}

	public static synchronized int putDevice(Device device) throws DBException {
		if (device.getDeviceID() == -1) {
			device.setDeviceID(nextDeviceID);
			nextDeviceID++;
		}
		boolean addedToList = false;

		removeDevice(device); // Keep device list unique

		for (int i = 0; i < devices.size(); i++) {
			Device tmpDevice = devices.elementAt(i);
			if (tmpDevice.getName().compareTo(device.getName()) > 0) {
				devices.add(i, device);
				addedToList = true;
				break;
			}
		}
		if (!addedToList)
			devices.add(device);

		return device.getDeviceID();
	}

	public static synchronized void removeDevice(Device device) throws DBException {
		Enumeration<Device> tmpDevices = devices.elements();
		while (tmpDevices.hasMoreElements()) {
			Device tmpDevice = tmpDevices.nextElement();
			if (tmpDevice.getDeviceID() == device.getDeviceID())
				devices.remove(tmpDevice);
		}
	}

	/**
	 * Stores the device picture under realPath and returns the path where picture is stored
	 * from program root folder.
	 *
	 * @param deviceID the id where picture is added
	 * @param contentType the picture header contect type
	 * @param buffer the picture as byte array
	 * @param realPath real path where picture is stored
	 * @param destPath the path where picture is stored relative from program root folder.
	 * @param fileNamePrefix the start of the filename of picture (suffix is .jpg, .gif etc)
	 * @return the path to picture where picture is stored relative from programs root folder
	 */
	public synchronized static String storeDevicePicture(int deviceID, String contentType, byte[] buffer, String realPath, String destPath, String fileNamePrefix) {
		int slash = contentType.lastIndexOf("/");
		String fileType = contentType.substring(slash + 1);
		if (fileType.substring(0, 2).equals("x-"))
			fileType = fileType.substring(2);
		if (!fileType.matches("[A-Za-z0-9+\\-]+"))
			return null;
		String fileName = destPath + fileNamePrefix + String.valueOf(deviceID) + "." + fileType;
		String realFilePath = realPath + fileName;

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(realFilePath);
			if(fos != null) {
				fos.write(buffer);
			} else {
				return null;
			}
		}
		catch (FileNotFoundException fi) {
			System.out.println(fi.getMessage());
			return null;
		}
		catch (IOException io) {
			System.out.println(io.getMessage());
			return null;
		}
		finally {
			try {
				if(fos != null) fos.close();
			} catch (IOException io) { }
		}

		return fileName;
	}

	/**
	 * Remove the picture file from (realPath + picturePath) given as parameter from the devices picturePath attribute.
	 *
	 * @param deviceID devices id where picture is removed
	 * @param realPath real path where picture is stored
	 * @throws DBException
	 */
	public synchronized static void removeDevicePicture(int deviceID, String realPath) throws DBException {
		testInit(); // Database table must be initialized

		Device device = getDevice(deviceID);
		if (device != null) {
			String picturePath = device.getPicturePath();
			if (picturePath != null && !picturePath.equals("")) {
				String realFilePath = realPath + picturePath;
				File file = new File(realFilePath);
				file.delete();
			}
		}
	}

	/* FUNCTION FOR DEVICE GROUPS */
	public static synchronized Vector<DeviceGroup> getDeviceGroups() throws DBException {
		testInit(); // Database table must be initialized
		return deviceGroups;
	}

	public static synchronized DeviceGroup getDeviceGroup(int deviceGroupID) throws DBException {
		testInit(); // Database table must be initialized
		/* Search from own groups */
		for (int i = 0; i < deviceGroups.size(); i++) {
			DeviceGroup tmpDG = deviceGroups.elementAt(i);
			if (tmpDG.getDeviceGroupID() == deviceGroupID)
				return tmpDG;
		}
		return null;
	}

	/**
	 * Insert the group. Group can be new or old. If the group was old, unique key isn't created and not used.
	 * If group was new, unique key is created and returned.
	 * If group.getDeviceGroupID() is -1, it' new group. Unique group id is given to new group.
	 *
	 * @param dg the device group to insert
	 * @return the device group id
	 * @throws DBException
	 */
	public static synchronized int putDeviceGroup(DeviceGroup dg) throws DBException {
		if (dg.getDeviceGroupID() == -1) {
			dg.setDeviceGroupID(nextDeviceGroupID);
			nextDeviceGroupID++;
		}
		else {
			Enumeration<DeviceGroup> en = deviceGroups.elements();
			while (en.hasMoreElements()) {
				DeviceGroup tmpDeviceGroup = en.nextElement();
				if (tmpDeviceGroup.getDeviceGroupID() == dg.getDeviceGroupID())
					deviceGroups.remove(tmpDeviceGroup);
			}
		}

		boolean addedToList = false;
		for (int i = 0; i < deviceGroups.size(); i++) {
			DeviceGroup tmpDG = deviceGroups.elementAt(i);
			if (tmpDG.getName().compareTo(dg.getName()) > 0) {
				deviceGroups.add(i, dg);
				addedToList = true;
				break;
			}
		}
		if (!addedToList)
			deviceGroups.add(dg);

		/* Update group to it's devices also */
		Enumeration<Device> enu = devices.elements();
		while (enu.hasMoreElements()) {
			Device device = enu.nextElement();
			DeviceGroup devDg = device.getDeviceGroup();
			if (devDg != null && devDg.getDeviceGroupID() == dg.getDeviceGroupID()) {
				device.setDeviceGroup(dg);
			}
		}

		return dg.getDeviceGroupID();
	}

	public static synchronized void removeDeviceGroup(DeviceGroup dg) throws DBException {
		/* Search from own groups */
		Enumeration<DeviceGroup> en = deviceGroups.elements();
		while (en.hasMoreElements()) {
			DeviceGroup tmpDeviceGroup = en.nextElement();
			if (tmpDeviceGroup.getDeviceGroupID() == dg.getDeviceGroupID())
				deviceGroups.remove(tmpDeviceGroup);
		}

		/* Remove from every device which group belongs to removed group. Don't remove devices. */
		Enumeration<Device> enu = devices.elements();
		while (enu.hasMoreElements()) {
			Device device = enu.nextElement();
			DeviceGroup devDg = device.getDeviceGroup();
			if (devDg != null && devDg.getDeviceGroupID() == dg.getDeviceGroupID()) {
				device.setDeviceGroup(null);
			}
		}
	}

	/* RESERVATION RELATED FUNCTIONS */
	public static synchronized Vector<Reservation> getReservations(Device device) throws DBException {
		testInit(); // Database table must be initialized
		Vector<Reservation> result = new Vector<Reservation>();
		Enumeration<Reservation> enu = reservations.elements();
		while (enu.hasMoreElements()) {
			Reservation res = enu.nextElement();
			if (device.getDeviceID() == res.getReservedDevice().getDeviceID())
				result.add(res);
		}
		return result;
	}

	public static synchronized Vector<Reservation> getReservations(String username) throws DBException {
		testInit(); // Database table must be initialized
		Vector<Reservation> result = new Vector<Reservation>();
		Enumeration<Reservation> enu = reservations.elements();
		while (enu.hasMoreElements()) {
			Reservation res = enu.nextElement();
			User usr = res.getReserver();
			if (usr.getUsername().equals(username))
				result.add(res);
		}
		return result;
	}

	public static synchronized Reservation getReservation(int reservationID) throws DBException {
		testInit(); // Database table must be initialized
		Enumeration<Reservation> e = reservations.elements();
		while (e.hasMoreElements()) {
			Reservation res = e.nextElement();
			if (res.getReservationID() == reservationID) {
				return res;
			}
		}
		return null;
	}

	public static synchronized boolean existReservations(
			GregorianCalendar beginDate,
			GregorianCalendar endDate,
			Device device) throws DBException {
		testInit(); // Database table must be initialized
		Enumeration<Reservation> e = reservations.elements();
		while (e.hasMoreElements()) {
			Reservation res = e.nextElement();
			/* Does a reservation of the same device overlap the given time span */
			if ((res.getReservedDevice().getDeviceID() == device.getDeviceID()) &&
					res.getBeginDate() != null && res.getEndDate() != null &&
					(	(res.getBeginDate().compareTo(beginDate) <= 0 &&
							res.getEndDate().compareTo(beginDate) > 0) ||
						(res.getBeginDate().compareTo(beginDate) >= 0 &&
							res.getEndDate().compareTo(endDate) <= 0) ||
						(res.getEndDate().compareTo(endDate) >= 0 &&
							res.getBeginDate().compareTo(endDate) < 0)))
				return true;
		}
		return false;
	}

	/* SECURITY RELATED FUNCTIONS */
	/**
	 * Checks if user belongs to any group and the group is open at the moment.
	 * If user is Admin, returns true always regardless of group rights.
	 *
	 * @throws DBException
	 */
	public static synchronized boolean isMemberOfActiveUserGroup(User user) throws DBException {
		testInit(); // Database table must be initialized
		if (user instanceof Admin)
			return true;
		else if (user instanceof Loaner) {
			Loaner loaner = (Loaner)user;
			Enumeration<UserGroup> eUserGroup = loaner.getOwnUserGroups().elements();
			while (eUserGroup.hasMoreElements()) {
				UserGroup ug = eUserGroup.nextElement();
				if ((ug.getBeginDate() == null && ug.getEndDate() == null) ||
						(ug.getBeginDate() == null &&
								ug.getEndDate() != null &&
								ug.getEndDate().compareTo(new GregorianCalendar()) >= 0) ||
						(ug.getEndDate() == null &&
								ug.getBeginDate() != null &&
								ug.getBeginDate().compareTo(new GregorianCalendar()) <= 0) ||
						((ug.getBeginDate() != null &&
								ug.getEndDate() != null) &&
								ug.getBeginDate().compareTo(new GregorianCalendar()) <= 0 &&
								ug.getEndDate().compareTo(new GregorianCalendar()) >= 0))
					return true;
			}
			return false;
		}
		else // Otherways the user is unknown
			return false;
	}

	/**
	 * Checks if device is in the same group as user who wants to reservate it.
	 * Returns true if user is logged in as admin also.
	 *
	 * @throws DBException
	 */
	public static synchronized boolean isDeviceReserved(User user, Device device, GregorianCalendar begDate, GregorianCalendar endDate) throws DBException {
		testInit(); // Database table must be initialized
		if (user instanceof Admin)
			return true;
		/* If device doesn't belong to any group, it can be reserved by everyone */
		if (device.getUserGroup() == null)
			return true;
		else
			if ((device.getUserGroup().getBeginDate() != null &&
					device.getUserGroup().getBeginDate().after(endDate)) ||
				(device.getUserGroup().getEndDate() != null &&
					device.getUserGroup().getEndDate().before(begDate)))
				return true;
		if (user instanceof Loaner) {
			Enumeration<UserGroup> eUG = ((Loaner)user).getOwnUserGroups().elements();
			while (eUG.hasMoreElements()) {
				if (eUG.nextElement().getUserGroupID() == device.getUserGroup().getUserGroupID())
					return true;
			}
			return false;
		}
		else // Otherways the user is unknown
			return false;
	}

	/**
	 * Add reservation to reservation list.
	 *
	 * @param reservation the reservation to insert
	 * @return the reservation unique id
	 * @throws DBException
	 */
	public static synchronized int putReservation(Reservation reservation) throws DBException {
		/* Give unique id to new reservation */
		reservation.setReservationID(nextReservationID);
		nextReservationID++;

		boolean addedToList = false;
		for (int i = 0; i < reservations.size(); i++) {
			Reservation tmpReservation = reservations.elementAt(i);
			if (reservation.getBeginDate() != null) {
				if (tmpReservation.getBeginDate().compareTo(reservation.getBeginDate()) > 0) {
					reservations.add(i, reservation);
					addedToList = true;
					break;
				}
			}
		}
		if (!addedToList)
			reservations.add(reservation);

		return reservation.getReservationID();
	}

	public static synchronized void removeReservation(Reservation reservation) throws DBException {
		Enumeration<Reservation> tmpReservations = reservations.elements();
		while (tmpReservations.hasMoreElements()) {
			Reservation tmpReservation = tmpReservations.nextElement();
			if (tmpReservation.getReservationID() == reservation.getReservationID())
				reservations.remove(tmpReservation);
		}
	}

	/* FUNCTIONS FOR UPDATE NEWS */
	public static synchronized Vector<Update> getUpdates() throws DBException {
		testInit(); // Database table must be initialized
		return updates;
	}
}
