package com.prirovo.fridge.util;

/**
 * The session values that the fridge screens put into their urls.
 */
public class Constant {
	/** Session of the recipe server, set by CommonUtil.setSessionIdAndTime. */
	public static String sessionid;
	/** The rest come from the user's login, through CommonUtil.setUserSession. */
	public static String fridgeid;
	public static String cid;
	public static String username;
}
