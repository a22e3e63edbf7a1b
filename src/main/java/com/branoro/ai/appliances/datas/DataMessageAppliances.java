/*
 * An appliance message made of a header inherited from DataHeaderAppliances and an optional
 * DataBodyAppliances body. The constructors pass growing sets of header fields to the parent, up
 * to device type, id, protocol, sub type, message type and message id. Only the copy constructor
 * and the seven-argument constructor set the body. setDataBody returns this, so it can be chained
 * after a constructor that leaves the body null.
 */
package com.branoro.ai.appliances.datas;

public class DataMessageAppliances extends DataHeaderAppliances {
    public static final String NAME = "DataMessageAppliances";
    private static final long serialVersionUID = 7119581118524519068L;
    /**
     * No constructor here assigns this field, so it stays 0 unless set directly.
     */
    public Integer startParameter = 0;//启动参数
    public DataBodyAppliances mDataBody; //DataBodyAppliances子类用于消息体数据


    public DataMessageAppliances() {
    }

    public DataMessageAppliances(byte deviceType, short messageType) {
        super(deviceType, messageType);
    }

    public DataMessageAppliances(byte deviceType, String deviceId, short messageType) {
        super(deviceType, deviceId, messageType);
    }

    public DataMessageAppliances(byte deviceType, String deviceId, byte protocol, short subType, short messageType) {
        super(deviceType, deviceId, protocol, subType, messageType);
    }

    public DataMessageAppliances(byte deviceType, String deviceId, byte protocol, short subType, short messageType, int messageId) {
        super(deviceType, deviceId, protocol, subType, messageType, messageId);
    }

    public DataMessageAppliances setDataBody(DataBodyAppliances dataBody) {
        mDataBody = dataBody;
        return this;
    }

    /**
     * Takes only the header, so mDataBody stays null when a full message is passed through a
     * DataHeaderAppliances-typed reference.
     */
    public DataMessageAppliances(DataHeaderAppliances dataHeaderAppliances) {
        super(dataHeaderAppliances);
    }

    public DataMessageAppliances(DataMessageAppliances dataMessageAppliances) {
        super(dataMessageAppliances);
        // Copies the reference, so both messages share one body object and a change to it shows in
        // both.
        mDataBody = dataMessageAppliances.mDataBody;
    }

    public DataMessageAppliances(byte deviceType, String deviceId, byte protocol, short subType, short messageType, int messageId, DataBodyAppliances dataBody) {
        super(deviceType, deviceId, protocol, subType, messageType, messageId);
        mDataBody = dataBody;
    }

    @Override
    public final String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append("DataMessageAppliances")
                .append("<mDataBody:").append(mDataBody).append(super.toString())
                .append(">");
        return sb.toString();
    }

}
