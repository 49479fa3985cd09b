package com.quararo.view.mycalendar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Draws the decorations of the days that DPCManager marks; override the ones to show. The
 * MonthView calls them with the day's cell (or part of it) and a paint to use.
 */
public class DPDecor {
    /**
     * For the days set with DPCManager.setDecorRect, drawn under the day number; rect is the
     * whole cell.
     */
    public void drawDecorRectangleChosen(Canvas canvas, Rect rect, Paint paint) {
    }

    /**
     * For the days set with DPCManager.setDecorBL, drawn over the bottom-left part of the cell
     * (rect); data is the day's text from DPCManager.setMoneyText, empty if it has none.
     */
    public void drawDecorBL(Canvas canvas, Rect rect, Paint paint, String data) {
    }
}
