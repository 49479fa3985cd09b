/*
 * Lists banks and their limits as supplied by BankLimitListPresenter, in one of two modes chosen
 * by the "choose" extra. As an explanation screen it only shows the list. As a picker, tapping a
 * row returns that bank's name to the caller with result code 78 and closes the screen. The
 * presenter calls back getDataSuccess with the list, which replaces the adapter's items.
 */
package com.quararo.v.view_impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.m.adapter.BankLimitListAdapter;
import com.quararo.m.respEntity.BankLimit;
import com.quararo.presenter.BankLimitListPresenter;
import com.quararo.v.view_interface.IBankLimitListActivity;
import com.quararo.view.MyToast;
import com.quararo.view.TitleView;

import java.util.List;

public class BankLimitListActivity extends BaseActivity implements IBankLimitListActivity {

    public static final String PARAMETER_CHOSEN = "choose";

    @Bind(R.id.title)
    TitleView title;

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.empty_image_view)
    ImageView emptyImageView;

    private BankLimitListAdapter adapter;
    private BankLimitListPresenter bankLimitListPresenter;
    /**
     * Set from the intent in initTitle and read in initView, so initTitle must run before initView
     * for the picker's click listener to be installed.
     */
    private boolean chosenable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.bank_limit_listview);
        // ButterKnife.bind needs the content view set just above.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        bankLimitListPresenter = new BankLimitListPresenter();
        bankLimitListPresenter.attachView(this);
    }

    @Override
    public void initData() {
        getDataList();
    }

    @Override
    public void initView() {
        adapter = new BankLimitListAdapter(this);
        listview.setAdapter(adapter);

        if(chosenable){
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The adapter item at the tapped position is cast to BankLimit; only its bank
                    // name goes back, in the "bankName" extra.
                    BankLimit bankLimit = (BankLimit) adapter.getItem(position);
                    Intent intent = new Intent();
                    intent.putExtra("bankName",bankLimit.getBankName());
                    setResult(78, intent);
                    finish();
                }
            });
        }
    }

    @Override
    public void initTitle() {
        chosenable = getIntent().getBooleanExtra(PARAMETER_CHOSEN,false);
        if(chosenable){
            title.setBTitle("选择银行");
        }else{
            title.setBTitle("限额说明");
        }

        title.clickLeftGoBack(getWContext());
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showMessage(String msg) {
        // An empty message is ignored rather than shown as a blank toast.
        if(!"".equals(msg)){
            MyToast.toast(msg);
        }
    }

    @Override
    public void getDataList() {
        bankLimitListPresenter.getDataList();
    }

    @Override
    public void getDataSuccess(List<BankLimit> bankList) {
        adapter.setItems(bankList);
        adapter.notifyDataSetChanged();
    }
}
