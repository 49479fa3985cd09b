/*
 * Shows recharge records in a list. ListEntity items live in an in-memory list that addItems,
 * setItems and clearItems change. getView binds the entry at each position into a recycled row
 * showing the amount, creation time and status text. None of these methods notifies the view, so
 * callers must do that after each change to the list.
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
import com.quararo.m.respEntity.RechargeRecordList.ListEntity;

import java.util.ArrayList;
import java.util.List;

import util.NumberUtils;
import util.StrUtils;
import util.TimeUtil;

/**
 * 充值记录适配器
 * 
 */
public class RechargeRecordAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Backs getCount, getItem and getView, and a position indexes straight into it, so any
	 * position at or past its size throws.
	 */
	private List<ListEntity> rw_records = new ArrayList<>();

	public RechargeRecordAdapter(Context context) {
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
		// A new row is inflated and its three text views are looked up once; a recycled row reuses
		// the holder stored in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.rw_record_list_item, null);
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

		ListEntity entity = rw_records.get(position);

		// The recharge amount arrives as a string, is parsed to a double, then formatted with two
		// decimal places.
		viewHolder.money.setText(StrUtils.formatAmount(
				NumberUtils.parseDouble(entity.getMoneyRecharge()), 2, true,
				true));
		viewHolder.date.setText(TimeUtil.getDateTime(entity.getCreatedAt()));
		// The status value is displayed exactly as the entity returns it, with no mapping to other
		// text.
		viewHolder.remark.setText(entity.getStatus());
		return convertView;
	}

	private static class ViewHolder {
		private TextView money;
		private TextView date;
		private TextView remark;
	}

}
