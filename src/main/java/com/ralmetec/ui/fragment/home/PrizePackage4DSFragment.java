/*
 * Builds the 4DS game's prize table from the FourDS part of the package Data. PrizePackageFragment
 * takes Data from the arguments and calls rows. That returns eight two-cell rows, always ordered
 * as the label row, the first, second and third prizes, starter, consolation, commission and
 * ticket price.
 */
package com.ralmetec.ui.fragment.home;

import android.os.Bundle;

import com.ralmetec.model.prizePackage.Data;
import com.ralmetec.model.prizePackage.FourDS;
import com.ralmetec.ui.adapter.PrizePackageTableAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the 4DS prize package that ChoosePrizePackageFragment fetched, as a table.
 */
public class PrizePackage4DSFragment extends PrizePackageFragment {

    /**
     * @param bundle holds the package data under "price_package_dto"
     */
    public static PrizePackage4DSFragment newInstance(Bundle bundle) {
        // PrizePackageFragment reads these arguments in onCreateView, so the Data has to be in the
        // bundle before the view is created.
        PrizePackage4DSFragment fragment = new PrizePackage4DSFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected List<List<String>> rows(Data data) {
        // FourDS and each of its eight entries must be present; a null one throws a
        // NullPointerException while the rows are being built.
        FourDS prizes = data.getFourDS();
        List<List<String>> rows = new ArrayList<>();
        rows.add(PrizePackageTableAdapter.row(prizes.getLabel().getDataText(), prizes.getLabel().getValue()));
        rows.add(PrizePackageTableAdapter.row(prizes.getFirst().getDataText(), prizes.getFirst().getValue()));
        rows.add(PrizePackageTableAdapter.row(prizes.getSecond().getDataText(), prizes.getSecond().getValue()));
        rows.add(PrizePackageTableAdapter.row(prizes.getThird().getDataText(), prizes.getThird().getValue()));
        rows.add(PrizePackageTableAdapter.row(prizes.getStarter().getDataText(), prizes.getStarter().getValue()));
        rows.add(PrizePackageTableAdapter.row(prizes.getConsolation().getDataText(), prizes.getConsolation().getValue()));
        rows.add(PrizePackageTableAdapter.row(prizes.getCommission().getDataText(), prizes.getCommission().getValue()));
        rows.add(PrizePackageTableAdapter.row(prizes.getTicketPrice().getDataText(), prizes.getTicketPrice().getValue()));
        return rows;
    }

    @Override
    public FragmentId getFragmentId() {
        return FragmentId.PRIZE_PACKAGE_4DS;
    }
}
