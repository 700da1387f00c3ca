/*
 * Loads one order by id from the server with stored credentials, lists its bets, and lets the user
 * void all bets or only the checked ones, resend the receipt message to a phone number, open the
 * V-ticket link, or go back home. newInstance puts the order id and resend flag into the
 * arguments, onCreate reads them back, and onCreateView binds the views and starts getBets. The
 * fetched Order is kept in the order field and its id replaces orderId. The void and resend
 * requests read those two values, so they rely on getBets having completed first. The list adapter
 * reports checked bets back through selectedBet, which fills selectedBetList for a partial void.
 */
package com.ralmetec.ui.fragment.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralmetec.R;
import com.ralmetec.api.RestClient;
import com.ralmetec.manager.app.LoginManager;
import com.ralmetec.model.placebetslist.Bet;
import com.ralmetec.model.placebetslist.CancelResponse;
import com.ralmetec.model.placebetslist.Order;
import com.ralmetec.model.resend.ResendResponse;
import com.ralmetec.storage.MySharedPref;
import com.ralmetec.ui.adapter.OrderBetConfirmListAdapter;
import com.ralmetec.util.BusProvider;
import com.ralmetec.util.ConnectionDetector;
import com.ralmetec.util.Helper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/* Shows the bets of a placed order and lets the user void them, resend the receipt or download the V-ticket */
public class PlaceBetConfirmFragment extends HomeBaseFragment {

    @Override
    public FragmentId getFragmentId() {
        return FragmentId.PLACE_BET_CONFIRM_FRAGMENT;
    }

    @BindView(R.id.rv_bets_list)
    RecyclerView rvBetsList;
    @BindView(R.id.tv_void)
    TextView tvVoid;
    @BindView(R.id.tv_void_selected)
    TextView tvVoidSelected;
    @BindView(R.id.tv_continue)
    TextView tvContinue;
    @BindView(R.id.tv_no_data)
    TextView tvNoRecord;
    @BindView(R.id.et_receipt_no)
    EditText etReceiptNo;
    @BindView(R.id.ll_buttons)
    LinearLayout ll_buttons;
    @BindView(R.id.et_mobile_no)
    EditText etMobileNo;
    @BindView(R.id.ll_resend)
    LinearLayout llResend;
    @BindView(R.id.btn_resend)
    Button btnResend;
    @BindView(R.id.btn_resend_vt)
    Button btnResendVt;
    @BindView(R.id.btn_download_vt)
    Button btnDownloadVt;
    /**
     * Taken from the resend_sms argument; when true, onCreateView shows the resend panel llResend,
     * otherwise it hides it.
     */
    boolean isResend;

    private Unbinder unbinder;
    private Helper helper;
    /**
     * Holds the checked bets, rebuilt from scratch each time the adapter calls selectedBet;
     * submitDataToServer(1) sends this list as the cancelled bets.
     */
    List<Bet> selectedBetList = new ArrayList<>();

    /**
     * Last order returned by getBets; it stays null until that call succeeds with a body.
     */
    private Order order;
    /**
     * Starts as the id passed to newInstance and is replaced by the id of the fetched order;
     * resendSMSApi sends whichever value is current.
     */
    public int orderId;

    /**
     * Stores the order id under "oder_id" and the resend flag under "resend_sms"; onCreate reads
     * back the same keys, so renaming one side means renaming the other.
     */
    public static PlaceBetConfirmFragment newInstance(int orderId, boolean isResend) {
        Bundle bundle = new Bundle();
        bundle.putInt("oder_id", orderId);
        bundle.putBoolean("resend_sms", isResend);

        PlaceBetConfirmFragment fragment = new PlaceBetConfirmFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getArguments().getInt("oder_id");
        isResend = getArguments().getBoolean("resend_sms");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // view is inherited rather than declared here; when it still holds a layout from an
        // earlier pass it is reused instead of being inflated again, and onDestroyView detaches it
        // from its parent so it can be attached again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_place_bet_confirm, container, false);
        }
        unbinder = ButterKnife.bind(this, view);
        helper = new Helper(getActivity());

        // Pre-fills the mobile number field with the logged-in user's user name, which
        // resendSMSApi later sends as "userName".
        etMobileNo.setText(LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getUserName());
        if (isResend) {
            llResend.setVisibility(View.VISIBLE);
        } else {
            llResend.setVisibility(View.GONE);
        }
        // Each onCreateView, including one that reuses the cached view, starts a fresh fetch of
        // the order.
        getBets();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title and message frame belong to the host activity, so they are set again on every
        // resume rather than once.
        TextView tvTitle = getActivity().findViewById(R.id.tv_toolbar_title);
        tvTitle.setText(R.string.bet_details);

        FrameLayout frameLayout = getActivity().findViewById(R.id.frame_layout_message);
        frameLayout.setVisibility(View.GONE);

    }

    /* Method to call get Bets API */
    public void getBets() {
        try {
            // Without a network connection the method shows an alert and returns before the
            // loading dialog opens, so there is nothing to dismiss.
            if (!ConnectionDetector.isConnectedToNet(getActivity())) {
                helper.showAlertDialog(getString(R.string.no_internet_connectivity),
                        getString(R.string.please_check_your_internet_connection));
                return;
            }
            helper.showLoadingDialog(getString(R.string.loading),
                    getString(R.string.please_wait));

/***** Creating Retrofit Rest Client  *****/
            MySharedPref sp = new MySharedPref();
            // Credentials come from shared preferences, with the literal "null" as the default
            // when a key is absent, and the pair is passed to the rest client for this request.
            String str_username = sp.getData(getActivity(),"usernamee","null");
            String str_password = sp.getData(getActivity(),"userpasswordd","null");

            Call<Order> call = RestClient.getBaseApiServiceInstance2(getActivity(),str_username,str_password).getOrder(String.valueOf(orderId));

       /* Calling web service asynchronously to get order details */
            call.enqueue(new Callback<Order>() {
                @Override
                public void onResponse(Call<Order> call, Response<Order> response) {
                    helper.dismissLoadingDialog();
                    if (response.isSuccessful()) {
                        order = response.body();
                        // etReceiptNo is checked because the response can arrive after
                        // onDestroyView unbound the views; in that case the order is still stored
                        // but the screen is not updated.
                        if (order != null && etReceiptNo != null) {
                            etReceiptNo.setText(response.body().getReceiptNo());
                            Log.e("getReceiptNo", "getReceiptNo="+response.body().getReceiptNo());
                            orderId = response.body().getId();
                            Log.e("getId", "getId="+response.body().getId());
                            // With at least one bet, the list and action buttons are shown with a
                            // new adapter that holds this fragment so it can call selectedBet; an
                            // empty or missing list shows only the no-data text. Example: an order
                            // with 3 bets shows three rows, while one with 0 bets hides the void
                            // buttons.
                            if (response.body().getBets() != null && response.body().getBets().size() > 0) {
                                tvNoRecord.setVisibility(View.GONE);
                                rvBetsList.setVisibility(View.VISIBLE);
                                ll_buttons.setVisibility(View.VISIBLE);
                                OrderBetConfirmListAdapter orderBetsListAdapter =
                                        new OrderBetConfirmListAdapter(response.body().getBets(), PlaceBetConfirmFragment.this);
                                LinearLayoutManager verticalLayoutManager =
                                        new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                rvBetsList.setLayoutManager(verticalLayoutManager);
                                rvBetsList.setAdapter(orderBetsListAdapter);
                            } else {
                                tvNoRecord.setVisibility(View.VISIBLE);
                                rvBetsList.setVisibility(View.GONE);
                                ll_buttons.setVisibility(View.GONE);
                            }
                        }

                    } else {
                        try {
                            // Error bodies are read as JSON with status and message fields, used
                            // as the alert title and text; if parsing fails the exception is only
                            // printed.
                            JSONObject jsonError = new JSONObject(response.errorBody().string());
                            helper.showAlertDialog(jsonError.getString("status"), jsonError.getString("message"));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<Order> call, Throwable t) {
                    helper.dismissLoadingDialog();
                    System.out.println(t.toString());
                    // The loading dialog is dismissed first, then the toast is skipped when the
                    // fragment is no longer attached, because getString needs an attached context.
                    if (!isAdded()) return;
                    helper.showToast(getString(R.string.something_went_wrong));
                }
            });

        } catch (Exception e) {
            // Catches exceptions thrown while building or enqueuing the call; network failures
            // arrive in onFailure instead.
            e.printStackTrace();
            helper.dismissLoadingDialog();
            helper.showToast(getString(R.string.something_went_wrong));
        }
    }

    /**
     * Method used to collect the checked bets of the list
     *
     * @param betsList
     */
    public void selectedBet(List<Bet> betsList) {
        // The list is cleared and rebuilt from the full bet list on each call, so unchecking a bet
        // removes it. Example: of bets A, B and C with only B and C checked, selectedBetList
        // becomes [B, C].
        selectedBetList.clear();
        for (int k = 0; k < betsList.size(); k ++) {
            if (betsList.get(k).ischeck()) {
                selectedBetList.add(betsList.get(k));
            }
        }

    }

    /**
     * Both resend buttons run the same request; tv_void voids every bet with mode 0 and
     * tv_void_selected voids only the checked ones with mode 1.
     */
    @OnClick({R.id.tv_void_selected, R.id.tv_void, R.id.tv_continue, R.id.btn_resend, R.id.btn_download_vt, R.id.btn_resend_vt})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_void) {
            submitDataToServer(0);

        } else if (view.getId() == R.id.tv_void_selected) {
            submitDataToServer(1);

        } else if (view.getId() == R.id.tv_continue) {
            // Continue to home screen
            goHome();

        } else if (view.getId() == R.id.btn_resend) {
            // Resend SMS
            resendSMSApi();

        }  else if (view.getId() == R.id.btn_resend_vt) {
            // Resend SMS
            resendSMSApi();

        } else if (view.getId() == R.id.btn_download_vt) {
            // Download VT
            downloadVT();

        }
    }

    /* Method to open the VT capture URL for the current receipt */
    public void downloadVT() {
        // The receipt number is URI-encoded twice because it sits inside the query of an address
        // that is itself percent-encoded inside the outer query. Example: a space becomes %20 and
        // then %2520.
        String downloadURL = "http://203.0.113.15:9098/api/capture?url=https%3A%2F%2Freceipts.example%3A9091%2FgenerateVticket%3FreceiptNumber%3D"+Uri.encode(Uri.encode(etReceiptNo.getText().toString()));

        Log.e("downloadURL" ,"downloadURL====="+downloadURL);
        Uri uri = Uri.parse(downloadURL);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The link is handed to whichever app handles ACTION_VIEW for it.
        startActivity(intent);
    }

    /* Method to resend sms to user */
    public void resendSMSApi() {

        String mobileNo = etMobileNo.getText().toString().trim();
        // An empty or whitespace-only number stops here with a toast, and no request is sent.
        if (mobileNo.length() == 0) {
            helper.showToast(getString(R.string.enter_mobile_number));
            return;
        }

        Log.e("mobileNo", "mobileNo="+mobileNo);
        try {
            helper.showLoadingDialog(getString(R.string.loading),
                    getString(R.string.please_wait));

            JsonObject jsonObject = new JsonObject();
            // The body is a single JSON object with the number under userName, for example
            // {"userName":"<number>"}.
            jsonObject.addProperty("userName", mobileNo);

            Log.e("jsonObject", "jsonObject="+jsonObject.toString());
            /***** Creating Retrofit Rest Client  *****/
            MySharedPref sp = new MySharedPref();
            String str_username = sp.getData(getActivity(),"usernamee","null");
            String str_password = sp.getData(getActivity(),"userpasswordd","null");

            // The order id in the path is the one set by getBets if that call has completed,
            // otherwise the id from the arguments.
            Call<ResendResponse> call = RestClient.getBaseApiServiceInstance2(getActivity(),str_username,str_password).resendMessage(orderId, jsonObject);
            /* Calling web service asynchronously to resend the message */
            call.enqueue(new Callback<ResendResponse>() {
                @Override
                public void onResponse(Call<ResendResponse> call, Response<ResendResponse> response) {
                    helper.dismissLoadingDialog();
                    // On success the server's message is shown in an alert; an error response gets
                    // the same status/message JSON handling as getBets, with a toast as fallback
                    // when that body cannot be parsed.
                    if (response != null) {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                Log.e("Respponse", "resendMessage="+response.body().toString());
                                helper.showAlertDialog("Alert", response.body().getMessage());
                            }
                        } else {
                            try {
                                JSONObject jsonError = new JSONObject(response.errorBody().string());
                                helper.showAlertDialog(jsonError.getString("status"), jsonError.getString("message"));

                            } catch (Exception e) {
                                e.printStackTrace();
                                if (isAdded()) helper.showToast(getString(R.string.something_went_wrong));
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResendResponse> call, Throwable t) {
                    System.out.println(t.toString());

                    helper.dismissLoadingDialog();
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

    /* Method to call Home Fragment*/
    public void goHome() {
        Log.e("goHome", "goHome");
        // Navigation happens by posting a new HomeFragment on the shared event bus rather than
        // through a fragment transaction here.
        BusProvider.getInstance().post(HomeFragment.newInstance());
    }

    /* Method for submit Data To Server using cancel API */
    public void submitDataToServer(int select) {
        // temOrder refers to the same object as order, so setting the cancelled bets here changes
        // the stored order too; mode 0 puts every bet of the order in the cancelled list and any
        // other value uses selectedBetList.
        Order temOrder = order;
        if (select == 0) {
            temOrder.setCancelledBets(order.getBets());
        } else {
            temOrder.setCancelledBets(selectedBetList);
        }


        /* Order as JSON */
        Gson gson = new Gson();
        // The whole order, including its cancelled bets, is serialized with Gson and parsed back
        // into a JsonObject so it can be sent as the request body.
        String jsonStr = gson.toJson(temOrder);

        JsonParser parser = new JsonParser();
        JsonObject json = (JsonObject) parser.parse(jsonStr);

        try {
            helper.showLoadingDialog(getString(R.string.loading),
                    getString(R.string.please_wait));

            /***** Creating Retrofit Rest Client  *****/
            MySharedPref sp = new MySharedPref();
            String str_username = sp.getData(getActivity(),"usernamee","null");
            String str_password = sp.getData(getActivity(),"userpasswordd","null");

            // The cancel request is addressed by the logged-in user's id; the order itself travels
            // in the body.
            Call<CancelResponse> call = RestClient.getBaseApiServiceInstance2(getActivity(),str_username,str_password)
                    .cancel(LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId(), json);
            /* Calling web service asynchronously to cancel the bets */
            call.enqueue(new Callback<CancelResponse>() {
                @Override
                public void onResponse(Call<CancelResponse> call, Response<CancelResponse> response) {
                    helper.dismissLoadingDialog();
                    if (response != null) {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                            }
                            // After a successful cancel the user is sent home even when the body
                            // is empty.
                            goHome();
                        } else {
                            try {
                                JSONObject jsonError = new JSONObject(response.errorBody().string());
                                helper.showAlertDialog(jsonError.getString("status"), jsonError.getString("message"));

                            } catch (Exception e) {
                                e.printStackTrace();
                                if (isAdded()) helper.showToast(getString(R.string.something_went_wrong));
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<CancelResponse> call, Throwable t) {
                    System.out.println(t.toString());
                    helper.dismissLoadingDialog();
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached view is removed from its parent so the next onCreateView can reuse it;
        // unbinding happens only when a parent was found.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeAllViews();
                unbinder.unbind();
            }
        }
    }
}
