package com.talvatia.pay.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 安装支付页面：把打包在 assets 中的 mobilepaysdk.zip 复制到 {@link ZipUtil#getRootPath} 并解压
 */
public final class InstallHandler {

    /** assets 中的支付页面包，安装后也留在页面目录里 */
    private static final String PACKAGE_NAME = "mobilepaysdk.zip";

    /** "2"：支付页面需要更新而没有装上，须先更新才能支付；"0"：无需更新 */
    private static String UPDATE_FLAG = "0";

    private InstallHandler() {
    }

    public static String getUPDATE_FLAG() {
        return UPDATE_FLAG;
    }

    /**
     * 首次使用：安装支付页面
     */
    public static void firstInit(Context context) {
        install(context);
    }

    /**
     * 已安装过：assets 中的页面包与已安装的不同时重新安装
     */
    public static void unfirstInit(Context context) {
        // getFileMD5 gives null when the installed copy is missing, so that case never matches and
        // the pages are reinstalled.
        File installed = new File(ZipUtil.getRootPath(context), PACKAGE_NAME);
        String bundled;
        try {
            InputStream in = context.getAssets().open(PACKAGE_NAME);
            try {
                bundled = MD5Util.streamMD5(in);
            } finally {
                in.close();
            }
        } catch (IOException e) { // 没有打包页面，无可更新
            UPDATE_FLAG = "0";
            return;
        }
        if (bundled.equals(MD5Util.getFileMD5(installed))) {
            UPDATE_FLAG = "0";
        } else {
            install(context);
        }
    }

    /**
     * The zip is copied to disk because ZipFile needs a file; the copy stays as the reference that
     * unfirstInit compares against.
     */
    private static void install(Context context) {
        InputStream in;
        try {
            in = context.getAssets().open(PACKAGE_NAME);
        } catch (IOException e) { // 没有打包页面，无可安装
            UPDATE_FLAG = "0";
            return;
        }
        String root = ZipUtil.getRootPath(context);
        File zip = new File(root, PACKAGE_NAME);
        try {
            try {
                // Overwrites any copy left by an earlier install.
                OutputStream out = new FileOutputStream(zip);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            ZipUtil.unZip(zip, root);
            // Set to "0" only after both the copy and the unzip succeed; any I/O failure leaves
            // "2", and payment waits for an update.
            UPDATE_FLAG = "0";
        } catch (IOException e) {
            UPDATE_FLAG = "2";
        }
    }
}
