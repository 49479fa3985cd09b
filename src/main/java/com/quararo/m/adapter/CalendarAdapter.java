/*
 * Backs the list under the repayment calendar with its own copy of one day's collections: setItems
 * replaces them, getView fills reused rows through a ViewHolder kept in the row's tag, and
 * getItemId reports each collection's own id. The caller must call notifyDataSetChanged after
 * setItems.
 */
package com.quararo.m.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quararo.R;
import com.quararo.m.respEntity.CalendarEntity;

import java.util.ArrayList;
import java.util.List;

import util.StrUtils;

/**
 * 回款日历适配器: the collections of the picked day. The item id is the collection's id, which the
 * calendar passes on to the collection detail.
 */
public class CalendarAdapter extends BaseAdapter {
    private Context mContext;
    private List<CalendarEntity> dataList = new ArrayList<>();

    public CalendarAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the rows; the caller then calls notifyDataSetChanged.
     */
    public void setItems(List<CalendarEntity> items) {
        // Clearing first makes this a full replace, so rows of the previously picked day do not
        // linger.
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
        // Unlike a position id, this id stays with the collection, so a click listener gets it
        // straight from the list's item id argument.
        return dataList.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.calendar_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CalendarEntity entity = dataList.get(position);
        holder.name.setText(entity.getName());
        // Both amounts go through StrUtils.formatAmount with 2 as its second argument and then get
        // the unit 元; account is the whole sum collected, capital only its principal part.
        holder.account.setText("回款金额：" + StrUtils.formatAmount(entity.getAccount(), 2) + "元");
        holder.capital.setText("本金：" + StrUtils.formatAmount(entity.getCapital(), 2) + "元");
        return convertView;
    }

    private static class ViewHolder {
        private final TextView name;
        private final TextView account;
        private final TextView capital;

        ViewHolder(View root) {
            name = (TextView) root.findViewById(R.id.calendar_item_name);
            account = (TextView) root.findViewById(R.id.calendar_item_account);
            capital = (TextView) root.findViewById(R.id.calendar_item_capital);
        }
    }
}
