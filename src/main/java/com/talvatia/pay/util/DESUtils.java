/*
 * Encrypts a UTF-8 string with single DES in ECB mode, using a key taken from a string, and
 * returns the ciphertext as Base64 text.
 */
package com.talvatia.pay.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 加密（DES/ECB/PKCS5Padding）
 */
public final class DESUtils {

    private DESUtils() {
    }

    /**
     * @param data 明文（UTF-8）
     * @param key  密钥，取前 8 个字节
     * @return Base64 密文
     */
    public static String encryptDES(String data, String key) throws Exception {
        // DESKeySpec throws if the key has fewer than 8 bytes; any bytes after the eighth are
        // ignored.
        DESKeySpec keySpec = new DESKeySpec(key.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(keySpec));
        return Base64.encode(cipher.doFinal(data.getBytes("UTF-8")));
    }
}
