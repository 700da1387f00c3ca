/*
 * Builds the 3D game's prize table from the ThreeD part of the package Data. PrizePackageFragment
 * takes Data from the arguments and calls rows. That gives six two-cell rows, always in this
 * order: the label row, the first, second and third prizes, commission, then ticket price.
 */
package com.ralmetec.ui.fragment.home;

import android.os.Bundle;

import com.ralmetec.model.prizePackage.Data;
import com.ralmetec.model.prizePackage.ThreeD;
import com.ralmetec.ui.adapter.PrizePackageTableAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the 3D prize package that ChoosePrizePackageFragment fetched, as a table.
 */
public class PrizePackage3DFragment extends PrizePackageFragment {

    /**
     * @param bundle holds the package data under "price_package_dto"
     */
    public static PrizePackage3DFragment newInstance(Bundle bundle) {
        // The arguments are read in onCreateView, each time the view is created, so they must hold
        // the Data from the start.
        PrizePackage3DFragment fragment = new PrizePackage3DFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected List<List<String>> rows(Data data) {
        // ThreeD and its six entries must all be present; any null one throws a
        // NullPointerException while the rows are built.
        ThreeD prizes = data.getThreeD();
        List<List<String>> rows = new ArrayList<>();
        rows.add(PrizePackageTableAdapter.row(prizes.getLabel().getDataText(), prizes.getLabel().getValue()));
        rows.add(PrizePackageTableAdapter.row(prizes.getFirst().getDataText(), prizes.getFirst().getValue()));
        rows.add(PrizePackageTableAdapter.row(prizes.getSecond().getDataText(), prizes.getSecond().getValue()));
        rows.add(PrizePackageTableAdapter.row(prizes.getThird().getDataText(), prizes.getThird().getValue()));
        rows.add(PrizePackageTableAdapter.row(prizes.getCommission().getDataText(), prizes.getCommission().getValue()));
        rows.add(PrizePackageTableAdapter.row(prizes.getTicketPrice().getDataText(), prizes.getTicketPrice().getValue()));
        return rows;
    }

    @Override
    public FragmentId getFragmentId() {
        return FragmentId.PRIZE_PACKAGE_3D;
    }
}
