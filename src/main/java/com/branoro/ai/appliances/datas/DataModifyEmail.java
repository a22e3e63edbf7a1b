/*
 * Bundles a password, a new email and a user id, assigned in constructor order, without extending
 * Data.
 */
package com.branoro.ai.appliances.datas;

public class DataModifyEmail {
	public String mPassword;
	public String mNewEmail;
	public String mUserId;
	
	public DataModifyEmail(String pass, String newEmail, String userId) {
		mPassword = pass;
		mNewEmail = newEmail;
		mUserId = userId;
	}

}
