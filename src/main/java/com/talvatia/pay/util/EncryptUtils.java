package com.talvatia.pay.util;

import com.talvatia.pay.http.HttpConfig;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 签名与加密：MD5 摘要，用网关公钥做 RSA 加密
 */
public final class EncryptUtils {

    private EncryptUtils() {
    }

    /**
     * @return src（UTF-8）的 MD5，大写十六进制
     */
    public static String md5Encrypt(String src) {
        // Upper-case, unlike MD5UtilString and MD5Util, which give lower-case; values compared as
        // text must use the same case.
        return MD5UtilString.MD5Encode(src).toUpperCase();
    }

    /**
     * RSA/ECB/PKCS1Padding 加密，公钥取自 {@link HttpConfig#getRsaPublicKey()}
     *
     * @param src 明文（UTF-8）
     * @return Base64 密文
     * @throws Exception 没有配置公钥或加密失败
     */
    public static String rsaEncrypt(String src) throws Exception {
        String key = HttpConfig.getInstance().getRsaPublicKey();
        // Checked first, so a missing key fails with a clear message rather than a decoding error.
        if (key == null) {
            throw new IllegalStateException("no gateway RSA public key configured");
        }
        PublicKey publicKey = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(key)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // PKCS1 padding limits the plaintext to the key length minus 11 bytes, e.g. 245 bytes for
        // a 2048-bit key; longer input makes doFinal throw.
        return Base64.encode(cipher.doFinal(src.getBytes("UTF-8")));
    }
}
