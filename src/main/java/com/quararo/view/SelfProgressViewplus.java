/*
 * Draws a progress bar along a line at 1/1.3 of the view's height. Above the bar it places a
 * rounded box showing the whole-number percentage, and a dot marks the current position. It reads
 * the same styled attribute set as SelfProgressView. The constructor must run initAttrs before
 * initVariable, because the paints take their colours and sizes from those fields. onDraw
 * recomputes every position from the current width and height on each pass, and setmProgress
 * stores the value and asks for a redraw.
 */
package com.quararo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quararo.R;

public class SelfProgressViewplus extends View {
    private int sProgressColor;
    private int mProgressColor;
    private int sCircleColor;
    private int sTextColor;
    private boolean mCircleStatus;
    private float mRadius;
    private float mProgressTotalWidth;
    private float xProgress;
    private float mTextSize;
    private float xTextHeight;
    private float xCenterHeight;
    private float mProgressWidth;
    private double mProgress;
    private Paint progressPaint;
    private Paint circlePaint;
    private Paint textPaint;
    private Context context;
    private String text;
    private float textWidth;
    private float textHeight;

    public SelfProgressViewplus(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;

        initAttrs(context, attrs);
        initVariable();
    }

    private void initVariable() {
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);  // 消除锯齿
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setColor(mProgressColor);
        progressPaint.setStrokeWidth(mProgressWidth);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);  // 消除锯齿
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(sCircleColor);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);  // 消除锯齿
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(sTextColor);
        // With centre alignment, drawText's x is the middle of the string. That is why the x
        // values passed to drawText below are box centres.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(mTextSize);

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        xTextHeight = (int) Math.ceil(fm.descent - fm.ascent);
    }

    //===================================
    // 读取自定义属性
    //===================================
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typeArray = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.SelfProgressView,
                0, 0
        );
        sProgressColor = typeArray.getColor(R.styleable.SelfProgressView_sProgressColor, Color.BLUE);
        mProgressColor = typeArray.getColor(R.styleable.SelfProgressView_mProgressColor, Color.BLUE);
        sCircleColor = typeArray.getColor(R.styleable.SelfProgressView_sCircleColor, Color.BLUE);
        sTextColor = typeArray.getColor(R.styleable.SelfProgressView_sTextColor, Color.GRAY);
        mCircleStatus = typeArray.getBoolean(R.styleable.SelfProgressView_mCircleStatus, false);
        mRadius = typeArray.getDimension(R.styleable.SelfProgressView_mRadius, 20f);
        mTextSize = typeArray.getDimension(R.styleable.SelfProgressView_mTextSize, 10f);
        mProgressWidth = typeArray.getDimension(R.styleable.SelfProgressView_mProgressWidth, 10);
        typeArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bar sits at about 77% of the height, which leaves the upper area for the label box.
        xCenterHeight = getHeight()/1.3f;
        double fraction = mProgress / 100;
        mProgressTotalWidth = getWidth();
        // Example: a width of 400 and mProgress 25 give xProgress = 100.
        xProgress = mProgressTotalWidth * (float) fraction;

        // The track is drawn first, then the filled part over it. The paint stays in
        // sProgressColor afterwards, so the label box and the dot share that colour.
        progressPaint.setColor(mProgressColor);
        canvas.drawLine(0, xCenterHeight, mProgressTotalWidth, xCenterHeight, progressPaint);

            progressPaint.setColor(sProgressColor);
            canvas.drawLine(0, xCenterHeight, xProgress, xCenterHeight, progressPaint);
            textPaint.setColor(sTextColor);

        // The cast truncates, so 99.9 shows as 99.
        text="已投"+(int)mProgress+"%";

			// The width is measured with textPaint at mTextSize. The box adds 10px to it, 5px on
			// each side of the centred text.
			textWidth = textPaint.measureText(text);
            Paint pFont = new Paint();
            Rect rect = new Rect();
            // textHeight comes from the bounds of the first character only, measured by a new
            // Paint with default settings.
            pFont.getTextBounds(text, 0, 1, rect);
            textHeight = rect.height();

            float bgWidth=textWidth+10;
            int paddingLine=10;

            // 文字背景框靠左、靠右或跟随进度点居中
            if(xProgress<bgWidth){
                // This branch is taken when xProgress is less than the box width. Example: with a
                // box 60 wide, xProgress 40 pins the box to x 0..60. Vertically the box runs from
                // textHeight+30 above the bar down to 10px above it.
                RectF rectf = new RectF(0, xCenterHeight-  textHeight -30, bgWidth, xCenterHeight-paddingLine);
                canvas.drawRoundRect(rectf, 10, 10, progressPaint);
                // The baseline is 20px above the bar, inside the box whose bottom edge is 10px
                // above the bar.
                canvas.drawText(text,bgWidth/2, xCenterHeight - 20,textPaint);
            }else if(xProgress+bgWidth>mProgressTotalWidth){
                // This branch is taken when centring would run past the right edge. Example: on
                // width 400 with a box 60 wide, xProgress 360 gives 420 > 400, so the box is
                // pinned to x 340..400.
                RectF rectf = new RectF(mProgressTotalWidth-bgWidth, xCenterHeight-  textHeight-30 , mProgressTotalWidth, xCenterHeight-paddingLine);
                canvas.drawRoundRect(rectf, 10, 10, progressPaint);
                canvas.drawText(text, mProgressTotalWidth-bgWidth/2, xCenterHeight - 20, textPaint);
            }else{
                // Otherwise the box is centred on the progress point, e.g. xProgress 200 gives a
                // box from 170 to 230.
                RectF rectf = new RectF(xProgress-bgWidth/2, xCenterHeight - textHeight -30, xProgress+bgWidth/2, xCenterHeight-paddingLine);
                canvas.drawRoundRect(rectf, 10, 10, progressPaint);
                canvas.drawText(text, xProgress, xCenterHeight - 20, textPaint);
            }

            // The dot's radius equals the bar's stroke width, so its diameter is twice the bar
            // thickness. It is drawn last so it sits on top of the line.
            canvas.drawCircle(xProgress, xCenterHeight, mProgressWidth, progressPaint);

    }

    /**
     * The value is not clamped; whatever is passed is stored and drawn on the next pass.
     */
    public void setmProgress(double mProgress){
        this.mProgress = mProgress;
        postInvalidate();
    }

}
