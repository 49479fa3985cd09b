/*
 * Shows a paged list of deals filtered by a type picked from the fragment's arguments, loaded
 * through MyDealPresenter, which reports back through getDataSuccess, finishRefresh and
 * showMessage. A pull-down resets to page 1 and replaces the list; a pull-up moves to the next
 * page and appends it. The fields refresh, pageNumber and canLoadMore carry that state from the
 * request to its callbacks. onCreate must pick productType before onActivityCreated attaches the
 * presenter and builds the adapter with it.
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
import com.quararo.m.adapter.MyDealAdapter;
import com.quararo.m.respEntity.MyDeal;
import com.quararo.presenter.MyDealPresenter;
import com.quararo.v.view_interface.IMyDealFragment;
import com.quararo.view.MyToast;
import com.quararo.view.cjj.MaterialRefreshLayout;
import com.quararo.view.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.List;

import util.StrUtils;

public class MyDealFragment extends BaseFragment implements   IMyDealFragment{
    private View rootView;
    /**
     * The int stored under "hello" in the arguments; it selects productType.
     */
    private int view_type ;
    /**
     * True for a page-1 reload, false for a load-more; it decides whether results replace or
     * append and which spinner is stopped.
     */
    private boolean refresh=true;

    private int defaultHello = 1;
    /**
     * One-based page of the request in flight or last made.
     */
    protected int pageNumber = 1 ;
    private List<MyDeal  > datalist = new ArrayList<MyDeal>();
    private FragmentActivity mActivity;
    private MyDealPresenter presenter;
    /**
     * Whether pull-up may ask for another page; applied to the layout in onfinish and
     * getDataSuccess.
     */
    private boolean canLoadMore=true;
    private MyDealAdapter adapter;
    private String productType;

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.empty_image_view)
    ImageView emptyImageView;

    private  View mParent;
    @Bind(R.id.refresh_root)
    MaterialRefreshLayout materialRefreshLayout;

    /**
     * The view type is kept in the arguments, so the platform restores it when it recreates the
     * fragment.
     */
    public static  MyDealFragment   newInstance(int viewType){
        MyDealFragment newFragment = new MyDealFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("hello",viewType);
        newFragment.setArguments(bundle);
        return newFragment;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle =  getArguments();
        // Without arguments the type is 1, so productType is "all"; a value outside 1 to 3 leaves
        // productType null.
        view_type = bundle!=null?bundle.getInt("hello"):defaultHello;
        switch (view_type){
            case  1:
                productType="all";
                break;
            case  2:
                productType="income";
                break;
            case  3:
                productType="cost";
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root is inflated only once and reused if the view is created again; the views are
        // re-bound each time because onDestroyView unbinds them.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.common_layout_listview, container,false);
        }
        mParent=rootView;
        ButterKnife.bind(this, rootView);
        return rootView ;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mParent = getView();
        mActivity = getActivity() ;
        // The presenter is attached before initView, because getData goes through it.
        presenter =new MyDealPresenter();
        presenter.attachView( this);
        initView();
    }
    public   void    initView(){
        adapter = new MyDealAdapter(mActivity,productType);
        listview.setAdapter( adapter);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageNumber=1;
                refresh = true ;
                // When the fragment is hidden the spinner stops without a request; lazyLoad loads
                // once the fragment is shown.
                if (isVisible) {
                    getData();
                } else {
                    materialRefreshLayout.finishRefresh();
                }
                // Set back to true so that onfinish enables pull-up again until getDataSuccess
                // knows the real page count.
                canLoadMore = true;
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // For example, after page 2 this asks for page 3, and refresh false makes the
                // result append.
                pageNumber++;
                refresh  = false;
                getData();
            }

            @Override
            public void onfinish() {
                super.onfinish();
                materialRefreshLayout.setLoadMore(canLoadMore);
            }
        });

        materialRefreshLayout.autoRefresh();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (materialRefreshLayout != null) {
            // Called while the field is still bound, since unbind below sets it to null.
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
            getData();
        }
    }

    @Override
    public void finishRefresh() {
        if (refresh) {
            materialRefreshLayout.finishRefresh();
        }else{
            materialRefreshLayout.finishRefreshLoadMore();
        }
    }

    @Override
    public void showMessage(String message) {
        // Only a failed request reports here: a failed load-more's page is fetched again next time.
        if (!refresh) {
            pageNumber--;
        }
        if (StrUtils.notEmpty(message)) {
            MyToast.toast(message);
        }
    }

    @Override
    public void getData() {
        // The page is sent as a string, for example "3".
        presenter.getData(productType,""+pageNumber);
    }

    @Override
    public void getDataSuccess(int totalPage,List<MyDeal> list) {
        // With totalPage 3, page 2 gives true and page 3 gives false, which turns pull-up off.
        canLoadMore=(pageNumber<totalPage);
        // A null or empty page leaves the adapter and the empty image as they were.
        if (list != null && list.size() > 0) {
            if (refresh) {
                adapter.setItems(list);
            }else{
                adapter.addItems(list);
            }
            adapter.notifyDataSetChanged();
            emptyImageView.setVisibility(View.INVISIBLE);
        }
        materialRefreshLayout.setLoadMore(canLoadMore);
    }


}
