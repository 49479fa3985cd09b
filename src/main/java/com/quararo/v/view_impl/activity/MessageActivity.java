/*
 * Drives a paged message list through MessagePresenter. The refresh layout's callbacks set the
 * page number and the refresh flag, and getDataList asks the presenter for that page.
 * getDataListSuccess then either replaces or appends the rows, depending on that flag. canLoadMore
 * comes from the total page count, and pull-up loading is switched on or off from it both after
 * each page and whenever the layout finishes. Marking all as read shows a progress dialog and, on
 * success, starts a refresh again.
 */
package com.quararo.v.view_impl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.quararo.R;
import com.quararo.m.adapter.MessageAdapter;
import com.quararo.m.respEntity.MessageEntity;
import com.quararo.presenter.MessagePresenter;
import com.quararo.v.view_interface.IMessageActivity;
import com.quararo.view.MyToast;
import com.quararo.view.TitleView;
import com.quararo.view.cjj.MaterialRefreshLayout;
import com.quararo.view.cjj.MaterialRefreshListener;

import java.util.List;

import util.StrUtils;

/**
 * 我的消息: the user's messages page by page, with "全部已读" in the title bar.
 */
public class MessageActivity extends BaseActivity implements IMessageActivity {

    private TitleView title;
    private ListView listview;
    private ImageView emptyImageView;
    private MaterialRefreshLayout refreshRoot;

    private MessagePresenter presenter;
    private MessageAdapter adapter;

    /**
     * True for a pull-down reload and false for a load-more; it picks whether a page replaces or
     * extends the rows, and which indicator finishRefresh stops.
     */
    private boolean refresh;
    /**
     * The page asked for last: each refresh sets it to 1, and each load-more raises it by one
     * before the request.
     */
    private int pageNum;
    /**
     * Whether pages remain after pageNum, e.g. page 2 of 3 gives true and page 3 of 3 gives false;
     * it is false until the first page arrives.
     */
    private boolean canLoadMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.common_listview_with_title);
        title = (TitleView) findViewById(R.id.title);
        listview = (ListView) findViewById(R.id.listview);
        emptyImageView = (ImageView) findViewById(R.id.empty_image_view);
        refreshRoot = (MaterialRefreshLayout) findViewById(R.id.refresh_root);
        // Attached before super.onCreate, whose initView starts the first load.
        presenter = new MessagePresenter();
        presenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        adapter = new MessageAdapter(this);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The message's own screen; id is the message's id.
                getOperation().addParameter(MessageDetailActivity.PARAMETER_ID, id);
                getOperation().forward(MessageDetailActivity.class);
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
                refresh = false;
                pageNum++;
                getDataList();
            }

            @Override
            public void onfinish() {
                super.onfinish();
                // Re-applies canLoadMore whenever the layout finishes, so load-more stays off on
                // the last page.
                refreshRoot.setLoadMore(canLoadMore);
            }
        });
        // Starts the first load through onRefresh, which sets page 1.
        refreshRoot.autoRefresh();
    }

    @Override
    public void initTitle() {
        title.setBTitle("我的消息");
        title.clickLeftGoBack(getWContext());
        title.setRightButton("全部已读", new TitleView.OnRightButtonClickListener() {
            @Override
            public void onClick(View button) {
                markRead();
            }
        });
    }

    @Override
    public void getDataList() {
        // The page number goes to the presenter as a string.
        presenter.getDataList(pageNum + "");
    }

    @Override
    public void getDataListSuccess(int totalPage, List<MessageEntity> list) {
        // An empty page keeps the rows shown, as in MessageFragment.
        canLoadMore = pageNum < totalPage;
        if (list != null && list.size() > 0) {
            if (refresh) {
                adapter.setItems(list);
            } else {
                adapter.addItems(list);
            }
            adapter.notifyDataSetChanged();
            // The empty-list image is hidden once a page with rows arrives.
            emptyImageView.setVisibility(View.GONE);
        }
        refreshRoot.setLoadMore(canLoadMore);
    }

    @Override
    public void markRead() {
        // The progress dialog is hidden again in finishRefresh.
        showProgress(R.string.processing);
        presenter.markRead();
    }

    @Override
    public void markReadSuccess() {
        showMessage("已全部标记为已读");
        // Reloads from the first page so the list shows the server's state.
        refreshRoot.autoRefresh();
    }

    @Override
    public void finishRefresh() {
        hideProgress();
        // The refresh flag left by the last list load decides which indicator stops.
        if (refresh) {
            refreshRoot.finishRefresh();
        } else {
            refreshRoot.finishRefreshLoadMore();
        }
    }

    @Override
    public void showMessage(String message) {
        // Null or empty messages show no toast.
        if (StrUtils.notEmpty(message)) {
            MyToast.toast(message);
        }
    }
}
