/*
 * Feeds the fixed-header table from a list of string lists built with row(). Entry 0 is the header
 * row and each later entry is one body row, with element 0 of each list shown in the fixed column.
 * Table positions are shifted by one into the list: table row r reads rows[r + 1] and table column
 * c reads element c + 1, so row -1 and column -1 meet at the Label entry's own dataText. Rows may
 * differ in length; the column count follows the longest row, and a missing cell shows blank.
 */
package com.ralmetec.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;
import com.ralmetec.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Table of one prize package. Each row is a prize entry: its dataText, then its values. The
 * package's Label entry is the header row (row -1), and the dataTexts form the fixed column
 * (column -1).
 */
public class PrizePackageTableAdapter extends BaseTableAdapter {
    private final Activity con;
    private final List<List<String>> rows;
    private final float density;
    /**
     * The widest entry's size without its dataText; for example, entries of sizes 4 and 6 give 5.
     * It stays 0 for an empty list.
     */
    private int columns;

    /**
     * @param rows the Label entry first, then one entry per prize, each made by {@link #row}
     */
    public PrizePackageTableAdapter(Activity con, List<List<String>> rows) {
        this.con = con;
        this.rows = rows;
        this.density = con.getResources().getDisplayMetrics().density;
        for (List<String> row : rows) {
            columns = Math.max(columns, row.size() - 1);
        }
    }

    /** One entry of a package: its dataText followed by its values. */
    public static List<String> row(String dataText, List<String> value) {
        List<String> row = new ArrayList<>();
        row.add(dataText);
        row.addAll(value);
        return row;
    }

    @Override
    public int getRowCount() {
        // Leaves out the Label entry, so rows must hold at least that entry.
        return rows.size() - 1;
    }

    @Override
    public int getColumnCount() {
        return columns;
    }

    @Override
    public View getView(int row, int column, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The layout is chosen only when inflating; reuse stays correct because
            // getItemViewType keeps header and cell views apart.
            convertView = con.getLayoutInflater().inflate(getItemViewType(row, column) == 0
                    ? R.layout.item_prize_package_header : R.layout.item_prize_package_cell, parent, false);
        }
        // Short rows get an empty cell instead of an index error.
        List<String> cells = rows.get(row + 1);
        ((TextView) convertView.findViewById(android.R.id.text1))
                .setText(column + 1 < cells.size() ? cells.get(column + 1) : "");
        return convertView;
    }

    @Override
    public int getWidth(int column) {
        // The fixed column is 110 dp and the others 90 dp, turned into pixels; at density 2.0, 110
        // dp becomes 220 px.
        return Math.round((column == -1 ? 110 : 90) * density);
    }

    @Override
    public int getHeight(int row) {
        return Math.round(40 * density);
    }

    @Override
    public int getItemViewType(int row, int column) {
        // The header row and the fixed column share the header layout.
        return row == -1 || column == -1 ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
