/*
 * Builds the 5D game's prize table from the FiveD part of the package Data. PrizePackageFragment
 * takes Data from the arguments and calls rows. It gets nine two-cell rows in a fixed order: the
 * label row, the first to sixth prizes, commission, and ticket price last. Unlike 4D, there is no
 * starter or consolation row.
 */
package com.ralmetec.ui.fragment.home;

import android.os.Bundle;

import com.ralmetec.model.prizePackage.Data;
import com.ralmetec.model.prizePackage.FiveD;
import com.ralmetec.ui.adapter.PrizePackageTableAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the 5D prize package that ChoosePrizePackageFragment fetched, as a table.
 */
public class PrizePackage5DFragment extends PrizePackageFragment {

    /**
     * @param bundle holds the package data under "price_package_dto"
     */
    public static PrizePackage5DFragment newInstance(Bundle bundle) {
        // The arguments are read only in onCreateView, each time the view is built, so the bundle
        // must hold the Data beforehand.
        PrizePackage5DFragment fragment = new PrizePackage5DFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected List<List<String>> rows(Data data) {
        // FiveD and all nine of its entries must be non-null; any missing one throws a
        // NullPointerException while the table is built.
        FiveD prizes = data.getFiveD();
        List<List<String>> rows = new ArrayList<>();
        rows.add(PrizePackageTableAdapter.row(prizes.getLabel().getDataText(), prizes.getLabel().getValue()));
        rows.add(PrizePackageTableAdapter.row(prizes.getFirst().getDataText(), prizes.getFirst().getValue()));
        rows.add(PrizePackageTableAdapter.row(prizes.getSecond().getDataText(), prizes.getSecond().getValue()));
        rows.add(PrizePackageTableAdapter.row(prizes.getThird().getDataText(), prizes.getThird().getValue()));
        rows.add(PrizePackageTableAdapter.row(prizes.getFourth().getDataText(), prizes.getFourth().getValue()));
        rows.add(PrizePackageTableAdapter.row(prizes.getFifth().getDataText(), prizes.getFifth().getValue()));
        rows.add(PrizePackageTableAdapter.row(prizes.getSixth().getDataText(), prizes.getSixth().getValue()));
        rows.add(PrizePackageTableAdapter.row(prizes.getCommission().getDataText(), prizes.getCommission().getValue()));
        rows.add(PrizePackageTableAdapter.row(prizes.getTicketPrice().getDataText(), prizes.getTicketPrice().getValue()));
        return rows;
    }

    @Override
    public FragmentId getFragmentId() {
        return FragmentId.PRIZE_PACKAGE_5D;
    }
}
