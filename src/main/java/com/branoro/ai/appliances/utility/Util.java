/*
 * Static helpers for byte and text encodings: hex and decimal strings, little-endian packing of
 * short, int and long values, device id and type taken from serial strings, reading a JSON field,
 * time formatting, raw bitmap loading, pulling a serial out of a scanned code, and language
 * checks. The hex-string readers and the byte packers pair up as inverses, for example
 * decToHexString and hexToDecString.
 */
package com.branoro.ai.appliances.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.json.JSONTokener;

public class Util {
    public static final String MIDEA = "midea";
    private final static String HEX_LC = "0123456789abcdef";//用于记录16进制字符的字符数组
    private final static String HEX_UC = "0123456789ABCDEF";//用于记录16进制字符的字符数组
    private static final String TAG = "Util";

    /**
     * The whole input must match, not just a part of it, and the pattern is recompiled on every
     * call.
     */
    public static boolean match(String regex, String input) {
        Pattern p = Pattern.compile(regex);
        return p.matcher(input).matches();
    }

    /**
     * Masking with 0xF after the shift drops sign-extended bits, so (byte)0xA5 gives "A5", not a
     * negative index.
     */
    public static String byteToUcHexString(byte b) {
        return new StringBuffer().append(HEX_UC.charAt((b >> 4) & 0xF)).append(HEX_UC.charAt(b & 0xF)).toString();  // 0xF代表十进制的15
    }

    /**
     * Bytes are written signed: {1, -1, 16} gives "1,-1,16". An empty array gives "", and a null
     * array throws NullPointerException.
     */
    public static String bytesToDecString(byte [] bytes) {
        String bytesDecString = "";
        for(int i=0;i<bytes.length;i++) {
            bytesDecString += bytes[i];
            if (i == bytes.length-1) {

            } else {
                bytesDecString += ",";
            }
        }
        return bytesDecString;
    }

    /**
     * Every byte is followed by a space, trailing one included: {0x0A, 0xFF} gives "0a ff ". A
     * null or empty array gives null.
     */
    public static String bytesToSpaceHexString(byte[] bytes) {
        StringBuilder hexStr = new StringBuilder("");
        if (bytes != null && bytes.length > 0) {
            for (int i = 0; i < bytes.length; i++) {
                final String t = Integer.toHexString(bytes[i] & 0xFF);
                if (t.length() < 2)
                    hexStr.append(0);
                hexStr.append(t);
                hexStr.append(" ");
            }
            return hexStr.toString();
        }
        return null;
    }

    /**
     * Lowercase, two digits per byte, no separators: {0x0A, 0xFF} gives "0aff". A null or empty
     * array gives null, not "".
     */
    public static String bytesToHexString(byte[] bytes) {
        final StringBuilder hexStr = new StringBuilder("");
        if (bytes != null && bytes.length > 0) {
            for (int i = 0; i < bytes.length; i++) {
                final String t = Integer.toHexString(bytes[i] & 0xFF);
                if (t.length() < 2)
                    hexStr.append(0);
                hexStr.append(t);
            }
            return hexStr.toString();
        }
        return null;
    }

    /**
     * Little-endian over at most 4 bytes: {0x01, 0x02} gives 0x0201 = 513. Missing high bytes
     * count as zero, bytes past the fourth are ignored, and null gives 0.
     */
    public static int bytesToInt(final byte intBytes[]) {
        int[] int8 = new int[4];
        if (intBytes != null) {
            for (int i = 0; i < intBytes.length; i++) {
                if (i < int8.length)
                    int8[i] = intBytes[i] & 0xFF;
            }

            int res = 0;
            for (int i = 0; i < int8.length; i++) {
                res |= (int8[i] << i*8);
            }
            return res;
        }

        return  0;
    }

    /**
     * Only the lowest byte survives: 0x1AC gives "0xAC".
     */
    public static String intToAppType(final int value) {
        final StringBuilder sb = new StringBuilder("0x");
        sb.append(byteToUcHexString(intToBytes(value)[0]));
        return sb.toString();
    }

    /**
     * Drops the first two characters and reads the rest as little-endian hex: "0xAC" gives 172.
     * Strings shorter than 4 characters give 0.
     */
    public static int appTypeToInt(final String value) {
        if (value != null && value.length() >= 4) {
            return bytesToInt(hexStringToBytes(value.substring(2)));
        }
        return 0;
    }

    /**
     * A value from 0 to 65535 in lowercase hex without padding, so 10 gives "a" and the length
     * varies from 1 to 4 characters.
     */
    public static String getRandomNumber() {

        Random r = new Random();
        int i = r.nextInt(0x10000);
        return Integer.toHexString(i);
    }

    /**
     * A 13-character serial gives 8 hex digits of appName's hash (little-endian), then serial
     * characters 6 and 7, then "ff". Any other input gives twelve zeros, so the result is 12
     * characters either way.
     */
    public static String getDeviceId(String sn, String appName) {
        final StringBuilder sb = new StringBuilder("");
        if (sn != null && sn.length() == 13 && appName != null) {
            sb.append(Util.bytesToHexString(intToBytes(appName.hashCode())));
            sb.append(sn.substring(6, 8));
            sb.append("ff");
        } else {
            sb.append("000000000000");
        }
        return sb.toString();
    }

    /**
     * The boolean is ignored. The whole serial is read as hex and its second byte returned, so
     * input shorter than 4 characters throws.
     */
    public static byte getDeviceType(String sn, final boolean value) {
        return hexStringToBytes(sn)[1];
    }

    /**
     * Serial characters 6 and 7 read as one hex byte, the same pair getDeviceId copies. A null
     * serial or one of 7 or fewer characters gives 0xFF.
     */
    public static byte getDeviceType(String sn) {
        byte res = (byte)0xFF;
        if (sn != null && sn.length() > 7) {
            res = hexStringToBytes(sn.substring(6, 8))[0];
        }
        return res;
    }

    /**
     * Two characters per byte; an odd trailing character is ignored. Values above 7F wrap to
     * negative bytes ("ff01" gives {-1, 1}). Non-hex text throws NumberFormatException, and null
     * throws NullPointerException.
     */
    public static byte[] hexStringToBytes(String hexString) {
        int len = (hexString.length() / 2);
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
        return result;
    }

    // little-endian: low byte first
    public static byte[] shortToByte(short s) {
        // The short is sign-extended into an int, but only two bytes are taken: (short)-2 gives
        // {0xFE, 0xFF}.
        int value = s;
        byte mByte[] = new byte[2];
        for (int i = 0; i < mByte.length; i++) {
            mByte[i] = Integer.valueOf(value & 0xff).byteValue();
            value >>= 8;
        }
        return mByte;
    }

    /**
     * Inverse of shortToByte; it needs at least two bytes.
     */
    public static short byteToShort(byte[] b) {
        return (short) (((b[0] & 0xff)) | (short)((b[1] & 0xff) << 8));
    }

    /**
     * The work array holds longs so shifts up to 56 bits do not overflow as an int shift would.
     * Missing bytes count as zero, bytes past the eighth are ignored, and null gives 0.
     */
    public static long bytesToLong(byte [] bytes) {
        long longBytes = 0;
        if (bytes != null) {
            long[] int8 = new long[8];
            for (int i = 0; i < bytes.length; i++) {
                if (i < int8.length)
                    int8[i] = bytes[i] & 0xFF;
            }
            for (int i = 0; i < int8.length; i++) {
                longBytes |= (int8[i] << i*8);
            }
        }

        return  longBytes;
    }

    /**
     * If one array is null, the other is returned as the same object, not a copy; if both are
     * null, the result is null.
     */
    public static byte[] combine(byte[] prefix, byte[] suffix) {
        if (prefix != null && suffix != null) {
            byte[] ret = new byte[prefix.length + suffix.length];
            System.arraycopy(prefix, 0, ret, 0, prefix.length);
            System.arraycopy(suffix, 0, ret, prefix.length, suffix.length);
            return ret;
        } else
            return prefix == null ? suffix : prefix;
    }

    /**
     * Little-endian: 0x01020304 gives {0x04, 0x03, 0x02, 0x01}. An arithmetic shift is fine here
     * because exactly four bytes are taken.
     */
    public static byte[] intToBytes(int intValue) {
        byte[] byteValues = new byte[4];
        for (int i = 0; i < byteValues.length; i++) {
            byteValues[i] = Integer.valueOf(intValue & 0xff).byteValue();
            intValue >>= 8;
        }
        return byteValues;
    }

    /**
     * High zero bytes are trimmed once the remaining value reaches 0: 0x0100 gives {0x00, 0x01}. A
     * negative value never shifts down to 0, so it always gives all 8 bytes.
     */
    public static byte[] longToBytes(long longValue) {
        byte[] byteValues = new byte[8];
        for (int i = 0; i < byteValues.length; i++) {
            // The first byte is always kept, so zero gives one zero byte.
            if (longValue != 0 || i == 0) {
                byteValues[i] = Long.valueOf((longValue & 0xff)).byteValue();
                longValue >>= 8;
            } else {
                byte[] bytesTrim = new byte[i];
                System.arraycopy(byteValues, 0, bytesTrim, 0, bytesTrim.length);
                return bytesTrim;
            }

        }
        return byteValues;
    }

    /**
     * Inverse of bytesToDecString. An entry that does not parse stays 0 and is logged; values
     * outside byte range wrap, so "300" gives 44. An empty string gives one zero byte.
     */
    public static byte[] decStringToBytes(String decString) {
        if (decString != null) {
            String [] decs = decString.split(",");
            byte[] bytes = new byte[decs.length];
            for (int i = 0;i < decs.length; i++) {
                try {
                    bytes[i] = (byte) Integer.parseInt(decs[i]);
                } catch (Exception e) {
                    Log.i("decStringToBytes", e.getMessage());
                }

            }

            return bytes;
        } else {
            return null;
        }

    }

    /**
     * Output is the little-endian hex of the trimmed bytes: "4660" (0x1234) gives "3412".
     * Non-numeric input throws NumberFormatException.
     */
    public static String decToHexString(String decString) {
        return bytesToHexString(longToBytes(Long.parseLong(decString)));
    }

    /**
     * Reverses decToHexString: "3412" gives the bytes {0x34, 0x12}, which read as 0x1234, giving
     * "4660".
     */
    public static String hexToDecString(String hexString) {
        return String.valueOf(bytesToLong(hexStringToBytes(hexString)));
    }

    /**
     * Returns null on any failure, including when the top-level value is not an object (the cast
     * fails) or the field is missing.
     */
    public static String parseJson(String response, String fieldName) {
        String parseValue = null;
        try {
            JSONTokener jsonParser = new JSONTokener(response);
            JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
            parseValue = jsonObject.getString(fieldName);
        } catch (Exception e) {
            Log.e(TAG, "parseJson Exception:" + e.getMessage());
            return null;
        }
        return parseValue;
    }

    /**
     * Characters 2 and 3 are read as one hex byte: "0xAC" gives (byte)0xAC. Strings shorter than 4
     * characters give 0.
     */
    public static byte StringToByte(String parameter) {
        byte result = (byte) 0;
        if (parameter != null && parameter.length() >= 4) {
            result = (byte)Integer.parseInt(parameter.substring(2, 4), 16);
        }
        return result;
    }

    /**
     * Only uppercase hex digits are found; a lowercase or other character gives -1.
     */
    public static byte charToByte(char c) {
        return (byte) HEX_UC.indexOf(c);
    }

    public static String byteToHexString(byte b) {
        StringBuilder hexStr = new StringBuilder("");
        final String t = Integer.toHexString(b & 0xFF);
        if (t.length() < 2)
            hexStr.append(0);
        hexStr.append(t);
        return hexStr.toString();
    }

    /**
     * The offset in milliseconds is added to the current time, and the result is formatted as 14
     * digits in the default time zone.
     */
    public static String timestamp2DateString(long timeDifference) {
        long curTime = new Date().getTime();
        curTime += timeDifference;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        return format.format(curTime);
    }

    /*
     * get format time
     */
    public static String timeFormat(int mTime){
        // Splits the value into the quotient and remainder of division by 60, takes absolute
        // values and pads each to two digits: 125 and -125 both give "02:05". A quotient of three
        // or more digits is kept whole, so 6000 gives "100:00".
        StringBuilder mTimeBuilder = new StringBuilder();
        String mTimeS = String.valueOf((short)Math.abs(mTime/60));
        String mTimeF = String.valueOf((short)Math.abs(mTime%60));

        if(mTimeS.length() < 2){
            mTimeBuilder.append("0");
            mTimeBuilder.append(mTimeS);
        } else {
            mTimeBuilder.append(mTimeS);
        }

        mTimeBuilder.append(":");

        if(mTimeF.length() < 2){
            mTimeBuilder.append("0");
            mTimeBuilder.append(mTimeF);
        } else {
            mTimeBuilder.append(mTimeF);
        }

        return mTimeBuilder.toString();
    }

    /**
     * Only the second number is padded: (5, 3) gives "5:03".
     */
    public static String generateFormatedTime(int mTimeS, int mTimeF) {
        return new StringBuilder().append(mTimeS)
                .append(":")
                .append(String.format("%02d", mTimeF)).toString();
    }

    /**
     * The stream is closed after decoding; the result is null when the resource cannot be decoded.
     */
    public static Bitmap getBtimap(Context context,int drawableId){
        BitmapFactory.Options options=new BitmapFactory.Options();
        options.inPurgeable=true;
        options.inJustDecodeBounds=false;
        InputStream is=context.getResources().openRawResource(drawableId);
        Bitmap bitMap=BitmapFactory.decodeStream(is,null,options);
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitMap;
    }

    /**
     * Unlike bytesToHexString, an empty array gives "" rather than null; null still gives null.
     */
    public static String bytesToUcHexString(final byte[] bytes) {
        if (bytes != null) {
            final StringBuffer sb = new StringBuffer(bytes.length * 2);
            for (int i = 0; i < bytes.length; i++)
                sb.append(byteToUcHexString(bytes[i]));
            return sb.toString();
        }
        return null;
    }

    /**
     * The lowercase counterpart of bytesToUcHexString, with the same null and empty results.
     */
    public static String bytesToLcHexString(final byte[] bytes) {
        if (bytes != null) {
            final StringBuffer sb = new StringBuffer(bytes.length * 2);
            for (int i = 0; i < bytes.length; i++)
                sb.append(byteToLcHexString(bytes[i]));
            return sb.toString();
        }
        return null;
    }

    public static String byteToLcHexString(byte b) {
        return new StringBuffer().append(HEX_LC.charAt((b >> 4) & 0xF)).append(HEX_LC.charAt(b & 0xF)).toString();  // 0xF代表十进制的15
    }

    /**
     * Only text containing "http:" (any case) is changed. With "cd=", it takes the text after the
     * first "cd=" up to the first "&", so cd=ABC&k=1 gives ABC. Otherwise, with "id=info", it
     * takes the last 22 characters. Any exception, including a string shorter than 22 characters,
     * is logged and the input is returned unchanged.
     */
    public static String getSn(String raw) {
        String sn = raw;
        HelperLog.log(TAG, "getSn", "scanCode=" + raw);

        try {
            if (raw.toLowerCase(Locale.getDefault()).contains("http:")) {
                if (sn.contains("cd=")) {
                    final String [] snecs = sn.split("cd=");
                    if (snecs.length > 1) {
                        sn = snecs[1];
                        final String [] ss = sn.split("&");
                        if (ss.length > 1)
                            sn = ss[0];
                    }
                } else if (sn.contains("id=info")){
                    sn = raw.substring(raw.length()-22, raw.length());
                }
            }
        } catch (Exception e) {
            HelperLog.log(TAG, "getSn", e.getMessage());
        }
        return sn;
    }

    public static Boolean checkChineseLanguage(){
        // Any language whose code does not start with "en" counts as Chinese, not only Chinese
        // itself.
        Locale language = MideaApplication.getApplication().getResources().getConfiguration().locale;
        if(language.getLanguage().startsWith("en")){
            return false;
        } else {
            return true;
        }
    }

    // /^[\u4e00-\u9fa5]$/， 中文匹配
    public static boolean isContainChinese(String text) {
        // find is used, not matches, so a single character from the basic CJK range anywhere in
        // the text is enough.
        Pattern p = Pattern.compile("[\u4E00-\u9fA5]");
        Matcher m = p.matcher(text);
        return m.find();
    }
}
