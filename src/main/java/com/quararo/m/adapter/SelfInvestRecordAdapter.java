/*
 * Shows investment records. InterestingListEntity items live in an in-memory list that addItems,
 * setItems and clearItems change. getView fills each row with the borrow name, formatted amounts,
 * the tender time and a status image. Each inflated row gets one ButterKnife-bound ViewHolder
 * stored in its tag, so scrolling reuses both the view and its bound fields.
 */
package com.quararo.m.adapter;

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
import com.quararo.m.respEntity.SelfInvestRecordList;

import java.util.ArrayList;
import java.util.List;

import util.StrUtils;

public class SelfInvestRecordAdapter extends BaseAdapter {

    private List<SelfInvestRecordList.InterestingListEntity> invests = new ArrayList<>();

    private Context mContext;

    public SelfInvestRecordAdapter(Context context) {
        mContext = context;
    }

    public void addItems(List<SelfInvestRecordList.InterestingListEntity> items) {
        invests.addAll(items);
    }

    public void setItems(List<SelfInvestRecordList.InterestingListEntity> items) {
        invests.clear();
        invests.addAll(items);
    }

    public void clearItems() {
        invests.clear();
    }

    @Override
    public int getCount() {
        return invests.size();
    }

    @Override
    public Object getItem(int position) {
        return invests.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertview, ViewGroup parent) {

        ViewHolder holder;
        if (convertview == null) {
            // Inflated against the parent without attaching it, so the row keeps its layout params
            // and the list adds it itself.
            convertview = LayoutInflater.from(mContext).inflate(R.layout.self_investrecord_list_item, parent,false);
            holder = new ViewHolder(convertview);
            convertview.setTag(holder);
        } else {
            holder = (ViewHolder) convertview.getTag();
        }

        // Read through getItem, which returns Object, hence the cast back to the entity type; a
        // position outside the list throws.
        SelfInvestRecordList.InterestingListEntity investEntity = (SelfInvestRecordList.InterestingListEntity) getItem(position);
        holder.name.setText(investEntity.getBorrowName());
        // Amount and profit are both formatted with two decimal places.
        holder.investAmount.setText(StrUtils.formatAmount(investEntity.getMoney(),2));
        holder.profit.setText(StrUtils.formatAmount(investEntity.getInterest(),2));
        holder.time.setText(investEntity.getTenderAddtime());
        // The total combines interest and account in a single formatAmount call rather than
        // formatting each part separately.
        holder.totalMoney.setText(StrUtils.formatAmount(investEntity.getInterest()+investEntity.getAccount(),2));
        //该笔借款的状态
        if (investEntity.getStatus() == 5) {
            // Status chooses the image. 5 gives one drawable, 6 or 11 another, 1 its own, and 2 or
            // 3 their own. Every other value, unknown ones included, falls back to
            // c_invest_status.
            holder.img.setImageResource(R.drawable.self_invest_jixi);
        } else if (investEntity.getStatus() == 6||investEntity.getStatus()==11) {
            holder.img.setImageResource(R.drawable.self_invest_return);
        } else if (investEntity.getStatus() == 1) {
            holder.img.setImageResource(R.drawable.self_invest_muji);
        } else if (investEntity.getStatus() == 2||investEntity.getStatus() == 3) {
            holder.img.setImageResource(R.drawable.self_invest_shenhe);
        } else {
            holder.img.setImageResource(R.drawable.c_invest_status);
        }
        return convertview;
    }

    /**
     * Fields are package-private rather than private because ButterKnife's binder assigns them
     * from another class in the same package.
     */
    static class ViewHolder {
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.invest_amount)
        TextView investAmount;
        @Bind(R.id.profit)
        TextView profit;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.total_money)
        TextView totalMoney;
        @Bind(R.id.img)
        ImageView img;

        ViewHolder(View view) {
            // Binding in the constructor ensures all six views are set before getView writes to
            // them.
            ButterKnife.bind(this, view);
        }
    }
}
