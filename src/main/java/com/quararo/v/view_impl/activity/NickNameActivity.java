/*
 * Edits the user's nickname. initData pre-fills the field from the value stored under "username".
 * initView makes the clear button empty the text and show only while there is text, and the
 * title's right button submits. submit rejects empty input, shows a progress indicator and asks
 * the presenter to save. saveNickNameSuccess then shows a toast and closes the screen, and
 * finishRefresh hides the progress.
 */
package com.quararo.v.view_impl.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.presenter.NickNamePresenter;
import com.quararo.v.view_interface.INickNameActivity;
import com.quararo.view.MyToast;
import com.quararo.view.TitleView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import util.SPUtils;
import util.StrUtils;

public class NickNameActivity extends BaseActivity implements INickNameActivity {
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.nickname_edit)
    EditText nicknameEdit;
    @Bind(R.id.clear_btn)
    ImageView clearBtn;
    private NickNamePresenter nickNamePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_nickname);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        nickNamePresenter = new NickNamePresenter();
        nickNamePresenter.attachView(this);
    }

    @Override
    public void initData() {
        String nickname = (String) SPUtils.get(this, "username", "");
        if (nickname != null) {
            try {
                // The stored name is URL-decoded as UTF-8 before display, so "a%20b" becomes "a
                // b". If decoding throws UnsupportedEncodingException, the field is not filled and
                // nickname keeps the raw value.
                nickname = URLDecoder.decode(nickname, "utf-8");
                nicknameEdit.setText(nickname);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The cursor is placed after the last character of the name, so typing continues at
            // the end.
            nicknameEdit.setSelection(nickname.length());
        }
    }

    @Override
    public void initView() {
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nicknameEdit.setText("");
            }
        });
        nicknameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the field is empty, the clear button is made INVISIBLE rather than GONE, so
                // it keeps its space in the layout.
                if (s.length() > 0) {
                    clearBtn.setVisibility(View.VISIBLE);
                } else {
                    clearBtn.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void initTitle() {
        title.setBTitle("我的昵称");
        title.clickLeftGoBack(getWContext());
        title.setRightButton("保存", new TitleView.OnRightButtonClickListener() {
            @Override
            public void onClick(View button) {
                submit(nicknameEdit.getText().toString());
            }
        });
    }

    @Override
    public void saveNickNameSuccess() {
        MyToast.toast("保存成功");
        finish();
    }

    private void submit(String nickName) {
        // Empty input only shows a toast; it never reaches the presenter or the progress
        // indicator.
        if (StrUtils.isEmpty(nickName)) {
            MyToast.toast("请输入昵称");
            return;
        }
        showProgress(R.string.processing);
        nickNamePresenter.saveNickName(nickName);
    }

    @Override
    public void finishRefresh() {
        // Here finishRefresh hides the progress shown by submit rather than ending a
        // pull-to-refresh.
        hideProgress();
    }

    @Override
    public void showMessage(String str) {
        if (StrUtils.notEmpty(str)) {
            MyToast.toast(str);
        }
    }
}
