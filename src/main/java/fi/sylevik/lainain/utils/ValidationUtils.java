package fi.sylevik.lainain.utils;

/**
 * Format checks of user information.
 */
public class ValidationUtils {

	/**
	 * A name is letters, with spaces, hyphens, periods or apostrophes between them.
	 */
	public static boolean validateFirstOrLastName(String name) {
		return name.matches("\\p{L}+([ .'-]+\\p{L}+)*\\.?");
	}

	/**
	 * A phone number is digits, with an optional leading plus and spaces, hyphens or
	 * parentheses between them. It may be left empty.
	 */
	public static boolean validatePhoneNumber(String phoneNumber) {
		return phoneNumber.equals("") || phoneNumber.matches("\\+?[0-9]+([ ()-]*[0-9]+)*");
	}

	/**
	 * An e-mail address is a local part, @ and a domain with at least one period.
	 */
	public static boolean validateEmail(String email) {
		return email.matches("[\\w.%+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}");
	}
}
