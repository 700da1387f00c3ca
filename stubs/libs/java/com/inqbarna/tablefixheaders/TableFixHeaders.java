// Stand-in for com.inqbarna:tablefixheaders' TableFixHeaders (no reachable registry serves it): a table that lays out a BaseTableAdapter's cells, its header row (-1) and first column (-1) fixed while the body scrolls by dragging.
package com.inqbarna.tablefixheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike the library's table, which makes views only for the cells on screen and recycles them
 * while scrolling, this stub asks the adapter for a view of every cell and keeps them all
 * attached. Scrolling only moves those views, and no shadows are drawn at the fixed edges.
 */
public class TableFixHeaders extends ViewGroup {

    private static final class Cell {
        final int row;
        final int column;
        final int type;
        final View view;

        Cell(int row, int column, int type, View view) {
            this.row = row;
            this.column = column;
            this.type = type;
            this.view = view;
        }
    }

    private BaseTableAdapter adapter;
    private final Map<View, Cell> cells = new IdentityHashMap<>();
    private boolean needRebuild;
    private int[] widths = new int[0];
    private int[] heights = new int[0];
    private int offsetX;
    private int offsetY;
    private final int touchSlop;
    private float lastX;
    private float lastY;
    private boolean dragging;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            needRebuild = true;
            requestLayout();
            invalidate();
        }
    };

    public TableFixHeaders(Context context) {
        this(context, null);
    }

    public TableFixHeaders(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Shows the adapter's cells in place of the earlier adapter's, scrolled back to the start. */
    public void setAdapter(BaseTableAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        removeAllViews();
        cells.clear();
        offsetX = 0;
        offsetY = 0;
        needRebuild = true;
        requestLayout();
        invalidate();
    }

    private void readSizes() {
        int columns = adapter == null ? 0 : adapter.getColumnCount() + 1;
        int rows = adapter == null ? 0 : adapter.getRowCount() + 1;
        widths = new int[columns];
        heights = new int[rows];
        for (int i = 0; i < columns; i++) {
            widths[i] = adapter.getWidth(i - 1);
        }
        for (int i = 0; i < rows; i++) {
            heights[i] = adapter.getHeight(i - 1);
        }
    }

    private static int sum(int[] sizes) {
        int total = 0;
        for (int size : sizes) {
            total += size;
        }
        return total;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        readSizes();
        setMeasuredDimension(resolveSize(sum(widths), widthMeasureSpec),
                resolveSize(sum(heights), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        readSizes();
        if (needRebuild) {
            needRebuild = false;
            rebuild();
        }
        clampOffsets();
        placeCells(true);
    }

    /**
     * Asks the adapter for every cell again: the body first, then the header row, the first
     * column and the corner, so the fixed cells lie above the body. A cell gets back the view it
     * had when its type is the same, else a spare view of its type, else null.
     */
    private void rebuild() {
        Map<Long, Cell> old = new HashMap<>();
        for (Cell cell : cells.values()) {
            old.put(key(cell.row, cell.column), cell);
        }
        List<int[]> order = new ArrayList<>();
        int rows = heights.length - 1;
        int columns = widths.length - 1;
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                order.add(new int[]{row, column});
            }
        }
        for (int column = 0; column < columns; column++) {
            order.add(new int[]{-1, column});
        }
        for (int row = 0; row < rows; row++) {
            order.add(new int[]{row, -1});
        }
        if (adapter != null) {
            order.add(new int[]{-1, -1});
        }
        int[] types = new int[order.size()];
        Cell[] kept = new Cell[order.size()];
        for (int i = 0; i < order.size(); i++) {
            types[i] = adapter.getItemViewType(order.get(i)[0], order.get(i)[1]);
            Cell previous = old.remove(key(order.get(i)[0], order.get(i)[1]));
            if (previous != null && previous.type == types[i]) {
                kept[i] = previous;
            } else if (previous != null) {
                old.put(key(previous.row, previous.column), previous);
            }
        }
        Map<Integer, ArrayDeque<View>> spare = new HashMap<>();
        for (Cell cell : old.values()) {
            spare.computeIfAbsent(cell.type, type -> new ArrayDeque<>()).push(cell.view);
        }
        Map<View, Cell> attached = new IdentityHashMap<>(cells);
        detachAllViewsFromParent();
        cells.clear();
        for (int i = 0; i < order.size(); i++) {
            int row = order.get(i)[0];
            int column = order.get(i)[1];
            ArrayDeque<View> ofType = spare.get(types[i]);
            View convertView = kept[i] != null ? kept[i].view
                    : ofType != null && !ofType.isEmpty() ? ofType.pop() : null;
            View view = adapter.getView(row, column, convertView, this);
            LayoutParams params = view.getLayoutParams() != null ? view.getLayoutParams() : generateDefaultLayoutParams();
            if (attached.remove(view) != null) {
                attachViewToParent(view, -1, params);
            } else {
                addViewInLayout(view, -1, params, true);
            }
            cells.put(view, new Cell(row, column, types[i], view));
        }
        for (View unused : attached.keySet()) {
            removeDetachedView(unused, false);
        }
    }

    private static long key(int row, int column) {
        return ((long) row << 32) | (column & 0xffffffffL);
    }

    private void clampOffsets() {
        offsetX = Math.max(0, Math.min(offsetX, sum(widths) - getWidth()));
        offsetY = Math.max(0, Math.min(offsetY, sum(heights) - getHeight()));
    }

    private int left(int column) {
        int x = column < 0 ? 0 : -offsetX;
        for (int i = 0; i <= column; i++) {
            x += widths[i];
        }
        return x;
    }

    private int top(int row) {
        int y = row < 0 ? 0 : -offsetY;
        for (int i = 0; i <= row; i++) {
            y += heights[i];
        }
        return y;
    }

    private void placeCells(boolean measure) {
        for (Cell cell : cells.values()) {
            int width = widths[cell.column + 1];
            int height = heights[cell.row + 1];
            if (measure) {
                cell.view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
            int x = left(cell.column);
            int y = top(cell.row);
            cell.view.layout(x, y, x + width, y + height);
        }
    }

    /** Keeps scrolled cells out of the fixed header row and first column. */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        Cell cell = cells.get(child);
        if (cell == null || widths.length == 0 || heights.length == 0) {
            return super.drawChild(canvas, child, drawingTime);
        }
        canvas.save();
        canvas.clipRect(cell.column < 0 ? 0 : widths[0], cell.row < 0 ? 0 : heights[0], getWidth(), getHeight());
        boolean more = super.drawChild(canvas, child, drawingTime);
        canvas.restore();
        return more;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = Math.abs(event.getX() - lastX) > touchSlop || Math.abs(event.getY() - lastY) > touchSlop;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offsetX += Math.round(lastX - event.getX());
                offsetY += Math.round(lastY - event.getY());
                lastX = event.getX();
                lastY = event.getY();
                clampOffsets();
                placeCells(false);
                invalidate();
                return true;
            // Lifting or cancelling ends the drag where it is, whereas the library's table keeps
            // flinging with the finger's speed.
            default:
                dragging = false;
                return true;
        }
    }
}
