/*
 * Computes MD5 digests and renders them as lowercase hexadecimal text: 32 characters for the full
 * digest, or the middle 16 for the short form.
 */
package com.branoro.ai.appliances.utility;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Encoder {
    private MD5Encoder() {

    }

    private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    private MD5Encoder(String string) {

    }

    static public String encode16(String data) {
        String encodeData = encode32(data);

        // Keeps hex characters 8 to 23, the middle 16 of the 32, which come from digest bytes 4
        // through 11.
        return encodeData.substring(8, 24);
    }

    static public String encode32(String data) {
        // The string is hashed from getBytes in the platform default charset, so the same text can
        // hash differently under another charset; null input returns null.
        return (null != data) ? getFormattedText(encode32(data.getBytes())) : null;
    }

    /**
     * MD5算法加密
     * 
     * @param bytes
     * @return
     */
    static public byte[] encode32(byte[] bytes) {
        // Remains null, and is returned as null, if MD5 is unavailable or the update fails.
        byte[] digest = null;
        try {
            MessageDigest m = MessageDigest.getInstance("MD5");

            m.update(bytes);

            digest = m.digest();
        } catch(NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch(Exception e) {
            e.printStackTrace();
        }

        return digest;

    }

    private static String getFormattedText(byte[] bytes) {
        if (null == bytes) {
            return null;
        }
        int len = bytes.length;
        StringBuilder buf = new StringBuilder(len * 2);
        // 把摘要转换成十六进制的字符串形式
        for (int i = 0; i < len; i++) {
            // Shifting a negative byte sign-extends, so the 0x0f mask is needed: 0xAB (-85) >> 4
            // is -6, which masks to 10 ('a'), and -85 & 0x0f is 11 ('b'), giving "ab".
            buf.append(HEX_DIGITS[(bytes[i] >> 4) & 0x0f]);
            buf.append(HEX_DIGITS[bytes[i] & 0x0f]);
        }
        return buf.toString();
    }

}
