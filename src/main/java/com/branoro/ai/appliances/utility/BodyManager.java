/*
 * Converts message bodies to and from their parsed form. parcel picks an encoder by the runtime
 * type of the body it already holds. parse picks a decoder by message type and stores any decoded
 * body back on the message.
 */
package com.branoro.ai.appliances.utility;

import com.branoro.ai.appliances.datas.DataBodyAppliances;
import com.branoro.ai.appliances.datas.DataBodyDevAppliances;
import com.branoro.ai.appliances.datas.DataMessageAppliances;
import com.branoro.ai.appliances.datas.IDataBodyDevAppliances;
import com.branoro.ai.appliances.datas.IDataHeaderAppliances;

/**
 *
 * 消息体管理--解析
 */
public class BodyManager implements IDataBodyDevAppliances, IDataHeaderAppliances {

    /**
     * Gives a new instance on each call; a subclass can override it to change how parse decodes
     * device messages, but parcel uses the static method and ignores it.
     */
    protected DevBodyManager getDevBodyManager() {
        return new DevBodyManager();
    }

    public byte[] parcel(DataMessageAppliances message) {
        // Any body that is not a device body, including null, goes to the network encoder.
        return (message.mDataBody instanceof DataBodyDevAppliances) ? DevBodyManager.parcel(message) : NetBodyManager
                .parcel(message);
    }

    public DataBodyAppliances parse(DataMessageAppliances message) {
        DataBodyAppliances body = null;

        // An unlisted type returns null and leaves the message's existing body untouched.
        switch (message.mMessageType) {
            // 网络消息
            case -32701:
            case -32664:
            case -32646:
            case -32639:
            case 122:
            case 176:
            case -32622:
                body = NetBodyManager.parse(message);
                // A null result keeps the previous body rather than clearing it.
                if (body != null)
                    message.mDataBody = body;
                break;

            // 设备消息
            case -32736:
            case -32663:
            case 64:
            case 68:
                body = getDevBodyManager().parse(message);
                if (body != null)
                    message.mDataBody = body;
                break;

            default:
                break;
        }
        return body;
    }
}
