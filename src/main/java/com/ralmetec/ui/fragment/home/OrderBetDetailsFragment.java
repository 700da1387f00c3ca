/*
 * Shows the details of one bet order, loaded from the server by its id. newInstance stores the id
 * under "oder_id" and onCreate reads it back. Each time the view is created, getOrderDetails
 * requests the order using credentials taken from shared preferences. The reply fills in the
 * number, one row per bet type and amount, the upcoming draw dates, the sites, and the operation,
 * mode and subtotal, with each list container cleared before it is refilled. Tapping the
 * back-to-home label posts Constant.clearBackStack on the event bus.
 */
package com.ralmetec.ui.fragment.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralmetec.R;
import com.ralmetec.api.RestClient;
import com.ralmetec.model.orderdetail.BetDetail;
import com.ralmetec.model.orderdetail.BetDetailsResponse;
import com.ralmetec.storage.MySharedPref;
import com.ralmetec.util.BusProvider;
import com.ralmetec.util.ConnectionDetector;
import com.ralmetec.util.Constant;
import com.ralmetec.util.Helper;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderBetDetailsFragment extends HomeBaseFragment {

    private Helper helper;
    private Unbinder unbinder;
    /**
     * Set once in onCreate from the arguments and sent as the order id in each details request.
     */
    private int orderId;

    @BindView(R.id.et_number)
    TextView etNumber;

    @BindView(R.id.ll_amounts)
    LinearLayout ll_amounts;

    @BindView(R.id.tv_mode)
    TextView tvMode;

    @BindView(R.id.tv_opration)
    TextView tvOpration;

    @BindView(R.id.ll_upcomming_draws_date)
    LinearLayout llUpcommingDrawsDate;


    @BindView(R.id.ll_upcomming_draws_site)
    LinearLayout llUpcommingDrawsSite;


    @BindView(R.id.tv_subtotal)
    TextView tvSubtotal;
    @BindView(R.id.tv_back_to_home)
    TextView tvBackToHome;


    @Override
    public FragmentId getFragmentId() {
        return FragmentId.ORDER_DETAILS_FRAGMENT;
    }

    public static OrderBetDetailsFragment newInstance(int oderId) {
        Bundle args = new Bundle();
        args.putInt("oder_id", oderId);
        OrderBetDetailsFragment fragment = new OrderBetDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key "oder_id" must match the one written by newInstance.
        orderId = getArguments().getInt("oder_id");
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TextView) getActivity().findViewById(R.id.tv_toolbar_title)).setText("Bet Details");
        getActivity().findViewById(R.id.frame_layout_message).setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The retained view is inflated once and reused, so onDestroyView detaches it from its old
        // parent before it can be returned again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_order_details, container, false);
        }
        unbinder = ButterKnife.bind(this, view);
        helper = new Helper(getActivity());
        // The request starts on every view creation, so returning to this fragment from the back
        // stack reloads the details.
        getOrderDetails();

        return view;
    }

    @OnClick({R.id.tv_back_to_home})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_to_home:
                // Only subscribers to the bus react to this event; the fragment itself does not
                // touch the back stack.
                BusProvider.getInstance().post(Constant.clearBackStack);
                break;
        }
    }


    public void getOrderDetails() {
        Log.e("orderId", "orderId=" + orderId);
        if (!ConnectionDetector.isConnectedToNet(getActivity())) {
            helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
            return;
        }
        try {


            MySharedPref sp = new MySharedPref();
            // When no value is stored, the literal text "null" is returned and passed on as the
            // credential.
            String str_username = sp.getData(getActivity(), "usernamee", "null");
            String str_password = sp.getData(getActivity(), "userpasswordd", "null");
            Call<BetDetailsResponse> call = RestClient.getBaseApiServiceInstance2(getActivity(), str_username, str_password).details(orderId);
            call.enqueue(new Callback<BetDetailsResponse>() {
                @Override
                public void onResponse(Call<BetDetailsResponse> call, Response<BetDetailsResponse> response) {
                    // ButterKnife sets bound fields to null on unbind, so a reply that arrives
                    // after the view is gone is dropped here.
                    if (etNumber == null) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // setTypeAmounts, setDates and setSites each call size() on their
                            // list, so the reply is expected to carry non-null bet details, dates
                            // and counters.
                            setNumber(response.body().getNumber());
                            setTypeAmounts(response.body().getBetDetails());
                            setDates(response.body().getDates());
                            setSites(response.body().getCounters());
                            setSubTotal(response.body().getOperation(), response.body().getMode(), response.body().getSubTotal());

                        }
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            // A non-2xx reply is expected to carry JSON with "status" and
                            // "message"; otherwise the generic toast appears if the fragment is
                            // still attached.
                            helper.showAlertDialog(jsonObject.getString("status"), jsonObject.getString("message"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (isAdded()) helper.showToast(getString(R.string.something_went_wrong));
                        }
                    }
                }

                @Override
                public void onFailure(Call<BetDetailsResponse> call, Throwable t) {
                    System.out.println(t.toString());
                    // Skips the toast once the fragment is detached, because getString needs an
                    // attached fragment.
                    if (!isAdded()) return;
                    helper.showToast(getString(R.string.something_went_wrong));
                }
            });

        } catch (Exception e) {
            // Reached only by exceptions raised while building or enqueuing the call.
            e.printStackTrace();
            helper.showToast(getString(R.string.something_went_wrong));
        }

    }

    public void setNumber(String number) {
        etNumber.setText(number);
    }


    public void setSubTotal(String operation, String mode, double subTotal) {
        tvOpration.setText(operation);
        tvMode.setText(mode);
        // Concatenation uses Java's double formatting, so a subtotal of 25 shows as "25.0".
        tvSubtotal.setText("" + subTotal);
    }

    public void setTypeAmounts(List<BetDetail> betDetail) {
        // Clearing first keeps rows from piling up when the details are loaded again.
        ll_amounts.removeAllViews();


        // Each BetDetail becomes one horizontal row, with its type on the left and its amount
        // centred on the right; two details give ll_amounts two rows of two cells.
        for (int k = 0; k < betDetail.size(); k++) {

            LinearLayout linearLayout = new LinearLayout(getActivity());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            TextView textViewType = new TextView(getActivity());
            textViewType.setText("" + betDetail.get(k).getType());
            textViewType.setTextColor(Color.WHITE);
            textViewType.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            textViewType.setPadding(15, 15, 15, 15);
            textViewType.setBackgroundResource(R.drawable.registration_fields_background);
            // Both cells get weight 1.0, so the row splits its width evenly between type and
            // amount; the padding values are in pixels.
            textViewType.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));

            TextView textViewValue = new TextView(getActivity());
            textViewValue.setText("" + betDetail.get(k).getAmount());
            textViewValue.setTextColor(Color.WHITE);
            textViewValue.setGravity(Gravity.CENTER);
            textViewValue.setPadding(15, 15, 15, 15);
            textViewValue.setBackgroundResource(R.drawable.registration_fields_background);
            textViewValue.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
            linearLayout.addView(textViewType);
            linearLayout.addView(textViewValue);
            ll_amounts.addView(linearLayout);
        }

    }

    public void setDates(List<String> dates) {
        // Each date becomes one white-text cell, in list order; an empty list leaves the container
        // empty.
        llUpcommingDrawsDate.removeAllViews();

        for (int k = 0; k < dates.size(); k++) {
            TextView textView = new TextView(getActivity());
            textView.setBackgroundResource(R.drawable.registration_fields_background);
            textView.setText(dates.get(k));
            textView.setPadding(15, 15, 15, 15);
            textView.setTextColor(Color.WHITE);

            llUpcommingDrawsDate.addView(textView);

        }

    }

    public void setSites(List<String> sites) {
        // Sites come from the reply's counters list and are shown the same way as the dates.
        llUpcommingDrawsSite.removeAllViews();

        for (int k = 0; k < sites.size(); k++) {
            TextView textView = new TextView(getActivity());
            textView.setBackgroundResource(R.drawable.registration_fields_background);
            textView.setText(sites.get(k));
            textView.setPadding(15, 15, 15, 15);
            textView.setTextColor(Color.WHITE);
            llUpcommingDrawsSite.addView(textView);

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (view != null) {
            // Removing all children from the old parent frees the retained view so it can be
            // attached again when onCreateView returns it; unbinding happens only when such a
            // parent exists.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeAllViews();

                unbinder.unbind();

            }

        }
    }
}
