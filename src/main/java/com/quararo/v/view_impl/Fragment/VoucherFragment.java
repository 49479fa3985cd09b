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

/**
 * The third page of the welfare tab: the user's vouchers (加息券), a single-page list in the form
 * of PacketFragment, asked from hongbao_list.html with the voucher status.
 */
public class VoucherFragment extends BaseFragment implements IMyBonusFragment {

    /**
     * hongbao_list.html status of the welfare tab's vouchers; PacketFragment asks "4" for its
     * packets.
     */
    public static final String STATUS_VOUCHER = "5";

    private View rootView;
    private MyBonusAdapter adapter;
    private FragmentActivity mActivity;
    private MyBonusPresenter myBonusPresenter;

    private ListView listview;
    private ImageView emptyImageView;
    private MaterialRefreshLayout materialRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.common_layout_listview, container, false);
        }
        listview = (ListView) rootView.findViewById(R.id.listview);
        emptyImageView = (ImageView) rootView.findViewById(R.id.empty_image_view);
        materialRefreshLayout = (MaterialRefreshLayout) rootView.findViewById(R.id.refresh_root);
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
        adapter = new MyBonusAdapter(mActivity, STATUS_VOUCHER);
        listview.setAdapter(adapter);
        // The same empty footer as PacketFragment, so the last row clears the page's bottom.
        TextView footView = new TextView(mActivity);
        footView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        footView.setPadding(0, 20, 0, 20);
        footView.setLayoutParams(new AbsListView.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        listview.addFooterView(footView);

        adapter.setOnMovieClickListener(new MyBonusAdapter.OnMovieClickListener() {
            @Override
            public void onMovieClick(String type) {
                // A voucher is used on an investment: the loan list tab.
                Intent intent = new Intent(mActivity, MainActivity.class);
                intent.putExtra("mainfragment_id", 1);
                mActivity.startActivity(intent);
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
        if (materialRefreshLayout != null) {
            materialRefreshLayout.onViewDestory();
        }
        listview = null;
        emptyImageView = null;
        materialRefreshLayout = null;
    }

    @Override
    public void getData() {
        myBonusPresenter.getData(getActivity(), STATUS_VOUCHER);
    }

    @Override
    public void getDataSuccess(List<MyBonus> list) {
        if (list != null && list.size() > 0) {
            adapter.setItems(list);
            adapter.notifyDataSetChanged();
            emptyImageView.setVisibility(View.GONE);
        } else {
            emptyImageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finishRefresh() {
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
