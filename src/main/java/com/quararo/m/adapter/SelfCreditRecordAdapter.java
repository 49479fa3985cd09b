/*
 * Lists score records, one row per entry, showing the summary, the points signed according to the
 * record's flag, and the business date. addItems, setItems and clearItems append to, replace or
 * empty the in-memory list. getView reads that list by position and reuses rows through a
 * ViewHolder kept in each row's tag. Callers must notify the view themselves after changing the
 * list.
 */
package com.quararo.m.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quararo.R;
import com.quararo.m.respEntity.UserScoreRecordList;

import java.util.ArrayList;
import java.util.List;

import util.TimeUtil;

public class SelfCreditRecordAdapter extends BaseAdapter {
    private Context mContext;

    private List<UserScoreRecordList.ListEntity> dataList = new ArrayList<UserScoreRecordList.ListEntity>();


    public SelfCreditRecordAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void addItems(List<UserScoreRecordList.ListEntity> items) {
        dataList.addAll(items);
    }

    public void setItems(List<UserScoreRecordList.ListEntity> items) {
        dataList.clear();
        dataList.addAll(items);
    }

    public void clearItems() {
        dataList.clear();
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
    public View getView(int i, View view, ViewGroup viewGroup) {

        final ViewHolder hold;
        if (view == null) {
            // Inflated against the parent without attaching, so the parent supplies layout params
            // and the list adds the row itself.
            view = LayoutInflater.from(mContext).inflate(R.layout.self_credit_list, viewGroup, false);
            hold = new ViewHolder(view);
            view.setTag(hold);
        } else hold = (ViewHolder) view.getTag();
        final UserScoreRecordList.ListEntity scoreRecord = dataList.get(i);

        // Appending an empty string means a null summary shows as the text "null" rather than
        // passing null to setText.
        hold.selfcreditremark.setText(scoreRecord.getSummary()+ "");
        // Only the exact flag "C" gives a plus sign, and any other value, null included, shows a
        // minus; for example, 20 points with flag "D" reads "-20".
        if("C".equals(scoreRecord.getCdFlag())){
            hold.selfcreditnum.setText("+"+scoreRecord.getPoints());
        } else{
            hold.selfcreditnum.setText("-"+scoreRecord.getPoints());
        }
        hold.selfcredittime.setText(TimeUtil.getDateTime(scoreRecord.getBusiDate())+ "");
        return view;

    }

    /**
     * Holds the three text views found once from the row root, so recycled rows skip findViewById.
     */
    public class ViewHolder {
        public final TextView selfcreditremark;
        public final TextView selfcreditnum;
        public final TextView selfcredittime;
        public final View root;

        public ViewHolder(View root) {
            selfcreditremark = (TextView) root.findViewById(R.id.selfcredit_remark);
            selfcreditnum = (TextView) root.findViewById(R.id.selfcredit_num);
            selfcredittime = (TextView) root.findViewById(R.id.selfcredit_time);
            this.root = root;
        }
    }
}
