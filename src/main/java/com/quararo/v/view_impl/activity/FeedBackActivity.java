/*
 * Lets the user type feedback and an optional contact and submit them through FeedBackPresenter,
 * or open the phone dialer for a support number. A valid submit shows progress and hands both
 * texts to the presenter, then waits for the view-interface callbacks. finishRefresh hides the
 * progress, showMessage toasts text, and onFeedBackSuccess shows an alert whose button closes the
 * screen. The presenter is created and attached in onCreate, so submitting depends on onCreate
 * having finished.
 */
package com.quararo.v.view_impl.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quararo.R;
import com.quararo.presenter.FeedBackPresenter;
import com.quararo.v.view_interface.IFeedBackActivity;
import com.quararo.view.MyToast;
import com.quararo.view.TitleView;
import com.quararo.view.mydialog.DialogManager;

import util.StrUtils;

public class FeedBackActivity extends BaseActivity implements IFeedBackActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.feedback_content_input)
    EditText feedbackContentInput;
    @Bind(R.id.contactWay)
    EditText contactWay;
    private FeedBackPresenter feedBackPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the fields are bound before super.onCreate, so title and both
        // inputs are already non-null while the base class's onCreate runs.
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        feedBackPresenter = new FeedBackPresenter();
        feedBackPresenter.attachView(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initTitle() {
        title.setBTitle("联系我们");
        title.clickLeftGoBack(getWContext());
    }

    @Override
    public void goFeedBack(String content, String contactWay) {
        // The progress stays up until finishRefresh calls hideProgress.
        showProgress(R.string.processing);
        feedBackPresenter.goFeedBack(this, content, contactWay);
    }

    @Override
    public void onFeedBackSuccess() {
        // The listener finishes the activity only when the alert's button is clicked, so the
        // screen stays open until the user acknowledges the alert.
        DialogManager.showAlertDialog(this, "感谢您的反馈", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int i) {
                finish();
            }
        });
    }

    @Override
    public void finishRefresh() {
        hideProgress();
    }

    @Override
    public void showMessage(String message) {
        // Only the exact empty string is skipped. Any other text, whitespace included, is toasted.
        if (!"".equals(message)) {
            MyToast.toast(message);
        }
    }

    @OnClick({R.id.button, R.id.contact_us})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button:
                // When StrUtils.isEmpty reports the content empty, nothing is sent. The contact
                // field is never checked and may go out empty.
                if (StrUtils.isEmpty(feedbackContentInput.getText().toString())) {
                    DialogManager.showAlertDialog(this, "请输入反馈内容");
                } else {
                    goFeedBack(feedbackContentInput.getText().toString(), contactWay.getText().toString());
                }
                break;
            case R.id.contact_us:
                // ACTION_DIAL only opens the dialer with the contact_tel number filled in. The
                // user still places the call, so no call permission is needed.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getResources().getString(R.string.contact_tel)));
                startActivity(dialIntent);
                break;
        }
    }
}
