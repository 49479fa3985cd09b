package util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 输入框相关的界面工具
 */
public class MyViewUtils {

    private MyViewUtils() {
    }

    /**
     * 收起 view 所在窗口的软键盘
     */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 手机号输入框：输入时 mirrorText 以 3-4-4 分段放大显示输入的号码（138 1234 5678），clearBtn
     * 显示并在点击时清空输入；没有输入时两者都隐藏（INVISIBLE，不改变布局）。submitBtn 只在输入满 11
     * 位时可用，号码内容仍由点击时的 StrUtils.isPhoneNumber 检查。
     */
    public static void setPhoneNumberTextWatcher(final EditText phoneEdit,
                                                 final TextView mirrorText, final View clearBtn,
                                                 final View submitBtn) {
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneEdit.setText("");
            }
        });
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                update(s, mirrorText, clearBtn, submitBtn);
            }
        });
        update(phoneEdit.getText(), mirrorText, clearBtn, submitBtn);
    }

    private static void update(CharSequence s, TextView mirrorText, View clearBtn, View submitBtn) {
        int visibility = s.length() == 0 ? View.INVISIBLE : View.VISIBLE;
        mirrorText.setVisibility(visibility);
        clearBtn.setVisibility(visibility);
        mirrorText.setText(splitPhoneNumber(s.toString()));
        submitBtn.setEnabled(s.length() == 11);
    }

    /**
     * 按 3-4-4 分段，段间加空格，例如 13812345678 为 138 1234 5678，1381 为 138 1
     */
    private static String splitPhoneNumber(String phone) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < phone.length(); i++) {
            if (i == 3 || i == 7) {
                sb.append(' ');
            }
            sb.append(phone.charAt(i));
        }
        return sb.toString();
    }
}
