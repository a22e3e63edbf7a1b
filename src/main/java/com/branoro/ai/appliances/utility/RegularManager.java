/*
 * Two static checks, each matching a string against a fixed regular expression through Util.match.
 */
package com.branoro.ai.appliances.utility;

/**
 * Tells mail addresses and mobile numbers apart.
 */
public class RegularManager {
	private static final String TAG = "RegularManager";
	/**
	 * A local part, '@', one or more dot-separated domain labels, and a last label of at least two
	 * letters.
	 */
	private static final String MAIL_REGULAR = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$";
	// digits only, optional leading '+', 6 to 15 digits
	private static final String MOBILE_REGULAR = "^\\+?[0-9]{6,15}$";

	public static boolean checkMailRegular(String mail) {
		return Util.match(MAIL_REGULAR, mail);
	}

	public static boolean checkMobileNumber(String number) {
		return Util.match(MOBILE_REGULAR, number);
	}
}
