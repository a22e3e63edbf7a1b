package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.utility.MideaApplication;

public class DataButler extends DataAppliances {
    public static final String NAME = "DataButlerEx";
    private static final long serialVersionUID = 7421660952336342460L;
    public int mAcountId;
    public String mHomeId;

    public DataButler() {
    }

    public DataButler(byte DataType) {
        super(DataType, "");
        this.mAcountId = MideaApplication.getAcountID();
        this.mHomeId = MideaApplication.getHomeId();
    }

    public DataButler(byte DataType, byte dataSubType, short dataLength) {
        super(DataType, "", dataSubType, dataLength);
        this.mAcountId = MideaApplication.getAcountID();
        this.mHomeId = MideaApplication.getHomeId();
    }

    public DataButler(int acountId, String mHomeId, byte DataType, String DataName, byte dataSubType, short dataLength) {
        super(DataType, DataName, dataSubType, dataLength);
        this.mAcountId = acountId;
        this.mHomeId = mHomeId;
    }

    public DataButler(DataButler butler) {
        super(butler);
        if (butler != null) {
            this.mAcountId = butler.mAcountId;
            this.mHomeId = butler.mHomeId;
        }
    }

    public final String toString() {
        return "DataButler<mAcountId:" + this.mAcountId + ",mHomeId:" + this.mHomeId + super.toString() + ">";
    }
}
