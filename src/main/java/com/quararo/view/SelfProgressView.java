/*
 * Draws a horizontal progress bar with a percentage label to its right. The constructor reads the
 * styled attributes first and then builds the paints from them, so initAttrs must run before
 * initVariable. onDraw paints a full-length track in mProgressColor and overlays the filled part
 * in sProgressColor, scaled by mProgress out of 100. It then writes either the formatted
 * percentage or a fixed full-state label. setmProgress, setFull and setsProgressColor update the
 * shared fields and ask for a redraw through postInvalidate, which can be called off the UI
 * thread.
 */
package com.quararo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.quararo.R;

import util.StrUtils;

public class SelfProgressView extends View {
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
    private boolean isFull;

    public SelfProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttrs(context, attrs);
        initVariable();
    }

    /**
     * Builds the paints from the attribute fields, so it depends on initAttrs having run. The
     * progress paint's stroke width sets the bar thickness, because onDraw draws the bar with
     * drawLine.
     */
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
        textPaint.setTextSize(mTextSize);

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Text height is descent minus ascent, rounded up. onDraw moves the baseline down by a
        // quarter of this so the label sits roughly level with the bar's centre line.
        xTextHeight = (int) Math.ceil(fm.descent - fm.ascent);
    }

    //===================================
    // 读取自定义属性
    //===================================
    private void initAttrs(Context context, AttributeSet attrs) {
        // Values are resolved through the theme, so they can come from the layout XML or the
        // theme. When an attribute is absent the default applies, e.g. 20 for the radius and 10
        // for text size and bar width; getDimension returns these in pixels.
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
        // The TypedArray must not be read after recycle.
        typeArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Geometry is recomputed on every draw from the current size, so a resize needs no extra
        // handling.
        xCenterHeight = getHeight() / 2;
        double fraction = mProgress / 100;
        // 右侧留出 110px 用于显示百分比文字
        mProgressTotalWidth = getWidth()-110;
        // Example: a width of 610 gives a track of 500. At mProgress 40 the fraction is 0.4, so
        // the filled part ends at x = 200.
        xProgress = mProgressTotalWidth * (float) fraction;

        // The colour is set again on each draw because the same paint is switched to
        // sProgressColor below.
        progressPaint.setColor(mProgressColor);
        canvas.drawLine(0, xCenterHeight, mProgressTotalWidth, xCenterHeight, progressPaint);

        // At exactly zero only the label is drawn. isFull is checked only when progress is
        // non-zero.
        if(mProgress!=0) {
            progressPaint.setColor(sProgressColor);
            canvas.drawLine(0, xCenterHeight, xProgress, xCenterHeight, progressPaint);
            // The label starts 10px past the track end, in the strip reserved on the right.
            if(isFull)canvas.drawText("已投满",mProgressTotalWidth+10, xCenterHeight + (xTextHeight / 4), textPaint);
            else canvas.drawText(StrUtils.formatAmountClearZero(mProgress) + "%", mProgressTotalWidth + 10,
                    xCenterHeight + (xTextHeight / 4), textPaint);
        }else {
            canvas.drawText(StrUtils.formatAmountClearZero(mProgress) + "%", mProgressTotalWidth + 10,
                    xCenterHeight + (xTextHeight / 4), textPaint);
        }
    }

    /**
     * Clears the full state, so a call after setFull returns the label to a numeric percentage.
     */
    public void setmProgress(double mProgress){
        this.mProgress = mProgress;
        isFull=false;
        postInvalidate();
    }

    /**
     * Sets both the filled-bar colour and the text colour. textPaint is updated here because
     * onDraw never reapplies the text colour, while the progress paint's colour is set inside
     * onDraw.
     */
    public void setsProgressColor(int color){
        sProgressColor = color;
        sTextColor = color;
        textPaint.setColor(sTextColor);
        postInvalidate();
    }

    /**
     * Forces a complete bar and shows the full-state label in place of a percentage.
     */
    public void setFull() {
        mProgress=100;
        isFull=true;
        postInvalidate();
    }

}
