/*
 * Shows the user's unused coupons in a list, with a footer row that opens the expired-coupons
 * screen. The view type from the arguments picks productType in onCreate. onActivityCreated then
 * attaches the presenter and builds the list, footer, click handlers and pull-down listener. Each
 * pull-down or lazyLoad calls getData, which fetches only for productType "0" and otherwise just
 * stops the indicator. The presenter answers through getDataSuccess, finishRefresh and
 * showMessage. Tapping a coupon opens its detail, and the adapter's use button returns to
 * MainActivity.
 */
package com.quararo.v.view_impl.Fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.m.adapter.MyBonusAdapter;
import com.quararo.m.respEntity.MyBonus;
import com.quararo.presenter.MyBonusPresenter;
import com.quararo.v.view_impl.activity.MainActivity;
import com.quararo.v.view_impl.activity.MyBonusDetailActivity;
import com.quararo.v.view_impl.activity.MyInvalidBonusActivity;
import com.quararo.v.view_interface.IMyBonusFragment;
import com.quararo.view.MyToast;
import com.quararo.view.cjj.MaterialRefreshLayout;
import com.quararo.view.cjj.MaterialRefreshListener;

import java.util.List;

/**
 * 我的优惠券(未使用)
 */

public class MyBonusFragment extends BaseFragment implements IMyBonusFragment {
  @Bind(R.id.listview)
  ListView listview;
  @Bind(R.id.empty_image_view)
  ImageView emptyImageView;
  @Bind(R.id.refresh_root)
  MaterialRefreshLayout materialRefreshLayout;
  private View rootView;
  /**
   * Used when the fragment has no arguments, which gives productType "0".
   */
  private int defaultHello = 1;
  private int view_type;


  private FragmentActivity mActivity;
  private MyBonusAdapter adapter;
  private MyBonusPresenter myBonusPresenter;
  private String productType;

  public static MyBonusFragment newInstance(int viewType) {
    MyBonusFragment fragment = new MyBonusFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("hello", viewType);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    // View type 1 gives productType "0" and 2 gives "1"; the adapter and getData both read it.
    view_type = bundle != null ? bundle.getInt("hello") : defaultHello;
    switch (view_type) {
      case 1:
        productType = "0";
        break;
      case 2:
        productType = "1";
        break;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The root view is inflated once and reused when the view is recreated.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.common_layout_listview, container, false);
    }
    ButterKnife.bind(this, rootView);
    return rootView;

  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    mActivity = getActivity();
    myBonusPresenter = new MyBonusPresenter();
    myBonusPresenter.attachView(this);
    initView();
  }

  public void initView() {
    adapter = new MyBonusAdapter(mActivity, productType);
    listview.setAdapter(adapter);
    TextView tv = new TextView(mActivity);
    AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    tv.setGravity(Gravity.CENTER);
    tv.setPadding(0, 20, 0, 20);
    tv.setLayoutParams(lp);
    tv.setText("查看已失效优惠券 >");
    // The footer row is counted by the list's wrapped adapter. Because no header is added, item
    // positions match the data adapter's positions. It is added only once when initView runs
    // again on the cached root view.
    if (listview.getFooterViewsCount() < 1) {
      listview.addFooterView(tv);
    }
    // The parent's adapter counts the footer too. With 3 coupons its count is 4, and position 3 is
    // the footer row.
    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position,
                              long id) {
        //position大于数据列表时，为查看已失效优惠券
        if (parent.getAdapter().getCount() - 1 == position) {
          getOperation().forward(MyInvalidBonusActivity.class);
        } else {
          // Below the footer, positions index the data adapter directly, so the tapped coupon is
          // passed to the detail screen.
          getOperation().addParameter("bonus",(MyBonus)adapter.getItem(position));
          getOperation().forward(MyBonusDetailActivity.class);
        }
      }
    });
    adapter.setOnUseClickListener(new MyBonusAdapter.OnUseClickListener() {
      @Override
      public void onUseClick(String type) {
        // The reported type does not change the destination: MainActivity always gets
        // mainfragment_id 1.
        getOperation().addParameter("mainfragment_id", 1);
        getOperation().forward(MainActivity.class);
      }
    });
    materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
      @Override
      public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        // Each pull-down refetches the whole list.
        getData();
      }
    });
    materialRefreshLayout.autoRefresh();


  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The layout is told the view is gone before unbind nulls the field.
    if (materialRefreshLayout != null) {
      materialRefreshLayout.onViewDestory();
    }
    ButterKnife.unbind(this);
  }

  @Override
  protected void lazyLoad() {
    super.lazyLoad();
    // Skips calls made before onActivityCreated has created the presenter, and calls made while
    // the fragment is not visible.
    if (mActivity != null && isVisible) {
      getData();
    }
  }

  @Override
  public void getData() {
    if (productType.equals("0")) {
      myBonusPresenter.getData(getActivity(), "0");
    } else {
      // No request is made for other types, so the pull-down indicator is stopped here instead of
      // by a response.
      finishRefresh();
    }
  }

  @Override
  public void getDataSuccess(List<MyBonus> dataList) {
    // Each result replaces the whole list, since this view has no paging. An empty or null result
    // empties it and shows the empty image.
    if (dataList != null && dataList.size() > 0) {
      adapter.setItems(dataList);
      adapter.notifyDataSetChanged();
      emptyImageView.setVisibility(View.GONE);
    } else {
      adapter.clearItems();
      adapter.notifyDataSetChanged();
      emptyImageView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void finishRefresh() {
    // The field is null once the view is unbound, so a late call does nothing.
    if (materialRefreshLayout != null) {
      materialRefreshLayout.finishRefresh();
    }
  }

  @Override
  public void showMessage(String message) {
    if (!"".equals(message)) {
      MyToast.toast(message);
    }
  }
}
