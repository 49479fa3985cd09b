/*
 * Lets the user enter an amount to invest in one loan, shows the expected interest, and forwards
 * the order to a confirmation screen. initData reads the loan from the intent, fills the loan
 * texts and asks InvestPresenter for the usable balance. initView then installs a watcher that
 * caps the amount, clears any chosen bonus and requests interest on each edit. Presenter results
 * come back through the IInvestActivity callbacks into the text views. Bonus selection runs
 * through BonusChooseActivity, using request code 88, and is read back in onActivityResult.
 */
package com.quararo.v.view_impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quararo.R;
import com.quararo.m.respEntity.LoanInterest;
import com.quararo.m.respEntity.LoanItemDetail;
import com.quararo.m.respEntity.MyBonus;
import com.quararo.presenter.InvestPresenter;
import com.quararo.v.view_interface.IInvestActivity;
import com.quararo.view.MyToast;
import com.quararo.view.TitleView;

import util.NumberUtils;
import util.StrUtils;

public class InvestActivity extends BaseActivity implements IInvestActivity {
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.clear_btn)
    ImageView clearBtn;
    @Bind(R.id.profit_text)
    TextView profitText;
    @Bind(R.id.usable_money_text)
    TextView usableMoneyText;
    @Bind(R.id.bonus_choose_text)
    TextView bonusChooseText;
    @Bind(R.id.input_edit)
    EditText inputEdit;
    @Bind(R.id.invest_btn)
    TextView investBtn;
    @Bind(R.id.left_amount)
    TextView leftAmount;
    @Bind(R.id.checkbox)
    CheckBox checkbox;
    @Bind(R.id.borrow_rate)
    TextView borrowRate;
    @Bind(R.id.borrow_name)
    TextView borrowName;
    @Bind(R.id.borrow_timelimit)
    TextView borrowTimelimit;

    /**
     * Set from the "loanItem_borrow" extra in initData. Almost every handler dereferences it, so
     * nothing here works until initData has run.
     */
    private LoanItemDetail loanItemDetail;
    /**
     * null means no bonus is chosen. Every amount edit resets it to null, and onActivityResult
     * sets it. Before reading it, investCheck and the invest click replace null with an empty
     * MyBonus.
     */
    private MyBonus chosenBonus;
    private InvestPresenter investPresenter;
    /**
     * Upper limit for the typed amount, taken from the remaining amount shown in leftAmount.
     */
    private double highestAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invest);
        ButterKnife.bind(this);
        // The presenter is created and attached before super.onCreate, so it already exists when
        // getData calls it.
        investPresenter = new InvestPresenter();
        investPresenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        loanItemDetail = (LoanItemDetail) getIntent().getSerializableExtra("loanItem_borrow");
        bindTextView();
        getData();
        // This must come after bindTextView, because leftAmount's text is only set there from
        // getAccountRemain.
        highestAmount = NumberUtils.parseDouble(leftAmount.getText().toString());

    }

    @Override
    public void initView() {
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: with a cap of 5000, typing 6000 resets the text to "5000.0". That
                // setText fires this watcher again, and 5000.0 - 5000 = 0 is not positive, so the
                // recursion stops.
                if (NumberUtils.parseDouble(s.toString()) - highestAmount > 0) {
                    inputEdit.setText("" + highestAmount);
                    inputEdit.setSelection(inputEdit.getText().length());
                    MyToast.toast("剩余可投金额不足，已自动帮您修改");
                }
                // Every change resets the bonus, including the programmatic ones from clear, allin
                // and capping, so a chosen bonus always belongs to the current amount.
                chosenBonus = null;
                bonusChooseText.setText("尚未选择优惠券");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Interest is requested on every non-empty edit. The invest button also requires
                // the agreement checkbox.
                if (s.length() > 0) {
                    clearBtn.setVisibility(View.VISIBLE);
                    getInterest("" + NumberUtils.parseDouble(inputEdit.getText().toString()));
                    investBtn.setEnabled(checkbox.isChecked());
                } else {
                    profitText.setText("0.00");
                    clearBtn.setVisibility(View.INVISIBLE);
                    investBtn.setEnabled(false);
                }
            }
        });
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This repeats the rule from afterTextChanged: the button needs both a ticked box
                // and a non-empty amount.
                investBtn.setEnabled(isChecked && inputEdit.length() != 0);
            }
        });
    }

    @Override
    public void initTitle() {
        title.setBTitle("立即抢购");
        title.clickLeftGoBack(getWContext());
    }

    private void bindTextView() {
        borrowRate.setText("" + loanItemDetail.getApr());
        // getIsDay of 1 means the term is in days; any other value means months.
        if (loanItemDetail.getIsDay() == 1) {
            borrowTimelimit.setText("期限" + loanItemDetail.getValidTime() + "天");
        } else {
            borrowTimelimit.setText("期限" + loanItemDetail.getValidTime() + "个月");
        }
        leftAmount.setText("" + loanItemDetail.getAccountRemain());
        inputEdit.setHint(loanItemDetail.getLowestAccount() + "元起投,整百购买");
        borrowName.setText(loanItemDetail.getBorrowName());
    }

    @OnClick({R.id.bonus_choose_lay, R.id.clear_btn, R.id.allin, R.id.invest_btn, R.id.pay_text_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_btn:
                inputEdit.setText("");
                break;
            case R.id.allin:
                // Rounds the usable balance down to a multiple of 100. For example, 1234.5 % 100 =
                // 34.5, so the field gets "1200.0".
                double money = NumberUtils.parseDouble(usableMoneyText.getText().toString());
                int level = 100;
                money = money - money % level;
                inputEdit.setText("" + money);
                inputEdit.setSelection(inputEdit.length());
                break;
            case R.id.invest_btn:
                // Both the checks and the empty-bonus default run before any parameters are added,
                // so a failed check forwards nothing.
                if (investCheck()) {
                    if (chosenBonus == null) {
                        chosenBonus = new MyBonus();
                    }
                    getOperation().addParameter("bonus_amount", "" + chosenBonus.getAmount());
                    getOperation().addParameter("bonus_id", "" + chosenBonus.getId());
                    getOperation().addParameter("borrow_id", loanItemDetail.getBorrowId());
                    getOperation().addParameter("invest_amount", inputEdit.getText().toString());
                    // usable_amount is the smaller of the two values. For example, entering 500
                    // with 1200 usable sends "500", and entering 1500 sends "1200".
                    if (NumberUtils.parseDouble(inputEdit.getText().toString()) < NumberUtils.parseDouble(usableMoneyText.getText().toString())) {
                        getOperation().addParameter("usable_amount", inputEdit.getText().toString());
                    } else {
                        getOperation().addParameter("usable_amount", usableMoneyText.getText().toString());
                    }
                    getOperation().addParameter("loanitem", loanItemDetail);
                    getOperation().forward(InvestDetailActivity.class);
                }
                break;
            case R.id.bonus_choose_lay:
                // A non-zero amount is required before choosing a bonus, because
                // BonusChooseActivity receives it as tenderMoney.
                if (!StrUtils.isEmpty(inputEdit.getText().toString()) && NumberUtils.parseDouble(inputEdit.getText().toString()) != 0) {
                    Intent intent = new Intent(this, BonusChooseActivity.class);
                    intent.putExtra("tenderMoney", inputEdit.getText().toString());
                    intent.putExtra("borrowId", loanItemDetail.getBorrowId());
                    // BonusChooseActivity's "完成" hands these on to the confirmation.
                    intent.putExtra("usableMoney", NumberUtils.parseDouble(inputEdit.getText().toString()) < NumberUtils.parseDouble(usableMoneyText.getText().toString()) ? inputEdit.getText().toString() : usableMoneyText.getText().toString());
                    intent.putExtra("loanitem", loanItemDetail);
                    startActivityForResult(intent, 88);
                } else {
                    MyToast.toast("请先输入投资金额");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The checks run in order, and each failure shows a toast and returns false. First an empty or
     * zero amount fails, then an amount below the lowest, then one above the most, and finally one
     * that is not a multiple of 100. For example, with limits 100 to 50000, 1250 passes both range
     * checks but fails because 1250 % 100 = 50.
     */
    private boolean investCheck() {
        boolean result = false;
        if (!StrUtils.isEmpty(inputEdit.getText().toString()) && NumberUtils.parseDouble(inputEdit.getText().toString()) != 0) {
            double investNum = NumberUtils.parseDouble(inputEdit.getText().toString());
            if (chosenBonus == null) {
                chosenBonus = new MyBonus();
            }
            if (investNum < loanItemDetail.getLowestAccount()) {
                MyToast.toast("标的起投金额为" + loanItemDetail.getLowestAccount());
            } else if (investNum > loanItemDetail.getMostAccount()) {
                MyToast.toast("此标最高可投" + loanItemDetail.getMostAccount());
            } else {
                if (investNum % 100 != 0) {
                    MyToast.toast("请输入整百的金额");
                } else {
                    result = true;
                }
            }
        } else {
            MyToast.toast("请先输入投资金额");
        }
        return result;
    }

    /**
     * Shows the processing indicator, which finishRefresh hides, and asks for the user's data for
     * this loan's borrow id.
     */
    @Override
    public void getData() {
        showProgress(R.string.processing);
        investPresenter.getUserData("" + loanItemDetail.getBorrowId());
    }

    @Override
    public void getDataSuccess(Double usableMoney) {
        usableMoneyText.setText("" + usableMoney);
    }

    @Override
    public void getPreDataFailed(String message) {
        showMessage(message);
    }

    /**
     * The result arrives in getInterestSuccess and is written to profitText.
     */
    @Override
    public void getInterest(String investMoney) {
        investPresenter.getInterest("" + loanItemDetail.getBorrowId(), investMoney);
    }

    @Override
    public void getInterestSuccess(LoanInterest loanInterest) {
        profitText.setText("" + loanInterest.getInterest());
    }

    @Override
    public void finishRefresh() {
        hideProgress();
    }

    @Override
    public void showMessage(String message) {
        // Empty or null messages are ignored, so a failure that has no text shows no toast.
        if (StrUtils.notEmpty(message)) {
            MyToast.toast(message);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 88 returning result code 66 is handled. A null intent leaves the current
        // choice as it is, while a missing bonus extra resets the label.
        if (requestCode == 88 && resultCode == 66) {
            if (data != null) {
                chosenBonus = (MyBonus) data.getSerializableExtra("bonus");
                if (chosenBonus != null) {
                    bonusChooseText.setText("已选择" + chosenBonus.getAmount() + "元红包");
                } else {
                    bonusChooseText.setText("尚未选择优惠券");
                }
            }
        }
    }
}
