/*
 * Backs the daily interest list with its own copy of the day's tender entries: setItems replaces
 * them, and getView shows each tender's borrow name, day and interest in rows reused through a
 * ViewHolder in the view's tag. The caller follows setItems with notifyDataSetChanged.
 */
package com.quararo.m.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quararo.R;
import com.quararo.m.respEntity.InterestList;

import java.util.ArrayList;
import java.util.List;

import util.StrUtils;

/**
 * 每日收益适配器: one row per tender with the interest it earned that day.
 */
public class MyInterestAdapter extends BaseAdapter {
    private Context mContext;
    private List<InterestList.TenderDailyListEntity> dataList = new ArrayList<>();

    public MyInterestAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the rows; the caller then calls notifyDataSetChanged.
     */
    public void setItems(List<InterestList.TenderDailyListEntity> items) {
        // Clearing first makes this a replace, so entries of an earlier load do not stay.
        dataList.clear();
        dataList.addAll(items);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions; an entry keeps no id of its own here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with attachToRoot false keeps the row layout's params without adding the
            // row to the list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.my_interest_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        InterestList.TenderDailyListEntity entity = dataList.get(position);
        holder.name.setText(entity.getBorrowName());
        holder.day.setText(entity.getToday());
        // The plus is fixed, not derived from the value, so an interest of zero also shows with
        // "+".
        holder.interest.setText("+" + StrUtils.formatAmount(entity.getInterest(), 2));
        return convertView;
    }

    private static class ViewHolder {
        private final TextView name;
        private final TextView day;
        private final TextView interest;

        ViewHolder(View root) {
            name = (TextView) root.findViewById(R.id.my_interest_name);
            day = (TextView) root.findViewById(R.id.my_interest_day);
            interest = (TextView) root.findViewById(R.id.my_interest_amount);
        }
    }
}
