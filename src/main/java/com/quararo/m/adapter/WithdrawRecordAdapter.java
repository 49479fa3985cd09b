/*
 * Shows withdrawal records in a list. ListEntity items live in an in-memory list that addItems,
 * setItems and clearItems change. getView binds the entry at each position into a recycled row
 * showing the withdrawn amount, creation time and status text. The adapter does not notify its
 * view when the list changes, so callers must do that after each update.
 */
package com.quararo.m.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quararo.R;
import com.quararo.m.respEntity.WithdrawRecordList.ListEntity;

import java.util.ArrayList;
import java.util.List;

import util.NumberUtils;
import util.StrUtils;
import util.TimeUtil;

/**
 * 提现记录适配器
 * 
 */
public class WithdrawRecordAdapter extends BaseAdapter {

	private Context context;
	private List<ListEntity> rw_records = new ArrayList<>();

	public WithdrawRecordAdapter(Context context) {
		this.context = context;
	}

	public void addItems(List<ListEntity> items) {
		rw_records.addAll(items);
	}

	public void setItems(List<ListEntity> items) {
		rw_records.clear();
		rw_records.addAll(items);
	}

	public void clearItems() {
		rw_records.clear();
	}

	@Override
	public int getCount() {
		return rw_records.size();
	}

	@Override
	public Object getItem(int position) {
		return rw_records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("ResourceAsColor")
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			// Inflated with the parent but not attached, letting the row root keep its layout
			// params while the list adds it.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.rw_record_list_item, parent,false);
			viewHolder = new ViewHolder();
			viewHolder.money = (TextView) convertView
					.findViewById(R.id.rw_record_amount);
			viewHolder.date = (TextView) convertView
					.findViewById(R.id.rw_record_time);
			viewHolder.remark = (TextView) convertView
					.findViewById(R.id.rw_record_remark);
			convertView.setTag(viewHolder); // 将Holder存储到convertView中
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The position indexes directly into the list, so a position outside its size throws.
		ListEntity entity = rw_records.get(position);

		// The withdrawn amount arrives as a string, is parsed to a double, then formatted with two
		// decimal places.
		viewHolder.money.setText(StrUtils.formatAmount(
				NumberUtils.parseDouble(entity.getMoneyWithdraw()), 2, true,
				true));
		viewHolder.date.setText(TimeUtil.getDateTime(entity.getCreatedAt()));
		// The status value is shown exactly as returned, with no mapping.
		viewHolder.remark.setText(entity.getStatus());
		return convertView;
	}

	private static class ViewHolder {
		private TextView money;
		private TextView date;
		private TextView remark;
	}

}
