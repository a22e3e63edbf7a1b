/*
 * Carries an account, a password and an auto-login flag that is held as a string.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.data.Data;

public class DataLoginInfo extends Data {

	private static final long serialVersionUID = -2138685194559446857L;
	public String mAcount;
	public String mPassword;
	/**
	 * The only constructor overwrites this default, even with null.
	 */
	public String mAutoLogin = "false";
	
	public DataLoginInfo(String acount, String password, String autoLogin) {
		mAcount = acount;
		mPassword = password;
		mAutoLogin = autoLogin;
	}
	
    /**
     * Leaves mPassword out, so logging this object never prints the password.
     */
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("mAcount: ").append(mAcount)
                .append(", mAutoLogin: ").append(mAutoLogin);
        return sb.toString();
    }
}
