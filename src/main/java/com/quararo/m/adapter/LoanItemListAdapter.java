/*
 * Feeds a list view with loans, one row per loan. Callers replace, extend or clear the shared item
 * list, then notify the list themselves. getView then reuses or inflates a row and hands its
 * holder to setData. setData starts a progress animation and writes the loan's name, rate,
 * percent, repayment type, minimum amount and term. It then picks the colours and progress
 * drawable from the status and a badge from the type. Last, it sets the term unit from isDay and
 * shows or hides the activity block. The context supplies colours and drawables and also switches
 * the badge logic off when it is an InvestListDoneActivity.
 */
package com.quararo.m.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.m.respEntity.LoanList;
import com.quararo.v.view_impl.activity.InvestListDoneActivity;

import java.util.ArrayList;
import java.util.List;

public class LoanItemListAdapter extends BaseAdapter {
    private List<LoanList> items = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Kept for the colour and drawable lookups in setData and for the instanceof check that picks
     * the badge branch.
     */
    private Context context;

    public void addItems(List<LoanList> items) {
        this.items.addAll(items);
    }

    public void setItems(List<LoanList> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public void clearItems() {
        items.clear();

    }

    public LoanItemListAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the loan's borrowId rather than the position, so a row's id follows its loan when
        // the list is reordered or extended.
        return ((LoanList) getItem(position)).getBorrowId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated without a parent, so the row root's layout_ attributes are not applied by
            // this inflate call.
            convertView = mInflater.inflate(R.layout.invest_loan_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        setData(position, viewHolder);
        return convertView;
    }

    /**
     * The animator of the most recently bound row; each row also keeps its own in its holder, so
     * that binding the row again cancels it.
     */
    private ValueAnimator animator;

    private void setData(final int position, final ViewHolder viewHolder) {
        LoanList loanList = (LoanList) getItem(position);

        // Each bind animates the bar from 0 to the loan's percent over 1000 ms; a recycled row's
        // earlier animation is cancelled first, so it can't set the old loan's percent.
        if (viewHolder.animator != null) {
            viewHolder.animator.cancel();
        }
        // Builds a per-row animation of the bar. For a loan at 75 percent, the listener below sets
        // the bar through values from 0 up to 75 during the 1000 ms.
        animator = ValueAnimator.ofInt(0, loanList.getPercent());
        viewHolder.animator = animator;
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                viewHolder.progress.setProgress((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
        // Sets the bar to the animator's current value straight away rather than waiting for the
        // first frame, so a recycled row does not keep showing the previous loan's bar.
        viewHolder.progress.setProgress((Integer) animator.getAnimatedValue());

        viewHolder.loanItemListTitle.setText(loanList.getBorrowName());
        viewHolder.rate.setText(loanList.getApr() + "");
        viewHolder.progressTxt.setText(loanList.getPercent() + "%");
        viewHolder.repaymentStyle.setText(loanList.getRepaymentType());
        viewHolder.least.setText(loanList.getLowestAccount() + "");
        viewHolder.time.setText(loanList.getValidTime() + "");
        // Status 1 gets orange text and the orange bar; any other status gets grey text and the
        // grey bar and hides the badge. The type chain below can show the badge again: status 2
        // with type 3 ends up grey with the new-loan badge visible.
        if (loanList.getStatus() == 1) {
            viewHolder.rate.setTextColor(ContextCompat.getColor(context, R.color.textcolor_orange));
            viewHolder.progressTxt.setTextColor(ContextCompat.getColor(context, R.color.textcolor_orange));
            viewHolder.progress.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.loan_progress));
            viewHolder.ratePercent.setTextColor(ContextCompat.getColor(context, R.color.textcolor_orange));
        } else {
            viewHolder.borrowTypeImg.setVisibility(View.INVISIBLE);
            viewHolder.rate.setTextColor(ContextCompat.getColor(context, R.color.tcolor_b2));
            viewHolder.progressTxt.setTextColor(ContextCompat.getColor(context, R.color.tcolor_b2));
            viewHolder.progress.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.loan_progress_gray));
            viewHolder.ratePercent.setTextColor(ContextCompat.getColor(context, R.color.tcolor_b2));
        }

        // In an InvestListDoneActivity, the bar is set straight to the percent and the badge chain
        // is skipped. The animator started above still runs and finishes at that same percent.
        if (context instanceof InvestListDoneActivity) {
            viewHolder.progress.setProgress(loanList.getPercent());
        } else if (loanList.getType() == 3) {
            viewHolder.borrowTypeImg.setVisibility(View.VISIBLE);
            viewHolder.borrowTypeImg.setImageResource(R.drawable.loan_itemdetail_new);
        } else if (loanList.getType() == 2) {
            viewHolder.borrowTypeImg.setVisibility(View.VISIBLE);
            viewHolder.borrowTypeImg.setImageResource(R.drawable.loan_itemdetail_tag_hot);
        } else {
            viewHolder.borrowTypeImg.setVisibility(View.INVISIBLE);
        }

        if (loanList.getIsDay() == 1) { //是否以天为单位
            // The term digits come from getValidTime, so a validTime of 30 reads as 30 天 here and
            // as 30 个月 otherwise.
            viewHolder.timeText.setText("天");
        } else {
            viewHolder.timeText.setText("个月");
        }

        if (loanList.getIsActivity() == 1) { //活动标的
            viewHolder.activityItemTag.setVisibility(View.VISIBLE);
            viewHolder.activityLay.setVisibility(View.VISIBLE);
            viewHolder.activityName.setText(loanList.getActivityName());
        } else {
            // The tag is removed from layout with GONE, but the activity block is only made
            // INVISIBLE, so it keeps its space and non-activity rows stay the same height.
            viewHolder.activityItemTag.setVisibility(View.GONE);
            viewHolder.activityLay.setVisibility(View.INVISIBLE);
        }

    }


    /**
     * Holds one row's views, bound once at inflation, plus the animator currently driving that
     * row's bar.
     */
    static class ViewHolder {
        @Bind(R.id.loan_item_list_title)
        TextView loanItemListTitle;
        @Bind(R.id.borrow_type_img)
        ImageView borrowTypeImg;
        @Bind(R.id.rate)
        TextView rate;
        @Bind(R.id.rate2)
        TextView rate2;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.time_text)
        TextView timeText;
        @Bind(R.id.least)
        TextView least;
        @Bind(R.id.least_text)
        TextView leastText;
        @Bind(R.id.repaymentStyle)
        TextView repaymentStyle;
        @Bind(R.id.progress)
        ProgressBar progress;
        @Bind(R.id.progress_txt)
        TextView progressTxt;
        @Bind(R.id.rate_percent)
        TextView ratePercent;
        @Bind(R.id.activity_lay)
        LinearLayout activityLay;
        @Bind(R.id.activity_name)
        TextView activityName;
        @Bind(R.id.activity_item_tag)
        TextView activityItemTag;
        /**
         * Not bound to a view; setData cancels it before starting a new one, so two animations
         * never write to the same bar.
         */
        ValueAnimator animator;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }
}
