package com.talvatia.pay.util;

import java.nio.charset.Charset;

/**
 * 字符串 MD5
 */
public final class MD5UtilString {

    private MD5UtilString() {
    }

    /**
     * @return origin（UTF-8）的 MD5，小写十六进制
     */
    public static String MD5Encode(String origin) {
        // Fixed UTF-8, so the result does not depend on the device charset; 32 lower-case hex
        // characters.
        return MD5Util.toHex(MD5Util.md5().digest(origin.getBytes(Charset.forName("UTF-8"))));
    }
}
