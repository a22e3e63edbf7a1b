/*
 * Serializable holder tying one member's id and name to a family id. The constructor and the plain
 * setters set the fields without checks, so any field may be null.
 */
package com.branoro.ai.appliances.datas;

import java.io.Serializable;

public class MemberInfo implements Serializable {
    /**
     * Fixed so serialized copies stay readable while the fields stay compatible.
     */
    private static final long serialVersionUID = -6536804494462744025L;
    private String mFamilyId;
    private String mMemberId;
    private String mMemberName;

    public MemberInfo(String mFamilyId, String mMemberId, String mMemberName) {
        this.mFamilyId = mFamilyId;
        this.mMemberId = mMemberId;
        this.mMemberName = mMemberName;
    }

    public String getmFamilyId() {
        return mFamilyId;
    }

    public String getmMemberId() {
        return mMemberId;
    }

    public String getmMemberName() {
        return mMemberName;
    }

    public void setmFamilyId(String mFamilyId) {
        this.mFamilyId = mFamilyId;
    }

    public void setmMemberId(String mMemberId) {
        this.mMemberId = mMemberId;
    }

    public void setmMemberName(String mMemberName) {
        this.mMemberName = mMemberName;
    }
}
