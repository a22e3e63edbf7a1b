/*
 * Extends the appliance data with an account id and a home id. Constructors that take no ids read
 * both from the application helper's static getters at construction time, so an existing object
 * keeps those values; the copy constructor takes them from another butler.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.utility.MideaApplication;

public class DataButler extends DataAppliances {
    public static final String NAME = "DataButlerEx";
    private static final long serialVersionUID = 7421660952336342460L;
    public int mAcountId;
    public String mHomeId;

    /**
     * Leaves mAcountId at 0 and mHomeId null.
     */
    public DataButler() {
    }

    public DataButler(byte deviceType) {
        // Passes an empty string as the device ID.
        super(deviceType, "");
        this.mAcountId = MideaApplication.getAcountID();
        this.mHomeId = MideaApplication.getHomeId();
    }

    public DataButler(byte deviceType, byte deviceProtocol, short deviceSubType) {
        super(deviceType, "", deviceProtocol, deviceSubType);
        this.mAcountId = MideaApplication.getAcountID();
        this.mHomeId = MideaApplication.getHomeId();
    }

    public DataButler(int acountId, String homeId, byte deviceType, String deviceID, byte deviceProtocol, short deviceSubType) {
        super(deviceType, deviceID, deviceProtocol, deviceSubType);
        this.mAcountId = acountId;
        this.mHomeId = homeId;
    }

    public DataButler(DataButler butler) {
        super(butler);
        // A null source leaves both ids at their defaults.
        if (butler != null) {
            this.mAcountId = butler.mAcountId;
            this.mHomeId = butler.mHomeId;
        }
    }

    public final String toString() {
        return "DataButler<mAcountId:" + this.mAcountId + ",mHomeId:" + this.mHomeId + super.toString() + ">";
    }
}
