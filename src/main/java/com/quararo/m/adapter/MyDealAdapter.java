/*
 * Backs one tab of the deal record list: productType is fixed at construction, setItems and
 * addItems replace or extend the rows, and getView picks each row's sign from the tab or, on the
 * all tab, from the deal itself. Row views are reused through a ViewHolder kept in their tag, and
 * the caller must call notifyDataSetChanged after each data change.
 */
package com.quararo.m.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quararo.R;
import com.quararo.m.respEntity.MyDeal;

import java.util.ArrayList;
import java.util.List;

import util.StrUtils;

/**
 * 交易记录适配器. productType is the tab's filter, "all", "income" or "cost": an income shows its
 * amount with "+", a cost with "-"; on the "all" tab each deal's own type decides.
 */
public class MyDealAdapter extends BaseAdapter {
    private Context mContext;
    private String productType;
    private List<MyDeal> dataList = new ArrayList<>();

    public MyDealAdapter(Context context, String productType) {
        this.mContext = context;
        this.productType = productType;
    }

    /**
     * Appends a further page; the caller then calls notifyDataSetChanged.
     */
    public void addItems(List<MyDeal> items) {
        dataList.addAll(items);
    }

    /**
     * Replaces the rows; the caller then calls notifyDataSetChanged.
     */
    public void setItems(List<MyDeal> items) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.my_deal_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyDeal deal = dataList.get(position);
        // On the "all" tab the deal's own type decides; on any other tab the tab's type applies to
        // every row, whatever the deal says.
        String type = "all".equals(productType) ? deal.getType() : productType;
        holder.name.setText(deal.getName());
        holder.time.setText(deal.getTime());
        // Only "cost" gives a minus; any other type, including null or an unknown string, shows a
        // plus. E.g. on the "all" tab a deal of type "cost" with money 12.5 shows "-" followed by
        // formatAmount's text for 12.5.
        holder.money.setText(("cost".equals(type) ? "-" : "+") + StrUtils.formatAmount(deal.getMoney(), 2));
        return convertView;
    }

    private static class ViewHolder {
        private final TextView name;
        private final TextView time;
        private final TextView money;

        ViewHolder(View root) {
            name = (TextView) root.findViewById(R.id.my_deal_name);
            time = (TextView) root.findViewById(R.id.my_deal_time);
            money = (TextView) root.findViewById(R.id.my_deal_money);
        }
    }
}
