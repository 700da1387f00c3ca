/*
 * Supplies the winning report's cells to ReportTableAdapter. There are eight headers and widths
 * for columns -1 to 6, and getCellText picks one Content getter per column.
 */
package com.ralmetec.ui.adapter;

import android.app.Activity;

import com.ralmetec.model.winningReport.Content;

import java.util.List;

/**
 * Winning report table: one row per prize won, the winning bet number in the fixed first column
 * (-1), then the game, site, draw number and date, prize, stake and amount won.
 */
public class WinningReportAdapter extends ReportTableAdapter<Content> {

    public WinningReportAdapter(Activity con, List<Content> contents) {
        super(con, contents, new String[]{"Number", "Game", "Site", "Draw No", "Draw Date", "Prize", "Bet Amount", "Winning Amount"},
                new int[]{80, 60, 120, 80, 100, 100, 90, 110});
    }

    @Override
    protected String getCellText(Content content, int column) {
        switch (column) {
            case -1:
                return content.getNumber();
            case 0:
                return content.getGame();
            case 1:
                // A row with no site or no draw gets an empty cell here and in the draw number
                // column, rather than a NullPointerException.
                return content.getSite() == null ? "" : content.getSite().getName();
            case 2:
                return content.getDraw() == null ? "" : content.getDraw().getNumber();
            case 3:
                return getDrawDate(content.getDraw());
            case 4:
                return content.getPrize();
            case 5:
                return content.getBetAmount();
            // Column 6 ("Winning Amount") ends here, as does any later index.
            default:
                return content.getWinningAmount();
        }
    }
}
