/*
 * Feeds a list widget with one row per MyBonus, showing its amount, time and three condition
 * lines, plus a detail link that opens MyBonusDetailActivity for that bonus. Items live in an
 * internal list changed through addItems, setItems and clearItems; these do not notify the widget,
 * so callers must call notifyDataSetChanged. Rows are reused through a ViewHolder kept in the row
 * tag, and every bind rewrites the texts and the click listener so nothing carries over from a
 * recycled row.
 */
package com.quararo.m.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.m.respEntity.MyBonus;
import com.quararo.v.view_impl.activity.MyBonusDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择红包适配器
 */
public class BonusChooseAdapter extends BaseAdapter {
    private Context mContext;
    private List<MyBonus> myHongBaoList = new ArrayList<>();
    private String productType;
    /**
     * Keyed by an Integer; getChosenMap hands out this map itself, not a copy, so changes made by
     * callers are visible to every holder of it.
     */
    private Map<Integer, MyBonus> chosenMap = new HashMap<Integer, MyBonus>();

    public BonusChooseAdapter(Context context, String productType) {
        this.mContext = context;
        this.productType = productType;
    }

    public void addItems(List<MyBonus> items) {
        myHongBaoList.addAll(items);
    }

    /**
     * Clears then adds, so the list ends up holding exactly the given items in their order.
     */
    public void setItems(List<MyBonus> items) {
        myHongBaoList.clear();
        myHongBaoList.addAll(items);
    }

    public void clearItems() {
        myHongBaoList.clear();
    }

    @Override
    public int getCount() {
        return myHongBaoList.size();
    }

    @Override
    public Object getItem(int position) {
        return myHongBaoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public Map<Integer, MyBonus> getChosenMap() {
        return chosenMap;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflated with no parent, so the layout parameters declared on the item's root view
            // are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.bonus_choose_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final MyBonus myBonus = (MyBonus) getItem(position);
        // Concatenating with an empty string turns the amount into text, so setText receives a
        // string rather than a number.
        viewHolder.num.setText("" + myBonus.getAmount());
        viewHolder.time.setText(myBonus.getTime());
        // The lines read, for validTime 30, timeLimit 90 and userMoney 1000, "· 红包有效期30天", "·
        // 投资期限90天以上" and "· 满1000元".
        viewHolder.remark1.setText("· 红包有效期" + myBonus.getValidTime() + "天");
        viewHolder.remark2.setText("· 投资期限" + myBonus.getTimeLimit() + "天以上");
        viewHolder.remark3.setText("· 满" + myBonus.getUserMoney() + "元");
        // 查看详情
        viewHolder.detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyBonusDetailActivity.class);
                // putExtra only accepts such an object when MyBonus is Serializable or Parcelable,
                // so the detail screen receives the whole bonus under the key "bonus".
                intent.putExtra("bonus", myBonus);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.type)
        TextView type;
        @Bind(R.id.num)
        TextView num;
        @Bind(R.id.remark1)
        TextView remark1;
        @Bind(R.id.remark2)
        TextView remark2;
        @Bind(R.id.remark3)
        TextView remark3;
        @Bind(R.id.bottom_view)
        View bottomView;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.detail)
        TextView detail;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
