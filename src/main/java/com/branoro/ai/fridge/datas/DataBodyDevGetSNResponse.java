/*
 * Decodes a serial-number body by turning all of its bytes into a hex string with
 * Util.bytesToHexString. toBytes returns null, so this body is only read, never encoded.
 */
package com.branoro.ai.fridge.datas;

import com.branoro.ai.appliances.utility.Util;

public class DataBodyDevGetSNResponse extends DataBodyDevFridge  {
    private static final long serialVersionUID = -4405545094873287114L;
    public String SNCode;

    @Override
    public byte[] toBytes() {
        return null;
    }

    @Override
    public DataBodyDevGetSNResponse toObject(byte[] data) {
        SNCode = Util.bytesToHexString(data);
        return this;
    }
}
