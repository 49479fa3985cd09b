/*
 * Lists ways to earn coins (verify a real name, bind a bank card, invest, invite friends) and
 * opens the screen for the tapped one. initData reads two stored status flags and turns finished
 * tasks grey and unclickable; initView does nothing. Invest and invite friends open MainActivity
 * on a chosen tab, and the other two open their own screens.
 */
package com.quararo.v.view_impl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quararo.R;
import com.quararo.view.TitleView;

import util.ButtonClickUtil;
import util.SPUtils;

public class EarnScoreActivity extends BaseActivity {
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.earn_goldcoin_realname_text)
    TextView earnGoldcoinRealnameText;
    @Bind(R.id.earngold_realname)
    LinearLayout earngoldRealname;
    @Bind(R.id.earn_goldcoin_bindbank_text)
    TextView earnGoldcoinBindbankText;
    @Bind(R.id.earngold_bindcard)
    LinearLayout earngoldBindcard;
    @Bind(R.id.earn_goldcoin_realname_img)
    ImageView earnGoldcoinRealnameImg;
    @Bind(R.id.earn_goldcoin_bindbank_img)
    ImageView earnGoldcoinBindbankImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_earnscore);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    public void initData() {
        updateView();
    }

    public void initView() {

    }

    @Override // 标题栏
    public void initTitle() {
        title.setBTitle("立即赚金币");
        title.clickLeftGoBack(getWContext());
    }

    /**
     * Each flag is read with a default of "0", and only the exact string "1" marks the task done;
     * any other value leaves the row as it is. Example: realVerifyStatus "1" with
     * cardBindingStatus "0" greys out only the real-name row and swaps only its image.
     */
    private void updateView() {
        if ("1".equals(SPUtils.get(this, "realVerifyStatus", "0"))) {
            setFinished(earngoldRealname, earnGoldcoinRealnameText);
            earnGoldcoinRealnameImg.setImageResource(R.drawable.earn_score_realname_done);
        }
        if ("1".equals(SPUtils.get(this, "cardBindingStatus", "0"))) {
            setFinished(earngoldBindcard, earnGoldcoinBindbankText);
            earnGoldcoinBindbankImg.setImageResource(R.drawable.earn_score_bankcard_done);
        }
    }

    /**
     * Greys the text, switches the row background and turns off clicks. The last step only holds
     * if it runs after the click listener is attached, because View.setOnClickListener makes a
     * view clickable again.
     */
    private void setFinished(View parent, TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.tcolor_b2));
        parent.setBackgroundResource(R.drawable.earn_score_bg);
        parent.setClickable(false);
    }

    /**
     * A tap passes two filters, the binder's debounce and then isFastDoubleClick; when the latter
     * returns true, nothing opens.
     */
    @OnClick({R.id.earngold_invitefriend, R.id.earngold_invest, R.id.earngold_realname, R.id.earngold_bindcard})
    public void onClick(View view) {
        if (ButtonClickUtil.isFastDoubleClick())// 解决重复点击的问题
            return;
        switch (view.getId()) {
            case R.id.earngold_invest:
                // The index selects which main screen tab opens; invest uses 1 and invite friends 3.
                getOperation().addParameter("mainfragment_id", 1);
                getOperation().forward(MainActivity.class);
                break;
            case R.id.earngold_invitefriend:
                getOperation().addParameter("mainfragment_id", 3);
                getOperation().forward(MainActivity.class);
                break;
            case R.id.earngold_realname:
                getOperation().forward(RealNameActivity.class);
                break;
            case R.id.earngold_bindcard:
                getOperation().forward(UserBankCardInfoActivity.class);
                break;
            default:
                break;
        }
    }
}
