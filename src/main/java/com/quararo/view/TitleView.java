package com.quararo.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quararo.R;

/**
 * Title bar of the screens: a back button on the left, the title in the middle and an optional
 * text or image button on the right.
 * In XML: no children; it builds its own back button, title and right buttons.
 */
public class TitleView extends RelativeLayout {

    private TextView leftButton;
    private TextView titleText;
    private TextView rightTextButton;
    private ImageView rightImageButton;

    /**
     * 左侧按钮点击回调
     */
    public interface OnLeftButtonClickListener {
        void onClick(View button);
    }

    /**
     * 右侧按钮点击回调
     */
    public interface OnRightButtonClickListener {
        void onClick(View button);
    }

    public TitleView(Context context) {
        // A title bar built in code works the same as one from XML without attributes.
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources res = getResources();
        int padding = res.getDimensionPixelSize(R.dimen.view_title_padding);
        // The right image button is a square of this same height.
        setMinimumHeight(res.getDimensionPixelSize(R.dimen.view_title_height));
        // A background given in XML is kept.
        if (getBackground() == null) {
            setBackgroundColor(res.getColor(R.color.view_title_bg));
        }

        leftButton = new TextView(context);
        leftButton.setText(R.string.view_title_back);
        leftButton.setTextColor(res.getColor(R.color.view_title_button));
        // getDimension already returns pixels, so the size is applied as PX to avoid scaling it a
        // second time.
        leftButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.view_title_button_text_size));
        leftButton.setGravity(Gravity.CENTER);
        leftButton.setPadding(padding, padding, padding, padding);
        // Shown only on screens that give it a job (clickLeftGoBack or setLeftButton).
        leftButton.setVisibility(GONE);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        // The title added next spans the whole bar above this button. It takes no clicks, so taps
        // still reach the button.
        addView(leftButton, leftParams);

        titleText = new TextView(context);
        titleText.setTextColor(res.getColor(R.color.view_title_text));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.view_title_text_size));
        titleText.setGravity(Gravity.CENTER);
        titleText.setSingleLine(true);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        // The side margins keep a long title clear of the buttons.
        titleText.setPadding(padding * 5, 0, padding * 5, 0);
        // Full width, so the text stays centred in the bar whatever the buttons' widths are.
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleText, titleParams);

        rightTextButton = new TextView(context);
        rightTextButton.setTextColor(res.getColor(R.color.view_title_button));
        rightTextButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.view_title_button_text_size));
        rightTextButton.setGravity(Gravity.CENTER);
        rightTextButton.setPadding(padding, padding, padding, padding);
        // Hidden until setRightButton. The image button below likewise stays hidden until
        // setRightImageButton.
        rightTextButton.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightTextButton, rightParams);

        rightImageButton = new ImageView(context);
        rightImageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Half the vertical padding, since the square button is only as tall as the bar.
        rightImageButton.setPadding(padding, padding / 2, padding, padding / 2);
        rightImageButton.setVisibility(GONE);
        int buttonSize = res.getDimensionPixelSize(R.dimen.view_title_height);
        LayoutParams imageParams = new LayoutParams(buttonSize, buttonSize);
        imageParams.addRule(ALIGN_PARENT_RIGHT);
        imageParams.addRule(CENTER_VERTICAL);
        addView(rightImageButton, imageParams);
    }

    /**
     * 设置标题
     */
    public void setBTitle(String title) {
        titleText.setText(title);
    }

    /**
     * 设置标题(字符串资源)
     */
    public void setBTitle(int resId) {
        titleText.setText(resId);
    }

    /**
     * Sets a title that arrives as a plain string, such as a web page's own title; same as
     * setBTitle.
     */
    public void setStringBTitle(String title) {
        setBTitle(title);
    }

    /**
     * Gives the title the title bar's text colour.
     */
    public void setBTitleColor() {
        titleText.setTextColor(getResources().getColor(R.color.view_title_text));
    }

    /**
     * The left button finishes the given activity.
     */
    public void clickLeftGoBack(final Activity activity) {
        leftButton.setVisibility(VISIBLE);
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls finish directly, not onBackPressed, so an activity's onBackPressed
                // override is skipped. setLeftButton is the way to keep it.
                activity.finish();
            }
        });
    }

    /**
     * The left button calls the listener instead of going back.
     */
    public void setLeftButton(final OnLeftButtonClickListener listener) {
        leftButton.setVisibility(VISIBLE);
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    /**
     * Shows the right text button with the given text.
     */
    public void setRightButton(String text, final OnRightButtonClickListener listener) {
        // Only one right button shows at a time; the image one is hidden here.
        rightImageButton.setVisibility(GONE);
        rightTextButton.setText(text);
        rightTextButton.setVisibility(VISIBLE);
        rightTextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    /**
     * Shows the right image button with the given drawable.
     */
    public void setRightImageButton(int resId, final OnRightButtonClickListener listener) {
        // Hides the text button, so the image button shows alone.
        rightTextButton.setVisibility(GONE);
        rightImageButton.setImageResource(resId);
        rightImageButton.setVisibility(VISIBLE);
        rightImageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    /**
     * 设置右侧文字按钮的可见性: View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setRightTextBtnVisiblity(int visibility) {
        // Affects only the text button; the image button keeps its visibility.
        rightTextButton.setVisibility(visibility);
    }
}
