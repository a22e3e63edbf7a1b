/*
 * Holds a Wi-Fi IP and a listened port as four separate bytes each, plus an SSID and its length.
 * toObject and toBytes both return null, so the fields are only set directly.
 */
package com.branoro.ai.appliances.datas;

public class DataBodyNetWifiBroadcastResponse extends DataBodyNetAppliances {
    private static final long serialVersionUID = 5392327016865761260L;
    public byte listenedPortSection1;
    public byte listenedPortSection2;
    public byte listenedPortSection3;
    public byte listenedPortSection4;
    public String ssid;
    public byte ssidLength;
    public byte wifiIpSection1;
    public byte wifiIpSection2;
    public byte wifiIpSection3;
    public byte wifiIpSection4;

    public DataBodyAppliances toObject(byte[] data) {
        return null;
    }

    public byte[] toBytes() {
        return null;
    }
}
