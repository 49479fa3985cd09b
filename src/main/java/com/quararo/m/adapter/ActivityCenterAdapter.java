/*
 * Backs a list view with its own copy of the activity entries: setItems fills it, and the
 * framework calls getCount and getView for each visible row, reusing rows through a ViewHolder
 * kept in each row's tag. setItems notifies nobody, so rows change only after the caller's
 * notifyDataSetChanged.
 */
package com.quararo.m.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quararo.R;
import com.quararo.m.respEntity.ActivityCenterEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动中心适配器: each row shows the activity's picture, its name and whether it is still running.
 */
public class ActivityCenterAdapter extends BaseAdapter {
    private Context mContext;
    private List<ActivityCenterEntity> dataList = new ArrayList<>();

    public ActivityCenterAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the rows; the caller then calls notifyDataSetChanged.
     */
    public void setItems(List<ActivityCenterEntity> items) {
        // Clearing first makes this a full replace rather than an append.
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
        // Row ids are positions, so they do not stay with an entry across a replace.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a freshly inflated row runs the findViewById lookups; a recycled one brings its
        // ViewHolder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_center_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ActivityCenterEntity entity = dataList.get(position);
        // Loading into the same ImageView on each bind lets Glide replace the picture a recycled
        // row showed before.
        Glide.with(mContext).load(entity.getPicture()).into(holder.picture);
        holder.name.setText(entity.getName());
        // Any status but 1 reads as ended.
        holder.status.setText(entity.getStatus() == 1 ? "进行中" : "已结束");
        return convertView;
    }

    private static class ViewHolder {
        private final ImageView picture;
        private final TextView name;
        private final TextView status;

        ViewHolder(View root) {
            picture = (ImageView) root.findViewById(R.id.activity_center_picture);
            name = (TextView) root.findViewById(R.id.activity_center_name);
            status = (TextView) root.findViewById(R.id.activity_center_status);
        }
    }
}
