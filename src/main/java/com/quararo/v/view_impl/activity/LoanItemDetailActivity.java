/*
 * Shows one loan item and runs the first steps of investing in it. The borrow id from the intent
 * is sent to the detail presenter. The detail that comes back is stored in loanItemDetail, fills
 * the text views, starts the progress animation and builds a three-page pager. To invest, the
 * typed amount must pass investCheck, and then the bonus presenter is asked for bonuses. That
 * answer either opens the bonus chooser for a result or goes straight to forwardToConfirmation,
 * and onActivityResult resumes the flow after a choice. Three presenters report back to this
 * activity through overloaded getDataSuccess methods. Most click paths read the shared
 * loanItemDetail, which stays null until the first successful load.
 */
package com.quararo.v.view_impl.activity;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quararo.R;
import com.quararo.m.G;
import com.quararo.m.adapter.MyFragmentPagerAdapter;
import com.quararo.m.respEntity.LoanInterest;
import com.quararo.m.respEntity.LoanItemDetail;
import com.quararo.m.respEntity.MyBonus;
import com.quararo.presenter.BonusChoosesPresenter;
import com.quararo.presenter.InvestPresenter;
import com.quararo.presenter.LoanItemDetailPresenter;
import com.quararo.v.view_impl.Fragment.HtmlFragment;
import com.quararo.v.view_impl.Fragment.InvestRecordFragmentMaterial;
import com.quararo.v.view_interface.IBonusChooseActivity;
import com.quararo.v.view_interface.IInvestActivity;
import com.quararo.v.view_interface.ILoanItemDetaiActivity;
import com.quararo.view.MyToast;
import com.quararo.view.SelfProgressViewplus;
import com.quararo.view.mydialog.DialogManager;
import com.quararo.view.myview.FViewPage;
import com.quararo.view.myview.MyCalculateView;
import com.quararo.view.myview.ViewPagerIndicator;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import util.NumberUtils;
import util.SPUtils;
import util.StrUtils;

/**
 * Each implemented interface is the view side of one presenter. Each presenter calls back through
 * its own interface, which is why getDataSuccess exists in three forms.
 */
public class LoanItemDetailActivity extends BaseActivity implements ILoanItemDetaiActivity, IInvestActivity, IBonusChooseActivity {
    private static final int BONUS_NUM = 1001;

    /**
     * Intent extra key for the item id. initView reads it with a default of 0.
     */
    public static final String PARAMETER_BORROWID = "loanItem_borrowId";
    /**
     * Key under which the loaded item is passed to InvestActivity.
     */
    public static final String PARAMETER_BORROW = "loanItem_borrow";

    public static final  String  PARAMETER_BORROW_SELLOUT = "loanItem_borrow_sellout";

    @Bind(R.id.id_indicator)
    ViewPagerIndicator idIndicator;

    @Bind(R.id.vPager)
    FViewPage vPager;

    @Bind(R.id.loan_item_investbtn)
    LinearLayout loanItemInvestbtn;
    @Bind(R.id.calculate_btn)
    ImageButton calculateBtn;
    @Bind(R.id.investbtn)
    LinearLayout investbtn;
    @Bind(R.id.borrow_rate)
    TextView borrowRate;
    @Bind(R.id.borrow_progress)
    SelfProgressViewplus borrowProgress;
    @Bind(R.id.borrow_timelimit)
    TextView borrowTimelimit;
    @Bind(R.id.borrow_account)
    TextView borrowAccount;
    @Bind(R.id.borrow_left)
    TextView borrowLeft;
    @Bind(R.id.borrow_lowest)
    TextView borrowLowest;
    @Bind(R.id.borrow_repayment)
    TextView borrowRepayment;
    @Bind(R.id.borrow_timelimit_text)
    TextView borrowTimelimitText;
    @Bind(R.id.investbtn_text)
    TextView investbtnText;
    @Bind(R.id.borrow_firstusermobile)
    TextView borrow_first;
    @Bind(R.id.borrow_lastusermobile)
    TextView borrow_last;
    @Bind(R.id.borrow_maxmoneyusermobile)
    TextView borrow_max;
    @Bind(R.id.borrow_maxmoney)
    TextView borrow_maxmoney;
    @Bind(R.id.borrow_firstmoney)
    TextView borrow_firstmoney;
    @Bind(R.id.borrow_lastmoney)
    TextView borrow_lastmoney;
    @Bind(R.id.borrow_jiaxi)
    TextView borrow_jiaxi;//加息
    @Bind(R.id.investbtn_lin_edit)
    LinearLayout   investbtn_lin_edit;
    @Bind(R.id.investbtn_edittext)
    EditText  investbtn_edittext;
    @Bind(R.id.title_text)
    TextView  title_text;


    /**
     * Holds the latest progress animator. It is replaced each time bindTextView runs.
     */
    private ValueAnimator animator;
    /**
     * Page fragments in indicator-title order. A new list is built each time initViewpager runs.
     */
    private ArrayList<RxFragment> fragmentsList;
    private InvestPresenter investPresenter;

    private LoanItemDetailPresenter loanItemDetailPresenter;

    /**
     * 0 when the intent carries no id. getData sends it to the presenter as a decimal string.
     */
    private long borrowId;

    /**
     * Null until the detail presenter returns a non-null item. The calculator, link and invest
     * paths check for null before using it.
     */
    private LoanItemDetail loanItemDetail;
    /**
     * Created on the first calculator tap and reused after that, so it keeps the values of the
     * item loaded at that moment.
     */
    private MyCalculateView myCalculateView;
    /**
     * investCheck sets this to an empty MyBonus and the chooser result can replace it.
     * forwardToConfirmation reads its amount and id.
     */
    private MyBonus chosenBonus;
    private BonusChoosesPresenter bonusChoosesPresenter;
    /**
     * 1 when the last bonus query returned at least one bonus, otherwise 0.
     */
    private int bonusNum = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // With pan mode the window shifts up for the keyboard and is not resized. The pager height
        // computed from the screen size therefore stays valid while the amount is typed.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Window features must be requested before setContentView, otherwise Android throws at
        // runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_loan_item_detail);
        // Binding needs the views that setContentView just inflated.
        ButterKnife.bind(this);
        loanItemDetailPresenter = new LoanItemDetailPresenter();
        investPresenter = new InvestPresenter();
        loanItemDetailPresenter.attachView(this);
        investPresenter.attachView(this);
        bonusChoosesPresenter = new BonusChoosesPresenter();
        bonusChoosesPresenter.attachView(this);
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        getSwipeBackLayout().setEdgeTrackingEnabled(0);
        
    }


    @Override
    public void initData() {
        // getData sends borrowId, so initView must already have read it from the intent, or the
        // request carries 0.
        getData();
    }

    @Override
    public void initView() {
        borrowId = getIntent().getLongExtra(PARAMETER_BORROWID, 0);
    }
  


    @Override
    public void initTitle() {

    }


    /**
     * The pager height is the stored screen height minus the invest bar and the indicator. For
     * example, "1920" minus 150 minus 100 gives 1670. The width is the stored screen width. Both
     * values are kept as strings with "0" as the default.
     */
    private void initViewpager() {
        ViewGroup.LayoutParams params = vPager.getLayoutParams();
        params.height = NumberUtils.parseInt((String) SPUtils.get( this, "screenHeight", "0")) - loanItemInvestbtn.getMeasuredHeight() - idIndicator.getMeasuredHeight();
        params.width = NumberUtils.parseInt((String) SPUtils.get( this, "screenWidth", "0"));
        vPager.setLayoutParams(params);

        fragmentsList = new ArrayList<>();
        //设置Fragment对象
        fragmentsList.add(HtmlFragment.newInstance(1));
        fragmentsList.add(HtmlFragment.newInstance(2));
        fragmentsList.add(InvestRecordFragmentMaterial.newInstance(3));
        idIndicator.setTabItemTitles(Arrays.asList("项目详情", "安全保障", "投资记录"));
        idIndicator.setViewPager(vPager, 0);
        getSwipeBackLayout().setViewPager(vPager);
        vPager.setCurrentItem(0);
        // A limit of 3 keeps all three pages alive, so switching tabs does not rebuild them.
        vPager.setOffscreenPageLimit(3);// 预加载的Fragment数量
        //给ViewPager设置适配器
        vPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList));
    }

    public void moveToFirstScrollview() {
    }


    @Override
    public void getData() {
        loanItemDetailPresenter.getData("" + borrowId);
    }

    @Override
    public void getDataSuccess(List<MyBonus> list) {
        // Set on every answer, so an amount without usable bonuses goes straight to the confirmation.
        bonusNum = list != null && list.size() > 0 ? 1 : 0;
        if (bonusNum == 1) {
            // The chooser receives the amount, the item and the lower of the typed amount and the
            // usable balance, so it can offer only fitting bonuses.
            Intent intent = new Intent(this, BonusChooseActivity.class);
            intent.putExtra("tenderMoney",investbtn_edittext.getText().toString() + "");
            intent.putExtra("borrowId", loanItemDetail.getBorrowId());
            // For example, typed "500" with a usable balance of 300.0 sends "300.0". Typed "200"
            // sends "200".
            if (NumberUtils.parseDouble(investbtn_edittext.getText().toString()) < loanItemDetail.getUsable_money()) {
                intent.putExtra("usableMoney", investbtn_edittext.getText().toString() + "");
            } else {
                intent.putExtra("usableMoney", loanItemDetail.getUsable_money() + "");
            }
            intent.putExtra("loanitem", loanItemDetail);
            // Request code 88 is what onActivityResult checks for before it continues to the
            // confirmation.
            startActivityForResult(intent, 88);

        } else {
            // No usable bonuses, so chosenBonus is still the empty bonus that investCheck set.
            forwardToConfirmation();
        }

    }

    /**
     * Opens the confirmation with chosenBonus and, as usable amount, the lower of the typed amount
     * and the usable balance.
     */
    private void forwardToConfirmation() {
        // chosenBonus cannot be null here. Both callers run only after investCheck or
        // onActivityResult has set it. All parameters collect on getOperation and are sent with
        // the forward call.
        getOperation().addParameter("bonus_amount", chosenBonus.getAmount() + "");
        getOperation().addParameter("bonus_id", chosenBonus.getId() + "");
        getOperation().addParameter("borrow_id", loanItemDetail.getBorrowId());
        getOperation().addParameter("invest_amount", investbtn_edittext.getText().toString());
        if (NumberUtils.parseDouble(investbtn_edittext.getText().toString()) < loanItemDetail.getUsable_money()) {
            getOperation().addParameter("usable_amount", investbtn_edittext.getText().toString());
        } else {
            getOperation().addParameter("usable_amount", loanItemDetail.getUsable_money());
        }
        getOperation().addParameter("loanitem", loanItemDetail);
        getOperation().forward(InvestDetailActivity.class);
    }

    @Override
    public void getDataSuccess(Double usableMoney) {
        // The usable money is known: the invest screen opens with the item.
        getOperation().addParameter(PARAMETER_BORROW, loanItemDetail);
        // Reached after the invest button passes checkStatus and the invest presenter has answered
        // getUserData.
        getOperation().forward(InvestActivity.class);

    }


    @Override
    public void getPreDataFailed(String message) {
        // Shown as an alert dialog, so the user has to dismiss it.
        DialogManager.showAlertDialog( this, message);
    }

    @Override
    public void getInterest(String investMoney) {

    }

    @Override
    public void getInterestSuccess(LoanInterest interest) {
    }

    @Override
    public void getDataSuccess(LoanItemDetail loanItemDetail) {
        // A null answer disables only the invest button. The calculator button keeps whatever
        // state it had before.
        if (loanItemDetail == null) {
            MyToast.toast("获取数据失败");
            investbtn.setEnabled(false);
        } else {
            this.loanItemDetail = loanItemDetail;
            //按钮是否可点击
            investbtn.setEnabled(true);
            calculateBtn.setEnabled(true);
            //文本部分操作
            bindTextView(loanItemDetail);
            //判断是否登录
            if (getApplicationContext().hasLogin()) {
                getUserInfo();
            }
            // The pager is rebuilt on every successful load, including its fragments and adapter.
            initViewpager();
        }

    }

    @Override
    public void getDataFailed(String msg) {
        // loanItemDetail keeps any earlier value, so the web links stay usable after a failed
        // refresh.
        investbtn.setEnabled(false);
        calculateBtn.setEnabled(false);
    }

    @Override
    public void getUserInfo() {
        loanItemDetailPresenter.getUserInfo( this);
    }

    private void bindTextView(LoanItemDetail loanItemDetail) {
        title_text.setText(loanItemDetail.getBorrowName());
        investbtn_edittext.setHint("账户可用余额：" + loanItemDetail.getUsable_money() + "元");
        borrowRate.setText("" + loanItemDetail.getApr());
        borrowAccount.setText(loanItemDetail.getAccount() + "元");
        // isDay 1 means days and any other value means months. For example, validTime 30 with
        // isDay 1 shows "30天".
        borrowTimelimit.setText(loanItemDetail.getValidTime() + (loanItemDetail.getIsDay() == 1 ? "天" : "个月"));
        borrowLowest.setText(loanItemDetail.getLowestAccount() + "元");
        borrowRepayment.setText(loanItemDetail.getRepaymentWay());
        borrowLeft.setText(loanItemDetail.getAccountRemain() + "元");

        // The extra rate badge appears only when the flag is 1. For example, raiserates 1.5 shows
        // "+1.5%".
        if (loanItemDetail.getIsraiserates()==1){
            borrow_jiaxi.setVisibility(View.VISIBLE);
            borrow_jiaxi.setText("+"+loanItemDetail.getRaiserates()+"%");
        }else {
            borrow_jiaxi.setVisibility(View.GONE);
        }

        // The reward amounts are fixed text. Html.fromHtml renders the font tag, so each amount
        // shows in the given color.
        String firstmoney = "奖励<font color='#FF666B'>" + "5.00" + "</font>元投资红包";
        String lastmoney = "奖励<font color='#FF666B'>" + "10.00" + "</font>元投资红包";

        borrow_firstmoney.setText(Html.fromHtml(firstmoney));
        borrow_lastmoney.setText(Html.fromHtml(lastmoney));
        // An empty first-investor mobile means no ranking yet. All three rank lines then show the
        // placeholder, and the top-rank line shows the fixed offer.
        if (StrUtils.isEmpty(loanItemDetail.getFirstusermobile())) {
            borrow_first.setText("虚位以待");
            borrow_max.setText("虚位以待");
            borrow_last.setText("虚位以待");
            String maxmoney = "目前榜首还未产生,立即投资可抢"+"<font color='#FF666B'>" + "20.00" + "</font>元投资红包";
            borrow_maxmoney.setText(Html.fromHtml(maxmoney));

        } else {

            borrow_first.setText(StrUtils.formatphone(loanItemDetail.getFirstusermobile()));
            borrow_max.setText(StrUtils.formatphone(loanItemDetail.getMaxmoneyusermobile()));
            if (StrUtils.isEmpty(loanItemDetail.getMaxmoney() + "")) {
                String maxmoney = "目前榜首还未产生,立即投资可抢"+"<font color='#FF666B'>" + "20.00" + "</font>元投资红包";
                borrow_maxmoney.setText(Html.fromHtml(maxmoney));

            } else {
                String money=String.valueOf(loanItemDetail.getMaxmoney());
                // The max_money string resource is filled with the top amount and the fixed
                // reward, and its markup is rendered by Html.fromHtml.
                String max_money= getResources().getString(R.string.max_money,money,"20.00");
                borrow_maxmoney.setText(Html.fromHtml(max_money));

            }
            // The last investor is checked separately, so a first investor can exist before a last
            // one.
            if (StrUtils.isEmpty(loanItemDetail.getLastusermobile())) {
                borrow_last.setText("虚位以待");
            } else {
                borrow_last.setText(StrUtils.formatphone(loanItemDetail.getLastusermobile()));
            }

        }


        if (loanItemDetail.getIsDay() == 1) {
            borrowTimelimitText.setText("投资期限");
        } else {
            borrowTimelimitText.setText("投资期限");
        }

        //投资按钮
        if (loanItemDetail.getStatus() == 2 || loanItemDetail.getStatus() == 3) {//已售罄,不能投资
            investbtn.setEnabled(false);
            investbtnText.setText("已售罄");
            investbtnText.setVisibility(View.VISIBLE);
            investbtn_lin_edit.setVisibility(View.GONE);
        } else if (loanItemDetail.getStatus() == 5) {//还款中
            investbtn.setEnabled(false);
            investbtnText.setText("还款中");
            investbtnText.setVisibility(View.VISIBLE);
            investbtn_lin_edit.setVisibility(View.GONE);
        } else if (loanItemDetail.getStatus() == 6) {//已还款
            investbtn.setEnabled(false);
            investbtnText.setText("已还款");
            investbtnText.setVisibility(View.VISIBLE);
            investbtn_lin_edit.setVisibility(View.GONE);
        } else {
            // These checks run in the same order as checkStatus, so the label names the first
            // missing step. The button stays enabled, so tapping it opens that step's dialog.
            if (!getApplicationContext().hasLogin()) {
                investbtn.setEnabled(true);
                investbtnText.setText("未登录");
                investbtnText.setVisibility(View.VISIBLE);
                investbtn_lin_edit.setVisibility(View.GONE);
            } else if (!G.isRealNameAuth( this)) {
                investbtn.setEnabled(true);
                investbtnText.setText("未实名");
                investbtnText.setVisibility(View.VISIBLE);
                investbtn_lin_edit.setVisibility(View.GONE);
            } else if (!G.isTransPassSetted( this)) {
                investbtn.setEnabled(true);
                investbtnText.setText("未设置交易密码");
                investbtnText.setVisibility(View.VISIBLE);
                investbtn_lin_edit.setVisibility(View.GONE);
            } else if (!G.isBindBankCard( this)) {
                investbtn.setEnabled(true);
                investbtnText.setText("未绑定银行卡");
                investbtnText.setVisibility(View.VISIBLE);
                investbtn_lin_edit.setVisibility(View.GONE);
            } else {
                investbtnText.setVisibility(View.GONE);
                investbtn_lin_edit.setVisibility(View.VISIBLE);
            }

        }
        //属性动画,进度条
        animator = ValueAnimator.ofInt(0, loanItemDetail.getPercent());
        animator.setDuration(1500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is an Integer, which is converted to a Double through its
                // string form.
                borrowProgress.setmProgress(Double.valueOf(animation.getAnimatedValue().toString()));
            }
        });
        animator.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideProgress();
    }

    /**
     * Returns true only when all four checks pass. Otherwise it shows a confirm dialog for the
     * first failing step, and the dialog's button opens the screen for that step.
     */
    private boolean checkStatus() {
        boolean result = false;
        if (!getApplicationContext().hasLogin()) {
            DialogManager.showConfirmDialog( this, "您尚未登录，请先登录", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Tells the login screen that the request came from the invest flow.
                    getOperation().addParameter(LoginAndRegisterActivity.PARAMETER_FROM, LoginAndRegisterActivity.PARAMETER_FROM_INVEST);
                    getOperation().forward(LoginAndRegisterActivity.class);
                }
            });
        } else if (!G.isRealNameAuth( this)) {
            DialogManager.showConfirmDialog( this, "您尚未实名认证", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getOperation().forward(UserStatusSetRealNameActivity.class);
                }
            });
        } else if (!G.isTransPassSetted( this)) {
            DialogManager.showConfirmDialog( this, "您尚未设置交易密码", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getOperation().forward(UserStatusSetTransPwdActivity.class);
                }
            });
        } else if (!G.isBindBankCard( this)) {
            DialogManager.showConfirmDialog( this, "您尚未绑定银行卡", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getOperation().forward(UserStatusBindBankActivity.class);
                }
            });
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showMessage(String message) {
        // An empty message shows no toast.
        if (!"".equals(message)) {
            MyToast.toast(message);
        }
    }

    /**
     * These ids are the ones the binder wires to this method, and the switch handles each of them.
     */
    @OnClick({R.id.left_btn, R.id.borrow_project_details, R.id.borrow_security_ensure, R.id.borrow_financing_list, R.id.investbtn, R.id.calculate_btn,R.id.investbtn_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.investbtn_btn:
                // Only a valid amount triggers the bonus query. The answer comes back in
                // getDataSuccess with a list of bonuses.
                if (investCheck()){

                  bonusChoosesPresenter.getDataList(investbtn_edittext.getText().toString(),loanItemDetail.getBorrowId()+"");

                }
                
                break;
            case R.id.borrow_project_details:
                // Each link needs the item's borrow id, so a tap before the detail has loaded does
                // nothing.
                if (loanItemDetail != null) {
                    getOperation().addParameter("html_title", "项目详情");
                    getOperation().addParameter("html_url", "https://www.loanportal.example/wechat/index.html#/xmxq?borrowId=" + loanItemDetail.getBorrowId());
                    getOperation().forward(HtmlActivity.class);
                }
                break;
            case R.id.borrow_security_ensure:
                if (loanItemDetail != null) {
                    getOperation().addParameter("html_title", "安全保障");
                    getOperation().addParameter("html_url", "https://www.loanportal.example/wechat/index.html#/aqbz?borrowId=" + loanItemDetail.getBorrowId());
                    getOperation().forward(HtmlActivity.class);
                }
                break;
            case R.id.borrow_financing_list:
                if (loanItemDetail != null) {
                    getOperation().addParameter("html_title", "投资列表");
                    getOperation().addParameter("html_url", "https://www.loanportal.example/wechat/index.html#/tzjl?borrowId=" + loanItemDetail.getBorrowId());
                    getOperation().forward(HtmlActivity.class);
                }
                break;
            case R.id.investbtn:
                // checkStatus runs first, so its dialog can appear even when no item has loaded.
                // The user data answer arrives in getDataSuccess(Double).
                if (checkStatus() && loanItemDetail != null && !loanItemDetail.equals("null") && !loanItemDetail.equals("")) {
                    investPresenter.getUserData(loanItemDetail.getBorrowId() + "");
                }
                break;
            case R.id.calculate_btn:
                if (loanItemDetail != null && !loanItemDetail.equals("null") && !loanItemDetail.equals("")) {
                    // The calculator is built once from the item's term, day flag, rate and id.
                    // Later taps only call initCalculator again.
                    if (myCalculateView == null)
                        myCalculateView = new MyCalculateView( this, (loanItemDetail.getIsDay() == 1), loanItemDetail.getValidTime() + "", loanItemDetail.getApr() + "", loanItemDetail.getBorrowId() + "");
                    myCalculateView.initCalculator();
                }
                break;
        }
    }

    /**
     * Returns true only when the amount is non-empty and non-zero, lies between the lowest and the
     * highest amount for the item, and is a whole hundred. Otherwise it shows a toast for the
     * first rule that fails.
     */
    private boolean investCheck() {
        boolean result = false;
        if (StrUtils.isEmpty(investbtn_edittext.getText().toString()) || NumberUtils.parseDouble(investbtn_edittext.getText().toString())==0) {
            MyToast.toast("请先输入投资金额");
        } else {
            double investNum = NumberUtils.parseDouble(investbtn_edittext.getText().toString());
            // chosenBonus is reset to an empty bonus before validation, so later code can read it
            // without a null check and no earlier choice carries over to this amount.
            chosenBonus = new MyBonus();
            if (investNum < loanItemDetail.getLowestAccount()) {
                MyToast.toast("标的起投金额为" + loanItemDetail.getLowestAccount());
            } else if (investNum > loanItemDetail.getMostAccount()) {
                MyToast.toast("此标最高可投" + loanItemDetail.getMostAccount());
            } else if (investNum % 100 != 0) {
                MyToast.toast("请输入整百的金额");
            } else {
                result = true;
            }
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a choice (request 88, result 66) goes on; the footer "不使用优惠券" returns no bonus
        // and goes on without one. Back returns another result and stays here.
        if (requestCode == 88 && resultCode == 66 && data != null) {
            MyBonus bonus = (MyBonus) data.getSerializableExtra("bonus");
            // A missing bonus becomes an empty one, so forwardToConfirmation can read its amount
            // and id without a null check.
            chosenBonus = bonus != null ? bonus : new MyBonus();
            forwardToConfirmation();
        }

    }

    /**
     * Returns null until the detail has loaded.
     */
    public LoanItemDetail getLoanItemDetail() {
        return loanItemDetail;
    }

}
