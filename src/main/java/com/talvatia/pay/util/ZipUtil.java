package com.talvatia.pay.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 支付页面的本地目录与解压
 */
public final class ZipUtil {

    private ZipUtil() {
    }

    /**
     * @return 存放支付页面的目录（应用私有目录下的 fypay/，不存在时创建），以 / 结尾
     */
    public static String getRootPath(Context context) {
        // Under the app's private files directory, so other apps cannot read it.
        File root = new File(context.getFilesDir(), "fypay");
        // The result is ignored; a directory that already exists is fine.
        root.mkdirs();
        // The trailing '/' lets callers append a file name directly.
        return root.getAbsolutePath() + "/";
    }

    public static boolean isExists(String path) {
        return new File(path).exists();
    }

    /**
     * 把 zip 解压到 destDir 下
     */
    public static void unZip(File zip, String destDir) throws IOException {
        ZipFile zipFile = new ZipFile(zip);
        try {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            byte[] buffer = new byte[8192];
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Entry names are taken as paths relative to destDir; existing files are
                // overwritten.
                File target = new File(destDir, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Needed because an archive may list a file before its directory, or have no
                // directory entries at all.
                target.getParentFile().mkdirs();
                InputStream in = zipFile.getInputStream(entry);
                OutputStream out = new FileOutputStream(target);
                try {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                    in.close();
                }
            }
        } finally {
            zipFile.close();
        }
    }
}
