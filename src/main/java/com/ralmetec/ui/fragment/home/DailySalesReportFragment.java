/*
 * Shows a daily sales report table for the logged-in user, filtered by a site picked in a spinner
 * and an optional start and end date, and lets the user open the same report as an XLS or PDF
 * file. Creating the view loads the site list and runs a first search. The filter button, the two
 * date fields and the reset, search and download buttons lead to showDate, reset, callSearchAPI or
 * callDownloadAPI. The last two build the same JSON filter from the date texts, selecteSite and
 * mCurrentPage, which the listeners set as shared state. Site and search calls are kept in
 * pendingCalls so that onDestroyView can cancel them.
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
import com.ralmetec.model.dailySaleReports.Content;
import com.ralmetec.model.dailySaleReports.DailySalesReportResponse;
import com.ralmetec.model.download.ReportDownloadResponse;
import com.ralmetec.model.placebet.Site;
import com.ralmetec.ui.adapter.DailySalesReportAdapter;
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

public class DailySalesReportFragment extends HomeBaseFragment {
    @BindView(R.id.sites_spinner)
    AppCompatSpinner sitesSpinner;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.btn_download_xls)
    Button btnDownloadXls;
    @BindView(R.id.btn_download_pdf)
    Button btnDownloadPdf;
    @BindView(R.id.btn_filter)
    Button btnFilter;
    @BindView(R.id.tv_no_data)
    TextView tvNoRecord;
    @BindView(R.id.table)
    TableFixHeaders tableFixHeaders;

    private Unbinder unbinder;
    private Helper helper;
    private Calendar calendar;
    private DatePicker datePicker;
    /**
     * year, month and day are read only in onCreateView, so both date pickers open on the day the
     * view was created. code tells showDate which date field to fill.
     */
    private int year, month, day,code;
    /**
     * selecteSite is set by the site spinner listener. While it is empty, both requests send the
     * site name all.
     */
    private String selecteOption = "",selecteSite="";
    /**
     * DatePicker months start at 0, so one is added before formatting. For example, the third
     * month arrives as 2 and is shown as 03.
     */
    DatePickerDialog.OnDateSetListener myDateListener =(view, year, month, day) -> showDate(year, month+1, day);
    private List<Content> contents = new ArrayList<>();
    DailySalesReportAdapter dailySalesReportAdapter;
    /**
     * Every caller sets this to 0 just before a request, and the request increments it first, so
     * each request asks for page 1.
     */
    int mCurrentPage;
    private String countryCode;
    /**
     * Only the site request and the search requests are added here. Each of them is cancelled when
     * the view is destroyed.
     */
    private final List<Call<?>> pendingCalls = new ArrayList<>();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in the inherited view field and reused when the fragment
        // builds its view again. Binding, the calendar read and the first loads still run every
        // time.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_daily_sales_report, container, false);
        }
        // helper must exist before getSites and callSearchAPI run, because both use it for dialogs
        // and toasts.
        unbinder = ButterKnife.bind(this, view);
        helper = new Helper(getActivity());
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        getSites();
        // The first search runs with empty dates and no site, so it asks for page 1 of all sites
        // with no date range.
        mCurrentPage=0;
        callSearchAPI();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // A cancelled call ends in onFailure with isCanceled true. The site and search callbacks
        // check this and return without showing a toast.
        for (Call<?> pendingCall : pendingCalls) {
            pendingCall.cancel();
        }
        pendingCalls.clear();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar title and the message frame belong to the host activity, so they are set
        // again each time this fragment resumes.
        TextView tv_toolbar_title = getActivity().findViewById(R.id.tv_toolbar_title);
        tv_toolbar_title.setText(R.string.dailysalesreport);
        FrameLayout frame_layout_message = getActivity().findViewById(R.id.frame_layout_message);
        frame_layout_message.setVisibility(View.GONE);
    }

    /**
     * Nothing is sent without a connection. In that case an alert is shown, no adapter is set and
     * selecteSite stays empty.
     */
    public void getSites() {
        if (ConnectionDetector.isConnectedToNet(getContext())) {
            Call<ArrayList<Site>> call = RestClient.getBaseApiServiceInstance(getActivity()).site();
            pendingCalls.add(call);
            call.enqueue(new Callback<ArrayList<Site>>() {
                @Override
                public void onResponse(Call<ArrayList<Site>> call, Response<ArrayList<Site>> response) {
                    Log.e("response", "response" + "=" + String.valueOf(response.body()));
                    if (response != null && response.body() != null) {

                        SiteAdapter siteAdapter = new SiteAdapter(getActivity(), response.body());
                        sitesSpinner.setAdapter(siteAdapter);
                        // The selection listener is attached only once the list arrives. Until
                        // then selecteSite keeps its previous value, which starts empty.
                        sitesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                                selecteSite = siteAdapter.getItem(position).getName().toString();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                                selecteSite = "";
                            }
                        });
                    } else {
                        try {
                            // A failed response has no body, so the error body is read as JSON
                            // with status and message fields. If it cannot be parsed or a key is
                            // missing, a generic toast is shown instead, but only while the
                            // fragment is attached.
                            JSONObject jsonError = new JSONObject(response.errorBody().string());
                            helper.showAlertDialog(jsonError.getString("status"), jsonError.getString("message"));

                        } catch (Exception e1) {
                            e1.printStackTrace();
                            if (isAdded()) helper.showToast(getString(R.string.something_went_wrong));
                        }
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<Site>> call, Throwable t) {
                    helper.dismissLoadingDialog();
                    // The loading dialog is dismissed before these checks, even though getSites
                    // never opened it.
                    if (call.isCanceled()) return;
                    if (!isAdded()) return;
                    helper.showToast(getString(R.string.something_went_wrong));
                    Log.e("Error", t.toString());
                }
            });
        } else {
            helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
        }
    }

    @OnClick({R.id.btn_filter, R.id.tv_start_date, R.id.tv_end_date, R.id.btn_reset, R.id.btn_search,
            R.id.btn_download_xls, R.id.btn_download_pdf})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_filter:
                // Pressing the filter button shows or hides the filter row.
                if (llFilter.getVisibility() == View.VISIBLE) {
                    llFilter.setVisibility(View.GONE);
                } else {
                    llFilter.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_start_date:
                // 999 makes showDate write the start date. The end date case below uses 99.
                code=999;
                final DatePickerDialog picker = new DatePickerDialog(getActivity(), myDateListener, year, month, day);
                picker.show();
                break;
            case R.id.tv_end_date:
                code=99;
                final DatePickerDialog picker2 = new DatePickerDialog(getActivity(), myDateListener, year, month, day);
                picker2.show();
                break;
            case R.id.btn_reset:
                reset();
                break;
            case R.id.btn_search:
                // The page is reset here because the request increments it before sending.
                mCurrentPage=0;
                callSearchAPI();
                break;
            case R.id.btn_download_xls:
                mCurrentPage=0;
                callDownloadAPI("xls");
                break;
            case R.id.btn_download_pdf:
                mCurrentPage=0;
                callDownloadAPI("pdf");
                break;
        }
    }

    // code 999 fills the start date, code 99 the end date
    private void showDate(int year, int month, int day) {
        // Each branch pads a month or day below 10 with a leading zero, so both fields read
        // year-MM-dd. For example, month 3 and day 12 skip the first two branches and take the
        // month < 10 branch, giving year-03-12.
        if(code==999){
            if (month < 10 && day < 10) {
                tvStartDate.setText(new StringBuilder().append(year).append("-")
                        .append("0"+month).append("-").append("0"+day));
            }else  if (day < 10 ){
                tvStartDate.setText(new StringBuilder().append(year).append("-")
                        .append(month).append("-").append("0"+day));
            }
            else  if (month < 10) {
                tvStartDate.setText(new StringBuilder().append(year).append("-")
                        .append("0"+month).append("-").append(day));
            }
            else {
                tvStartDate.setText(new StringBuilder().append(year).append("-")
                        .append(month).append("-").append(day));
            }
        }else if(code==99){
            if (month < 10 && day < 10) {
                tvEndDate.setText(new StringBuilder().append(year).append("-")
                        .append("0"+month).append("-").append("0"+day));
            }else  if (day < 10 ){
                tvEndDate.setText(new StringBuilder().append(year).append("-")
                        .append(month).append("-").append("0"+day));
            }
            else  if (month < 10) {
                tvEndDate.setText(new StringBuilder().append(year).append("-")
                        .append("0"+month).append("-").append(day));
            }
            else {
                tvEndDate.setText(new StringBuilder().append(year).append("-")
                        .append(month).append("-").append(day));
            }
        }
    }

    /**
     * Builds the same filter as callSearchAPI plus reportType, which is xls or pdf here. The
     * server reply names a file, and that file is opened through a view intent.
     */
    public void callDownloadAPI(String reportType) {
        try {
            helper.hideKeyboard();
            String fromdate = tvStartDate.getText().toString().trim();
            String todate = tvEndDate.getText().toString().trim();
            // The start date gets the start-of-day time and the end date the end-of-day time, so
            // the range covers both whole days.
            if(fromdate.length()>0){
                fromdate=fromdate+"T00:00:00z";
            }
            if(todate.length()>0){
                todate=todate+"T23:59:59z";
            }
            JsonObject jsonObject = new JsonObject();
            // An empty date field leaves its key out of the request, so that side of the range is
            // left open.
            if (!fromdate.isEmpty())
                jsonObject.addProperty("from", fromdate);
            if (!todate.isEmpty())
                jsonObject.addProperty("to", todate);
            jsonObject.addProperty("limit", 1000);
            jsonObject.addProperty("page", ++mCurrentPage);
            if (selecteSite.equalsIgnoreCase("")){
                JsonObject jsonObject1 = new JsonObject();
                jsonObject1.addProperty("name", "all");
                jsonObject.add("site",jsonObject1);
               }
            else{
                JsonObject jsonObject1 = new JsonObject();
                jsonObject1.addProperty("name", selecteSite);
                jsonObject.add("site",jsonObject1);
                 }

            jsonObject.addProperty("reportType", reportType);

            helper.showLoadingDialog(getString(R.string.loading), getString(R.string.please_wait));
            // The user id comes from the stored login. Any exception while building or queuing the
            // request goes to the outer catch, which dismisses the dialog and shows a toast.
            Call<ReportDownloadResponse> call = RestClient.getBaseApiServiceInstance(getActivity()).dailySalesReportDownload(String.valueOf(LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId()), jsonObject);
            call.enqueue(new Callback<ReportDownloadResponse>() {
                @Override
                public void onResponse(Call<ReportDownloadResponse> call, Response<ReportDownloadResponse> response) {
                    helper.dismissLoadingDialog();
                    Log.e("response", "response" + "=" + String.valueOf(response.body()));
                    if (response != null && response.body() != null) {
                        String downloadURL="";
                        // The download URL is the API base URL, then reports/download/, the
                        // returned file name, a slash and the extension.
                        downloadURL=RestClient.BASE_API_URL+"reports/download/"
                                + response.body().getFile().getFileName()
                                +"/"+response.body().getFile().getExtension();
                        Log.e("downloadURL", "downloadURL" + "=====" + downloadURL);
                        // ACTION_VIEW hands the URL to whatever app on the device handles it, such
                        // as a browser.
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(downloadURL));
                        startActivity(i);
                    } else {
                        try {
                            JSONObject jsonError = new JSONObject(response.errorBody().string());
                            helper.showAlertDialog(jsonError.getString("status"), jsonError.getString("message"));

                        } catch (Exception e1) {
                            e1.printStackTrace();
                            if (isAdded()) helper.showToast(getString(R.string.something_went_wrong));
                        }
                    }
                }
                @Override
                public void onFailure(Call<ReportDownloadResponse> call, Throwable t) {
                    helper.dismissLoadingDialog();
                    // A failure that arrives after the fragment is detached only dismisses the
                    // dialog, because getString needs an attached fragment.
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
     * Sends the filter and fills the table with the returned rows. If nothing comes back, it shows
     * the no-data text instead.
     */
    public void callSearchAPI() {
        try {
            helper.hideKeyboard();
            String fromdate = tvStartDate.getText().toString().trim();
            String todate = tvEndDate.getText().toString().trim();
            if(fromdate.length()>0){
                fromdate=fromdate+"T00:00:00z";
            }
            if(todate.length()>0){
                todate=todate+"T23:59:59z";
            }
            JsonObject jsonObject = new JsonObject();
            if (!fromdate.isEmpty())
                jsonObject.addProperty("from", fromdate);
            if (!todate.isEmpty())
                jsonObject.addProperty("to", todate);
            jsonObject.addProperty("limit", 1000);
            jsonObject.addProperty("page", ++mCurrentPage);
            if (selecteSite.equalsIgnoreCase("")){
                JsonObject jsonObject1 = new JsonObject();
                jsonObject1.addProperty("name", "all");
                jsonObject.add("site",jsonObject1);
            }
            else{
                JsonObject jsonObject1 = new JsonObject();
                jsonObject1.addProperty("name", selecteSite);
                jsonObject.add("site",jsonObject1);
            }

            helper.showLoadingDialog(getString(R.string.loading), getString(R.string.please_wait));
            Call<DailySalesReportResponse> call = RestClient.getBaseApiServiceInstance(getActivity()).dailySalesReport(String.valueOf(LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId()), jsonObject);
            // The call is tracked so that onDestroyView can cancel it. Its onFailure then sees
            // isCanceled and shows nothing.
            pendingCalls.add(call);
            call.enqueue(new Callback<DailySalesReportResponse>() {
                @Override
                public void onResponse(Call<DailySalesReportResponse> call, Response<DailySalesReportResponse> response) {
                    helper.dismissLoadingDialog();
                    Log.e("response", "response" + "=" + String.valueOf(response.body()));
                    if (response != null && response.body() != null) {
                        // The old rows are removed first, and a new adapter is set in both
                        // branches. An empty result therefore clears the table and shows the
                        // no-data text.
                        contents.clear();
                        if (response.body().getContent().size() > 0) {
                            contents .addAll(response.body().getContent());
                            dailySalesReportAdapter = new DailySalesReportAdapter(getActivity(), contents);
                            tableFixHeaders.setAdapter(dailySalesReportAdapter);
                            tvNoRecord.setVisibility(View.GONE);
                        } else {
                            dailySalesReportAdapter = new DailySalesReportAdapter(getActivity(), contents);
                            tableFixHeaders.setAdapter(dailySalesReportAdapter);
                            tvNoRecord.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Error handling works as in getSites: the error body should hold status
                        // and message, and otherwise a toast is shown.
                        try {
                            JSONObject jsonError = new JSONObject(response.errorBody().string());
                            helper.showAlertDialog(jsonError.getString("status"), jsonError.getString("message"));

                        } catch (Exception e1) {
                            e1.printStackTrace();
                            if (isAdded()) helper.showToast(getString(R.string.something_went_wrong));
                        }
                    }
                }

                @Override
                public void onFailure(Call<DailySalesReportResponse> call, Throwable t) {
                    helper.dismissLoadingDialog();
                    if (call.isCanceled()) return;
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
     * Only the site and the page are reset. Any picked dates stay in their fields and are still
     * sent by the search that follows.
     */
    public void reset() {
        sitesSpinner.setSelection(0);
        mCurrentPage=0;
        selecteSite="";
        callSearchAPI();
    }


    public static DailySalesReportFragment newInstance() {

        return new DailySalesReportFragment();
    }

    @Override
    public FragmentId getFragmentId() {
        return FragmentId.DAILY_SALES_REPORT;
    }
}
