/*
 * Base for report tables on the fixed-header table library: a subclass passes its rows, header
 * labels and dp widths, and supplies getCellText for each cell. The table asks for row -1 to get
 * the header row and column -1 to get the fixed first column, so headers and widths are read at
 * index + 1 while contents is read at the plain row. getView uses getItemViewType to inflate and
 * fill either a header or a body cell, reusing a convertView of the same type. getDrawDate is a
 * shared helper for subclasses that show a draw's date.
 */
package com.ralmetec.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;
import com.ralmetec.R;
import com.ralmetec.model.winningReport.Draw;

import java.util.List;

/**
 * A report's table: one row per content, the header row at row -1 and the first column fixed at
 * column -1. Each report names its columns and the text of each cell.
 */
public abstract class ReportTableAdapter<T> extends BaseTableAdapter {
    private final float density;
    private final String[] headers;
    /**
     * Must hold one dp value per header, in the same order; density turns them into pixels.
     */
    private final int[] widths;
    protected final Activity con;
    private final List<T> contents;

    protected ReportTableAdapter(Activity con, List<T> contents, String[] headers, int[] widths) {
        this.con = con;
        this.contents = contents;
        this.headers = headers;
        this.widths = widths;
        density = con.getResources().getDisplayMetrics().density;
    }

    /** The text of a body cell; column -1 is the fixed first column. */
    protected abstract String getCellText(T content, int column);

    @Override
    public int getRowCount() {
        // The header row is not counted, so an empty list leaves only the header showing.
        return contents.size();
    }

    @Override
    public int getColumnCount() {
        // headers[0] is the fixed column the table draws at column -1.
        return headers.length - 1;
    }

    @Override
    public View getView(int row, int column, View convertView, ViewGroup parent) {
        switch (getItemViewType(row, column)) {
            case 0:
                return getHeader(column, convertView, parent);
            case 1:
                return getBody(row, column, convertView, parent);
            default:
                throw new IllegalStateException("unknown view type");
        }
    }

    private View getHeader(int column, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = con.getLayoutInflater().inflate(R.layout.item_report_header, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(headers[column + 1]);
        return convertView;
    }

    private View getBody(int row, int column, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = con.getLayoutInflater().inflate(R.layout.item_report_cell, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getCellText(contents.get(row), column));
        return convertView;
    }

    @Override
    public int getWidth(int column) {
        // Column -1 takes widths[0]; at density 1.5, 90 dp becomes 135 px.
        return Math.round(widths[column + 1] * density);
    }

    @Override
    public int getHeight(int row) {
        // The header row is 45 dp and body rows 40 dp.
        return Math.round((row == -1 ? 45 : 40) * density);
    }

    @Override
    public int getItemViewType(int row, int column) {
        // The header row is type 0, every other cell type 1.
        return row == -1 ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * The draw date arrives as its parts, year, month and day; it is shown as yyyy-MM-dd.
     */
    protected static String getDrawDate(Draw draw) {
        // A missing draw or date gives an empty cell instead of an exception.
        if (draw == null || draw.getDrawDate() == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (String part : draw.getDrawDate()) {
            if (text.length() > 0) {
                text.append("-");
            }
            // Only parts one character long get a leading zero; parts "3" and "11" become "03-11".
            text.append(part.length() == 1 ? "0" + part : part);
        }
        return text.toString();
    }
}
