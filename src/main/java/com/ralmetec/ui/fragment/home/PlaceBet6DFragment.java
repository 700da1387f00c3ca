/*
 * Bet-entry screen for 5D or 6D games, chosen by ChooseBetFragment.fromView, built from the
 * upcoming draws and order id passed in its arguments. It shows up to seven draw dates and seven
 * sites as checkboxes, while the per-row bet numbers, amounts and subtotals live in static
 * collections on BTCBetBiz_SixD_Adapter. Each change to a date, a site, the multiply/divide choice
 * or the mode re-runs AmountCalculation. That method computes a row cost from amount × dates (×
 * sites when multiplying) and asks the server for a permutation count; the callback then writes
 * the row subtotal and the animated grand total. Editing the amount field copies it to every row
 * and clears all selections. Submit packs each row with a nonzero subtotal into a JSON array,
 * posts it, and on success publishes the next fragment on the event bus.
 */
package com.ralmetec.ui.fragment.home;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;
import com.squareup.picasso.Picasso;
import com.ralmetec.R;
import com.ralmetec.api.RestClient;
import com.ralmetec.manager.app.LoginManager;
import com.ralmetec.model.DateDTO;
import com.ralmetec.model.UpcomingDrawDTO;
import com.ralmetec.model.UpcomingDrawsDTO;
import com.ralmetec.model.placebet.PlaceBet;
import com.ralmetec.ui.adapter.BTCBetBiz_SixD_Adapter;
import com.ralmetec.util.BusProvider;
import com.ralmetec.util.ConnectionDetector;
import com.ralmetec.util.Helper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles clicks for every checkbox and the submit button in one onClick, dispatched by view id.
 */
public class PlaceBet6DFragment extends HomeBaseFragment  implements View.OnClickListener {

    private Helper helper;
    Activity act;
    ListView list;
    BTCBetBiz_SixD_Adapter adapter;
    public static BaseTableAdapter baseTableAdapter;

    /**
     * Set from the "upcoming_draw_dto" argument in onCreate; its dates and upcoming draws supply
     * the date labels, site names and logos by index 0 to 6.
     */
    public UpcomingDrawsDTO upcomingDrawDTO;
    private Unbinder unbinder;


    /**
     * Only cleared in the code here, so checkDateAvailableSite tests containment against an empty
     * list.
     */
    ArrayList<String> checkedDates = new ArrayList<>();
    ArrayList<ArrayList<String>> sitesDates;
    ArrayList<String> sitesNameList = new ArrayList<>();

    LinearLayout ll_one_date,ll_two_date,ll_three_date,ll_four_date,ll_five_date,ll_six_date,ll_seven_date;

    ArrayList<String> BetList = new ArrayList<>();
    EditText et_FirstColumn, et_SecondColumn, et_FiveColumn;
    TextView tv_Date_One, tv_Date_Two, tv_Date_Three, tv_Date_Four, tv_Date_Five, tv_Date_Six, tv_Date_Seven, tv_TotalAmt,tv_Title;

    TextView btn_Submit;
    CheckBox cbtn_Date_One, cbtn_Date_Two, cbtn_Date_Three, cbtn_Date_Four, cbtn_Date_Five, cbtn_Date_Six, cbtn_Date_Seven;
    CheckBox cbtn_Company_One, cbtn_Company_Two, cbtn_Company_Three, cbtn_Company_Four, cbtn_Company_Five, cbtn_Company_Six, cbtn_Company_Seven;
    CheckBox cbtn_Multiply, cbtn_Divide;

    /**
     * Number of site checkboxes ticked; a multiplier in calculateCost only when checkOperationMode
     * is true.
     */
    int checkedCompanyCounter = 0;

    /**
     * Static, so the count of ticked dates is shared by every instance of this fragment;
     * ResetPermutationView sets it back to 0.
     */
    public static int checkedDateCounter = 0;
    ArrayList<String> btc_Dates, btc_Dates_Label;
    /**
     * Dates in yyyy-MM-dd form, in the order the user ticked them; sent as the "dates" array on
     * submit.
     */
    ArrayList<String> seletedDate;
    /**
     * Names of ticked sites, sent as the "counters" array on submit; an unticked name is removed
     * by value.
     */
    ArrayList<String> seletedCompany;

    /**
     * Tag of the checked mode radio button: 1 NORMAL, 2 BOX, 3 PH, 4 PB, 5 iBOX; at 0 no
     * permutation request is made and no "mode" is sent.
     */
    int permutationID = 0;
    RadioButton rb_Box, rb_IBox, rb_Pb, rb_Ph, rb_Norm;
    RadioGroup permutationColumn;

    public static long ToatalAmount = 0;
    /**
     * Cost of the row last passed to calculateCost; it is overwritten for each row, so it is valid
     * only between that call and the next.
     */
    Double amount = new Double(0);
    boolean isAddMore;
    /**
     * True means MULTIPLY, so site count scales the cost; false means DIVIDE, where site count is
     * left out of the cost.
     */
    boolean checkOperationMode = true;
    long permutation = 0;
    final Handler handler = new Handler();
    /**
     * Lets the "Please Enter Bet Number" toast in calculateCost appear only once, since nothing
     * here sets it back to true.
     */
    boolean checkFlag = true;
    /**
     * Permutation count from the latest response; getPermutate resets it to 0 before each request.
     */
    long permutateValue = 0;


    ImageView iv_CompanyOne,iv_CompanyTwo,iv_CompanyThree,iv_CompanyFour,iv_CompanyFive,iv_CompanySix,iv_CompanySeven;
    /**
     * Order id from the arguments, sent with every row as "orderId".
     */
    int orderId;


    /**
     * One fragment id covers both 5D and 6D; the title text set in onCreateView tells them apart.
     */
    @Override
    public FragmentId getFragmentId() {
        return FragmentId.PLACE_BET_5D_6D_FRAGMENT;
    }

    public PlaceBet6DFragment() {
        // Required empty public constructor
    }

    /**
     * The bundle keys written here must match the ones read in onCreate, including the "oder_id"
     * spelling.
     */
    public static PlaceBet6DFragment newInstance(UpcomingDrawsDTO upcomingDrawDTO1,int orderId) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("upcoming_draw_dto", upcomingDrawDTO1);
            bundle.putInt("oder_id", orderId);
        PlaceBet6DFragment fragment = new PlaceBet6DFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // getArguments must be non-null, so the fragment has to be made through newInstance.
        super.onCreate(savedInstanceState);
        act = getActivity();

        seletedDate = new ArrayList<>();
        upcomingDrawDTO = getArguments().getParcelable("upcoming_draw_dto");
        orderId = getArguments().getInt("oder_id");

    }

    /**
     * Reaches into the host activity's layout, which must contain tv_toolbar_title and
     * frame_layout_message.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((TextView) getActivity().findViewById(R.id.tv_toolbar_title)).setText("PLACE BET");
        getActivity().findViewById(R.id.frame_layout_message).setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflates only while view is still null, so a kept view is reused and every lookup and
        // listener below is reapplied to it.
        if (view == null)
            view = inflater.inflate(R.layout.btc_betbiz_6d_view, container, false);

        //Initialize ListView
        list = view.findViewById(R.id.lv_bitbez_six_d_list);
        // First-column field, the shared amount field, and the sub-total field of the header row.
        et_FirstColumn = view.findViewById(R.id.et_bitbez_six_d_column_first_header);
        et_SecondColumn = view.findViewById(R.id.et_bitbez_six_d_b_header);
        et_FiveColumn = view.findViewById(R.id.et_btc_bitbez_six_d_sub_total);


        ll_one_date = view.findViewById(R.id.ll_one_date);
        ll_two_date = view.findViewById(R.id.ll_two_date);
        ll_three_date = view.findViewById(R.id.ll_three_date);
        ll_four_date = view.findViewById(R.id.ll_four_date);
        ll_five_date = view.findViewById(R.id.ll_five_date);
        ll_six_date = view.findViewById(R.id.ll_six_date);
        ll_seven_date = view.findViewById(R.id.ll_seven_date);

        tv_Date_One = view.findViewById(R.id.tv_bitbez_six_d_date_one);
        tv_Date_Two = view.findViewById(R.id.tv_bitbez_six_d_date_two);
        tv_Date_Three = view.findViewById(R.id.tv_bitbez_six_d_date_three);
        tv_Date_Four = view.findViewById(R.id.tv_bitbez_six_d_date_four);
        tv_Date_Five = view.findViewById(R.id.tv_bitbez_three_d_date_five);
        tv_Date_Six = view.findViewById(R.id.tv_bitbez_three_d_date_six);
        tv_Date_Seven = view.findViewById(R.id.tv_bitbez_three_d_date_seven);
        tv_TotalAmt = view.findViewById(R.id.tv_bitbez_six_d_total_amt);

        tv_Title = view.findViewById(R.id.tv_title);

        cbtn_Date_One = view.findViewById(R.id.cbtn_bitbez_six_d_date_one);
        cbtn_Date_Two = view.findViewById(R.id.cbtn_bitbez_six_d_date_two);
        cbtn_Date_Three = view.findViewById(R.id.cbtn_bitbez_six_d_date_three);
        cbtn_Date_Four = view.findViewById(R.id.cbtn_bitbez_six_d_date_fourth);
        cbtn_Date_Five = view.findViewById(R.id.cbtn_bitbez_three_d_date_five);
        cbtn_Date_Six = view.findViewById(R.id.cbtn_bitbez_three_d_date_six);
        cbtn_Date_Seven = view.findViewById(R.id.cbtn_bitbez_three_d_date_seven);

        cbtn_Multiply = view.findViewById(R.id.cbtn_bitbez_six_d_company_multiply);
        cbtn_Divide = view.findViewById(R.id.cbtn_bitbez_six_d_company_divide);

        cbtn_Company_One = view.findViewById(R.id.cbtn_bitbez_six_d_company_one);
        cbtn_Company_Two = view.findViewById(R.id.cbtn_bitbez_six_d_company_two);
        cbtn_Company_Three = view.findViewById(R.id.cbtn_bitbez_six_d_company_three);
        cbtn_Company_Four = view.findViewById(R.id.cbtn_bitbez_six_d_company_four);
        cbtn_Company_Five = view.findViewById(R.id.cbtn_bitbez_six_d_company_five);
        cbtn_Company_Six = view.findViewById(R.id.cbtn_bitbez_six_d_company_six);
        cbtn_Company_Seven = view.findViewById(R.id.cbtn_bitbez_six_d_company_seven);

        iv_CompanyOne = view.findViewById(R.id.iv_bitbez_six_d_company_one);
        iv_CompanyTwo = view.findViewById(R.id.iv_bitbez_six_d_company_two);
        iv_CompanyThree = view.findViewById(R.id.iv_bitbez_six_d_company_three);
        iv_CompanyFour = view.findViewById(R.id.iv_bitbez_six_d_company_four);
        iv_CompanyFive = view.findViewById(R.id.iv_bitbez_six_d_company_five);
        iv_CompanySix = view.findViewById(R.id.iv_bitbez_six_d_company_six);
        iv_CompanySeven = view.findViewById(R.id.iv_bitbez_six_d_company_seven);


        permutationColumn = view.findViewById(R.id.rgbtn_bitbez_six_d_mode_view);

        rb_Norm = view.findViewById(R.id.rbtn_bitbez_six_d_norm);
        rb_Box = view.findViewById(R.id.rbtn_bitbez_six_d_box);
        rb_Ph = view.findViewById(R.id.rbtn_bitbez_six_d_ph);
        rb_Pb = view.findViewById(R.id.rbtn_bitbez_six_d_pb);
        rb_IBox = view.findViewById(R.id.rbtn_bitbez_six_d_ibox);


        btn_Submit = view.findViewById(R.id.btn_bitbez_six_d_submit);



        // fromView decides both the title here and the required digit count in AmountCalculation.
        if (ChooseBetFragment.fromView.equals("5D")){
            tv_Title.setText("5D");
        }else {
            tv_Title.setText("6D");

        }

        // Each checkbox routes to onClick rather than an OnCheckedChangeListener, so setChecked
        // calls made in code do not reach the counters.
        btn_Submit.setOnClickListener(this);

        cbtn_Date_One.setOnClickListener(this);
        cbtn_Date_Two.setOnClickListener(this);
        cbtn_Date_Three.setOnClickListener(this);
        cbtn_Date_Four.setOnClickListener(this);
        cbtn_Date_Five.setOnClickListener(this);
        cbtn_Date_Six.setOnClickListener(this);
        cbtn_Date_Seven.setOnClickListener(this);

        cbtn_Company_One.setOnClickListener(this);
        cbtn_Company_Two.setOnClickListener(this);
        cbtn_Company_Three.setOnClickListener(this);
        cbtn_Company_Four.setOnClickListener(this);
        cbtn_Company_Five.setOnClickListener(this);
        cbtn_Company_Six.setOnClickListener(this);
        cbtn_Company_Seven.setOnClickListener(this);

        cbtn_Multiply.setOnClickListener(this);
        cbtn_Divide.setOnClickListener(this);

        // These lists must exist before setDates fills them and before any checkbox click reads
        // from them.
        btc_Dates = new ArrayList<>();
        seletedCompany = new ArrayList<>();
        btc_Dates_Label =new ArrayList<>();


        // ButterKnife binds any annotated views on top of the manual lookups; onDestroyView
        // releases it.
        unbinder = ButterKnife.bind(this, view);
        helper = new Helper(getActivity());

        // Runs after all views are found, because it sets the list adapter and fills the date and
        // logo views.
        setDates();




        permutationColumn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                et_SecondColumn.requestFocus();
                // The tag of the checked button must parse as an int; its value picks the mode
                // used in AmountCalculation and sendDataToServer.
                int selectedId = permutationColumn.getCheckedRadioButtonId();

                RadioButton radioButton = group.findViewById(selectedId);

                permutationID = Integer.parseInt(radioButton.getTag() + "");
                Log.v("Group GetId", " Group GetId = " + permutationID);

                // Changing mode recomputes every row that has a bet number, so each one sends a
                // fresh permutation request.
                AmountCalculation();

            }

        });

        // No-op watcher; edits to this field change nothing here.
        et_FirstColumn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_SecondColumn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Typing one amount applies it to all rows and discards the old subtotals, so dates
            // and sites must be picked again before the cost is known.
            @Override
            public void afterTextChanged(Editable s) {

                // Writes the typed text into keys 0 to size-1, so every row gets the same amount,
                // including an empty string.
                for (int i = 0; i < BTCBetBiz_SixD_Adapter.amount_columnValueList.size(); i++) {
                    BTCBetBiz_SixD_Adapter.amount_columnValueList.put(i, "" + s.toString());
                }


                // Only rows with a bet number get their subtotal reset to "0"; rows without one
                // keep whatever they held.
                for (int i = 0; i < BTCBetBiz_SixD_Adapter.Number_ColumnValueList.size(); i++) {
                    if (!BTCBetBiz_SixD_Adapter.Number_ColumnValueList.get(i).equals("")) {
                        BTCBetBiz_SixD_Adapter.subTotal_columnValueList.put(i, "0");
                    }

                }


                adapter.notifyDataSetChanged();
                // Unticks every date, site and operation box and zeroes the counters, because the
                // old cost no longer matches the new amount.
                ResetPermutationView();

            }
        });

        // Any scroll moves focus back to the amount field.
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                et_SecondColumn.requestFocus();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        return view;
    }

    /**
     * Shows one labelled date row per draw date and loads site logos; setDates must have filled
     * btc_Dates_Label first.
     */
    public void showUImage(){
        // The switch covers indices 0 to 6, so dates beyond the seventh get no row.
        for (int k = 0; k < upcomingDrawDTO.getDates().size(); k++) {
            switch (k) {
                case 0:
                    tv_Date_One.setText(btc_Dates_Label.get(0));
                    ll_one_date.setVisibility(View.VISIBLE);

                    break;
                case 1:
                    tv_Date_Two.setText(btc_Dates_Label.get(1));
                    ll_two_date.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    tv_Date_Three.setText(btc_Dates_Label.get(2));
                    ll_three_date.setVisibility(View.VISIBLE);

                    break;
                case 3:
                    tv_Date_Four.setText(btc_Dates_Label.get(3));
                    ll_four_date.setVisibility(View.VISIBLE);
                    break;

                case 4:
                    tv_Date_Five.setText(btc_Dates_Label.get(4));
                    ll_five_date.setVisibility(View.VISIBLE);

                    break;
                case 5:
                    tv_Date_Six.setText(btc_Dates_Label.get(5));
                    ll_six_date.setVisibility(View.VISIBLE);

                    break;
                case 6:
                    tv_Date_Seven.setText(btc_Dates_Label.get(6));
                    ll_seven_date.setVisibility(View.VISIBLE);
                    break;

            }

        }


        // Reads draws 0 to 6 by index, so upcomingDraws needs at least seven entries; an empty
        // logo string leaves that image unset, otherwise Picasso loads it scaled to 50 × 35.
        if (!upcomingDrawDTO.getUpcomingDraws().get(0).getSite().getLogo().equals("") ) {
            Picasso.with(getActivity()).load(upcomingDrawDTO.getUpcomingDraws().get(0).getSite().getLogo()).resize(50, 35).into(iv_CompanyOne);
        }

        if (!upcomingDrawDTO.getUpcomingDraws().get(1).getSite().getLogo().equals("")) {
            Picasso.with(getActivity()).load(upcomingDrawDTO.getUpcomingDraws().get(1).getSite().getLogo()).resize(50, 35).into(iv_CompanyTwo);
        }

        if (!upcomingDrawDTO.getUpcomingDraws().get(2).getSite().getLogo().equals("")) {
            Picasso.with(getActivity()).load(upcomingDrawDTO.getUpcomingDraws().get(2).getSite().getLogo()).resize(50, 35).into(iv_CompanyThree);
        }

        if (!upcomingDrawDTO.getUpcomingDraws().get(3).getSite().getLogo().equals("")) {
            Picasso.with(getActivity()).load(upcomingDrawDTO.getUpcomingDraws().get(3).getSite().getLogo()).resize(50, 35).into(iv_CompanyFour);
        }

        if (!upcomingDrawDTO.getUpcomingDraws().get(4).getSite().getLogo().equals("")) {
            Picasso.with(getActivity()).load(upcomingDrawDTO.getUpcomingDraws().get(4).getSite().getLogo()).resize(50, 35).into(iv_CompanyFive);
        }

        if (!upcomingDrawDTO.getUpcomingDraws().get(5).getSite().getLogo().equals("")) {
            Picasso.with(getActivity()).load(upcomingDrawDTO.getUpcomingDraws().get(5).getSite().getLogo()).resize(50, 35).into(iv_CompanySix);
        }

        if (!upcomingDrawDTO.getUpcomingDraws().get(6).getSite().getLogo().equals("")) {
            Picasso.with(getActivity()).load(upcomingDrawDTO.getUpcomingDraws().get(6).getSite().getLogo()).resize(50, 35).into(iv_CompanySeven);
        }


    }

    /**
     * Converts each draw date into a zero-padded yyyy-MM-dd string and a three-letter day label,
     * then sets the adapter and shows the date rows and logos.
     */
    public void setDates() {
        for (int k = 0; k < upcomingDrawDTO.getDates().size(); k++) {
            CheckBox checkBox = new CheckBox(getActivity());
            int yyyy = upcomingDrawDTO.getDates().get(k).getYear();
            int mm = upcomingDrawDTO.getDates().get(k).getMonthValue();
            int dd = upcomingDrawDTO.getDates().get(k).getDayOfMonth();
            // Zero-pads to two digits: month 3 gives "03", day 12 stays "12".
            String month = (mm < 10 ? "0" : "") + mm;
            String date = (dd < 10 ? "0" : "") + dd;
            Log.e("Test", "test=====" + yyyy + "-" + month + "-" + date);

            checkBox.setText(yyyy + "-" + month + "-" + date);

            // btc_Dates and btc_Dates_Label stay index-aligned with the draw dates, which onClick
            // and showUImage rely on when they use indices 0 to 6.
            btc_Dates.add(k, yyyy + "-" + month + "-" + date);
            btc_Dates_Label.add(k,upcomingDrawDTO.getDates().get(k).getDayOfWeek().substring(0, 3));

            // The CheckBox made above gets a click listener but is not added to any layout here.
            checkBox.setOnClickListener(getselectedDates(checkBox));
        }
        // Runs once up front so sitesDates and sitesNameList exist before any interaction.
        checkDateAvailableSite();
        Log.e("new", "llUpcommingDrawsDate" + btc_Dates);
        Log.e("upcomingDrawDTO", "upcomingDrawDTO Size=" + upcomingDrawDTO.getUpcomingDraws());


        // Refilled with 30 empty strings on each call, replacing any earlier entries.
        BetList.clear();
        for (int i = 0; i < 30; i++) {
            BetList.add(i, "");
        }

        // Must run before showUImage, and before the TextWatcher calls
        // adapter.notifyDataSetChanged.
        list.setAdapter(adapter);
        showUImage();

    }

    /**
     * Click handler that logs the box, empties checkedDates and rebuilds the site lists from
     * scratch.
     */
    View.OnClickListener getselectedDates(final Button button) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("*************id******" + button.getId());
                System.out.println("and text***" + button.getText().toString());
                Log.e("checkedDates", "checkedDates size=" + checkedDates.size());
                checkedDates.clear();
                Log.e("checkedDates", "checkedDates size=" + checkedDates.size());
                checkDateAvailableSite();
            }
        };

    }

    /**
     * Rebuilds sitesDates, one row of yyyy-MM-dd strings per upcoming draw, and sitesNameList from
     * the site names.
     */
    public void checkDateAvailableSite() {
        // A fresh list on each call, so rows from an earlier call never carry over.
        sitesDates = new ArrayList<ArrayList<String>>();
        sitesNameList.clear();
        for (int k = 0; k < upcomingDrawDTO.getUpcomingDraws().size(); k++) {
            ArrayList<String> sitesDatesRow = new ArrayList<>();
            for (int j = 0; j < upcomingDrawDTO.getUpcomingDraws().get(k).getDates().size(); j++) {
                int yyyy = upcomingDrawDTO.getUpcomingDraws().get(k).getDates().get(j).getYear();
                int mm = upcomingDrawDTO.getUpcomingDraws().get(k).getDates().get(j).getMonthValue();
                int dd = upcomingDrawDTO.getUpcomingDraws().get(k).getDates().get(j).getDayOfMonth();
                String month = (mm < 10 ? "0" : "") + mm;
                String date = (dd < 10 ? "0" : "") + dd;
                String fullDate = yyyy + "-" + month + "-" + date;
                sitesDatesRow.add(fullDate);
            }

            // containsAll of an empty collection is true, so with checkedDates empty every site
            // name is added.
            if (sitesDates.containsAll(checkedDates)) {
                sitesNameList.add(upcomingDrawDTO.getUpcomingDraws().get(k).getSite().getName());
            }
            // Row k lines up with upcoming draw k.
            sitesDates.add(k, sitesDatesRow);
        }


        ArrayList<String> firstList = new ArrayList<>();
        firstList.add("book1");
        firstList.add("book2");
        firstList.add("book3");
        firstList.add("book4");
        ArrayList<String> secondList = new ArrayList<>();
        secondList.add("book1");
        secondList.add("book2");
        secondList.add("book4");
        List<Integer> comparingList = new ArrayList<>();
        for (int i = 0; i < firstList.size(); i++) {
            comparingList.add(0);
        }


        for (int counter = 0; counter < firstList.size(); counter++) {
            if (secondList.contains(firstList.get(counter))) {
                comparingList.set(counter, 1);
            }

        }
        System.out.println("book = " + comparingList);

    }

    /**
     * Builds one JSON bet per row whose subtotal is neither "" nor "0", then posts the whole array
     * in one request for the logged-in user.
     */
    public void sendDataToServer() {
        JsonArray jsonArray = new JsonArray();
        // Row index i keys into the subtotal, number and amount collections together, so all three
        // must hold the same rows.
        for (int i = 0; i < BTCBetBiz_SixD_Adapter.subTotal_columnValueList.size(); i++) {
            Log.v("JSONObject =", " jsonObject =" + BTCBetBiz_SixD_Adapter.subTotal_columnValueList);
            if (!BTCBetBiz_SixD_Adapter.subTotal_columnValueList.get(i).equals("") && !BTCBetBiz_SixD_Adapter.subTotal_columnValueList.get(i).equals("0")) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("autoTicket", "34546");
                jsonObject.addProperty("orderId", String.valueOf(orderId));
                jsonObject.addProperty("number", BTCBetBiz_SixD_Adapter.Number_ColumnValueList.get(i));
                // The mode strings match those passed to getPermutate for the same permutationID.
                if (permutationID == 1) {
                    jsonObject.addProperty("mode", "NORMAL");
                } else if (permutationID == 2) {
                    jsonObject.addProperty("mode", "BOX");
                } else if (permutationID == 3) {
                    jsonObject.addProperty("mode", "PH");
                } else if (permutationID == 4) {
                    jsonObject.addProperty("mode", "PB");
                } else if (permutationID == 5)
                    jsonObject.addProperty("mode", "iBOX");
                // Follows the last box ticked; unticking either box leaves checkOperationMode as
                // it was, so MULTIPLY is sent by default.
                if (checkOperationMode) {
                    jsonObject.addProperty("operation", "MULTIPLY");
                } else
                    jsonObject.addProperty("operation", "DIVIDE");
                jsonObject.addProperty("remark", "NA");
                jsonObject.addProperty("game", "D5");

                Log.v("JSONObject =", " jsonObject =" + jsonObject);

                // Holds a single entry with this row's amount.
                JsonArray jsonArraybetDetails = new JsonArray();
                if (!BTCBetBiz_SixD_Adapter.amount_columnValueList.equals("")) {
                    JsonObject jsonObj = new JsonObject();
                    jsonObj.addProperty("type", "Amounnt");
                    jsonObj.addProperty("amount", BTCBetBiz_SixD_Adapter.amount_columnValueList.get(i));
                    jsonArraybetDetails.add(jsonObj);
                }

                jsonObject.add("betDetails", jsonArraybetDetails);

                // The same date and site arrays are attached to every row, taken from the current
                // selections with empty strings skipped.
                JsonArray jsonArrayDates = new JsonArray();
                for (int l = 0; l < seletedDate.size(); l++) {
                    if (!seletedDate.get(l).equals("")) {
                        jsonArrayDates.add(seletedDate.get(l));
                    }
                }
                jsonObject.add("dates", jsonArrayDates);

                JsonArray jsonArraySite = new JsonArray();
                for (int j = 0; j < seletedCompany.size(); j++) {
                    if (!seletedCompany.get(j).equals("")) {
                        jsonArraySite.add(seletedCompany.get(j));
                    }
                }
                jsonObject.add("counters", jsonArraySite);
                // The subtotal is sent as the string last written by getPermutate, for example
                // "288.0".
                jsonObject.addProperty("subTotal", BTCBetBiz_SixD_Adapter.subTotal_columnValueList.get(i));


                jsonArray.add(jsonObject);


            }
        }

        Log.v("jsonArray =", " jsonArray " + jsonArray);


        // Needs a logged-in user; the id becomes the first argument of placeBetSubmit.
        int loginId = LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId();
        // Without a connection only an alert is shown and nothing is sent.
        if (ConnectionDetector.isConnectedToNet(getActivity())) {
            // Every path that reaches the server dismisses this dialog, in onResponse, onFailure
            // or the catch below.
            helper.showLoadingDialog(getString(R.string.loading), getString(R.string.please_wait));

            try {
                // Retrofit's enqueue runs the call in the background and delivers the callbacks on
                // the main thread.
                Call<PlaceBet> call = RestClient.getBaseApiServiceInstance(getActivity()).placeBetSubmit(loginId, jsonArray);
                call.enqueue(new Callback<PlaceBet>() {
                    @Override
                    public void onResponse(Call<PlaceBet> call, Response<PlaceBet> response) {
                        // Dismissed first so the dialog closes on every kind of response.
                        helper.dismissLoadingDialog();

                        if (response != null) {

                            if (response.isSuccessful()) {
                                // Both a 2xx code and a body status of "success", compared
                                // ignoring case, are needed before moving on.
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("success")) {


                                    // Add-more opens a new entry screen for the same draws under
                                    // the returned order id; otherwise it opens the confirmation
                                    // screen for that order.
                                    if (isAddMore) {
                                        BusProvider.getInstance().post(PlaceBetNewFragment.newInstance(upcomingDrawDTO, response.body().getOrder().getId() ));
                                    } else {
                                        BusProvider.getInstance().post(PlaceBetConfirmFragment.newInstance(response.body().getOrder().getId(),true));
                                    }




                                }
                            } else {
                                // The error body is parsed as JSON with "status" and "message"
                                // members, and those are shown in an alert.
                                try {
                                    JSONObject jsonError = new JSONObject(response.errorBody().string());
                                    helper.showAlertDialog(jsonError.getString("status"), jsonError.getString("message"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // getString needs an attached fragment, hence the isAdded
                                    // check before the toast.
                                    if (isAdded()) helper.showToast(getString(R.string.something_went_wrong));
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PlaceBet> call, Throwable t) {
                        System.out.println(t.toString());
                        if (isAdded()) helper.showToast(getString(R.string.something_went_wrong));
                        helper.dismissLoadingDialog();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                helper.showToast(getString(R.string.something_went_wrong));
                helper.dismissLoadingDialog();
            }
        } else {
            helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
        }
    }


    /**
     * Releases the ButterKnife bindings made in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(final View view) {


        // Submit walks the subtotals; only a nonzero subtotal in row 0 triggers the request, which
        // then includes every nonzero row.
        if (view.getId() == R.id.btn_bitbez_six_d_submit) {

            boolean checkBit = true;
            for (int i = 0; i < BTCBetBiz_SixD_Adapter.subTotal_columnValueList.size(); i++) {
                Log.v("JSONObject =", " jsonObject =" + BTCBetBiz_SixD_Adapter.subTotal_columnValueList);
                if (!BTCBetBiz_SixD_Adapter.subTotal_columnValueList.get(i).equals("") && !BTCBetBiz_SixD_Adapter.subTotal_columnValueList.get(i).equals("0")) {
                    if (i == 0) {
                        sendDataToServer();
                    }

                } else {
                    if (checkBit) {
                        checkBit = false;
                    }

                }
            }
            Log.v("seletedDate = ", "" + seletedDate);

        } else if (view.getId() == R.id.cbtn_bitbez_six_d_date_one) {
            // Each date box adds or removes its date by index into btc_Dates and moves
            // checkedDateCounter, then recomputes every row.
            et_SecondColumn.requestFocus();
            // isChecked already holds the new state when onClick runs, so ticking counts up and
            // unticking counts down.
            if (cbtn_Date_One.isChecked()) {
                checkedDateCounter++;
                seletedDate.add(btc_Dates.get(0));

            } else {
                checkedDateCounter--;
                seletedDate.remove(btc_Dates.get(0));

            }
            AmountCalculation();


        } else if (view.getId() == R.id.cbtn_bitbez_six_d_date_two) {
            et_SecondColumn.requestFocus();
            if (cbtn_Date_Two.isChecked()) {
                checkedDateCounter++;
                seletedDate.add(btc_Dates.get(1));

            } else {
                checkedDateCounter--;
                seletedDate.remove(btc_Dates.get(1));

            }AmountCalculation();


        } else if (view.getId() == R.id.cbtn_bitbez_six_d_date_three) {
            et_SecondColumn.requestFocus();
            if (cbtn_Date_Three.isChecked()) {
                checkedDateCounter++;
                seletedDate.add(btc_Dates.get(2));

            } else {
                checkedDateCounter--;
                seletedDate.remove(btc_Dates.get(2));

            }
            AmountCalculation();


        } else if (view.getId() == R.id.cbtn_bitbez_six_d_date_fourth) {
            et_SecondColumn.requestFocus();
            if (cbtn_Date_Four.isChecked()) {
                checkedDateCounter++;
                seletedDate.add(btc_Dates.get(3));

            } else {
                checkedDateCounter--;
                seletedDate.remove(btc_Dates.get(3));

            }
            AmountCalculation();

        } else if (view.getId() == R.id.cbtn_bitbez_three_d_date_five) {
            et_SecondColumn.requestFocus();
            if (cbtn_Date_Five.isChecked()) {
                checkedDateCounter++;
                seletedDate.add(btc_Dates.get(4));

            } else {
                checkedDateCounter--;
                seletedDate.remove(btc_Dates.get(4));

            }
            AmountCalculation();

        } else if (view.getId() == R.id.cbtn_bitbez_three_d_date_six) {
            et_SecondColumn.requestFocus();
            if (cbtn_Date_Six.isChecked()) {
                checkedDateCounter++;
                seletedDate.add(btc_Dates.get(5));

            } else {
                checkedDateCounter--;
                seletedDate.remove(btc_Dates.get(5));

            }
            AmountCalculation();

        } else if (view.getId() == R.id.cbtn_bitbez_three_d_date_seven) {
            et_SecondColumn.requestFocus();
            if (cbtn_Date_Seven.isChecked()) {
                checkedDateCounter++;
                seletedDate.add(btc_Dates.get(6));

            } else {
                checkedDateCounter--;
                seletedDate.remove(btc_Dates.get(6));

            }
            AmountCalculation();

        } else if (view.getId() == R.id.cbtn_bitbez_six_d_company_multiply) {
            et_SecondColumn.requestFocus();
            if (cbtn_Multiply.isChecked()) {
                checkOperationMode = true;
                if (cbtn_Divide.isChecked()) {
                    cbtn_Divide.setChecked(false);
                }
            }
            AmountCalculation();

        } else if (view.getId() == R.id.cbtn_bitbez_six_d_company_divide) {
            et_SecondColumn.requestFocus();
            if (cbtn_Divide.isChecked()) {
                checkOperationMode = false;

                if (cbtn_Multiply.isChecked()) {
                    cbtn_Multiply.setChecked(false);
                }
            }
            AmountCalculation();

        } else if (view.getId() == R.id.cbtn_bitbez_six_d_company_one) {
            et_SecondColumn.requestFocus();
            if (cbtn_Company_One.isChecked()) {
                checkedCompanyCounter++;
                seletedCompany.add(upcomingDrawDTO.getUpcomingDraws().get(0).getSite().getName());

            } else {
                checkedCompanyCounter--;
                seletedCompany.remove(upcomingDrawDTO.getUpcomingDraws().get(0).getSite().getName());

            }
            AmountCalculation();

        } else if (view.getId() == R.id.cbtn_bitbez_six_d_company_two) {
            et_SecondColumn.requestFocus();
            if (cbtn_Company_Two.isChecked()) {
                checkedCompanyCounter++;
                seletedCompany.add(upcomingDrawDTO.getUpcomingDraws().get(1).getSite().getName());

            } else {
                checkedCompanyCounter--;
                seletedCompany.remove(upcomingDrawDTO.getUpcomingDraws().get(1).getSite().getName());

            }
            AmountCalculation();

        } else if (view.getId() == R.id.cbtn_bitbez_six_d_company_three) {
            et_SecondColumn.requestFocus();
            if (cbtn_Company_Three.isChecked()) {
                checkedCompanyCounter++;
                seletedCompany.add(upcomingDrawDTO.getUpcomingDraws().get(2).getSite().getName());

            } else {
                checkedCompanyCounter--;
                seletedCompany.remove(upcomingDrawDTO.getUpcomingDraws().get(2).getSite().getName());

            }
            AmountCalculation();

        } else if (view.getId() == R.id.cbtn_bitbez_six_d_company_four) {
            et_SecondColumn.requestFocus();
            if (cbtn_Company_Four.isChecked()) {
                checkedCompanyCounter++;
                seletedCompany.add(upcomingDrawDTO.getUpcomingDraws().get(3).getSite().getName());

            } else {
                checkedCompanyCounter--;
                seletedCompany.remove(upcomingDrawDTO.getUpcomingDraws().get(3).getSite().getName());

            }
            AmountCalculation();

        } else if (view.getId() == R.id.cbtn_bitbez_six_d_company_five) {
            et_SecondColumn.requestFocus();
            if (cbtn_Company_Five.isChecked()) {
                checkedCompanyCounter++;
                seletedCompany.add(upcomingDrawDTO.getUpcomingDraws().get(4).getSite().getName());

            } else {
                checkedCompanyCounter--;
                seletedCompany.remove(upcomingDrawDTO.getUpcomingDraws().get(4).getSite().getName());

            }
            AmountCalculation();

        } else if (view.getId() == R.id.cbtn_bitbez_six_d_company_six) {
            et_SecondColumn.requestFocus();
            if (cbtn_Company_Six.isChecked()) {
                checkedCompanyCounter++;
                seletedCompany.add(upcomingDrawDTO.getUpcomingDraws().get(5).getSite().getName());

            } else {
                checkedCompanyCounter--;
                seletedCompany.remove(upcomingDrawDTO.getUpcomingDraws().get(5).getSite().getName());

            }
            AmountCalculation();

        } else if (view.getId() == R.id.cbtn_bitbez_six_d_company_seven) {
            et_SecondColumn.requestFocus();
            if (cbtn_Company_Seven.isChecked()) {
                checkedCompanyCounter++;
                seletedCompany.add(upcomingDrawDTO.getUpcomingDraws().get(6).getSite().getName());

            } else {
                checkedCompanyCounter--;
                seletedCompany.remove(upcomingDrawDTO.getUpcomingDraws().get(6).getSite().getName());

            }
            AmountCalculation();

        }

    }

    /**
     * Stores the value in the static ToatalAmount shared by all instances.
     */
    public static void setTotalAmount(long Amount) {
        ToatalAmount = Amount;


    }

    /**
     * Sets amount to row i's base cost; AmountCalculation then hands that value to getPermutate.
     */
    public void calculateCost(final int i) {


        // An empty bet number leaves amount unchanged from the previous row.
        if (!BTCBetBiz_SixD_Adapter.Number_ColumnValueList.get(i).equals("")) {
            double b_value = 0;

            // The amount text must parse as a double; an empty amount counts as 0.
            if (!BTCBetBiz_SixD_Adapter.amount_columnValueList.get(i).equals("")) {
                b_value += Double.parseDouble(BTCBetBiz_SixD_Adapter.amount_columnValueList.get(i));
            }
            Log.v("BTC_DashBoard", "amount" + b_value + " // " + checkedDateCounter + " // " + checkedCompanyCounter);

            // Example: amount "2" with 3 dates and 2 sites gives 2 × 3 × 2 = 12 when multiplying,
            // and 2 × 3 = 6 when dividing.
            amount = b_value * checkedDateCounter;
            if (checkOperationMode) {
                amount = amount * checkedCompanyCounter;

            }
            Log.v("BTC_DashBoard", "checkedCompanyCounter" + b_value + " // " + checkedDateCounter);


        } else {
            // The toast shows once, then checkFlag stays false.
            if (checkFlag) {
                Toast.makeText(getActivity(), "Please Enter Bet Number", Toast.LENGTH_SHORT).show();
                checkFlag = false;
            }


        }


    }


    /**
     * Clears every selection and the shown total, and zeroes the counters and selected lists so
     * they match the unticked boxes.
     */
    public void ResetPermutationView() {
        // setChecked does not fire OnClickListener, so the counters and lists are cleared by hand
        // below.
        cbtn_Date_One.setChecked(false);
        cbtn_Date_Two.setChecked(false);
        cbtn_Date_Three.setChecked(false);
        cbtn_Date_Four.setChecked(false);
        cbtn_Date_Five.setChecked(false);
        cbtn_Date_Six.setChecked(false);
        cbtn_Date_Seven.setChecked(false);
        cbtn_Company_One.setChecked(false);
        cbtn_Company_Two.setChecked(false);
        cbtn_Company_Three.setChecked(false);
        cbtn_Company_Four.setChecked(false);
        cbtn_Company_Five.setChecked(false);
        cbtn_Company_Six.setChecked(false);
        cbtn_Company_Seven.setChecked(false);
        cbtn_Multiply.setChecked(false);
        cbtn_Divide.setChecked(false);
        // Resets only the text; subtotals are reset by the caller.
        tv_TotalAmt.setText("Total RM: 0");
        checkedDateCounter = 0;
        checkedCompanyCounter = 0;
        seletedDate.clear();
        seletedCompany.clear();
    }

    /**
     * Asks the server how many permutations Number has under Mode, then in the callback sets row
     * position's subtotal to amount × count and redraws the grand total.
     */
    public long getPermutate(final String Number, final String Mode, final double amount, final int position) {


        System.out.println("amountValue ======= "+amount);



        // Zeroed before the request, so until the callback runs this field, and thus the returned
        // value, reads 0.
        permutateValue = 0;


        try {
            // The call is asynchronous, so the subtotal and total reach the screen from the
            // callback below, not through the return value.
            Call<JsonObject> call = RestClient.getBaseApiServiceInstance(getActivity()).permutate(Number, Mode);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, final Response<JsonObject> response) {



                    // Expects a body with a numeric "permutations" member. An empty body or a
                    // missing member throws here. An empty body leaves the subtotal as it was.
                    if (response.body() == null) {
                        return;
                    }
                    permutateValue = response.body().get("permutations").getAsLong();
                    System.out.println("permutateValue ======= "+permutateValue);

                       // Example: row cost 12 with 24 permutations gives a subtotal of 288.0.
                       double SubTotal = amount * permutateValue;
                    double TotalAMTCounter = 0;

                    // Stored as a double string such as "288.0"; the sum below and submit both
                    // read it back.
                    BTCBetBiz_SixD_Adapter.subTotal_columnValueList.put(position, "" + SubTotal);


                    adapter.notifyDataSetChanged();


                    // The grand total adds every non-empty subtotal, so rows last set to "0" add
                    // nothing; subtotals of 288.0 and 60.0 give 348.0.
                    for (int i = 0; i < BTCBetBiz_SixD_Adapter.subTotal_columnValueList.size(); i++) {

                        if (!BTCBetBiz_SixD_Adapter.subTotal_columnValueList.get(i).equals("")) {

                            double b_value = 0;
                            b_value = Double.parseDouble(BTCBetBiz_SixD_Adapter.subTotal_columnValueList.get(i));
                            TotalAMTCounter += b_value;

                        }

                    }
                    Log.e("amount_columnValueList ", "amount_columnValueList " + BTCBetBiz_SixD_Adapter.subTotal_columnValueList);

                    Helper spinAnimation = new Helper(getActivity());
                    // Converts the double total to a Float through its string form, for the
                    // counting animation on tv_TotalAmt.
                    spinAnimation.countAnimationBetbiz(tv_TotalAmt, Float.valueOf(String.valueOf(TotalAMTCounter)));

                }

                // A failed request only logs, leaving that row's subtotal and the total as they
                // were.
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    System.out.println(t.toString());
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
            Log.e("getPermutate", "getPermutate Exception " + e);
        }

        // Callers store this in permutation, but it is read before the callback runs.
        return permutateValue;
    }

    /**
     * For each row with a bet number of the right length and a mode chosen, computes its cost and
     * starts a permutation request that fills in its subtotal.
     */
    public void AmountCalculation() {

        int digit;
        String msg;



        for (int i = 0; i < BTCBetBiz_SixD_Adapter.Number_ColumnValueList.size(); i++) {

            if (!BTCBetBiz_SixD_Adapter.Number_ColumnValueList.get(i).equals("")){

                // 5D needs exactly 5 characters and 6D exactly 6; the length is checked, not
                // whether the characters are digits.
                if (ChooseBetFragment.fromView.equals("5D")){
                    digit = 5;
                    msg = "Please enter 5 digits";
                }else {
                    digit = 6;
                    msg = "Please enter 6 digits";

                }

                // A wrong-length number shows a toast and skips the row, so its subtotal keeps its
                // old value.
                if (BTCBetBiz_SixD_Adapter.Number_ColumnValueList.get(i).length() != digit)
                {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    continue;
                }
                // Each branch differs only in the mode string; calculateCost must run first so
                // amount holds this row's cost when it is passed on.
                if (permutationID == 1) {
                    calculateCost(i);
                    System.out.println("amount amount"+amount);

                    // amount is passed by value, so the request keeps this row's cost even though
                    // the next row overwrites the field.
                    permutation = getPermutate(BTCBetBiz_SixD_Adapter.Number_ColumnValueList.get(i), "NORMAL", amount, i);

                } else if (permutationID == 2) {
                    calculateCost(i);System.out.println("amount amount"+amount);

                    permutation = getPermutate(BTCBetBiz_SixD_Adapter.Number_ColumnValueList.get(i), "BOX", amount, i);

                } else if (permutationID == 3) {
                    calculateCost(i);System.out.println("amount amount"+amount);

                    permutation = getPermutate(BTCBetBiz_SixD_Adapter.Number_ColumnValueList.get(i), "PH", amount, i);

                } else if (permutationID == 4) {
                    calculateCost(i);System.out.println("amount amount"+amount);

                    permutation = getPermutate(BTCBetBiz_SixD_Adapter.Number_ColumnValueList.get(i), "PB", amount, i);

                } else if (permutationID == 5) {
                    calculateCost(i);System.out.println("amount amount"+amount);

                    permutation = getPermutate(BTCBetBiz_SixD_Adapter.Number_ColumnValueList.get(i), "iBOX", amount, i);


                }
            }



        }
    }
}
