/*
 * Lists the interest cards or red packets that can be applied, chosen by the "hello" argument, and
 * returns the picked item to the host activity as a result. Loading starts from the refresh
 * listener or from lazyLoad. For cards it asks the presenter with the tender money and borrow id
 * read from the host BonusChooseActivity. Red packets make no request. Results come back through
 * getDataSuccess and finishRefresh.
 */
package com.quararo.v.view_impl.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.m.adapter.BonusChooseAdapter;
import com.quararo.m.respEntity.MyBonus;
import com.quararo.presenter.BonusChoosePresenter;
import com.quararo.v.view_impl.activity.BonusChooseActivity;
import com.quararo.v.view_interface.IBonusChooseFragment;
import com.quararo.view.MyToast;
import com.quararo.view.cjj.MaterialRefreshLayout;
import com.quararo.view.cjj.MaterialRefreshListener;

import java.util.List;

import util.StrUtils;
import util.Tool;

/**
 * 选择红包\加息卡界面
 */
public class BonusChooseFragment extends BaseFragment implements IBonusChooseFragment {

    private FragmentActivity mActivity;
    private int view_type;
    private int defaultHello = 1;
    private String productType;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.empty_image_view)
    ImageView emptyImageView;
    private View rootView;

    public static BonusChooseFragment newInstance(int value) {
        BonusChooseFragment newFragment = new BonusChooseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("hello", value);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments the type falls back to defaultHello, which is 1.
        view_type = (args != null) ? args.getInt("hello") : defaultHello;
        // Only 1 and 2 set productType. getData calls equals on it, so callers must pass one of
        // these values.
        switch (view_type) {
            case 1://加息卡
                productType = "1";
                break;
            case 2://红包
                productType = "2";
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.common_layout_listview, container, false);
        }
        presenter = new BonusChoosePresenter();
        presenter.attachView(this);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The activity is captured here, before initView, because the adapter, the footer and the
        // click handler all use mActivity.
        mActivity = getActivity();
        initView();
    }

    public void initView() {
        adapter = new BonusChooseAdapter(mActivity, productType);
        View footView = LayoutInflater.from(mActivity).inflate(R.layout.bonus_choose_footview, null);
        // Tool.dip2px converts 15 dp to pixels, giving equal top and bottom padding.
        footView.setPadding(0, Tool.dip2px(mActivity, 15), 0, Tool.dip2px(mActivity, 15));
        // The footer is added before setAdapter, which older ListView versions require.
        listview.addFooterView(footView);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The footer sits right after the items, so its position equals getCount. For
                // example, with three items at positions 0 to 2, tapping position 3 returns an
                // intent with no bonus extra.
                if (position != adapter.getCount()) {
                    intent.putExtra("bonus", (MyBonus) adapter.getItem(position));
                }
                // Result code 66 is returned whether or not a bonus was chosen, and then the
                // chooser closes.
                mActivity.setResult(66, intent);
                mActivity.finish();
            }
        });
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                getData();
            }
        });
        materialRefreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The layout is released before unbind sets the field to null. The null check covers a
        // view that was never bound.
        if (materialRefreshLayout != null) {
            materialRefreshLayout.onViewDestory();
        }
        ButterKnife.unbind(this);
    }

    //做懒加载用的
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Lazy loading runs only once the activity has been captured and the fragment is visible,
        // so a call before onActivityCreated does nothing.
        if (mActivity != null && isVisible) {
            getData();
        }
    }

    @Bind(R.id.refresh_root)
    MaterialRefreshLayout materialRefreshLayout;
    private MyBonus chosenBonus;
    private BonusChooseAdapter adapter;
    private String tenderMoney;
    private BonusChoosePresenter presenter;

    @Override
    public void finishRefresh() {
        materialRefreshLayout.finishRefresh();
    }

    @Override
    public void showMessage(String message) {
        if (StrUtils.notEmpty(message)) {
            MyToast.toast(message);
        }
    }

    @Override
    public void getData() {
        // For red packets the refresh ends without a request, so the list keeps whatever it
        // already shows.
        if (productType.equals("2")) {//找红包
            finishRefresh();//结束刷新
        } else {//找加息卡
            ((BonusChooseActivity) mActivity).getTenderMoney();
            String borrowId = "" + ((BonusChooseActivity) mActivity).getBorrowId();
            String cashFee = "" + ((BonusChooseActivity) mActivity).getUsableMoney();
            ((BonusChooseActivity) mActivity).getLoanItem();
            // This cast requires the host to be BonusChooseActivity. The tender money and the
            // borrow id, turned into a string, go to the presenter.
            presenter.getDataList(((BonusChooseActivity) mActivity).getTenderMoney(),""+((BonusChooseActivity) mActivity).getBorrowId());
        }
    }

    @Override
    public void getDataSuccess(List<MyBonus> list) {
        // A null or empty list shows the empty image but leaves the adapter's earlier items in
        // place.
        if (list != null && list.size() > 0) {
            adapter.setItems(list);
            adapter.notifyDataSetChanged();
            emptyImageView.setVisibility(View.GONE);
        } else {
            emptyImageView.setVisibility(View.VISIBLE);
        }
    }

}
