/*
 * Feeds a list widget with one row per BankLimit, showing the bank's name, a line with its single
 * and daily limits, and a bundled icon found by bank name. Items live in an internal list changed
 * through clearItems, addItems and setItems; none of them notifies the widget, so callers must
 * call notifyDataSetChanged afterwards. getView reuses recycled rows via a ViewHolder kept as the
 * row tag, and each bind resets every view because a recycled row still shows the previous bank.
 */
package com.quararo.m.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.m.respEntity.BankIconEnum;
import com.quararo.m.respEntity.BankLimit;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡限额
 */
public class BankLimitListAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater = null;
    private List<BankLimit> bankItems;

    public BankLimitListAdapter(Context context)
    {

        layoutInflater = LayoutInflater.from(context);
        bankItems = new ArrayList<BankLimit>();
    }

    public void clearItems()
    {
        bankItems.clear();
    }

    /**
     * Appends after the existing items, keeping their order; the given list is copied by reference
     * into the internal one.
     */
    public void addItems(List<BankLimit> items)
    {
        bankItems.addAll(items);
    }

    public void setItems(List<BankLimit> items)
    {
        bankItems.clear();
        bankItems.addAll(items);
    }

    @Override
    public int getCount()
    {
        return bankItems.size();
    }

    @Override
    public Object getItem(int position)
    {
        return bankItems.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;

        if (convertView == null)
        {
            convertView = layoutInflater.inflate(R.layout.bank_limit_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        BankLimit item = bankItems.get(position);
        holder.bankName.setText(item.getBankName());

        // Both amounts are joined in units of 万; for single 5 and daily 20 the text is
        // "单笔最高5万，日累计20万".
        String limit = "单笔最高" + item.getSingleAmount() + "万，日累计"
                + item.getDailyAmont() + "万";
        holder.bankLimit.setText(limit);

        // When BankIconEnum has no entry for the name the icon is made INVISIBLE, which keeps its
        // space so the text stays aligned.
        if(BankIconEnum.getByBankName(item.getBankName())==null){
            holder.bankIcon.setVisibility(View.INVISIBLE);
        }else {
            // Visibility is set back explicitly because a recycled row may still be INVISIBLE from
            // a bank without an icon.
            holder.bankIcon.setVisibility(View.VISIBLE);
            holder.bankIcon.setImageResource(
                    BankIconEnum.getByBankName(item.getBankName()).getBankImg());
        }
        return convertView;
    }

    static class ViewHolder
    {
        @Bind(R.id.bank_icon)
        ImageView bankIcon;
        @Bind(R.id.bank_name)
        TextView bankName;
        @Bind(R.id.bank_limit)
        TextView bankLimit;

        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }
}
