/*
 * Turns a string into a black-and-white QR code bitmap and saves bitmaps as PNG files in the app's
 * private files directory. createCode asks ZXing's QRCodeWriter for a 500×500 bit matrix and
 * copies it pixel by pixel into an ARGB_8888 bitmap; saveBitmap works on its own and can store
 * that bitmap.
 */
package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 二维码工具（zxing）
 */
public class ZxingUtils {

    /**
     * 二维码图片的边长（像素）
     */
    private static final int QR_SIZE = 500;

    /**
     * Only static helpers, so the class is never instantiated.
     */
    private ZxingUtils() {
    }

    /**
     * 生成内容为 content 的黑白二维码图片（500×500，UTF-8 编码，边距 1 个模块）
     */
    public static Bitmap createCode(String content) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter()
                .encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
        // The size is read back from the matrix instead of reusing QR_SIZE, so the pixel array
        // always matches what the writer produced.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major index: in a 500-wide matrix, module (3, 2) lands at 2 × 500 + 3 =
                // 1003.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * 把图片以 PNG 保存到应用的文件目录下，文件名为 fileName
     */
    public static void saveBitmap(Context context, Bitmap bitmap, String fileName)
            throws IOException {
        File file = new File(context.getFilesDir(), fileName);
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            // Closing in finally releases the file even when compress throws; PNG is lossless, so
            // the quality of 100 has no effect.
            out.close();
        }
    }
}
