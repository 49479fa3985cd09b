package com.quararo.view.myview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.quararo.R;

import java.util.List;

/**
 * Notice strip that shows one line of its list at a time, moving up to the next every few
 * seconds, and reports a tapped line with its position.
 * In XML: no children; its lines come from startWithList.
 */
public class MarqueeView extends ViewAnimator {

    private static final int FLIP_INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private OnItemClickListener onItemClickListener;

    /**
     * showNext goes back to the first line after the last, so the lines keep cycling until
     * startWithList is called again.
     */
    private final Runnable flip = new Runnable() {
        @Override
        public void run() {
            showNext();
            postDelayed(this, FLIP_INTERVAL);
        }
    };

    /**
     * 点击回调: position is the line's index in the list given to startWithList.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The new line slides up from one parent height below into place, and the old one leaves
        // one height upward. Both take ANIM_DURATION.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0);
        in.setDuration(ANIM_DURATION);
        setInAnimation(in);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, -1);
        out.setDuration(ANIM_DURATION);
        setOutAnimation(out);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the shown lines with the given ones and starts moving through them.
     */
    public void startWithList(List<String> notices) {
        // Stops the previous cycle first, so calling this again never leaves two flip loops
        // posting. notices must not be null.
        removeCallbacks(flip);
        removeAllViews();
        for (int i = 0; i < notices.size(); i++) {
            // Copied into a final so the click listener reports this line's index.
            final int position = i;
            final TextView textView = new TextView(getContext());
            textView.setText(notices.get(i));
            textView.setTextColor(getResources().getColor(R.color.view_marquee_text));
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, textView);
                    }
                }
            });
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // With one line or none there is nothing to move to, so flipping starts only for two or
        // more.
        if (notices.size() > 1) {
            postDelayed(flip, FLIP_INTERVAL);
        }
    }
}
