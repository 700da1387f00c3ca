/*
 * Drives a bet-entry screen for four-digit numbers. It keeps up to 30 rows of a number plus B, S
 * and 4A stake amounts, lets the user pick draw dates and sites from an UpcomingDrawsDTO, a
 * permutation mode and a multiply/divide operation, and shows a running total. onCreateView binds
 * the views and calls setDates, which builds the date strings and per-site date lists, creates the
 * row adapter and then fills labels and logos through showUImage. Header inputs copy a stake into
 * every row and clear all selections through ResetPermutationView. Date, site, operation and mode
 * changes call AmountCalculation, which prices each row with calculateCost and then getPermutate;
 * its async callback writes the row subtotal through setSubTotal, and a generation counter drops
 * stale replies. Submit sends every priced row as one JSON array in sendDataToServer, then posts
 * the next fragment on the event bus.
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
import com.ralmetec.model.UpcomingDrawsDTO;
import com.ralmetec.model.placebet.PlaceBet;
import com.ralmetec.storage.MySharedPref;
import com.ralmetec.ui.adapter.BTCBetBiz_FourD_Adapter;
import com.ralmetec.util.BusProvider;
import com.ralmetec.util.ConnectionDetector;
import com.ralmetec.util.Helper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlaceBetFourD_Fragment extends HomeBaseFragment implements View.OnClickListener {

    /**
     * Static, so one value is shared by every instance of this fragment; in this file it is
     * written only through setTotalAmount.
     */
    public static long ToatalAmount = 0;
    /**
     * Number of ticked date boxes. onClick raises and lowers it, ResetPermutationView zeroes it,
     * and calculateCost multiplies each row's stake sum by it. Being static, it outlives any
     * single fragment instance.
     */
    public static int checkedDateCounter = 0;
    public static BaseTableAdapter baseTableAdapter;
    Activity act;
    private Unbinder unbinder;
    /**
     * Source of every date and site shown here. It is read from the arguments in onCreate, and
     * showUImage and onClick index its draws 0 to 6 directly.
     */
    public UpcomingDrawsDTO upcomingDrawDTO;
    /**
     * Company box n selects the site of upcoming draw n, and date box n selects btc_Dates entry n
     * (both zero-based). Multiply and Divide only flip checkOperationMode and untick each other.
     */
    CheckBox cbtn_Company_One, cbtn_Company_Two, cbtn_Company_Three, cbtn_Company_Four,
            cbtn_Company_Five, cbtn_Company_Six, cbtn_Company_Seven, cbtn_Multiply, cbtn_Divide,
            cbtn_Date_One, cbtn_Date_Two, cbtn_Date_Three, cbtn_Date_Four, cbtn_Date_Five,
            cbtn_Date_Six, cbtn_Date_Seven;

    /**
     * Each date row stays in its layout state until showUImage makes visible the rows that have a
     * matching date.
     */
    LinearLayout ll_one_date, ll_two_date, ll_three_date, ll_four_date, ll_five_date
            , ll_six_date, ll_seven_date;
    ImageView iv_CompanyOne, iv_CompanyTwo, iv_CompanyThree, iv_CompanyFour, iv_CompanyFive,
            iv_CompanySix, iv_CompanySeven;
    TextView tv_Date_One, tv_Date_Two, tv_Date_Three, tv_Date_Four, tv_Date_Five, tv_Date_Six,
            tv_Date_Seven, tv_TotalAmt, btn_Submit;
    /**
     * SecondColumn feeds every row's B value, ThirdColumn every S value and FourColumn every 4A
     * value through the watchers in onCreateView.
     */
    EditText et_FirstColumn, et_SecondColumn, et_ThirdColumn, et_FourColumn, et_FiveColumn;

    /**
     * Holds the per-row maps (number, B, S, 4A, subtotal) keyed by row index 0 to 29. This
     * fragment reads and rewrites them directly.
     */
    BTCBetBiz_FourD_Adapter adapter;
    /**
     * Each button's tag must parse as an int; it becomes permutationID in the group listener.
     */
    RadioButton rb_Box, rb_IBox, rb_Ph, rb_Pb, rb_Norm;
    /**
     * Counts ticked site boxes. calculateCost multiplies by it only while checkOperationMode is
     * true.
     */
    int checkedCompanyCounter = 0;
    /**
     * Chooses the navigation after a successful submit: true reopens PlaceBetNewFragment with the
     * returned order id, false shows the server message and goes home.
     */
    boolean isAddMore;
    /**
     * Read from the arguments in onCreate and sent as "orderId" on every submitted row.
     */
    int orderId;

    @Override
    public FragmentId getFragmentId() {
        return FragmentId.PLACE_BET_4D_FRAGMENT;
    }

    /**
     * Stores the draw DTO under "upcoming_draw_dto" and the order id under "oder_id". onCreate
     * reads the same two keys, so they must stay spelled exactly as here.
     */
    public static PlaceBetFourD_Fragment newInstance(UpcomingDrawsDTO itemDTO, int orderId) {

        Bundle args = new Bundle();
        args.putParcelable("upcoming_draw_dto", itemDTO);
        args.putInt("oder_id", orderId);
        PlaceBetFourD_Fragment fragment = new PlaceBetFourD_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    ListView list;
    RadioGroup permutationColumn;
    ArrayList<String> btc_Dates;
    /**
     * Site names and "yyyy-MM-dd" date strings in the order they were ticked. remove(Object) drops
     * the first equal entry on untick. sendDataToServer copies both lists into every row as
     * "counters" and "dates".
     */
    ArrayList<String> seletedCompany, seletedDate;
    private Helper helper;
    /**
     * Emptied by each dynamic date checkbox click and then passed to containsAll in
     * checkDateAvailableSite.
     */
    ArrayList<String> checkedDates = new ArrayList<>();
    /**
     * First three characters of each date's day-of-week name, at the same index as btc_Dates;
     * showUImage shows them as the date labels.
     */
    ArrayList<String> btc_Dates_Label;
    /**
     * Stays 0 until a mode radio button is picked. Values 1 to 5 stand for NORMAL, BOX, PH, PB and
     * iBOX. At 0, AmountCalculation requests nothing and sendDataToServer writes no "mode".
     */
    int permutationID = 0;
    /**
     * Scratch result of calculateCost, read right after it by AmountCalculation. Because all rows
     * share this field, each calculateCost must be followed directly by its own getPermutate call.
     */
    double amount = 0;

    /**
     * getArguments() is null unless the fragment was built through newInstance, so these reads
     * depend on that factory.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = getActivity();
        seletedDate = new ArrayList<>();
        upcomingDrawDTO = getArguments().getParcelable("upcoming_draw_dto");
        orderId = getArguments().getInt("oder_id");
    }

    @Override
    public void onResume() {
        // Sets the toolbar title and hides the message frame on the host activity's views. The
        // activity layout must contain both ids.
        super.onResume();
        ((TextView) getActivity().findViewById(R.id.tv_toolbar_title))
                .setText("PLACE BET");
        getActivity().findViewById(R.id.frame_layout_message).setVisibility(View.GONE);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // view comes from the base class and is inflated only once. A later onCreateView reuses
        // the same tree, while the lookups and listeners below run again.
        if (view == null) {
            view = inflater.inflate(R.layout.btc_betbez_four_d, container, false);
        }

        list = view.findViewById(R.id.lv_bitbez_four_d_list);

        et_FirstColumn = view.findViewById(R.id.et_bitbez_four_d_column_first_header);
        et_SecondColumn = view.findViewById(R.id.et_bitbez_four_d_b_header);
        et_ThirdColumn = view.findViewById(R.id.et_btc_bitbez_four_d_s_header);
        et_FourColumn = view.findViewById(R.id.et_btc_bitbez_four_d_four_a_header);
        et_FiveColumn = view.findViewById(R.id.et_btc_bitbez_four_d_sub_total);


        ll_one_date = view.findViewById(R.id.ll_one_date);
        ll_two_date = view.findViewById(R.id.ll_two_date);
        ll_three_date = view.findViewById(R.id.ll_three_date);
        ll_four_date = view.findViewById(R.id.ll_four_date);
        ll_five_date = view.findViewById(R.id.ll_five_date);
        ll_six_date = view.findViewById(R.id.ll_six_date);
        ll_seven_date = view.findViewById(R.id.ll_seven_date);

        tv_Date_One = view.findViewById(R.id.tv_bitbez_four_d_date_one);
        tv_Date_Two = view.findViewById(R.id.tv_bitbez_four_d_date_two);
        tv_Date_Three = view.findViewById(R.id.tv_bitbez_four_d_date_three);
        tv_Date_Four = view.findViewById(R.id.tv_bitbez_four_d_date_four);
        tv_Date_Five = view.findViewById(R.id.tv_bitbez_three_d_date_five);
        tv_Date_Six = view.findViewById(R.id.tv_bitbez_three_d_date_six);
        tv_Date_Seven = view.findViewById(R.id.tv_bitbez_three_d_date_seven);

        tv_TotalAmt = view.findViewById(R.id.tv_bitbez_four_d_total_amt);

        cbtn_Date_One = view.findViewById(R.id.cbtn_bitbez_four_d_date_one);
        cbtn_Date_Two = view.findViewById(R.id.cbtn_bitbez_four_d_date_two);
        cbtn_Date_Three = view.findViewById(R.id.cbtn_bitbez_four_d_date_three);
        cbtn_Date_Four = view.findViewById(R.id.cbtn_bitbez_four_d_date_fourth);
        cbtn_Date_Five = view.findViewById(R.id.cbtn_bitbez_three_d_date_five);
        cbtn_Date_Six = view.findViewById(R.id.cbtn_bitbez_three_d_date_six);
        cbtn_Date_Seven = view.findViewById(R.id.cbtn_bitbez_three_d_date_seven);

        cbtn_Multiply = view.findViewById(R.id.cbtn_bitbez_four_d_company_multiply);
        cbtn_Divide = view.findViewById(R.id.cbtn_bitbez_four_d_company_divide);
        cbtn_Company_One = view.findViewById(R.id.cbtn_bitbez_four_d_company_one);
        cbtn_Company_Two = view.findViewById(R.id.cbtn_bitbez_four_d_company_two);
        cbtn_Company_Three = view.findViewById(R.id.cbtn_bitbez_four_d_company_three);
        cbtn_Company_Four = view.findViewById(R.id.cbtn_bitbez_four_d_company_four);
        cbtn_Company_Five = view.findViewById(R.id.cbtn_bitbez_four_d_company_five);
        cbtn_Company_Six = view.findViewById(R.id.cbtn_bitbez_four_d_company_six);
        cbtn_Company_Seven = view.findViewById(R.id.cbtn_bitbez_four_d_company_seven);

        iv_CompanyOne = view.findViewById(R.id.iv_bitbez_four_d_company_one);
        iv_CompanyTwo = view.findViewById(R.id.iv_bitbez_four_d_company_two);
        iv_CompanyThree = view.findViewById(R.id.iv_bitbez_four_d_company_three);
        iv_CompanyFour = view.findViewById(R.id.iv_bitbez_four_d_company_four);
        iv_CompanyFive = view.findViewById(R.id.iv_bitbez_four_d_company_five);
        iv_CompanySix = view.findViewById(R.id.iv_bitbez_four_d_company_six);
        iv_CompanySeven = view.findViewById(R.id.iv_bitbez_four_d_company_seven);

        permutationColumn = view.findViewById(R.id.rgbtn_bitbez_four_d_mode_view);
        rb_Norm = view.findViewById(R.id.rbtn_bitbez_four_d_norm);
        rb_Box = view.findViewById(R.id.rbtn_bitbez_four_d_box);
        rb_Ph = view.findViewById(R.id.rbtn_bitbez_four_d_ph);
        rb_Pb = view.findViewById(R.id.rbtn_bitbez_four_d_pb);
        rb_IBox = view.findViewById(R.id.rbtn_bitbez_four_d_ibox);


        btn_Submit = view.findViewById(R.id.btn_bitbez_four_d_submit);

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

        // These lists are rebuilt on each view creation before setDates fills them. setDates also
        // needs list to be found already, because it installs the adapter there.
        btc_Dates = new ArrayList<>();
        seletedCompany = new ArrayList<>();
        btc_Dates_Label = new ArrayList<>();

        // The unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        helper = new Helper(getActivity());
        // Creates the adapter. The watchers registered below dereference it as soon as the user
        // edits a header field, so this call must come before any edit can happen.
        setDates();


        // Picking a mode reprices every row at once with the chosen mode.
        permutationColumn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Every selection handler here moves focus to the B header input before
                // recalculating.
                et_SecondColumn.requestFocus();

                int selectedId = permutationColumn.getCheckedRadioButtonId();
                RadioButton radioButton = group.findViewById(selectedId);
                // The tag is concatenated into a string and parsed, so a button without a numeric
                // tag raises NumberFormatException here.
                permutationID = Integer.parseInt("" + radioButton.getTag());
                Log.v("Group GetId", " Group GetId = " + permutationID);
                AmountCalculation();
            }
        });

        // Registers a watcher with empty bodies, so typing in the first header changes no row.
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


        // Typing a B stake in the header writes it into every row. Each row that has a number is
        // then marked unpriced with "0", and all date, site and operation ticks are cleared, so
        // the user must reselect them to trigger a new price. For example, typing "2" sets B to
        // "2" on all 30 rows, and a row holding "1234" gets subtotal "0".
        et_SecondColumn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The bound is the map's own size and put replaces existing keys, so only rows
                // already in the map are overwritten.
                for (int i = 0; i < adapter.B_columnValueList.size(); i++) {
                    adapter.B_columnValueList.put(i, "" + s.toString());
                }

                // Rows whose number is empty keep whatever subtotal they had.
                for (int i = 0; i < adapter.Number_ColumnValueList.size(); i++) {
                    if (!adapter.Number_ColumnValueList.get(i).equals("")) {
                        adapter.subTotal_columnValueList.put(i, "0");
                    }
                }
                adapter.notifyDataSetChanged();
                // Besides clearing the ticks, this raises permutateGeneration, so a permutation
                // reply still in flight for the old stakes is ignored.
                ResetPermutationView();
            }
        });

        // Same steps as the B header, applied to every row's S value.
        et_ThirdColumn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < adapter.S_columnValueList.size(); i++) {
                    adapter.S_columnValueList.put(i, "" + s.toString());
                }
                for (int i = 0; i < adapter.Number_ColumnValueList.size(); i++) {
                    if (!adapter.Number_ColumnValueList.get(i).equals("")) {
                        adapter.subTotal_columnValueList.put(i, "0");
                    }
                }
                adapter.notifyDataSetChanged();
                ResetPermutationView();
            }
        });

        // Same steps as the B header, applied to every row's 4A value.
        et_FourColumn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < adapter.Four_A_columnValueList.size(); i++) {
                    adapter.Four_A_columnValueList.put(i, "" + s.toString());
                }
                for (int i = 0; i < adapter.Number_ColumnValueList.size(); i++) {
                    if (!adapter.Number_ColumnValueList.get(i).equals("")) {
                        adapter.subTotal_columnValueList.put(i, "0");
                    }
                }
                adapter.notifyDataSetChanged();
                ResetPermutationView();
            }
        });

        // Any change of scroll state moves focus to the B header input.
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
     * Fills the date labels and site logos after setDates has built btc_Dates_Label. It indexes
     * the upcoming draws 0 to 6 directly, so the DTO must carry at least seven draws or get()
     * throws IndexOutOfBoundsException.
     */
    public void showUImage() {
        //SHOW DATES
        for (int k = 0; k < upcomingDrawDTO.getDates().size(); k++) {
            // Only the first seven dates have a label and row; any later index falls into default
            // and is not shown.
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
                default:
                    break;
            }
        }


        //SHOW COMPANY
        if (!upcomingDrawDTO.getUpcomingDraws().get(0).getSite().getLogo().equals("")) {
            // Each non-empty logo URL is loaded by Picasso, resized to 50 by 35, into the image of
            // the same index. An empty URL leaves that image as the layout set it.
            Picasso.with(getActivity())
                    .load(upcomingDrawDTO.getUpcomingDraws()
                            .get(0).getSite().getLogo())
                    .resize(50, 35)
                    .into(iv_CompanyOne);
        }

        if (!upcomingDrawDTO.getUpcomingDraws().get(1).getSite().getLogo().equals("")) {
            Picasso.with(getActivity())
                    .load(upcomingDrawDTO.getUpcomingDraws()
                            .get(1).getSite().getLogo())
                    .resize(50, 35)
                    .into(iv_CompanyTwo);
        }
        if (!upcomingDrawDTO.getUpcomingDraws().get(2).getSite().getLogo().equals("")) {
            Picasso.with(getActivity())
                    .load(upcomingDrawDTO.getUpcomingDraws()
                            .get(2).getSite().getLogo())
                    .resize(50, 35)
                    .into(iv_CompanyThree);
        }
        if (!upcomingDrawDTO.getUpcomingDraws().get(3).getSite().getLogo().equals("")) {
            Picasso.with(getActivity())
                    .load(upcomingDrawDTO.getUpcomingDraws()
                            .get(3).getSite().getLogo())
                    .resize(50, 35)
                    .into(iv_CompanyFour);
        }

        if (!upcomingDrawDTO.getUpcomingDraws().get(4).getSite().getLogo().equals("")) {
            Picasso.with(getActivity())
                    .load(upcomingDrawDTO.getUpcomingDraws()
                            .get(4).getSite().getLogo())
                    .resize(50, 35)
                    .into(iv_CompanyFive);
        }

        if (!upcomingDrawDTO.getUpcomingDraws().get(5).getSite().getLogo().equals("")) {
            Picasso.with(getActivity())
                    .load(upcomingDrawDTO.getUpcomingDraws()
                            .get(5).getSite().getLogo())
                    .resize(50, 35)
                    .into(iv_CompanySix);
        }
        if (!upcomingDrawDTO.getUpcomingDraws().get(6).getSite().getLogo().equals("")) {
            Picasso.with(getActivity())
                    .load(upcomingDrawDTO.getUpcomingDraws()
                            .get(6).getSite().getLogo())
                    .resize(50, 35)
                    .into(iv_CompanySeven);
        }

    }


    /**
     * Turns each draw date into a zero-padded "yyyy-MM-dd" string and a three-letter day label. It
     * then builds the per-site date lists, a fixed set of 30 empty rows and the adapter, and
     * finally shows the labels and logos.
     */
    public void setDates() {
        for (int k = 0; k < upcomingDrawDTO.getDates().size(); k++) {
            CheckBox checkBox = new CheckBox(getActivity());

            int yyyy = upcomingDrawDTO.getDates().get(k).getYear();
            int mm = upcomingDrawDTO.getDates().get(k).getMonthValue();
            int dd = upcomingDrawDTO.getDates().get(k).getDayOfMonth();
            // Padding to two digits keeps these strings equal to the site dates built the same way
            // in checkDateAvailableSite. For example, month 3 and day 7 become "03" and "07".
            String month = mm < 10 ? ("0" + mm) : ("" + mm);
            String date = dd < 10 ? ("0" + dd) : ("" + dd);

            Log.e("Test", "test=====" + yyyy + "-" + month + "-" + date);
            checkBox.setText(yyyy + "-" + month + "-" + date);
            // Both lists start empty, so add(k, ...) appends in order and entry k belongs to date
            // k. The date boxes in onClick rely on this for indices 0 to 6.
            btc_Dates.add(k, yyyy + "-" + month + "-" + date);
            // substring(0, 3) needs a day-of-week string of at least three characters.
            btc_Dates_Label.add(k, upcomingDrawDTO.getDates().get(k).getDayOfWeek().substring(0, 3));
            checkBox.setOnClickListener(getselectedDates(checkBox));
        }

        // Must run before the adapter is built, because the adapter receives sitesDates.
        checkDateAvailableSite();
        Log.e("new", "llUpcommingDrawsDate" + btc_Dates);
        Log.e("upcomingDrawDTO", "upcomingDrawDTO Size=" + upcomingDrawDTO.getUpcomingDraws());

        // The list always holds exactly 30 empty rows; the adapter gets that size along with the
        // list.
        BetList.clear();
        for (int i = 0; i < 30; i++) {
            BetList.add(i, "");
        }

        adapter = new BTCBetBiz_FourD_Adapter(getActivity(), BetList.size(), BetList, btc_Dates, upcomingDrawDTO, sitesDates, this);
        list.setAdapter(adapter);

        // Runs last because it reads btc_Dates_Label, which is filled in the loop above.
        showUImage();

    }

    // click listener for a dynamically created date checkbox; re-checks which sites offer the checked dates
    View.OnClickListener getselectedDates(final Button button) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("*************id******" + button.getId());
                System.out.println("and text***" + button.getText().toString());
                Log.e("checkedDates", "checkedDates size=" + checkedDates.size());
                // The list is emptied before the site lists are rebuilt, so the rebuild sees no
                // checked dates.
                checkedDates.clear();
                Log.e("checkedDates", "checkedDates size=" + checkedDates.size());
                checkDateAvailableSite();
            }
        };

    }

    /**
     * One list per upcoming draw, at the draw's index, holding that site's dates as "yyyy-MM-dd".
     */
    ArrayList<ArrayList<String>> sitesDates;

    /**
     * Rebuilds sitesDates and sitesNameList from the DTO's upcoming draws, formatting each site
     * date the same way as setDates.
     */
    public void checkDateAvailableSite() {

        // A new list object is assigned on each call rather than the old one being cleared.
        sitesDates = new ArrayList<>();
        sitesNameList.clear();
        for (int k = 0; k < upcomingDrawDTO.getUpcomingDraws().size(); k++) {
            ArrayList<String> sitesDatesRow = new ArrayList<>();
            // Dates are padded exactly as in setDates, so equal calendar days produce equal
            // strings.
            for (int j = 0; j < upcomingDrawDTO.getUpcomingDraws().get(k).getDates().size(); j++) {
                int yyyy = upcomingDrawDTO.getUpcomingDraws().get(k).getDates().get(j).getYear();
                int mm = upcomingDrawDTO.getUpcomingDraws().get(k).getDates().get(j).getMonthValue();
                int dd = upcomingDrawDTO.getUpcomingDraws().get(k).getDates().get(j).getDayOfMonth();

                String month = mm < 10 ? ("0" + mm) : ("" + mm);
                String date = dd < 10 ? ("0" + dd) : ("" + dd);
                String fullDate = yyyy + "-" + month + "-" + date;
                sitesDatesRow.add(fullDate);
            }
            if (sitesDates.containsAll(checkedDates)) {
                sitesNameList.add(upcomingDrawDTO.getUpcomingDraws().get(k).getSite().getName());
            }
            // The list is empty at the start of the loop, so add(k, ...) appends and row k stays
            // aligned with draw k.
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

        for (int x = 0; x < firstList.size(); x++) {
            if (secondList.contains(firstList.get(x))) {
                comparingList.set(x, 1);
            }
        }

        System.out.println("book = " + comparingList);

    }

    /**
     * Names of the sites picked up by the containsAll check in checkDateAvailableSite; it is
     * cleared at the start of every rebuild.
     */
    ArrayList<String> sitesNameList = new ArrayList<>();


    /**
     * Backing list of 30 empty strings handed to the adapter by setDates.
     */
    ArrayList<String> BetList = new ArrayList<>();


    /**
     * Builds one JSON object per row whose subtotal is neither "" nor "0", holding number, mode,
     * operation, stake details, dates, sites and subtotal, and posts the array with the logged-in
     * user's id. For example, a row "1234" with S "1" and B "2" gets betDetails [{S,1},{B,2}] in
     * S, B, 4A order. Every row carries the same dates and counters.
     */
    public void sendDataToServer() {
        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < adapter.subTotal_columnValueList.size(); i++) {
            Log.v("JSONObject =", " jsonObject =" + adapter.subTotal_columnValueList);

            // "" means the row was never priced and "0" means it was reset or failed, so both are
            // left out.
            if (!adapter.subTotal_columnValueList.get(i).equals("")) {
                if (!adapter.subTotal_columnValueList.get(i).equals("0")) {


                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("autoTicket", "34546");
                    jsonObject.addProperty("orderId", String.valueOf(orderId));
                    jsonObject.addProperty("number", adapter.Number_ColumnValueList.get(i));

                    // Chained else-ifs: a permutationID outside 1 to 5 adds no "mode" property.
                    if (permutationID == 1) {
                        jsonObject.addProperty("mode", "NORMAL");
                    } else if (permutationID == 2) {
                        jsonObject.addProperty("mode", "BOX");
                    } else if (permutationID == 3) {
                        jsonObject.addProperty("mode", "PH");
                    } else if (permutationID == 4) {
                        jsonObject.addProperty("mode", "PB");
                    } else if (permutationID == 5) {
                        jsonObject.addProperty("mode", "iBOX");
                    }

                    // checkOperationMode starts true, so "MULTIPLY" is sent when neither operation
                    // box was ever ticked.
                    if (checkOperationMode) {
                        jsonObject.addProperty("operation", "MULTIPLY");
                    } else {
                        jsonObject.addProperty("operation", "DIVIDE");
                    }

                    jsonObject.addProperty("remark", "NA");
                    jsonObject.addProperty("game", "D3");
                    Log.v("JSONObject =", " jsonObject =" + jsonObject);


                    // Only non-empty stakes are listed, so a row with just a 4A stake has one
                    // entry.
                    JsonArray jsonArraybetDetails = new JsonArray();
                    if (!adapter.S_columnValueList.get(i).equals("")) {

                        JsonObject jsonObj = new JsonObject();
                        jsonObj.addProperty("type", "S");
                        jsonObj.addProperty("amount", adapter.S_columnValueList.get(i));
                        jsonArraybetDetails.add(jsonObj);
                    }
                    if (!adapter.B_columnValueList.get(i).equals("")) {

                        JsonObject jsonObj = new JsonObject();
                        jsonObj.addProperty("type", "B");
                        jsonObj.addProperty("amount", adapter.B_columnValueList.get(i));
                        jsonArraybetDetails.add(jsonObj);
                    }
                    if (!adapter.Four_A_columnValueList.get(i).equals("")) {

                        JsonObject jsonObj = new JsonObject();
                        jsonObj.addProperty("type", "4A");
                        jsonObj.addProperty("amount", adapter.Four_A_columnValueList.get(i));
                        jsonArraybetDetails.add(jsonObj);
                    }

                    jsonObject.add("betDetails", jsonArraybetDetails);

                    JsonArray jsonArrayDates = new JsonArray();

                    // Empty strings are skipped, so only real selected dates reach the array.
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
                    jsonObject.addProperty("subTotal", adapter.subTotal_columnValueList.get(i));

                    jsonArray.add(jsonObject);

                }
            }
        }


        Log.v("jsonArray =", " jsonArray " + jsonArray);

        // The user id is read before the connectivity check, so a logged-in user DTO must already
        // exist.
        int loginId = LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId();



        // Returns before the loading dialog opens, so there is nothing to dismiss on this path.
        if (!ConnectionDetector.isConnectedToNet(getActivity())) {
            helper.showAlertDialog(getString(R.string.no_internet_connectivity),
                    getString(R.string.please_check_your_internet_connection));
            return;
        }


        // The dialog is closed in onResponse, in onFailure, or in the catch below.
        helper.showLoadingDialog(getString(R.string.loading), getString(R.string.please_wait));


        try {

            // The username and password stored in shared preferences are passed to the client; the
            // default is the string "null" when a key is absent.
            MySharedPref sp = new MySharedPref();
            String str_username = sp.getData(getActivity(), "usernamee", "null");
            String str_password = sp.getData(getActivity(), "userpasswordd", "null");


            Call<PlaceBet> call = RestClient.getBaseApiServiceInstance2(getActivity(),
                    str_username, str_password).placeBetSubmit(loginId, jsonArray);

            call.enqueue(new Callback<PlaceBet>() {
                @Override
                public void onResponse(Call<PlaceBet> call, Response<PlaceBet> response) {

                    // Dismissed first so that every branch below leaves the dialog closed.
                    helper.dismissLoadingDialog();

                    if (response == null)
                        return;

                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // Only a "success" status, in any letter case, moves on; any other
                            // status with a 2xx reply leaves the screen as it is.
                            if (response.body().getStatus().equalsIgnoreCase("success")) {
                                // Posting a fragment instance on the bus hands the navigation to
                                // whoever subscribes. The new PlaceBetNewFragment gets the same
                                // draw DTO and the order id from the reply, so the next bet joins
                                // that order.
                                if (isAddMore) {
                                    //go to place bet again
                                    BusProvider.getInstance().post(PlaceBetNewFragment.newInstance(upcomingDrawDTO, response.body().getOrder().getId()));
                                } else {
                                    //go to home
                                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                                    Log.e("goHome", "goHome");

                                    BusProvider.getInstance().post(HomeFragment.newInstance());
                                }
                            }
                        }

                    } else {
                        try {

                            // The error body is expected as JSON with "status" and "message". A
                            // non-JSON body or a missing key raises an exception and falls through
                            // to the generic toast.
                            JSONObject jsonError = new JSONObject(response.errorBody().string());
                            helper.showAlertDialog(
                                    jsonError.getString("status"),
                                    jsonError.getString("message"));

                        } catch (Exception e) {
                            e.printStackTrace();
                            helper.showToast(getString(R.string.something_went_wrong));
                        }

                    }
                }

                @Override
                public void onFailure(Call<PlaceBet> call, Throwable t) {
                    System.out.println(t.toString());
                    // getString needs an attached fragment, so the toast is skipped when it is
                    // detached. The dialog is dismissed either way.
                    if (isAdded()) helper.showToast(getString(R.string.something_went_wrong));
                    helper.dismissLoadingDialog();
                }
            });

        } catch (Exception e) {
            // Covers synchronous failures while building or enqueuing the call; the dialog opened
            // above is closed here too.
            e.printStackTrace();
            helper.showToast(getString(R.string.something_went_wrong));
            helper.dismissLoadingDialog();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The inflated view is kept in a field and reused. Detaching it from its parent lets
        // onCreateView attach it again without Android's "child already has a parent" error.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeAllViews();
                unbinder.unbind();
            }
        }
    }


    @Override
    public void onClick(View view) {

        // Submits once any row has a subtotal other than "" and "0". sendDataToServer rebuilds the
        // whole array from all rows itself, so the loop breaks after the first hit. With no priced
        // row, nothing is sent.
        if (view.getId() == R.id.btn_bitbez_four_d_submit) {
            boolean checkBit = true;
            for (int i = 0; i < adapter.subTotal_columnValueList.size(); i++) {
                Log.v("JSONObject =", " jsonObject =" + adapter.subTotal_columnValueList);

                if (!adapter.subTotal_columnValueList.get(i).equals("")
                        && !adapter.subTotal_columnValueList.get(i).equals("0")) {
                    sendDataToServer();
                    break;

                } else {
                    if (checkBit) {
                        checkBit = false;
                    }
                }
            }

            Log.v("seletedDate = ", "" + seletedDate);
        } else if (view.getId() == R.id.cbtn_bitbez_four_d_date_one) {
            et_SecondColumn.requestFocus();

            // isChecked already holds the state after the click, so a tick adds the date and
            // counts it, and an untick removes and uncounts it. This keeps checkedDateCounter
            // equal to seletedDate's size. The box is visible only when showUImage found a date at
            // this index.
            if (cbtn_Date_One.isChecked()) {
                checkedDateCounter++;
                seletedDate.add(btc_Dates.get(0));
            } else {
                checkedDateCounter--;
                seletedDate.remove(btc_Dates.get(0));
            }

            // Every date, site and operation change reprices all rows with the new counts.
            AmountCalculation();
        } else if (view.getId() == R.id.cbtn_bitbez_four_d_date_two) {
            et_SecondColumn.requestFocus();

            if (cbtn_Date_Two.isChecked()) {
                checkedDateCounter++;
                seletedDate.add(btc_Dates.get(1));
            } else {
                checkedDateCounter--;
                seletedDate.remove(btc_Dates.get(1));

            }
            AmountCalculation();

        } else if (view.getId() == R.id.cbtn_bitbez_four_d_date_three) {
            et_SecondColumn.requestFocus();

            if (cbtn_Date_Three.isChecked()) {
                checkedDateCounter++;
                seletedDate.add(btc_Dates.get(2));
            } else {
                checkedDateCounter--;
                seletedDate.remove(btc_Dates.get(2));

            }
            AmountCalculation();

        } else if (view.getId() == R.id.cbtn_bitbez_four_d_date_fourth) {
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
        } else if (view.getId() == R.id.cbtn_bitbez_four_d_company_multiply) {
            et_SecondColumn.requestFocus();

            // Ticking Multiply sets the mode and unticks Divide, so at most one is ticked.
            // Unticking Multiply changes nothing: the mode keeps its last value, so ticking and
            // then unticking it leaves checkOperationMode true.
            if (cbtn_Multiply.isChecked()) {
                checkOperationMode = true;
                if (cbtn_Divide.isChecked()) {
                    cbtn_Divide.setChecked(false);
                }
            }
            AmountCalculation();
        } else if (view.getId() == R.id.cbtn_bitbez_four_d_company_divide) {
            et_SecondColumn.requestFocus();

            // Mirror of Multiply: ticking Divide sets the mode to false and unticks Multiply;
            // unticking Divide keeps the mode as it was.
            if (cbtn_Divide.isChecked()) {
                checkOperationMode = false;
                if (cbtn_Multiply.isChecked()) {
                    cbtn_Multiply.setChecked(false);
                }
            }
            AmountCalculation();
        } else if (view.getId() == R.id.cbtn_bitbez_four_d_company_one) {
            et_SecondColumn.requestFocus();

            // Site box n adds or removes the name of upcoming draw n, keeping
            // checkedCompanyCounter equal to seletedCompany's size.
            if (cbtn_Company_One.isChecked()) {
                checkedCompanyCounter++;
                seletedCompany.add(upcomingDrawDTO.getUpcomingDraws().get(0).getSite().getName());
            } else {
                checkedCompanyCounter--;
                seletedCompany.remove(upcomingDrawDTO.getUpcomingDraws().get(0).getSite().getName());
            }
            AmountCalculation();
        } else if (view.getId() == R.id.cbtn_bitbez_four_d_company_two) {
            et_SecondColumn.requestFocus();

            if (cbtn_Company_Two.isChecked()) {
                checkedCompanyCounter++;
                seletedCompany.add(upcomingDrawDTO.getUpcomingDraws().get(1).getSite().getName());
            } else {
                checkedCompanyCounter--;
                seletedCompany.remove(upcomingDrawDTO.getUpcomingDraws().get(1).getSite().getName());
            }
            AmountCalculation();
        } else if (view.getId() == R.id.cbtn_bitbez_four_d_company_three) {
            et_SecondColumn.requestFocus();

            if (cbtn_Company_Three.isChecked()) {
                checkedCompanyCounter++;
                seletedCompany.add(upcomingDrawDTO.getUpcomingDraws().get(2).getSite().getName());
            } else {
                checkedCompanyCounter--;
                seletedCompany.remove(upcomingDrawDTO.getUpcomingDraws().get(2).getSite().getName());
            }
            AmountCalculation();
        } else if (view.getId() == R.id.cbtn_bitbez_four_d_company_four) {
            et_SecondColumn.requestFocus();

            if (cbtn_Company_Four.isChecked()) {
                checkedCompanyCounter++;
                seletedCompany.add(upcomingDrawDTO.getUpcomingDraws().get(3).getSite().getName());
            } else {
                checkedCompanyCounter--;
                seletedCompany.remove(upcomingDrawDTO.getUpcomingDraws().get(3).getSite().getName());
            }
            AmountCalculation();
        } else if (view.getId() == R.id.cbtn_bitbez_four_d_company_five) {
            et_SecondColumn.requestFocus();
            if (cbtn_Company_Five.isChecked()) {
                checkedCompanyCounter++;
                seletedCompany.add(upcomingDrawDTO.getUpcomingDraws().get(4).getSite().getName());
            } else {
                checkedCompanyCounter--;
                seletedCompany.remove(upcomingDrawDTO.getUpcomingDraws().get(4).getSite().getName());
            }
            AmountCalculation();
        } else if (view.getId() == R.id.cbtn_bitbez_four_d_company_six) {
            et_SecondColumn.requestFocus();

            if (cbtn_Company_Six.isChecked()) {
                checkedCompanyCounter++;
                seletedCompany.add(upcomingDrawDTO.getUpcomingDraws().get(5).getSite().getName());
            } else {
                checkedCompanyCounter--;
                seletedCompany.remove(upcomingDrawDTO.getUpcomingDraws().get(5).getSite().getName());

            }
            AmountCalculation();
        } else if (view.getId() == R.id.cbtn_bitbez_four_d_company_seven) {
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
     * Writes the static total shared by all instances.
     */
    public static void setTotalAmount(long Amount) {
        ToatalAmount = Amount;
    }


    /**
     * Sums the row's S, B and 4A stakes, with empty counted as 0, multiplies by the date count
     * and, in multiply mode, by the site count. The result goes into the field amount. For
     * example, S "1", B "2", 4A "" gives 3; with 2 dates that is 6; multiplying by 3 sites gives
     * 18, while divide mode keeps 6. A non-numeric stake makes parseDouble throw.
     */
    public void calculateCost(int i) {
        if (!adapter.Number_ColumnValueList.get(i).equals("")) {
            double b_value = 0;


            if (!adapter.S_columnValueList.get(i).equals("")) {
                b_value = b_value + Double.parseDouble(adapter.S_columnValueList.get(i));
            }
            if (!adapter.B_columnValueList.get(i).equals("")) {
                b_value = b_value + Double.parseDouble(adapter.B_columnValueList.get(i));
            }
            if (!adapter.Four_A_columnValueList.get(i).equals("")) {
                b_value = b_value + Double.parseDouble(adapter.Four_A_columnValueList.get(i));
            }


            Log.v("BTC_DashBoard", "amount" + "" + b_value + " // " + "" + checkedDateCounter + " // " + checkedCompanyCounter);

            // With no date ticked the counter is 0, so amount is 0 and the row later prices at 0.
            amount = (checkedDateCounter) * (b_value);
            if (checkOperationMode) {
                amount = amount * (checkedCompanyCounter);
            }

            Log.v("BTC_DashBoard", "checkedCompanyCounter" + "" + b_value + " // " + "" + checkedDateCounter);

        } else {
            // checkFlag is never set back to true in this file, so this toast can appear at most
            // once per fragment instance.
            if (checkFlag) {

                Toast.makeText(getActivity(), "Please Enter Bet Number", Toast.LENGTH_SHORT).show();

                checkFlag = false;
            }
        }


    }

    /**
     * Unticks every date, site and operation box and zeroes the matching counters and lists so
     * they agree with the boxes. setChecked does not fire the click listeners, so onClick does not
     * run for these changes. checkOperationMode is left at its last value.
     */
    public void ResetPermutationView() {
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
        // The label is reset directly, without going through setSubTotal's animation.
        tv_TotalAmt.setText("Total RM: 0");

        checkedDateCounter = 0;
        checkedCompanyCounter = 0;
        seletedDate.clear();
        seletedCompany.clear();
        // Marks any permutation request still in flight as stale, so its reply cannot write a
        // subtotal for the cleared selection.
        permutateGeneration++;
    }

    /**
     * Receives getPermutate's return value; row subtotals themselves are written only from the
     * callback.
     */
    long permutation = 0;
    final Handler handler = new Handler();
    /**
     * Lets calculateCost's "enter bet number" toast show only once.
     */
    boolean checkFlag = true;
    /**
     * Reset to 0 at the start of each getPermutate and overwritten by each successful reply.
     */
    long permutateValue = 0;
    /**
     * Generation counter raised by AmountCalculation and ResetPermutationView. Each request
     * captures the value at send time, and its reply is used only if the counter has not moved
     * since. For example, a request sent at 4 is dropped if the user ticks a date and the counter
     * reaches 5 first.
     */
    int permutateGeneration = 0;

    /**
     * Asks the server how many permutations the number has in the given mode, then sets the row
     * subtotal to amount times that count. For example, amount 6 and 24 permutations give "144.0".
     * A reply with no body, or a failed call, sets the row to "0".
     */
    public long getPermutate(String Number, String Mode, final double amount, final int position) {
        System.out.println("amountValue ======= " + amount);

        permutateValue = 0;
        // Copied into a final local so that the callback compares the send-time generation with
        // the current one.
        final int generation = permutateGeneration;
        try {

            MySharedPref sp = new MySharedPref();
            String str_username = sp.getData(getActivity(), "usernamee", "null");
            String str_password = sp.getData(getActivity(), "userpasswordd", "null");

            Call<JsonObject> call = RestClient.getBaseApiServiceInstance2(getActivity(),
                    str_username, str_password)
                    .permutate(Number, Mode);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    // A newer calculation or reset has happened since this request was sent, so
                    // this reply is discarded.
                    if (generation != permutateGeneration)
                        return;
                    if (response.body() == null) {
                        setSubTotal(position, "0");
                        return;
                    }
                    // The body must carry a numeric "permutations" field.
                    permutateValue = response.body().get("permutations").getAsLong();
                    System.out.println("permutateValue ======= " + permutateValue);

                    double subTotal = amount * permutateValue;
                    // A double concatenated with "" gives text such as "144.0"; setSubTotal parses
                    // it back with Double.parseDouble.
                    setSubTotal(position, "" + subTotal);

                    Log.e("amount_columnValueList ",
                            "amount_columnValueList " + adapter.subTotal_columnValueList);

                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    System.out.println(t.toString());
                    // A failure resets the row only if no newer calculation has started.
                    if (generation == permutateGeneration) {
                        setSubTotal(position, "0");
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("getPermutate", "getPermutate Exception " + e);
        }
        // enqueue returns before the reply arrives, so this returns the 0 set at the start rather
        // than the server count.
        return permutateValue;
    }

    /** Stores a row's subtotal ("0" marks it unpriced) and shows the total of all rows again. */
    private void setSubTotal(int position, String subTotal) {
        // After storing the row, it sums all non-empty subtotals and animates the total label to
        // that sum. For example, rows "144.0", "0" and "" give 144.
        adapter.subTotal_columnValueList.put(position, subTotal);
        adapter.notifyDataSetChanged();
        double TotalAMTCounter = 0;
        for (int i = 0; i < adapter.subTotal_columnValueList.size(); i++) {
            if (!adapter.subTotal_columnValueList.get(i).equals("")) {
                TotalAMTCounter += Double.parseDouble(adapter.subTotal_columnValueList.get(i));
            }
        }
        Helper spinAnimation = new Helper(getActivity());
        // The double sum goes through its string form into a Float for the animation helper.
        spinAnimation.countAnimationBetbiz(tv_TotalAmt, Float.valueOf
                (String.valueOf(TotalAMTCounter)));
    }
    /**
     * true multiplies the cost by the site count and sends "MULTIPLY"; false sends "DIVIDE". It
     * starts true.
     */
    boolean checkOperationMode = true;

    /**
     * Reprices every row that has a number. A row whose number is not four characters long gets
     * one toast each and keeps its old subtotal. Each valid row gets calculateCost and then a
     * permutation request for the current mode. With permutationID 0, no request is made.
     */
    public void AmountCalculation() {
        // Raising the generation first makes every reply from an earlier pass be ignored, so only
        // this pass's results reach the subtotals.
        permutateGeneration++;
        for (int i = 0; i < adapter.Number_ColumnValueList.size(); i++) {
            if (!adapter.Number_ColumnValueList.get(i).equals("")) {
                if (adapter.Number_ColumnValueList.get(i).length() != 4) {
                    Toast.makeText(getActivity(), "Please enter 4 digits", Toast.LENGTH_SHORT).show();
                } else {
                    // Each branch passes the freshly computed amount as a final argument, so the
                    // value captured by this row's callback cannot be overwritten when the next
                    // row's calculateCost runs.
                    if (permutationID == 1) {
                        calculateCost(i);
                        System.out.println("amount amount" + amount);
                        permutation = getPermutate(adapter.Number_ColumnValueList.get(i), "NORMAL", amount, i);
                    } else if (permutationID == 2) {
                        calculateCost(i);
                        System.out.println("amount amount" + amount);
                        permutation = getPermutate(adapter.Number_ColumnValueList.get(i), "BOX", amount, i);
                    } else if (permutationID == 3) {
                        calculateCost(i);
                        System.out.println("amount amount" + amount);
                        permutation = getPermutate(adapter.Number_ColumnValueList.get(i), "PH", amount, i);
                    } else if (permutationID == 4) {
                        calculateCost(i);
                        System.out.println("amount amount" + amount);
                        permutation = getPermutate(adapter.Number_ColumnValueList.get(i), "PB", amount, i);
                    } else if (permutationID == 5) {
                        calculateCost(i);
                        System.out.println("amount amount" + amount);
                        permutation = getPermutate(adapter.Number_ColumnValueList.get(i), "iBOX", amount, i);
                    }
                }
            }
        }
    }

}
