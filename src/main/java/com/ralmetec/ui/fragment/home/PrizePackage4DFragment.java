package com.ralmetec.ui.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.ralmetec.R;
import com.ralmetec.model.prizePackage.Data;
import com.ralmetec.model.prizePackage.FourD;
import com.ralmetec.ui.adapter.PrizePackageTableAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the 4D prize package that ChoosePrizePackageFragment fetched, as a table.
 */
public class PrizePackage4DFragment extends HomeBaseFragment {

    TableFixHeaders tableFixHeaders;
    private Unbinder unbinder;
    private Data data;

    /**
     * @param bundle holds the package data under "price_package_dto"
     */
    public static PrizePackage4DFragment newInstance(Bundle bundle) {
        PrizePackage4DFragment fragment = new PrizePackage4DFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        data = getArguments().getParcelable("price_package_dto");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_prize_package, container, false);
        }
        unbinder = ButterKnife.bind(this, view);

        FourD prizes = data.getFourD();
        List<List<String>> rows = new ArrayList<>();
        rows.add(PrizePackageTableAdapter.row(prizes.getLabel().getDataText(), prizes.getLabel().getValue()));
        rows.add(PrizePackageTableAdapter.row(prizes.getFirst().getDataText(), prizes.getFirst().getValue()));
        rows.add(PrizePackageTableAdapter.row(prizes.getSecond().getDataText(), prizes.getSecond().getValue()));
        rows.add(PrizePackageTableAdapter.row(prizes.getThird().getDataText(), prizes.getThird().getValue()));
        rows.add(PrizePackageTableAdapter.row(prizes.getStarter().getDataText(), prizes.getStarter().getValue()));
        rows.add(PrizePackageTableAdapter.row(prizes.getConsolation().getDataText(), prizes.getConsolation().getValue()));
        rows.add(PrizePackageTableAdapter.row(prizes.getCommission().getDataText(), prizes.getCommission().getValue()));
        rows.add(PrizePackageTableAdapter.row(prizes.getTicketPrice().getDataText(), prizes.getTicketPrice().getValue()));
        tableFixHeaders.setAdapter(new PrizePackageTableAdapter(getActivity(), rows));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TextView) getActivity().findViewById(R.id.tv_toolbar_title)).setText(R.string.prize_package);
        ((FrameLayout) getActivity().findViewById(R.id.frame_layout_message)).setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeAllViews();
                unbinder.unbind();
            }
        }
    }

    @Override
    public FragmentId getFragmentId() {
        return FragmentId.PRIZE_PACKAGE_4D;
    }
}
