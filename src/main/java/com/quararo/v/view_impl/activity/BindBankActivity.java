/*
 * Collects a bank card number, the phone reserved with the bank and a city, then asks
 * BindBankPresenter to bind the card. The city comes back from CityListActivity through
 * onActivityResult. next_btn runs checkInput and then goBind, which shows progress; finishRefresh
 * hides it again. On bindSuccess the screen opens BindBankSuccess, adding from=bindcard when the
 * first-bind flag is not 1.
 */
package com.quararo.v.view_impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quararo.R;
import com.quararo.m.respEntity.BindBankEntity;
import com.quararo.presenter.BindBankPresenter;
import com.quararo.v.view_interface.IBindBankVIew;
import com.quararo.view.MyToast;
import com.quararo.view.TitleView;

import util.SPUtils;
import util.StrUtils;
import util.Tool;

/**
 * 绑定银行卡
 */
public class BindBankActivity extends BaseActivity implements IBindBankVIew {

    @Bind(R.id.title)
    TitleView mTitle;

    @Bind(R.id.bank_card)
    EditText bankCard;
    @Bind(R.id.phoneText)
    EditText phoneText;
    @Bind(R.id.chosenCityText)
    TextView chosenCityText;
    @Bind(R.id.realname)
    TextView realname;

    private BindBankPresenter bindBankPresenter;

    /**
     * Filled only from a CityListActivity result; chosenCityId stays 0 until then.
     */
    private String chosenCityName;
    private long chosenCityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_bankcard);
        ButterKnife.bind(this);

        bindBankPresenter = new BindBankPresenter();
        bindBankPresenter.attachView(this);

        super.onCreate(savedInstanceState);
    }


    @Override
    public void initTitle() {
        mTitle.clickLeftGoBack(getWContext());
        mTitle.setStringBTitle("绑定银行卡");
    }

    @Override
    public void initData() {
        // The stored real name, empty by default, is shown after passing through Tool.disName.
        realname.setText(Tool.disName((String) SPUtils.get(this, "realname", "")));
    }

    @Override
    public void goBind() {
        showProgress(R.string.processing);
        // The city id is sent as text, e.g. 110 becomes "110".
        bindBankPresenter.goBindBank(bankCard.getText().toString(), phoneText.getText().toString(), "" + chosenCityId);
    }

    @Override
    public void bindSuccess(BindBankEntity bindBankEntity) {
        // A flag of 1 opens BindBankSuccess with no extra parameter; any other value adds
        // from=bindcard.
        if(bindBankEntity.getFirstBindFlag() == 1){
            getOperation().forward(BindBankSuccess.class);
        }else {
            getOperation().addParameter("from", "bindcard");
            getOperation().forward(BindBankSuccess.class);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void finishRefresh() {
        hideProgress();
    }

    @Override
    public void showMessage(String msg) {
        if(!"".equals(msg)){
            MyToast.toast(msg);
        }
    }

    @OnClick({R.id.city_list_lay, R.id.next_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.city_list_lay:
                Intent intent = new Intent(this, CityListActivity.class);
                // Request code 50 is the one onActivityResult checks for.
                startActivityForResult(intent, 50);
                break;
            case R.id.next_btn:
                if(checkInput()){
                    goBind();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with code 92 and non-null data for request 50 updates the city; a
        // cancelled pick leaves the earlier choice in place.
        if (requestCode == 50 && resultCode == 92 && data!=null) {
            chosenCityName = data.getStringExtra("chosenCity");
            chosenCityId = data.getLongExtra("chosenCity_id",0);
            chosenCityText.setText(chosenCityName);
        }
    }

    /**
     * Checks the fields in order and shows only the first problem: empty card, empty phone, a
     * phone that StrUtils rejects, then no city. For example, with both card and phone empty only
     * "输入卡号" appears.
     */
    private boolean checkInput(){
        boolean isValid = false;
        if(StrUtils.isEmpty(bankCard.getText().toString())){
            showMessage("输入卡号");
        }else if(StrUtils.isEmpty(phoneText.getText().toString())){
            showMessage("请输入预留手机号");
        }else if(!StrUtils.isPhoneNumber(phoneText.getText().toString())){
            showMessage("请输入正确的手机号");
        }else if(StrUtils.isEmpty(chosenCityText.getText().toString())){
            showMessage("请选择城市");
        }else
            isValid = true;
        return isValid;
    }

}
