package com.alnora.android.lib.adapter.expand;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Adapter side of StickyRecyclerHeadersDecoration: items with the same header id form one
 * section, headed by one header view.
 */
public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {
    /**
     * The id of the section the item at position belongs to.
     */
    long getHeaderId(int position);

    /**
     * Called once per header id; the decoration keeps the returned view until invalidateHeaders is
     * called.
     */
    VH onCreateHeaderViewHolder(ViewGroup parent);

    /**
     * The position can be any item of the section, not only its first, so binding should depend on
     * the header id alone.
     */
    void onBindHeaderViewHolder(VH holder, int position);
}
