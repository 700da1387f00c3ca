package com.ralmetec.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;
import com.ralmetec.R;
import com.ralmetec.model.profitLossReport.Content;

import java.util.List;

/**
 * Profit and loss table: the total bet in the fixed first column (-1), then the commission, the
 * win or loss amount and whether it is a win.
 */
public class ProfitAndLossReportAdapter extends BaseTableAdapter {
    private final float density;
    private final String[] headers = {"Total Bet", "Commission", "Win/Loss", "Result"};
    private final int[] widths = {110, 110, 110, 90};
    private final Activity con;
    private final List<Content> contents;

    public ProfitAndLossReportAdapter(Activity con, List<Content> contents) {
        this.con = con;
        this.contents = contents;
        density = con.getResources().getDisplayMetrics().density;
    }

    @Override
    public int getRowCount() {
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
                return getHeader(row, column, convertView, parent);
            case 1:
                return getBody(row, column, convertView, parent);
            default:
                throw new IllegalStateException("unknown view type");
        }
    }

    private View getHeader(int row, int column, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = con.getLayoutInflater().inflate(R.layout.item_report_header, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(headers[column + 1]);
        return convertView;
    }

    /**
     * The win/loss cells are coloured by isWin: green for a win, red for a loss.
     */
    private View getBody(int row, int column, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = con.getLayoutInflater().inflate(R.layout.item_report_cell, parent, false);
        }
        Content content = contents.get(row);
        TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
        textView.setText(getCellText(content, column));
        if (column >= 1) {
            textView.setTextColor(con.getResources().getColor(content.isWin() ? R.color.report_win : R.color.report_loss));
        } else {
            textView.setTextColor(con.getResources().getColor(R.color.text_dark));
        }
        return convertView;
    }

    private String getCellText(Content content, int column) {
        switch (column) {
            case -1:
                return content.getTotalBet();
            case 0:
                return content.getCommission();
            case 1:
                return content.getWinLoss();
            default:
                return content.isWin() ? "Win" : "Loss";
        }
    }

    @Override
    public int getWidth(int column) {
        return Math.round(widths[column + 1] * density);
    }

    @Override
    public int getHeight(int row) {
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
}
