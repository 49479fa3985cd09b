package com.quararo.v.view_impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;

import com.quararo.BuildConfig;
import com.quararo.R;
import com.quararo.m.G;
import com.quararo.m.respEntity.MIMessageEntity;
import com.quararo.presenter.MIMessagePresenter;
import com.quararo.v.APP;
import com.quararo.v.view_impl.Fragment.FindFragment;
import com.quararo.v.view_impl.Fragment.HomeFragment;
import com.quararo.v.view_impl.Fragment.InvestListFragment;
import com.quararo.v.view_impl.Fragment.SelfCenterFragment;
import com.quararo.v.view_impl.Fragment.WelfareFragment;
import com.quararo.v.view_interface.ILoginView;
import com.quararo.v.view_interface.IMiMessageActivity;
import com.quararo.view.FragmentIndicator;
import com.quararo.view.MyToast;

import util.SPUtils;

/**
 * The main screen: the bottom tab bar and the tab it shows (0 home, 1 loans, 2 my account,
 * 3 find, 4 welfare). The "mainfragment_id" extra names the tab to open on. A clicked push message
 * that started the app comes as the "MiMessage" bundle: its loan or its article opens over the
 * tabs. On opening, the screen reports the push registration id (open_app.html).
 */
public class MainActivity extends BaseActivity implements FragmentIndicator.OnIndicateListener,
        FragmentIndicator.FragmentIndicatorInterface, ILoginView, IMiMessageActivity {

    private final Fragment[] fragments = new Fragment[5];
    private FragmentIndicator indicator;
    /**
     * While a tab starts: the tab shown before it, or 0 when it starts for the first time. Then
     * the tab shown.
     */
    private int lastId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, which runs initView.
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initView() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The screen size is stored as Strings, in pixels.
        SPUtils.put(this, G.SP_SCREENWIDTH, String.valueOf(metrics.widthPixels));
        SPUtils.put(this, G.SP_SCREENHEIGHT, String.valueOf(metrics.heightPixels));
        G.APPVERSION = BuildConfig.VERSION_NAME;
        indicator = (FragmentIndicator) findViewById(R.id.indicator);
        indicator.setOnIndicateListener(this);
        indicator.setFragmentIndicatorInterface(this);
        // The tab is shown before any push screen opens, so that screen opens over a tab that is
        // already in place.
        showTab(getIntent());
        Bundle miMessage = getIntent().getBundleExtra(G.BUNDLE_MIMESSAGE);
        // A loan takes precedence over an article when the bundle holds both.
        if (miMessage != null && miMessage.containsKey("MiMessageBorrow")) {
            getOperation().addParameter(LoanItemDetailActivity.PARAMETER_BORROWID, miMessage.getLong("MiMessageBorrow"));
            getOperation().forward(LoanItemDetailActivity.class);
        } else if (miMessage != null && miMessage.containsKey("MiMessageArticle")) {
            // With no saved phone, tel is sent empty.
            getOperation().addParameter(HtmlActivity.PARAMETER_NAME_URL, G.GET_MESSAGE_DETAIL_H5
                    + miMessage.getLong("MiMessageArticle") + "?tel=" + SPUtils.get(this, "phone", ""));
            getOperation().forward(HtmlActivity.class);
        }
    }

    @Override
    public void initData() {
        sendData();
    }

    @Override
    public void sendData() {
        MIMessagePresenter presenter = new MIMessagePresenter();
        presenter.attachView(this);
        // An empty id is sent when none has been saved.
        presenter.setRegId((String) SPUtils.get(this, "pushRegId", ""));
    }

    @Override
    public void sendDataSuccess(MIMessageEntity entity) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent. Without it they return the one
        // the screen was first started with.
        setIntent(intent);
        showTab(intent);
    }

    private void showTab(Intent intent) {
        // With no extra, the home tab (0) is shown.
        int which = intent.getIntExtra("mainfragment_id", 0);
        indicator.setIndicator(which);
        onIndicate(indicator, which);
    }

    @Override
    public void onIndicate(View v, int which) {
        // Each tab is kept once made (it keeps its views and data) and only shown or hidden.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragments[which] == null) {
            fragments[which] = newTab(which);
            lastId = 0;
            transaction.add(R.id.main_content, fragments[which]);
        }
        // Every other tab that has been made is hidden, so only the chosen one is visible.
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment != fragments[which]) {
                transaction.hide(fragment);
            }
        }
        transaction.show(fragments[which]).commit();
        // The transaction runs now, so the tab starts while lastId still holds the earlier tab, or
        // 0.
        getSupportFragmentManager().executePendingTransactions();
        lastId = which;
    }

    private Fragment newTab(int which) {
        // 0, and any value not listed, makes the home tab.
        switch (which) {
            case 1:
                return new InvestListFragment();
            case 2:
                return new SelfCenterFragment();
            case 3:
                return new FindFragment();
            case 4:
                return new WelfareFragment();
            default:
                return new HomeFragment();
        }
    }

    public int getLastId() {
        return lastId;
    }

    @Override
    public void goLogin() {
        getOperation().forward(LoginAndRegisterActivity.class);
    }

    @Override
    public boolean hasLogin() {
        return ((APP) getApplication()).hasLogin();
    }

    /**
     * The account tab logs in again with the saved phone and password when its session has
     * expired (SelfCenterPresenter); this screen receives that login's outcome.
     */
    @Override
    public void loginSuccess() {

    }

    @Override
    public void loginFailed(String res) {
        // A failed automatic login is only toasted. The tab stays as it is.
        showMessage(res);
    }

    @Override
    public void loginCompleted() {

    }

    @Override
    public void showMessage(String msg) {
        MyToast.toast(msg);
    }

    @Override
    public void finishRefresh() {

    }
}
