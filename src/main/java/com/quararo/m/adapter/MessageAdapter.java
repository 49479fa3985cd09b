/*
 * Backs the message list with its own list that grows page by page: setItems starts over with the
 * first page, addItems appends later ones, and getView shows each message's name and time in
 * reused rows. Neither call notifies, so the caller follows each with notifyDataSetChanged.
 */
package com.quararo.m.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quararo.R;
import com.quararo.m.respEntity.MessageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表适配器. The item id is the message's id, which the list uses to open the message.
 */
public class MessageAdapter extends BaseAdapter {
    private Context mContext;
    private List<MessageEntity> dataList = new ArrayList<>();

    public MessageAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Appends a further page; the caller then calls notifyDataSetChanged.
     */
    public void addItems(List<MessageEntity> items) {
        // Appending keeps earlier pages, so rows already shown keep their positions.
        dataList.addAll(items);
    }

    /**
     * Replaces the rows; the caller then calls notifyDataSetChanged.
     */
    public void setItems(List<MessageEntity> items) {
        // Clearing first lets a refresh drop every loaded page.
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
        // The id comes from the message itself, so a click handler gets the message id and not its
        // row index.
        return dataList.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.message_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MessageEntity entity = dataList.get(position);
        holder.name.setText(entity.getName());
        // The time text is taken from getTime2 as is, without formatting here.
        holder.time.setText(entity.getTime2());
        return convertView;
    }

    private static class ViewHolder {
        private final TextView name;
        private final TextView time;

        ViewHolder(View root) {
            name = (TextView) root.findViewById(R.id.message_name);
            time = (TextView) root.findViewById(R.id.message_time);
        }
    }
}
