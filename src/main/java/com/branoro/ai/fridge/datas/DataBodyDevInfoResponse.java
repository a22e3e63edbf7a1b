/*
 * Decodes a device information body. Bytes 1-4 give the main type, the two model bytes and
 * snLength. toBytes returns null, so this body is only read.
 */
package com.branoro.ai.fridge.datas;

import com.branoro.ai.appliances.utility.Util;

public class DataBodyDevInfoResponse extends DataBodyDevFridge {

    private static final long serialVersionUID = 1850565492818730679L;
    public byte reserve;
    public byte appliancesMainType;
    public byte appliancesModel_Low;
    public byte appliancesModel_High;
    public byte snLength;
    public String sn;

    @Override
    public byte[] toBytes() {
        return null;
    }

    @Override
    public DataBodyDevInfoResponse toObject(byte[] data) {
        reserve = 0;
        appliancesMainType = data[1];
        appliancesModel_Low = data[2];
        appliancesModel_High = data[3];
        snLength = data[4];
        // data needs at least 5 bytes. The serial takes every byte from index 5 on, whatever
        // snLength says.
        byte[] snArray = new byte[data.length - 5];
        System.arraycopy(data, 5, snArray, 0, data.length - 5);
        sn = Util.bytesToHexString(snArray);

        return this;
    }
}
