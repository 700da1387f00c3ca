/*
 * Shows the user's bet history as a paged, searchable list, filtered by an optional receipt number
 * and a from/to date range picked in date dialogs. onCreateView builds the list and starts the
 * first search; the Search button resets paging and searches again; a scroll listener asks for the
 * next page each time the list reaches its bottom. All requests go through callSearchAPI, which
 * shares mCurrentPage, isLoading, searchCall and the three filter strings with the callbacks. Page
 * numbers begin at 1, and the counter is raised before each request and lowered again when that
 * request fails.
 */
package com.ralmetec.ui.fragment.home;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ralmetec.OkHttp;
import com.ralmetec.R;
import com.ralmetec.manager.app.LoginManager;
import com.ralmetec.model.myorder.MyOrder;
import com.ralmetec.rectrofit.LoadInterface;
import com.ralmetec.storage.MySharedPref;
import com.ralmetec.ui.adapter.MyOrderAdapter;
import com.ralmetec.util.ConnectionDetector;
import com.ralmetec.util.Helper;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SearchWithBetHistoryFragment extends HomeBaseFragment {
    @BindView(R.id.rv_my_bet)
    RecyclerView rvMyBet;
    /**
     * Backing list the adapter shows; it is cleared for a new search and added to for each page
     * after that.
     */
    ArrayList<MyOrder> myOrders = new ArrayList<>();
    MyOrderAdapter myOrderAdapter;
    /**
     * mCurrentPage holds the last page requested; 0 means a new search whose first page has not
     * yet been requested.
     */
    private int mTotalPage, mCurrentPage;
    /** True while a page is on its way; scrolling asks for no other page meanwhile. */
    private boolean isLoading;
    /**
     * Latest request sent, kept so a new search can cancel it.
     */
    private Call<ArrayList<MyOrder>> searchCall;
    private Unbinder unbinder;
    private Helper helper;

    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.et_receipt_no)
    EditText etReceiptNo;

    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.tv_no_data)
    TextView tvNoRecord;

    private Calendar calendar;
    /**
     * Date each picker dialog opens on: today's date, read once when the view is created.
     */
    private int year, month, day;
    /**
     * Marks which date field the open picker fills: 999 for start and 99 for end, read by
     * showDate.
     */
    int code;
    private DatePicker datePicker;

    /**
     * Filters sent with every page; they stay null until Search is first pressed, so the first
     * load sends no dates and no query.
     */
    private String strTextSearch, startDate, endDate;

    @Override
    public FragmentId getFragmentId() {
        return FragmentId.SEARCH_BET_HISTORY_FRAGMENT;
    }

    public static SearchWithBetHistoryFragment newInstance() {
        SearchWithBetHistoryFragment fragment = new SearchWithBetHistoryFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is kept and reused if the fragment's view is built again, so its list
        // and filters survive.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_search_bet_history, container, false);
        }
        helper = new Helper(getActivity());
        unbinder = ButterKnife.bind(this, view);
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        myOrderAdapter = new MyOrderAdapter(getActivity(), myOrders);
        mCurrentPage = 0;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvMyBet.setLayoutManager(linearLayoutManager);
        rvMyBet.setAdapter(myOrderAdapter);

        MySharedPref sp = new MySharedPref();
        // Credentials read from shared preferences and passed to the HTTP client for each request.
        str_username = sp.getData(getActivity(), "usernamee", "null");
        str_password = sp.getData(getActivity(), "userpasswordd", "null");
        System.out.println("Auth String Name###" + str_username);

        // First page loads straight away, without the empty-filter check that the Search button
        // path applies.
        callSearchAPI();
        rvMyBet.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the list cannot scroll further down. The
                // isLoading flag stops repeated scroll events from requesting the same next page
                // twice.
                if (!isLoading && !recyclerView.canScrollVertically(1)) {//check for scroll down
                    loadMoreItems();
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Updates the host activity's toolbar title and hides its message frame each time the
        // fragment comes back to the front.
        TextView tvToolBarTitle = getActivity().findViewById(R.id.tv_toolbar_title);
        tvToolBarTitle.setText("BET HISTORY");
        FrameLayout frameSendMessages = getActivity().findViewById(R.id.frame_layout_message);
        frameSendMessages.setVisibility(View.GONE);

    }

    /**
     * Shared entry for Search and for scrolling. With no network it does nothing at all, not even
     * a message.
     */
    private void loadMoreItems() {
        if (ConnectionDetector.isConnectedToNet(getActivity())) {
            // Refuses to search only when all three filters were set by Search and all are empty.
            // While they are still null, as before the first Search, the request goes ahead.
            if (startDate != null && endDate != null && strTextSearch != null
                    && startDate.isEmpty() && endDate.isEmpty() && strTextSearch.isEmpty()) {
                helper.showToast(getString(R.string.please_enter_receipt_no_or_dates));
                return;
            }
            callSearchAPI();
        }
    }

    private void callSearchAPI() {
        try {
            helper.hideKeyboard();
            // A new search cancels any page still in flight, so its late reply cannot be added to
            // the fresh list. isLoading is reset because the cancelled call will not reset it.
            if (mCurrentPage == 0 && searchCall != null) {
                searchCall.cancel();
                isLoading = false;
            }
            //Check for network connectivity
            if (ConnectionDetector.isConnectedToNet(getActivity())) {
                // Only the first page of a search empties the list and shows the blocking dialog;
                // later pages are appended with no dialog.
                if (mCurrentPage == 0) {
                    myOrders.clear();
                    myOrderAdapter.notifyDataSetChanged();
                    helper.showLoadingDialog(getString(R.string.loading), getString(R.string.please_wait));
                }
                JsonObject jsonObject = new JsonObject();
                // Dates are sent only when chosen. Limit and query are always sent, with a page
                // size of 10.
                if (startDate != null && !startDate.isEmpty())
                    jsonObject.addProperty("from", startDate);
                if (endDate != null && !endDate.isEmpty())
                    jsonObject.addProperty("to", endDate);
                jsonObject.addProperty("limit", 10);
                // Pre-increment: the first request of a search asks for page 1. Each later scroll
                // asks for one page more.
                jsonObject.addProperty("page", ++mCurrentPage);
                jsonObject.addProperty("query", strTextSearch);
                String BASE_URL = "https://wager-api.example:9091";

                final Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(BASE_URL)
                        .client(OkHttp.getUnsafeOkHttpClient(str_username, str_password).build())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();


                LoadInterface loadInterface = retrofit.create(LoadInterface.class);
                Call<ArrayList<MyOrder>> resultCall = loadInterface.searchBets(String.valueOf(LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId()), jsonObject);
                isLoading = true;
                // Stored before enqueue so a search started while this call is in flight can
                // cancel it.
                searchCall = resultCall;
                resultCall.enqueue(new Callback<ArrayList<MyOrder>>() {

                    @Override
                    public void onResponse(Call<ArrayList<MyOrder>> call, Response<ArrayList<MyOrder>> response) {
                        // Cancelled calls exit before touching state. They belong to a superseded
                        // search, and isLoading has already been reset for the new one.
                        if (call.isCanceled()) return;
                        isLoading = false;
                        helper.dismissLoadingDialog();
                        System.out.println("Response is###" + response.body());
                        if (null != response && null != response.body()) {
                            // An empty first page swaps the list for the no-data text. Views are
                            // null-checked because the reply may arrive after the view has been
                            // unbound.
                            if (response.body().size() == 0 && mCurrentPage == 1) {
                                if (tvNoRecord != null)
                                    tvNoRecord.setVisibility(View.VISIBLE);
                                if (rvMyBet != null)
                                    rvMyBet.setVisibility(View.GONE);
                            } else {
                                if (tvNoRecord != null)
                                    tvNoRecord.setVisibility(View.GONE);
                                if (rvMyBet != null)
                                    rvMyBet.setVisibility(View.VISIBLE);
                                // A non-empty page is appended; an empty later page adds nothing
                                // and leaves the counter advanced.
                                myOrders.addAll(response.body());
                                myOrderAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Rolls back the pre-increment so the next attempt asks for the same
                            // page again.
                            mCurrentPage--;
                            try {
                                // The error body can only be read once
                                String errorBody = response.errorBody().string();
                                System.out.println("Response is@@@" + errorBody);

                                // Expects the error body as JSON with status and message fields. A
                                // missing body, non-JSON text or a missing key all end in the
                                // generic toast below.
                                JSONObject object = new JSONObject(errorBody);
                                helper.showAlertDialog(object.getString("status"), object.getString("message"));
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (isAdded()) helper.showToast(getString(R.string.something_went_wrong));
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<ArrayList<MyOrder>> call, Throwable t) {
                        if (call.isCanceled()) return;
                        isLoading = false;
                        // Rolls back the page number so scrolling retries this page. The toast is
                        // skipped if the fragment has been detached, since getString needs an
                        // attached fragment.
                        mCurrentPage--;
                        helper.dismissLoadingDialog();
                        if (!isAdded()) return;
                        helper.showToast(getString(R.string.something_went_wrong));
                        Log.e("Error@@@", t.toString());
                    }
                });
            } else {
                helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
            }
        } catch (Exception e) {
            // Covers failures while building or sending the request, including a missing logged-in
            // user.
            helper.dismissLoadingDialog();
            helper.showToast(getString(R.string.something_went_wrong));
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the kept view from its old parent so it can be attached again when onCreateView
        // reuses it. Unbinding happens only when a parent was found.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeAllViews();
                unbinder.unbind();
            }
        }
    }

    String str_username, str_password;

    @OnClick({R.id.btn_search, R.id.tv_end_date, R.id.tv_start_date})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                searchMyOrders();
                break;
            case R.id.tv_end_date:
                code = 99;
                // Both pickers share one listener; code is set first so showDate knows which field
                // to fill.
                DatePickerDialog dialog2 = new DatePickerDialog(getActivity(), myDateListener, year, month, day);
                dialog2.show();
                break;
            case R.id.tv_start_date:
                code = 999;
                DatePickerDialog dialog = new DatePickerDialog(getActivity(), myDateListener, year, month, day);
                dialog.show();
                break;
        }

    }

    /**
     * Reads the filters, widens each date to cover whole days, resets paging and runs the first
     * page through the empty-filter check.
     */
    private void searchMyOrders() {
        startDate = tvStartDate.getText().toString().trim();
        endDate = tvEndDate.getText().toString().trim();
        strTextSearch = etReceiptNo.getText().toString().trim();

        if (startDate.length() > 0) {
            // A start date such as "Y-03-07" becomes "Y-03-07T00:00:00z", the start of that day.
            // The end date gets T23:59:59z, so the range includes the whole last day.
            startDate = startDate + "T00:00:00z";
        }
        if (endDate.length() > 0) {
            endDate = endDate + "T23:59:59z";
        }
        // Resetting to 0 makes callSearchAPI treat the next request as a new search: it cancels
        // the old call, clears the list and asks for page 1.
        mCurrentPage = 0;
        myOrders.clear();
        myOrderAdapter.notifyDataSetChanged();
        loadMoreItems();
    }

    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker arg0,
                              int yr, int month, int day) {
            // DatePicker months are zero-based (January is 0), so 1 is added before formatting.
            showDate(yr, month + 1, day);
        }
    };


    /**
     * Writes the date as year-MM-DD into the field chosen by code, padding month and day to two
     * digits. For example, month 3 and day 7 become "03" and "07", while month 11 and day 25 stay
     * as they are. The four branches cover each mix of one-digit and two-digit month and day.
     */
    private void showDate(int year, int month, int day) {
        if (code == 999) {
            if (month < 10 && day < 10) {
                tvStartDate.setText(new StringBuilder().append(year).append("-")
                        .append("0" + month).append("-").append("0" + day));
            } else if (day < 10 && month >= 10) {
                tvStartDate.setText(new StringBuilder().append(year).append("-")
                        .append(month).append("-").append("0" + day));

            } else if (month < 10 && day >= 10) {
                tvStartDate.setText(new StringBuilder().append(year).append("-")
                        .append("0" + month).append("-").append((day)));

            } else {
                tvStartDate.setText(new StringBuilder().append(year).append("-")
                        .append(month).append("-").append(day));
            }

        } else if (code == 99) {
            if (month < 10 && day < 10) {
                tvEndDate.setText(new StringBuilder().append(year).append("-")
                        .append("0" + month).append("-").append("0" + day));
            } else if (day < 10 && month >= 10) {
                tvEndDate.setText(new StringBuilder().append(year).append("-")
                        .append(month).append("-").append("0" + day));

            } else if (month < 10 && day >= 10) {
                tvEndDate.setText(new StringBuilder().append(year).append("-")
                        .append("0" + month).append("-").append((day)));

            } else {
                tvEndDate.setText(new StringBuilder().append(year).append("-")
                        .append(month).append("-").append(day));
            }
        }
    }
}
