package com.ralmetec.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;
import com.ralmetec.R;
import com.ralmetec.model.betNumberRecordReport.Content;

import java.util.List;

/**
 * Bet number record table: one row per bet placed.
 * The bet number is the fixed first column (-1); then the game and the amount of each bet type.
 */
public class BetNumberRecordReportAdapter extends BaseTableAdapter {
    private final float density;
    private final String[] headers = {"Number", "Game", "Big", "Small", "4A", "4C", "4SA", "4SB", "4SC",
            "4SD", "4SE", "2A", "2C", "3A", "3C", "5D/6D"};
    private final int[] widths = {90, 60, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80};
    private final Activity con;
    private final List<Content> contents;

    public BetNumberRecordReportAdapter(Activity con, List<Content> contents) {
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
                return content.getBig();
            case 2:
                return content.getSmall();
            case 3:
                return content.getFourA();
            case 4:
                return content.getFourC();
            case 5:
                return content.getFourSa();
            case 6:
                return content.getFourSb();
            case 7:
                return content.getFourSc();
            case 8:
                return content.getFourSd();
            case 9:
                return content.getFourSe();
            case 10:
                return content.getTwoA();
            case 11:
                return content.getTwoC();
            case 12:
                return content.getThreeA();
            case 13:
                return content.getThreeC();
            default:
                return content.getFiveDsixD();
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
