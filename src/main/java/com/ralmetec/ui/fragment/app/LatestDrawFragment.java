/*
 * Shows the latest draw results: a horizontal list of sites, the selected site's draw date, its
 * games, that game's prize tiers, and a vertical list of the chosen tier's entries. One Retrofit
 * call fills latestDarawDTOResponse, then a cascade runs setSiteData, setPrizeData,
 * setPrizeSelection and setPrizeDataValue, each filling the next level's lists and passing index 0
 * down. Choosing a site therefore resets the game and prize tier to the first. The lists are
 * shared with the adapters built in onCreateView and are refilled in place.
 */
package com.ralmetec.ui.fragment.app;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralmetec.R;
import com.ralmetec.api.RestClient;
import com.ralmetec.model.GameDTO;
import com.ralmetec.model.LatestDarawDTO;
import com.ralmetec.model.PrizeDTO;
import com.ralmetec.model.PrizeSelection;
import com.ralmetec.model.SiteDTO;
import com.ralmetec.ui.adapter.HorizontalGameAdapter;
import com.ralmetec.ui.adapter.HorizontalPrizeAdapter;
import com.ralmetec.ui.adapter.HorizontalSiteAdapter;
import com.ralmetec.ui.adapter.VerticalPrizeAdapter;
import com.ralmetec.util.Helper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LatestDrawFragment extends SignInSignUpBaseFragment {

    @BindView(R.id.rv_latest_draw)
    RecyclerView rvLatestDraw;
    @BindView(R.id.tv_site_date)
    TextView tvSiteDate;
    @BindView(R.id.rv_lates_game)
    RecyclerView rvLatestGame;
    @BindView(R.id.rv_lates_prize)
    RecyclerView rvLatestPrize;
    @BindView(R.id.rv_lates_prize_value)
    RecyclerView rvLatestPrizeValue;

    private Unbinder unbinder;
    private HorizontalSiteAdapter horizontalAdapter;
    private HorizontalPrizeAdapter horizontalPrizeAdapter;
    private HorizontalGameAdapter horizontalGameAdapter;
    private VerticalPrizeAdapter verticalPrizeAdapter;
    private Helper helper;
    /**
     * Null until the first successful response; setSiteData and everything below it read from it.
     */
    private ArrayList<LatestDarawDTO> latestDarawDTOResponse;
    /**
     * These list objects are handed to the adapters once in onCreateView, so they are only cleared
     * and refilled, never reassigned.
     */
    private ArrayList<SiteDTO> arrayListSiteDTO = new ArrayList<SiteDTO>();
    private ArrayList<GameDTO> arrayListGameDTO = new ArrayList<GameDTO>();
    /**
     * Index-aligned with arrayListGameDTO: entry i is the label for game i.
     */
    private ArrayList<String> arrayListGameNameDTO = new ArrayList<String>();
    /**
     * Index-aligned with arrayListPrizeNameDTO: entry i holds the prize entries for tier label i.
     */
    private ArrayList<ArrayList<PrizeDTO>> arrayListPrizeDTO = new ArrayList<ArrayList<PrizeDTO>>();
    private ArrayList<PrizeSelection> arrayListPrizeNameDTO = new ArrayList<PrizeSelection>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The base class's view is kept across view recreation, so the layout is inflated only the
        // first time.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_latest_draw, container, false);
        }
        // Binding runs on every onCreateView because onDestroyView unbinds, which nulls the view
        // fields.
        unbinder = ButterKnife.bind(this, view);
        helper = new Helper(getActivity());

        // Adapters start on empty lists and fill in once the response arrives; the prize-value
        // list gets no adapter until setPrizeDataValue.
        horizontalAdapter = new HorizontalSiteAdapter(getActivity(), arrayListSiteDTO);
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvLatestDraw.setLayoutManager(horizontalLayoutManagaer);
        rvLatestDraw.setAdapter(horizontalAdapter);

        horizontalGameAdapter = new HorizontalGameAdapter(getActivity(), arrayListGameNameDTO, arrayListGameDTO);
        LinearLayoutManager horizontalLayoutManagaerGame = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvLatestGame.setLayoutManager(horizontalLayoutManagaerGame);
        rvLatestGame.setAdapter(horizontalGameAdapter);

        horizontalPrizeAdapter = new HorizontalPrizeAdapter(getActivity(), arrayListPrizeNameDTO);
        LinearLayoutManager horizontalLayoutManagaerPrice = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvLatestPrize.setLayoutManager(horizontalLayoutManagaerPrice);
        rvLatestPrize.setAdapter(horizontalPrizeAdapter);

        // The draws are fetched again each time the view is created.
        getLatestDraws();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound fields to null, which the tvSiteDate check in onResponse uses
        // to tell a late response from a live view.
        unbinder.unbind();
    }

    @Override
    public FragmentId getFragmentId() {
        return FragmentId.LATEST_DRAW_FRAGMENT;
    }

    public static LatestDrawFragment newInstance() {
        return new LatestDrawFragment();
    }

    private void getLatestDraws() {
        try {
            Call<ArrayList<LatestDarawDTO>> call = RestClient.getBaseApiServiceInstance(getActivity()).getLatestDrawResults();

            call.enqueue(new Callback<ArrayList<LatestDarawDTO>>() {
                @Override
                public void onResponse(Call<ArrayList<LatestDarawDTO>> call, Response<ArrayList<LatestDarawDTO>> response) {
                    if (response != null) {
                        if (response.isSuccessful() && response.body() != null) {
                            latestDarawDTOResponse = response.body();
                            // Selects the first site, when there is one and the views are still bound.
                            if (tvSiteDate != null && !latestDarawDTOResponse.isEmpty()) {
                                setSiteData(0);
                            }
                        } else {
                            // The error body is read as JSON with "status" and "message" keys; if
                            // it is missing or not in that shape, the generic toast is shown
                            // instead.
                            try {
                                org.json.JSONObject jsonError = new org.json.JSONObject(response.errorBody().string());
                                helper.showAlertDialog(jsonError.getString("status"), jsonError.getString("message"));
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (isAdded()) helper.showToast(getString(R.string.something_went_wrong));
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<LatestDarawDTO>> call, Throwable t) {
                    System.out.println(t.toString());
                    helper.dismissLoadingDialog();
                    // getString needs the fragment to be attached, so a failure after detach only
                    // logs and dismisses.
                    if (!isAdded()) return;
                    helper.showToast(getString(R.string.something_went_wrong));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            helper.dismissLoadingDialog();
            helper.showToast(getString(R.string.something_went_wrong));
        }
    }

    public void setSiteData(int resultPosition) {
        Log.e("resultPosition", "resultPosition" + resultPosition);
        // The draw date list is printed in reverse index order, so a list [a, b, c] shows as "Draw
        // Date : c/b/a". This runs outside the try below, so an exception here reaches the caller.
        tvSiteDate.setText("Draw Date : " + latestDarawDTOResponse.get(resultPosition).getDraw().getDrawDate().get(2) + "/" + latestDarawDTOResponse.get(resultPosition).getDraw().getDrawDate().get(1) + "/" + latestDarawDTOResponse.get(resultPosition).getDraw().getDrawDate().get(0));

        try {
            // The site list is rebuilt from the whole response on every call, while the game lists
            // are filled only from the selected site.
            arrayListSiteDTO.clear();
            arrayListGameNameDTO.clear();
            arrayListGameDTO.clear();

            // Every site is added and deselected, and only index resultPosition is then marked
            // selected; a position outside the list leaves all sites deselected and no games.
            for (int k = 0; k < latestDarawDTOResponse.size(); k++) {
                arrayListSiteDTO.add(latestDarawDTOResponse.get(k).getSite());
                arrayListSiteDTO.get(k).setSelected(false);
                if (k == resultPosition) {
                    arrayListSiteDTO.get(resultPosition).setSelected(true);
                    // Games are added in fixed order 2D, 3D, 4D, 5D, 6D, skipping null results, so
                    // a site with only 3D and 5D gives labels ["3D", "5D"] at indexes 0 and 1.
                    if (latestDarawDTOResponse.get(k).getResults().getD2() != null) {
                        arrayListGameNameDTO.add("2D");
                        arrayListGameDTO.add(latestDarawDTOResponse.get(k).getResults().getD2());
                    }

                    if (latestDarawDTOResponse.get(k).getResults().getD3() != null) {
                        arrayListGameNameDTO.add("3D");
                        arrayListGameDTO.add(latestDarawDTOResponse.get(k).getResults().getD3());
                    }

                    if (latestDarawDTOResponse.get(k).getResults().getD4() != null) {
                        arrayListGameNameDTO.add("4D");
                        arrayListGameDTO.add(latestDarawDTOResponse.get(k).getResults().getD4());
                    }

                    if (latestDarawDTOResponse.get(k).getResults().getD5() != null) {
                        arrayListGameNameDTO.add("5D");
                        arrayListGameDTO.add(latestDarawDTOResponse.get(k).getResults().getD5());
                    }

                    if (latestDarawDTOResponse.get(k).getResults().getD6() != null) {
                        arrayListGameNameDTO.add("6D");
                        arrayListGameDTO.add(latestDarawDTOResponse.get(k).getResults().getD6());
                    }
                }
            }

            // The game adapter is notified later, in setPrizeData, once both game and prize lists
            // are rebuilt.
            horizontalAdapter.notifyDataSetChanged();

            // Selecting a site always resets to its first game.
            setPrizeData(0);
        } catch (Exception e1) {
            Log.e("JSON Exception", "JSON Exception=" + e1);
        }
    }

    public void setPrizeData(int resultPosition) {
        try {
            arrayListPrizeNameDTO.clear();
            arrayListPrizeDTO.clear();

            // resultPosition indexes arrayListGameDTO; only that game is marked selected and
            // supplies the prize tiers.
            for (int k = 0; k < arrayListGameDTO.size(); k++) {
                arrayListGameDTO.get(k).setSelected(false);
                if (k == resultPosition) {
                    PrizeSelection prizeSelection;
                    arrayListGameDTO.get(k).setSelected(true);
                    // Tiers are added in order 1st to 6th, skipping null lists, so prize index 0
                    // is the lowest-numbered tier present.
                    if (arrayListGameDTO.get(k).getP1List() != null) {
                        prizeSelection = new PrizeSelection();
                        prizeSelection.setName("1st");
                        arrayListPrizeNameDTO.add(prizeSelection);
                        arrayListPrizeDTO.add(arrayListGameDTO.get(k).getP1List());
                    }

                    if (arrayListGameDTO.get(k).getP2List() != null) {
                        prizeSelection = new PrizeSelection();
                        prizeSelection.setName("2nd");
                        arrayListPrizeNameDTO.add(prizeSelection);
                        arrayListPrizeDTO.add(arrayListGameDTO.get(k).getP2List());
                    }

                    if (arrayListGameDTO.get(k).getP3List() != null) {
                        prizeSelection = new PrizeSelection();
                        prizeSelection.setName("3rd");
                        arrayListPrizeNameDTO.add(prizeSelection);
                        arrayListPrizeDTO.add(arrayListGameDTO.get(k).getP3List());
                    }

                    if (arrayListGameDTO.get(k).getP4List() != null) {
                        prizeSelection = new PrizeSelection();
                        prizeSelection.setName("4th");
                        arrayListPrizeNameDTO.add(prizeSelection);
                        arrayListPrizeDTO.add(arrayListGameDTO.get(k).getP4List());
                    }

                    if (arrayListGameDTO.get(k).getP5List() != null) {
                        prizeSelection = new PrizeSelection();
                        prizeSelection.setName("5th");
                        arrayListPrizeNameDTO.add(prizeSelection);
                        arrayListPrizeDTO.add(arrayListGameDTO.get(k).getP5List());
                    }

                    if (arrayListGameDTO.get(k).getP6List() != null) {
                        prizeSelection = new PrizeSelection();
                        prizeSelection.setName("6th");
                        arrayListPrizeNameDTO.add(prizeSelection);
                        arrayListPrizeDTO.add(arrayListGameDTO.get(k).getP6List());
                    }
                }
            }

            // Notified here, after selection flags are set, so the game row shows the new
            // selection.
            horizontalGameAdapter.notifyDataSetChanged();

            // Selecting a game always resets to its first prize tier. If the game has no tiers,
            // the lookup in setPrizeDataValue throws and the catch below logs it.
            setPrizeSelection(0);
        } catch (Exception e) {
            Log.e("JSON Exception", "JSON Exception=" + e);
        }
    }

    public void setPrizeSelection(int resultPosition) {
        // Exactly the tier at resultPosition is flagged selected; the rest are cleared.
        for (int j = 0; j < arrayListPrizeNameDTO.size(); j++) {
            if (resultPosition == j) {
                arrayListPrizeNameDTO.get(j).setSelected(true);
            } else {
                arrayListPrizeNameDTO.get(j).setSelected(false);
            }
        }
        horizontalPrizeAdapter.notifyDataSetChanged();
        // Passes the same index on, so resultPosition must be a valid index into
        // arrayListPrizeDTO.
        setPrizeDataValue(resultPosition);
    }

    public void setPrizeDataValue(int resultPosition) {

        // A new adapter and layout manager are built on every selection instead of refilling a
        // shared list.
        verticalPrizeAdapter = new VerticalPrizeAdapter(arrayListPrizeDTO.get(resultPosition));
        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvLatestPrizeValue.setLayoutManager(verticalLayoutManager);
        rvLatestPrizeValue.setAdapter(verticalPrizeAdapter);
    }


}
