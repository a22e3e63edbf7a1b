/*
 * Serializable holder for one family's name, id, user id and admin id. The constructor fills the
 * fields and only the plain getters and setters change them; no value is checked, so null or empty
 * strings pass straight through.
 */
package com.branoro.ai.appliances.datas;

import java.io.Serializable;

public class FamilyInfo implements Serializable {
    /**
     * Fixed so Java serialization can still read earlier streams of this class while the fields
     * stay compatible.
     */
    private static final long serialVersionUID = -3853799168371570948L;
    private String mFamilyName;
    private String mFamilyId;
    private String mUserId;
    private String mAdminId;

    public FamilyInfo(String mFamilyName, String mFamilyId, String mUserId, String mAdminId) {
        this.mFamilyName = mFamilyName;
        this.mFamilyId = mFamilyId;
        this.mUserId = mUserId;
        this.mAdminId = mAdminId;
    }

    public String getmAdminId() {
        return mAdminId;
    }

    public String getmFamilyId() {
        return mFamilyId;
    }

    public String getmFamilyName() {
        return mFamilyName;
    }

    public String getmUserId() {
        return mUserId;
    }

    public void setmAdminId(String mAdminId) {
        this.mAdminId = mAdminId;
    }

    public void setmFamilyId(String mFamilyId) {
        this.mFamilyId = mFamilyId;
    }

    public void setmFamilyName(String mFamilyName) {
        this.mFamilyName = mFamilyName;
    }

    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
    }
}
