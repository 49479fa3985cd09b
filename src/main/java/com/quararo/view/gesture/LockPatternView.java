package com.quararo.view.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quararo.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Gesture pattern input: a 3x3 grid of dots that the user links by dragging a finger across
 * them. When the finger lifts, the cells passed (in order, each at most once) go to the
 * OnPatternListener. The view is drawn square, sized by the smaller of its two sides.
 */
public class LockPatternView extends View {

    /**
     * One dot of the grid; row and column run from 0 to 2.
     */
    public static class Cell {
        private final int row;
        private final int column;

        public Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }
    }

    public interface OnPatternListener {
        /**
         * Called when the finger lifts after passing at least one dot.
         */
        void onPatternDetected(List<Cell> pattern);
    }

    private final List<Cell> pattern = new ArrayList<>();
    /**
     * Mirrors pattern so an already passed cell is found in constant time; clearPattern always
     * empties both together.
     */
    private final boolean[][] selected = new boolean[3][3];
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener onPatternListener;
    private boolean wrong;
    private boolean dragging;
    private float fingerX;
    private float fingerY;

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(getResources().getDimension(R.dimen.special_pattern_line_width));
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        this.onPatternListener = onPatternListener;
    }

    /**
     * Keeps the entered pattern on screen in the error colour, until the next touch or
     * clearPattern().
     */
    public void showWrongPattern() {
        wrong = true;
        invalidate();
    }

    /**
     * Removes the entered pattern and the error colour.
     */
    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : selected) {
            Arrays.fill(row, false);
        }
        wrong = false;
        dragging = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // super.onMeasure runs first so both measured sides exist to take the smaller from.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled view returns false, so the touch is not consumed and the shown pattern
            // stays as it is.
            return false;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // clearPattern sets dragging back to false, so dragging has to be set after it,
                // not before.
                clearPattern();
                dragging = true;
                addCellAt(fingerX, fingerY);
                break;
            case MotionEvent.ACTION_MOVE:
                addCellAt(fingerX, fingerY);
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                if (!pattern.isEmpty() && onPatternListener != null) {
                    // A copy is handed over, so the listener's list keeps its cells when the next
                    // touch clears pattern.
                    onPatternListener.onPatternDetected(new ArrayList<>(pattern));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Adds the cell whose dot lies within a third of a cell's size from (x, y), if it is not in
     * the pattern yet.
     */
    private void addCellAt(float x, float y) {
        // Example: width 300 gives cellSize 100, dot centres at 50, 150 and 250, and a hit radius
        // of about 33.3. A finger near a cell's edge or corner adds nothing.
        float cellSize = getWidth() / 3f;
        int column = (int) (x / cellSize);
        int row = (int) (y / cellSize);
        // The cast truncates toward zero, so a point just left of or above the view maps to index
        // 0; the distance test below then rejects it.
        if (row < 0 || row > 2 || column < 0 || column > 2 || selected[row][column]) {
            return;
        }
        float dx = x - centerOf(column);
        float dy = y - centerOf(row);
        if (Math.sqrt(dx * dx + dy * dy) < cellSize / 3f) {
            selected[row][column] = true;
            pattern.add(new Cell(row, column));
        }
    }

    private float centerOf(int index) {
        float cellSize = getWidth() / 3f;
        return cellSize * index + cellSize / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellSize = getWidth() / 3f;
        int pathColor = getResources().getColor(wrong ? R.color.special_pattern_wrong
                : R.color.special_pattern_selected);

        linePaint.setColor(pathColor);
        // Lines are drawn before the dots so each dot covers the line ends.
        for (int i = 1; i < pattern.size(); i++) {
            Cell from = pattern.get(i - 1);
            Cell to = pattern.get(i);
            canvas.drawLine(centerOf(from.getColumn()), centerOf(from.getRow()),
                    centerOf(to.getColumn()), centerOf(to.getRow()), linePaint);
        }
        // While the finger is down, one more line runs from the last cell to the finger.
        if (dragging && !pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerOf(last.getColumn()), centerOf(last.getRow()),
                    fingerX, fingerY, linePaint);
        }

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                if (selected[row][column]) {
                    dotPaint.setColor(pathColor);
                    // A passed dot is drawn larger, at a fifth of a cell, than an idle one at an
                    // eighth.
                    canvas.drawCircle(centerOf(column), centerOf(row), cellSize / 5f, dotPaint);
                } else {
                    dotPaint.setColor(getResources().getColor(R.color.special_pattern_dot));
                    canvas.drawCircle(centerOf(column), centerOf(row), cellSize / 8f, dotPaint);
                }
            }
        }
    }
}
