package com.quararo.view.gesture;

import android.content.Context;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import util.SPUtils;

/**
 * Keeps the user's gesture pattern in the app's SharedPreferences, as the SHA-1 of its cell
 * sequence (never the sequence itself).
 */
public class LockPatternUtils {
    private static final String KEY_LOCK_PATTERN = "lock_pattern";

    private final Context context;

    public LockPatternUtils(Context context) {
        this.context = context;
    }

    /**
     * The pattern as the digits of its cells in order, each cell being row * 3 + column, so the
     * top row left to right reads "012".
     */
    public static String patternToString(List<LockPatternView.Cell> pattern) {
        StringBuilder sb = new StringBuilder();
        for (LockPatternView.Cell cell : pattern) {
            // Cells 0 to 8, one digit each. For example, the top-left to bottom-right diagonal
            // gives "048".
            sb.append(cell.getRow() * 3 + cell.getColumn());
        }
        return sb.toString();
    }

    public void savePattern(List<LockPatternView.Cell> pattern) {
        SPUtils.put(context, KEY_LOCK_PATTERN, hash(pattern));
    }

    /**
     * True only when a pattern is saved and this one is the same.
     */
    public boolean checkPattern(List<LockPatternView.Cell> pattern) {
        // An empty saved value means no pattern, so every pattern fails then.
        return savedPatternExists() && getSavedHash().equals(hash(pattern));
    }

    public void clearLock() {
        // Stores an empty string rather than removing the key; savedPatternExists reads that as no
        // pattern.
        SPUtils.put(context, KEY_LOCK_PATTERN, "");
    }

    private boolean savedPatternExists() {
        return getSavedHash().length() > 0;
    }

    private String getSavedHash() {
        return (String) SPUtils.get(context, KEY_LOCK_PATTERN, "");
    }

    private static String hash(List<LockPatternView.Cell> pattern) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1")
                    .digest(patternToString(pattern).getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Two lowercase hex digits per byte: SHA-1's 20 bytes give 40 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-1, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
