/*
 * Serializable description of one device on the local network, built from a network SSID. The
 * constructor strips surrounding double quotes and asks Util for the device type from the bare
 * name. It starts ip and port from the class-wide defaults.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.utility.Util;

import java.io.Serializable;

public class HomeDevice implements Serializable {
    private static final long serialVersionUID = 1L;
    public String connectedSsid;
    public String ssid;
    public String ip;
    /**
     * Copied into ip at construction, so changing IP or PORT later affects only devices built
     * afterwards.
     */
    public static String IP = "192.168.1.1";
    public int port;
    public static int PORT = 6444;
    public byte deviceType;
    public String name;
    public String deviceId;
    public String sn;
    public byte deviceProtocolVersion;
    public short deviceSubType;

    public HomeDevice(String n) {
        this.ssid = n;
        // With a null SSID, deviceType stays at its default of 0.
        if (n != null) {
            this.deviceType = Util.getDeviceType(removeDoubleQuotes(n));
        }
        ip = IP;
        port = PORT;
    }

    public String removeDoubleQuotes(String n) {
        // Strips only a matching pair: "\"Kit\"" becomes "Kit" and "\"\"" becomes the empty
        // string. A lone quote, or a quote at just one end, is returned unchanged.
        if ((n != null) && (n.length() > 1) && (n.charAt(0) == '"') && (n.charAt(n.length() - 1) == '"')) {
            return n.substring(1, n.length() - 1);
        }
        return n;
    }

}
