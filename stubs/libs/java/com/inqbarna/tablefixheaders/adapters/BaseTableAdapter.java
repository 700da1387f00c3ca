// Stand-in for com.inqbarna:tablefixheaders' BaseTableAdapter (no reachable registry serves it): the cells of a TableFixHeaders, row and column -1 being the headers.
package com.inqbarna.tablefixheaders.adapters;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseTableAdapter {
    private final DataSetObservable observable = new DataSetObservable();

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    /** Makes every table showing this adapter ask for its cells again. */
    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    /** Rows below the header row (-1). */
    public abstract int getRowCount();

    /** Columns right of the fixed first column (-1). */
    public abstract int getColumnCount();

    /** The view of a cell; convertView is an earlier view of the same type, or null. */
    public abstract View getView(int row, int column, View convertView, ViewGroup parent);

    /** Width in pixels of a column, -1 included. */
    public abstract int getWidth(int column);

    /** Height in pixels of a row, -1 included. */
    public abstract int getHeight(int row);

    public abstract int getItemViewType(int row, int column);

    /**
     * The table in this stub never calls this and groups spare views by type as it finds them,
     * whereas the library's table sizes its recycler from this count.
     */
    public abstract int getViewTypeCount();
}
