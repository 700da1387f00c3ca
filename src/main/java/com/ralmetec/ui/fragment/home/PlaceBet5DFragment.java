/*
 * Runs the 5D or 6D bet entry screen. It shows the draw dates and the logos of seven sites from
 * the UpcomingDrawsDTO passed in. The user ticks dates, sites, a multiply or divide operation and
 * a permutation mode, and each entered number is priced. Row numbers, amounts and subtotals live
 * in static maps on BTCBetBiz_FiveD_Adapter or BTCBetBiz_SixD_Adapter, chosen by whether
 * ChooseBetFragment.fromView is "5D", and this fragment reads and writes those maps directly. Each
 * tick or mode change runs AmountCalculation, which computes a base cost per row and asks the
 * server for the number's permutation count; cost times count becomes the row subtotal and feeds
 * the total label. Submitting sends every row with a subtotal other than "" or "0", together with
 * the ticked dates, to placeBetSubmit, then posts the next fragment on the event bus.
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.ralmetec.ui.adapter.BTCBetBiz_FiveD_Adapter;
import com.ralmetec.ui.adapter.BTCBetBiz_SixD_Adapter;
import com.ralmetec.util.BusProvider;
import com.ralmetec.util.ConnectionDetector;
import com.ralmetec.util.Helper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is its own click listener, and onClick dispatches on view id for the submit button,
 * the seven date boxes, multiply, divide and the seven site boxes. setDates creates only one of
 * adapter and d6adapter, matching fromView, so every later branch on fromView must pick the same
 * side or it reaches a null adapter.
 */
public class PlaceBet5DFragment extends HomeBaseFragment implements View.OnClickListener {

    /**
     * Static, so one value is shared by every instance of this fragment and outlives it; in this
     * class only setTotalAmount writes it.
     */
    public static long ToatalAmount = 0;
    /**
     * Static count of ticked date boxes, shared across instances. onClick raises or lowers it per
     * tick, ResetPermutationView sets it to 0, and calculateCost multiplies the row amount by it,
     * so with no date ticked every row costs 0.
     */
    public static int checkedDateCounter = 0;
    public static BaseTableAdapter baseTableAdapter;
    /**
     * Set in onCreate from the arguments. setDates, showUImage, checkDateAvailableSite and the
     * site boxes in onClick all index into its dates and upcoming draws by position.
     */
    public UpcomingDrawsDTO upcomingDrawDTO;
    /**
     * Site boxes one to seven map to upcoming draws 0 to 6, and multiply and divide act as a pair
     * in which ticking one unticks the other.
     */
    CheckBox cbtn_Company_One, cbtn_Company_Two, cbtn_Company_Three, cbtn_Company_Four,
            cbtn_Company_Five, cbtn_Company_Six, cbtn_Company_Seven, cbtn_Multiply, cbtn_Divide;
    CheckBox cbtn_Date_One, cbtn_Date_Two, cbtn_Date_Three, cbtn_Date_Four,
            cbtn_Date_Five, cbtn_Date_Six, cbtn_Date_Seven;
    TextView tv_Date_One, tv_Date_Two, tv_Date_Three, tv_Date_Four,
            tv_Date_Five, tv_Date_Six, tv_Date_Seven, tv_TotalAmt, btn_Submit, tv_Title;
    /**
     * Three-letter day names, parallel by index to btc_Dates, which showUImage writes under the
     * date boxes.
     */
    ArrayList<String> btc_Dates_Label;
    /**
     * Dates that checkDateAvailableSite tests each site against. The date-box listener from
     * getselectedDates empties it before each rebuild.
     */
    ArrayList<String> checkedDates = new ArrayList<>();
    LinearLayout ll_one_date, ll_two_date, ll_three_date, ll_four_date,
            ll_five_date, ll_six_date, ll_seven_date;

    String str_username, str_password;
    /**
     * Logo slots for draws 0 to 6. showUImage fills a slot only when that draw's logo string is
     * not empty.
     */
    ImageView iv_CompanyOne, iv_CompanyTwo, iv_CompanyThree, iv_CompanyFour,
            iv_CompanyFive, iv_CompanySix, iv_CompanySeven;
    /**
     * BetList holds one empty string per grid row (15 after setDates) and gives the adapter its
     * size. seletedCompany collects the names of ticked sites, added and removed in onClick.
     */
    ArrayList<String> BetList = new ArrayList<>(), sitesNameList = new ArrayList<>(), seletedCompany;
    /**
     * Mode group. Each radio button's tag must parse as an int, because the change listener reads
     * the mode from it.
     */
    RadioGroup permutationColumn;
    RadioButton rb_Norm, rb_Ph, rb_Pb, rb_Box, rb_IBox;
    /*
    Count checked Date and Count Company Selection
     */
    int checkedCompanyCounter = 0;
    /**
     * Permutation mode taken from the checked radio button's tag. It is 0 until a mode is picked,
     * and AmountCalculation turns any value outside 1 to 5 into 1 (NORMAL). sendDataToServer maps
     * 2 to BOX, 3 to PH, 4 to PB, 5 to iBOX and anything else to NORMAL.
     */
    int permutationID = 0;
    /**
     * Base cost of one row. calculateCost writes it and AmountCalculation reads it right after to
     * pass into getPermutate, so each request gets the value from the calculateCost call just
     * before it.
     */
    Double amount = new Double(0);
    /**
     * true means multiply and false means divide. Only ticking either box changes it; unticking
     * does not, and ResetPermutationView leaves it as it was.
     */
    boolean checkOperationMode = true;
    /**
     * Receives getPermutate's return value, which is read before the asynchronous reply arrives.
     */
    long permutation = 0;
    final Handler handler = new Handler();
    /**
     * Makes the "Please Enter Bet Number" toast in calculateCost show at most once per instance;
     * nothing in this class sets it back to true.
     */
    boolean checkFlag = true;
    /**
     * Grid adapters: adapter serves the 5D layout and d6adapter the 6D one. setDates builds only
     * the one that fromView selects.
     */
    BTCBetBiz_FiveD_Adapter adapter;
    BTCBetBiz_SixD_Adapter d6adapter;
    ArrayList<String> btc_Dates;
    ListView list;
    /**
     * et_SecondColumn is the shared amount field whose edits reset the screen; every tick and
     * scroll moves focus back to it.
     */
    EditText et_FirstColumn, et_SecondColumn, et_FiveColumn;
    private Helper helper;
    private Unbinder unbinder;
    /**
     * Date strings of the ticked date boxes, in tick order. sendDataToServer copies the non-empty
     * ones into every row's dates array.
     */
    ArrayList<String> seletedDate;
    /**
     * One list per upcoming draw, holding that draw's dates as yyyy-MM-dd strings.
     * checkDateAvailableSite replaces the list and setDates hands it to the adapter.
     */
    ArrayList<ArrayList<String>> sitesDates;
    /**
     * Order id from the arguments, sent as a string in each submitted row's orderId.
     */
    int orderId;
    /**
     * Chooses what a successful submission opens: a new PlaceBetNewFragment with the returned
     * order id when true, HomeFragment otherwise. As a boolean field it starts false.
     */
    boolean isAddMore;

    /**
     * The arguments carry the draw data as a Parcelable and the order id under "oder_id". onCreate
     * reads the same two keys, so the spellings must change together.
     */
    public static PlaceBet5DFragment newInstance(UpcomingDrawsDTO upcomingDrawsDTO, int orderId) {
        Bundle args = new Bundle();
        args.putParcelable("upcoming_draw_dto", upcomingDrawsDTO);
        args.putInt("oder_id", orderId);
        PlaceBet5DFragment fragment = new PlaceBet5DFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reports PLACE_BET_5D_FRAGMENT to HomeBaseFragment for both the 5D and the 6D variant of this
     * screen.
     */
    @Override
    public FragmentId getFragmentId() {
        return FragmentId.PLACE_BET_5D_FRAGMENT;
    }

    Activity act;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = getActivity();
        seletedDate = new ArrayList<>();
        // getArguments() is set only when the fragment comes from newInstance; a fragment built
        // any other way throws a NullPointerException here.
        upcomingDrawDTO = getArguments().getParcelable("upcoming_draw_dto");
        // getInt returns 0 if the key is absent, so a missing id would be sent as "0".
        orderId = getArguments().getInt("oder_id");

    }

    @Override
    public void onResume() {
        super.onResume();
        ((TextView) getActivity().findViewById(R.id.tv_toolbar_title)).setText("PLACE BET");
        FrameLayout mFrameLayout = getActivity().findViewById(R.id.frame_layout_message);
        mFrameLayout.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // view is an inherited field kept across view re-creation, so the layout is inflated once
        // per instance. The lookups below run each time and find the same widgets again.
        if (view == null) {
            view = inflater.inflate(R.layout.btc_betbiz_6d_view, container, false);

        }
        list = view.findViewById(R.id.lv_bitbez_six_d_list);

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

        // The group's change listener is attached further down. The buttons' numeric tags, not
        // their ids, decide the mode.
        permutationColumn = view.findViewById(R.id.rgbtn_bitbez_six_d_mode_view);
        rb_Norm = view.findViewById(R.id.rbtn_bitbez_six_d_norm);
        rb_Box = view.findViewById(R.id.rbtn_bitbez_six_d_box);
        rb_Ph = view.findViewById(R.id.rbtn_bitbez_six_d_ph);
        rb_Pb = view.findViewById(R.id.rbtn_bitbez_six_d_pb);
        rb_IBox = view.findViewById(R.id.rbtn_bitbez_six_d_ibox);

        btn_Submit = view.findViewById(R.id.btn_bitbez_six_d_submit);


        // fromView is a static on ChooseBetFragment read throughout this class. It must not change
        // while this fragment lives, because only the adapter for the current value exists.
        if (ChooseBetFragment.fromView.equals("5D")) {
            tv_Title.setText("5D - SportsToto");
        } else {
            tv_Title.setText("6D - SportsToto");
        }


        MySharedPref sp = new MySharedPref();
        // The stored username and password fall back to the string "null" when absent. They are
        // passed to every RestClient call in this class.
        str_username = sp.getData(getActivity(), "usernamee", "null");
        str_password = sp.getData(getActivity(), "userpasswordd", "null");


        // One listener, this fragment, serves the submit button and all sixteen check boxes, and
        // onClick tells them apart by id.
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


        // These lists must exist before setDates runs, because it fills btc_Dates and
        // btc_Dates_Label by index.
        btc_Dates = new ArrayList<>();
        seletedCompany = new ArrayList<>();
        btc_Dates_Label = new ArrayList<>();

        // The Unbinder is kept so onDestroyView can release the binding.
        unbinder = ButterKnife.bind(this, view);
        helper = new Helper(getActivity());

        sp = new MySharedPref();
        str_username = sp.getData(getActivity(), "usernamee", "null");
        str_password = sp.getData(getActivity(), "userpasswordd", "null");


        // setDates needs list and the date and logo widgets found above, and it builds the grid
        // adapter, so it must stay after those lookups.
        setDates();

        /*
         * Check Permutation
         * */
        permutationColumn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                et_SecondColumn.requestFocus();
                // The tag of the checked radio button holds the permutation mode id
                int selectedId = permutationColumn.getCheckedRadioButtonId();
                RadioButton radioButton = group.findViewById(selectedId);
                // A radio button without a tag yields "null", and any non-numeric tag makes
                // Integer.parseInt throw NumberFormatException.
                permutationID = Integer.parseInt(radioButton.getTag() + "");

                Log.v("Group GetId", " Group GetId = " + permutationID);
                // Re-prices every row under the newly chosen mode.
                AmountCalculation();
            }
        });


        et_FirstColumn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        et_SecondColumn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }


            @Override
            public void afterTextChanged(Editable editable) {

                // A new amount applies to every row. It is copied into each entry of the amount
                // map, each row holding a number gets subtotal "0", and the grid redraws.
                // ResetPermutationView then clears every tick, so the user must tick dates and
                // sites again before any row is priced.
                if (ChooseBetFragment.fromView.equals("5D")) {
                    // The loop runs over 0 to size-1, so the map's keys are expected to run from 0
                    // without gaps.
                    for (int i = 0; i < BTCBetBiz_FiveD_Adapter.amount_columnValueList.size(); i++) {
                        BTCBetBiz_FiveD_Adapter.amount_columnValueList.put(i, editable.toString() + "");
                    }

                    for (int i = 0; i < BTCBetBiz_FiveD_Adapter.Number_ColumnValueList.size(); i++) {
                        // Rows without a number keep whatever subtotal they had.
                        if (!BTCBetBiz_FiveD_Adapter.Number_ColumnValueList.get(i).equals("")) {
                            BTCBetBiz_FiveD_Adapter.subTotal_columnValueList.put(i, "0");
                        }
                    }


                    // adapter exists only on the 5D path; the 6D path below redraws d6adapter
                    // instead.
                    adapter.notifyDataSetChanged();

                } else {
                    // Same copy-and-zero steps against the SixD maps.
                    for (int i = 0; i < BTCBetBiz_SixD_Adapter.amount_columnValueList.size(); i++) {
                        BTCBetBiz_SixD_Adapter.amount_columnValueList.put(i, editable.toString() + "");
                    }

                    for (int i = 0; i < BTCBetBiz_SixD_Adapter.Number_ColumnValueList.size(); i++) {
                        if (!BTCBetBiz_SixD_Adapter.Number_ColumnValueList.get(i).equals("")) {
                            BTCBetBiz_SixD_Adapter.subTotal_columnValueList.put(i, "0");
                        }
                    }

                    d6adapter.notifyDataSetChanged();
                }


                // Runs after the maps are updated. It also bumps permutateGeneration, so replies
                // still in flight for the old amount are dropped.
                ResetPermutationView();
            }

        });


        // Any change in scroll state moves focus to the amount field.
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                et_SecondColumn.requestFocus();
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });

        return view;
    }

    /**
     * Writes the day labels and makes the matching date rows visible for the first seven dates;
     * any date past the seventh falls to default and gets no row. It reads btc_Dates_Label, which
     * setDates fills before calling this. Logos are loaded for draws 0 to 6 without a size check,
     * so the DTO must hold at least seven upcoming draws or get throws IndexOutOfBoundsException.
     */
    public void showUImage() {


        // Index k matches btc_Dates_Label entry k and the k-th date row.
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
                default:
                    break;

            }
        }

        // An empty logo string skips loading. Otherwise Picasso loads the image asynchronously,
        // resized to 50 by 35 pixels, into the slot for this draw.
        if (!upcomingDrawDTO.getUpcomingDraws().get(0).getSite().getLogo().equals("")) {
            Picasso.with(getActivity())
                    .load(upcomingDrawDTO.getUpcomingDraws().get(0).getSite().getLogo())
                    .resize(50, 35)
                    .into(iv_CompanyOne);
        }

        if (!upcomingDrawDTO.getUpcomingDraws().get(1).getSite().getLogo().equals("")) {
            Picasso.with(getActivity())
                    .load(upcomingDrawDTO.getUpcomingDraws().get(1).getSite().getLogo())
                    .resize(50, 35)
                    .into(iv_CompanyTwo);
        }

        if (!upcomingDrawDTO.getUpcomingDraws().get(2).getSite().getLogo().equals("")) {
            Picasso.with(getActivity())
                    .load(upcomingDrawDTO.getUpcomingDraws().get(2).getSite().getLogo())
                    .resize(50, 35)
                    .into(iv_CompanyThree);

        }


        if (!upcomingDrawDTO.getUpcomingDraws().get(3).getSite().getLogo().equals("")) {
            Picasso.with(getActivity())
                    .load(upcomingDrawDTO.getUpcomingDraws().get(3).getSite().getLogo())
                    .resize(50, 35)
                    .into(iv_CompanyFour);

        }

        if (!upcomingDrawDTO.getUpcomingDraws().get(4).getSite().getLogo().equals("")) {
            Picasso.with(getActivity())
                    .load(upcomingDrawDTO.getUpcomingDraws().get(4).getSite().getLogo())
                    .resize(50, 35)
                    .into(iv_CompanyFive);

        }

        if (!upcomingDrawDTO.getUpcomingDraws().get(5).getSite().getLogo().equals("")) {
            Picasso.with(getActivity())
                    .load(upcomingDrawDTO.getUpcomingDraws().get(5).getSite().getLogo())
                    .resize(50, 35)
                    .into(iv_CompanySix);
        }

        if (!upcomingDrawDTO.getUpcomingDraws().get(6).getSite().getLogo().equals("")) {
            Picasso.with(getActivity())
                    .load(upcomingDrawDTO.getUpcomingDraws().get(6).getSite().getLogo())
                    .resize(50, 35)
                    .into(iv_CompanySeven);
        }
    }

    /**
     * Turns each draw date into a zero-padded yyyy-MM-dd string kept in btc_Dates and a
     * three-letter day label, then builds the site rows, the 15-row grid and the header images.
     * These strings must match the ones checkDateAvailableSite builds for each site, because the
     * adapter receives both lists.
     */
    public void setDates() {

        for (int k = 0; k < upcomingDrawDTO.getDates().size(); k++) {

            //Check Box
            CheckBox checkBox = new CheckBox(getActivity());

            // Month 3 and day 7 become "03" and "07" below, so every string has a fixed width and
            // equal dates compare equal as strings.
            int yyyy = upcomingDrawDTO.getDates().get(k).getYear();
            int mm = upcomingDrawDTO.getDates().get(k).getMonthValue();
            int dd = upcomingDrawDTO.getDates().get(k).getDayOfMonth();


            String month = mm < 10 ? "0" + mm : "" + mm;
            String date = dd < 10 ? "0" + dd : "" + dd;
            Log.e("Test", "test=====" + yyyy + "-" + month + "-" + date);


            checkBox.setText(yyyy + "-" + month + "-" + date);
            // add(k, …) with k counting up from 0 appends, so index k matches date k in the DTO
            // and the date box at the same position in onClick.
            btc_Dates.add(k, yyyy + "-" + month + "-" + date);
            // getDayOfWeek is used as a String here, and substring(0, 3) throws if it has fewer
            // than three characters.
            btc_Dates_Label.add(k, upcomingDrawDTO.getDates().get(k).getDayOfWeek().substring(0, 3));
            checkBox.setOnClickListener(getselectedDates(checkBox));
        }


        // Builds sitesDates before the adapter below is created, because the adapter receives that
        // list. A later call assigns a new list that the adapter does not see.
        checkDateAvailableSite();
        Log.e("new", "llUpcommingDrawsDate" + btc_Dates);
        Log.e("upcomingDrawDTO", "upcomingDrawDTO Size=" + upcomingDrawDTO.getUpcomingDraws());

        // Cleared first, so a repeated setDates still leaves exactly fifteen rows.
        BetList.clear();
        // Fifteen blank rows, and the adapter gets this count as its size.
        for (int i = 0; i < 15; i++) {
            BetList.add(i, "");
        }

        // The adapter is given this fragment so it can call back into it.
        if (ChooseBetFragment.fromView.equals("5D")) {
            adapter = new BTCBetBiz_FiveD_Adapter(getActivity(), BetList.size(), BetList, btc_Dates, upcomingDrawDTO, sitesDates, PlaceBet5DFragment.this);
            list.setAdapter(adapter);
        } else {
            d6adapter = new BTCBetBiz_SixD_Adapter(getActivity(), BetList.size(), BetList, btc_Dates, upcomingDrawDTO, sitesDates, PlaceBet5DFragment.this);
            list.setAdapter(d6adapter);
        }


        // Called last, once btc_Dates_Label holds every label it reads.
        showUImage();

    }


    /**
     * Builds a listener for a date box created in setDates. It logs the box's id and text, empties
     * checkedDates and rebuilds the site lists through checkDateAvailableSite. The button is final
     * so the listener can read it.
     */
    View.OnClickListener getselectedDates(final Button button) {
        return new View.OnClickListener() {
            public void onClick(View v) {
                System.out.println("*************id******" + button.getId());
                System.out.println("and text***" + button.getText().toString());
                Log.e("checkedDates", "checkedDates size=" + checkedDates.size());
                // Emptied before the rebuild, so the site filter below starts from no dates.
                checkedDates.clear();
                Log.e("checkedDates", "checkedDates size=" + checkedDates.size());
                checkDateAvailableSite();

            }
        };
    }

    /*
     * Check Available  Site based on Dates
     */

    public void checkDateAvailableSite() {


        // A new list on every call, so an adapter holding the previous one does not see the
        // rebuild.
        sitesDates = new ArrayList<>();
        sitesNameList.clear();
        // Row k of sitesDates matches upcoming draw k and site box k+1 in onClick.
        for (int k = 0; k < upcomingDrawDTO.getUpcomingDraws().size(); k++) {
            ArrayList<String> sitesDatesRow = new ArrayList<>();
            for (int j = 0; j < upcomingDrawDTO.getUpcomingDraws().get(k).getDates().size(); j++) {
                int yyyy = upcomingDrawDTO.getUpcomingDraws().get(k).getDates().get(j).getYear();
                int mm = upcomingDrawDTO.getUpcomingDraws().get(k).getDates().get(j).getMonthValue();
                int dd = upcomingDrawDTO.getUpcomingDraws().get(k).getDates().get(j).getDayOfMonth();

                // Same zero padding as setDates, so a site's dates compare equal to btc_Dates
                // strings.
                String month = mm < 10 ? "0" + mm : "" + mm;
                String date = dd < 10 ? "0" + dd : "" + dd;

                String fullDate = yyyy + "-" + month + "-" + date;

                sitesDatesRow.add(fullDate);
            }

            // With checkedDates empty, containsAll returns true, so every site's name is added.
            if (sitesDates.containsAll(checkedDates)) {
                sitesNameList.add(upcomingDrawDTO.getUpcomingDraws().get(k).getSite().getName());
            }

            // Inserted at k, which equals the current size, so the rows stay in draw order.
            sitesDates.add(k, sitesDatesRow);
        }


        ArrayList<String> first = new ArrayList<String>();
        first.add("book1");
        first.add("book2");
        first.add("book3");
        first.add("book4");


        ArrayList<String> second = new ArrayList<String>();
        second.add("book1");
        second.add("book2");
        second.add("book4");

        // 1 marks each entry of the first list that is also in the second
        List<Integer> book = new ArrayList<Integer>();

        for (int a = 0; a < first.size(); a++) {
            book.add(0);
        }

        for (int counter = 0; counter < first.size(); counter++) {
            if (second.contains(first.get(counter))) {
                book.set(counter, 1);
            }
        }

        System.out.println("book = " + book);

    }

    /**
     * Builds one JSON object for each row whose subtotal is neither "" nor "0" and posts the array
     * with the user's login id. Every row carries the same mode, operation, dates and counters
     * from the fragment's current state, plus its own number, amount and subtotal from the adapter
     * maps. Connectivity is checked before the loading dialog opens, so no dialog is left open
     * offline.
     */
    public void sendDataToServer() {

        if (ChooseBetFragment.fromView.equals("5D")) {
            JsonArray jsonArray = new JsonArray();

            // Walks keys 0 to size-1 of the subtotal map, so it expects keys without gaps.
            for (int i = 0; i < BTCBetBiz_FiveD_Adapter.subTotal_columnValueList.size(); i++) {
                Log.v("JSONObject =", " jsonObject =" + BTCBetBiz_FiveD_Adapter.subTotal_columnValueList);
                // The empty block skips unpriced rows, and only the else branch builds a JSON
                // object.
                if (BTCBetBiz_FiveD_Adapter.subTotal_columnValueList.get(i).equals("") || BTCBetBiz_FiveD_Adapter.subTotal_columnValueList.get(i).equals("0")) {
                } else {
                    JsonObject jsonObject = new JsonObject();
                    // autoTicket is a fixed value sent with every row.
                    jsonObject.addProperty("autoTicket", "34546");
                    jsonObject.addProperty("orderId", String.valueOf(orderId));
                    jsonObject.addProperty("number", BTCBetBiz_FiveD_Adapter.Number_ColumnValueList.get(i));
                    jsonObject.addProperty("mode", permutationID == 2 ? "BOX" : permutationID == 3 ? "PH" : permutationID == 4 ? "PB" : permutationID == 5 ? "iBOX" : "NORMAL");
                    jsonObject.addProperty("operation", checkOperationMode ? "MULTIPLY" : "DIVIDE");
                    jsonObject.addProperty("remark", "NA");
                    jsonObject.addProperty("game", "D5");
                    Log.v("JSONObject =", " jsonObject =" + jsonObject);

                    /*
                    JSON array contaning betDetails object
                    */

                    JsonArray jsonArraybetDetails = new JsonArray();

                    Log.v("PlacebetnewFragment =", BTCBetBiz_FiveD_Adapter.Number_ColumnValueList.get(i) + "");
                    HashMap<String, String> params = new HashMap<>();
                    JsonObject jsonObj = new JsonObject();
                    // betDetails holds one DEFAULT entry with the row's amount string as typed.
                    jsonObj.addProperty("type", "DEFAULT");
                    jsonObj.addProperty("amount", BTCBetBiz_FiveD_Adapter.amount_columnValueList.get(i));

                    jsonArraybetDetails.add(jsonObj);

                    Log.v("PlacebetnewFragment =", jsonArraybetDetails + "");
                    jsonObject.add("betDetails", jsonArraybetDetails);

                    JsonArray jsonArrayDates = new JsonArray();
                    Log.v("PlacebetnewFragment =", "jsonObject loop = " + BTCBetBiz_FiveD_Adapter.amount_columnValueList.get(i));
                    HashMap<String, String> paramsDate = new HashMap<>();
                    // Every row gets the same list of ticked dates, in tick order, with empty
                    // strings left out.
                    for (int l = 0; l < seletedDate.size(); l++) {
                        if (!seletedDate.get(l).equals("")) {
                            jsonArrayDates.add(seletedDate.get(l));
                        }
                    }

                    jsonObject.add("dates", jsonArrayDates);

                    JsonArray jsonArraycounters = new JsonArray();
                    jsonArraycounters.add("SportsToto");
                    jsonObject.add("counters", jsonArraycounters);

                    // subTotal is sent as stored, for example "288.0" from the double that
                    // getPermutate formats.
                    jsonObject.addProperty("subTotal", BTCBetBiz_FiveD_Adapter.subTotal_columnValueList.get(i));
                    jsonArray.add(jsonObject);
                }
            }

            Log.v("jsonArray =", " jsonArray " + jsonArray);
            int loginId = LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId();

            //check device is connected to internet connection or not
            if (!ConnectionDetector.isConnectedToNet(getActivity())) {
                // Offline, an alert shows and nothing is sent.
                helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
                return;
            }

            //showing loading dialog
            helper.showLoadingDialog(getString(R.string.loading), getString(R.string.please_wait));

            try {

                // loginId and the built array go to placeBetSubmit; the credentials read in
                // onCreateView configure the API service.
                Call<PlaceBet> call = RestClient.getBaseApiServiceInstance2(getActivity(), str_username, str_password).placeBetSubmit(loginId, jsonArray);
                call.enqueue(new Callback<PlaceBet>() {
                    @Override
                    public void onResponse(Call<PlaceBet> call, Response<PlaceBet> response) {
                        //dismissing loading dialog
                        helper.dismissLoadingDialog();
                        if (response != null) {
                            if (response.isSuccessful()) {
                                // A success status routes on isAddMore. A successful HTTP reply
                                // with a null body or another status only closes the dialog and
                                // shows nothing.
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                                    if (isAddMore) {
                                        // The new screen receives the order id returned by the
                                        // server, so further bets join that order.
                                        BusProvider.getInstance().post(PlaceBetNewFragment.newInstance(upcomingDrawDTO, response.body().getOrder().getId()));
                                    } else {
                                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                                        Log.e("goHome", "goHome");
                                        BusProvider.getInstance().post(HomeFragment.newInstance());
                                    }
                                }
                            } else {
                                try {
                                    // Error bodies are read as JSON with status and message
                                    // strings. An unreadable body or a missing key falls into the
                                    // catch and shows the generic toast.
                                    JSONObject jsonError = new JSONObject(response.errorBody().string());
                                    helper.showAlertDialog(jsonError.getString("status"), jsonError.getString("message"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // getString needs an attached fragment, so the isAdded guard
                                    // keeps a reply that arrives after detach from throwing.
                                    if (isAdded()) helper.showToast(getString(R.string.something_went_wrong));
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PlaceBet> call, Throwable t) {
                        System.out.println(t.toString());
                        if (isAdded()) helper.showToast(getString(R.string.something_went_wrong));
                        // The dialog closes here after the toast, so both outcomes dismiss it.
                        helper.dismissLoadingDialog();
                    }
                });
            } catch (Exception e) {
                // Covers exceptions thrown while building or enqueuing the call; asynchronous
                // errors arrive in onFailure instead.
                e.printStackTrace();
                helper.showToast(getString(R.string.something_went_wrong));
                helper.dismissLoadingDialog();
            }

        } else {
            // The 6D path follows the same steps as the 5D one, reading BTCBetBiz_SixD_Adapter's
            // maps.
            JsonArray jsonArray = new JsonArray();

            for (int i = 0; i < BTCBetBiz_SixD_Adapter.subTotal_columnValueList.size(); i++) {
                Log.v("JSONObject =", " jsonObject =" + BTCBetBiz_SixD_Adapter.subTotal_columnValueList);
                // Same skip rule: rows with subtotal "" or "0" are not sent.
                if (BTCBetBiz_SixD_Adapter.subTotal_columnValueList.get(i).equals("") || BTCBetBiz_SixD_Adapter.subTotal_columnValueList.get(i).equals("0")) {
                } else {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("autoTicket", "34546");
                    jsonObject.addProperty("orderId", String.valueOf(orderId));
                    jsonObject.addProperty("number", BTCBetBiz_SixD_Adapter.Number_ColumnValueList.get(i));
                    jsonObject.addProperty("mode", permutationID == 2 ? "BOX" : permutationID == 3 ? "PH" : permutationID == 4 ? "PB" : permutationID == 5 ? "iBOX" : "NORMAL");
                    jsonObject.addProperty("operation", checkOperationMode ? "MULTIPLY" : "DIVIDE");
                    jsonObject.addProperty("remark", "NA");
                    jsonObject.addProperty("game", "D5");
                    Log.v("JSONObject =", " jsonObject =" + jsonObject);

                    /*
                    JSON array contaning betDetails object
                    */

                    JsonArray jsonArraybetDetails = new JsonArray();

                    Log.v("PlacebetnewFragment =", BTCBetBiz_SixD_Adapter.Number_ColumnValueList.get(i) + "");
                    HashMap<String, String> params = new HashMap<>();
                    JsonObject jsonObj = new JsonObject();
                    jsonObj.addProperty("type", "DEFAULT");
                    jsonObj.addProperty("amount", BTCBetBiz_SixD_Adapter.amount_columnValueList.get(i));

                    jsonArraybetDetails.add(jsonObj);

                    Log.v("PlacebetnewFragment =", jsonArraybetDetails + "");
                    jsonObject.add("betDetails", jsonArraybetDetails);

                    JsonArray jsonArrayDates = new JsonArray();
                    Log.v("PlacebetnewFragment =", "jsonObject loop = " + BTCBetBiz_SixD_Adapter.amount_columnValueList.get(i));
                    HashMap<String, String> paramsDate = new HashMap<>();
                    // Same date list for every row, in tick order.
                    for (int l = 0; l < seletedDate.size(); l++) {
                        if (!seletedDate.get(l).equals("")) {
                            jsonArrayDates.add(seletedDate.get(l));
                        }
                    }

                    jsonObject.add("dates", jsonArrayDates);

                    JsonArray jsonArraycounters = new JsonArray();
                    jsonArraycounters.add("SportsToto");
                    jsonObject.add("counters", jsonArraycounters);

                    jsonObject.addProperty("subTotal", BTCBetBiz_SixD_Adapter.subTotal_columnValueList.get(i));
                    jsonArray.add(jsonObject);
                }
            }

            Log.v("jsonArray =", " jsonArray " + jsonArray);
            int loginId = LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId();

            //check device is connected to internet connection or not
            if (!ConnectionDetector.isConnectedToNet(getActivity())) {
                helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
                return;
            }

            //showing loading dialog
            helper.showLoadingDialog(getString(R.string.loading), getString(R.string.please_wait));

            try {

                // Same request as the 5D path, carrying the 6D rows.
                Call<PlaceBet> call = RestClient.getBaseApiServiceInstance2(getActivity(), str_username, str_password).placeBetSubmit(loginId, jsonArray);
                call.enqueue(new Callback<PlaceBet>() {
                    @Override
                    public void onResponse(Call<PlaceBet> call, Response<PlaceBet> response) {
                        //dismissing loading dialog
                        helper.dismissLoadingDialog();
                        if (response != null) {
                            if (response.isSuccessful()) {
                                // Same routing as the 5D reply, on isAddMore.
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                                    if (isAddMore) {
                                        BusProvider.getInstance().post(PlaceBetNewFragment.newInstance(upcomingDrawDTO, response.body().getOrder().getId()));
                                    } else {
                                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                                        Log.e("goHome", "goHome");
                                        BusProvider.getInstance().post(HomeFragment.newInstance());
                                    }
                                }
                            } else {
                                try {
                                    // Error body handling matches the 5D path.
                                    JSONObject jsonError = new JSONObject(response.errorBody().string());
                                    helper.showAlertDialog(jsonError.getString("status"), jsonError.getString("message"));
                                } catch (Exception e) {
                                    e.printStackTrace();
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

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (view != null) {
            // The retained view is detached from its old parent so the next onCreateView can
            // attach it again.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                // Unbinding happens only when a parent exists, so a view that has none keeps its
                // binding.
                parent.removeAllViews();
                unbinder.unbind();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The 5D and 6D branches handle the same ids in the same way and differ only in which
        // adapter's subtotal map the submit check reads.
        if (ChooseBetFragment.fromView.equals("5D")) {

            // Submitting sends the whole list once, when any row has a subtotal other than "" or
            // "0". sendDataToServer itself collects every qualifying row.
            if (view.getId() == R.id.btn_bitbez_six_d_submit) {
                boolean checkBit = true;
                // Stops at the first priced row, so sendDataToServer runs at most once per tap.
                for (int i = 0; i < BTCBetBiz_FiveD_Adapter.subTotal_columnValueList.size(); i++) {
                    Log.v("JSONObject =", " jsonObject =" + BTCBetBiz_FiveD_Adapter.subTotal_columnValueList);
                    if (BTCBetBiz_FiveD_Adapter.subTotal_columnValueList.get(i).equals("") || BTCBetBiz_FiveD_Adapter.subTotal_columnValueList.get(i).equals("0")) {
                        if (checkBit) {
                            checkBit = false;
                        }
                    } else {
                        // When every row is unpriced the loop ends without sending and nothing
                        // tells the user.
                        sendDataToServer();
                        break;
                    }
                }
                Log.v("seletedDate = ", "" + seletedDate);
            } /* Date based check
             and uncheck  */ else if (view.getId() == R.id.cbtn_bitbez_six_d_date_one) {
                // Each date box toggles its date. Ticking adds the btc_Dates entry at the same
                // index and raises the counter; unticking removes one equal string and lowers it;
                // then every row is re-priced. The box at index n needs at least n+1 dates in the
                // DTO, or get throws.
                et_SecondColumn.requestFocus();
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
                }
                AmountCalculation();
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
            }/*
         * Mode Based
         * such as Multiply and Divide
         *
         */
            else if (view.getId() == R.id.cbtn_bitbez_six_d_company_multiply) {
                et_SecondColumn.requestFocus();
                // Ticking multiply unticks divide. Unticking multiply leaves checkOperationMode as
                // it was, so with both boxes clear the last ticked mode still applies.
                if (cbtn_Multiply.isChecked()) {
                    checkOperationMode = true;
                    if (cbtn_Divide.isChecked()) {
                        cbtn_Divide.setChecked(false);
                    }
                }
                AmountCalculation();
            } else if (view.getId() == R.id.cbtn_bitbez_six_d_company_divide) {
                et_SecondColumn.requestFocus();
                // Ticking divide sets the mode to false and unticks multiply. setChecked fires no
                // click event, so the unticked box's handler does not run.
                if (cbtn_Divide.isChecked()) {
                    checkOperationMode = false;
                    if (cbtn_Multiply.isChecked()) {
                        cbtn_Multiply.setChecked(false);
                    }
                }
                AmountCalculation();
            }/*
         * Company based check
         * and uncheck
         */
            else if (view.getId() == R.id.cbtn_bitbez_six_d_company_one) {
                et_SecondColumn.requestFocus();
                // Site box one stands for upcoming draw 0. Ticking adds its site name and raises
                // the counter; unticking removes one matching name and lowers it.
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
        } else if (view.getId() == R.id.btn_bitbez_six_d_submit) {
            // For 6D, submission follows the same rule as for 5D: it is sent when any row's
            // subtotal is neither "" nor "0".
            boolean checkBit = true;
            // Stops at the first priced 6D row, so sendDataToServer runs at most once per tap.
            for (int i = 0; i < BTCBetBiz_SixD_Adapter.subTotal_columnValueList.size(); i++) {
                Log.v("JSONObject =", " jsonObject =" + BTCBetBiz_SixD_Adapter.subTotal_columnValueList);
                if (BTCBetBiz_SixD_Adapter.subTotal_columnValueList.get(i).equals("") || BTCBetBiz_SixD_Adapter.subTotal_columnValueList.get(i).equals("0")) {
                    if (checkBit) {
                        checkBit = false;
                    }
                } else {
                    // sendDataToServer takes the 6D path itself, because fromView is not "5D"
                    // here.
                    sendDataToServer();
                    break;
                }
            }
            Log.v("seletedDate = ", "" + seletedDate);
        } /* Date based check
             and uncheck  */ else if (view.getId() == R.id.cbtn_bitbez_six_d_date_one) {
            // Same date toggling as the 5D branch, on the same ids and indexes.
            et_SecondColumn.requestFocus();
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
            }
            AmountCalculation();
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
        }/*
         * Mode Based
         * such as Multiply and Divide
         *
         */
        else if (view.getId() == R.id.cbtn_bitbez_six_d_company_multiply) {
            // Same multiply rule as the 5D branch.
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
            // Same divide rule as the 5D branch.
            if (cbtn_Divide.isChecked()) {
                checkOperationMode = false;
                if (cbtn_Multiply.isChecked()) {
                    cbtn_Multiply.setChecked(false);
                }
            }
            AmountCalculation();
        }/*
         * Company based check
         * and uncheck
         */
        else if (view.getId() == R.id.cbtn_bitbez_six_d_company_one) {
            // Same site toggling as the 5D branch; box one stands for draw 0.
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
     * Static setter for ToatalAmount. It leaves tv_TotalAmt alone; setSubTotal updates that label.
     */
    public static void setTotalAmount(long Amount) {
        ToatalAmount = Amount;
    }

    /**
     * Computes row i's base cost into the amount field: the typed amount (0 when empty) times the
     * ticked date count, and in multiply mode also times the ticked site count. Example: amount
     * "5", two dates and three sites give 5 × 2 = 10, then 30 in multiply mode and 10 in divide
     * mode. For a row without a number, amount keeps its previous value.
     */
    public void calculateCost(int i) {
        if (ChooseBetFragment.fromView.equals("5D")) {
            if (!BTCBetBiz_FiveD_Adapter.Number_ColumnValueList.get(i).equals("")) {
                double b_value = 0;
                if (!BTCBetBiz_FiveD_Adapter.amount_columnValueList.get(i).equals("")) {
                    // Double.parseDouble throws NumberFormatException for text that is not a
                    // number, and nothing here catches it.
                    b_value += Double.parseDouble(BTCBetBiz_FiveD_Adapter.amount_columnValueList.get(i));
                }
                Log.v("BTC_DashBoard", "amount" + b_value + " // " + checkedDateCounter + " // " + checkedCompanyCounter);
                // The date count can be 0, and then the row costs 0 whatever amount was typed.
                amount = b_value * checkedDateCounter;

                // In multiply mode the cost is also multiplied by the number of checked companies,
                // so 6 with 2 companies becomes 12. In divide mode the company count does not
                // enter the cost.
                if (checkOperationMode) {
                    amount = amount * checkedCompanyCounter;
                }
                Log.v("BTC_DashBoard", "checkedCompanyCounter" + b_value + " // " + checkedDateCounter);
            } else {
                // AmountCalculation calls this only for rows with a number, so on that path this
                // toast branch does not run.
                if (checkFlag) {
                    Toast.makeText(getActivity(), "Please Enter Bet Number", Toast.LENGTH_SHORT).show();
                    checkFlag = false;
                }
            }
        } else {
            // 6D rows are priced the same way from the SixD maps.
            if (!BTCBetBiz_SixD_Adapter.Number_ColumnValueList.get(i).equals("")) {
                double b_value = 0;
                if (!BTCBetBiz_SixD_Adapter.amount_columnValueList.get(i).equals("")) {
                    b_value += Double.parseDouble(BTCBetBiz_SixD_Adapter.amount_columnValueList.get(i));
                }
                Log.v("BTC_DashBoard", "amount" + b_value + " // " + checkedDateCounter + " // " + checkedCompanyCounter);
                // Same date, then site, multiplication as the 5D branch.
                amount = b_value * checkedDateCounter;

                if (checkOperationMode) {
                    amount = amount * checkedCompanyCounter;
                }
                Log.v("BTC_DashBoard", "checkedCompanyCounter" + b_value + " // " + checkedDateCounter);
            } else {
                if (checkFlag) {
                    Toast.makeText(getActivity(), "Please Enter Bet Number", Toast.LENGTH_SHORT).show();
                    checkFlag = false;
                }
            }
        }
    }

    /**
     * Clears every date, site and operation tick and the counters and lists they feed, and shows a
     * zero total. setChecked fires no click handler, so the counters are zeroed here directly.
     * permutationID, checkOperationMode and the row subtotals are left untouched.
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
        // The label resets at once, without the count animation setSubTotal uses.
        tv_TotalAmt.setText("Total RM: 0");
        checkedDateCounter = 0;
        checkedCompanyCounter = 0;
        seletedDate.clear();
        seletedCompany.clear();
        // Bumping the generation makes replies to requests already sent be ignored, so a late
        // subtotal cannot overwrite the reset total.
        permutateGeneration++;
    }


    /**
     * Permutation count from the last reply, reset to 0 at the start of each request.
     */
    long permutateValue = 0;
    /**
     * Round counter for permutation requests. Each request captures it, and its reply is used only
     * if no reset or recalculation has bumped it since.
     */
    int permutateGeneration = 0;

    /**
     * Starts an asynchronous permutate request for Number in Mode. When the reply belongs to the
     * current round, it stores amount × permutations as the subtotal of row position. Example:
     * cost 30 and a reply of 24 permutations give 720.0, stored as "720.0". The return value is
     * permutateValue at the moment enqueue returns, before the reply has set it.
     */
    public long getPermutate(String Number, String Mode, double amount, final int position) {
        // Captured before the request so the callbacks can tell whether a newer round has started.
        final int generation = permutateGeneration;
        if (ChooseBetFragment.fromView.equals("5D")) {

            System.out.println("amountValue ======= " + amount);
            permutateValue = 0;

            try {

                Call<JsonObject> call = RestClient.getBaseApiServiceInstance2(getActivity(), str_username, str_password).permutate(Number, Mode);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // An empty body (an error status) clears the row's subtotal. Otherwise this
                        // expects a "permutations" member readable as a long.
                        if (generation != permutateGeneration) {
                            return;
                        }
                        // No body means a non-success response, and the row then shows "0".
                        if (response.body() == null) {
                            setSubTotal(BTCBetBiz_FiveD_Adapter.subTotal_columnValueList, adapter, position, "0");
                            return;
                        }
                        permutateValue = response.body().get("permutations").getAsLong();
                        System.out.println("permutateValue ======= " + permutateValue);
                        // amount is the method parameter captured at call time, not the field, so
                        // later calculateCost calls do not change this row's result.
                        double subTotal = amount * permutateValue;
                        setSubTotal(BTCBetBiz_FiveD_Adapter.subTotal_columnValueList, adapter, position, subTotal + "");

                        Log.e("amount_columnValueList ", "amount_columnValueList " + BTCBetBiz_FiveD_Adapter.subTotal_columnValueList);

                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        System.out.println(t.toString());
                        // A failed request in the current round marks the row unpriced with "0".
                        // Failures from an old round change nothing.
                        if (generation == permutateGeneration) {
                            setSubTotal(BTCBetBiz_FiveD_Adapter.subTotal_columnValueList, adapter, position, "0");
                        }

                    }
                });
            } catch (Exception e) {
                // Covers errors thrown while building the request, and the row keeps its previous
                // subtotal then.
                e.printStackTrace();
                Log.e("getPermutate", "getPermutate Exception " + e);
            }
        } else {
            System.out.println("amountValue ======= " + amount);
            permutateValue = 0;

            try {

                // Same request and round check for 6D rows, writing into the SixD map through
                // d6adapter.
                Call<JsonObject> call = RestClient.getBaseApiServiceInstance2(getActivity(), str_username, str_password).permutate(Number, Mode);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (generation != permutateGeneration) {
                            return;
                        }
                        if (response.body() == null) {
                            // A missing body marks the 6D row "0".
                            setSubTotal(BTCBetBiz_SixD_Adapter.subTotal_columnValueList, d6adapter, position, "0");
                            return;
                        }
                        permutateValue = response.body().get("permutations").getAsLong();
                        System.out.println("permutateValue ======= " + permutateValue);
                        // Uses the captured parameter, as in the 5D branch.
                        double subTotal = amount * permutateValue;
                        setSubTotal(BTCBetBiz_SixD_Adapter.subTotal_columnValueList, d6adapter, position, subTotal + "");

                        Log.e("amount_columnValueList ", "amount_columnValueList " + BTCBetBiz_SixD_Adapter.subTotal_columnValueList);

                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        System.out.println(t.toString());
                        // Only a failure in the current round clears the row.
                        if (generation == permutateGeneration) {
                            setSubTotal(BTCBetBiz_SixD_Adapter.subTotal_columnValueList, d6adapter, position, "0");
                        }

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("getPermutate", "getPermutate Exception " + e);
            }
        }


        // The callbacks have not run yet here, so this returns the 0 set at the start of this
        // call.
        return permutateValue;
    }

    /**
     * Stores a row's subtotal in the grid's list ("0" marks it unpriced) and shows the total of all
     * rows again, recomputed from scratch over every row with a non-empty subtotal. A row of the
     * current round answered late still ends up in the label once its own callback runs.
     */
    private void setSubTotal(HashMap<Integer, String> subTotals, BaseAdapter gridAdapter, int position, String subTotal) {
        // The row value is stored before the redraw so the grid shows it.
        subTotals.put(position, subTotal);
        gridAdapter.notifyDataSetChanged();
        double TotalAMTCounter = 0;
        // The sum walks keys 0 to size-1, so subTotals must hold every key in that range; a gap
        // gives null and a NullPointerException. Non-empty values must parse as doubles, "0"
        // included.
        for (int i = 0; i < subTotals.size(); i++) {
            if (!subTotals.get(i).equals("")) {
                TotalAMTCounter += Double.parseDouble(subTotals.get(i));
            }
        }
        Helper spinAnimation = new Helper(getActivity());
        // The total passes through a String into a Float for the counting animation on
        // tv_TotalAmt.
        spinAnimation.countAnimationBetbiz(tv_TotalAmt, Float.valueOf(String.valueOf(TotalAMTCounter)));
    }

    /**
     * Re-prices every row with a number. It bumps the round, checks each number's length, then
     * runs calculateCost and getPermutate with the mode named by permutationID. Rows of the wrong
     * length get a toast and keep their old subtotal. Each reply sets its own row, and the total
     * label is summed again on every reply.
     */
    public void AmountCalculation() {
        // Starts a new round so replies from earlier rounds are discarded.
        permutateGeneration++;
        if (ChooseBetFragment.fromView.equals("5D")) {

            for (int i = 0; i < BTCBetBiz_FiveD_Adapter.Number_ColumnValueList.size(); i++) {
                if (!BTCBetBiz_FiveD_Adapter.Number_ColumnValueList.get(i).equals("")) {
                    String msg;
                    int length;
                    // fromView is "5D" in this branch, so this check always requires length 5; the
                    // 6D branch below always requires 6.
                    if(ChooseBetFragment.fromView.equals("5D")) {
                        length = 5;
                        msg = "Please enter 5 digits";
                    } else {
                        length = 6;
                        msg = "Please enter 6 digits";
                    }

                    // length counts characters, not digits: "1234" in a 5D row has length 4, so a
                    // toast shows and the row is skipped.
                    if(BTCBetBiz_FiveD_Adapter.Number_ColumnValueList.get(i).length() != length) {
                        Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();
                    } else {
                        if (permutationID == 1) {
                            calculateCost(i);
                            System.out.println("amount amount" + amount);
                            // calculateCost has just set amount for row i, and the value passes by
                            // copy into this request.
                            permutation = getPermutate(BTCBetBiz_FiveD_Adapter.Number_ColumnValueList.get(i), "NORMAL", amount, i);
                        } else if (permutationID == 2) {
                            calculateCost(i);
                            System.out.println("amount amount" + amount);
                            permutation = getPermutate(BTCBetBiz_FiveD_Adapter.Number_ColumnValueList.get(i), "BOX", amount, i);
                        } else if (permutationID == 3) {
                            calculateCost(i);
                            System.out.println("amount amount" + amount);
                            permutation = getPermutate(BTCBetBiz_FiveD_Adapter.Number_ColumnValueList.get(i), "PH", amount, i);
                        } else if (permutationID == 4) {
                            calculateCost(i);
                            System.out.println("amount amount" + amount);
                            permutation = getPermutate(BTCBetBiz_FiveD_Adapter.Number_ColumnValueList.get(i), "PB", amount, i);
                        } else if (permutationID == 5) {
                            calculateCost(i);
                            System.out.println("amount amount" + amount);
                            permutation = getPermutate(BTCBetBiz_FiveD_Adapter.Number_ColumnValueList.get(i), "iBOX", amount, i);
                        } else {
                            // A mode outside 1 to 5, including the initial 0, is stored as 1, so
                            // later rounds and sendDataToServer use NORMAL.
                            permutationID = 1;
                            calculateCost(i);
                            System.out.println("amount amount" + amount);
                            permutation = getPermutate(BTCBetBiz_FiveD_Adapter.Number_ColumnValueList.get(i), "NORMAL", amount, i);
                        }
                    }
                }
            }
        } else {
            // 6D rows follow the same steps against the SixD maps.
            for (int i = 0; i < BTCBetBiz_SixD_Adapter.Number_ColumnValueList.size(); i++) {
                if (!BTCBetBiz_SixD_Adapter.Number_ColumnValueList.get(i).equals("")) {
                    String msg;
                    int length;
                    if(ChooseBetFragment.fromView.equals("5D")) {
                        length = 5;
                        msg = "Please enter 5 digits";
                    } else {
                        length = 6;
                        msg = "Please enter 6 digits";
                    }

                    // A 6D row must be exactly six characters; "12345" shows the toast and is
                    // skipped.
                    if(BTCBetBiz_SixD_Adapter.Number_ColumnValueList.get(i).length() != length) {
                        Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();
                    } else {
                        if (permutationID == 1) {
                            calculateCost(i);
                            System.out.println("amount amount" + amount);
                            permutation = getPermutate(BTCBetBiz_SixD_Adapter.Number_ColumnValueList.get(i), "NORMAL", amount, i);
                        } else if (permutationID == 2) {
                            calculateCost(i);
                            System.out.println("amount amount" + amount);
                            permutation = getPermutate(BTCBetBiz_SixD_Adapter.Number_ColumnValueList.get(i), "BOX", amount, i);
                        } else if (permutationID == 3) {
                            calculateCost(i);
                            System.out.println("amount amount" + amount);
                            permutation = getPermutate(BTCBetBiz_SixD_Adapter.Number_ColumnValueList.get(i), "PH", amount, i);
                        } else if (permutationID == 4) {
                            calculateCost(i);
                            System.out.println("amount amount" + amount);
                            permutation = getPermutate(BTCBetBiz_SixD_Adapter.Number_ColumnValueList.get(i), "PB", amount, i);
                        } else if (permutationID == 5) {
                            calculateCost(i);
                            System.out.println("amount amount" + amount);
                            permutation = getPermutate(BTCBetBiz_SixD_Adapter.Number_ColumnValueList.get(i), "iBOX", amount, i);
                        } else {
                            // Same fallback to NORMAL for the 6D grid.
                            permutationID = 1;
                            calculateCost(i);
                            System.out.println("amount amount" + amount);
                            permutation = getPermutate(BTCBetBiz_SixD_Adapter.Number_ColumnValueList.get(i), "NORMAL", amount, i);
                        }
                    }
                }
            }
        }
    }


}
