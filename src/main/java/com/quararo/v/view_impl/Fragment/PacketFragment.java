/*
 * Shows the user's bonus packets for one of two tabs chosen from the arguments: type "0" or type
 * "1". Only the "0" tab requests data through MyBonusPresenter; the other tab just stops the
 * spinner. There is no paging, so each successful response replaces the whole list. Tapping use on
 * an item opens MainActivity. onCreate sets productType before initView builds the adapter with it
 * and getData reads it.
 */
package com.quararo.v.view_impl.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.m.adapter.MyBonusAdapter;
import com.quararo.m.respEntity.MyBonus;
import com.quararo.presenter.MyBonusPresenter;
import com.quararo.v.view_impl.activity.MainActivity;
import com.quararo.v.view_interface.IMyBonusFragment;
import com.quararo.view.MyToast;
import com.quararo.view.cjj.MaterialRefreshLayout;
import com.quararo.view.cjj.MaterialRefreshListener;

import java.util.List;

public class PacketFragment extends BaseFragment  implements IMyBonusFragment{
    private View rootView;
    /**
     * The int stored under "hello" in the arguments.
     */
    private int view_type ;

    private int defaultHello = 1;
    private  MyBonusAdapter adapter;
    private FragmentActivity mActivity;
    private MyBonusPresenter myBonusPresenter;
    /**
     * "0" or "1", set in onCreate; null when the view type is neither 1 nor 2.
     */
    private String productType;

    @Bind(R.id.listview)
    ListView listview;

    @Bind(R.id.empty_image_view)
    ImageView emptyImageView;
    @Bind(R.id.refresh_root)
    MaterialRefreshLayout materialRefreshLayout;

    public static PacketFragment newInstance(int viewType){
        PacketFragment newFragment = new PacketFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("hello",viewType);
        newFragment.setArguments(bundle);
        return newFragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle =  getArguments();
        // Without arguments the view type is 1, so productType is "0".
        view_type = bundle!=null?bundle.getInt("hello"):defaultHello;
        switch (view_type){
            case  1:
                productType="0";//未领取
                break;
            case  2:
                productType="1";//已领取
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root is inflated only once and reused; its views are bound again on each call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.common_layout_listview, container,false);
        }
        ButterKnife.bind(this, rootView);
        return rootView ;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mActivity = getActivity() ;
        myBonusPresenter = new MyBonusPresenter();
        // Attached before initView, since a refresh calls getData through the presenter.
        myBonusPresenter.attachView( this);

        initView();
    }
    public   void    initView(){
        adapter = new MyBonusAdapter(mActivity,productType);
        listview.setAdapter( adapter);
        //设置linView footer
        TextView footView = new TextView(mActivity);
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        footView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        footView.setPadding(0,20,0,20);
        footView.setLayoutParams(lp);

        // Added only once when initView runs again on the cached root view.
        if (listview.getFooterViewsCount() < 1) {
            listview.addFooterView(footView);
        }

        adapter.setOnUseClickListener(new MyBonusAdapter.OnUseClickListener() {
            @Override
            public void onUseClick(String orderId) {
                // The tapped orderId is not passed on; MainActivity gets only "mainfragment_id"
                // set to 1.
                Intent intent = new Intent(mActivity, MainActivity.class);
                intent.putExtra("mainfragment_id", 1);
                mActivity.  startActivity(intent);
            }
        });
        // Only pull-down is handled, so this list never loads more pages.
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
        if (materialRefreshLayout != null) {
            materialRefreshLayout.onViewDestory();
        }
        ButterKnife.unbind(this);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (mActivity!=null&&isVisible) {
            getData();
        }
    }

    @Override
    public void getData() {
        // Only type "0" sends a request, with the fixed argument "4"; type "1" only stops the
        // spinner.
        if (productType.equals("0")) {
            myBonusPresenter.getData(getActivity(), "4");
        }else{
            finishRefresh();
        }
    }

    @Override
    public void getDataSuccess( List<MyBonus>  myBonus) {
        // The list is replaced in full; an empty or null result empties it and shows the empty
        // image.
        if (myBonus != null && myBonus.size() > 0) {
            adapter.setItems(myBonus);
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
        // The null check covers calls that arrive after unbind has cleared the field.
        if (materialRefreshLayout != null) {
            materialRefreshLayout.finishRefresh();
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
