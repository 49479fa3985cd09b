package com.talvatia.pay.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文件 MD5
 */
public final class MD5Util {

    private MD5Util() {
    }

    /**
     * @return 文件内容的 MD5（小写十六进制），读不了（如目录）时为 null
     */
    public static String getFileMD5(File file) {
        try {
            InputStream in = new FileInputStream(file);
            try {
                // Any error on opening or reading returns null instead of throwing.
                return streamMD5(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 流内容的 MD5（小写十六进制）
     */
    static String streamMD5(InputStream in) throws IOException {
        MessageDigest digest = md5();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            digest.update(buffer, 0, n);
        }
        return toHex(digest.digest());
    }

    static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Wrapped as unchecked so callers need no catch, since MD5 is a required Java
            // algorithm.
            throw new IllegalStateException(e);
        }
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The masks undo sign extension, and each byte always gives two lower-case digits,
            // e.g. 0x0A gives "0a" and 0xF3 gives "f3"; an MD5 gives 32 characters.
            sb.append(Character.forDigit((b >> 4) & 0xf, 16));
            sb.append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
