/*
 * Maps message type ids to body class names and builds a fresh body for an id on demand. The
 * static block fills the map when the class is first loaded, so getBody sees those seven entries
 * before any caller can add more through putBody. Both broadcast response ids share one class.
 */
package com.branoro.ai.appliances.datas;

import android.util.SparseArray;

import com.branoro.ai.appliances.utility.HelperReflect;

public class DataBodyNetAppliances extends DataBodyAppliances implements IDataBodyNetAppliances, IDataHeaderAppliances {
    public static final String NAME = "DataBodyNetAppliances";
    private static final long serialVersionUID = -6719541467016999157L;
    /**
     * Keyed by type id. The values are fully qualified class names stored untyped and cast back to
     * String in getBody.
     */
    private static SparseArray sDevBodyNames = new SparseArray();

    // Message type ids mapped to the body class created for them
    static {
        putBody(NET_CONFIG_WIFI_RESPONSE, "com.branoro.ai.appliances.datas.DataBodyNetConfigWifiResponse");
        putBody(NET_SWITCH_WIFIMODE_RESPONSE, "com.branoro.ai.appliances.datas.DataBodyNetSwitchWifiModeResponse");
        putBody(NET_LAN_BROADCAST_RESPONSE_1, "com.branoro.ai.appliances.datas.DataBodyNetLanBroadcastResponse");
        putBody(NET_LAN_BROADCAST_RESPONSE_2, "com.branoro.ai.appliances.datas.DataBodyNetLanBroadcastResponse");
        putBody(NET_LAN_ROUTER_REQUEST, "com.branoro.ai.appliances.datas.DataBodyNetLanRouterRequest");
        putBody(NET_LAN_ROUTER_RESPONSE, "com.branoro.ai.appliances.datas.DataBodyNetLanRouterResponse");
        putBody(NET_ASSIGN_DEV_ID_RESPONSE, "com.branoro.ai.appliances.datas.DataBodyNetAssignDevIDResponse");
    }

    /**
     * A later call with the same id replaces the earlier name, as SparseArray.put does.
     */
    public static void putBody(int typeID, String bodyName) {
        sDevBodyNames.put(typeID, bodyName);
    }

    /**
     * Returns null for an unregistered id. Otherwise the reflective helper builds the named class,
     * and the result is cast to DataBodyNetAppliances.
     */
    public static DataBodyNetAppliances getBody(int typeID) {
        String bodyName = (String) sDevBodyNames.get(typeID);
        if (bodyName == null) {
            return null;
        }
        return (DataBodyNetAppliances) HelperReflect.getObject(bodyName);
    }

    /**
     * Base decoding ignores the bytes and returns this unchanged; subclasses that parse a body
     * override it.
     */
    public DataBodyAppliances toObject(byte[] data) {
        return this;
    }

    /**
     * Base encoding is a single zero byte.
     */
    public byte[] toBytes() {
        return new byte[]{(byte) 0};
    }

    public String toString() {
        return "DataBodyNetAppliances<" + super.toString() + ">";
    }
}
