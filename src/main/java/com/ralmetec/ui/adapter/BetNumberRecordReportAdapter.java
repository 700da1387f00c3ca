/*
 * Lists betNumberRecordReport Content entries in ReportTableAdapter's table by giving it sixteen
 * header labels with matching dp widths, and by mapping each column index to one getter. Index -1
 * is the fixed Number column, and index i matches headers[i + 1] and widths[i + 1], so the switch
 * and both arrays must change together.
 */
package com.ralmetec.ui.adapter;

import android.app.Activity;

import com.ralmetec.model.betNumberRecordReport.Content;

import java.util.List;

/**
 * Bet number record table: one row per bet placed.
 * The bet number is the fixed first column (-1); then the game and the amount of each bet type.
 */
public class BetNumberRecordReportAdapter extends ReportTableAdapter<Content> {

    public BetNumberRecordReportAdapter(Activity con, List<Content> contents) {
        // 16 headers give the fixed column plus 15 scrolling columns, 0 to 14; column 2, for
        // example, shows Small at 80 dp.
        super(con, contents, new String[]{"Number", "Game", "Big", "Small", "4A", "4C", "4SA", "4SB", "4SC",
                "4SD", "4SE", "2A", "2C", "3A", "3C", "5D/6D"},
                new int[]{90, 60, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80});
    }

    @Override
    protected String getCellText(Content content, int column) {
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
            // Column 14, 5D/6D, is reached through default, as any higher index would be.
            default:
                return content.getFiveDsixD();
        }
    }
}
