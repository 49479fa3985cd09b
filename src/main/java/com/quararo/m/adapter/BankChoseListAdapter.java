/*
 * Feeds a list widget with rows that each show a bank's name and icon, one row per
 * BankList.ListEntity held in an internal list. Callers change that list through clearItems,
 * addItems or setItems, and none of these notifies the widget, so the caller must call
 * notifyDataSetChanged for the rows to redraw. getView reuses recycled rows through a ViewHolder
 * stored as the row's tag, then loads the icon with Fresco from the entity's icon string.
 */
package com.quararo.m.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quararo.R;
import com.quararo.m.respEntity.BankList;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择银行Adapter
 */
public class BankChoseListAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater = null;
    private List<BankList.ListEntity> bankItems;

    public BankChoseListAdapter(Context context)
    {
        layoutInflater = LayoutInflater.from(context);
        // The adapter owns this list; addItems and setItems copy element references into it, so
        // later changes to the caller's list are not seen here.
        bankItems = new ArrayList<BankList.ListEntity>();
    }

    public void clearItems()
    {
        bankItems.clear();
    }

    public void addItems(List<BankList.ListEntity> items)
    {
        bankItems.addAll(items);
    }

    /**
     * Clears before adding, so the result holds exactly the given items; passing null makes addAll
     * throw after the old items are already gone.
     */
    public void setItems(List<BankList.ListEntity> items)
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
        // The id is just the position, so a row's id changes whenever items before it are added or
        // removed.
        return position;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;

        // A row is inflated only when no recycled view is offered; the holder is kept as the tag
        // so reused rows skip the view lookups.
        if (convertView == null)
        {
            convertView = layoutInflater.inflate(R.layout.bank_chose_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        BankList.ListEntity item = bankItems.get(position);
        holder.bankName.setText(item.getBankName());

        String uri = item.getBankIcon();

        // A null icon becomes an empty string so startsWith below cannot throw.
        if (uri == null) uri = "";

        if (uri.startsWith("/"))
        {
            uri = "file://" + uri;
        }

        // A new controller is built on every bind, replacing the request left on a recycled view
        // so it cannot keep showing the previous bank's icon.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(uri))
                .build();
        holder.bankIcon.setController(controller);

        return convertView;
    }

    /**
     * Fields are filled by ButterKnife through the generated binder, so they must stay non-private
     * and match ids in the row layout.
     */
    static class ViewHolder
    {
        @Bind(R.id.bank_icon)
        SimpleDraweeView bankIcon;
        @Bind(R.id.bank_name)
        TextView bankName;

        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }
}
