/*
 * Lists bonus entries as rows, each with an amount, validity date, limits, a status-dependent
 * background and stamp, and a use button. Data enters through setItems, addItems or clearItems,
 * and the caller has to refresh the list afterwards. getView reuses rows through the holder stored
 * in the view tag, fills texts from the MyBonus at that position, and then picks visuals by
 * status. A tap on the use button is passed to the listener registered with setOnUseClickListener,
 * if there is one.
 */
package com.quararo.m.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.m.respEntity.MyBonus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的红包适配器
 */
public class MyBonusAdapter extends BaseAdapter {

    /**
     * 上下文对象
     */
    private Context mContext;

    /**
     * The adapter keeps its own list. setItems clears it and copies in the given bonuses, while
     * addItems appends them.
     */
    private List<MyBonus> myHongBaoList = new ArrayList<MyBonus>();
    public void addItems(List<MyBonus> mybonus) {
        myHongBaoList.addAll(mybonus);
    }
    public void setItems(List<MyBonus> mybonus){
        myHongBaoList.clear();
        myHongBaoList.addAll(mybonus);
    }
    public void clearItems(){
        myHongBaoList.clear();
    }
    private String type;

    public MyBonusAdapter(Context context,String type) {
        this.mContext = context;
        this.type= type;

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
        // The row id is just the position, so it does not follow an entry when the list changes.
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder hold;
        if (convertView == null) {
            // Inflating with the parent and false gives the row the parent's layout params without
            // adding it to the parent, which the list does itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mybonus_item_test,
                    parent, false);
            hold = new ViewHolder(convertView);
            convertView.setTag(hold);
        } else {
            hold = (ViewHolder) convertView.getTag();
        }

        MyBonus entity = (MyBonus) getItem(position);
        int status = entity.getStatus();
        // All texts are rewritten on each call. For example, getUserMoney 100 gives
        // "使用条件：投资≥100元".
        hold.num.setText(""+entity.getAmount());
        hold.time.setText("有效日期："+entity.getTime());
        hold.remark1.setText("红包期限："+entity.getValidTime()+"天");
        hold.remark2.setText("投资期限："+entity.getTimeLimit()+"天以上");
        hold.remark3.setText("使用条件：投资≥"+entity.getUserMoney()+"元");

        // Status 0 shows the usable background and the use button with no stamp. Statuses 1 and 2
        // both show the used stamp. Any other value shows the overdue stamp. Every branch sets the
        // stamp and button visibility, so a recycled row never keeps the previous state.
        if (status == 0) {
            hold.mybonus_item_bg.setBackgroundResource(R.drawable.bg_hongbao_sure);
            hold.mybonus_item_over.setVisibility(View.GONE);
            hold.mybonus_item_employ.setVisibility(View.VISIBLE);
        } else if(status == 1){
            hold.mybonus_item_bg.setBackgroundResource(R.drawable.bg_hongbao_not);
            hold.mybonus_item_over.setVisibility(View.VISIBLE);
            hold.mybonus_item_over.setImageResource(R.drawable.icon_used);
            hold.mybonus_item_employ.setVisibility(View.GONE);
        }else if(status == 2) {
            hold.mybonus_item_bg.setBackgroundResource(R.drawable.bg_hongbao_not);
            hold.mybonus_item_over.setVisibility(View.VISIBLE);
            hold.mybonus_item_over.setImageResource(R.drawable.icon_used);
            hold.mybonus_item_employ.setVisibility(View.GONE);
        }else{
            hold.mybonus_item_bg.setBackgroundResource(R.drawable.bg_hongbao_not);
            hold.mybonus_item_over.setImageResource(R.drawable.icon_overdue);
            hold.mybonus_item_over.setVisibility(View.VISIBLE);
            hold.mybonus_item_employ.setVisibility(View.GONE);
        }



        // A new listener replaces the old one on each bind, and it reads the adapter's current
        // onUseClickListener at tap time. It always passes "main_tab", whatever type the adapter
        // was built with.
        hold.mybonus_item_employ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a registered listener, a tap does nothing.
                if(onUseClickListener != null)
                    onUseClickListener.onUseClick("main_tab");
            }
        });
        return convertView;
    }

    public interface OnUseClickListener {
        public void onUseClick(String type);
    }

    public void setOnUseClickListener(OnUseClickListener listener) {
        this.onUseClickListener = listener;
    }

    /**
     * Set through setOnUseClickListener and may stay null.
     */
    private OnUseClickListener onUseClickListener;

    /**
     * The constructor binds all eight views at once, so getView only looks them up for a newly
     * inflated row.
     */
    static class ViewHolder {
        @Bind(R.id.num)
        TextView num;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.remark1)
        TextView remark1;
        @Bind(R.id.remark2)
        TextView remark2;
        @Bind(R.id.remark3)
        TextView remark3;
        @Bind(R.id.mybonus_item_bg)
        LinearLayout mybonus_item_bg;
        @Bind(R.id.mybonus_item_over)
        ImageView mybonus_item_over;
        @Bind(R.id.mybonus_item_employ)
        TextView mybonus_item_employ;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
