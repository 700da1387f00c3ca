/*
 * Shows resultReport Content entries through ReportTableAdapter, with six headers and the site
 * name fixed at column -1. Nested site and draw objects are checked for null before they are read,
 * and the draw date goes through getDrawDate, which joins the date parts into a zero-padded string
 * separated by dashes.
 */
package com.ralmetec.ui.adapter;

import android.app.Activity;

import com.ralmetec.model.resultReport.Content;

import java.util.List;

/**
 * Result report table: one row per prize of a game in a draw, the site in the fixed first column
 * (-1), then the draw number and date, game, prize and the numbers drawn.
 */
public class ResultReportAdapter extends ReportTableAdapter<Content> {

    public ResultReportAdapter(Activity con, List<Content> contents) {
        // Numbers gets 480 dp, six times the 80 dp of Draw No.
        super(con, contents, new String[]{"Site", "Draw No", "Draw Date", "Game", "Prize", "Numbers"},
                new int[]{120, 80, 100, 60, 90, 480});
    }

    @Override
    protected String getCellText(Content content, int column) {
        switch (column) {
            case -1:
                return content.getSite() == null ? "" : content.getSite().getName();
            case 0:
                return content.getDraw() == null ? "" : content.getDraw().getNumber();
            case 1:
                return getDrawDate(content.getDraw());
            case 2:
                return content.getGame();
            case 3:
                return content.getPrize();
            // Column 4, Numbers, is reached through default.
            default:
                return content.getNumber();
        }
    }
}
