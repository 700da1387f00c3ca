/*
 * Shows profitLossReport Content entries through ReportTableAdapter with four headers, the first
 * being the fixed Total Bet column. Each column index maps to one getter, and the last column
 * shows a word taken from isWin instead of raw text.
 */
package com.ralmetec.ui.adapter;

import android.app.Activity;

import com.ralmetec.model.profitLossReport.Content;

import java.util.List;

/**
 * Profit and loss table: the total bet in the fixed first column (-1), then the commission, the
 * win or loss amount and whether it is a win.
 */
public class ProfitAndLossReportAdapter extends ReportTableAdapter<Content> {

    public ProfitAndLossReportAdapter(Activity con, List<Content> contents) {
        super(con, contents, new String[]{"Total Bet", "Commission", "Win/Loss", "Result"},
                new int[]{110, 110, 110, 90});
    }

    @Override
    protected String getCellText(Content content, int column) {
        switch (column) {
            case -1:
                return content.getTotalBet();
            case 0:
                return content.getCommission();
            case 1:
                return content.getWinLoss();
            default:
                // Index 2 and any higher index fall here.
                return content.isWin() ? "Win" : "Loss";
        }
    }
}
