/*
 * Backs a list view with its own copy of the invite records: setItems replaces the rows and
 * getView binds phone, time, reward and remark into reused rows whose ViewHolder rides in the
 * view's tag. The list shows the change only after the caller's notifyDataSetChanged.
 */
package com.quararo.m.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quararo.R;
import com.quararo.m.respEntity.InviteRecordEntity;

import java.util.ArrayList;
import java.util.List;

import util.StrUtils;

/**
 * 邀请记录适配器: one row per invited user, with the reward it brought.
 */
public class InviteRecordAdapter extends BaseAdapter {
    private Context mContext;
    private List<InviteRecordEntity.ListEntity> dataList = new ArrayList<>();

    public InviteRecordAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the rows; the caller then calls notifyDataSetChanged.
     */
    public void setItems(List<InviteRecordEntity.ListEntity> items) {
        // Clearing first makes setItems a replace rather than an append.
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
        // Ids are positions only; nothing here gives a record a stable id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflating with the parent but attachToRoot false applies the row layout's params without
        // adding the row to the list itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.invite_record_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        InviteRecordEntity.ListEntity entity = dataList.get(position);
        // Phone, time and remark are shown as the entity holds them, with no masking or formatting
        // here.
        holder.phone.setText(entity.getInvitePhone());
        holder.time.setText(entity.getTime());
        // The reward alone passes through StrUtils.formatAmount with second argument 2 and gets
        // the unit 元 appended, with no sign.
        holder.money.setText(StrUtils.formatAmount(entity.getMoney(), 2) + "元");
        holder.remark.setText(entity.getRemark());
        return convertView;
    }

    private static class ViewHolder {
        private final TextView phone;
        private final TextView time;
        private final TextView money;
        private final TextView remark;

        ViewHolder(View root) {
            phone = (TextView) root.findViewById(R.id.invite_record_phone);
            time = (TextView) root.findViewById(R.id.invite_record_time);
            money = (TextView) root.findViewById(R.id.invite_record_money);
            remark = (TextView) root.findViewById(R.id.invite_record_remark);
        }
    }
}
