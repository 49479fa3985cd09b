/*
 * Draws two concentric open arcs centred in the view and shifted 20px down. Each arc starts at
 * -215 degrees and sweeps 250 degrees. The constructor reads the styled attributes first and then
 * builds the paints, so initAttrs must come before initVariable; the ring radius is derived once
 * during that step. The progress setters store the progress, fill flag, track flag and percent in
 * shared fields and ask for redraws. Two of them animate mProgress over time: one uses a
 * ValueAnimator on the UI thread and one uses a background thread that counts in steps.
 */
package com.quararo.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.quararo.R;

/**
 * 自定义任务完成效果View
 */
public class TasksCompletedView extends View {
	private int mTotalProgress = 100;// 总共的进度
	/**
	 * This is the end value for both animations. tsetProgress replaces it with the caller's
	 * progress, so a later setProgress(double, boolean) animates to that value instead of 100.
	 */
	private double mTargetProgress = 100;// 总共的进度
	private double mProgress;// 当前进度
	private double mpercent;
	private Paint mCirclePaint;// 外部原型画笔
	private Paint mOCirclePaint;// 外部原型画笔
	private Paint mRingPaint;// 圆环画笔
	private Paint rRingPaint;// 圆环画笔
	private int mCircleColor;// 外部原型颜色
	private int mOCircleColor;// 外部原型颜色
	private int mRingColor;// 圆环颜色
	private int rRingColor;// 圆环颜色
	private float mStrokeWidth;// 画笔宽度
	private float mRadius;// 半径
	private float mRingRadius;// 圆环半径
	private int mXCenter;// 中心点x
	private int mYCenter;// 中心点y
	private float mTxtHeight;// 字体高度
	private float mTxtWidth;// 字体宽度
	private boolean showRingTrack=false;// 画圈flag
	private boolean wfill=false;// 字体已投满
	private Paint mTextPaint;
	// 字体的属性
	private float textSize;
	private int textColor;
	// 外圆
	private float circleProgress;
	private float dimenCircle;
	// The latest count; an earlier one stops at its next step.
	private volatile ProgressRunable progressRunable;
	/**
	 * View的构造函数
	 * 
	 * @param context
	 * @param attrs
	 */
	public TasksCompletedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttrs(context, attrs);
		initVariable();
	}
	
	//获得自定义属性
	private void initAttrs(Context context, AttributeSet attrs) {
		TypedArray typeArray = context.getTheme().obtainStyledAttributes(
				attrs, R.styleable.TasksCompletedView, 0, 0);
		mRadius = typeArray.getDimension(R.styleable.TasksCompletedView_radius, 40);
		mStrokeWidth = typeArray.getDimension(R.styleable.TasksCompletedView_strokeWidth, 10);
		mCircleColor = typeArray.getColor(R.styleable.TasksCompletedView_circleColor, 0);
		mOCircleColor = typeArray.getColor(R.styleable.TasksCompletedView_oCircleColor, 0);
		mRingColor = typeArray.getColor(R.styleable.TasksCompletedView_ringColor, 0);
		rRingColor = typeArray.getColor(R.styleable.TasksCompletedView_ringTrackColor, 0);
		
		textSize = typeArray.getDimension(R.styleable.TasksCompletedView_textSize, 76);
		textColor = typeArray.getColor(R.styleable.TasksCompletedView_textColor, 0xffffff);
		
		dimenCircle = typeArray.getDimension(R.styleable.TasksCompletedView_dimenCircle, 0);
		
		// Example: radius 40 and stroke 10 with dimenCircle 0 give a ring radius of 50; with
		// dimenCircle 20 it is 60. It is computed only here, at construction.
		mRingRadius = mRadius + mStrokeWidth + dimenCircle / 2;
		typeArray.recycle();
	}
	
	// 画笔各种初始化
	private void initVariable() {
		mCirclePaint = new Paint();
		mCirclePaint.setAntiAlias(true);
		mCirclePaint.setColor(mCircleColor);
		mCirclePaint.setStyle(Paint.Style.STROKE);
		
		mOCirclePaint = new Paint();
		mOCirclePaint.setAntiAlias(true);
		mOCirclePaint.setColor(mOCircleColor);
		mOCirclePaint.setStyle(Paint.Style.STROKE);

		mRingPaint = new Paint();
		mRingPaint.setAntiAlias(true);
		mRingPaint.setColor(mRingColor);
		mRingPaint.setStyle(Paint.Style.STROKE);
		// Round caps round off the two open ends of the arc.
		mRingPaint.setStrokeCap(Paint.Cap.ROUND);
		// The outer arc has a fixed 5px stroke. The track arc below uses the stroke width from the
		// attributes.
		mRingPaint.setStrokeWidth(5);
				 
		rRingPaint = new Paint();
		rRingPaint.setAntiAlias(true);
		rRingPaint.setColor(rRingColor);
		rRingPaint.setStyle(Paint.Style.STROKE);
		rRingPaint.setStrokeCap(Paint.Cap.ROUND);
		rRingPaint.setStrokeWidth(mStrokeWidth);
		
		mTextPaint = new Paint();
		mTextPaint.setAntiAlias(true);// 设置画笔的锯齿效果
		mTextPaint.setStyle(Paint.Style.FILL);
		mTextPaint.setARGB(255, 255, 255, 255);
		mTextPaint.setColor(textColor); // 设置画笔颜色
		mTextPaint.setTextSize(textSize);
		Paint.FontMetrics fm = mTextPaint.getFontMetrics();
		mTxtHeight = (int) Math.ceil(fm.descent - fm.ascent);
	}
	
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		
		mXCenter = getWidth() / 2; // 获取圆心的x坐标
		mYCenter = getHeight() / 2; // 获取圆心的y坐标
				
		// A non-zero dimenCircle switches mCirclePaint to fill, and the change stays on that
		// shared paint.
		if(dimenCircle != 0)
			mCirclePaint.setStyle(Paint.Style.FILL);

		// This is the bounding square of the track arc, with side 2*mRingRadius. The new RectF
		// allocated on each frame is what the DrawAllocation suppression covers.
		RectF oval = new RectF();
		oval.left = mXCenter - mRingRadius;
		// Adding 20 to both top and bottom moves the ring 20px below the view centre while keeping
		// it circular.
		oval.top = mYCenter - mRingRadius + 20;
		oval.right = mXCenter + mRingRadius;
		oval.bottom = mYCenter + mRingRadius + 20;
		// 画圆环
				
				canvas.drawArc(oval, -215f, 250, false, rRingPaint);
									
				RectF oval2 = new RectF();
				// 外圈比内圈大 20px
				float oRingRadius = mRingRadius + 20;
				oval2.left = mXCenter - oRingRadius;
				// The same 20px downward offset keeps the outer arc concentric with the track arc.
				oval2.top = mYCenter - oRingRadius + 20;
				oval2.right = mXCenter + oRingRadius;
				oval2.bottom = mYCenter + oRingRadius + 20;
				// Angles run clockwise from 3 o'clock. The arc starts at -215 degrees (lower left)
				// and sweeps 250 degrees over the top to 35 degrees (lower right), leaving a
				// 110-degree gap at the bottom.
				canvas.drawArc(oval2, -215f, 250, false, mRingPaint);

	}
	
	/**
	 * 设置进度，并以动画从 0 刷新到总进度
	 * 
	 * @param progress
	 * @param flag
	 */
	public void setProgress(double progress, boolean flag) {
		
		this.mProgress = progress;
		this.wfill = flag;
		// The animation runs from 0 to mTargetProgress and overwrites the progress just passed in.
		// After 1s mProgress equals mTargetProgress.
		ValueAnimator progressAnimator = ValueAnimator.ofFloat(0,
				(float) this.mTargetProgress);
		// With AccelerateDecelerateInterpolator the count moves slowest near 0 and near the
		// target, and fastest in between.
		progressAnimator.setDuration(1000);
		progressAnimator
				.setInterpolator(new AccelerateDecelerateInterpolator());
		progressAnimator
				.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						// The animated value is a Float because ofFloat was used. Each frame
						// writes mProgress and posts a redraw.
						float animatedValue = (Float) animation.getAnimatedValue();
						mProgress = animatedValue;
						postInvalidate();
					}
				});				
		// Each call starts its own animator.
		progressAnimator.start();
	}

	/**
	 * 设置进度
	 * @param progress
	 * @param flag
	 * @param showRingTrack
	 */
	public void setProgress(double progress, boolean flag,boolean showRingTrack) {
		// This setter and the four-argument one store their values directly and redraw once. They
		// run no animation and leave mTargetProgress unchanged.
		this.mProgress = progress;
		this.wfill = flag;
		this.showRingTrack=showRingTrack;
		postInvalidate();
	}

	/**
	 * 设置进度
	 * @param progress
	 * @param percent
	 * @param flag
	 * @param showRingTrack
	 */
	public void setProgress(double progress,double percent, boolean flag,boolean showRingTrack) {
		this.mProgress = progress;
		this.wfill = flag;
		this.showRingTrack=showRingTrack;
		this.mpercent = percent;
		postInvalidate();
	}

	/**
	 * Counts mProgress up by 1 every 10 ms on a worker thread until it reaches mTargetProgress.
	 * For example, a target of 50 takes 50 steps, about 0.5 s. The loop also stops once
	 * progressRunable refers to a newer instance.
	 */
	class ProgressRunable implements Runnable {

		@Override
		public void run() {
			// Each run restarts the count from 0.
			mProgress = 0;
			while (progressRunable == this && mProgress < mTargetProgress) {
				mProgress += 1;
				postInvalidate();
				try {
					// An interruption is printed and the loop keeps going.
					Thread.sleep(10);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}
	
	/**
	 * Makes progress the new target and starts a fresh counting thread. Because the field is
	 * replaced before the new thread starts, any older thread exits at its next check. A
	 * fractional target rounds up to the next whole step; for example, 30.5 ends the count at 31.
	 */
	public void tsetProgress(double progress,double percent, boolean flag,boolean showRingTrack) {
		mProgress = 0;
		mTargetProgress = progress;
		wfill = flag;
		this.showRingTrack = showRingTrack;
		mpercent = percent;
		progressRunable = new ProgressRunable();
		new Thread(progressRunable).start();
	}

}
