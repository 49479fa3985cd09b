/*
 * Draws a circular progress ring: an inner circle, an outer circle, a progress arc starting at the
 * top, an optional track for the rest of the ring, and a centred title. Colours, sizes and the
 * title are read from XML attributes in the constructor and turned into paints once. Progress is
 * set directly by setProgress or setFull, or counted up by tsetProgress on a background thread.
 * That thread raises mProgress by 1 every 10 ms and requests a redraw each step, and onDraw reads
 * mProgress to work out the arc's sweep.
 */
package com.quararo.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quararo.R;

public class HomeTasksCompletedView extends View {
    // 画笔对象引用
	private Paint mTextPaint, mCirclePaint, mRingPaint, mOCirclePaint, rRingPaint;
	// 圆环进度的画笔宽度
	private float mStrokeWidth;
	// 圆环进度的颜色
	private int mRingColor;
    // 圆环背景的颜色
    private int rRingColor;
    // 圆心颜色
    private int mCircleColor;
    // 外圆
    private int mOCircleColor;
    // 内圆尺寸
    private float dimenCircle;
	// 半径
	private float mRadius;
    // 环半径
    private float mRingRadius;
    // 字符串
    private String title,defaultTitle;
	// 圆心的x坐标
	private int mXCenter;
	// 圆心的y坐标
	private int mYCenter;
	// 总进度
	private int mTotalProgress = 100;
	// 当前进度
	private double mProgress;
    /**
     * Value the background count in ProgressRunable runs up to.
     */
    private double mTargetProgress;
	// 当前进度百分比
	private double mpercent;
    // 字的长度
    private float mTxtWidth;
    // 字的高度
    private float mTxtHeight;
    // 字体大小
    private float textSize;
    // 字体颜色
    private int textColor;
	/**
	 * Sweep angle in degrees, recomputed on each draw from mProgress.
	 */
	private float circleProgress;
    /**
     * Whether onDraw draws the unfilled part of the ring. tsetProgress sets it.
     */
    private boolean showRingTrack = true;
    // The latest count; an earlier one stops at its next step.
    private volatile ProgressRunable progressRunable;

	public HomeTasksCompletedView(Context context, AttributeSet attrs) {
		super(context, attrs);

        initAttrs(context, attrs);
        initVariable();
	}

	private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typeArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TasksCompletedView, 0, 0);
        mRadius = typeArray.getDimension(R.styleable.TasksCompletedView_radius, 40);
        mStrokeWidth = typeArray.getDimension(R.styleable.TasksCompletedView_strokeWidth, 10);
        mCircleColor = typeArray.getColor(R.styleable.TasksCompletedView_circleColor, 0);
        mOCircleColor = typeArray.getColor(R.styleable.TasksCompletedView_oCircleColor, 0);
        mRingColor = typeArray.getColor(R.styleable.TasksCompletedView_ringColor, 0xFF8804);
        rRingColor = typeArray.getColor(R.styleable.TasksCompletedView_ringTrackColor, 0);
        textSize = typeArray.getDimension(R.styleable.TasksCompletedView_textSize, 76);
        textColor = typeArray.getColor(R.styleable.TasksCompletedView_textColor, 0xffffff);
        dimenCircle = typeArray.getDimension(R.styleable.TasksCompletedView_dimenCircle, 0);
        // The arc is centered on the band between the inner radius and the outer circle. Example:
        // radius 40, stroke 10, dimenCircle 0 gives 45.
        mRingRadius = mRadius + (mStrokeWidth + dimenCircle) / 2;
        title = typeArray.getString(R.styleable.TasksCompletedView_title);
        // Both read the same attribute; defaultTitle keeps the original so setProgress can restore text
        // replaced by setFull.
        defaultTitle = typeArray.getString(R.styleable.TasksCompletedView_title);
        // Every attribute is copied into a field before the TypedArray is recycled, because the
        // array may not be read after recycle.
        typeArray.recycle();
    }

	/**
	 * 初始化值
	 */
	private void initVariable() {
		mCirclePaint = new Paint();
		mCirclePaint.setAntiAlias(true);
		mCirclePaint.setColor(mCircleColor);
		// No stroke width is set, so the inner circle draws as a hairline outline unless onDraw
		// switches it to FILL.
		mCirclePaint.setStyle(Paint.Style.STROKE);

        mOCirclePaint = new Paint();
        mOCirclePaint.setAntiAlias(true);
        mOCirclePaint.setColor(mOCircleColor);
        mOCirclePaint.setStyle(Paint.Style.STROKE);

		mRingPaint = new Paint();
		mRingPaint.setAntiAlias(true);
		mRingPaint.setColor(mRingColor);
		mRingPaint.setStyle(Paint.Style.STROKE);
		mRingPaint.setStrokeWidth(mStrokeWidth);

        rRingPaint = new Paint();
        rRingPaint.setAntiAlias(true);
        rRingPaint.setColor(rRingColor);
        rRingPaint.setStyle(Paint.Style.STROKE);
        rRingPaint.setStrokeWidth(mStrokeWidth);

		mTextPaint = new Paint();
		mTextPaint.setAntiAlias(true);
		mTextPaint.setStyle(Paint.Style.FILL);
		mTextPaint.setARGB(0xff, 0xff, 0xff, 0xff);
		mTextPaint.setColor(textColor);
		mTextPaint.setTextSize(textSize);

		Paint.FontMetrics fm = mTextPaint.getFontMetrics();
		// Full line height from ascent to descent, rounded up. For example, ascent -70 and descent
		// 18 give 88, which onDraw uses to shift the baseline down by 22.
		mTxtHeight = (int) Math.ceil(fm.descent - fm.ascent);
	}

	@Override
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) {
		// 获取圆心的x坐标
		mXCenter = getWidth() / 2;
		// 获取圆心的y坐标
		mYCenter = getHeight() / 2;
        // Setting FILL persists on the paint, so once dimenCircle is non-zero the inner circle
        // stays filled on later draws.
        if(dimenCircle != 0) {
            mCirclePaint.setStyle(Paint.Style.FILL);
        }
        // 绘制内圆
        canvas.drawCircle(mXCenter, mYCenter, mRadius, mCirclePaint);
        // 绘制外圆
        canvas.drawCircle(mXCenter, mYCenter, mRadius + mStrokeWidth + dimenCircle, mOCirclePaint);
        // With mTotalProgress 100, a progress of 25 gives 25 / 100 × 360 = 90 degrees.
        circleProgress = (float) mProgress / mTotalProgress * 360;

        // 起始角度为270度
        RectF oval = new RectF();
        // A square of side 2 × mRingRadius centred on the view, because drawArc takes the bounding
        // box of the circle.
        oval.left = (mXCenter - mRingRadius);
        oval.top = (mYCenter - mRingRadius);
        oval.right = mRingRadius * 2 + (mXCenter - mRingRadius);

        oval.bottom = mRingRadius * 2 + (mYCenter - mRingRadius);

        // -90 degrees is the 12 o'clock position, and a positive sweep runs clockwise on Android's
        // canvas.
        canvas.drawArc(oval, -90, circleProgress, false, mRingPaint);
        if(showRingTrack) {
            // Starts where the progress arc ends and covers the remaining 360 − sweep degrees, so
            // the two arcs together close the ring.
            canvas.drawArc(oval, circleProgress - 90, 360 - circleProgress, false, rRingPaint);
        }

        String txt = title;
        // Throws if title is null, meaning the text attribute was not set and setFull has not
        // supplied text.
        mTxtWidth = mTextPaint.measureText(txt, 0, txt.length());

        // x centres the measured text horizontally. y places the baseline a quarter of the line
        // height below centre, so the glyphs sit roughly centred vertically.
        canvas.drawText(txt, mXCenter - mTxtWidth / 2, mYCenter
                + mTxtHeight / 4, mTextPaint);
	}

    /**
     * Sets the progress without animation and restores the attribute title, but keeps any colours
     * set by setFull. postInvalidate lets this be called from any thread.
     */
    public void setProgress(double progress) {
        mProgress = progress;
        title = defaultTitle;
        postInvalidate();
    }

    /**
     * Replaces the title, recolours the inner circle and the arc, and fills the ring by setting
     * progress to 100, which equals mTotalProgress.
     */
    public void setFull(String text) {
        title = text;
        mCirclePaint.setColor(Color.rgb(253, 141, 142));
        mRingPaint.setColor(Color.rgb(253, 141, 142));
        mProgress = 100D;
        postInvalidate();
    }

    /**
     * Resets to 0, then animates up to progress through a new ProgressRunable. A target of 75
     * takes 75 steps of about 10 ms each. A target of 75.5 ends at 76, because the check 75 < 75.5
     * still lets one more step run.
     */
    public void tsetProgress(double progress, double percent, boolean flag, boolean showRingTrack) {
        mProgress = 0d;
        mTargetProgress = progress;
        this.showRingTrack = showRingTrack;
        mpercent = percent;
        // Each call starts a new thread, and an earlier thread stops counting once it is replaced.
        progressRunable = new ProgressRunable();
        new Thread(progressRunable).start();
    }

	/**
	 * Inner class: it reads and writes the enclosing view's mProgress, mTargetProgress and
	 * progressRunable directly.
	 */
	class ProgressRunable implements Runnable {

		@Override
		public void run() {
			// Reset again on the worker thread, so the count starts from 0 even if another thread
			// changed mProgress since tsetProgress.
			mProgress = 0d;
            // Stops once a newer runnable has replaced this one or the target is reached.
            // progressRunable is volatile, so the replacement is seen on the next check.
            while(progressRunable == this && mProgress < mTargetProgress) {
                mProgress = mProgress + 1d;
				postInvalidate();
				try {
					// Sets the pace at one unit per 10 ms. An interruption is printed and the loop
					// continues.
					Thread.sleep(10);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

	}
}
