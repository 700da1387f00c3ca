/*
 * Shows a total-bet report in a fixed-header table and lets the user filter it by start, end and
 * draw date and by site, then search again or download the same filtered report as a PDF or XLS
 * file. Creating the view reads today's date for the pickers, runs a first search and loads the
 * site list into the spinner. Search and download build their requests from the same shared state:
 * the three date text views, selecteSite and mCurrentPage. Each click handler resets mCurrentPage
 * to 0 before a request, so the call sends page 1. A search response replaces the table rows, and
 * a download response becomes a URL that is opened with a view intent.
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
import com.ralmetec.model.totalBetReport.Content;
import com.ralmetec.model.totalBetReport.TotalBetReport;
import com.ralmetec.ui.adapter.SiteAdapter;
import com.ralmetec.ui.adapter.TotalBetReportAdapter;
import com.ralmetec.util.ConnectionDetector;
import com.ralmetec.util.Helper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TotalBetReportFragment extends HomeBaseFragment {
    @BindView(R.id.tv_no_data)
    TextView tvNoRecord;
    @BindView(R.id.tv_draw_date)
    TextView tvDrawDate;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.site_spinner)
    AppCompatSpinner sitesSpinner;
    @BindView(R.id.btn_filter)
    Button btnFilter;
    @BindView(R.id.btn_download_pdf)
    Button btnDownloadPdf;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.btn_download_xls)
    Button btnDownloadXls;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.table)
    TableFixHeaders tableFixHeaders;
    /**
     * Replaced by a new adapter over contents on every successful search response.
     */
    TotalBetReportAdapter totalBetReportAdapter;
    /**
     * One-based page number sent with the last request; both request methods increment it before
     * sending, so callers set it to 0 first to get page 1.
     */
    int mCurrentPage;
    private Unbinder unbinder;
    private DatePicker datePicker;
    private Calendar calendar;
    /**
     * year, month and day hold today's date from onCreateView, with month zero-based as Calendar
     * returns it, and every date picker opens on that date; code records which field the next
     * picker result goes to: 999 start, 99 end, 9 draw.
     */
    private int year, month, day, code;
    private Helper helper;
    /**
     * selecteSite holds the name of the site chosen in the spinner, or "" when none is chosen,
     * which the requests send as the site name "all".
     */
    private String countryCode, selecteSite = "";
    /**
     * Backing list for the table adapter; it is cleared and refilled on each search response.
     */
    List<Content> contents = new ArrayList<>();
    /**
     * DatePicker reports zero-based months, so one is added here and showDate receives a one-based
     * month.
     */
    private DatePickerDialog.OnDateSetListener myDateListener
            = (DatePicker arg0, int year, int month, int dayofMonth) -> showDate(year, month + 1, dayofMonth);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // view is held by the base class; when it was already inflated it is reused, and the
        // bindings below are redone against it.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_total_bet_report, container, false);
        }
        unbinder = ButterKnife.bind(this, view);
        helper = new Helper(getActivity());
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // Starting from 0 makes the first search send page 1; helper and the bound views must be
        // set before callSearchAPI reads them.
        mCurrentPage = 0;
        callSearchAPI();
        showSites();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife's unbind nulls the bound view fields, and the async callbacks check those
        // fields for null before touching views.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TextView) getActivity().findViewById(R.id.tv_toolbar_title)).setText(R.string.total_bet_report);
        getActivity().findViewById(R.id.frame_layout_message).setVisibility(View.GONE);
    }


    /**
     * Fetches the site list and installs it in the spinner; selecting an item stores its name in
     * selecteSite for the next request. Without connectivity it only shows an alert, so the
     * spinner stays empty and selecteSite stays "", which the requests send as all sites.
     */
    public void showSites() {
        if (!ConnectionDetector.isConnectedToNet(getContext())) {
            helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
            return;
        }

        Call<ArrayList<Site>> call = RestClient.getBaseApiServiceInstance(getActivity()).site();
        call.enqueue(new Callback<ArrayList<Site>>() {
            @Override
            public void onResponse(Call<ArrayList<Site>> call, Response<ArrayList<Site>> response) {
                // The response can arrive after onDestroyView, when unbinding has nulled the
                // spinner field.
                if (sitesSpinner == null) return;
                Log.e("response", "response=" + String.valueOf(response.body()));
                if (response != null && response.body() != null) {
                    final SiteAdapter siteAdapter = new SiteAdapter(getActivity(), response.body());
                    sitesSpinner.setAdapter(siteAdapter);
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
                    // An unsuccessful response is expected to carry a JSON error body with status
                    // and message; a missing body or any parse failure falls back to a generic
                    // toast.
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        helper.showAlertDialog(jsonObject.getString("status"), jsonObject.getString("message"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        helper.showToast(getString(R.string.something_went_wrong));
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Site>> call, Throwable t) {
                // getString needs the fragment to be attached, so failures that arrive after
                // detaching are dropped.
                if (!isAdded()) return;
                helper.showToast(getString(R.string.something_went_wrong));
                Log.e("Error", t.toString());
            }
        });
    }


    /**
     * Downloads and search each restart from page 0. The three date fields share one listener and
     * differ only in code, which showDate reads to choose the target field.
     */
    @OnClick({R.id.btn_download_pdf, R.id.btn_download_xls, R.id.tv_start_date, R.id.tv_end_date, R.id.tv_draw_date, R.id.btn_reset, R.id.btn_filter, R.id.btn_search})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_download_pdf:
                mCurrentPage = 0;
                callDownloadAPI("pdf");
                break;

            case R.id.btn_download_xls:
                mCurrentPage = 0;
                callDownloadAPI("xls");
                break;

            case R.id.btn_filter:
                // Toggles the filter panel between visible and gone.
                if (llFilter.getVisibility() == View.VISIBLE) {
                    llFilter.setVisibility(View.GONE);
                } else {
                    llFilter.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.btn_search:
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

            case R.id.tv_draw_date:
                code = 9;
                new DatePickerDialog(getActivity(), myDateListener, year, month, day).show();
                break;

            case R.id.btn_reset:
                reset();
                break;
        }
    }

    /**
     * Sends the current filters plus reportType ("pdf" or "xls") to the download endpoint for the
     * logged-in user's id and opens the returned file URL. The body is built the same way as in
     * callSearchAPI, with reportType added. Any exception while building or sending dismisses the
     * loading dialog and shows a toast.
     */
    public void callDownloadAPI(String reportType) {
        try {
            helper.hideKeyboard();
            String startDate = tvStartDate.getText().toString().trim();
            String endDate = tvEndDate.getText().toString().trim();
            String drawDate = tvDrawDate.getText().toString().trim();

            // Date fields hold year-month-day text from showDate. The start is widened to the
            // first second of its day and the end to the last, so the same start and end day
            // covers that whole day; an empty field adds no key and leaves that bound open.
            if (startDate.length() > 0) {
                startDate = startDate + "T00:00:00z";
            }

            if (endDate.length() > 0) {
                endDate = endDate + "T23:59:59z";
            }

            if (!ConnectionDetector.isConnectedToNet(getActivity())) {
                helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
                return;
            }

            JsonObject jsonObject = new JsonObject();
            if (!startDate.isEmpty()) {
                jsonObject.addProperty("from", startDate);
            }

            if (!endDate.isEmpty()) {
                jsonObject.addProperty("to", endDate);
            }

            // Page size is fixed at 10000 rows; page is mCurrentPage after the increment, so 1
            // when the caller reset it to 0.
            jsonObject.addProperty("limit", 10000);
            mCurrentPage = mCurrentPage + 1;
            jsonObject.addProperty("page", mCurrentPage);

            // The draw date is sent untrimmed, nested as draw.drawDate, and only when the field
            // has text.
            if (tvDrawDate.getText().toString().trim().length() > 0) {
                JsonObject draw = new JsonObject();
                draw.addProperty("drawDate", tvDrawDate.getText().toString());
                jsonObject.add("draw", draw);
            }

            // With no site selected the request asks for the site name "all".
            if (selecteSite.equalsIgnoreCase("")) {
                JsonObject draw = new JsonObject();
                draw.addProperty("name", "all");
                jsonObject.add("site", draw);
            } else {
                JsonObject draw = new JsonObject();
                draw.addProperty("name", selecteSite);
                jsonObject.add("site", draw);
            }

            jsonObject.addProperty("reportType", reportType);

            helper.showLoadingDialog(getString(R.string.loading), getString(R.string.please_wait));
            // The user id comes from the stored login; if no login is stored this throws and ends
            // in the catch below.
            Call<ReportDownloadResponse> call = RestClient.getBaseApiServiceInstance(getActivity()).totalBetReportDownload(String.valueOf(LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId()), jsonObject);
            call.enqueue(new Callback<ReportDownloadResponse>() {
                @Override
                public void onResponse(Call<ReportDownloadResponse> call, Response<ReportDownloadResponse> response) {
                    helper.dismissLoadingDialog();
                    Log.e("response", "response=" + String.valueOf(response.body()));
                    if (response != null && response.body() != null) {

                        // For example, file name f with extension pdf gives BASE_API_URL +
                        // "reports/download/f/pdf"; ACTION_VIEW passes that URL to whichever app
                        // handles it.
                        String downloadURL = RestClient.BASE_API_URL + "reports/download/" + response.body().getFile().getFileName() + "/" + response.body().getFile().getExtension();
                        Log.e("downloadURL", "downloadURL=====" + downloadURL);
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(downloadURL));
                        startActivity(i);

                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            helper.showAlertDialog(jsonObject.getString("status"), jsonObject.getString("message"));
                        } catch (Exception ex) {
                            ex.printStackTrace();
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
        } catch (Exception ex) {
            helper.dismissLoadingDialog();
            helper.showToast(getString(R.string.something_went_wrong));
            ex.printStackTrace();
        }
    }


    /**
     * Writes year-month-day into the field chosen by code, zero-padding a month or day below 10;
     * for example, month 3 and day 12 take the month < 10 branch and give year-03-12. Any other
     * code, such as the initial 0, changes nothing.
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
        } else if (code == 9) {
            if (month < 10 && day < 10) {
                tvDrawDate.setText(new StringBuilder().append(year).append("-")
                        .append("0" + month).append("-").append("0" + day));
            } else if (day < 10) {
                tvDrawDate.setText(new StringBuilder().append(year).append("-")
                        .append(month).append("-").append("0" + day));
            } else if (month < 10) {
                tvDrawDate.setText(new StringBuilder().append(year).append("-")
                        .append("0" + month).append("-").append(day));
            } else {
                tvDrawDate.setText(new StringBuilder().append(year).append("-")
                        .append(month).append("-").append(day));
            }
        }
    }

    /**
     * Requests the next page with the current filters, because callSearchAPI increments
     * mCurrentPage rather than resetting it; the response still replaces the table rows rather
     * than adding to them.
     */
    private void loadMoreItems() {
        callSearchAPI();
    }

    /**
     * Sends the current date, draw and site filters for the logged-in user's id and shows the
     * result in the table, or the no-data label when the result is empty. The request body is
     * built exactly as in callDownloadAPI, without reportType. Any exception while building or
     * sending dismisses the loading dialog and shows a toast.
     */
    public void callSearchAPI() {
        try {
            helper.hideKeyboard();
            String startDate = tvStartDate.getText().toString().trim();
            String endDate = tvEndDate.getText().toString().trim();
            String drawDate = tvDrawDate.getText().toString().trim();

            if (startDate.length() > 0) {
                startDate = startDate + "T00:00:00z";
            }

            if (endDate.length() > 0) {
                endDate = endDate + "T23:59:59z";
            }


            if (!ConnectionDetector.isConnectedToNet(getActivity())) {
                helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
                return;
            }

            JsonObject jsonObject = new JsonObject();
            if (!startDate.isEmpty()) {
                jsonObject.addProperty("from", startDate);
            }

            if (!endDate.isEmpty()) {
                jsonObject.addProperty("to", endDate);
            }

            jsonObject.addProperty("limit", 10000);
            mCurrentPage = mCurrentPage + 1;
            jsonObject.addProperty("page", mCurrentPage);

            if (tvDrawDate.getText().toString().trim().length() > 0) {
                JsonObject draw = new JsonObject();
                draw.addProperty("drawDate", tvDrawDate.getText().toString());
                jsonObject.add("draw", draw);
            }


            if (selecteSite.equalsIgnoreCase("")) {
                JsonObject draw = new JsonObject();
                draw.addProperty("name", "all");
                jsonObject.add("site", draw);
            } else {
                JsonObject draw = new JsonObject();
                draw.addProperty("name", selecteSite);
                jsonObject.add("site", draw);
            }

            // The loading dialog is shown before the call and dismissed on every callback path
            // below.
            helper.showLoadingDialog(getString(R.string.loading), getString(R.string.please_wait));
            Call<TotalBetReport> call = RestClient.getBaseApiServiceInstance(getActivity()).getTotalBet(String.valueOf(LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId()), jsonObject);
            call.enqueue(new Callback<TotalBetReport>() {
                @Override
                public void onResponse(Call<TotalBetReport> call, Response<TotalBetReport> response) {
                    // The table is null once the view has been unbound, so only the dialog is
                    // cleared.
                    if (tableFixHeaders == null) { helper.dismissLoadingDialog(); return; }
                    if (response != null && response.body() != null) {

                        // Old rows are dropped first; an empty result still gets an adapter over
                        // the now-empty list, so previous rows disappear, and the no-data label is
                        // shown.
                        contents.clear();
                        if (response.body().getReport().getContent().size() > 0) {
                            contents.addAll(response.body().getReport().getContent());
                            totalBetReportAdapter = new TotalBetReportAdapter(getActivity(), contents);
                            tableFixHeaders.setAdapter(totalBetReportAdapter);
                            tvNoRecord.setVisibility(View.GONE);
                        } else {
                            totalBetReportAdapter = new TotalBetReportAdapter(getActivity(), contents);
                            tableFixHeaders.setAdapter(totalBetReportAdapter);
                            tvNoRecord.setVisibility(View.VISIBLE);
                        }
                    } else {
                        try {
                            helper.dismissLoadingDialog();
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            helper.showAlertDialog(jsonObject.getString("status"), jsonObject.getString("message"));
                        } catch (Exception ex) {
                            helper.dismissLoadingDialog();
                            ex.printStackTrace();
                            helper.showToast(getString(R.string.something_went_wrong));
                        }
                    }
                    // Runs after both branches; on the error branch the dialog was already
                    // dismissed above.
                    helper.dismissLoadingDialog();
                }

                @Override
                public void onFailure(Call<TotalBetReport> call, Throwable t) {
                    helper.dismissLoadingDialog();
                    if (!isAdded()) return;
                    helper.showToast(getString(R.string.something_went_wrong));
                    Log.e("Error", t.toString());
                }
            });
        } catch (Exception ex) {
            helper.dismissLoadingDialog();
            helper.showToast(getString(R.string.something_went_wrong));
            ex.printStackTrace();
        }
    }

    /**
     * Clears the start and end dates and the site choice, moves the spinner to its first item and
     * searches again from page 1; the draw date text is left as is.
     */
    public void reset() {
        tvStartDate.setText("");
        tvEndDate.setText("");
        sitesSpinner.setSelection(0);
        selecteSite = "";
        mCurrentPage = 0;
        callSearchAPI();
    }

    public static TotalBetReportFragment newInstance() {
        return new TotalBetReportFragment();
    }

    @Override
    public FragmentId getFragmentId() {
        return FragmentId.TOTAL_BET_REPORT_FRAGMENT;
    }

}
