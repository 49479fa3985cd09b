/*
 * Feeds a list view with investment records, showing each one as a row with a masked phone number,
 * a formatted amount and a time. Callers fill the shared record list with setItems, addItems or
 * clearItems. None of these methods tells the list to redraw, so the caller must notify the list
 * afterwards. getView then inflates a row or reuses a recycled one and writes the record at that
 * position into its holder's views.
 */
package com.quararo.m.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.m.respEntity.InvestRecordList;

import java.util.ArrayList;
import java.util.List;

import util.StrUtils;

public class InvestRecordAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater=null;
    private List<InvestRecordList> invest_records;

    public InvestRecordAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
        invest_records = new ArrayList<>();
    }

    public void clearItems(){
        invest_records.clear();
    }

    /**
     * Appends after the current records in the given order; duplicates are kept, so calling this
     * twice with one page shows that page twice.
     */
    public void addItems(List<InvestRecordList> items){
        invest_records.addAll(items);
    }

    public void setItems(List<InvestRecordList> items){
        invest_records.clear();
        invest_records.addAll(items);
    }

    @Override
    public int getCount() {
        return invest_records.size();
    }

    @Override
    public Object getItem(int position) {
        return invest_records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it changes whenever records are inserted or removed
        // ahead of a row.
        return position;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row keeps its holder as its tag, so a recycled convertView skips the inflate and
        // the view lookups and just receives new text.
        if(convertView==null){
            convertView = layoutInflater.inflate(R.layout.invest_record_list_item,parent,false);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        InvestRecordList record=invest_records.get(position);
        holder.investRecordPhone.setText(StrUtils.hidePhoneNumber(record.getMobile()));
        holder.investRecordAmount.setText(StrUtils.formatAmount(Double.valueOf(record.getMoney()),2));
        holder.investRecordTime.setText(record.getTime());
        return convertView;
    }

    /**
     * Holds one row's three text views, looked up once when the row is inflated and reused on
     * every later bind of that row.
     */
    static class ViewHolder {
        @Bind(R.id.invest_record_phone)
        TextView investRecordPhone;
        @Bind(R.id.invest_record_amount)
        TextView investRecordAmount;
        @Bind(R.id.invest_record_time)
        TextView investRecordTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
