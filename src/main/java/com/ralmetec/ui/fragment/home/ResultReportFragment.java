/*
 * Shows a results report in a fixed-header table and lets the user filter it by start date, end
 * date, draw date and site, then reload it or fetch it as a PDF or XLS file. When the view is
 * created it loads the first page with empty filters and fills the site spinner from the server.
 * The three date fields share one picker listener, and the code field, set just before a dialog
 * opens, decides which field receives the picked date. callSearchAPI and callDownloadAPI build the
 * same JSON filter from the current field text and selecteSite. Both advance mCurrentPage before
 * sending, so callers set it to 0 first to ask for page 1.
 */
package com.ralmetec.ui.fragment.home;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSpinner;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.JsonObject;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.ralmetec.R;
import com.ralmetec.api.RestClient;
import com.ralmetec.manager.app.LoginManager;
import com.ralmetec.model.download.ReportDownloadResponse;
import com.ralmetec.model.placebet.Site;
import com.ralmetec.model.resultReport.Content;
import com.ralmetec.model.resultReport.ResultReportResponse;
import com.ralmetec.ui.adapter.ResultReportAdapter;
import com.ralmetec.ui.adapter.SiteAdapter;
import com.ralmetec.util.ConnectionDetector;
import com.ralmetec.util.Helper;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen in the home section; getFragmentId reports it as RESULT_REPORT, and the inherited view
 * field holds the inflated layout between view creations.
 */
public class ResultReportFragment extends HomeBaseFragment {


    @BindView(R.id.tv_no_data)
    TextView tvNoRecord;

    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_draw_date)
    TextView tvDrawDate;

    @BindView(R.id.sites_spinner)
    AppCompatSpinner sitesSpinner;


    @BindView(R.id.table)
    TableFixHeaders tableFixHeaders;

    @BindView(R.id.btn_download_xls)
    Button btnDownloadXls;
    @BindView(R.id.btn_download_pdf)
    Button btnDownloadPdf;
    @BindView(R.id.btn_filter)
    Button btnFilter;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.btn_reset)
    Button btnReset;

    @BindView(R.id.ll_filter)
    LinearLayout llFilter;

    /**
     * 999 selects the start date field, 99 the end date field and 9 the draw date field in showDate.
     */
    private int code;
    /**
     * Captured once in onCreateView and used only to read today's year, month and day.
     */
    private Calendar calendar;
    /**
     * Today's date as of view creation, with a zero-based month as Calendar.MONTH returns it; each
     * date dialog opens on this day, because picking a date does not update these fields.
     */
    private int year, month, day;
    private DatePicker datePicker;
    private Unbinder unbinder;
    /**
     * Name of the site chosen in the spinner; while it is empty, requests send the site name
     * "all".
     */
    private String selecteSite = "";


    private Helper helper;

    /*variable pagination */
    int mCurrentPage;

    /**
     * Rebuilt on every successful search, so each search result gets a fresh adapter over the
     * shared contents list.
     */
    ResultReportAdapter resultReportAdapter;
    /**
     * Shared with the adapter; each successful search clears it and refills it, so the table only
     * shows the most recent page.
     */
    ArrayList<Content> contents = new ArrayList<>();

    public static ResultReportFragment newInstance() {

        return new ResultReportFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates only when no layout is kept from an earlier creation, so returning to this
        // screen reuses the same layout. Binding is still redone every time, because onDestroyView
        // unbinds it.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_result_report, container, false);
        }
        unbinder = ButterKnife.bind(this, view);
        helper = new Helper(getActivity());
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // Starting from 0 means the pre-increment in callSearchAPI sends page 1.
        mCurrentPage = 0;
        // The first search runs with empty date fields and no site selected, so it sends no from,
        // to or draw values and uses the site name "all".
        callSearchAPI();
        getSites();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife's unbind clears the bound view fields, which is why the network callbacks
        // check sitesSpinner and tableFixHeaders for null before touching the views.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TextView) getActivity().findViewById(R.id.tv_toolbar_title)).setText(R.string.result_report);
        getActivity().findViewById(R.id.frame_layout_message).setVisibility(View.GONE);

    }

    /**
     * API Call get Sites
     */
    public void getSites() {
        // Without a connection, no request is made and only the alert is shown.
        if (ConnectionDetector.isConnectedToNet(getContext())) {
            Call<ArrayList<Site>> call = RestClient.getBaseApiServiceInstance(getActivity()).site();
            call.enqueue(new Callback<ArrayList<Site>>() {
                @Override
                public void onResponse(Call<ArrayList<Site>> call, final Response<ArrayList<Site>> response) {
                    // Stops here when the view was unbound before the response arrived.
                    if (sitesSpinner == null) return;
                    Log.e("response", "response=" + response.body());
                    if (response != null && response.body() != null) {

                        final SiteAdapter siteAdapter = new SiteAdapter(getActivity(), response.body());
                        sitesSpinner.setAdapter(siteAdapter);
                        sitesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Keeps the name of the chosen site for the next search or
                                // download, which read it when they build the site filter.
                                selecteSite = siteAdapter.getItem(position).getName().toString();

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                                selecteSite = "";
                            }
                        });

                    } else {
                        try {
                            // Expects a JSON error body with status and message keys. A missing
                            // body, bad JSON or missing keys throws and ends in the generic toast.
                            JSONObject jsonError = new JSONObject(response.errorBody().string());
                            helper.showAlertDialog(jsonError.getString("status"), jsonError.getString("message"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            helper.showToast(getString(R.string.something_went_wrong));
                        }
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<Site>> call, Throwable t) {
                    // getString needs an attached context, so nothing is shown once the fragment
                    // is detached.
                    if (!isAdded()) return;
                    helper.showToast(getString(R.string.something_went_wrong));
                    Log.e("Error", t.toString());
                }
            });
        } else {
            helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
        }
    }


    /**
     * One handler for all bound clicks; the switch chooses the action by view id.
     */
    @OnClick({R.id.tv_start_date, R.id.tv_end_date, R.id.tv_draw_date, R.id.btn_search, R.id.btn_reset, R.id.btn_filter, R.id.btn_download_xls, R.id.btn_download_pdf})
    void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_download_pdf:
                // Resetting to 0 makes the pre-increment in callDownloadAPI ask for page 1.
                mCurrentPage = 0;
                callDownloadAPI("pdf");
                break;
            case R.id.btn_download_xls:
                mCurrentPage = 0;
                callDownloadAPI("xls");
                break;

            case R.id.btn_filter:
                // Shows or hides the filter panel, flipping whatever state it is currently in.
                if (llFilter.getVisibility() == View.VISIBLE) {
                    llFilter.setVisibility(View.GONE);
                } else {
                    llFilter.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_search:
                // Each search from the button restarts at page 1, not at the next page.
                mCurrentPage = 0;
                callSearchAPI();
                break;

            case R.id.btn_reset:
                reset();
                break;

            case R.id.tv_start_date:
                // The code must be set before the dialog is shown, since myDateListener reads it
                // only when the user confirms a date.
                code = 999;
                new DatePickerDialog(getActivity(), myDateListener, year, month, day).show();
                break;
            case R.id.tv_end_date:
                code = 99;
                new DatePickerDialog(getActivity(), myDateListener, year, month, day).show();
                break;
            case R.id.tv_draw_date:
                code = 9;
                new DatePickerDialog(getActivity(), myDateListener, year, month, day).show();
                break;
        }
    }

    /**
     * call download API
     */
    public void callDownloadAPI(final String type) {
        // Wraps all of the request building, so an exception anywhere before enqueue dismisses the
        // loading dialog and shows the generic toast.
        try {
            helper.hideKeyboard();
            String fromDate = tvStartDate.getText().toString().trim();
            String toDate = tvEndDate.getText().toString().trim();

            if (fromDate.length() > 0) {
                // Turns a yyyy-MM-dd start date into yyyy-MM-ddT00:00:00z and the end date into
                // yyyy-MM-ddT23:59:59z. Together they span whole days, so the end day is included.
                fromDate = fromDate + "T00:00:00z";
            }
            if (toDate.length() > 0) {
                toDate = toDate + "T23:59:59z";
            }

            if (!ConnectionDetector.isConnectedToNet(getActivity())) {
                helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
            } else {

                JsonObject jsonObject = new JsonObject();
                if (!fromDate.isEmpty()) {
                    jsonObject.addProperty("from", fromDate);
                }

                if (!toDate.isEmpty()) {
                    jsonObject.addProperty("to", toDate);
                }

                // Asks for up to 10000 rows per page. After a reset of mCurrentPage to 0, ++ sends
                // page 1 and leaves mCurrentPage at 1.
                jsonObject.addProperty("limit", 10000);
                jsonObject.addProperty("page", ++mCurrentPage);
                // Sends the draw date only when its trimmed text is non-empty, nested as
                // draw.drawDate.
                if (tvDrawDate.getText().toString().trim().length() > 0) {
                    JsonObject draw = new JsonObject();
                    draw.addProperty("drawDate", tvDrawDate.getText().toString());
                    jsonObject.add("draw", draw);
                }

                // No site chosen becomes the site name "all"; otherwise the chosen name is sent as
                // site.name.
                if (selecteSite.equalsIgnoreCase("")) {
                    JsonObject jsonObject1 = new JsonObject();
                    jsonObject1.addProperty("name", "all");
                    jsonObject.add("site", jsonObject1);
                } else {
                    JsonObject jsonObject1 = new JsonObject();
                    jsonObject1.addProperty("name", selecteSite);
                    jsonObject.add("site", jsonObject1);
                }

                // The only field that differs from the search body: "pdf" or "xls", as passed by
                // onClick.
                jsonObject.addProperty("reportType", type);

                helper.showLoadingDialog(getString(R.string.loading), getString(R.string.please_wait));
                // The logged-in user's id is passed as a string together with the filter body.
                Call<ReportDownloadResponse> call = RestClient.getBaseApiServiceInstance(getActivity()).resultsReportDownload(String.valueOf(LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId()), jsonObject);
                call.enqueue(new Callback<ReportDownloadResponse>() {

                    @Override
                    public void onResponse(Call<ReportDownloadResponse> call, final Response<ReportDownloadResponse> response) {
                        // The loading dialog is dismissed first on every response, whether it
                        // succeeded or failed.
                        helper.dismissLoadingDialog();
                        Log.e("response", "response=" + response.body());
                        if (response != null && response.body() != null) {
                            // Builds the file link from the API base URL, the returned file name
                            // and its extension, then hands it to ACTION_VIEW so another app on
                            // the device opens or downloads it.
                            String downloadURL = RestClient.BASE_API_URL + "reports/download/" + response.body().getFile().getFileName() + "/" + response.body().getFile().getExtension();
                            Log.e("downloadURL", "downloadURL=====" + downloadURL);
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(downloadURL));
                            startActivity(i);
                        } else {
                            try {
                                JSONObject jsonError = new JSONObject(response.errorBody().string());
                                helper.showAlertDialog(jsonError.getString("status"), jsonError.getString("message"));
                            } catch (Exception e) {
                                e.printStackTrace();
                                // The toast is shown only while the fragment is still attached,
                                // since getString needs a context.
                                if (isAdded()) helper.showToast(getString(R.string.something_went_wrong));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ReportDownloadResponse> call, Throwable t) {
                        helper.dismissLoadingDialog();
                        if (!isAdded()) return;
                        helper.showToast(getString(R.string.something_went_wrong));
                        Log.e("Error", t.toString());
                    }
                });
            }
        } catch (Exception e) {
            helper.dismissLoadingDialog();
            helper.showToast(this.getString(R.string.something_went_wrong));
            e.printStackTrace();
        }
    }

    /*************** set the date picker  **************/
    private DatePickerDialog.OnDateSetListener myDateListener = (view, year, monthOfYear, dayOfMonth) -> {
        // DatePicker reports a zero-based month, so 1 is added first. Picking March arrives as 2,
        // becomes 3 and is shown as "03".
        showDate(year, monthOfYear + 1, dayOfMonth);
    };

    /**
     * Writes the picked date as yyyy-MM-dd into the start field when code is 999, into the end
     * field when code is 99 and into the draw date field when code is 9. Month and day below 10 get
     * a leading "0", so month 3 and day 7 give "-03-07", while month 11 and day 25 give "-11-25".
     * Any other code leaves the fields unchanged.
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
        } else if (code == 9) {
            // Pads the same way as the other branches, using one ternary each for month and day,
            // so month 9 and day 12 give "-09-12".
            tvDrawDate.setText(new StringBuilder().append(year).append("-").append(month < 10 ? "0" + month : "" + month)
                    .append("-").append(day < 10 ? "0" + day : "" + day));
        }

    }

    /*************** API Call to Search Result **************/

    public void callSearchAPI() {
        // Sends the filters to the results report endpoint and fills the table with the returned
        // content. Each call advances mCurrentPage, so callers reset it to 0 when they want the
        // first page.
        try {
            helper.hideKeyboard();
            String fromDate = tvStartDate.getText().toString().trim();
            String toDate = tvEndDate.getText().toString().trim();

            if (fromDate.length() > 0) {
                fromDate = fromDate + "T00:00:00z";
            }
            if (toDate.length() > 0) {
                toDate = toDate + "T23:59:59z";
            }

            if (!ConnectionDetector.isConnectedToNet(getActivity())) {
                helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
            } else {

                JsonObject jsonObject = new JsonObject();
                if (!fromDate.isEmpty()) {
                    jsonObject.addProperty("from", fromDate);
                }

                if (!toDate.isEmpty()) {
                    jsonObject.addProperty("to", toDate);
                }

                jsonObject.addProperty("limit", 10000);
                jsonObject.addProperty("page", ++mCurrentPage);
                if (tvDrawDate.getText().toString().trim().length() > 0) {
                    JsonObject draw = new JsonObject();
                    draw.addProperty("drawDate", tvDrawDate.getText().toString());
                    jsonObject.add("draw", draw);
                }

                if (selecteSite.equalsIgnoreCase("")) {
                    JsonObject jsonObject1 = new JsonObject();
                    jsonObject1.addProperty("name", "all");
                    jsonObject.add("site", jsonObject1);
                } else {
                    JsonObject jsonObject1 = new JsonObject();
                    jsonObject1.addProperty("name", selecteSite);
                    jsonObject.add("site", jsonObject1);
                }

                helper.showLoadingDialog(getString(R.string.loading), getString(R.string.please_wait));
                // Same body and user id as the download request, only without reportType.
                Call<ResultReportResponse> call = RestClient.getBaseApiServiceInstance(getActivity()).resultsReport(String.valueOf(LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId()), jsonObject);
                call.enqueue(new Callback<ResultReportResponse>() {
                    @Override
                    public void onResponse(Call<ResultReportResponse> call, final Response<ResultReportResponse> response) {
                        Log.e("response", "response=" + response.body());
                        if (response != null && response.body() != null) {
                            // The view may be gone by the time the response arrives; the dialog is
                            // still dismissed before returning.
                            if (tableFixHeaders == null) {
                                helper.dismissLoadingDialog();
                                return;
                            }
                            // Cleared before adding, so rows from an earlier search never mix with
                            // the new ones.
                            contents.clear();

                            // Both branches set a new adapter. An empty result leaves an empty
                            // table and shows the no-record text, while any rows hide that text.
                            if (response.body().getContent().size() > 0) {
                                contents.addAll(response.body().getContent());
                                resultReportAdapter = new ResultReportAdapter(getActivity(), contents);
                                tableFixHeaders.setAdapter(resultReportAdapter);

                                tvNoRecord.setVisibility(View.GONE);
                            } else {
                                resultReportAdapter = new ResultReportAdapter(getActivity(), contents);
                                tableFixHeaders.setAdapter(resultReportAdapter);

                                tvNoRecord.setVisibility(View.VISIBLE);
                            }

                        } else {
                            try {
                                helper.dismissLoadingDialog();
                                JSONObject jsonError = new JSONObject(response.errorBody().string());
                                helper.showAlertDialog(jsonError.getString("status"), jsonError.getString("message"));
                            } catch (Exception e) {
                                helper.dismissLoadingDialog();
                                e.printStackTrace();
                                if (isAdded()) helper.showToast(getString(R.string.something_went_wrong));
                            }
                        }
                        // Dismisses the dialog on the success path, which has no earlier dismiss;
                        // error paths already dismissed it once above.
                        helper.dismissLoadingDialog();
                    }

                    @Override
                    public void onFailure(Call<ResultReportResponse> call, Throwable t) {
                        // Dismissed before the isAdded check, so the dialog also closes when the
                        // fragment has detached.
                        helper.dismissLoadingDialog();
                        if (!isAdded()) return;
                        helper.showToast(getString(R.string.something_went_wrong));
                        Log.e("Error", t.toString());
                    }
                });
            }
        } catch (Exception e) {
            helper.dismissLoadingDialog();
            helper.showToast(this.getString(R.string.something_went_wrong));
            e.printStackTrace();
        }
    }

    //reset filters in search result report
    public void reset() {
        // Clears every filter, puts the spinner back on its first item and resets the page, then
        // runs a fresh search for page 1 with site "all".
        tvDrawDate.setText("");
        sitesSpinner.setSelection(0);
        tvStartDate.setText("");
        tvEndDate.setText("");
        mCurrentPage = 0;
        selecteSite = "";
        callSearchAPI();
    }

    @Override
    public FragmentId getFragmentId() {
        // Tells the base class which home screen this fragment is.
        return FragmentId.RESULT_REPORT;
    }
}
