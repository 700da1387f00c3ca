/*
 * Loads one order from the server and lists its bets in a RecyclerView, or shows a no-data label
 * when there are none. The order id travels through the "oder_id" argument from newInstance to
 * onCreate. onCreateView binds the views and calls getBets each time the view is created. A
 * successful reply is kept in the order field and its bets are handed to OrderBetListAdapter
 * together with this fragment.
 */
package com.ralmetec.ui.fragment.home;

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
import com.ralmetec.model.placebetslist.Order;
import com.ralmetec.ui.adapter.OrderBetListAdapter;
import com.ralmetec.util.ConnectionDetector;
import com.ralmetec.util.Helper;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderBetListFragment extends HomeBaseFragment {

    private Helper helper;
    private Unbinder unbinder;
    /**
     * Public, so other code can read the id this list was opened for; it is set from the arguments
     * in onCreate.
     */
    public int orderId;
    /**
     * Holds the last successfully parsed reply, or null before the first one arrives.
     */
    private Order order;

    @BindView(R.id.rv_bets_list)
    RecyclerView rvBetsList;

    @BindView(R.id.tv_no_data)
    TextView tvNoRecord;

    @Override
    public FragmentId getFragmentId() {
        return FragmentId.ORDER_BET_LIST_FRAGMENT;
    }

    public static OrderBetListFragment newInstance(int oderId) {
        Bundle args = new Bundle();
        args.putInt("oder_id", oderId);
        OrderBetListFragment fragment = new OrderBetListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getArguments().getInt("oder_id");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is inflated only once and reused on later calls, while binding and the Helper
        // are renewed each time.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_order_bet_list, container, false);
        }
        unbinder = ButterKnife.bind(this, view);
        helper = new Helper(getActivity());
        Log.e("PlaceBetConfirmFragment", "PlaceBetConfirmFragment order Id " + orderId);
        // Runs on every view creation, so the list is fetched again when the fragment returns from
        // the back stack.
        getBets();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TextView) getActivity().findViewById(R.id.tv_toolbar_title)).setText("Bet Details");
        getActivity().findViewById(R.id.frame_layout_message).setVisibility(View.GONE);

    }


    public void getBets() {
        if (!ConnectionDetector.isConnectedToNet(getActivity())) {
            helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
            return;
        }
        try {


            // The order id is sent as text.
            Call<Order> call = RestClient.getBaseApiServiceInstance(getActivity()).getOrder(String.valueOf(orderId));
            call.enqueue(new Callback<Order>() {
                @Override
                public void onResponse(Call<Order> call, Response<Order> response) {
                    // ButterKnife clears bound fields on unbind, so a reply arriving after
                    // onDestroyView is ignored.
                    if (rvBetsList == null) return;
                    if (response.isSuccessful()) {
                        order = response.body();
                        // A successful reply with no body leaves both views as they were.
                        if (order != null) {

                            // Null and empty bet lists both lead to the no-data label; for three
                            // bets, the adapter gets all three and the list is shown with a
                            // vertical layout.
                            if (response.body().getBets() != null && response.body().getBets().size() > 0) {
                                tvNoRecord.setVisibility(View.GONE);
                                rvBetsList.setVisibility(View.VISIBLE);
                                // A new adapter and layout manager are created on every reply
                                // rather than updating an existing one.
                                OrderBetListAdapter orderBetsListAdapter = new OrderBetListAdapter(response.body().getBets(), OrderBetListFragment.this);
                                LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                rvBetsList.setLayoutManager(verticalLayoutManager);
                                rvBetsList.setAdapter(orderBetsListAdapter);
                            } else {
                                tvNoRecord.setVisibility(View.VISIBLE);
                                rvBetsList.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            // Non-2xx replies are expected to carry JSON with "status" and
                            // "message"; unreadable ones fall back to the generic toast.
                            helper.showAlertDialog(jsonObject.getString("status"), jsonObject.getString("message"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            helper.showToast(getString(R.string.something_went_wrong));
                        }
                    }
                }

                @Override
                public void onFailure(Call<Order> call, Throwable t) {
                    System.out.println(t.toString());
                    // No toast once detached, because getString needs an attached fragment.
                    if (!isAdded()) return;
                    helper.showToast(getString(R.string.something_went_wrong));
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            helper.showToast(getString(R.string.something_went_wrong));
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, which sets the bound views to null and lets the check
        // in onResponse drop late replies.
        unbinder.unbind();
    }


}
