/*
 * Builds outgoing device frames from message objects and splits incoming frames back into typed
 * bodies. parcel lays out a frame with 0xAA at index 0, a length at 1, device type at 2, command
 * type at 9, the body from index 10 and a checksum in the last byte. parse reverses this in two
 * steps: parseHeader reads type, protocol and command bytes from the raw frame and swaps in a
 * DataBodyDevBytesAppliances, then parseBody looks up a concrete body by a key built from command
 * type and sub-command and lets it decode the payload. getBody and getSubCmd are protected hooks
 * whose defaults here ignore the protocol and return sub-command 0.
 */
package com.branoro.ai.appliances.utility;

import android.util.Log;

import com.branoro.ai.appliances.datas.DataBodyAppliances;
import com.branoro.ai.appliances.datas.DataBodyBytesAppliances;
import com.branoro.ai.appliances.datas.DataBodyDevAppliances;
import com.branoro.ai.appliances.datas.DataBodyDevBytesAppliances;
import com.branoro.ai.appliances.datas.DataMessageAppliances;
import com.branoro.ai.appliances.datas.IDataBodyDevAppliances;

public class DevBodyManager implements IDataBodyDevAppliances
{
    private static final String TAG = "DevBodyManager";

    /**
     * Requires more than 11 bytes, the size of header plus checksum, so that at least one body
     * byte follows the command type; shorter frames give -1.
     */
    private static byte getCommandType(byte[] frame)
    {
        if (frame != null && frame.length > 11)
        {
            return frame[9];
        }
        return (byte) -1;
    }

    private static byte[] getDevBodyBytes(byte[] frame)
    {
        if (frame == null || frame.length <= 11)
        {
            return null;
        }
        // Copies indices 10 to length-2, dropping the trailing checksum; for a 14-byte frame that
        // is 3 bytes at indices 10, 11 and 12.
        byte[] body = new byte[((frame.length - 2) - 9)];
        System.arraycopy(frame, 10, body, 0, (frame.length - 2) - 9);
        return body;
    }

    /**
     * Unlike getCommandType, these two readers check only for null, so a frame shorter than 9 or 3
     * bytes makes them throw ArrayIndexOutOfBoundsException.
     */
    protected static byte getDevProtocol(byte[] frame)
    {
        return frame != null ? frame[8] : (byte) -1;
    }

    protected static byte getDevType(byte[] frame)
    {
        return frame != null ? frame[2] : (byte) -1;
    }

    private static byte getMagCheckCode(byte[] frame)
    {
        int sum = 0;
        // Sums every byte except the 0xAA start byte and the last slot that will hold the
        // checksum; bytes are signed, so 0xF0 adds -16.
        for (int i = 1; i < frame.length - 1; i++)
        {
            sum += frame[i];
        }
        // The two's complement of the sum: if the covered bytes sum to 0x10, the checksum is 0xF0,
        // so the covered bytes plus checksum add to 0 modulo 256.
        return (byte) ((~sum) + 1);
    }

    private static byte getMessageLength(String deviceId, byte[] body)
    {
        int deviceIdLength;
        int msgLength;
        if (deviceId != null)
        {
            deviceIdLength = Util.hexStringToBytes(deviceId).length;
        }
        else
        {
            deviceIdLength = 0;
        }

        if (body != null)
        {
            msgLength = body.length;
        }
        else
        {
            // A missing body counts as 1 byte, matching the single zero byte that parcel writes at
            // index 10 in that case.
            msgLength = 1;
        }
        Log.d(TAG, "msgLength=" + msgLength);
        Log.d(TAG, "deviceIdLength=" + deviceIdLength);
        // For example, a 3-byte body and a device id that decodes to 6 bytes give 13; the result
        // is truncated to a byte, so totals above 255 wrap.
        return (byte) (msgLength + deviceIdLength + 4);
    }

    private static byte[] getTotalMessageBody(DataMessageAppliances dataMessage)
    {
        byte[] bytes = null;
        if (dataMessage.mDataBody instanceof DataBodyBytesAppliances)
        {
            bytes = ((DataBodyBytesAppliances) dataMessage.mDataBody).mBytes;
        }
        else if (dataMessage.mDataBody instanceof DataBodyDevBytesAppliances)
        {
            bytes = ((DataBodyDevBytesAppliances) dataMessage.mDataBody).mBytes;
        }
        return bytes;
    }

    public static byte[] parcel(DataMessageAppliances dataMessage)
    {
        byte[] bytes = dataMessage.mDataBody.toBytes();
        byte[] frame;
        if (bytes == null)
        {
            // With no body the frame is 12 bytes: header 0..9, one zero body byte at 10 and the
            // checksum at 11.
            frame = new byte[12];
            frame[10] = (byte) 0;
        }
        else
        {
            // Ten header bytes plus the body plus one checksum byte; header bytes 3 to 8 are never
            // written and stay 0.
            frame = new byte[(bytes.length + 11)];
            System.arraycopy(bytes, 0, frame, 10, bytes.length);
        }
        // message start symbol 0xAA
        frame[0] = (byte) -86;
        frame[1] = getMessageLength(dataMessage.mDeviceID, bytes);
        frame[2] = (byte) dataMessage.mDeviceType;
        // The cast assumes the message body is a DataBodyDevAppliances; any other body type throws
        // ClassCastException here.
        frame[9] = ((DataBodyDevAppliances) dataMessage.mDataBody).mCommandType;
        // Must be the last step, because the checksum covers every byte already written from index
        // 1 onward.
        frame[frame.length - 1] = getMagCheckCode(frame);
        return frame;
    }

    private DataMessageAppliances parseHeader(DataMessageAppliances dataMessage)
    {
        byte[] totalMessageBody = getTotalMessageBody(dataMessage);
        // Only a raw DataBodyBytesAppliances is split; any other body, including one already
        // converted, passes through unchanged to parseBody.
        if (dataMessage.mDataBody instanceof DataBodyBytesAppliances)
        {
            dataMessage.mDeviceType = getDevType(totalMessageBody);
            dataMessage.mDeviceProtocol = getDevProtocol(totalMessageBody);
            byte commandType = getCommandType(totalMessageBody);
            byte[] devBodyBytes = getDevBodyBytes(totalMessageBody);
            DataBodyDevBytesAppliances dataBodyDevBytes = new DataBodyDevBytesAppliances();
            dataBodyDevBytes.mCommandType = commandType;
            dataBodyDevBytes.mBytes = devBodyBytes;
            dataMessage.mDataBody = dataBodyDevBytes;
        }
        return dataMessage;
    }

    protected DataBodyDevAppliances getBody(int key, byte protocol)
    {
        return DataBodyDevAppliances.getBody(key);
    }

    protected short getSubCmd(byte[] body, byte protocol)
    {
        return (short) 0;
    }

    /**
     * Returns null when the body was not raw frame bytes or when no body type is registered for
     * the key.
     */
    public DataBodyAppliances parse(DataMessageAppliances dataMessage)
    {
        return parseBody(parseHeader(dataMessage));
    }

    protected DataBodyDevAppliances parseBody(DataMessageAppliances dataMessage)
    {
        DataBodyDevAppliances dataBodyDev = null;
        if (dataMessage.mDataBody instanceof DataBodyDevBytesAppliances)
        {
            DataBodyDevBytesAppliances dataBodyDevBytes = (DataBodyDevBytesAppliances) dataMessage.mDataBody;

            Log.i("test123", "parseBody  dataBodyDevBytes.mCommandType:"+dataBodyDevBytes.mCommandType+"" +
                    "getSubCmd(dataBodyDevBytes.mBytes, dataMessage.mDeviceProtocol)"+getSubCmd(dataBodyDevBytes.mBytes, dataMessage.mDeviceProtocol));
            // The key puts the sub-command in the high bits over the command type: command 0x02
            // with sub-command 0 gives key 2; since the command byte is signed, 0x80 and above
            // sign-extend to a negative int whose high bits hide the sub-command.
            dataBodyDev = getBody(dataBodyDevBytes.mCommandType | (getSubCmd(dataBodyDevBytes.mBytes, dataMessage.mDeviceProtocol) << 8), dataMessage.mDeviceProtocol);

            Log.i("test123", "parseBody dataBodyDev:"+ dataBodyDev);

            if (dataBodyDev != null)
            {
                dataBodyDev.mCommandType = dataBodyDevBytes.mCommandType;
                dataBodyDev.setBytes(dataBodyDevBytes.mBytes);
                // The message gets the object built by toObject, while the method returns the
                // looked-up instance, so the two results can differ.
                dataMessage.mDataBody = dataBodyDev.toObject(dataBodyDevBytes.mBytes);
            }
        }
        return dataBodyDev;
    }
}
