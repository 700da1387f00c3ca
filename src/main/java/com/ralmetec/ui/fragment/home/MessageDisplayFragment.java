/*
 * Lists the logged-in account's messages in a RecyclerView fed by MessageDisplayAdapter.
 * onCreateView inflates or reuses the layout, binds the views, attaches the adapter, resets paging
 * and calls callSearchAPI. That method reads stored credentials from MySharedPref, picks the agent
 * or the user message endpoint from the logged-in user's type, and enqueues the call. The callback
 * appends the results to the messages list and notifies the adapter, or swaps the list for a
 * no-data label. Tapping the help row posts a MessageSendToSupportFragment on the event bus.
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
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.JsonObject;
import com.ralmetec.R;
import com.ralmetec.api.RestClient;
import com.ralmetec.manager.app.LoginManager;
import com.ralmetec.model.messages.Message;
import com.ralmetec.model.messages.MessagesResponse;
import com.ralmetec.storage.MySharedPref;
import com.ralmetec.ui.adapter.MessageDisplayAdapter;
import com.ralmetec.util.BusProvider;
import com.ralmetec.util.ConnectionDetector;
import com.ralmetec.util.Helper;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageDisplayFragment extends HomeBaseFragment {

    @BindView(R.id.rv_withdrawal_history)
    RecyclerView rvMessages;
    @BindView(R.id.tv_no_data)
    TextView tvNoRecord;
    private Helper helper;
    private Unbinder unbinder;
    private DatePicker datePicker;
    private Calendar calendar;
    private int year, month, day;
    String str_username,str_password;
    private String countryCode;
    private int code;
    /**
     * A value of 0 marks the next request as a fresh load. callSearchAPI increments it before
     * sending, so the first request after a reset carries page 1.
     */
    int mCurrentPage;
    /**
     * Handed to the adapter at construction. The fragment changes this list and then calls
     * notifyDataSetChanged to refresh what is shown.
     */
    ArrayList<Message> messages = new ArrayList<Message>();
    MessageDisplayAdapter messageAdapter;

    @BindView(R.id.ll_need_help)
    LinearLayout llNeedHelp;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (view == null) {
            view = inflater.inflate(R.layout.fragment_message_display, container, false);
        }

        unbinder = ButterKnife.bind(this, view);
        helper = new Helper(getActivity());

        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);


        messageAdapter = new MessageDisplayAdapter(getActivity(), messages);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvMessages.setLayoutManager(linearLayoutManager);
        rvMessages.setAdapter(messageAdapter);

        // The fragment keeps its fields when only its view is recreated. Without this reset,
        // mCurrentPage would still be 1 or more, callSearchAPI would skip its clearing branch, and
        // results would be appended to the old rows.
        messages.clear();
        mCurrentPage = 0;
        callSearchAPI();

        rvMessages.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if(!recyclerView.canScrollVertically(1)) {
                    // bottom reached; no further pages are loaded
                }
            }
        });

        return view;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView may later return this same cached view. A view that still has a parent
        // cannot be added again without an IllegalStateException, so it is detached here.
        // removeAllViews clears every child of that container, not just this view.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeAllViews();
                unbinder.unbind();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        TextView mToolbarTitle = getActivity().findViewById(R.id.tv_toolbar_title);
        mToolbarTitle.setText(R.string.messages);
        FrameLayout frameLayoutMessage = getActivity().findViewById(R.id.frame_layout_message);
        frameLayoutMessage.setVisibility(View.GONE);
    }


    @OnClick({R.id.ll_need_help})
    void onClick(View view) {

        switch (view.getId()) {

            case R.id.ll_need_help: {
                // Posts a new support-screen instance on the shared bus instead of switching
                // screens directly from here.
                BusProvider.getInstance().post(MessageSendToSupportFragment.newInstance());
                break;
            }

        }
    }


    private void loadMoreItems() {
        if (ConnectionDetector.isConnectedToNet(getActivity())) {
            callSearchAPI();
        }
    }


    public void callSearchAPI() {

        try {
            helper.hideKeyboard();
            if (ConnectionDetector.isConnectedToNet(getActivity())) {

                // Only a fresh load clears the list, refreshes the adapter so stale rows disappear
                // at once, and shows the loading dialog.
                if (mCurrentPage == 0) {
                    messages.clear();
                    messageAdapter.notifyDataSetChanged();
                    helper.showLoadingDialog(getString(R.string.loading), getString(R.string.please_wait));
                }

                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("limit", 10000);
                // The pre-increment moves the counter off 0, so a repeated call without a reset
                // skips the clearing branch above.
                jsonObject.addProperty("page", ++mCurrentPage);

                Log.e("login Id", "login Id=" + LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId());
                Log.e("Request", "Request Param=" + jsonObject.toString());

                // Stored credentials for the authenticated API client
                MySharedPref sp = new MySharedPref();
                str_username = sp.getData(getActivity(), "usernamee","null");
                str_password = sp.getData(getActivity(), "userpasswordd","null");

                System.out.println("Auth String Name###" + str_username);

                Call<MessagesResponse> call;
                // Because the comparison is equalsIgnoreCase, "Agent" or "AGENT" also selects the
                // agent endpoint, and every other type gets the user endpoint. A null type would
                // throw and land in the outer catch.
                if (LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getUserType().equalsIgnoreCase("agent")) {
                    // Unlike the plain getBaseApiServiceInstance used elsewhere,
                    // getBaseApiServiceInstance2 receives the stored username and password. Both
                    // branches pass the user id as a string.
                    call = RestClient.getBaseApiServiceInstance2(getActivity(),str_username, str_password).agentMessages(String.valueOf(LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId()));
                } else {
                    call = RestClient.getBaseApiServiceInstance2(getActivity(),str_username, str_password).userMessages(String.valueOf(LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId()));
                }

                call.enqueue(new Callback<MessagesResponse>() {
                    @Override
                    public void onResponse(Call<MessagesResponse> call, Response<MessagesResponse> response) {
                        helper.dismissLoadingDialog();
                        // rvMessages is set to null by unbind, so a null here means the view was
                        // torn down before the reply arrived and nothing is touched.
                        if (rvMessages == null) return;
                        Log.e("response", "response=" + String.valueOf(response.body()));
                        // A successful reply whose messages list is null also lands in the else
                        // branch. The no-data label is shown, and because errorBody() is null on a
                        // successful reply, the parse below throws and ends in the generic toast.
                        if (response != null && response.body() != null && response.body().getMessages() != null) {

                            tvNoRecord.setVisibility(View.GONE);
                            rvMessages.setVisibility(View.VISIBLE);
                            // An empty but non-null list still takes this branch, so the no-data
                            // label stays hidden and the RecyclerView simply shows no rows.
                            messages.addAll(response.body().getMessages());
                            messageAdapter.notifyDataSetChanged();
                        } else {
                            tvNoRecord.setVisibility(View.VISIBLE);
                            rvMessages.setVisibility(View.GONE);
                            try {
                                JSONObject jsonError = new JSONObject(response.errorBody().string());
                                helper.showAlertDialog(jsonError.getString("status"), jsonError.getString("message"));
                            } catch (Exception e) {
                                e.printStackTrace();
                                helper.showToast(getString(R.string.something_went_wrong));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MessagesResponse> call, Throwable t) {
                        helper.dismissLoadingDialog();
                        // Without this guard, getString would throw once the fragment is detached
                        // from its activity.
                        if (!isAdded()) return;
                        helper.showToast(getString(R.string.something_went_wrong));
                        Log.e("Error", t.toString());
                    }
                });


            } else {
                helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
            }
        } catch (Exception e) {
            // Handles exceptions thrown while building or enqueuing the request, such as a missing
            // logged-in user. Failures of the call itself go to onFailure instead.
            helper.dismissLoadingDialog();
            helper.showToast(getString(R.string.something_went_wrong));
            e.printStackTrace();
        }
    }


    public static MessageDisplayFragment newInstance() {
        return new MessageDisplayFragment();
    }

    @Override
    public FragmentId getFragmentId() {
        return FragmentId.MESSAGE_DISPLAY_FRAGMENT;
    }
}
