/*
 * Shows a paged, filterable list of wallet history entries fetched from a REST service.
 * onCreateView binds the views, fills the two filter spinners, asks for the first page and adds a
 * scroll listener that asks for later pages when the list reaches its bottom. Each request reads
 * the current filters (dates, amounts and spinner choices) and builds a JSON body with a limit of
 * 10 and the next page number. Results are appended to walletHistory, the list the adapter
 * displays. mCurrentPage, isLoading and searchCall are shared between the request code and its
 * callbacks: a new search at page 0 cancels the call in flight, and a failed page steps the page
 * count back.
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
import com.ralmetec.ui.adapter.WithdrawalHistoryAdapter;
import com.ralmetec.util.ConnectionDetector;
import com.ralmetec.util.Helper;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletHistoryFragment extends HomeBaseFragment {

    @BindView(R.id.et_min_amount)
    EditText etMinAmount;
    @BindView(R.id.et_max_amount)
    EditText etMaxAmount;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.option_spinner)
    AppCompatSpinner optionSpinner;
    @BindView(R.id.status_spinner)
    AppCompatSpinner statusSpinner;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.tv_no_data)
    TextView tvNoRecord;
    @BindView(R.id.frame_layout_option)
    FrameLayout frameLayoutOption;
    @BindView(R.id.frame_layout_status)
    FrameLayout frameLayoutStatus;
    private String countryCode;
    private DatePicker datePicker;
    private Calendar calendar;
    /**
     * Set from today's date when the view is created, so every date dialog opens on that day;
     * month is 0-based, as Calendar gives it.
     */
    private int year, month, day;
    private Unbinder unbinder;

    private Helper helper;
    /**
     * Text of the chosen spinner item; callSearchAPI turns the prompt item into an empty string
     * before sending it.
     */
    private String selecteStatus ="";
    private String selecteOption = "";
    // 999 while picking the start date, 99 while picking the end date
    private int code;

    /**
     * Shared with the adapter; the response callback appends each page here, and a page-0 search
     * clears it first.
     */
    ArrayList<Content> walletHistory = new ArrayList<>();
    WithdrawalHistoryAdapter walletHistoryAdapter;
    @BindView(R.id.rv_withdrawal_history)
    RecyclerView rvWalletHistory;
    /**
     * Number of the last page requested. callSearchAPI increments it before sending, so 0 means
     * the next request is page 1.
     */
    int mCurrentPage;
    /** True while a page is on its way; scrolling asks for no other page meanwhile. */
    private boolean isLoading;
    /**
     * The most recent request, kept so that a new first-page search can cancel it.
     */
    private Call<WithdrawalHistoryResponse> searchCall;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view that survives from an earlier creation is reused rather than inflated again;
        // binding still runs each time so the fields point at it.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_wallet_history, container, false);
        }
        unbinder = ButterKnife.bind(this, view);
        helper = new Helper(getActivity());
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        showOption();
        showStatus();

        walletHistoryAdapter = new WithdrawalHistoryAdapter(getActivity(), walletHistory);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvWalletHistory.setLayoutManager(linearLayoutManager);
        rvWalletHistory.setAdapter(walletHistoryAdapter);
        // Starting from page 0 makes callSearchAPI ask for page 1 into an empty list.
        walletHistory.clear();
        mCurrentPage = 0;
        callSearchAPI();

        rvWalletHistory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the list is at its bottom. Every such
                // scroll callback asks for the next page, unless one is on its way.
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
        // Detaching the kept view from its old parent lets onCreateView return it again later; the
        // unbind only happens when the view had a parent.
        if (view != null) {
            ViewGroup parentViewGroup = (ViewGroup) view.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeAllViews();
                unbinder.unbind();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TextView) getActivity().findViewById(R.id.tv_toolbar_title)).setText("WALLET HISTORY");
        getActivity().findViewById(R.id.frame_layout_message).setVisibility(View.GONE);
    }

    public void showOption() {
        ArrayList<String> options = new ArrayList<String>();
        options.add(getString(R.string.user_type));
        // The first entry is a prompt meaning "no filter"; the other two are upper-cased, and the
        // chosen text is sent as requestedBy.
        options.add(getString(R.string.agent).toUpperCase());
        options.add(getString(R.string.admin).toUpperCase());
        final String[] points = options.toArray(new String[options.size()]);

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_item, points);
        dataAdapter.setDropDownViewResource(R.layout.simple_spinner_item);
        (optionSpinner).setAdapter(dataAdapter);
        (optionSpinner).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the text is stored; the request is built later from this field, so a change
                // takes effect at the next search or page load.
                selecteOption = dataAdapter.getItem(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void showStatus() {
        ArrayList<String> options = new ArrayList<String>();
        // As with the option spinner, the first entry is a prompt that callSearchAPI sends as an
        // empty status.
        options.add(getString(R.string.status));
        options.add(getString(R.string.success));
        options.add(getString(R.string.failure));
        options.add(getString(R.string.unknown));
        options.add(getString(R.string.pending));
        options.add(getString(R.string.inprogress));
        options.add(getString(R.string.approved));
        options.add(getString(R.string.disapproved));
        final String[] points = options.toArray(new String[options.size()]);

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_item, points);
        dataAdapter.setDropDownViewResource(R.layout.simple_spinner_item);
        (statusSpinner).setAdapter(dataAdapter);
        (statusSpinner).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selecteStatus = dataAdapter.getItem(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @OnClick({R.id.tv_start_date, R.id.tv_end_date, R.id.btn_search, R.id.btn_reset})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start_date:
                // code tells the shared date listener which text view receives the picked date.
                code = 999;
                new DatePickerDialog(getActivity(), myDateListener, year, month, day).show();
                break;

            case R.id.tv_end_date:
                code = 99;
                new DatePickerDialog(getActivity(), myDateListener, year, month, day).show();
                break;

            case R.id.btn_reset:
                reset();
                break;

            case R.id.btn_search:
                // A new search discards the loaded pages and starts again at page 1 with the
                // current filters.
                walletHistory.clear();
                mCurrentPage = 0;
                callSearchAPI();
                break;
        }
    }

    private DatePickerDialog.OnDateSetListener myDateListener = new
            DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(android.widget.DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    // DatePicker months are 0-based, so one is added to get the calendar month
                    // written into the text.
                    showDate(year, monthOfYear + 1, dayOfMonth);
                }
            };

    /**
     * Writes the date as year-month-day, with month and day padded to two digits: month 3 and day
     * 7 become "03" and "07", while 12 and 25 stay as they are. Any code other than 999 or 99
     * leaves both fields unchanged.
     */
    private void showDate(int year, int month, int day) {
        if (code == 999) {
            if (month < 10 && day < 10) {
                tvStartDate.setText(new StringBuilder().append(year).append("-")
                        .append("0" + month).append("-").append("0" + day));

            } else if (day < 10) {
                tvStartDate.setText(new StringBuilder().append(year).append("-")
                        .append(month).append("-").append("0" + day));
            } else if (month < 10) {
                tvStartDate.setText(new StringBuilder().append(year).append("-")
                        .append("0" + month).append("-").append(day));
            } else {
                tvStartDate.setText(new StringBuilder().append(year).append("-")
                        .append(month).append("-").append(day));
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
        // Both checks are needed: a page already on its way, or no connection, means the
        // bottom-of-list scroll is ignored.
        if (!isLoading && ConnectionDetector.isConnectedToNet(getActivity())) {
            callSearchAPI();
        }
    }

    public void callSearchAPI() {
        try {
            helper.hideKeyboard();
            // A new first-page search cancels the old call, so its late response cannot append to
            // the fresh list. isLoading is cleared here because a cancelled call's callbacks
            // return early and never clear it.
            if (mCurrentPage == 0 && searchCall != null) {
                searchCall.cancel();
                isLoading = false;
            }
            // When offline, the method returns before the page number is incremented, so a retry
            // asks for the same page.
            if (!ConnectionDetector.isConnectedToNet(getActivity())) {
                helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
                return;
            }

            // Only the first page clears the list and shows the blocking loading dialog; later
            // pages load without it.
            if (mCurrentPage == 0) {
                walletHistory.clear();
                walletHistoryAdapter.notifyDataSetChanged();
                helper.showLoadingDialog(getString(R.string.loading), getString(R.string.please_wait));
            }

            String fromDate = tvStartDate.getText().toString().trim();
            String toDate = tvEndDate.getText().toString().trim();
            String amountFrom = etMinAmount.getText().toString().trim();
            String amountTo = etMaxAmount.getText().toString().trim();
            // The picked dates are widened to whole days: the start date gets the start of its day
            // and the end date gets the last second of its day.
            if (fromDate.length() > 0)
                fromDate = fromDate + "T00:00:00z";
            if (toDate.length() > 0)
                toDate = toDate + "T23:59:59z";

            // This overwrites the field itself, so the prompt text is never sent; the next spinner
            // selection sets it again.
            if (selecteOption.equalsIgnoreCase(getString(R.string.user_type)))
                selecteOption = "";
            if (selecteStatus.equalsIgnoreCase(getString(R.string.status)))
                selecteStatus = "";

            JsonObject jsonObject = new JsonObject();
            // Empty dates are left out of the body, while the amounts, requestedBy and status are
            // always sent, possibly as empty strings.
            if (!fromDate.isEmpty())
                jsonObject.addProperty("fromDate", fromDate);
            if (!toDate.isEmpty())
                jsonObject.addProperty("toDate", toDate);
            jsonObject.addProperty("amountFrom", amountFrom);
            jsonObject.addProperty("amountTo", amountTo);
            jsonObject.addProperty("requestedBy", selecteOption);
            jsonObject.addProperty("status", selecteStatus);
            jsonObject.addProperty("limit", 10);
            // The pre-increment both chooses the page and records it: from 0 it sends page 1 and
            // leaves mCurrentPage at 1, the page in flight.
            jsonObject.addProperty("page", ++mCurrentPage);


            Log.e("login Id", "login Id=" + LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId());
            Log.e("Request", "Request Param=" + jsonObject.toString());

            Call<WithdrawalHistoryResponse> call = RestClient.getBaseApiServiceInstance(getActivity())
                    .walletHistory(String.valueOf(LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId()), jsonObject);
            // isLoading is set before the call is queued, so scroll callbacks that arrive
            // meanwhile do not request the same page twice.
            isLoading = true;
            searchCall = call;
            call.enqueue(new Callback<WithdrawalHistoryResponse>() {
                @Override
                public void onResponse(Call<WithdrawalHistoryResponse> call, Response<WithdrawalHistoryResponse> response) {
                    // A cancelled call leaves all shared state to the search that replaced it.
                    if (call.isCanceled()) return;
                    isLoading = false;
                    helper.dismissLoadingDialog();
                    // The dialog is dismissed first; a null bound view means the view was unbound,
                    // so the callback stops before touching any widget.
                    if (tvNoRecord == null) return;
                    Log.e("response", "response=" + response.body());
                    if (response != null && response.body() != null) {
                        // An empty first page shows the no-record text. An empty later page
                        // appends nothing, yet mCurrentPage stays advanced, so the next bottom
                        // scroll asks for the page after it.
                        if (response.body().getContent() != null && response.body().getContent().size() == 0 && mCurrentPage == 1) {
                            tvNoRecord.setVisibility(View.VISIBLE);
                            rvWalletHistory.setVisibility(View.GONE);
                        } else {
                            tvNoRecord.setVisibility(View.GONE);
                            rvWalletHistory.setVisibility(View.VISIBLE);
                            if (response.body().getContent() != null) walletHistory.addAll(response.body().getContent());
                            walletHistoryAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // With no body, the page increment is undone so the same page is asked for
                        // again. The error body is read as JSON with "status" and "message"
                        // fields, and anything that fails to parse ends in a generic toast.
                        mCurrentPage--;
                        try {
                            JSONObject msg = new JSONObject(response.errorBody().string());
                            helper.showAlertDialog(msg.getString("status"), msg.getString("message"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            helper.showToast(getString(R.string.something_went_wrong));
                        }
                    }
                }

                @Override
                public void onFailure(Call<WithdrawalHistoryResponse> call, Throwable t) {
                    if (call.isCanceled()) return;
                    isLoading = false;
                    // As for an error response, the page count steps back so the failed page can
                    // be retried.
                    mCurrentPage--;
                    helper.dismissLoadingDialog();
                    // getString needs the fragment to be attached, so a detached fragment stops
                    // here after the shared state has been restored.
                    if (!isAdded()) return;
                    helper.showToast(getString(R.string.something_went_wrong));
                    Log.e("Error", t.toString());
                }
            });
        } catch (Exception e) {
            // Covers failures while building or queuing the request, such as the login lookup; it
            // dismisses a loading dialog that may already have been shown.
            helper.dismissLoadingDialog();
            helper.showToast(getString(R.string.something_went_wrong));
            e.printStackTrace();
        }
    }

    public void reset(){
        tvStartDate.setText("");
        tvEndDate.setText("");
        etMinAmount.setText("");
        etMaxAmount.setText("");
        // Setting both spinners back to their prompt entries matches the empty filter values set
        // just below.
        optionSpinner.setSelection(0);
        statusSpinner.setSelection(0);
        // The spinners report the new selection only after layout, so the filters are cleared here.
        selecteOption = "";
        selecteStatus = "";
        walletHistory.clear();
        mCurrentPage = 0;
        callSearchAPI();
    }

    /**
     * Takes no arguments; the fragment gets all of its state from its own views and the login
     * manager.
     */
    public static WalletHistoryFragment newInstance() {
        WalletHistoryFragment fragment = new WalletHistoryFragment();
        return fragment;
    }

    @Override
    public FragmentId getFragmentId() {
        return FragmentId.WALLET_HISTORY_Fragment;
    }
}
