package com.quararo.m.adapter;

import android.content.Context;

/**
 * Lists the user's used and expired red packets. MyBonusAdapter already marks a packet by its
 * status (used or expired, without the use button), so the rows are its rows.
 */
public class MyInvalidBonusAdapter extends MyBonusAdapter {

    public MyInvalidBonusAdapter(Context context) {
        // Only the context is passed; MyBonusAdapter's second argument is null for these rows.
        super(context, null);
    }
}
