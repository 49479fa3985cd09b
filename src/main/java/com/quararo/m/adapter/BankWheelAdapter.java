/*
 * Supplies bank names to a wheel picker from the list given at construction, which it keeps by
 * reference, so later changes to that list show in the wheel. getItemText returns an empty string
 * for an index outside the list or an entity without a name.
 */
package com.quararo.m.adapter;

import android.content.Context;

import com.quararo.m.respEntity.BankList;
import com.quararo.view.kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

import java.util.List;

/**
 * Wheel adapter showing bank names
 */
public class BankWheelAdapter<T> extends AbstractWheelTextAdapter {
	
	// items
	private List<BankList.ListEntity> items;
	
	/**
	 * Constructor
	 * @param context the current context
	 * @param items the banks
	 */
	public BankWheelAdapter(Context context, List<BankList.ListEntity> items) {
		super(context);
		this.items = items;
	}

	@Override
	public CharSequence getItemText(int index) {
		// Indexes outside 0 to size minus one yield "" rather than throwing.
		if (index >= 0 && index < items.size()) {
			BankList.ListEntity item = items.get(index);
			return item.getBankName() != null ? item.getBankName() : "";
		}
		return "";
	}

	@Override
	public int getItemsCount() {
		return items.size();
	}
}
