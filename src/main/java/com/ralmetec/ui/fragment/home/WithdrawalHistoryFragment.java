/*
 * Shows a paged list of withdrawal requests that can be filtered, fetched from a REST service into
 * one shared list. onCreateView binds the views, fills the two filter spinners, attaches the list
 * to the RecyclerView's adapter and asks for the first page. A scroll listener asks for the next
 * page when the list reaches its bottom. callSearchAPI builds a JSON filter from the date labels,
 * the amount fields and the spinner choices, advances mCurrentPage and enqueues the call; its
 * callback appends the rows or steps the page counter back. Setting mCurrentPage to 0 before
 * callSearchAPI marks a new search, which cancels any call still pending.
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
import com.ralmetec.ui.adapter.WithdrawalHistoryAdapter;
import com.ralmetec.util.BusProvider;
import com.ralmetec.util.ConnectionDetector;
import com.ralmetec.util.Helper;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawalHistoryFragment extends HomeBaseFragment {

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout is kept in view across view recreations, so it is inflated only when
        // none exists yet. Binding, spinner setup and the first search still run on every call.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_withdrawal_history, container, false);
        }

        unbinder = ButterKnife.bind(this, view);
        helper = new Helper(getActivity());
        // The date pickers open at the date captured here. Calendar.MONTH is zero-based, which is
        // what DatePickerDialog expects.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        showOption();
        showStatus();

        // The adapter wraps this same list instance, so a clear or addAll on myWtihdrawalHistory
        // followed by notifyDataSetChanged is what updates the screen.
        myWtihdrawalHistoryAdapter = new WithdrawalHistoryAdapter(getActivity(), myWtihdrawalHistory);
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvWithdrawalHistory.setLayoutManager(linearLayoutManager);
        rvWithdrawalHistory.setAdapter(myWtihdrawalHistoryAdapter);

        // Page 0 tells callSearchAPI to start a new search. It then clears the list and requests
        // page 1.
        myWtihdrawalHistory.clear();
        mCurrentPage = 0;

        MySharedPref sp = new MySharedPref();
        // The stored user name and password go to RestClient to build the API instance used by
        // callSearchAPI. The literal "null" is used when a key is absent.
        str_username = sp.getData(getActivity(), "usernamee", "null");
        str_password = sp.getData(getActivity(), "userpasswordd", "null");

        callSearchAPI();

        rvWithdrawalHistory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the list cannot move further down. This
                // fires on every scroll event at the bottom, so loadMoreItems relies on isLoading
                // to avoid repeat requests.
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
        // The kept view is detached from its old parent so that onCreateView can return it again.
        // The bindings are released only when a parent existed.
        if (view != null) {
            final ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeAllViews();
                unbinder.unbind();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TextView) getActivity().findViewById(R.id.tv_toolbar_title)).setText("WITHDRAWAL HISTORY");
        // The shared message frame in the activity is hidden while this screen is shown.
        getActivity().findViewById(R.id.frame_layout_message).setVisibility(View.GONE);
    }

    @BindView(R.id.rv_withdrawal_history)
    RecyclerView rvWithdrawalHistory;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.et_min_amount)
    EditText etMinAmount;
    @BindView(R.id.et_max_amount)
    EditText etMaxAmount;
    @BindView(R.id.tv_no_data)
    TextView tvNoRecord;
    @BindView(R.id.option_spinner)
    AppCompatSpinner optionSpinner;
    @BindView(R.id.status_spinner)
    AppCompatSpinner statusSpinner;

    @BindView(R.id.frame_layout_option)
    FrameLayout frameLayoutOption;
    @BindView(R.id.frame_layout_status)
    FrameLayout frameLayoutStatus;

    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.btn_reset)
    Button btnReset;

    private Unbinder unbinder;
    private DatePicker datePicker;
    private Calendar calendar;
    /**
     * code selects which label showDate writes: 999 for the start date, 99 for the end date.
     */
    private int year, month, day, code;
    /**
     * These hold the spinner text as shown. callSearchAPI turns the placeholder first entries into
     * "" before sending them as requestedBy and status.
     */
    private String selecteStatus = "",selecteOption = "";
    private String countryCode;
    /**
     * Holds the number of the last page requested. 0 means none yet, and the next request sends
     * page 1.
     */
    int mCurrentPage;
    /** True while a page is on its way; scrolling asks for no other page meanwhile. */
    private boolean isLoading;
    /**
     * Holds the most recent enqueued call, so that a new first-page search can cancel it.
     */
    private Call<WithdrawalHistoryResponse> searchCall;

    ArrayList<Content> myWtihdrawalHistory = new ArrayList<Content>();
    WithdrawalHistoryAdapter myWtihdrawalHistoryAdapter;
    private Helper helper;

    String str_password,str_username;

    public void showOption() {
        final ArrayList<String> options = new ArrayList<>();
        // The first entry is a placeholder meaning no filter. The agent and admin labels are
        // upper-cased, and that text is what gets sent.
        options.add(getString(R.string.user_type));
        options.add(getString(R.string.agent).toUpperCase());
        options.add(getString(R.string.admin).toUpperCase());

        String[] points = options.toArray(new String[options.size()]);
        final ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.simple_spinner_item, points);
        dataAdapter.setDropDownViewResource(R.layout.simple_spinner_item);
        optionSpinner.setAdapter(dataAdapter);
        optionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> adapterView, View view, int pos, final long l) {
                // Stores the visible text of the chosen entry, not its position.
                selecteOption = dataAdapter.getItem(pos).toString();
            }

            @Override
            public void onNothingSelected(final AdapterView<?> adapterView) {

            }
        });
    }

    public void showStatus() {
        final ArrayList<String> options = new ArrayList<>();
        // As with the option spinner, the first entry is the no-filter placeholder, and the other
        // labels are sent as shown.
        options.add(getString(R.string.status));
        options.add(getString(R.string.success));
        options.add(getString(R.string.failure));
        options.add(getString(R.string.unknown));
        options.add(getString(R.string.pending));
        options.add(getString(R.string.inprogress));
        options.add(getString(R.string.approved));
        options.add(getString(R.string.disapproved));

        String[] points = options.toArray(new String[options.size()]);
        final ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.simple_spinner_item, points);
        dataAdapter.setDropDownViewResource(R.layout.simple_spinner_item);
        statusSpinner.setAdapter(dataAdapter);
        statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> adapterView, View view, int pos, final long l) {
                // The stored text is later compared case-insensitively against the placeholder
                // string.
                selecteStatus = dataAdapter.getItem(pos).toString();
            }

            @Override
            public void onNothingSelected(final AdapterView<?> adapterView) {

            }
        });
    }

    @OnClick({R.id.tv_start_date, R.id.tv_end_date, R.id.btn_search, R.id.btn_reset, R.id.btn_withdrawal_request})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_withdrawal_request:
                // Posts a new request screen on the event bus. This fragment does not navigate
                // itself.
                BusProvider.getInstance().post(WithdrawalRequestFragment.newInstance());
                break;
            case R.id.tv_start_date:
                // The picker opens at the date captured in onCreateView. It does not reopen at an
                // earlier pick, because showDate's parameters shadow the fields.
                code = 999;
                new DatePickerDialog(getActivity(), myDateListener, year, month, day).show();
                break;

            case R.id.tv_end_date:
                code = 99;
                new DatePickerDialog(getActivity(), myDateListener, year, month, day).show();
                break;

            case R.id.btn_search:
                // A fresh search drops the loaded rows and resets the page counter. callSearchAPI
                // then cancels any pending page and asks for page 1.
                myWtihdrawalHistory.clear();
                mCurrentPage = 0;
                callSearchAPI();
                break;

            case R.id.btn_reset:
                reset();
                break;
        }
    }

    private DatePickerDialog.OnDateSetListener myDateListener = (arg0, arg1, arg2, arg3) -> {
        // The picker's month is zero-based, so 1 is added for display. For example, month index 2
        // with day 5 becomes "-03-05".
        showDate(arg1, arg2 + 1, arg3);
    };

    private void showDate(int year, int month, int day) {
        if (code == 999) {
            // The four branches zero-pad month and day when they are below 10, so the label reads
            // year-MM-dd, the form callSearchAPI extends with a time. For example, month 11 and
            // day 7 take the day<10 branch and give "-11-07".
            if (month < 10 && day < 10)
                tvStartDate.setText(new StringBuilder().append(year).append("-")
                        .append("0" + month).append("-").append("0" + day));
            else if (day < 10)
                tvStartDate.setText(new StringBuilder().append(year).append("-")
                        .append(month).append("-").append("0" + day));
            else if (month < 10)
                tvStartDate.setText(new StringBuilder().append(year).append("-")
                        .append("0" + month).append("-").append(day));
            else
                tvStartDate.setText(new StringBuilder().append(year).append("-")
                        .append(month).append("-").append(day));
        } else if (code == 99) {
            // The end-date label is padded the same way.
            if (month < 10 && day < 10)
                tvEndDate.setText(new StringBuilder().append(year).append("-")
                        .append("0" + month).append("-").append("0" + day));
            else if (day < 10)
                tvEndDate.setText(new StringBuilder().append(year).append("-")
                        .append(month).append("-").append("0" + day));
            else if (month < 10)
                tvEndDate.setText(new StringBuilder().append(year).append("-")
                        .append("0" + month).append("-").append(day));
            else
                tvEndDate.setText(new StringBuilder().append(year).append("-")
                        .append(month).append("-").append(day));
        }
    }

    private void loadMoreItems() {
        // A page is asked for only when none is pending and the device is online. Unlike
        // callSearchAPI, no alert is shown here when offline.
        if (!isLoading && ConnectionDetector.isConnectedToNet(getActivity())) {
            callSearchAPI();
        }
    }

    public void callSearchAPI() {
        try {
            helper.hideKeyboard();
            // A first-page search cancels the previous call. The cancelled callback then returns
            // at its isCanceled check, so old rows cannot mix into the new list. isLoading is
            // cleared here because that callback will not clear it.
            if (mCurrentPage == 0 && searchCall != null) {
                searchCall.cancel();
                isLoading = false;
            }
            // When offline, the method returns before mCurrentPage is incremented, so the same
            // page is requested next time.
            if (!ConnectionDetector.isConnectedToNet(getActivity())) {
                helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
                return;
            } else if (mCurrentPage == 0) {
                // Only a first page clears the list and shows the loading dialog. Later pages
                // append without a dialog, although every response still dismisses it.
                myWtihdrawalHistory.clear();
                myWtihdrawalHistoryAdapter.notifyDataSetChanged();
                helper.showLoadingDialog(getString(R.string.loading), getString(R.string.please_wait));
            }

            String fromDate = tvStartDate.getText().toString().trim(),
                    toDate = tvEndDate.getText().toString().trim();
            String amountFrom = etMinAmount.getText().toString().trim(), amountTo = etMaxAmount.getText().toString().trim();
            // The start date gets the start of the day and the end date the end of the day, so
            // both whole days are in range. For example, "…-03-05" becomes "…-03-05T00:00:00z".
            if (fromDate.length() > 0)
                fromDate = fromDate + "T00:00:00z";
            if (toDate.length() > 0)
                toDate = toDate + "T23:59:59z";

            // The placeholders are overwritten with "". The fields stay empty until a spinner
            // reports a new selection.
            if (selecteOption.equalsIgnoreCase(getString(R.string.user_type)))
                selecteOption = "";
            if (selecteStatus.equalsIgnoreCase(getString(R.string.status)))
                selecteStatus = "";

            JsonObject jsonObject = new JsonObject();
            // The date keys are added only when set. Amounts, requestedBy and status are always
            // sent, possibly as empty strings.
            if (!fromDate.isEmpty())
                jsonObject.addProperty("fromDate", fromDate);
            if (!toDate.isEmpty())
                jsonObject.addProperty("toDate", toDate);
            jsonObject.addProperty("amountFrom", amountFrom);
            jsonObject.addProperty("amountTo", amountTo);
            jsonObject.addProperty("requestedBy", selecteOption);
            jsonObject.addProperty("status", selecteStatus);
            jsonObject.addProperty("limit", 10);
            // Ten rows per page. The pre-increment means the first request sends page 1, and
            // mCurrentPage then equals the page just sent.
            jsonObject.addProperty("page", ++mCurrentPage);

            Log.e("login Id", "login Id=" + LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId());
            Log.e("Request", "Request Param=" + jsonObject.toString());
            // The logged-in user's id is passed with the filter body, on an API instance built
            // from the stored credentials.
            Call<WithdrawalHistoryResponse> call = RestClient.getBaseApiServiceInstance2(getActivity(), str_username, str_password)
                    .listWithdrawalRequest(String.valueOf(LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId()), jsonObject);
            // The flag and call are recorded before enqueueing, so scrolling and later searches
            // see the request as pending at once.
            isLoading = true;
            searchCall = call;
            call.enqueue(new Callback<WithdrawalHistoryResponse>() {
                @Override
                public void onResponse(Call<WithdrawalHistoryResponse> call, Response<WithdrawalHistoryResponse> response) {
                    // A cancelled call changes nothing, leaving isLoading and the counter to the
                    // request that replaced it.
                    if (call.isCanceled()) return;
                    isLoading = false;
                    helper.dismissLoadingDialog();
                    // ButterKnife's unbind nulls the bound fields, so a null label means the views
                    // are gone and nothing is drawn.
                    if (tvNoRecord == null) return;
                    Log.e("response", "response=" + String.valueOf(response.body()));
                    if (response != null && response.body() != null) {
                        // An empty page 1 shows the no-data label. An empty later page goes to the
                        // else branch: it adds nothing and keeps the counter, so the next scroll
                        // asks for the page after it.
                        if (response.body().getContent() != null && response.body().getContent().size() == 0 && mCurrentPage == 1) {
                            tvNoRecord.setVisibility(View.VISIBLE);
                            rvWithdrawalHistory.setVisibility(View.GONE);
                        } else {
                            try {
                                tvNoRecord.setVisibility(View.GONE);
                                rvWithdrawalHistory.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The new rows are appended after the earlier pages.
                            if (response.body().getContent() != null) myWtihdrawalHistory.addAll(response.body().getContent());
                            myWtihdrawalHistoryAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Without a body, the page counter steps back so the same page is asked
                        // for again. The error body is read for status and message, and a generic
                        // toast is shown when that parsing fails.
                        mCurrentPage--;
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
                public void onFailure(Call<WithdrawalHistoryResponse> call, Throwable t) {
                    if (call.isCanceled()) return;
                    isLoading = false;
                    // A failed call also rolls the page back, so the next scroll retries the same
                    // page.
                    mCurrentPage--;
                    helper.dismissLoadingDialog();
                    // getString needs the fragment to be attached, so the toast is skipped after
                    // detachment.
                    if (!isAdded()) return;
                    helper.showToast(getString(R.string.something_went_wrong));
                    Log.e("Error", t.toString());
                }
            });
        } catch (Exception e) {
            // Any exception while building or sending the request closes the dialog and shows a
            // generic error.
            helper.dismissLoadingDialog();
            helper.showToast(getString(R.string.something_went_wrong));
            e.printStackTrace();
        }
    }

    /**
     * Empties every filter and reloads from the first page.
     */
    public void reset() {
        tvStartDate.setText("");
        tvEndDate.setText("");
        etMinAmount.setText("");
        etMaxAmount.setText("");
        optionSpinner.setSelection(0);
        statusSpinner.setSelection(0);
        // The spinners report the new selection only after layout, so the filters are cleared here.
        selecteOption = "";
        selecteStatus = "";
        // Clearing the list and zeroing the counter makes callSearchAPI treat this as a new
        // search.
        myWtihdrawalHistory.clear();
        mCurrentPage = 0;
        callSearchAPI();
    }

    /**
     * Creates the screen with no arguments; all state is set up in onCreateView.
     */
    public static WithdrawalHistoryFragment newInstance() {
        WithdrawalHistoryFragment fragment = new WithdrawalHistoryFragment();
        return fragment;
    }

    @Override
    public FragmentId getFragmentId() {
        return FragmentId.Withdrawal_History_Fragment;
    }
}
