/*
 * Runs the home dashboard: it binds the layout, fills horizontal lists of upcoming draws,
 * latest-draw sites, games and prize tiers, draws a monthly income bar chart and animates balance
 * and bet counters. onCreateView wires each adapter to a field list and starts the chart request.
 * onResume starts a chain of requests in which each callback starts the next: upcoming draws, then
 * account details, then latest draws, then for agents the agent list and after it the user list.
 * Fields carry data between callbacks: the account call sets the balances, the graph call sets the
 * bet totals, and both are read later when the counters animate. Selections cascade: setSiteData
 * rebuilds the games and calls setPrizeData, which builds the prize tiers and calls
 * setPrizeSelection, which shows one tier through setPrizeDataValue.
 */
package com.ralmetec.ui.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import com.ralmetec.OkHttp;
import com.ralmetec.R;
import com.ralmetec.api.RestClient;
import com.ralmetec.manager.app.LoginManager;
import com.ralmetec.model.DateDTO;
import com.ralmetec.model.GameDTO;
import com.ralmetec.model.LatestDarawDTO;
import com.ralmetec.model.PrizeDTO;
import com.ralmetec.model.PrizeSelection;
import com.ralmetec.model.ProfileDTO;
import com.ralmetec.model.SiteDTO;
import com.ralmetec.model.UpcomingDrawDTO;
import com.ralmetec.model.UpcomingDrawsDTO;
import com.ralmetec.model.graph.Graph;
import com.ralmetec.model.graph.Month;
import com.ralmetec.model.member.MemberResponse;
import com.ralmetec.model.messages.MessagesResponse;
import com.ralmetec.model.myorder.MyOrder;
import com.ralmetec.rectrofit.LoadInterface;
import com.ralmetec.storage.MySharedPref;
import com.ralmetec.ui.adapter.AgentMemberAdapter;
import com.ralmetec.ui.adapter.HorizontalGameAdapter;
import com.ralmetec.ui.adapter.HorizontalPrizeAdapter;
import com.ralmetec.ui.adapter.HorizontalSiteAdapter;
import com.ralmetec.ui.adapter.HorizontalUpcomingDrawsAdapter;
import com.ralmetec.ui.adapter.HorizontalUpcomingDrawsDatesSelectAdapter;
import com.ralmetec.ui.adapter.UserMemberAdapter;
import com.ralmetec.ui.adapter.VerticalPrizeAdapter;
import com.ralmetec.util.BusProvider;
import com.ralmetec.util.ConnectionDetector;
import com.ralmetec.util.Helper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The view field used throughout is not declared in this class. onCreateView reuses it when it is
 * already set, so one view hierarchy can outlive several onCreateView and onDestroyView cycles.
 */
public class HomeFragment extends HomeBaseFragment {


    @BindView(R.id.rv_lates_game)
    RecyclerView rvLatestGame;
    /**
     * Reads arrayListGameNameDTO and arrayListGameDTO by reference. setSiteData clears and refills
     * those lists in place, so this adapter sees the new games after notifyDataSetChanged without
     * being rebuilt.
     */
    private HorizontalGameAdapter horizontalGameAdapter;

    @BindView(R.id.rv_lates_prize)
    RecyclerView rvLatestPrize;
    /**
     * Shows one tab per entry of arrayListPrizeNameDTO. The highlighted tab follows the selected
     * flag that setPrizeSelection sets on each entry.
     */
    private HorizontalPrizeAdapter horizontalPrizeAdapter;

    @BindView(R.id.rv_lates_prize_value)
    RecyclerView rvLatestPrizeValue;
    /**
     * Rebuilt on every prize-tab change in setPrizeDataValue with the chosen tier's list. It stays
     * null until the first latest-draws response has been handled.
     */
    private VerticalPrizeAdapter verticalPrizeAdapter;

    @BindView(R.id.rv_latest_draw)
    RecyclerView rvLatestDraw;
    /**
     * Bound to arrayListSiteDTO. That list is cleared and refilled, never reassigned, so this
     * adapter keeps pointing at the live data.
     */
    private HorizontalSiteAdapter horizontalAdapter;

    /**
     * Set in setSiteData from the selected site's draw date.
     */
    @BindView(R.id.tv_site_date)
    TextView tvSiteDate;

    /**
     * image1 to image4 pair with tvMonth1 to tvMonth4 and tvDate1 to tvDate4. Each shows a right
     * or wrong icon for one of the first four upcoming dates.
     */
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.image4)
    ImageView image4;

    @BindView(R.id.tv_month1)
    TextView tvMonth1;
    @BindView(R.id.tv_month2)
    TextView tvMonth2;
    @BindView(R.id.tv_month3)
    TextView tvMonth3;
    @BindView(R.id.tv_month4)
    TextView tvMonth4;

    @BindView(R.id.tv_date1)
    TextView tvDate1;
    @BindView(R.id.tv_date2)
    TextView tvDate2;
    @BindView(R.id.tv_date3)
    TextView tvDate3;
    @BindView(R.id.tv_date4)
    TextView tvDate4;

    /**
     * Holds the raw latest-draws response, one entry per site. setSiteData indexes into it before
     * its try block, so it must be set first or that call throws.
     */
    private ArrayList<LatestDarawDTO> latestDarawDTOResponse;
    /**
     * Holds the site of every latest-draw entry, in response order. Exactly one is flagged
     * selected after setSiteData.
     */
    private ArrayList<SiteDTO> arrayListSiteDTO = new ArrayList<>();
    /**
     * Parallel to arrayListGameNameDTO: index i here is the game whose label is at index i there.
     * Both are filled only from the selected site.
     */
    private ArrayList<GameDTO> arrayListGameDTO = new ArrayList<>();
    private ArrayList<String> arrayListGameNameDTO = new ArrayList<>();
    /**
     * Parallel to arrayListPrizeNameDTO. Each element is one prize tier's list for the selected
     * game, and setPrizeDataValue picks one by tab index.
     */
    private ArrayList<ArrayList<PrizeDTO>> arrayListPrizeDTO = new ArrayList<>();
    private ArrayList<PrizeSelection> arrayListPrizeNameDTO = new ArrayList<>();
    private ArrayList<MyOrder> myOrders = new ArrayList<>();

    /**
     * Dates from the upcoming-draws response. It is null until that response arrives and is
     * replaced whole on each response.
     */
    private List<DateDTO> upcomingDateDTOList;
    /**
     * Source for upcomingDrawDTOList. setUpcommingSiteData copies from it each time the selected
     * site changes.
     */
    private List<UpcomingDrawDTO> upcomingDrawDTOListTemp;

    @BindView(R.id.rv_upcomming_draws)
    RecyclerView rvUpcommingDraws;
    HorizontalUpcomingDrawsAdapter horizontalUpComingSiteAdapter;

    @BindView(R.id.rv_upcomming_draws_dates_select)
    RecyclerView rvUpcommingDrawsDatesSelect;
    /**
     * Rebuilt in every setUpcommingSiteData call because it receives the selected position in its
     * constructor.
     */
    HorizontalUpcomingDrawsDatesSelectAdapter horizontalUpcomingDrawsDatesSelectAdapter;

    /**
     * Shows the logo of the selected upcoming-draw site, loaded by Picasso in
     * setUpcommingSiteData.
     */
    @BindView(R.id.imageSelectSite)
    ImageView imageSelectSite;

    /**
     * The counter fields do not follow the ids: tv_count1 to tv_count4 hold credit left, promo
     * balance, credit limit and total balance, in that order.
     */
    @BindView(R.id.tv_count1)
    TextView tvCreditLeft;

    @BindView(R.id.tv_count2)
    TextView tvPromoBal;

    @BindView(R.id.tv_count3)
    TextView tvCreditLimit;

    @BindView(R.id.tv_count4)
    TextView tvTotalBal;

    @BindView(R.id.tv_total_bet)
    TextView tvTotalBet;

    @BindView(R.id.tv_new_bet)
    TextView tvNewBet;

    @BindView(R.id.tv_processed_bet)
    TextView tvProcessedBet;

    @BindView(R.id.tv_bit_coin)
    TextView tvMonthlyBitCoin;
    /**
     * The list shown by horizontalUpComingSiteAdapter. It is never reassigned, only cleared and
     * refilled, so the adapter built in onCreateView keeps showing current data.
     */
    private List<UpcomingDrawDTO> upcomingDrawDTOList = new ArrayList<>();
    private Unbinder unbinder;
    /**
     * Created in onCreateView. Every request method and callback uses it, so none of them may run
     * before onCreateView.
     */
    private Helper helper;
    /**
     * Values for the animated counters. The account-details callback sets totalBal, promoBal,
     * creditLeft and creditLimit. The graph callback sets totalBet, newBet, processedBet and
     * monthlyBitcoin. Each stays 0 until its response is handled.
     */
    private float totalBal, promoBal, creditLimit, creditLeft, totalBet, newBet, processedBet, monthlyBitcoin;
    /**
     * Read from shared preferences in onCreateView and passed to every HTTP client built here.
     * Each holds the string "null" when nothing is stored.
     */
    String str_username, str_password;

    @BindView(R.id.ll_agents)
    LinearLayout llAgents;
    @BindView(R.id.ll_users)
    LinearLayout llUsers;
    @BindView(R.id.ll_first)
    LinearLayout llFirst;
    @BindView(R.id.ll_second)
    LinearLayout llSeocond;
    @BindView(R.id.ll_third)
    LinearLayout llThird;
    @BindView(R.id.ll_fourth)
    LinearLayout llFourth;
    @BindView(R.id.text_view_type_agent)
    TextView agentType;
    @BindView(R.id.text_view_type_user)
    TextView userType;
    @BindView(R.id.tv_agents_view_more)
    TextView tvAgentsViewMore;
    @BindView(R.id.tv_users_view_more)
    TextView tvUsersViewMore;
    @BindView(R.id.rv_agents)
    RecyclerView rvAgents;
    @BindView(R.id.rv_users)
    RecyclerView rvUsers;
    /**
     * Both member adapters are rebuilt on each successful member response, not updated in place.
     */
    private AgentMemberAdapter agentMemberAdapter;
    private UserMemberAdapter userMemberAdapter;
    /**
     * Looked up in setGraph1 before its request is sent. drawChart and setData both need it to be
     * set.
     */
    private BarChart mChart;
    /**
     * Tab bar that switches between the agent list and the user list. onCreateView shows it only
     * for agents.
     */
    @BindView(R.id.ll_tab_user_agent_list)
    LinearLayout llTabUserAgentList;

    public HomeFragment() {
    }

    /**
     * Inflates the layout only once, binds views, attaches each horizontal list to its
     * field-backed adapter, sets section visibility by user type, loads stored credentials and
     * starts the chart request. The upcoming draws, balances and latest draws are requested later,
     * from onResume.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        // A kept view is reused as is. Only the first call, or a call after the kept view was
        // cleared, inflates fragment_home.
        if (view == null) {

            view = inflater.inflate(R.layout.fragment_home, container, false);
        }
        // Binding runs on every call, including for a reused view, so the bound fields and click
        // handlers refer to the hierarchy being returned.
        unbinder = ButterKnife.bind(this, view);
        helper = new Helper(getActivity());

        // Each adapter gets a field list that is later refilled in place. Only the list contents
        // change, so the same adapters stay attached for the life of the view.
        horizontalUpComingSiteAdapter = new HorizontalUpcomingDrawsAdapter(getActivity(), upcomingDrawDTOList, upcomingDateDTOList);
        LinearLayoutManager horizontalLayoutManagaerUpcoming = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvUpcommingDraws.setLayoutManager(horizontalLayoutManagaerUpcoming);
        rvUpcommingDraws.setAdapter(horizontalUpComingSiteAdapter);


        horizontalAdapter = new HorizontalSiteAdapter(getActivity(), arrayListSiteDTO);
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvLatestDraw.setLayoutManager(horizontalLayoutManagaer);
        rvLatestDraw.setAdapter(horizontalAdapter);

        horizontalGameAdapter = new HorizontalGameAdapter(getActivity(), arrayListGameNameDTO, arrayListGameDTO);
        LinearLayoutManager horizontalLayoutManagaerGame = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvLatestGame.setLayoutManager(horizontalLayoutManagaerGame);
        rvLatestGame.setAdapter(horizontalGameAdapter);

        horizontalPrizeAdapter = new HorizontalPrizeAdapter(getActivity(), arrayListPrizeNameDTO);
        LinearLayoutManager horizontalLayoutManagaerPrice = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvLatestPrize.setLayoutManager(horizontalLayoutManagaerPrice);
        rvLatestPrize.setAdapter(horizontalPrizeAdapter);

        // Agents see the user list and the tab bar, and the agent list stays hidden until its tab
        // is tapped. Any other user type hides all three sections, so the member requests never
        // reach the screen for them.
        if (LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getUserType().equalsIgnoreCase("agent")) {
            llUsers.setVisibility(View.VISIBLE);
            llAgents.setVisibility(View.GONE);
            llTabUserAgentList.setVisibility(View.VISIBLE);
        } else {
            llAgents.setVisibility(View.GONE);
            llUsers.setVisibility(View.GONE);
            llTabUserAgentList.setVisibility(View.GONE);
        }
        // The credentials must be read before setGraph1, because setGraph1 builds its client from
        // them.
        MySharedPref sp = new MySharedPref();

        str_username = sp.getData(getActivity(), "usernamee", "null");
        str_password = sp.getData(getActivity(), "userpasswordd", "null");
        System.out.println("Auth String Name###" + str_username);

        setGraph1();
        return view;
    }

    /**
     * Counts the logged-in account's messages and writes the number into the activity's toolbar
     * badge. Agents use the agentMessages endpoint and all other user types use userMessages, both
     * keyed by the user id. An empty or failed reply hides the badge frame instead.
     */
    public void callMessageCountAPI() {
        try {
            if (!ConnectionDetector.isConnectedToNet(getActivity())) {
                helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
                return;
            }
            JsonObject jsonObject = new JsonObject();
            Log.e("login Id", "login Id=" + LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId());
            Log.e("Request", "Request Param=" + jsonObject.toString());

            Call<MessagesResponse> call;
            // The user type decides the endpoint. The comparison ignores case, so "Agent" and
            // "AGENT" both count as agent.
            if (LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getUserType().equalsIgnoreCase("agent")) {
                call = RestClient.getBaseApiServiceInstance2(getActivity(), str_username, str_password).agentMessages(String.valueOf(LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId()));
            } else {
                call = RestClient.getBaseApiServiceInstance2(getActivity(), str_username, str_password).userMessages(String.valueOf(LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId()));
            }


            call.enqueue(new Callback<MessagesResponse>() {
                @Override
                public void onResponse(Call<MessagesResponse> call, Response<MessagesResponse> response) {

                    helper.dismissLoadingDialog();

                    Log.e("response", "response=" + String.valueOf(response.body()));
                    // The count is the size of the returned list. For example, five messages
                    // writes "5". A null body or null list takes the else branch.
                    if (response != null && response.body() != null && response.body().getMessages() != null) {
                        Log.e("messageSize", "message size=" + response.body().getMessages().size());
                        // The badge lives in the host activity, not in this fragment's view, so it
                        // is looked up through getActivity.
                        TextView textViewMessageCount = ((TextView) getActivity().findViewById(R.id.textView_message_count));
                        textViewMessageCount.setText("" + response.body().getMessages().size());


                    } else {
                        // Hides the whole badge frame. onResume makes it visible again on the next
                        // resume, and this call then decides again.
                        getActivity().findViewById(R.id.frame_layout_message).setVisibility(View.GONE);
                        try {
                            new JSONObject(response.errorBody().string());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<MessagesResponse> call, Throwable t) {
                    helper.dismissLoadingDialog();
                    // getString needs the fragment to be attached, so a late failure after
                    // detaching returns before building the toast.
                    if (!isAdded()) return;
                    helper.showToast(getString(R.string.something_went_wrong));
                    Log.e("Error", t.toString());
                }
            });
        } catch (Exception e) {
            helper.showToast(getString(R.string.something_went_wrong));
            e.printStackTrace();
        }
    }

    /**
     * Requests the dashboard graph for the logged-in user with the stored auth token. The callback
     * stores the four bet totals and then builds one bar per month. Without a connection it shows
     * an alert and neither the chart nor the bet totals are loaded.
     */
    private void setGraph1() {
        if (!ConnectionDetector.isConnectedToNet(getActivity())) {
            helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
            return;
        }
        try {


            // The chart is looked up before the request is sent, so the callback can draw into it.
            mChart = view.findViewById(R.id.chart);

            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.example:9091").client(OkHttp.getUnsafeOkHttpClient(str_username, str_password).build()).addConverterFactory(GsonConverterFactory.create()).build();
            LoadInterface loadInterface = retrofit.create(LoadInterface.class);
            Call<Graph> resultCall = loadInterface.getGraphData(String.valueOf(LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId()), LoginManager.getInstance(getActivity()).getAuthToken());
            resultCall.enqueue(new Callback<Graph>() {
                @Override
                public void onResponse(Call<Graph> call, Response<Graph> response) {
                    try {
                        System.out.println("Response is###" + response);
                        helper.dismissLoadingDialog();

                        Log.e("getGraphData", "getGraphData response" + response.body().toString());

                        ArrayList<BarEntry> entries = new ArrayList<>();
                        ArrayList<String> monthsString = new ArrayList<>();
                        // The bet totals are stored before the empty-month check. The counters
                        // still get them when the dashboard has no months.
                        totalBet = (float) response.body().getDashboard().getTotalBet();
                        newBet = (float) response.body().getDashboard().getNewBet();
                        processedBet = (float) response.body().getDashboard().getProcessedBet();
                        monthlyBitcoin = (float) response.body().getDashboard().getMonthlyBitCoin();
                        // With an empty month list the method returns before drawChart, so the
                        // chart stays unconfigured and has no data.
                        if (response.body().getDashboard().getMonth().size() < 1) {
                            return;
                        }

                        // Builds one bar per month: x is the list index and y is that month's
                        // income. For example, months A with income 120 and B with income 80 give
                        // entries (0, 120) and (1, 80) and labels A, B.
                        for (int i = 0; i < response.body().getDashboard().getMonth().size(); i++) {
                            entries.add(new BarEntry(i, (float) response.body().getDashboard().getMonth().get(i).getIncome()));
                            monthsString.add(response.body().getDashboard().getMonth().get(i).getName());
                        }


                        drawChart(monthsString, entries);


                    } catch (Exception e) {
                        helper.dismissLoadingDialog();
                        e.printStackTrace();
                    }

                    // This logging runs after the try block, even when parsing failed, so it
                    // checks for null itself.
                    if (response.body() != null && response.body().getDashboard() != null) {
                        System.out.println("Response is###" + response.body().getDashboard().getNewBet());
                    }
                }

                @Override
                public void onFailure(Call<Graph> call, Throwable t) {
                    helper.dismissLoadingDialog();
                    System.out.println("Response is@@@" + t.toString());
                    if (!isAdded()) return;
                    helper.showToast(getString(R.string.something_went_wrong));

                }
            });
        } catch (Exception e) {
            helper.dismissLoadingDialog();
            e.printStackTrace();
        }

    }

    /**
     * Sets up the chart's look, its axes and the label formatters, then hands the entries to
     * setData. months must hold one name per entry, in entry order, for the x labels to match the
     * bars.
     */
    private void drawChart(final ArrayList<String> months, ArrayList<BarEntry> entries) {


        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.getDescription().setEnabled(false);
        mChart.setMaxVisibleValueCount(60);
        mChart.setPinchZoom(false);
        // Scaling and pinch zoom are both off, so the chart always shows every bar at a fixed
        // scale.
        mChart.setScaleEnabled(false);
        mChart.setDrawGridBackground(false);


        // Cycles through the month labels in order, ignoring the axis value
        IAxisValueFormatter xAxisFormatter = new IAxisValueFormatter() {
            // size starts at months.size(), so the first call returns index 0. With three months,
            // successive calls return indices 0, 1, 2, 0, and so on, whatever value the axis
            // passes in.
            int size = months.size();

            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                int count = size % months.size();
                size++;
                return months.get(count);
            }
        };

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(getResources().getColor(R.color.text_color2));
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps the axis from asking for labels between the whole-number x positions
        // of the bars.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(5);
        xAxis.setValueFormatter(xAxisFormatter);



        IAxisValueFormatter yAxisFormatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Formats the raw value with grouping and one decimal and appends " k", using the
                // default locale's symbols. For example, 2500 becomes "2,500.0 k" where the locale
                // groups with commas.
                return new DecimalFormat("###,##0.0").format(value) + " k";
            }
        };

        YAxis leftAxis = mChart.getAxisLeft();
        // Asks for about eight labels without forcing exactly eight, so the library may choose
        // rounder steps.
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(yAxisFormatter);
        leftAxis.setTextColor(getResources().getColor(R.color.text_color2));
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Adds 15 percent headroom above the tallest bar, so the top bar does not touch the chart
        // edge.
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setLabelCount(60, false);
        rightAxis.setTextColor(getResources().getColor(R.color.text_color2));

        rightAxis.setValueFormatter(yAxisFormatter);
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)


        Legend legend = mChart.getLegend();
        legend.setEnabled(false);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setFormSize(9f);
        legend.setTextSize(11f);
        legend.setXEntrySpace(10f);


        // setData runs last, after all formatters are attached, so the first render already uses
        // them.
        setData(entries);

    }

    /**
     * Puts the entries on the chart. If the chart already has a data set, only its values are
     * replaced and the library is notified, so the colors and animation from the first build stay.
     * Otherwise it builds a data set that colors the peak bar, hides value text and animates the
     * bars upward.
     */
    private void setData(ArrayList<BarEntry> entries) {

        // helper.findMax receives the entries, and its result is compared with each bar's y value
        // below.
        double max = helper.findMax(entries);

        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            BarDataSet dataSet = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            dataSet.setValues(entries);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();

        } else {
            BarDataSet dataSet;

            dataSet = new BarDataSet(entries, "The year 2017");

            dataSet.setDrawIcons(false);

            dataSet.setHighlightEnabled(false);

            // The highest bar gets the highlight color
            final int[] barColors = new int[entries.size()];
            for (int i = 0; i < barColors.length; i++) {
                // The check is plain equality, so ties all get the highlight. For example, incomes
                // 40, 90, 90 highlight the second and third bars.
                if (max == entries.get(i).getY()) {
                    barColors[i] = getResources().getColor(R.color.total_bal_end_color);
                } else {
                    barColors[i] = getResources().getColor(R.color.total_bal_start_color);

                }
            }
            dataSet.setColors(barColors);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);

            BarData data = new BarData(dataSets);
            // A value text size of 0 keeps the numbers above the bars from showing.
            data.setValueTextSize(0f);

            // Each bar takes half of one x unit, leaving equal gaps between neighboring months.
            data.setBarWidth(0.5f);

            mChart.setData(data);
            // The 3000 ms rise only plays when the data set is first built. The update branch
            // above redraws without it.
            mChart.animateY(3000);

        }

    }

    /**
     * Sets the toolbar title by user type, shows the message badge frame again and starts two
     * independent request flows: the upcoming-draws chain and the message count. Both run on every
     * resume.
     */
    @Override
    public void onResume() {
        super.onResume();

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("HOME");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Undoes any hiding of the badge frame done by an earlier message-count reply.
        getActivity().findViewById(R.id.frame_layout_message).setVisibility(View.VISIBLE);
        TextView mTitle = getActivity().findViewById(R.id.tv_toolbar_title);

        // "HOME" is replaced at once by "AGENT" for agents or "MEMBER" for every other user type.
        mTitle.setText("HOME");
        if (LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getUserType().equalsIgnoreCase("agent")) {
            mTitle.setText("AGENT");
        } else {
            mTitle.setText("MEMBER");
        }

        getUpcomingDrawsDates();

        callMessageCountAPI();
    }


    /**
     * Fetches upcoming draws and dates and shows the first site. It is also the first link of the
     * chain: its callback starts getAccountDetails. It shows the loading dialog that later
     * callbacks in the chain dismiss.
     */
    private void getUpcomingDrawsDates() {

        if (!ConnectionDetector.isConnectedToNet(getActivity())) {
            helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
            return;
        }
        try {

            // This is the only place in the class that shows the loading dialog. Each later
            // callback calls dismiss, so the dialog closes at the first reply.
            helper.showLoadingDialog(getString(R.string.loading), getString(R.string.please_wait));

            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.example:9091").client(OkHttp.getUnsafeOkHttpClient(str_username, str_password).build()).addConverterFactory(GsonConverterFactory.create()).build();
            LoadInterface loadInterface = retrofit.create(LoadInterface.class);

            Call<UpcomingDrawsDTO> resultCall = loadInterface.upcomingDraws();
            resultCall.enqueue(new Callback<UpcomingDrawsDTO>() {
                @Override
                public void onResponse(Call<UpcomingDrawsDTO> call, Response<UpcomingDrawsDTO> response) {
                    try {
                        System.out.println("Response UpcomingDate is@@@" + (response.body() != null ? response.body().getDates() : null));
                        helper.dismissLoadingDialog();
                        // The next request starts before the reply is checked, so the chain goes
                        // on even after an error reply or an empty body.
                        getAccountDetails();
                        if (response != null) {
                            if (response.isSuccessful() && response.body() != null) {

                                Log.e("getUpcomingDrawsDates", "============responseeee=================" + response);

                                response.body().getDates();

                                // Both lists are replaced from the body before
                                // setUpcommingSiteData reads them.
                                upcomingDrawDTOListTemp = response.body().getUpcomingDraws();
                                upcomingDateDTOList = response.body().getDates();

                                // Position 0 selects the first site by default on every load.
                                setUpcommingSiteData(0);
                            } else {
                                try {

                                    // Error bodies are read as JSON with "status" and "message"
                                    // keys. A body that is not JSON, or lacks either key, falls
                                    // into the catch and shows a generic toast.
                                    JSONObject jsonError = new JSONObject(response.errorBody().string());
                                    helper.showAlertDialog(jsonError.getString("status"), jsonError.getString("message"));
                                } catch (Exception e) {
                                    helper.dismissLoadingDialog();
                                    e.printStackTrace();
                                    if (isAdded()) helper.showToast(getString(R.string.something_went_wrong));
                                }
                            }
                        }
                    } catch (Exception e) {
                        helper.dismissLoadingDialog();

                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<UpcomingDrawsDTO> call, Throwable t) {
                    System.out.println("Response UpcomingDate is@@@" + t.toString());
                    helper.dismissLoadingDialog();
                    if (!isAdded()) return;
                    helper.showToast(getString(R.string.something_went_wrong));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the displayed upcoming draws with the site at resultPosition selected, loads its
     * logo, rebuilds the date selector for that site, and marks each of the first four upcoming
     * dates by whether the selected site draws on it. It needs upcomingDrawDTOListTemp and
     * upcomingDateDTOList to be set by a prior response.
     */
    public void setUpcommingSiteData(int resultPosition) {
        try {

            // The list is cleared and refilled rather than replaced, because
            // horizontalUpComingSiteAdapter holds this exact list instance.
            upcomingDrawDTOList.clear();


            for (int k = 0; k < upcomingDrawDTOListTemp.size(); k++) {
                upcomingDrawDTOList.add(upcomingDrawDTOListTemp.get(k));
                // Every site is first unselected, so only the one at resultPosition ends up
                // selected, even if an earlier call selected another.
                upcomingDrawDTOList.get(k).getSite().setSelected(false);
                if (k == resultPosition) {

                    upcomingDrawDTOList.get(resultPosition).getSite().setSelected(true);
                    // Picasso loads the selected site's logo URL into the header image. Only the
                    // matching position triggers a load.
                    Picasso.with(getActivity()).load(upcomingDrawDTOList.get(resultPosition).getSite().getLogo()).into(imageSelectSite);
                }
            }
            horizontalUpComingSiteAdapter.notifyDataSetChanged();

            // A fresh adapter and layout manager are attached on each call, so the date selector
            // always reflects the current resultPosition.
            horizontalUpcomingDrawsDatesSelectAdapter = new HorizontalUpcomingDrawsDatesSelectAdapter(getActivity(), upcomingDrawDTOList, upcomingDateDTOList, resultPosition);
            LinearLayoutManager horizontalLayoutManagaerUpcoming2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            rvUpcommingDrawsDatesSelect.setLayoutManager(horizontalLayoutManagaerUpcoming2);
            rvUpcommingDrawsDatesSelect.setAdapter(horizontalUpcomingDrawsDatesSelectAdapter);


            // Marks each of the first four upcoming dates as drawn or not for the selected site
            for (int i = 0; i < upcomingDateDTOList.size(); i++) {
                Log.e("upcomingDateDTOList", "###### upcomingDateDTOList " + i + " = " + upcomingDateDTOList.get(i).getDayOfMonth());

                // Only indices 0 to 3 have a case. Later dates are skipped, and with fewer than
                // four dates the unused slots keep whatever they showed before.
                switch (i) {
                    case 0:
                        tvMonth1.setText("" + upcomingDateDTOList.get(i).getDayOfWeek());
                        tvDate1.setText(upcomingDateDTOList.get(i).getDayOfMonth() + " " + upcomingDateDTOList.get(i).getMonth());
                        boolean checkDateExist = false;

                        for (int j = 0; j < upcomingDrawDTOList.get(resultPosition).getDates().size(); j++) {
                            Log.e("upcomingDateDTOList", "$$$$$$$$$$ "+i+"  Site Date " + j + " = " + upcomingDrawDTOList.get(resultPosition).getDates().get(j).getDayOfMonth());
                            // Matches on day of month only. For example, an upcoming day 12 is
                            // marked as drawn if any of the site's dates has day 12, whatever its
                            // month.
                            if (upcomingDateDTOList.get(i).getDayOfMonth() == upcomingDrawDTOList.get(resultPosition).getDates().get(j).getDayOfMonth()) {
                                checkDateExist = true;

                            }
                        }
                        Log.e("checkDateExist", "@@@@@@@@@@ checkDateExist @@@@@@@" + checkDateExist);
                        if (checkDateExist) {
                            image1.setImageResource(R.mipmap.right_icon);
                        } else {
                            image1.setImageResource(R.mipmap.wrong_icon);
                        }
                        break;

                    case 1:

                        tvMonth2.setText("" + upcomingDateDTOList.get(i).getDayOfWeek());

                        tvDate2.setText(upcomingDateDTOList.get(i).getDayOfMonth() + " " + upcomingDateDTOList.get(i).getMonth());

                        checkDateExist = false;

                        for (int j = 0; j < upcomingDrawDTOList.get(resultPosition).getDates().size(); j++) {
                            Log.e("upcomingDateDTOList", "$$$$$$$$$$ "+i+"  Site Date " + j + " = " + upcomingDrawDTOList.get(resultPosition).getDates().get(j).getDayOfMonth());
                            if (upcomingDateDTOList.get(i).getDayOfMonth() == upcomingDrawDTOList.get(resultPosition).getDates().get(j).getDayOfMonth()) {

                                checkDateExist = true;

                            }
                        }

                        Log.e("checkDateExist", "@@@@@@@@@@ checkDateExist @@@@@@@" + checkDateExist);
                        if (checkDateExist) {
                            image2.setImageResource(R.mipmap.right_icon);
                        } else {
                            image2.setImageResource(R.mipmap.wrong_icon);
                        }
                        break;

                    case 2:
                        tvMonth3.setText("" + upcomingDateDTOList.get(i).getDayOfWeek());

                        tvDate3.setText(upcomingDateDTOList.get(i).getDayOfMonth() + " " + upcomingDateDTOList.get(i).getMonth());

                        checkDateExist = false;

                        for (int j = 0; j < upcomingDrawDTOList.get(resultPosition).getDates().size(); j++) {
                            Log.e("upcomingDateDTOList", "$$$$$$$$$$ "+i+"  Site Date " + j + " = " + upcomingDrawDTOList.get(resultPosition).getDates().get(j).getDayOfMonth());
                            if (upcomingDateDTOList.get(i).getDayOfMonth() == upcomingDrawDTOList.get(resultPosition).getDates().get(j).getDayOfMonth()) {

                                checkDateExist = true;

                            }
                        }

                        Log.e("checkDateExist", "@@@@@@@@@@ checkDateExist @@@@@@@" + checkDateExist);
                        if (checkDateExist) {
                            image3.setImageResource(R.mipmap.right_icon);
                        } else {
                            image3.setImageResource(R.mipmap.wrong_icon);
                        }
                        break;

                    case 3:
                        tvMonth4.setText("" + upcomingDateDTOList.get(i).getDayOfWeek());
                        tvDate4.setText(upcomingDateDTOList.get(i).getDayOfMonth() + " " + upcomingDateDTOList.get(i).getMonth());

                        checkDateExist = false;

                        for (int j = 0; j < upcomingDrawDTOList.get(resultPosition).getDates().size(); j++) {
                            Log.e("upcomingDateDTOList", "$$$$$$$$$$ "+i+"  Site Date " + j + " = " + upcomingDrawDTOList.get(resultPosition).getDates().get(j).getDayOfMonth());
                            if (upcomingDateDTOList.get(i).getDayOfMonth() == upcomingDrawDTOList.get(resultPosition).getDates().get(j).getDayOfMonth()) {

                                checkDateExist = true;

                            }
                        }

                        Log.e("checkDateExist", "@@@@@@@@@@ checkDateExist @@@@@@@" + checkDateExist);
                        if (checkDateExist) {
                            image4.setImageResource(R.mipmap.right_icon);
                        } else {
                            image4.setImageResource(R.mipmap.wrong_icon);
                        }
                        break;

                }


            }


        } catch (Exception e) {
            // Any exception, such as resultPosition past the end of the site list or the lists
            // still being null, is only logged. Views updated before the failing step keep their
            // new values.
            Log.e(" Exception", "setUpcommingSiteData Exception=====" + e);
        }

    }

    /**
     * Loads the user's profile by id, saves credit, currency and withdraw amount in LoginManager,
     * and stores the balances for the counters. Its callback starts getLatestDraws, the next link
     * of the chain.
     */
    private void getAccountDetails() {

        if (!ConnectionDetector.isConnectedToNet(getActivity())) {
            helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
            return;
        }
        try {

            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.example:9091").client(OkHttp.getUnsafeOkHttpClient(str_username, str_password).build()).addConverterFactory(GsonConverterFactory.create()).build();
            LoadInterface loadInterface = retrofit.create(LoadInterface.class);

            Log.e("login Id", "login Id=" + LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId());

            Call<ProfileDTO> resultCall = loadInterface.getAccountDetails(String.valueOf(LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId()));
            resultCall.enqueue(new Callback<ProfileDTO>() {
                @Override
                public void onResponse(Call<ProfileDTO> call, Response<ProfileDTO> response) {
                    try {
                        System.out.println("Response Profile is@@@" + (response.body() != null ? response.body().getCredit() : null));
                        helper.dismissLoadingDialog();
                        // The next request starts before the balances below are stored. Retrofit
                        // on Android delivers callbacks on the main thread, so the latest-draws
                        // callback cannot run until this callback returns, and by then the
                        // balances are set.
                        getLatestDraws();

                        if (response != null) {

                            if (response.isSuccessful() && response.body() != null) {

                                // Each value is saved as text through String.valueOf, so a null
                                // currency is stored as the string "null".
                                LoginManager.getInstance(getActivity()).saveCredit(String.valueOf(response.body().getCredit()));
                                LoginManager.getInstance(getActivity()).saveCurrency(String.valueOf(response.body().getCurrency()));
                                LoginManager.getInstance(getActivity()).saveWithdrawAmount(String.valueOf(response.body().getWithdrawAmount()));

                                // These fields are read later, when the counters animate in the
                                // latest-draws callback or, for agents, in getUsers.
                                promoBal = (float) response.body().getPromoBalance();
                                totalBal = (float) response.body().getTotalBalance();
                                creditLeft = (float) response.body().getCredit();
                                creditLimit = (float) response.body().getCreditLimit();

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
                    } catch (Exception e) {
                        helper.dismissLoadingDialog();
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<ProfileDTO> call, Throwable t) {
                    System.out.println("Response Profile is@@@" + t.toString());
                    helper.dismissLoadingDialog();
                    if (!isAdded()) return;
                    helper.showToast(getString(R.string.something_went_wrong));
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            helper.dismissLoadingDialog();
            helper.showToast(getString(R.string.something_went_wrong));
        }

    }

    /**
     * Fetches the latest draw results for all sites. For non-agents its callback animates the
     * counters. For agents it hands off to getAgents instead. In both cases it fills the site,
     * game and prize lists starting from the first site.
     */
    private void getLatestDraws() {

        if (!ConnectionDetector.isConnectedToNet(getActivity())) {
            helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
            return;
        }
        try {

            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.example:9091").client(OkHttp.getUnsafeOkHttpClient(str_username, str_password).build()).addConverterFactory(GsonConverterFactory.create()).build();
            LoadInterface loadInterface = retrofit.create(LoadInterface.class);

            Call<ArrayList<LatestDarawDTO>> call = loadInterface.getLatestDrawResultss();
            call.enqueue(new Callback<ArrayList<LatestDarawDTO>>() {
                @Override
                public void onResponse(Call<ArrayList<LatestDarawDTO>> call, Response<ArrayList<LatestDarawDTO>> response) {
                    try {

                        helper.dismissLoadingDialog();
                        System.out.println("Response Latest Draw@@@" + LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getUserType());

                        // Agents get their counters animated in getUsers after the member lists
                        // load. Every other user type gets them here.
                        if (LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getUserType().equalsIgnoreCase("agent")) {
                            helper.dismissLoadingDialog();
                            getAgents();
                        } else {
                            helper.dismissLoadingDialog();

                            // A fixed pattern with US symbols always yields a period decimal
                            // separator, so parseFloat works in any device locale. For example,
                            // 1234.567 formats to "1234.57" and parses to 1234.57, and 5 formats
                            // to "05.00" and parses to 5.0.
                            DecimalFormat dcFormat = new DecimalFormat("00.00", DecimalFormatSymbols.getInstance(Locale.US));

                            helper.startCountAnimation(tvTotalBal, Float.parseFloat(dcFormat.format(totalBal)));

                            helper.startCountAnimation(tvPromoBal, Float.parseFloat(dcFormat.format(promoBal)));

                            helper.startCountAnimation(tvCreditLeft, Float.parseFloat(dcFormat.format(creditLeft)));
                            helper.startCountAnimation(tvCreditLimit, Float.parseFloat(dcFormat.format(creditLimit)));
                            helper.startCountAnimation(tvTotalBet, Float.parseFloat(dcFormat.format(totalBet)));
                            helper.startCountAnimation(tvNewBet, Float.parseFloat(dcFormat.format(newBet)));
                            helper.startCountAnimation(tvProcessedBet, Float.parseFloat(dcFormat.format(processedBet)));
                            // The monthly figure goes through a separate animation helper and is
                            // passed without the two-decimal rounding.
                            helper.startCountAnimationBitCoin(tvMonthlyBitCoin, monthlyBitcoin);
                            // Replaces the credit saved by the account call with the two-decimal
                            // string, for non-agent users only.
                            LoginManager.getInstance(getActivity()).saveCredit(dcFormat.format(creditLeft));
                        }
                        if (response != null) {
                            if (response.isSuccessful() && response.body() != null) {

                                // The response is stored before setSiteData, which reads it by
                                // index.
                                latestDarawDTOResponse = response.body();
                                setSiteData(0);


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
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<LatestDarawDTO>> call, Throwable t) {
                    System.out.println("Response Latest Draw@@@" + t.toString());

                    helper.dismissLoadingDialog();
                    if (!isAdded()) return;
                    helper.showToast(getString(R.string.something_went_wrong));
                }
            });

        } catch (Exception e) {

            e.printStackTrace();
            helper.dismissLoadingDialog();
            helper.showToast(getString(R.string.something_went_wrong));
        }

    }

    /**
     * Shows the draw date of the site at resultPosition, marks that site selected among all sites,
     * and rebuilds the game lists from that site's results. It then resets the game selection to
     * the first game through setPrizeData.
     */
    public void setSiteData(int resultPosition) {
        Log.e("setSiteData", "setSiteData resultPosition=" + resultPosition);
        // This line runs outside the try block. It prints elements 2, 1 and 0 of the draw-date
        // list joined by slashes, so a list [a, b, c] shows "c/b/a". A list shorter than three
        // elements, or a bad index, throws to the caller.
        tvSiteDate.setText("Draw Date : " + latestDarawDTOResponse.get(resultPosition).getDraw().getDrawDate().get(2) + "/" + latestDarawDTOResponse.get(resultPosition).getDraw().getDrawDate().get(1) + "/" + latestDarawDTOResponse.get(resultPosition).getDraw().getDrawDate().get(0));
        try {
            arrayListSiteDTO.clear();
            arrayListGameNameDTO.clear();
            arrayListGameDTO.clear();

            // Every site goes into arrayListSiteDTO, but games are taken only from the entry at
            // resultPosition.
            for (int k = 0; k < latestDarawDTOResponse.size(); k++) {
                arrayListSiteDTO.add(latestDarawDTOResponse.get(k).getSite());
                arrayListSiteDTO.get(k).setSelected(false);
                if (k == resultPosition) {
                    arrayListSiteDTO.get(resultPosition).setSelected(true);


                    // Games are added in the fixed order 2D, 3D, 4D, 5D, 6D, and missing ones are
                    // skipped. For example, results with only D3 and D4 give names [3D, 4D] at
                    // indices 0 and 1.
                    if (latestDarawDTOResponse.get(k).getResults().getD2() != null) {
                        arrayListGameNameDTO.add("2D");
                        arrayListGameDTO.add(latestDarawDTOResponse.get(k).getResults().getD2());
                    }
                    if (latestDarawDTOResponse.get(k).getResults().getD3() != null) {
                        arrayListGameNameDTO.add("3D");
                        arrayListGameDTO.add(latestDarawDTOResponse.get(k).getResults().getD3());
                    }
                    if (latestDarawDTOResponse.get(k).getResults().getD4() != null) {
                        arrayListGameNameDTO.add("4D");
                        arrayListGameDTO.add(latestDarawDTOResponse.get(k).getResults().getD4());
                    }
                    if (latestDarawDTOResponse.get(k).getResults().getD5() != null) {
                        arrayListGameNameDTO.add("5D");
                        arrayListGameDTO.add(latestDarawDTOResponse.get(k).getResults().getD5());
                    }
                    if (latestDarawDTOResponse.get(k).getResults().getD6() != null) {
                        arrayListGameNameDTO.add("6D");
                        arrayListGameDTO.add(latestDarawDTOResponse.get(k).getResults().getD6());
                    }
                }
            }
            horizontalAdapter.notifyDataSetChanged();

            // Changing the site always selects its first game.
            setPrizeData(0);


        } catch (Exception e1) {

            Log.e("JSON Exception", "JSON Exception=" + e1);
        }
    }

    /**
     * Marks the game at resultPosition as selected and builds the prize tabs and tier lists from
     * its non-null prize lists, P1 through P6 in order. It then selects the first tier. With no
     * games, the loop adds nothing, and setPrizeDataValue later hides the prize values.
     */
    public void setPrizeData(int resultPosition) {
        Log.e("setPrizeData", "setPrizeData resultPosition=" + resultPosition);
        try {

            arrayListPrizeNameDTO.clear();
            arrayListPrizeDTO.clear();


            for (int k = 0; k < arrayListGameDTO.size(); k++) {

                // Each game is first unselected, so only the game at resultPosition stays
                // selected.
                arrayListGameDTO.get(k).setSelected(false);
                if (k == resultPosition) {

                    arrayListGameDTO.get(k).setSelected(true);

                    // The tab names and the tier lists are appended together, keeping index i of
                    // arrayListPrizeNameDTO aligned with index i of arrayListPrizeDTO.
                    if (arrayListGameDTO.get(k).getP1List() != null) {
                        PrizeSelection prizeSelection = new PrizeSelection();
                        prizeSelection.setName("1st");
                        arrayListPrizeNameDTO.add(prizeSelection);
                        arrayListPrizeDTO.add(arrayListGameDTO.get(k).getP1List());
                    }
                    if (arrayListGameDTO.get(k).getP2List() != null) {
                        PrizeSelection prizeSelection = new PrizeSelection();
                        prizeSelection.setName("2nd");
                        arrayListPrizeNameDTO.add(prizeSelection);
                        arrayListPrizeDTO.add(arrayListGameDTO.get(k).getP2List());
                    }
                    if (arrayListGameDTO.get(k).getP3List() != null) {
                        PrizeSelection prizeSelection = new PrizeSelection();
                        prizeSelection.setName("3rd");
                        arrayListPrizeNameDTO.add(prizeSelection);
                        arrayListPrizeDTO.add(arrayListGameDTO.get(k).getP3List());
                    }
                    if (arrayListGameDTO.get(k).getP4List() != null) {
                        PrizeSelection prizeSelection = new PrizeSelection();
                        // Inside this branch k equals resultPosition, so this reads the selected
                        // game's name. A 4D game labels its fourth tier "4D Starter"; every other
                        // game labels it "4th".
                        if ("4D".equals(arrayListGameNameDTO.get(resultPosition))) {
                            prizeSelection.setName("4D Starter");
                        } else {
                            prizeSelection.setName("4th");
                        }
                        arrayListPrizeNameDTO.add(prizeSelection);
                        arrayListPrizeDTO.add(arrayListGameDTO.get(k).getP4List());
                    }
                    if (arrayListGameDTO.get(k).getP5List() != null) {
                        PrizeSelection prizeSelection = new PrizeSelection();
                        // Likewise, a 4D game labels its fifth tier "4D Consolation"; every other
                        // game labels it "5th".
                        if ("4D".equals(arrayListGameNameDTO.get(resultPosition))) {
                            prizeSelection.setName("4D Consolation");
                        } else {
                            prizeSelection.setName("5th");
                        }
                        arrayListPrizeNameDTO.add(prizeSelection);
                        arrayListPrizeDTO.add(arrayListGameDTO.get(k).getP5List());
                    }
                    if (arrayListGameDTO.get(k).getP6List() != null) {
                        PrizeSelection prizeSelection = new PrizeSelection();
                        prizeSelection.setName("6th");
                        arrayListPrizeNameDTO.add(prizeSelection);
                        arrayListPrizeDTO.add(arrayListGameDTO.get(k).getP6List());
                    }
                }
            }
            horizontalGameAdapter.notifyDataSetChanged();

            // Changing the game always resets the prize tab to the first tier.
            setPrizeSelection(0);


        } catch (Exception e1) {

            Log.e("JSON Exception", "JSON Exception=" + e1);
        }
    }

    /**
     * Flags tab i as selected and all others as unselected, refreshes the tab strip and shows tier
     * i's values. If i is out of range, no tab is flagged, and setPrizeDataValue hides the value
     * list.
     */
    public void setPrizeSelection(int i) {
        Log.e("setPrizeSelection", "setPrizeSelection resultPosition=" + i);
        for (int j = 0; j < arrayListPrizeNameDTO.size(); j++) {

            if (i == j) {
                arrayListPrizeNameDTO.get(j).setSelected(true);
            } else {
                arrayListPrizeNameDTO.get(j).setSelected(false);
            }
        }
        horizontalPrizeAdapter.notifyDataSetChanged();
        Log.e("setPrizeSelection", "setPrizeSelection 22222=");
        setPrizeDataValue(i);
        Log.e("setPrizeSelection", "setPrizeSelection 33333333=");

    }

    /**
     * Shows the prize values of tier resultPosition in a new vertical list. If the tier does not
     * exist, for example index 0 when the game has no prize lists, get throws, and the catch hides
     * the list instead of leaving stale values.
     */
    public void setPrizeDataValue(int resultPosition) {
        Log.e("setPrizeDataValue", "setPrizeDataValue resultPosition=" + resultPosition);

        try {
            verticalPrizeAdapter = new VerticalPrizeAdapter(arrayListPrizeDTO.get(resultPosition));
            LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rvLatestPrizeValue.setLayoutManager(verticalLayoutManager);
            rvLatestPrizeValue.setAdapter(verticalPrizeAdapter);

            Log.e("setPrizeDataValue", "setPrizeDataValue 222222222=");
            rvLatestPrizeValue.setVisibility(View.VISIBLE);

        } catch (Exception e1) {
            rvLatestPrizeValue.setVisibility(View.GONE);
        }

    }


    /**
     * Detaches the kept view from its parent, so the next onCreateView can return it again. A view
     * that still has a parent cannot be added to another container. Views are unbound only when a
     * parent was found.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeAllViews();
                unbinder.unbind();
            }
        }
    }

    @Override
    public FragmentId getFragmentId() {
        return FragmentId.HOME_FRAGMENT;
    }


    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * The two "view more" links post a new full-list fragment for agents or for users to the event
     * bus. The two tab labels swap their selected backgrounds and show either the agent list or
     * the user list, never both.
     */
    @OnClick({R.id.tv_agents_view_more, R.id.tv_users_view_more, R.id.text_view_type_agent, R.id.text_view_type_user})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agents_view_more:
                BusProvider.getInstance().post(AgentMemberFragment.newInstance());
                break;
            case R.id.tv_users_view_more:
                BusProvider.getInstance().post(UserMemberFragment.newInstance());
                break;
            case R.id.text_view_type_agent:
                userType.setBackgroundResource(R.drawable.bg_left_unselected_round_corner);
                agentType.setBackgroundResource(R.drawable.bg_right_selected_round_corner);
                llAgents.setVisibility(View.VISIBLE);
                llUsers.setVisibility(View.GONE);

                break;
            case R.id.text_view_type_user:
                userType.setBackgroundResource(R.drawable.bg_left_selected_round_corner);
                agentType.setBackgroundResource(R.drawable.bg_right_unselected_round_corner);
                llAgents.setVisibility(View.GONE);
                llUsers.setVisibility(View.VISIBLE);


                break;
        }
    }


    /**
     * Requests the first page of agents under the logged-in user and shows them in rvAgents. Its
     * callback always starts getUsers, so the user list loads after the agent reply whatever that
     * reply was. A failed reply hides the agent section.
     */
    public void getAgents() {

        try {
            helper.hideKeyboard();

            if (!ConnectionDetector.isConnectedToNet(getActivity())) {
                helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
                return;
            }

            JsonObject jsonObject = new JsonObject();
            // Only page 1 is requested here. The full list is reached through the "view more"
            // link.
            jsonObject.addProperty("page", Integer.valueOf(1));

            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.example:9091").client(OkHttp.getUnsafeOkHttpClient(str_username, str_password).build()).addConverterFactory(GsonConverterFactory.create()).build();
            LoadInterface loadInterface = retrofit.create(LoadInterface.class);
            Call<MemberResponse> call = loadInterface.agentMembers(String.valueOf(LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId()), jsonObject);

            call.enqueue(new Callback<MemberResponse>() {
                @Override
                public void onResponse(Call<MemberResponse> call, Response<MemberResponse> response) {
                    try {
                        System.out.println("Response MemberResponse@@@" + (response.body() != null ? response.body().getMembers() : null));
                        helper.dismissLoadingDialog();
                        // getUsers starts before this reply is checked, so the user list and the
                        // agent-path counters load even when this request failed.
                        getUsers();


                        Log.e("response", "response=" + String.valueOf(response.body()));
                        if (response != null && response.body() != null && response.body().getMembers() != null && response.body().getMembers().getContent() != null) {

                            agentMemberAdapter = new AgentMemberAdapter(getActivity(), (ArrayList) response.body().getMembers().getContent());
                            rvAgents.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                            rvAgents.setAdapter(agentMemberAdapter);

                            // An empty first page hides "view more", since there is nothing more
                            // to browse.
                            if (response.body().getMembers().getContent().size() == 0) {
                                tvAgentsViewMore.setVisibility(View.GONE);
                            }

                        } else {
                            // Hides the agent section for a missing body, members object or
                            // content list, then tries to show the server's status and message.
                            llAgents.setVisibility(View.GONE);

                            try {
                                JSONObject jsonError = new JSONObject(response.errorBody().string());
                                helper.showAlertDialog(jsonError.getString("status"), jsonError.getString("message"));
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (isAdded()) helper.showToast(getString(R.string.something_went_wrong));
                            }
                        }
                    } catch (Exception e) {
                        helper.dismissLoadingDialog();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<MemberResponse> call, Throwable t) {
                    System.out.println("Response MemberResponse@@@" + t.toString());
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
     * Requests the first page of users under the logged-in user and shows them in rvUsers. The
     * only caller in this class is the getAgents callback, so it runs on the agent path only. On
     * success it also animates the counters for agents.
     */
    public void getUsers() {

        try {
            helper.hideKeyboard();

            if (!ConnectionDetector.isConnectedToNet(getActivity())) {
                helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
                return;
            }

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("page", Integer.valueOf(1));

            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.example:9091").client(OkHttp.getUnsafeOkHttpClient(str_username, str_password).build()).addConverterFactory(GsonConverterFactory.create()).build();
            LoadInterface loadInterface = retrofit.create(LoadInterface.class);
            Call<MemberResponse> call = loadInterface.userMembers(String.valueOf(LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId()), jsonObject);

            call.enqueue(new Callback<MemberResponse>() {
                @Override
                public void onResponse(Call<MemberResponse> call, Response<MemberResponse> response) {
                    try {
                        System.out.println("Response MemberResponse###" + (response.body() != null ? response.body().getMembers() : null));
                        helper.dismissLoadingDialog();

                        if (response != null && response.body() != null && response.body().getMembers() != null && response.body().getMembers().getContent() != null) {

                            userMemberAdapter = new UserMemberAdapter(getActivity(), (ArrayList) response.body().getMembers().getContent());
                            rvUsers.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                            rvUsers.setAdapter(userMemberAdapter);


                            // An empty first page hides the user "view more" link.
                            if (response.body().getMembers().getContent().size() == 0) {
                                tvUsersViewMore.setVisibility(View.GONE);
                            }

                            // Uses the same US-symbol two-decimal rounding as the non-agent path
                            // in getLatestDraws, so both user types see counters built the same
                            // way. Unlike that path, it does not save the credit again.
                            DecimalFormat dcFormat = new DecimalFormat("00.00", DecimalFormatSymbols.getInstance(Locale.US));

                            helper.startCountAnimation(tvTotalBal, Float.parseFloat(dcFormat.format(totalBal)));

                            helper.startCountAnimation(tvPromoBal, Float.parseFloat(dcFormat.format(promoBal)));

                            helper.startCountAnimation(tvCreditLeft, Float.parseFloat(dcFormat.format(creditLeft)));

                            helper.startCountAnimation(tvCreditLimit, Float.parseFloat(dcFormat.format(creditLimit)));

                            helper.startCountAnimation(tvTotalBet, Float.parseFloat(dcFormat.format(totalBet)));
                            helper.startCountAnimation(tvNewBet, Float.parseFloat(dcFormat.format(newBet)));
                            helper.startCountAnimation(tvProcessedBet, Float.parseFloat(dcFormat.format(processedBet)));
                            helper.startCountAnimationBitCoin(tvMonthlyBitCoin, monthlyBitcoin);


                        } else {
                            helper.dismissLoadingDialog();
                            // Hides the user section when the reply has no member content. The
                            // counters are then not animated on this path.
                            llUsers.setVisibility(View.GONE);

                            try {
                                JSONObject jsonError = new JSONObject(response.errorBody().string());
                                helper.showAlertDialog(jsonError.getString("status"), jsonError.getString("message"));
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (isAdded()) helper.showToast(getString(R.string.something_went_wrong));
                            }
                        }
                    } catch (Exception e) {
                        helper.dismissLoadingDialog();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<MemberResponse> call, Throwable t) {
                    System.out.println("Response MemberResponse###" + t.toString());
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
}
