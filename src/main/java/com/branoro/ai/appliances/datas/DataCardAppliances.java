/*
 * Represents an appliance card that adds a display name, an SSID and WAN and LAN online flags to
 * the product ID, type, IP and optional port passed to DataAppliances.
 */
package com.branoro.ai.appliances.datas;

public class DataCardAppliances extends DataAppliances implements IDataBodyAppliances {
    private static final long serialVersionUID = -9128714328153049860L;
    public String mDeviceName;
    public boolean mLanOnline;
    public String mSsid;
    public boolean mWanOnline;

    /**
     * Every constructor starts both online flags as false. Name and SSID are set only by the
     * six-argument form and are otherwise null.
     */
    public DataCardAppliances(byte productID, byte productType, String deviceIP) {
        super(productID, deviceIP, productType);
        this.mWanOnline = false;
        this.mLanOnline = false;
    }

    public DataCardAppliances(String deviceName, byte productID, byte productType, String deviceIP, String ssid, short port) {
        super(productID, deviceIP, productType, port);
        this.mWanOnline = false;
        this.mLanOnline = false;
        this.mDeviceName = deviceName;
        this.mSsid = ssid;
    }

    public DataCardAppliances(byte productID, byte productType, String deviceIP, short port) {
        super(productID, deviceIP, productType, port);
        this.mWanOnline = false;
        this.mLanOnline = false;
    }
}
