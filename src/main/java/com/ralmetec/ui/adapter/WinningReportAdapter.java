package com.ralmetec.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;
import com.ralmetec.R;
import com.ralmetec.model.winningReport.Content;
import com.ralmetec.model.winningReport.Draw;

import java.util.List;

/**
 * Winning report table: one row per prize won, the winning bet number in the fixed first column
 * (-1), then the game, site, draw number and date, prize, stake and amount won.
 */
public class WinningReportAdapter extends BaseTableAdapter {
    private final float density;
    private final String[] headers = {"Number", "Game", "Site", "Draw No", "Draw Date", "Prize", "Bet Amount", "Winning Amount"};
    private final int[] widths = {80, 60, 120, 80, 100, 100, 90, 110};
    private final Activity con;
    private final List<Content> contents;

    public WinningReportAdapter(Activity con, List<Content> contents) {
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

    private View getBody(int row, int column, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = con.getLayoutInflater().inflate(R.layout.item_report_cell, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getCellText(contents.get(row), column));
        return convertView;
    }

    private String getCellText(Content content, int column) {
        switch (column) {
            case -1:
                return content.getNumber();
            case 0:
                return content.getGame();
            case 1:
                return content.getSite() == null ? "" : content.getSite().getName();
            case 2:
                return content.getDraw() == null ? "" : content.getDraw().getNumber();
            case 3:
                return getDrawDate(content.getDraw());
            case 4:
                return content.getPrize();
            case 5:
                return content.getBetAmount();
            default:
                return content.getWinningAmount();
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

    /**
     * The draw date arrives as its parts, year, month and day; it is shown as yyyy-MM-dd.
     */
    private static String getDrawDate(Draw draw) {
        if (draw == null || draw.getDrawDate() == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (String part : draw.getDrawDate()) {
            if (text.length() > 0) {
                text.append("-");
            }
            text.append(part.length() == 1 ? "0" + part : part);
        }
        return text.toString();
    }
}
