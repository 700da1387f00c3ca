/*
 * Lists withdrawal requests made by other users, filtered by date range, amount range, requester
 * type and status, and loads them from a REST call ten at a time. onCreateView builds the spinners
 * and the list, reads the stored credentials and runs the first search. The search button, reset
 * and scrolling to the bottom all go through callSearchAPI. The fields mCurrentPage, isLoading and
 * searchCall hold the paging state: page 0 starts a fresh search that cancels any pending call and
 * empties the list, each request raises the page before it is sent, and failures step it back. One
 * date dialog listener fills both date fields, and the code field tells it which one to write.
 */
package com.ralmetec.ui.fragment.home;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.JsonObject;
import com.ralmetec.R;
import com.ralmetec.api.RestClient;
import com.ralmetec.manager.app.LoginManager;
import com.ralmetec.model.withdrawalhistory.Content;
import com.ralmetec.model.withdrawalhistory.WithdrawalHistoryResponse;
import com.ralmetec.storage.MySharedPref;
import com.ralmetec.ui.adapter.WithdrawalRequestProcessAdapter;
import com.ralmetec.util.ConnectionDetector;
import com.ralmetec.util.Helper;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawalRequestProcessFragment extends HomeBaseFragment {

    @BindView(R.id.status_spinner)
    AppCompatSpinner statusSpinner;
    @BindView(R.id.option_spinner)
    AppCompatSpinner optionSpinner;

    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;

    @BindView(R.id.et_min_amount)
    EditText etMinAmount;
    @BindView(R.id.et_max_amount)
    EditText etMaxAmount;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.rv_withdrawal_history)
    RecyclerView rvWithdrawalHistory;
    @BindView(R.id.frame_layout_option)
    FrameLayout frameLayoutOption;
    @BindView(R.id.frame_layout_status)
    FrameLayout frameLayoutStatus;

    private Unbinder unbinder;
    /**
     * Today's date, captured in onCreateView and used as the initial date of every picker dialog;
     * picking a date does not change these values.
     */
    private int year, month, day;
    private Calendar calendar;
    private DatePicker datePicker;

    private String countryCode;
    private Helper helper;
    /**
     * Tells showDate which field the next picked date goes to: 999 for the start date, 99 for the
     * end date. It is set just before a dialog opens.
     */
    private int code;
    /**
     * Hold the labels currently chosen in the spinners. callSearchAPI replaces a placeholder label
     * with "" so that the server gets an empty filter.
     */
    private String selecteStatus = "", selecteOption = "";
    WithdrawalRequestProcessAdapter withdrawalRequestProcessAdapter;
    /**
     * Backing list shared with the adapter; it is changed in place and the adapter is notified
     * afterwards, so it must not be reassigned.
     */
    ArrayList<Content> myWtihdrawalRequestList = new ArrayList<>();
    String str_username;
    String str_password;
    /**
     * Number of the last page requested, where 0 means none yet and starts a fresh search. For
     * example, it is 1 after the first search, and reaching the bottom of the list then requests
     * page 2.
     */
    int mCurrentPage;
    /** True while a page is on its way; scrolling asks for no other page meanwhile. */
    private boolean isLoading;
    /**
     * Most recent request, kept so that a fresh search or onDestroyView can cancel it.
     */
    private Call<WithdrawalHistoryResponse> searchCall;

    @BindView(R.id.tv_no_data)
    TextView tvNoRecord;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view kept from an earlier onCreateView is reused, so the layout is inflated only the
        // first time, while binding below runs on every call.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_withdrawal_request_process, container, false);
        }
        unbinder = ButterKnife.bind(this, view);
        helper = new Helper(getActivity());
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        showOption();
        showStatus();

        withdrawalRequestProcessAdapter = new WithdrawalRequestProcessAdapter(getActivity(), myWtihdrawalRequestList);

        LinearLayoutManager linearLayoutManager
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        rvWithdrawalHistory.setLayoutManager(linearLayoutManager);
        rvWithdrawalHistory.setAdapter(withdrawalRequestProcessAdapter);

        // Emptying the list and resetting the page makes the callSearchAPI below start at page 1,
        // even when the view and the list are reused.
        myWtihdrawalRequestList.clear();
        mCurrentPage = 0;

        // These credentials are passed to the API client on every request; a missing key yields
        // the string "null".
        MySharedPref sp = new MySharedPref();
        str_username = sp.getData(getActivity(), "usernamee", "null");
        str_password = sp.getData(getActivity(), "userpasswordd", "null");

        // call search api
        callSearchAPI();

        // load the next page once the list can no longer scroll down
        rvWithdrawalHistory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the bottom is reached. This can fire on
                // many scroll events in a row, so the isLoading guard in loadMoreItems keeps it to
                // one request at a time.
                if (!recyclerView.canScrollVertically(1)) {
                    loadMoreItems();
                }
            }
        });


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling makes the callbacks return early through their isCanceled check, so they do
        // not touch views after unbinding.
        if (searchCall != null) searchCall.cancel();
        helper.dismissLoadingDialog();
        // The kept view is detached from its old parent so that onCreateView can hand it out
        // again; unbinding happens only when the view had a parent.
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
        ((TextView) getActivity().findViewById(R.id.tv_toolbar_title)).setText(R.string.process_withdrawal_request);
        getActivity().findViewById(R.id.frame_layout_message).setVisibility(View.GONE);
    }

    /**
     * The first entry is a placeholder meaning no filter, and callSearchAPI maps it to "". The
     * upper-cased labels are sent as the requestedBy value.
     */
    public void showOption() {
        ArrayList<String> options = new ArrayList<>();
        options.add(getString(R.string.user_type));
        options.add(getString(R.string.agent).toUpperCase());
        options.add(getString(R.string.admin).toUpperCase());

        String points[] = new String[options.size()];
        points = options.toArray(points);
        final ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, points);
        dataAdapter.setDropDownViewResource(R.layout.simple_spinner_item);
        optionSpinner.setAdapter(dataAdapter);

        optionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // This also fires for the initial selection once the spinner is laid out, so
                // selecteOption starts as the placeholder label.
                selecteOption = dataAdapter.getItem(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * The shown status strings are sent as the status value, so the resource text is what the
     * server receives; index 0 is the placeholder.
     */
    public void showStatus() {
        ArrayList<String> options = new ArrayList<>();
        options.add(getString(R.string.status));
        options.add(getString(R.string.success));
        options.add(getString(R.string.failure));
        options.add(getString(R.string.unknown));
        options.add(getString(R.string.pending));
        options.add(getString(R.string.inprogress));
        options.add(getString(R.string.approved));
        options.add(getString(R.string.disapproved));

        String points[] = new String[options.size()];
        points = options.toArray(points);
        final ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, points);
        dataAdapter.setDropDownViewResource(R.layout.simple_spinner_item);
        statusSpinner.setAdapter(dataAdapter);
        statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selecteStatus = dataAdapter.getItem(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @OnClick({R.id.btn_reset, R.id.btn_search, R.id.tv_start_date, R.id.tv_end_date})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reset:
                reset();
                break;
            case R.id.btn_search:
                // Clearing the list and resetting the page makes the results replace the current
                // ones instead of being appended.
                myWtihdrawalRequestList.clear();
                mCurrentPage = 0;
                callSearchAPI();

                break;
            case R.id.tv_start_date:
                code = 999;
                new DatePickerDialog(getActivity(), myDateListener, year, month, day).show();
                break;
            case R.id.tv_end_date:
                code = 99;
                new DatePickerDialog(getActivity(), myDateListener, year, month, day).show();
                break;
        }
    }

    // DatePicker months are zero-based
    private DatePickerDialog.OnDateSetListener myDateListener = (view, year, month, day) -> {
        showDate(year, month + 1, day);
    };

    /**
     * Writes yyyy-MM-dd into the field chosen by code, adding a "0" before a one-digit month or
     * day. For example, month 3 and day 14 give "-03-14". Nothing is written when code is neither
     * 999 nor 99.
     */
    private void showDate(int year, int month, int day) {
        if (code == 999) {
            if (month < 10 && day < 10) {
                tvStartDate.setText(new StringBuilder().append(year).append("-").append("0" + month).append("-").append("0" + day));
            } else if (day < 10) {
                tvStartDate.setText(new StringBuilder().append(year).append("-").append(month).append("-").append("0" + day));
            } else if (month < 10) {
                tvStartDate.setText(new StringBuilder().append(year).append("-").append("0" + month).append("-").append(day));
            } else {
                tvStartDate.setText(new StringBuilder().append(year).append("-").append(month).append("-").append(day));
            }
        } else if (code == 99) {
            if (month < 10 && day < 10) {
                tvEndDate.setText(new StringBuilder().append(year).append("-").append("0" + month).append("-").append("0" + day));
            } else if (day < 10) {
                tvEndDate.setText(new StringBuilder().append(year).append("-").append(month).append("-").append("0" + day));
            } else if (month < 10) {
                tvEndDate.setText(new StringBuilder().append(year).append("-").append("0" + month).append("-").append(day));
            } else {
                tvEndDate.setText(new StringBuilder().append(year).append("-").append(month).append("-").append(day));
            }
        }
    }

    private void loadMoreItems() {
        // The connectivity check here keeps callSearchAPI from showing its no-internet alert on
        // every scroll event.
        if (!isLoading && ConnectionDetector.isConnectedToNet(getActivity())) {
            callSearchAPI();
        }
    }

    public void callSearchAPI() {
        try {
            helper.hideKeyboard();
            // Page 0 means a new search. The old call is cancelled and isLoading is cleared so
            // that the stale callbacks are ignored and later scrolls are not blocked.
            if (mCurrentPage == 0 && searchCall != null) {
                searchCall.cancel();
                isLoading = false;
            }
            // Returning here, before the page is raised, leaves mCurrentPage unchanged.
            if (!ConnectionDetector.isConnectedToNet(getActivity())) {
                helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
                return;
            }
            // The list is emptied and the loading dialog is shown only for the first page; later
            // pages load without a dialog.
            if (mCurrentPage == 0) {
                myWtihdrawalRequestList.clear();
                withdrawalRequestProcessAdapter.notifyDataSetChanged();
                helper.showLoadingDialog(getString(R.string.loading), getString(R.string.please_wait));
            }

            String fromDate = tvStartDate.getText().toString().trim();
            String toDate = tvEndDate.getText().toString().trim();
            String amountFrom = etMinAmount.getText().toString().trim();
            String amountTo = etMaxAmount.getText().toString().trim();

            // The added times make the range cover whole days: the start date from midnight and
            // the end date to 23:59:59. For example, "...-03-14" becomes "...-03-14T23:59:59z" for
            // the end date.
            if (fromDate.length() > 0) {
                fromDate = fromDate + "T00:00:00z";
            }
            if (toDate.length() > 0) {
                toDate = toDate + "T23:59:59z";
            }
            // This overwrites the field itself, so it stays "" until the spinner reports another
            // selection.
            if (selecteOption.equalsIgnoreCase(getString(R.string.user_type))) {
                selecteOption = "";
            }

            if (selecteStatus.equalsIgnoreCase(getString(R.string.status))) {
                selecteStatus = "";
            }

            JsonObject jsonObject = new JsonObject();
            // Dates are left out when empty, while amounts, requester and status are always sent,
            // even as empty strings.
            if (!fromDate.trim().isEmpty()) {
                jsonObject.addProperty("fromDate", fromDate);
            }
            if (!toDate.trim().isEmpty()) {
                jsonObject.addProperty("toDate", toDate);
            }
            jsonObject.addProperty("amountFrom", amountFrom);
            jsonObject.addProperty("amountTo", amountTo);
            jsonObject.addProperty("requestedBy", selecteOption);
            jsonObject.addProperty("status", selecteStatus);
            jsonObject.addProperty("limit", 10);
            // The pre-increment makes pages 1-based: on a fresh search mCurrentPage goes from 0 to
            // 1 and page 1 is sent.
            jsonObject.addProperty("page", ++mCurrentPage);
            Log.e("login Id", "login Id=" + LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId());
            Log.e("Request", "Request Param=" + jsonObject.toString());

            // The request is addressed by the logged-in user's id and sent with the stored
            // username and password.
            Call<WithdrawalHistoryResponse> call = RestClient.getBaseApiServiceInstance2(getActivity(), str_username, str_password).listOtherWithdrawalRequest(String.valueOf(LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId()), jsonObject);
            // isLoading is set before enqueue, so scroll events during the call do not start
            // another request.
            isLoading = true;
            searchCall = call;
            call.enqueue(new Callback<WithdrawalHistoryResponse>() {
                @Override
                public void onResponse(Call<WithdrawalHistoryResponse> call, Response<WithdrawalHistoryResponse> response) {
                    // A cancelled call returns without touching isLoading or the page, because the
                    // search that cancelled it has already reset both.
                    if (call.isCanceled()) return;
                    isLoading = false;
                    helper.dismissLoadingDialog();
                    Log.e("response", "response=" + response.body());
                    if (response != null && response.body() != null) {
                        // An empty first page shows the no-data text instead of the list. An empty
                        // later page adds nothing, and the list stays visible.
                        if (response.body().getContent().size() == 0 && mCurrentPage == 1) {
                            tvNoRecord.setVisibility(View.VISIBLE);
                            rvWithdrawalHistory.setVisibility(View.GONE);
                        } else {
                            tvNoRecord.setVisibility(View.GONE);
                            rvWithdrawalHistory.setVisibility(View.VISIBLE);
                            myWtihdrawalRequestList.addAll(response.body().getContent());
                            withdrawalRequestProcessAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // With no body, the page is stepped back so that the next scroll asks for
                        // the same page again. The error body is read as JSON with status and
                        // message, and anything else falls back to a toast.
                        mCurrentPage--;
                        try {
                            JSONObject jsonError = new JSONObject(response.errorBody().string());
                            helper.showAlertDialog(jsonError.getString("status"), jsonError.getString("message"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (isAdded()) helper.showToast(getString(R.string.something_went_wrong));
                        }
                    }
                }

                @Override
                public void onFailure(Call<WithdrawalHistoryResponse> call, Throwable t) {
                    if (call.isCanceled()) return;
                    isLoading = false;
                    // The page is stepped back as in the no-body case. The isAdded check comes
                    // before getString, which needs an attached fragment.
                    mCurrentPage--;
                    helper.dismissLoadingDialog();
                    if (!isAdded()) return;
                    helper.showToast(getString(R.string.something_went_wrong));
                    Log.e("Error", t.toString());
                }
            });
        } catch (Exception e) {
            // Catches errors raised while the request is being built or enqueued, and closes any
            // loading dialog opened above.
            helper.dismissLoadingDialog();
            helper.showToast(getString(R.string.something_went_wrong));
            e.printStackTrace();

        }
    }

    /**
     * Clears every filter and runs a fresh search from page 1.
     */
    public void reset() {
        tvStartDate.setText("");
        tvEndDate.setText("");
        etMinAmount.setText("");
        etMaxAmount.setText("");
        // Index 0 is the placeholder entry in both spinners.
        optionSpinner.setSelection(0);
        statusSpinner.setSelection(0);
        // The spinners report the new selection only after layout, so the filters are cleared here.
        selecteOption = "";
        selecteStatus = "";
        myWtihdrawalRequestList.clear();
        mCurrentPage = 0;
        callSearchAPI();
    }


    public static WithdrawalRequestProcessFragment newInstance() {
        WithdrawalRequestProcessFragment fragment = new WithdrawalRequestProcessFragment();
        return fragment;
    }

    @Override
    public FragmentId getFragmentId() {
        return FragmentId.WITHDRAWAL_REQUEST_PROCESS_FRAGMENT;
    }


}
