/*
 * Converts a message body between raw bytes and a typed object. parcel serialises whatever body
 * the message holds. parse decodes a raw byte body using a decoder chosen by message type, and
 * swaps the decoded object into the message.
 */
package com.branoro.ai.appliances.utility;

import com.branoro.ai.appliances.datas.DataBodyAppliances;
import com.branoro.ai.appliances.datas.DataBodyBytesAppliances;
import com.branoro.ai.appliances.datas.DataBodyNetAppliances;
import com.branoro.ai.appliances.datas.DataMessageAppliances;
import com.branoro.ai.appliances.datas.IDataBodyNetAppliances;

public class NetBodyManager implements IDataBodyNetAppliances {

    public static byte[] parcel(DataMessageAppliances message) {
        return message.mDataBody.toBytes();
    }

    /**
     * Returns null when the body is not raw bytes, when no decoder exists for the message type, or
     * when decoding fails. On success the message keeps the decoded body, so a second call returns
     * null unless that object is itself a DataBodyBytesAppliances.
     */
    public static DataBodyAppliances parse(DataMessageAppliances message) {
        DataBodyAppliances mo = null;
        if (message.mDataBody instanceof DataBodyBytesAppliances) {
            final DataBodyBytesAppliances body = (DataBodyBytesAppliances) message.mDataBody;
            final DataBodyNetAppliances dataBody = DataBodyNetAppliances.getBody(message.mMessageType);
            if (dataBody != null) {
                mo = dataBody.toObject(body.mBytes);
                if (mo != null)
                    message.mDataBody = mo;
            }
        }
        return mo;
    }
}
