/*
 * Touches map the finger's height to one of 26 equal letter slots. touchedIndex is shared with
 * onDraw to highlight the touched letter, and it is reset to -1 (none) when the finger lifts. Each
 * new letter starts a scan of the adapter from position 0. setupWithRecycler must come before the
 * first touch, because the scan reads that list's adapter and layout manager.
 */
package com.quararo.view.indexrecyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.alnora.android.lib.adapter.expand.StickyRecyclerHeadersAdapter;
import com.quararo.R;

/**
 * Vertical A-Z index bar. Touching or dragging over a letter scrolls the list set with
 * setupWithRecycler to the first item of that letter's section. The list's adapter must be a
 * StickyRecyclerHeadersAdapter whose header id is the section letter (as a char, upper case);
 * a letter with no section leaves the list where it is.
 */
public class ZSideBar extends View {
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TouchableRecyclerView recyclerView;
    private int touchedIndex = -1;

    public ZSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getResources().getDimension(R.dimen.special_sidebar_text_size));
    }

    public void setupWithRecycler(TouchableRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float letterHeight = getHeight() / (float) LETTERS.length();
        float x = getWidth() / 2f;
        for (int i = 0; i < LETTERS.length(); i++) {
            paint.setColor(getResources().getColor(i == touchedIndex
                    ? R.color.special_sidebar_selected : R.color.special_sidebar_text));
            // The baseline is shifted by half of ascent plus descent (ascent is negative), so the
            // middle of each glyph sits on the centre of its slot.
            float y = letterHeight * i + letterHeight / 2f - (paint.ascent() + paint.descent()) / 2f;
            canvas.drawText(LETTERS.substring(i, i + 1), x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // For example, a height of 520 and y 130 give 130 / 520 * 26 = 6.5, which
                // truncates to 6, the letter G.
                int index = (int) (event.getY() / getHeight() * LETTERS.length());
                // A drag above or below the bar yields an index outside 0-25, and clamping turns
                // it into the first or last letter.
                index = Math.max(0, Math.min(LETTERS.length() - 1, index));
                // Scrolling only when the letter changes keeps a drag within one slot from
                // repeating the scan.
                if (index != touchedIndex) {
                    touchedIndex = index;
                    scrollToLetter(LETTERS.charAt(index));
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedIndex = -1;
                invalidate();
                break;
        }
        return true;
    }

    private void scrollToLetter(char letter) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        StickyRecyclerHeadersAdapter<?> headers = (StickyRecyclerHeadersAdapter<?>) adapter;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // The long header id is compared with the char's code, so 'A' matches id 65. The
            // lowest matching position wins.
            if (headers.getHeaderId(position) == letter) {
                ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .scrollToPositionWithOffset(position, 0);
                return;
            }
        }
    }
}
