/*
 * Shows a list of LoanList entries as rows, reusing each row's ViewHolder through the view tag.
 * Callers fill the list with setItems, addItems or clearItems. None of these call
 * notifyDataSetChanged, so the caller has to do that. getView inflates or reuses a row, then
 * setData writes text, colours and visibility from the loan at that position. Each recycled row
 * carries over every state that a branch sets. For that reason most branches set both the shown
 * and the hidden case.
 */
package com.quararo.m.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quararo.R;
import com.quararo.m.respEntity.LoanList;
import com.quararo.v.view_impl.activity.InvestListDoneActivity;

import java.util.ArrayList;
import java.util.List;

public class InvestListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Owned by the adapter. addItems appends the given loans and setItems replaces the whole
     * content, copying elements in both cases rather than keeping the caller's list.
     */
    private List<LoanList> items = new ArrayList<LoanList>();
    public void addItems(List<LoanList> loanlist) {
        items.addAll(loanlist);
    }
    public void setItems(List<LoanList> loanlist){
        items.clear();
       items.addAll(loanlist);
    }
    public void clearItems(){
        items.clear();
    }
    private LayoutInflater mInflater;
    private ValueAnimator animator;

    public InvestListAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Row ids come from the loan's borrowId, not its position, so an id stays with the same loan
     * when the list is reordered.
     */
    @Override
    public long getItemId(int position) {
        return ((LoanList) getItem(position)).getBorrowId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no view to recycle. Its holder is stored as the
        // tag so that a later reuse skips the view lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.invest_loan_item_text, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setData(position, holder);
        return convertView;
    }

    /**
     * Fills one row from the loan at the position. Every call rewrites texts, colours and
     * visibility, because the holder may still show values from another loan.
     */
    private void setData(int position, ViewHolder holder) {
        LoanList loanList = (LoanList) getItem(position);

        animator = ValueAnimator.ofInt(0, loanList.getPercent());
        animator.setDuration(1000);
        animator.start();

        // The remaining amount is joined to fixed labels, for example an amount of 5000 gives
        // "剩余可投：5000元".
        holder.residue_money.setText("剩余可投："+loanList.getAvaiableAccount()+"元");

        holder.loanItemListTitle.setText(loanList.getBorrowName());
        holder.rate.setText(loanList.getApr() + "");
        holder.least.setText(loanList.getLowestAccount() + "元起投");
        // The prefix "已融资" is three characters, so the span from index 3 to the end covers the
        // number and the percent sign. For example, 45 gives "已融资45%", and the span covers indices
        // 3 to 6.
        SpannableString styledText = new SpannableString("已融资" + loanList.getPercent() + "%");
        styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#fba651")), 3, styledText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // For status 1, the rate, percent sign and added-rate texts turn orange and the title
        // takes tcolor_4b. For any other status, all five texts take tcolor_c9 and the percent
        // part of the span is recoloured grey.
        if (position == 0) {
            if (loanList.getStatus() == 1) { //可投
                holder.rate.setTextColor(ContextCompat.getColor(context, R.color.textcolor_orange));
                holder.ratePercent.setTextColor(ContextCompat.getColor(context, R.color.textcolor_orange));
                holder.jiaxi.setTextColor(ContextCompat.getColor(context, R.color.textcolor_orange));
                holder.jiaxi_sign.setTextColor(ContextCompat.getColor(context, R.color.textcolor_orange));
                holder.loanItemListTitle.setTextColor(ContextCompat.getColor(context, R.color.tcolor_4b));
            } else {     //不可投
                holder.loanItemListTitle.setTextColor(ContextCompat.getColor(context, R.color.tcolor_c9));
                holder.rate.setTextColor(ContextCompat.getColor(context, R.color.tcolor_c9));
                holder.jiaxi.setTextColor(ContextCompat.getColor(context, R.color.tcolor_c9));
                holder.jiaxi_sign.setTextColor(ContextCompat.getColor(context, R.color.tcolor_c9));
                holder.ratePercent.setTextColor(ContextCompat.getColor(context, R.color.tcolor_c9));
                styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#c9c9c9")), 3, styledText.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            if (loanList.getStatus() == 1) {  //可投
                holder.rate.setTextColor(ContextCompat.getColor(context, R.color.textcolor_orange));
                holder.ratePercent.setTextColor(ContextCompat.getColor(context, R.color.textcolor_orange));
                holder.jiaxi.setTextColor(ContextCompat.getColor(context, R.color.textcolor_orange));
                holder.jiaxi_sign.setTextColor(ContextCompat.getColor(context, R.color.textcolor_orange));
                holder.loanItemListTitle.setTextColor(ContextCompat.getColor(context, R.color.tcolor_4b));
            } else {  //不可投
                holder.loanItemListTitle.setTextColor(ContextCompat.getColor(context, R.color.tcolor_c9));
                holder.jiaxi.setTextColor(ContextCompat.getColor(context, R.color.tcolor_c9));
                holder.jiaxi_sign.setTextColor(ContextCompat.getColor(context, R.color.tcolor_c9));
                holder.rate.setTextColor(ContextCompat.getColor(context, R.color.tcolor_c9));
                holder.ratePercent.setTextColor(ContextCompat.getColor(context, R.color.tcolor_c9));
                styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#c9c9c9")), 3, styledText.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // An isDay of 1 means the term is counted in days, and any other value means months. For
        // example, a validTime of 3 shows "期限3天" or "期限3个月".
        if (loanList.getIsDay() == 1) {//天标
            holder.time.setText("期限" + loanList.getValidTime() + "天");
        } else {//月标
            holder.time.setText("期限" + loanList.getValidTime() + "个月");
        }
        ArrayList<String> list = new ArrayList<>();
        // Activity names come as one comma-separated string, and each piece fills the next tag
        // view in order. With "a,b", activity_1 shows a and activity_2 shows b. Names after the
        // sixth have no view and are not shown. An empty string still splits into one empty name,
        // which shows one blank tag.
        if (loanList.getIsActivity() == 1) {
            for (String activityName : loanList.getActivityName().split(",")) {
                list.add(activityName);
            }
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    holder.activity_1.setText(list.get(0));
                    holder.activity_1.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    holder.activity_2.setText(list.get(1));
                    holder.activity_2.setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    holder.activity_3.setText(list.get(2));
                    holder.activity_3.setVisibility(View.VISIBLE);
                } else if (i == 3) {
                    holder.activity_4.setText(list.get(3));
                    holder.activity_4.setVisibility(View.VISIBLE);
                } else if (i == 4) {
                    holder.activity_5.setText(list.get(4));
                    holder.activity_5.setVisibility(View.VISIBLE);
                } else if (i == 5) {
                    holder.activity_6.setText(list.get(5));
                    holder.activity_6.setVisibility(View.VISIBLE);
                }
            }
            // hide tags left over from a recycled row
            TextView[] activityViews = {holder.activity_1, holder.activity_2, holder.activity_3,
                    holder.activity_4, holder.activity_5, holder.activity_6};
            // Starts just past the last filled tag. For two names, activity_3 to activity_6 are
            // hidden. With six or more names the loop does not run.
            for (int i = list.size(); i < activityViews.length; i++) {
                activityViews[i].setVisibility(View.GONE);
            }
        } else {
            // A loan without activities hides all six tags, because a reused row may still show
            // tags from an earlier loan.
            holder.activity_1.setVisibility(View.GONE);
            holder.activity_2.setVisibility(View.GONE);
            holder.activity_3.setVisibility(View.GONE);
            holder.activity_4.setVisibility(View.GONE);
            holder.activity_5.setVisibility(View.GONE);
            holder.activity_6.setVisibility(View.GONE);
        }

        // Rows shown inside an InvestListDoneActivity skip this block. They keep whatever colours
        // and backgrounds the views already have from the layout or from an earlier use of the
        // row.
        if (!(context instanceof InvestListDoneActivity)) {
            // Only a percent of exactly 100 counts as fully financed. Below that, the remaining
            // amount is black and the tags use red text on the red-sided background. At 100 they
            // all turn grey on the gray-sided background.
            if (loanList.getPercent() != 100) {
                holder.residue_money.setTextColor(Color.parseColor("#000000"));
                holder.activity_1.setTextColor(Color.parseColor("#ff666b"));
                holder.activity_1.setBackgroundResource(R.drawable.huodong_red_side);
                holder.activity_2.setTextColor(Color.parseColor("#ff666b"));
                holder.activity_2.setBackgroundResource(R.drawable.huodong_red_side);
                holder.activity_3.setTextColor(Color.parseColor("#ff666b"));
                holder.activity_3.setBackgroundResource(R.drawable.huodong_red_side);
                holder.activity_4.setTextColor(Color.parseColor("#ff666b"));
                holder.activity_4.setBackgroundResource(R.drawable.huodong_red_side);
                holder.activity_5.setTextColor(Color.parseColor("#ff666b"));
                holder.activity_5.setBackgroundResource(R.drawable.huodong_red_side);
                holder.activity_6.setTextColor(Color.parseColor("#ff666b"));
                holder.activity_6.setBackgroundResource(R.drawable.huodong_red_side);
            } else {
                holder.residue_money.setTextColor(Color.parseColor("#c9c9c9"));
                holder.activity_1.setTextColor(Color.parseColor("#c9c9c9"));
                holder.activity_1.setBackgroundResource(R.drawable.huodong_gray_side);
                holder.activity_2.setTextColor(Color.parseColor("#c9c9c9"));
                holder.activity_2.setBackgroundResource(R.drawable.huodong_gray_side);
                holder.activity_3.setTextColor(Color.parseColor("#c9c9c9"));
                holder.activity_3.setBackgroundResource(R.drawable.huodong_gray_side);
                holder.activity_4.setTextColor(Color.parseColor("#c9c9c9"));
                holder.activity_4.setBackgroundResource(R.drawable.huodong_gray_side);
                holder.activity_5.setTextColor(Color.parseColor("#c9c9c9"));
                holder.activity_5.setBackgroundResource(R.drawable.huodong_gray_side);
                holder.activity_6.setTextColor(Color.parseColor("#c9c9c9"));
                holder.activity_6.setBackgroundResource(R.drawable.huodong_gray_side);
            }
        }

        // The added-rate block is shown only when isRaiserates is 1, as "+" followed by the raise
        // rate. Otherwise it is hidden, so a reused row does not keep the previous loan's value.
        if (loanList.getIsraiserates() == 1) {
            holder.lin_jiaxi.setVisibility(View.VISIBLE);
            holder.jiaxi.setText("+" + loanList.getRaiserates());
        } else {
            holder.lin_jiaxi.setVisibility(View.GONE);
        }

    }


    /**
     * Holds one row's views so that getView looks them up only once per inflated row. The
     * constructor fills the fields through ButterKnife.bind.
     */
    static class ViewHolder {
        @Bind(R.id.loan_item_list_title)
        TextView loanItemListTitle;
        @Bind(R.id.rate)
        TextView rate;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.least)
        TextView least;
        @Bind(R.id.rate_percent)
        TextView ratePercent;
        @Bind(R.id.lin_jiaxi)
        LinearLayout lin_jiaxi;
        @Bind(R.id.jiaxi)
        TextView jiaxi;
        @Bind(R.id.jiaxi_sign)
        TextView jiaxi_sign;
        @Bind(R.id.residue_money)
        TextView residue_money;
        @Bind(R.id.activity_1)
        TextView activity_1;
        @Bind(R.id.activity_2)
        TextView activity_2;
        @Bind(R.id.activity_3)
        TextView activity_3;
        @Bind(R.id.activity_4)
        TextView activity_4;
        @Bind(R.id.activity_5)
        TextView activity_5;
        @Bind(R.id.activity_6)
        TextView activity_6;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
