/*
 * Shows the user's own investment records as a paged list, with the total amount invested and the
 * total profit above it, and opens a detail screen for a tapped row. initView attaches the adapter
 * and the listeners, then asks the refresh layout to refresh automatically. The pull-to-refresh
 * and load-more callbacks set refresh and pageNum before getData sends the page to
 * SelfRecordPresenter. The presenter answers through getDataSuccess, finishRefresh and
 * showMessage, and these read the same fields back. Those fields must therefore stay unchanged
 * between a request and its reply.
 */
package com.quararo.v.view_impl.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.m.adapter.SelfInvestRecordAdapter;
import com.quararo.m.respEntity.SelfInvestRecordList;
import com.quararo.presenter.SelfRecordPresenter;
import com.quararo.v.view_interface.ISelfInvestRecordActivity;
import com.quararo.view.MyToast;
import com.quararo.view.TitleView;
import com.quararo.view.cjj.MaterialRefreshLayout;
import com.quararo.view.cjj.MaterialRefreshListener;

import util.StrUtils;

/**
 * 自己的投资记录列表
 *
 * @see {@link ISelfInvestRecordActivity}
 */
public class SelfInvestRecordActivity extends BaseActivity implements ISelfInvestRecordActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.invest_amount)
    TextView investAmount;
    @Bind(R.id.profit_text)
    TextView profitText;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.empty_image_view)
    ImageView emptyImageView;
    @Bind(R.id.refresh_root)
    MaterialRefreshLayout refreshRoot;

    private SelfInvestRecordAdapter adapter;

    /**
     * True while the current request is a pull-to-refresh, so its page replaces the rows. False
     * for load-more, so its page is appended.
     */
    private boolean refresh;
    /**
     * The page last requested. It is 0 until the first refresh sets it to 1.
     */
    private int pageNum;
    /**
     * Computed from each successful reply and applied to the layout again when the refresh
     * animation finishes.
     */
    private boolean canLoadMore;


    private SelfRecordPresenter selfRecordPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_selfinvestrecord_list);
        ButterKnife.bind(this);
        selfRecordPresenter = new SelfRecordPresenter();
        selfRecordPresenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        adapter = new SelfInvestRecordAdapter(this);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The keys match the detail screen's PARAMETER_ constants. That screen reads both
                // ids with getLongExtra, which defaults to 0, and reads the entity with
                // getSerializableExtra.
                SelfInvestRecordList.InterestingListEntity entity = (SelfInvestRecordList.InterestingListEntity) adapter.getItem(position);
                getOperation().addParameter("borrowId",entity.getBorrowId());
                getOperation().addParameter("tenderId",entity.getTenderId());
                getOperation().addParameter("entity",entity);
                getOperation().forward(SelfInvestRecordsDetailActivity.class);
            }
        });

        refreshRoot.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull always restarts from page 1.
                refresh = true;
                pageNum = 1;
                getData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                refresh = false;
                // Advances before the request. showMessage moves it back if the request reports a
                // failure.
                pageNum++;
                getData();
            }

            @Override
            public void onfinish() {
                super.onfinish();
                // refreshRoot can be null here once the binder's unbind has cleared it.
                if (refreshRoot != null) {
                    refreshRoot.setLoadMore(canLoadMore);
                }
            }

        });
        refreshRoot.autoRefresh();
    }

    @Override
    public void initTitle() {
        title.setBTitle(R.string.selfir_title);
        title.clickLeftGoBack(getWContext());
    }

    @Override
    public void getDataSuccess(int totalPage, SelfInvestRecordList result) {
        // With totalPage 3, page 2 gives true and page 3 gives false, which turns load-more off.
        canLoadMore = pageNum < totalPage;
            refreshRoot.setLoadMore(canLoadMore);
        // The totals are rewritten from every page's reply, not only from the first page's reply.
        investAmount.setText(StrUtils.formatAmount(Double.valueOf(result.getSum_account()), 2));
        profitText.setText(StrUtils.formatAmount(Double.valueOf(result.getSum_interest()), 2));
        // A null or empty page leaves the adapter untouched. An empty result on refresh therefore
        // keeps the previous rows on screen.
        if (result.getInteresting_list()!=null && result.getInteresting_list().size()>0){
            if (refresh) {
                adapter.setItems(result.getInteresting_list());
            }else {
                adapter.addItems(result.getInteresting_list());
            }
            adapter.notifyDataSetChanged();
        }
        // The empty image depends on the adapter's total row count after the update, not on this
        // page alone.
        if (adapter.getCount() == 0) {
            emptyImageView.setVisibility(View.VISIBLE);
        } else {
            emptyImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishRefresh() {
        if (refreshRoot != null) {
            // Ends the animation that belongs to the current request: the pull header for a
            // refresh, the footer for load-more.
            if (refresh) {
                refreshRoot.finishRefresh();
            } else {
                refreshRoot.finishRefreshLoadMore();
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // Only a failed request reports here: a failed load-more's page is fetched again next time.
        if (!refresh) {
            // For example, if loading page 3 fails, pageNum drops back to 2, and the next
            // load-more asks for page 3 again.
            pageNum--;
        }
        // A null or empty message shows no toast.
        if (StrUtils.notEmpty(message)) {
            MyToast.toast(message);
        }
    }

    private void getData() {
        // The page number is sent as a decimal string, for example "2".
        selfRecordPresenter.getData(this, "" + pageNum);
    }
}
