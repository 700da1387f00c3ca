/*
 * Shared screen for one game's prize package. onCreateView inflates fragment_prize_package once
 * and keeps it, binds it, and takes the Data parcel from the arguments. It then fills the
 * fixed-header table with the rows the subclass builds. onResume sets the host's toolbar title and
 * hides its message badge. onDestroyView detaches the kept view so onCreateView can return it
 * again.
 */
package com.ralmetec.ui.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.ralmetec.R;
import com.ralmetec.model.prizePackage.Data;
import com.ralmetec.ui.adapter.PrizePackageTableAdapter;

import java.util.List;

/**
 * Shows one game's prize package, which ChoosePrizePackageFragment fetched, as a table; each game's
 * screen picks its rows.
 */
public abstract class PrizePackageFragment extends HomeBaseFragment {

    TableFixHeaders tableFixHeaders;
    private Unbinder unbinder;

    /** The rows of the table, the first one holding the column labels. */
    protected abstract List<List<String>> rows(Data data);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated only when no view is kept yet; otherwise the existing one is
        // bound and refilled.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_prize_package, container, false);
        }
        unbinder = ButterKnife.bind(this, view);
        Data data = getArguments().getParcelable("price_package_dto");
        // A new adapter is built from the arguments on every onCreateView, so the table always
        // shows the Data passed in newInstance.
        tableFixHeaders.setAdapter(new PrizePackageTableAdapter(getActivity(), rows(data)));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TextView) getActivity().findViewById(R.id.tv_toolbar_title)).setText(R.string.prize_package);
        getActivity().findViewById(R.id.frame_layout_message).setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                // A view still attached to a container cannot be added to another, so the old
                // container is emptied before the kept view can be returned again.
                parent.removeAllViews();
                unbinder.unbind();
            }
        }
    }
}
