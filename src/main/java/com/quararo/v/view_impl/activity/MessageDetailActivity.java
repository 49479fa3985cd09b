/*
 * Shows the detail of one message. The id passed in the intent is sent to MessageDetailPresenter,
 * which answers through the IMessageDetailActivity callbacks getDataSuccess and showMessage.
 * onCreate binds the views and attaches the presenter. getData reads the id field that initView
 * fills, so the id stays 0 until initView has run.
 */
package com.quararo.v.view_impl.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.m.respEntity.MessageDetailEntity;
import com.quararo.presenter.MessageDetailPresenter;
import com.quararo.v.view_interface.IMessageDetailActivity;
import com.quararo.view.MyToast;
import com.quararo.view.TitleView;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import util.StrUtils;

public class MessageDetailActivity extends BaseActivity implements IMessageDetailActivity {
    public static final String PARAMETER_ID = "id";
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.tag)
    TextView tag;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.content)
    HtmlTextView content;

    private long id;
    private MessageDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        presenter = new MessageDetailPresenter();
        presenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void initView() {
        id = getIntent().getLongExtra(PARAMETER_ID, 0);
    }

    @Override
    public void initTitle() {
        title.setBTitle("消息详情");
        title.clickLeftGoBack(getWContext());
    }

    @Override
    public void getData() {
        // The long id is sent as its decimal string, e.g. 42 becomes "42"; without the extra it is
        // "0".
        presenter.getData(id + "");
    }

    @Override
    public void getDataSuccess(MessageDetailEntity data) {
        // A null result leaves every view as it was. Only name, time (from getTime2) and the HTML
        // content are filled here, so tag keeps its layout text.
        if (data != null) {
            name.setText(data.getName());
            time.setText(data.getTime2());

            // HtmlHttpImageGetter loads images referenced in the HTML into the content view,
            // resolving their sources against the fixed base address given here.
            content.setHtml(data.getContent(), new HtmlHttpImageGetter(content, "https://www.site.example"));
        }
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showMessage(String message) {
        if (StrUtils.notEmpty(message)) {
            MyToast.toast(message);
        }
    }
}
