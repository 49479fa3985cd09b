/*
 * Feeds the home screen list with one row per LoanList, showing the loan's name, rate, term with
 * its unit, funding progress and, for activity loans, an activity tag and name. setItems replaces
 * the internal list with the given items and does not notify the widget, so callers must call
 * notifyDataSetChanged. Rows are reused through a ViewHolder kept in the row tag, and every bind
 * sets each shown view so nothing remains from a recycled row. getItemId gives each row its loan's
 * borrow id instead of its position.
 */
package com.quararo.m.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.m.respEntity.LoanList;

import java.util.ArrayList;
import java.util.List;

public class HomeListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty, so getCount is 0 until setItems is called.
     */
    private List<LoanList> list = new ArrayList<LoanList>();

    public HomeListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The given list's items are copied into this list, so later changes to the caller's list do
     * not reach the adapter.
     */
    public void setItems(List<LoanList> list) {
        this.list.clear();
        this.list.addAll(list);
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Using the borrow id lets a row keep its id when items before it change position.
        return list.get(position).getBorrowId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflated with no parent, so layout parameters on the item's root view are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.home_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        LoanList loanList = (LoanList) getItem(position);
        viewHolder.homeItemTitle.setText(loanList.getBorrowName());
        viewHolder.homeItemDuration.setText(loanList.getValidTime()+"");
        // Progress is set against the bar's maximum; with a percent of 45 and a maximum of 100 the
        // bar is 45 percent full and the label reads "45%".
        viewHolder.homeItemProgress.setProgress(loanList.getPercent());
        viewHolder.homeItemProgressTxt.setText(loanList.getPercent() + "%");
        viewHolder.homeItemRate.setText(loanList.getApr() + "");
        // An isDay of 1 marks a term in days, and any other value means months; a validTime of 30
        // shows "30" with "天", or with "个月" otherwise.
        if (loanList.getIsDay()==1){
            viewHolder.homeItemDurationText.setText("天");
        } else {
            viewHolder.homeItemDurationText.setText("个月");
        }
        // 处理 活动
        if(loanList.getIsActivity()==1) {
            viewHolder.homeItemTag.setVisibility(View.VISIBLE);
            viewHolder.activityLine.setVisibility(View.VISIBLE);
            viewHolder.activityName.setVisibility(View.VISIBLE);
            viewHolder.activityName.setText(loanList.getActivityName());
        } else {
            viewHolder.homeItemTag.setVisibility(View.GONE);
            viewHolder.activityName.setVisibility(View.GONE);
            viewHolder.activityLine.setVisibility(View.GONE);
        }
        return convertView;
    }


    /**
     * Filled by ButterKnife through the generated binder, so each field must keep a matching id in
     * the home list item layout.
     */
    static class ViewHolder {
        @Bind(R.id.home_item_tag)
        TextView homeItemTag;
        @Bind(R.id.home_item_title)
        TextView homeItemTitle;
        @Bind(R.id.home_item_rate_txt)
        TextView homeItemRateTxt;
        @Bind(R.id.home_item_rate)
        TextView homeItemRate;
        @Bind(R.id.home_item_progress)
        ProgressBar homeItemProgress;
        @Bind(R.id.home_item_duration)
        TextView homeItemDuration;
        @Bind(R.id.home_item_progress_txt)
        TextView homeItemProgressTxt;
        @Bind(R.id.home_item_duration_text)
        TextView homeItemDurationText;
        @Bind(R.id.activity_line)
        View activityLine;
        @Bind(R.id.activity_name)
        TextView activityName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
