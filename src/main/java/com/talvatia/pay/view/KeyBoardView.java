package com.talvatia.pay.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 数字键盘：从界面底部弹出，按“完成”时把输入交给回调
 */
public class KeyBoardView extends LinearLayout {

    /**
     * 键盘类型
     */
    public enum KEYBOARD_TYPE {
        /** 明文键盘：输入原样显示、原样返回 */
        PLAINTEXT
    }

    /**
     * 输入结果回调
     */
    public interface onResultCallback {
        /**
         * @param random 加密输入用的随机因子；明文键盘不加密，为空串
         * @param result 输入的内容
         */
        void onResult(String random, String result);
    }

    /**
     * Laid out top row first; 删除 and 完成 are recognised by their labels in onKey, so renaming a key
     * label means changing it there too.
     */
    private static final String[][] KEYS = {
            {"1", "2", "3"},
            {"4", "5", "6"},
            {"7", "8", "9"},
            {"删除", "0", "完成"}
    };

    /**
     * Not cleared on 完成 or on a new popup, so showing this view again starts from the previous
     * input.
     */
    private final StringBuilder input = new StringBuilder();
    private final TextView inputView;
    private PopupWindow popupWindow;
    private onResultCallback resultCallback;

    public KeyBoardView(Context context) {
        this(context, null);
    }

    public KeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.rgb(0xDD, 0xDD, 0xDD));

        inputView = new TextView(context);
        inputView.setBackgroundColor(Color.WHITE);
        inputView.setTextColor(Color.BLACK);
        inputView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        inputView.setGravity(Gravity.CENTER);
        // 48dp converted to pixels for this screen, e.g. 96 px at density 2.0.
        inputView.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics()));
        addView(inputView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        for (String[] row : KEYS) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (final String key : row) {
                Button button = new Button(context);
                button.setText(key);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onKey(key);
                    }
                });
                // Width 0 with weight 1 shares each row equally among its three keys.
                line.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 在 parent 所在窗口的底部弹出键盘
     *
     * @param type 键盘类型
     */
    public void initKeyboard(View parent, KEYBOARD_TYPE type) {
        // Full width and as tall as its content, pinned to the bottom of parent's window.
        popupWindow = new PopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Without a callback, 完成 only closes the keyboard.
     */
    public void setOnResultCallback(onResultCallback callback) {
        this.resultCallback = callback;
    }

    private void onKey(String key) {
        if ("删除".equals(key)) {
            // Deleting from empty input does nothing.
            if (input.length() > 0) {
                input.deleteCharAt(input.length() - 1);
            }
        } else if ("完成".equals(key)) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            if (resultCallback != null) {
                // The popup is dismissed before the callback runs; random is always empty here and
                // the input is passed as typed.
                resultCallback.onResult("", input.toString());
            }
            // Returns early, so the display keeps its last text.
            return;
        } else {
            input.append(key);
        }
        inputView.setText(input);
    }
}
