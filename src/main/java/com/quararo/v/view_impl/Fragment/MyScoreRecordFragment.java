/*
 * Lists the user's score records of type "C" or "D", chosen from the arguments, ten per page,
 * through MyScoreRecordPresenter. A pull-down reloads page 1 and replaces the list; a pull-up
 * requests the next page and appends it. getDataSuccess stops the matching spinner itself and
 * turns pull-up off once the last page is reached. finishRefresh covers failed requests, and a
 * failed load-more gives its page back. The refresh, pageNumber and canLoadMore fields are shared
 * between the listener and these callbacks.
 */
package com.quararo.v.view_impl.Fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.m.adapter.SelfCreditRecordAdapter;
import com.quararo.m.respEntity.UserScoreRecordList;
import com.quararo.presenter.MyScoreRecordPresenter;
import com.quararo.v.view_interface.IMyScoreRecordFragment;
import com.quararo.view.MyToast;
import com.quararo.view.cjj.MaterialRefreshLayout;
import com.quararo.view.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.List;

import util.NumberUtils;

public class MyScoreRecordFragment extends BaseFragment  implements IMyScoreRecordFragment{
    private static final String TAG = "MyScoreRecordFragment";
    private View rootView;
    private int view_type ;
    /**
     * True for a page-1 reload, false for a load-more; it selects replace or append and which
     * spinner to stop.
     */
    private boolean refresh=true;

    private int defaultHello = 1;
    protected int pageNumber = 1 ;
    private List<UserScoreRecordList.ListEntity> datalist = new ArrayList<UserScoreRecordList.ListEntity>();
    private FragmentActivity mActivity;
    private boolean canLoadMore=true;
    private SelfCreditRecordAdapter adapter;
    private MyScoreRecordPresenter myScoreRecordPresenter;
    /**
     * Default type, kept when the view type is neither 1 nor 2.
     */
    private String productType="C";

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.empty_image_view)
    ImageView emptyImageView;
    @Bind(R.id.refresh_root)
    MaterialRefreshLayout materialRefreshLayout;

    public static  MyScoreRecordFragment newInstance(int viewType){
        MyScoreRecordFragment newFragment = new MyScoreRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("hello",viewType);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle =  getArguments();
        // Without arguments the view type is 1, which gives "C".
        view_type = bundle!=null?bundle.getInt("hello"):defaultHello;
        switch (view_type){
            case  1:
                productType="C";
                break;
            case  2:
                productType="D";
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated only once; later calls reuse the same root and bind its views again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.selfscore_record_layout_listview, container,false);
        }
        ButterKnife.bind(this, rootView);
        return rootView ;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mActivity = getActivity() ;
        myScoreRecordPresenter = new MyScoreRecordPresenter();
        // Attached before initView, so getData has a presenter to call.
        myScoreRecordPresenter.attachView( this);

        initView();
    }
    public   void    initView(){
        adapter = new SelfCreditRecordAdapter(mActivity);
        listview.setAdapter( adapter);

        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageNumber=1;
                refresh = true ;
                // A hidden fragment only stops the spinner; lazyLoad requests the data when it
                // becomes visible.
                if (isVisible) {
                    getData();
                } else {
                    materialRefreshLayout.finishRefresh();
                }
                // Re-enabled here; getDataSuccess turns it off again when the last page arrives.
                canLoadMore = true;
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // For example, page 2 becomes 3, and the result is appended because refresh is
                // false.
                pageNumber++;
                refresh  = false;
                getData();
            }

            @Override
            public void onfinish() {
                super.onfinish();
                // Re-applies the current canLoadMore after each finished refresh.
                materialRefreshLayout.setLoadMore(canLoadMore);
            }
        });

        materialRefreshLayout.autoRefresh();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (materialRefreshLayout != null) {
            // Called before unbind clears the field.
            materialRefreshLayout.onViewDestory();
        }
        ButterKnife.unbind(this);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Shown again, the list is asked afresh from page 1 and replaced, as a pull-down does, so
        // no page loaded before is appended a second time.
        if (mActivity!=null&&isVisible) {
            pageNumber=1;
            refresh = true ;
            canLoadMore = true;
            getData();
        }
    }
    @Override
    public void getData() {
        // Page and page size go as strings, for example "2" and "10".
        myScoreRecordPresenter.getData(getActivity() , productType,""+pageNumber,"10");
    }

    @Override
    public void getDataSuccess(UserScoreRecordList userScoreRecordList) {
        // A null list is replaced by an empty one, so the adapter always gets a list, and the
        // empty image is shown.
        datalist = userScoreRecordList.getList();
        if (datalist==null) {
            datalist = new ArrayList<>();
            emptyImageView.setVisibility(View.VISIBLE);
        }else{
            emptyImageView.setVisibility(View.GONE);
        }
        if (refresh) {
            adapter.setItems(datalist);
            materialRefreshLayout.finishRefresh();
        }else{
            adapter.addItems(datalist);
            materialRefreshLayout.finishRefreshLoadMore();
        }
        adapter.notifyDataSetChanged();
        // With totalPage "3", page 3 or beyond turns pull-up off. canLoadMore only becomes true
        // again through onRefresh or lazyLoad.
        if (pageNumber >= NumberUtils.parseInt(userScoreRecordList.getTotalPage())) {
            canLoadMore = false;
            materialRefreshLayout.setLoadMore(false);
        }
    }

    @Override
    public void finishRefresh() {
        // The null check guards callbacks that arrive after unbind has cleared the view. The
        // presenter calls this only when a request fails: a failed load-more gives its page back,
        // so the next one asks for the same page.
        if (materialRefreshLayout != null) {
            if (refresh) {
                materialRefreshLayout.finishRefresh();
            }else {
                pageNumber--;
                materialRefreshLayout.finishRefreshLoadMore();
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // An empty message shows no toast.
        if (!"".equals(message)) {
            MyToast.toast(message);
        }
    }
}
