/*
 * Feeds a RecyclerView of cities and, through StickyRecyclerHeadersAdapter, tells
 * StickyRecyclerHeadersDecoration where sections start: the decoration compares getHeaderId of
 * neighbouring positions and builds one header per id with onCreateHeaderViewHolder and
 * onBindHeaderViewHolder. Cities are only ever appended, and the click listener may be set before
 * or after binding because each click reads the field at that moment.
 */
package com.quararo.m.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnora.android.lib.adapter.expand.StickyRecyclerHeadersAdapter;
import com.quararo.R;
import com.quararo.m.respEntity.CityList;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表适配器. Cities come sorted by pinyin; those with the same first letter share a sticky
 * header showing that letter. A tap on a city reports its name and id to the CityItemClick.
 */
public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.CityViewHolder>
        implements StickyRecyclerHeadersAdapter<CityListAdapter.HeaderViewHolder> {

    public interface CityItemClick {
        void cityClick(String city, long city_id);
    }

    private Context mContext;
    private List<CityList.CityListEntity> cities = new ArrayList<>();
    private CityItemClick cityItemClick;

    public CityListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Appends the cities and notifies the list.
     */
    public void addAll(List<CityList.CityListEntity> items) {
        // Appending does not re-sort, so the incoming list must already follow index order, or the
        // same letter would start a new section again further down.
        cities.addAll(items);
        notifyDataSetChanged();
    }

    public void setCityItemClick(CityItemClick cityItemClick) {
        this.cityItemClick = cityItemClick;
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityViewHolder(LayoutInflater.from(mContext).inflate(R.layout.city_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, int position) {
        final CityList.CityListEntity city = cities.get(position);
        holder.name.setText(city.getCityName());
        // A new listener per bind captures this row's city, so a recycled holder never reports the
        // city it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cityItemClick is read at click time, so a tap before setCityItemClick is
                // ignored.
                if (cityItemClick != null) {
                    cityItemClick.cityClick(city.getCityName(), city.getCityId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    /**
     * The upper-case first letter of the city's index (its pinyin).
     */
    @Override
    public long getHeaderId(int position) {
        // The letter's char code is the id, e.g. an index "beijing" gives 'B', 66; an empty index
        // would throw StringIndexOutOfBoundsException here.
        return Character.toUpperCase(cities.get(position).getIndex().charAt(0));
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.city_list_header, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {
        // Casting the id back to char recovers the letter, so the header shows exactly what
        // getHeaderId grouped by.
        holder.letter.setText(String.valueOf((char) getHeaderId(position)));
    }

    static class CityViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        CityViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.city_name);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        final TextView letter;

        HeaderViewHolder(View itemView) {
            super(itemView);
            letter = (TextView) itemView.findViewById(R.id.city_header_letter);
        }
    }
}
