/*
 * Scales a logo to five sixths of a background bitmap's size and draws it centred over that
 * background on a new ARGB_8888 bitmap, which it returns.
 */
package com.quararo.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.ThumbnailUtils;

/**
 * 将 logo 缩放后居中绘制到背景图上
 */

public class LogoConfig {

    public Bitmap modifyLogo(Bitmap background,Bitmap logo){
        int bW = background.getWidth();
        int bH = background.getHeight();

        // OPTIONS_RECYCLE_INPUT lets the logo passed in be recycled. The thumbnail is
        // centre-cropped to exactly 5/6 size: for a 600x600 background it is 500x500, drawn at
        // offset 50, 50.
        Bitmap logoBitmap = ThumbnailUtils.extractThumbnail(logo,bW*5/6,bH*5/6, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        Bitmap cvBitmap = Bitmap.createBitmap(bW,bH,Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cvBitmap);
        //画上图片
        canvas.drawBitmap(background, 0, 0, null);
        //画上二维码
        canvas.drawBitmap(logoBitmap, (bW - logoBitmap.getWidth()) / 2, (bH - logoBitmap.getHeight()) / 2,null);

        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();

        if(cvBitmap.isRecycled()){
            cvBitmap.recycle();
        }

        return cvBitmap;
    }
}
