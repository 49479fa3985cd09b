/*
 * Shows the user's messages in a paged list; tapping a row opens that message's detail page in an
 * in-app web view. Each onCreateView binds the views, attaches a new presenter and rebuilds the
 * list setup. The refresh layout's pull-down resets pageNum to 1 and load-more raises it, and both
 * then call getDataList. The presenter answers through getDataListSuccess, finishRefresh and
 * showMessage. These share pageNum, the refresh flag and canLoadMore to decide whether to replace
 * or append items, which indicator to stop, and whether load-more stays on.
 */
package com.quararo.v.view_impl.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.m.adapter.MessageAdapter;
import com.quararo.m.respEntity.ActivityCenterEntity;
import com.quararo.m.respEntity.MessageEntity;
import com.quararo.presenter.HomeMessagePresenter;
import com.quararo.v.view_impl.activity.HtmlActivity;
import com.quararo.v.view_interface.IMessageFragment;
import com.quararo.view.MyToast;
import com.quararo.view.cjj.MaterialRefreshLayout;
import com.quararo.view.cjj.MaterialRefreshListener;

import java.util.List;

import util.SPUtils;
import util.StrUtils;

/**
 * 普通消息
 */
public class MessageFragment extends BaseFragment implements IMessageFragment {
  @Bind(R.id.listview)
  ListView listview;
  @Bind(R.id.empty_image_view)
  ImageView emptyImageView;
  @Bind(R.id.refresh_root)
  MaterialRefreshLayout refreshRoot;
  private View rootView;
  private MessageAdapter adapter;

  private boolean refresh;
  /**
   * Page last requested. It starts at 0, but the first pull-down sets it to 1 before any request.
   */
  private int pageNum;
  /**
   * Whether more pages follow the last one loaded; kept so that onfinish can reapply it.
   */
  private boolean canLoadMore;
  private HomeMessagePresenter presenter;

  public static MessageFragment newInstance(int viewType) {
    MessageFragment fragment = new MessageFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("hello", viewType);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.common_layout_listview, container, false);
    }
    ButterKnife.bind(this, rootView);
    presenter = new HomeMessagePresenter();
    presenter.attachView(this);
    initView();
    return rootView;
  }

  /**
   * 初始化视图
   */
  private void initView() {
    adapter = new MessageAdapter(getActivity());
    listview.setAdapter(adapter);
    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //跳转至消息详情
        getOperation().addParameter("html_url", "https://www.lending-portal.example/wechat/index.html#/msgdetail" + id + "?tel=" + SPUtils.get(getActivity(), "phone", ""));
        getOperation().forward(HtmlActivity.class);
      }
    });
    refreshRoot.setMaterialRefreshListener(new MaterialRefreshListener() {
      @Override
      public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        refresh = true;
        pageNum = 1;
        getDataList();
      }

      @Override
      public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
        pageNum++;
        refresh = false;
        getDataList();
      }

      @Override
      public void onfinish() {
        super.onfinish();
        // When the layout reports a finished refresh, reapplies the last known page state so that
        // load-more matches canLoadMore afterwards.
        refreshRoot.setLoadMore(canLoadMore);
      }
    });
    refreshRoot.autoRefresh();
  }

  @Override
  public void getDataList() {
    presenter.getMessageList(pageNum+"");
  }

  @Override
  public void getDataListSuccess(int totalPage, List<MessageEntity> entityList) {
    // For example, pageNum 1 of totalPage 3 keeps load-more on; pageNum 3 of 3 turns it off.
    canLoadMore = pageNum<totalPage;
    // An empty or null page changes neither the list nor the empty image.
    if(entityList!=null&&entityList.size()>0){
      if(refresh){
        adapter.setItems(entityList);
      }else{
        adapter.addItems(entityList);
      }
      emptyImageView.setVisibility(View.GONE);
      adapter.notifyDataSetChanged();
    }
    refreshRoot.setLoadMore(canLoadMore);
  }

  /**
   * This view has no activity-center list, so results of this kind are ignored.
   */
  @Override
  public void getDataListSuccess(List<ActivityCenterEntity> entityList) {

  }

  @Override
  public void finishRefresh() {
    if (refresh) {
      refreshRoot.finishRefresh();
    } else {
      refreshRoot.finishRefreshLoadMore();
    }
  }

  @Override
  public void showMessage(String message) {
    // Only a failed request reports here: a failed load-more's page is fetched again next time.
    if (!refresh) {
      pageNum--;
    }
    if (StrUtils.notEmpty(message)) {
      MyToast.toast(message);
    }
  }
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
  }
}
