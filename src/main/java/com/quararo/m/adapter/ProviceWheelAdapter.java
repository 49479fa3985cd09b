/*
 * Supplies city names to a wheel widget from a list of ProvinceItemList.ListEntity. getItemsCount
 * gives the list size, and getItemText returns the entry's city. The list reference is stored as
 * passed in, so later changes to it show up in the wheel.
 */
package com.quararo.m.adapter;

import android.content.Context;

import com.quararo.m.respEntity.ProvinceItemList;
import com.quararo.view.kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

import java.util.List;

public class ProviceWheelAdapter<T> extends AbstractWheelTextAdapter{

	private List<ProvinceItemList.ListEntity> items;
	
	public ProviceWheelAdapter(Context context,List<ProvinceItemList.ListEntity> items){
		super(context);
		this.items = items;
	}
	
	@Override
	public CharSequence getItemText(int index) {
		// An index outside 0 to size minus 1, or an entry with a null city, yields an empty string
		// instead of throwing.
		if (index >= 0 && index < items.size()) {
			ProvinceItemList.ListEntity item = items.get(index);
			return item.getCity() !=null?item.getCity():"";
		}
		return "";
	}

	@Override
	public int getItemsCount() {
		return items.size();
	}

}
