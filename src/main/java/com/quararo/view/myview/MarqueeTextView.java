package com.quararo.view.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One-line TextView whose text runs in from the right edge and out to the left, mCount times at
 * speed pixels a step, and then tells its IMarqueeTextView that it has finished.
 * In XML: no children.
 */
public class MarqueeTextView extends TextView {

    /**
     * 跑马灯结束回调
     */
    public interface IMarqueeTextView {
        void finishMarquee();
    }

    /**
     * Time between two steps, in milliseconds.
     */
    private static final int STEP_DELAY = 20;

    private IMarqueeTextView iMarqueeTextView;
    /**
     * Runs the text should make, and runs made so far.
     */
    private int mCount = 1;
    private int times;
    private int speed = 1;
    /**
     * Left edge of the text, in pixels from the view's left.
     */
    private float textX;
    private boolean running;

    /**
     * One step moves the text speed pixels left. Once the text's right end has passed the view's
     * left edge, it counts a run and either starts the next run from the right edge or stops after
     * mCount runs.
     */
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            textX -= speed;
            // Example: at width 300, with a text 120 px wide and speed 1, a run ends at textX -121
            // after 421 steps, about 8.4 s at 20 ms a step.
            if (textX + getPaint().measureText(getText().toString()) < 0) {
                times++;
                // times is reset only by resetTimes, not by new text. If it has already reached
                // mCount, or mCount is 0 or less, the next run ends after a single pass.
                if (times >= mCount) {
                    running = false;
                    if (iMarqueeTextView != null) {
                        iMarqueeTextView.finishMarquee();
                    }
                    return;
                }
                textX = getWidth();
            }
            invalidate();
            postDelayed(this, STEP_DELAY);
        }
    };

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setiMarqueeTextView(IMarqueeTextView iMarqueeTextView) {
        this.iMarqueeTextView = iMarqueeTextView;
    }

    /**
     * Sets the runs made so far back to 0.
     */
    public void resetTimes() {
        times = 0;
    }

    /**
     * 设置滚动次数
     */
    public void setmCount(int count) {
        mCount = count;
    }

    /**
     * 设置滚动速度: pixels a step.
     */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /**
     * New text starts a run from the right edge.
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // TextView's constructor sets the text before this class's fields exist.
        if (step == null) {
            return;
        }
        // getWidth() is 0 before the first layout, so text set then starts at the left edge, not
        // the right.
        textX = getWidth();
        // Drops a pending step so that a text change never leaves two step loops running at once.
        removeCallbacks(step);
        running = true;
        postDelayed(step, STEP_DELAY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // TextView's own drawing is never used, so once the last run ends the text is no longer
        // drawn at all.
        if (!running) {
            return;
        }
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Centres the text vertically: top is negative and bottom positive. Example: height 40,
        // top -20 and bottom 5 give baseline 27.5.
        float baseline = (getHeight() - metrics.bottom - metrics.top) / 2;
        canvas.drawText(getText().toString(), textX, baseline, paint);
    }
}
