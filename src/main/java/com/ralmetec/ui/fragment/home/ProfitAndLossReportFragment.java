/*
 * Shows a profit and loss report in a fixed-header table. The user can filter it by draw date,
 * site and a start/end date range, and can export it as PDF or XLS. When the view is created it
 * loads the site list into the spinner and runs a first, unfiltered search. The filters live in
 * the bound TextViews and in selecteSite; callSearchAPI and callDownloadAPI both read them to
 * build the same JSON body, and both pre-increment the shared mCurrentPage, so callers set it to 0
 * first to ask for page 1. Date pickers write back through myDateListener and showDate, which use
 * the code field to pick the target TextView.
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
import com.ralmetec.model.profitLossReport.Content;
import com.ralmetec.model.profitLossReport.ProfitAndLossReportResponse;
import com.ralmetec.ui.adapter.ProfitAndLossReportAdapter;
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

public class ProfitAndLossReportFragment extends HomeBaseFragment {

    private Unbinder unbinder;

    //Views
    @BindView(R.id.tv_no_data)
    TextView tvNoRecord;

    @BindView(R.id.btn_download_xls)
    Button btnDownloadXls;

    @BindView(R.id.btn_download_pdf)
    Button btnDownloadPdf;

    @BindView(R.id.ll_filter)
    LinearLayout llFilter;

    @BindView(R.id.tv_draw_date)
    TextView tvDrawDate;

    @BindView(R.id.sites_spinner)
    AppCompatSpinner sitesSpinner;

    @BindView(R.id.tv_start_date)
    TextView tvStartDate;

    @BindView(R.id.tv_end_date)
    TextView tvEndDate;

    @BindView(R.id.btn_search)
    Button btnSearch;

    @BindView(R.id.btn_reset)
    Button btnReset;

    @BindView(R.id.btn_filter)
    Button btnFilter;
    @BindView(R.id.table)
    TableFixHeaders tableFixHeaders;


    /**
     * Picks which date field the next picker result fills: 9999 for the draw date, 999 for the
     * start date, 99 for the end date. It is set in onClick just before the dialog opens and read
     * in showDate.
     */
    private int code;
    /**
     * Name of the site chosen in the spinner; empty means no choice, and requests then send the
     * site name "all".
     */
    private String selecteSite="";
    private Helper helper;
    private DatePicker datePicker;
    private Calendar calendar;
    /**
     * Initial date shown by every picker, captured once in onCreateView; month stays zero-based as
     * Calendar returns it.
     */
    private int year, month, day;



    /**
     * Rows behind the table adapter; cleared and refilled on each successful search rather than
     * appended to.
     */
    List<Content> contents = new ArrayList<>();
    /**
     * Page counter shared by search and download; both pre-increment it, so a value of 0 means the
     * next request asks for page 1.
     */
    int mCurrentPage;
    ProfitAndLossReportAdapter profitAndLossReportAdapter;

    public ProfitAndLossReportFragment() {
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates only when no view is held yet, so an existing layout is bound again instead of
        // rebuilt.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_profile_and_loss_report, container, false);
        }
        unbinder = ButterKnife.bind(this, view);
        helper = new Helper(getActivity());
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // The site load and the first search run at the same time; selecteSite is still empty, so
        // that first search asks for all sites.
        getSites();
        // Set to 0 so the pre-increment in callSearchAPI sends page 1.
        mCurrentPage=0;
        callSearchAPI();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which makes pending callbacks stop early.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title and message frame belong to the host activity, so each resume sets them for
        // this screen again.
        TextView mToolbarTitle = getActivity().findViewById(R.id.tv_toolbar_title);
        mToolbarTitle.setText("PROFIT/LOSS REPORT");
        FrameLayout frameLayoutMessage = getActivity().findViewById(R.id.frame_layout_message);
        frameLayoutMessage.setVisibility(View.GONE);
    }


    public void getSites() {
        // With no connection no call is made and the spinner keeps no adapter.
        if (!ConnectionDetector.isConnectedToNet(getContext())) {
            helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
            return;
        }


        Call<ArrayList<Site>> call = RestClient.getBaseApiServiceInstance(getActivity()).site();
        call.enqueue(new Callback<ArrayList<Site>>() {
            @Override
            public void onResponse(Call<ArrayList<Site>> call, Response<ArrayList<Site>> response) {
                // The reply may arrive after onDestroyView has unbound the views.
                if (sitesSpinner == null) return;
                Log.e("response", "response=" + response.body());
                if (response != null && response.body() != null) {
                    final SiteAdapter siteAdapter = new SiteAdapter(getActivity(), response.body());
                    sitesSpinner.setAdapter(siteAdapter);
                    sitesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // The item's name becomes the filter used by the next search or
                            // download; choosing a site doesn't start a search by itself.
                            selecteSite = siteAdapter.getItem(position).getName().toString();

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                            selecteSite = "";
                        }
                    });
                } else {

                    JSONObject jObjError;
                    try {
                        // Error replies are read as JSON with status and message keys; a missing
                        // body, bad JSON or an absent key falls into the catch, which shows a
                        // generic toast instead.
                        jObjError = new JSONObject(response.errorBody().string());
                        helper.showAlertDialog(jObjError.getString("status"), jObjError.getString("message"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        helper.showToast(getString(R.string.something_went_wrong));
                    }

                }
            }

            @Override
            public void onFailure(Call<ArrayList<Site>> call, Throwable t) {
                helper.dismissLoadingDialog();
                // Returns before getString, which needs the fragment attached to a context.
                if (!isAdded()) return;
                helper.showToast(getString(R.string.something_went_wrong));
                Log.e("Error", t.toString());
            }
        });


    }


    @OnClick({R.id.btn_search, R.id.tv_draw_date, R.id.btn_filter, R.id.tv_start_date, R.id.tv_end_date, R.id.btn_reset, R.id.btn_download_pdf, R.id.btn_download_xls})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                // Back to 0 so callSearchAPI's pre-increment requests page 1 with the new filters.
                mCurrentPage = 0;
                callSearchAPI();

                break;
            case R.id.tv_draw_date:
                code = 9999;
                new DatePickerDialog(getActivity(), myDateListener, year, month, day).show();
                break;
            case R.id.btn_filter:
                // Toggles the filter panel between shown and gone.
                if (llFilter.getVisibility() == View.VISIBLE) {
                    llFilter.setVisibility(View.GONE);
                } else {
                    llFilter.setVisibility(View.VISIBLE);
                }

                break;

            case R.id.tv_start_date:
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
            case R.id.btn_download_pdf:
                // Download shares the page counter, so it too is reset to request page 1.
                mCurrentPage = 0;
                callDownloadAPI("pdf");
                break;
            case R.id.btn_download_xls:
                mCurrentPage = 0;
                callDownloadAPI("xls");
                break;

        }

    }

    /**
     * Builds the same filter body as callSearchAPI plus a reportType of "pdf" or "xls" and posts
     * it under the logged-in user's id. On success it opens the returned file's download URL with
     * an ACTION_VIEW intent, so another app handles the file.
     */
    public void callDownloadAPI(String reportType) {
        try {

            helper.hideKeyboard();
            String fromDate, toDate;
            fromDate = tvStartDate.getText().toString().trim();
            toDate = tvEndDate.getText().toString().trim();
            // The start date gets midnight appended and the end date the last second of its day,
            // so the range covers both whole days; blank fields stay empty and are left out of the
            // body.
            if (fromDate.length() > 0) {
                fromDate = fromDate+ "T00:00:00z";
            }

            if (toDate.length() > 0) {
                toDate =  toDate+ "T23:59:59z";
            }
            // Checked before any loading dialog appears, so an offline tap only shows the alert.
            if (!ConnectionDetector.isConnectedToNet(getActivity())) {
                helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
                return;
            }
            JsonObject jsonObject = new JsonObject();
            if (!fromDate.isEmpty())
                jsonObject.addProperty("from", fromDate);
            if (!toDate.isEmpty())
                jsonObject.addProperty("to", toDate);

            // Up to 10000 rows per page.
            jsonObject.addProperty("limit", 10000);
            // Pre-increment: with mCurrentPage at 0 this sends page 1 and leaves the counter at 1.
            jsonObject.addProperty("page", ++mCurrentPage);
            // The draw date goes inside a nested draw object, and only when one was picked.
            if (tvDrawDate.getText().toString().trim().length() > 0) {
                JsonObject jsonDrawDate = new JsonObject();
                jsonDrawDate.addProperty("drawDate", tvDrawDate.getText().toString());
                jsonObject.add("draw", jsonDrawDate);
            }

            // No chosen site is sent as the name "all"; otherwise the chosen name goes in a nested
            // site object.
            if (selecteSite.equalsIgnoreCase("")) {
                JsonObject jsonDrawDate = new JsonObject();
                jsonDrawDate.addProperty("name", "all");
                jsonObject.add("site", jsonDrawDate);
            } else {
                JsonObject jsonDrawDate = new JsonObject();
                jsonDrawDate.addProperty("name", selecteSite);
                jsonObject.add("site", jsonDrawDate);
            }
            Log.e("login Id", "login Id=" + LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId());
            Log.e("Request", "Request Param=" + jsonObject.toString());
            // Added after the body is logged, so the logged request has no reportType.
            jsonObject.addProperty("reportType",reportType);
            // The loading dialog is dismissed in both callbacks and in the outer catch.
            helper.showLoadingDialog(getString(R.string.loading), getString(R.string.please_wait));
            Call<ReportDownloadResponse> call = RestClient.getBaseApiServiceInstance(getActivity()).profitLossReportDownload(String.valueOf(LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId()), jsonObject);
            call.enqueue(new Callback<ReportDownloadResponse>() {
                @Override
                public void onResponse(Call<ReportDownloadResponse> call, Response<ReportDownloadResponse> response) {
                    helper.dismissLoadingDialog();
                    Log.e("response", "response=" + response.body());
                    if (response != null && response.body() != null) {

                        // The URL is the API base followed by reports/download/, then the file
                        // name and the extension as separate path segments.
                        String downloadURL= RestClient.BASE_API_URL+"reports/download/"+response.body().getFile().getFileName()+"/"+response.body().getFile().getExtension();
                        Log.e("downloadURL", "downloadURL=====" + downloadURL);
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(downloadURL));
                        startActivity(i);
                    } else {

                        JSONObject jObjError;
                        try {
                            jObjError = new JSONObject(response.errorBody().string());
                            helper.showAlertDialog(jObjError.getString("status"), jObjError.getString("message"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Guards getString, since the fragment may already be detached.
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
            // Any exception while building or sending the request ends here with a generic toast.
            helper.dismissLoadingDialog();
            helper.showToast(getString(R.string.something_went_wrong));
            e.printStackTrace();
        }
    }

    /**
     * One listener serves all three pickers; showDate decides the target field from code.
     */
    private DatePickerDialog.OnDateSetListener
            myDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(android.widget.DatePicker arg0,
                              int arg1, int arg2, int arg3) {
            // arg1 = year
            // arg2 = month
            // arg3 = day
            showDate(arg1, arg2 + 1, arg3);
        }
    };

    /**
     * Writes year-month-day into the field chosen by code, padding month and day to two digits.
     * The month arrives already 1-based, so a picker month of 2 and a day of 5 become "03" and
     * "05". Any other code leaves every field unchanged.
     */
    private void showDate(int year, int month, int day) {
        if (code == 9999) {
            // Four branches are needed because month and day are each padded only when below 10;
            // month 11 with day 4 takes the day-only branch and gives "11" and "04".
            if (month < 10 && day < 10) {
                tvDrawDate.setText(new StringBuilder().append(year).append("-").append("0" + month).append("-").append("0" + day));
            } else if (day < 10) {
                tvDrawDate.setText(new StringBuilder().append(year).append("-").append(month).append("-").append("0" + day));
            } else if (month < 10) {
                tvDrawDate.setText(new StringBuilder().append(year).append("-").append("0" + month).append("-").append(day));
            } else {
                tvDrawDate.setText(new StringBuilder().append(year).append("-").append(month).append("-").append(day));
            }
        } else if (code == 999) {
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

    /**
     * Calls search without resetting mCurrentPage, so it asks for the page after the last one
     * requested.
     */
    private void loadMoreItems() {
        callSearchAPI();
    }

    /**
     * Sends the filter body, built as in callDownloadAPI but without a reportType, for the
     * logged-in user, then replaces the table contents with the reply.
     */
    public void callSearchAPI() {
        try {
            helper.hideKeyboard();
            String fromDate, toDate;
            fromDate = tvStartDate.getText().toString().trim();
            toDate = tvEndDate.getText().toString().trim();
            if (fromDate.length() > 0) {
                fromDate = fromDate+ "T00:00:00z";
            }

            if (toDate.length() > 0) {
                toDate =  toDate+ "T23:59:59z";
            }
            if (!ConnectionDetector.isConnectedToNet(getActivity())) {
                helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
                return;
            }

            JsonObject jsonObject = new JsonObject();
            if (!fromDate.isEmpty())
                jsonObject.addProperty("from", fromDate);
            if (!toDate.isEmpty())
                jsonObject.addProperty("to", toDate);

            jsonObject.addProperty("limit", 10000);
            // Pre-increment, so callers set mCurrentPage to 0 beforehand to get page 1.
            jsonObject.addProperty("page", ++mCurrentPage);


            if (tvDrawDate.getText().toString().trim().length() > 0) {
                JsonObject jsonDrawDate = new JsonObject();
                jsonDrawDate.addProperty("drawDate", tvDrawDate.getText().toString());
                jsonObject.add("draw", jsonDrawDate);
            }

            if (selecteSite.equalsIgnoreCase("")) {
                JsonObject jsonDrawDate = new JsonObject();
                jsonDrawDate.addProperty("name", "all");
                jsonObject.add("site", jsonDrawDate);
            } else {
                JsonObject jsonDrawDate = new JsonObject();
                jsonDrawDate.addProperty("name", selecteSite);
                jsonObject.add("site", jsonDrawDate);
            }

            Log.e("login Id", "login Id=" + LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId());
            Log.e("Request", "Request Param=" + jsonObject.toString());
            helper.showLoadingDialog(getString(R.string.loading), getString(R.string.please_wait));
            Call<ProfitAndLossReportResponse> call = RestClient.getBaseApiServiceInstance(getActivity()).profitLossReport(String.valueOf(LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId()), jsonObject);
            call.enqueue(new Callback<ProfitAndLossReportResponse>() {
                @Override
                public void onResponse(Call<ProfitAndLossReportResponse> call, Response<ProfitAndLossReportResponse> response) {
                    helper.dismissLoadingDialog();
                    // The dialog is dismissed before this check so it isn't left showing when the
                    // views are already unbound.
                    if (tableFixHeaders == null) return;
                    Log.e("response", "response=" + response.body());
                    if (response != null && response.body() != null) {
                        // Old rows are dropped even when the reply brings none.
                        contents.clear();
                        if (response.body().getContent().size() > 0) {
                            contents.addAll(response.body().getContent());
                            // A new adapter is built on each reply rather than notifying the old
                            // one.
                            profitAndLossReportAdapter = new ProfitAndLossReportAdapter(getActivity(), contents);
                            tableFixHeaders.setAdapter(profitAndLossReportAdapter);
                            tvNoRecord.setVisibility(View.GONE);
                        } else {
                            // An empty list still gets an adapter so the table clears, and the
                            // no-data label is shown.
                            profitAndLossReportAdapter = new ProfitAndLossReportAdapter(getActivity(), contents);
                            tableFixHeaders.setAdapter(profitAndLossReportAdapter);
                            tvNoRecord.setVisibility(View.VISIBLE);
                        }
                    } else {
                        JSONObject jObjError;
                        try {
                            jObjError = new JSONObject(response.errorBody().string());
                            helper.showAlertDialog(jObjError.getString("status"), jObjError.getString("message"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            helper.showToast(getString(R.string.something_went_wrong));
                        }

                    }
                }

                @Override
                public void onFailure(Call<ProfitAndLossReportResponse> call, Throwable t) {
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
     * Clears every filter, moves the spinner back to its first item and reloads page 1 without
     * filters.
     */
    public void reset() {
        tvDrawDate.setText("");
        sitesSpinner.setSelection(0);
        tvStartDate.setText("");
        tvEndDate.setText("");
        // Cleared directly, because the spinner's listener is what normally sets it.
        selecteSite="";
        mCurrentPage=0;
        callSearchAPI();
    }

    /**
     * Plain factory; the fragment takes no arguments.
     */
    public static ProfitAndLossReportFragment newInstance() {
        return new ProfitAndLossReportFragment();
    }

    @Override
    public FragmentId getFragmentId() {
        // Identifies this screen to the home base class.
        return FragmentId.PROFILE_AND_LOSS_FRAGMENT;
    }
}
