/*
 * Shows a table of winning-report rows fetched from the server, filtered by an optional start
 * date, end date and site. onCreateView binds the views, records today's date for the date
 * pickers, requests the site list for the spinner and fires a first search. Clicks on the date
 * views open a DatePickerDialog whose listener writes a zero-padded yyyy-MM-dd into whichever view
 * the code field marks. Search, reset and the two download buttons each build the same JSON body
 * from the date texts, the chosen site and mCurrentPage. Search results replace the shared
 * contents list and feed a new table adapter, while a download response is turned into a URL
 * opened with ACTION_VIEW.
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
import android.widget.FrameLayout;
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
import com.ralmetec.model.winningReport.Content;
import com.ralmetec.model.winningReport.WinningReportResponse;
import com.ralmetec.ui.adapter.SiteAdapter;
import com.ralmetec.ui.adapter.WinningReportAdapter;
import com.ralmetec.util.ConnectionDetector;
import com.ralmetec.util.Helper;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WinningReportFragment extends HomeBaseFragment {
    private Unbinder unbinder;

    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.btn_filter)
    Button btnFilter;
    @BindView(R.id.tv_no_data)
    TextView tvNoRecord;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.btn_download_pdf)
    Button btnDownloadPdf;
    @BindView(R.id.btn_download_xls)
    Button btnDownloadXls;
    @BindView(R.id.table)
    TableFixHeaders tableFixHeaders;
    /**
     * Today's year, month and day are read into these fields once in onCreateView and never
     * changed afterwards, because showDate's parameters shadow them, so every date dialog opens on
     * the creation day.
     */
    private Calendar calendar;
    private DatePicker datePicker;
    private int year, month, day;
    /**
     * Empty means no site chosen, in which case the request body sends the site name "all"
     * instead.
     */
    private String selecteSite = "";
    /**
     * Set to 999 when the start-date view opens the dialog and 99 for the end-date view; showDate
     * reads it to decide which TextView gets the picked date.
     */
    private int code;
    private WinningReportAdapter winnigReportAdapter;
    private Helper helper;
    /**
     * One list instance is cleared and refilled on every successful search and passed to each new
     * WinningReportAdapter.
     */
    private ArrayList<Content> contents = new ArrayList<>();
    @BindView(R.id.sites_spinner)
    AppCompatSpinner sitesSpinner;
    /**
     * Every caller sets this to 0 before building a request, and the builders pre-increment it, so
     * the page sent is always 1 in the shown code.
     */
    int mCurrentPage;
    private String countryCode;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation happens only while view is still null; ButterKnife binding below runs on every
        // call so the fields point at the current view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_winning_report, container, false);
        }
        unbinder = ButterKnife.bind(this, view);
        helper = new Helper(getActivity());
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // The site request and the search request are both asynchronous and run side by side, so
        // the first search goes out with empty dates and an empty site, that is with no from/to
        // and site name "all".
        getSites();
        mCurrentPage = 0;
        callSearchAPI();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the @BindView fields, which is why the network callbacks check
        // sitesSpinner or tableFixHeaders for null before touching views.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The toolbar title and message frame belong to the host activity, so they are looked up
        // through getActivity each time the fragment resumes.
        TextView toolbarTitle = getActivity().findViewById(R.id.tv_toolbar_title);
        toolbarTitle.setText(R.string.winning_report);
        FrameLayout frameLayoutMessage = getActivity().findViewById(R.id.frame_layout_message);
        frameLayoutMessage.setVisibility(View.GONE);
    }

    /**
     * Loads the site list for the spinner; when offline it shows an alert and sends nothing.
     */
    public void getSites() {
        if (ConnectionDetector.isConnectedToNet(getContext())) {
            try {

                Call<ArrayList<Site>> call = RestClient.getBaseApiServiceInstance(getActivity()).site();
                call.enqueue(new Callback<ArrayList<Site>>() {
                    @Override
                    public void onResponse(Call<ArrayList<Site>> call, Response<ArrayList<Site>> response) {
                        helper.dismissLoadingDialog();
                        // The response may arrive after onDestroyView has unbound the views;
                        // returning here avoids using a null spinner.
                        if (sitesSpinner == null) return;
                        Log.e("response", "response=" + response.body());
                        if (response != null && response.body() != null) {
                            final SiteAdapter siteAdapter = new SiteAdapter(getActivity(), response.body());
                            sitesSpinner.setAdapter(siteAdapter);
                            // Picking a site only records its name; no search is sent until the
                            // Search button is pressed.
                            sitesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    selecteSite = siteAdapter.getItem(position).getName().toString();
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {
                                    selecteSite = "";
                                }
                            });
                        } else {
                            // An unsuccessful response is expected to carry a JSON error body with
                            // status and message; any failure to read or parse it falls through to
                            // a generic toast.
                            try {
                                /*
                                 * On Response failure
                                 * Display failure alert
                                 * */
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
                        helper.dismissLoadingDialog();
                        // getString needs the fragment to be attached, so the toast is skipped
                        // when the fragment has already been removed.
                        if (!isAdded()) return;
                        helper.showToast(getString(R.string.something_went_wrong));
                        //failed alert
                        Log.e("Error", t.toString());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
        }
    }

    /**
     * One handler serves all seven filter and action views, branching on the clicked view's id.
     */
    @OnClick({R.id.btn_download_pdf, R.id.btn_download_xls, R.id.btn_search, R.id.btn_reset, R.id.btn_filter, R.id.tv_end_date, R.id.tv_start_date})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                // The page counter goes back to 0 so the request built next asks for page 1.
                mCurrentPage = 0;
                callSearchAPI();

                break;
            case R.id.btn_download_pdf:
                mCurrentPage = 0;
                callDownloadAPI("pdf");

                break;
            case R.id.btn_download_xls:
                mCurrentPage = 0;
                callDownloadAPI("xls");

                break;

            case R.id.tv_start_date:
                // The code is set before the dialog is shown because the shared listener only
                // learns which field to fill by reading it later.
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
            case R.id.btn_filter:
                // Toggles the filter panel between shown and hidden on each press.
                if (llFilter.getVisibility() == View.VISIBLE) {
                    llFilter.setVisibility(View.GONE);
                } else {
                    llFilter.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Builds the same filter body as callSearchAPI plus reportType ("pdf" or "xls"), asks the
     * server to produce the file, then opens the returned file location with ACTION_VIEW.
     */
    public void callDownloadAPI(String reportType) {
        try {
            helper.hideKeyboard();
            String fromDate = tvStartDate.getText().toString().trim();
            String toDate = tvEndDate.getText().toString().trim();

            // The date views hold yyyy-MM-dd, so the start becomes yyyy-MM-ddT00:00:00z and the
            // end yyyy-MM-ddT23:59:59z, making the range cover both whole days; an empty view
            // leaves the key out of the body.
            if (fromDate.length() > 0) {
                fromDate = fromDate + "T00:00:00z";
            }
            if (toDate.length() > 0) {
                toDate = toDate + "T23:59:59z";
            }

            if (ConnectionDetector.isConnectedToNet(getActivity())) {
                JsonObject jsonObject = new JsonObject();

                if (!fromDate.isEmpty()) {
                    jsonObject.addProperty("from", fromDate);
                }
                if (!toDate.isEmpty()) {
                    jsonObject.addProperty("to", toDate);
                }
                // One page of up to 10000 rows is requested, so with page fixed at 1 a report
                // beyond that size is cut off at the limit.
                jsonObject.addProperty("limit", 10000);
                jsonObject.addProperty("page", ++mCurrentPage);

                // An empty selection is sent as the site name "all"; otherwise the chosen site's
                // name goes in the nested site object.
                if (selecteSite.equalsIgnoreCase("")) {
                    JsonObject jsonSite = new JsonObject();
                    jsonSite.addProperty("name", "all");
                    jsonObject.add("site", jsonSite);
                } else {
                    JsonObject jsonSite = new JsonObject();
                    jsonSite.addProperty("name", selecteSite);
                    jsonObject.add("site", jsonSite);
                }

                jsonObject.addProperty("reportType", reportType);
                helper.showLoadingDialog(getString(R.string.loading), getString(R.string.please_wait));

                // The user id from the stored login is passed as a string alongside the JSON body
                // for the download endpoint.
                Call<ReportDownloadResponse> call = RestClient.getBaseApiServiceInstance(getActivity()).winningResultsReportDownload(String.valueOf(LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId()), jsonObject);
                call.enqueue(new Callback<ReportDownloadResponse>() {
                    @Override
                    public void onResponse(Call<ReportDownloadResponse> call, Response<ReportDownloadResponse> response) {
                        helper.dismissLoadingDialog();
                        Log.e("response", "response=" + response.body());
                        if (response != null && response.body() != null) {
                            // The download URL is BASE_API_URL followed by reports/download/, the
                            // file name, a slash and the extension from the response; ACTION_VIEW
                            // hands it to whichever app handles the URL.
                            String downloadURL = RestClient.BASE_API_URL + "reports/download/" + response.body().getFile().getFileName() + "/" + response.body().getFile().getExtension();
                            Log.e("downloadURL", "downloadURL=====" + downloadURL);
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(downloadURL));
                            startActivity(i);

                        } else {
                            try {
                                /*
                                 * On Response failure
                                 * Display failure alert
                                 * */
                                JSONObject jsonError = new JSONObject(response.errorBody().string());
                                helper.showAlertDialog(jsonError.getString("status"), jsonError.getString("message"));
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Unlike the other error branches this toast is guarded with
                                // isAdded, because getString would fail once the fragment is
                                // detached.
                                if (isAdded()) helper.showToast(getString(R.string.something_went_wrong));
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<ReportDownloadResponse> call, Throwable t) {
                        helper.dismissLoadingDialog();
                        if (!isAdded()) return;
                        helper.showToast(getString(R.string.something_went_wrong));
                        //failed alert
                        Log.e("Error", t.toString());
                    }
                });
            } else {
                helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
            }

        } catch (Exception e) {
            // Any exception while building the request lands here; dismissing the dialog covers
            // the case where it was already shown before the failure.
            helper.dismissLoadingDialog();
            helper.showToast(getString(R.string.something_went_wrong));
            e.printStackTrace();
        }
    }

    /**
     * Expects a 1-based month (the listener adds 1) and pads month and day below 10 with a leading
     * zero; the four branches cover every padding combination, e.g. month 3 and day 7 give
     * Y-03-07, month 11 and day 7 give Y-11-07, month 3 and day 12 give Y-03-12.
     */
    private void showDate(int year, int month, int day) {

        // Any code other than 999 or 99 writes nothing; the field starts at 0 and only the two
        // date views set it.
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

    //    call winning report search API
    public void callSearchAPI() {
        // Reads the current filters, posts them to the winning-report endpoint with the logged-in
        // user's id and replaces the table contents with the rows returned.
        try {
            helper.hideKeyboard();
            String fromDate = tvStartDate.getText().toString().trim();
            String toDate = tvEndDate.getText().toString().trim();

            // Same day-boundary suffixing as in callDownloadAPI, so search and download send
            // identical date ranges for the same filters.
            if (fromDate.length() > 0) {
                fromDate = fromDate + "T00:00:00z";
            }
            if (toDate.length() > 0) {
                toDate = toDate + "T23:59:59z";
            }
            if (ConnectionDetector.isConnectedToNet(getActivity())) {
                JsonObject jsonObject = new JsonObject();

                if (!fromDate.isEmpty()) {
                    jsonObject.addProperty("from", fromDate);
                }
                if (!toDate.isEmpty()) {
                    jsonObject.addProperty("to", toDate);
                }
                jsonObject.addProperty("limit", 10000);
                jsonObject.addProperty("page", ++mCurrentPage);

                if (selecteSite.equalsIgnoreCase("")) {
                    JsonObject jsonSite = new JsonObject();
                    jsonSite.addProperty("name", "all");
                    jsonObject.add("site", jsonSite);
                } else {
                    JsonObject jsonSite = new JsonObject();
                    jsonSite.addProperty("name", selecteSite);
                    jsonObject.add("site", jsonSite);
                }


                Log.e("id", "id" + String.valueOf(LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId()));
                Log.e("jsonObject", "jsonObject  " + jsonObject);
                // The loading dialog is shown just before the request and is dismissed in both
                // onResponse and onFailure, and in the catch block below.
                helper.showLoadingDialog(getString(R.string.loading), getString(R.string.please_wait));

                Call<WinningReportResponse> call = RestClient.getBaseApiServiceInstance(getActivity()).winningResultsReport(String.valueOf(LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId()), jsonObject);
                call.enqueue(new Callback<WinningReportResponse>() {
                    @Override
                    public void onResponse(Call<WinningReportResponse> call, Response<WinningReportResponse> response) {
                        helper.dismissLoadingDialog();
                        // The view may have been destroyed while the request was in flight;
                        // without this check the adapter would be set on a null table.
                        if (tableFixHeaders == null) return;
                        Log.e("response", "response=" + response.body());
                        if (response != null && response.body() != null) {
                            // Old rows are dropped before the new ones are added, so the table
                            // never mixes results from two searches.
                            contents.clear();
                            contents.addAll(response.body().getContent());

                            // Both branches create a new adapter over the list so an empty result
                            // also clears the table; the only difference is whether the no-data
                            // label is shown.
                            if (response.body().getContent().size() > 0) {
                                winnigReportAdapter = new WinningReportAdapter(getActivity(), contents);
                                tableFixHeaders.setAdapter(winnigReportAdapter);
                                tvNoRecord.setVisibility(View.GONE);
                            } else {
                                winnigReportAdapter = new WinningReportAdapter(getActivity(), contents);
                                tableFixHeaders.setAdapter(winnigReportAdapter);
                                tvNoRecord.setVisibility(View.VISIBLE);
                            }

                        } else {
                            try {
                                /*
                                 * On Response failure
                                 * Display failure alert
                                 * */
                                JSONObject jsonError = new JSONObject(response.errorBody().string());
                                helper.showAlertDialog(jsonError.getString("status"), jsonError.getString("message"));
                            } catch (Exception e) {
                                e.printStackTrace();
                                helper.showToast(getString(R.string.something_went_wrong));
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<WinningReportResponse> call, Throwable t) {
                        helper.dismissLoadingDialog();
                        if (!isAdded()) return;
                        helper.showToast(getString(R.string.something_went_wrong));
                        //failed alert
                        Log.e("Error", t.toString());
                    }
                });
            } else {
                helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
            }

        } catch (Exception e) {
            helper.dismissLoadingDialog();
            helper.showToast(getString(R.string.something_went_wrong));
            e.printStackTrace();
        }

    }

    /**
     * Puts the spinner back on its first entry, clears both dates and the stored site, then
     * searches again so the table shows the unfiltered report with site "all".
     */
    public void reset() {
        sitesSpinner.setSelection(0);
        tvStartDate.setText("");
        tvEndDate.setText("");
        selecteSite = "";
        mCurrentPage = 0;
        callSearchAPI();
    }

    //  update date
    private DatePickerDialog.OnDateSetListener myDateListener = new
            DatePickerDialog.OnDateSetListener() {
                // DatePicker months are 0-based, so 1 is added before formatting; arg1 is the
                // year, arg2 the month and arg3 the day.
                @Override
                public void onDateSet(DatePicker arg0,
                                      int arg1, int arg2, int arg3) {
                    // arg1 = year
                    // arg2 = month
                    // arg3 = day
                    showDate(arg1, arg2 + 1, arg3);
                }
            };


    /*
     *
     * setting instance of winningreport fragment
     * */
    public static WinningReportFragment newInstance() {
        // Creates the fragment with no arguments; all its state is built in onCreateView.
        return new WinningReportFragment();
    }

    /*
     *
     * Overrided method of winningreport fragment for getting fragment id
     * */
    @Override
    public FragmentId getFragmentId() {
        // Reports this screen's id to HomeBaseFragment.
        return FragmentId.WINNING_REPORT;
    }
}
