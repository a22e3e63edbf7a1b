/*
 * Encodes a one-byte query body from the query field, with command type 3, a key DataBodyDevFridge
 * registers for the control class.
 */
package com.branoro.ai.fridge.datas;

public class DataBodyDevQueryRequest extends DataBodyDevFridge {

    private static final long serialVersionUID = 1062208324941938249L;
    public byte query;

    public DataBodyDevQueryRequest() {
        super();
        mCommandType = 3;
    }

    @Override
    public byte[] toBytes() {
        byte bytes[] = new byte[1];
        bytes[0] = query;
        return bytes;
    }
}
