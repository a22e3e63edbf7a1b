/*
 * Serializable holder for a group's name, its id, the id of its family and its device count, all
 * stored as unchecked strings. The constructor sets them, and the setters can change them later.
 */
package com.branoro.ai.appliances.datas;

import java.io.Serializable;

public class GroupInfo implements Serializable {
    private static final long serialVersionUID = -9101339432636441168L;
    private String mGroupName;
    private String mGroupId;
    private String mFamilyId;
    /**
     * The device count is a String, so callers that need a number must parse it and handle null or
     * non-numeric text.
     */
    private String mDeviceNum;

    public GroupInfo(String mGroupName, String mGroupId, String mFamilyId, String mDeviceNum) {
        this.mGroupName = mGroupName;
        this.mGroupId = mGroupId;
        this.mFamilyId = mFamilyId;
        this.mDeviceNum = mDeviceNum;
    }

    public String getmDeviceNum() {
        return mDeviceNum;
    }

    public String getmFamilyId() {
        return mFamilyId;
    }

    public String getmGroupId() {
        return mGroupId;
    }

    public String getmGroupName() {
        return mGroupName;
    }

    public void setmDeviceNum(String mDeviceNum) {
        this.mDeviceNum = mDeviceNum;
    }

    public void setmFamilyId(String mFamilyId) {
        this.mFamilyId = mFamilyId;
    }

    public void setmGroupId(String mGroupId) {
        this.mGroupId = mGroupId;
    }

    public void setmGroupName(String mGroupName) {
        this.mGroupName = mGroupName;
    }
}
