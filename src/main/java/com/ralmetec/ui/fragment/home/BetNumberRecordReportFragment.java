/*
 * Shows the bet number record report as a table with fixed headers, plus a filter panel (start
 * date, end date, site) that can be shown or hidden and buttons that fetch the report as a PDF or
 * XLS file. When the view is created it requests the site list for the spinner and at once runs a
 * search with no dates and site "all". Search and download build the same JSON body from the date
 * texts, the selected site name and a page counter, and post it under the logged-in user's id.
 * Search refills the shared contents list behind the table, while download opens the returned file
 * URL through an ACTION_VIEW intent. Every date pick comes back through one listener, and the code
 * field decides which date text receives it.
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
import com.ralmetec.model.betNumberRecordReport.BetNumberRecordReportResponse;
import com.ralmetec.model.betNumberRecordReport.Content;
import com.ralmetec.model.download.ReportDownloadResponse;
import com.ralmetec.model.placebet.Site;
import com.ralmetec.ui.adapter.BetNumberRecordReportAdapter;
import com.ralmetec.ui.adapter.SiteAdapter;
import com.ralmetec.util.ConnectionDetector;
import com.ralmetec.util.Helper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BetNumberRecordReportFragment extends HomeBaseFragment {

    private Unbinder unbinder;
    private Helper helper;
    private DatePicker datePicker;
    private Calendar calendar;
    /**
     * Today's date, read once in onCreateView and used as the starting date of every picker
     * dialog. The month is zero-based, as Calendar returns it, which is also what DatePickerDialog
     * expects.
     */
    private int year, month, day;
    /**
     * Set to 999 before the start-date picker opens and to 99 before the end-date picker opens.
     * showDate reads it to choose the target text view.
     */
    private int code;
    private String selecteOption = "";
    /**
     * Name of the site chosen in the spinner. An empty value is sent to the server as the site
     * name "all".
     */
    private String selecteSite = "";
    /**
     * One list reused by every search. It is cleared and refilled on each result and handed to
     * each new table adapter.
     */
    private List<Content> contents = new ArrayList<>();

    @BindView(R.id.table)
    TableFixHeaders tableFixHeaders;

    BetNumberRecordReportAdapter betNumberRecordReportAdapter;
    @BindView(R.id.btn_filter)
    Button btnFilter;
    @BindView(R.id.tv_no_data)
    TextView tvNoRecord;
    @BindView(R.id.btn_download_xls)
    Button btnDownloadXls;
    @BindView(R.id.btn_download_pdf)
    Button btnDownloadPdf;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.sites_spinner)
    AppCompatSpinner sitesSpinner;

    private String countryCode;
    /**
     * Pre-incremented while the request body is built, so setting it to 0 just before a call makes
     * that request ask for page 1.
     */
    int mCurrentPage;

    public static BetNumberRecordReportFragment newInstance() {
        return new BetNumberRecordReportFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates only when the inherited view field is still unset, so a recreated view reuses
        // the layout kept from before. Binding still runs every time because onDestroyView
        // unbinds.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_bet_number_record_report, container, false);
        }
        // Must come right after inflation so the bound fields are set before getSites and
        // callSearchAPI use them.
        unbinder = ButterKnife.bind(this, view);

        helper = new Helper(getActivity());
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // The site request is asynchronous and the search below does not wait for it, so this
        // first search runs while selecteSite is still empty and therefore sends "all".
        getSites();
        mCurrentPage = 0;

        callSearchAPI();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null. Callbacks that arrive later check sitesSpinner
        // or tableFixHeaders for null to detect a destroyed view.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TextView) getActivity().findViewById(R.id.tv_toolbar_title)).setText(R.string.bet_number_record_report);
        getActivity().findViewById(R.id.frame_layout_message).setVisibility(View.GONE);
    }


    /**
     * Fetches the site list when there is a connection and attaches a spinner adapter and a
     * selection listener that keep selecteSite current. Without a connection it only shows an
     * alert.
     */
    public void getSites() {
        if (ConnectionDetector.isConnectedToNet(getContext())) {
            Call<ArrayList<Site>> call = RestClient.getBaseApiServiceInstance(getActivity()).site();
            call.enqueue(new Callback<ArrayList<Site>>() {
                @Override
                public void onResponse(Call<ArrayList<Site>> call, Response<ArrayList<Site>> response) {
                    // Returns without doing anything when the response arrives after onDestroyView
                    // has unbound the views.
                    if (sitesSpinner == null) return;

                    Log.e("response", "response=" + response.body());
                    // A non-success response has a null body, so it goes to the error branch.
                    if (response != null && response.body() != null) {
                        final SiteAdapter siteAdapter = new SiteAdapter(getActivity(), response.body());
                        sitesSpinner.setAdapter(siteAdapter);

                        sitesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                                // Stores the name of the site at the chosen position, taken from
                                // the same list the adapter was built on.
                                selecteSite = siteAdapter.getItem(position).getName().toString();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                                selecteSite = "";
                            }
                        });

                    } else {
                        try {
                            // Expects an error body in JSON with "status" and "message" fields. If
                            // it is missing or not JSON, the exception is only printed, and unlike
                            // the other two requests no toast is shown.
                            JSONObject jsonError = new JSONObject(response.errorBody().string());
                            helper.showAlertDialog(jsonError.getString("status"), jsonError.getString("message"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<Site>> call, Throwable t) {
                    // getString needs an attached fragment, so a failure after detaching returns
                    // early.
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
     * One handler for every clickable view in the filter panel and toolbar row, dispatched on the
     * view id.
     */
    @OnClick({R.id.btn_filter, R.id.tv_start_date, R.id.tv_end_date, R.id.btn_reset, R.id.btn_search, R.id.btn_download_pdf, R.id.btn_download_xls})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_filter:
                // Toggles the filter panel between visible and gone.
                if (llFilter.getVisibility() == View.VISIBLE) {
                    llFilter.setVisibility(View.GONE);
                } else {
                    llFilter.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_download_pdf:
                // Sets the page counter back to 0 so the download asks for page 1 with the current
                // filters.
                mCurrentPage = 0;
                callDownloadAPI("pdf");
                break;
            case R.id.btn_download_xls:
                mCurrentPage = 0;
                callDownloadAPI("xls");
                break;
            case R.id.tv_start_date:
                // Marks the coming pick for the start date. The dialog always opens at today's
                // date, not at the last date picked.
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
                mCurrentPage = 0;
                callSearchAPI();

                break;
            default:
                break;
        }
    }




    /**
     * Sends the same body as callSearchAPI plus a reportType field ("pdf" or "xls") and opens the
     * file the server names. For example, with start text "Y-03-05", no end date and no site, it
     * posts from "Y-03-05T00:00:00z", limit 10000, page 1 and site name "all".
     */
    public void callDownloadAPI(final String reportType) {

        try {
            helper.hideKeyboard();
            String fromDate = tvStartDate.getText().toString().trim();
            String toDate = tvEndDate.getText().toString().trim();

            if (fromDate.length() > 0) {
                // Widens the day-only text to the start of that day. The end date below gets the
                // last second of its day, so the range includes both whole days.
                fromDate = fromDate + "T00:00:00z";
            }

            if (toDate.length() > 0) {
                toDate = toDate + "T23:59:59z";
            }

            // Checked before the loading dialog is shown, so this early return leaves no dialog to
            // dismiss.
            if (!ConnectionDetector.isConnectedToNet(getActivity())) {
                helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
                return;
            }

            JsonObject jsonObject = new JsonObject();
            if (!fromDate.isEmpty()) {
                jsonObject.addProperty("from", fromDate);
            }
            if (!toDate.isEmpty()) {
                jsonObject.addProperty("to", toDate);
            }
            // Requests up to 10000 rows per page.
            jsonObject.addProperty("limit", 10000);
            jsonObject.addProperty("page", ++mCurrentPage);
            if (selecteSite.equalsIgnoreCase("")) {
                JsonObject siteName = new JsonObject();
                siteName.addProperty("name", "all");
                jsonObject.add("site", siteName);
            } else {
                JsonObject siteName = new JsonObject();
                siteName.addProperty("name", selecteSite);
                jsonObject.add("site", siteName);
            }
            Log.e("login Id", "login Id=" + LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId());
            Log.e("Request", "Request Param=" + jsonObject.toString());

            // Added after the request is logged, so the logged parameters do not include the
            // report type.
            jsonObject.addProperty("reportType", reportType);

            helper.showLoadingDialog(getString(R.string.loading), getString(R.string.please_wait));

            Call<ReportDownloadResponse> call = RestClient.getBaseApiServiceInstance(getActivity()).betNumberRecordReportDownload(String.valueOf(LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId()), jsonObject);
            call.enqueue(new Callback<ReportDownloadResponse>() {
                @Override
                public void onResponse(Call<ReportDownloadResponse> call, Response<ReportDownloadResponse> response) {
                    helper.dismissLoadingDialog();
                    Log.e("response", "response=" + response.body());
                    if (response != null && response.body() != null) {


                        // Built from the returned file name and extension. For example, name "abc"
                        // with extension "pdf" gives BASE_API_URL + "reports/download/abc/pdf".
                        String downloadURL = RestClient.BASE_API_URL + "reports/download/" + response.body().getFile().getFileName() + "/" + response.body().getFile().getExtension();
                        Log.e("downloadURL", "downloadURL=====" + downloadURL);

                        // Passes the URL to whichever app handles viewing it, which then loads the
                        // file.
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(downloadURL));
                        startActivity(i);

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

                @Override
                public void onFailure(Call<ReportDownloadResponse> call, Throwable t) {
                    helper.dismissLoadingDialog();
                    if (!isAdded()) return;
                    helper.showToast(getString(R.string.something_went_wrong));
                    Log.e("Error", t.toString());
                }
            });
        } catch (Exception e) {
            // Covers only exceptions thrown while the request is being built and queued.
            // Exceptions inside the callbacks run later and are not caught here.
            helper.dismissLoadingDialog();
            helper.showToast(getString(R.string.something_went_wrong));
            e.printStackTrace();
        }
    }

    // Date picker
    private DatePickerDialog.OnDateSetListener myDateListener = (picker, pickedYear, pickedMonth, pickedDay) -> {
        // DatePicker months are zero-based, so 1 is added to get calendar months 1 to 12 before
        // formatting.
        showDate(pickedYear, pickedMonth + 1, pickedDay);
    };

    /**
     * Writes the picked date as year-month-day, with month and day padded to two digits, into the
     * text view chosen by code. For example, month 3 and day 5 give "Y-03-05", and month 11 and
     * day 7 give "Y-11-07".
     */
    private void showDate(int year, int month, int day) {
        if (code == 999) {
            // The four branches cover every padding case: both below 10, only the day, only the
            // month, or neither.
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
                tvEndDate.setText(new StringBuilder().append(year).append("-")
                        .append("0" + month).append("-").append("0" + day));
            } else if (day < 10) {
                tvEndDate.setText(new StringBuilder().append(year).append("-")
                        .append(month).append("-").append("0" + day));
            } else if (month < 10) {
                tvEndDate.setText(new StringBuilder().append(year).append("-")
                        .append("0" + month).append("-").append(day));
            } else {
                tvEndDate.setText(new StringBuilder().append(year).append("-")
                        .append(month).append("-").append(day));
            }
        }

    }

    /**
     * Posts the filter body to the report endpoint under the user's id and shows the result in the
     * table. An empty result shows the no-data text over an empty table.
     */
    public void callSearchAPI() {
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
                return;
            }

            JsonObject jsonObject = new JsonObject();
            if (!fromDate.isEmpty()) {
                jsonObject.addProperty("from", fromDate);
            }
            if (!toDate.isEmpty()) {
                jsonObject.addProperty("to", toDate);
            }
            jsonObject.addProperty("limit", 10000);
            // The counter is 0 here for every call made in this class, so the request asks for
            // page 1.
            jsonObject.addProperty("page", ++mCurrentPage);
            if (selecteSite.equalsIgnoreCase("")) {
                JsonObject siteName = new JsonObject();
                siteName.addProperty("name", "all");
                jsonObject.add("site", siteName);
            } else {
                JsonObject siteName = new JsonObject();
                siteName.addProperty("name", selecteSite);
                jsonObject.add("site", siteName);
            }
            Log.e("login Id", "login Id=" + LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId());
            Log.e("Request", "Request Param=" + jsonObject.toString());

            helper.showLoadingDialog(getString(R.string.loading), getString(R.string.please_wait));

            Call<BetNumberRecordReportResponse> call = RestClient.getBaseApiServiceInstance(getActivity()).betNumberRecordReport(String.valueOf(LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId()), jsonObject);
            call.enqueue(new Callback<BetNumberRecordReportResponse>() {
                @Override
                public void onResponse(Call<BetNumberRecordReportResponse> call, Response<BetNumberRecordReportResponse> response) {
                    helper.dismissLoadingDialog();
                    // Dismisses the dialog first, then stops if the views were unbound while the
                    // request was running.
                    if (tableFixHeaders == null) return;
                    Log.e("response", "response=" + response.body());
                    if (response != null && response.body() != null) {
                        // Cleared before anything is added so rows from the previous search never
                        // stay behind, even when the new result is empty.
                        contents.clear();


                        // Both branches install a new adapter over the shared list, so the table
                        // always shows the latest result. Only the visibility of the no-data text
                        // differs.
                        if (response.body().getContent().size() > 0) {
                            contents.addAll(response.body().getContent());
                            betNumberRecordReportAdapter = new BetNumberRecordReportAdapter(getActivity(), contents);
                            tableFixHeaders.setAdapter(betNumberRecordReportAdapter);
                            tvNoRecord.setVisibility(View.GONE);
                        } else {
                            betNumberRecordReportAdapter = new BetNumberRecordReportAdapter(getActivity(), contents);
                            tableFixHeaders.setAdapter(betNumberRecordReportAdapter);
                            tvNoRecord.setVisibility(View.VISIBLE);
                        }


                    } else {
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
                public void onFailure(Call<BetNumberRecordReportResponse> call, Throwable t) {
                    helper.dismissLoadingDialog();
                    if (!isAdded()) return;
                    helper.showToast(getString(R.string.something_went_wrong));
                    Log.e("Error", t.toString());
                }
            });
        } catch (Exception e) {
            helper.dismissLoadingDialog();
            helper.showToast(getString(R.string.something_went_wrong));
            e.printStackTrace();
        }
    }

    /**
     * Clears both dates and the site filter, moves the spinner back to its first entry, and
     * immediately runs a search for page 1.
     */
    public void reset() {
        sitesSpinner.setSelection(0);
        tvStartDate.setText("");
        tvEndDate.setText("");
        // Cleared directly rather than through the spinner listener, so the search started below
        // sends the site name "all".
        selecteSite = "";
        mCurrentPage = 0;
        callSearchAPI();
    }

    @Override
    public FragmentId getFragmentId() {
        // Identifies this screen to the home base fragment as the bet number record report.
        return FragmentId.BET_NUMBER_RECORD_REPORT;
    }




}
