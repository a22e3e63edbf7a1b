/*
 * Holds a device count, a transferring count, a sync id and device information entries. toObject
 * and toBytes both return null.
 */
package com.branoro.ai.appliances.datas;

public class DataBodyNetDevManageResponse extends DataBodyNetAppliances {
    private static final long serialVersionUID = -4660450063924929452L;
    public byte deviceCount;
    public byte deviceCountTransfering;
    public Deviceinformation[] mDeviceinformations;
    public byte syncID;

    public DataBodyAppliances toObject(byte[] data) {
        return null;
    }

    public byte[] toBytes() {
        return null;
    }
}
