package com.talvatia.pay.util;

import java.security.SecureRandom;

/**
 * 随机密钥
 */
public final class KeyUtilRandom {

    /**
     * 密钥的字符集
     */
    public enum TYPE {
        /** 小写字母、大写字母、数字和符号 */
        LETTER_CAPITAL_NUMBER_SIGN("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789!@#$%^&*()-_=+");

        private final String chars;

        TYPE(String chars) {
            this.chars = chars;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    private KeyUtilRandom() {
    }

    /**
     * @return 由 type 的字符随机组成、长度为 length 的字符串
     */
    public static String getRandom(int length, TYPE type) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // nextInt(n) is uniform over 0..n-1, so every character is equally likely; length 0
            // gives an empty string, and a negative length throws.
            sb.append(type.chars.charAt(RANDOM.nextInt(type.chars.length())));
        }
        return sb.toString();
    }
}
