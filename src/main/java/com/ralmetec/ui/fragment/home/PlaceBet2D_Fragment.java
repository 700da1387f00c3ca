/*
 * Drives a two-digit bet entry screen. The caller passes draw data and an order id; the view shows
 * up to seven draw dates and seven sites as check boxes, plus a 30-row number list, a permutation
 * mode and a multiply or divide choice. Row values live in static per-row lists of
 * BTCBetBiz_TwoD_Adapter, which both the adapter and this fragment read and write by row index.
 * Every change to dates, sites, mode or operation runs AmountCalculation, which prices each filled
 * row locally and asks the server for its permutation count; the replies fill the row subtotals
 * and the total label. Editing the 2A or 2C header amount copies it into every row, zeroes priced
 * subtotals and clears the date, site and operation boxes. Submit sends all rows with a nonzero
 * subtotal in one request and then changes screen through the event bus.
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
import com.ralmetec.ui.adapter.BTCBetBiz_TwoD_Adapter;
import com.ralmetec.util.BusProvider;
import com.ralmetec.util.ConnectionDetector;
import com.ralmetec.util.Helper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlaceBet2D_Fragment extends HomeBaseFragment implements View.OnClickListener {

    private Unbinder unbinder;

    private Helper helper;
    /**
     * Logo views for the sites at draw indices 0 to 6 of upcomingDrawDTO.getUpcomingDraws(),
     * filled by showUImage.
     */
    ImageView iv_CompanyOne,iv_CompanyTwo,iv_CompanyThree,iv_CompanyFour,iv_CompanyFive,iv_CompanySix,iv_CompanySeven;
    Activity act;
    public static BaseTableAdapter baseTableAdapter;
    /**
     * Date boxes one to seven map to btc_Dates indices 0 to 6, and site boxes one to seven map to
     * draw indices 0 to 6. onClick keeps cbtn_Multiply and cbtn_Divide mutually exclusive.
     */
    CheckBox cbtn_Date_One, cbtn_Date_Two,cbtn_Date_Three,cbtn_Date_Four,cbtn_Date_Five,cbtn_Date_Six,cbtn_Date_Seven,
            cbtn_Company_One,cbtn_Company_Two,cbtn_Company_Three,cbtn_Company_Four,cbtn_Company_Five,cbtn_Company_Six,
            cbtn_Company_Seven,cbtn_Multiply,cbtn_Divide;
    /**
     * Containers for the seven date slots; showUImage makes one visible per offered date, up to
     * seven.
     */
    LinearLayout ll_one_date, ll_two_date,ll_three_date,ll_four_date,ll_five_date,ll_six_date,ll_seven_date;
    /**
     * Each radio button's tag holds its mode number, which is parsed into permutationID when the
     * group selection changes.
     */
    RadioButton rb_Norm,rb_Box,rb_Ph,rb_Pb,rb_IBox;
    RadioGroup permutationColumn;
    TextView btn_Submit,tv_TotalAmt;

    /**
     * Number of checked date boxes. Being static, it is shared by every instance of this fragment
     * and visible to other classes. onClick keeps it in step with seletedDate, and
     * ResetPermutationView sets it to zero.
     */
    public static int checkedDateCounter = 0;
    /**
     * Number of checked site boxes, kept in step with seletedCompany. It only acts as a price
     * factor while multiply mode is on.
     */
    int checkedCompanyCounter = 0;
    TextView tv_Date_One, tv_Date_Two,tv_Date_Three,tv_Date_Four,tv_Date_Five,tv_Date_Six,tv_Date_Seven;
    /**
     * yyyy-MM-dd text for each offered date, in the order of upcomingDrawDTO.getDates(); the
     * adapter also receives this list.
     */
    ArrayList<String> btc_Dates;
    /**
     * seletedDate and seletedCompany hold the checked dates and site names in click order, and
     * become the dates and counters arrays of each submitted row. checkedDates is cleared by the
     * date listener and tested in checkDateAvailableSite, which also fills sitesNameList.
     */
    ArrayList<String> seletedDate, checkedDates = new ArrayList<>(), seletedCompany,sitesNameList = new ArrayList<>();
    /**
     * One row per upcoming draw, holding that draw's dates as yyyy-MM-dd, in the same index order
     * as getUpcomingDraws().
     */
    ArrayList<ArrayList<String>> sitesDates;
    /**
     * Three-character weekday labels parallel to btc_Dates, shown beside the date boxes.
     */
    ArrayList<String> btc_Dates_Label;
    public static boolean checkOperationFlag=false;
    /**
     * Static total written through setTotalAmount and shared by all instances.
     */
    public static long ToatalAmount=0;
    /**
     * When true, a successful submit opens PlaceBetNewFragment with the returned order id; when
     * false, it shows the server message and returns to HomeFragment.
     */
    boolean isAddMore;

    /**
     * Backing list for the number rows. setDates fills it with 30 empty strings, which fixes the
     * row count handed to the adapter.
     */
    ArrayList<String> BetList = new ArrayList<>();
    /**
     * Scratch result of calculateCost for the row being priced. AmountCalculation reads it right
     * after each call, before the next row overwrites it.
     */
    Double amount = 0.0;
    /**
     * Order id from the fragment arguments, sent as orderId with every submitted row.
     */
    int orderId;
    EditText et_FirstColumn, et_SecondColumn, et_ThirdColumn, et_FiveColumn;
    /**
     * A second Helper instance, used only to animate the total label in setSubTotal.
     */
    Helper spinAnimation;

    ListView list;
    /**
     * The adapter's static per-row lists are the shared row state: Number_ColumnValueList,
     * two_A_columnValueList, two_C_columnValueList and subTotal_columnValueList. This fragment
     * reads and writes them by row index and calls notifyDataSetChanged after changes.
     */
    BTCBetBiz_TwoD_Adapter adapter;
    /**
     * true sends operation MULTIPLY and multiplies by the site count; false sends DIVIDE and
     * leaves that factor out.
     */
    boolean checkOperationMode = true;
    /**
     * Stays 0 until a radio button is chosen; 1 to 5 map to NORMAL, BOX, PH, PB and iBOX. While it
     * is 0, AmountCalculation requests nothing and submitted rows carry no mode key.
     */
    int permutationID = 0;
    /**
     * Holds whatever getPermutate returns for the last row priced.
     */
    long permutation = 0;
    public UpcomingDrawsDTO upcomingDrawDTO;



    @Override
    public FragmentId getFragmentId() {
        return FragmentId.PLACE_BET_2D_FRAGMENT;
    }

    /**
     * Runs on every resume, so the toolbar title and the hidden message frame are restored
     * whenever the screen comes back. Both views must exist in the host activity's layout.
     */
    @Override
    public void onResume() {
        super.onResume();
        TextView txt = getActivity().findViewById(R.id.tv_toolbar_title);
        txt.setText("PLACE BET");

        FrameLayout msgNotCount = getActivity().findViewById(R.id.frame_layout_message);
        msgNotCount.setVisibility(View.GONE);

    }

    /**
     * Packs the draw data and order id into the arguments bundle under the keys that onCreate
     * reads back. The fragment must be created this way, since onCreate reads the arguments
     * without a null check.
     */
    public static PlaceBet2D_Fragment newInstance(UpcomingDrawsDTO upcomingDraws, int orderId) {
        Bundle args = new Bundle();

        args.putParcelable("upcoming_draw_dto",upcomingDraws);

        args.putInt("oder_id",orderId);

        PlaceBet2D_Fragment fragment = new PlaceBet2D_Fragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * seletedDate is created here rather than in onCreateView, so it lives for the whole fragment
     * instance. btc_Dates and seletedCompany, by contrast, are replaced each time onCreateView
     * runs.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = getActivity();
        seletedDate = new ArrayList<>();
        // getParcelable returns the DTO written by newInstance; later methods read upcomingDrawDTO
        // without a null check.
        upcomingDrawDTO = (UpcomingDrawsDTO) getArguments().getParcelable("upcoming_draw_dto");
        orderId = getArguments().getInt("oder_id");
        spinAnimation = new Helper(getActivity());

    }

    /**
     * Wires all views and listeners, then setDates fills the date lists and creates the adapter.
     * The order matters: btc_Dates, seletedCompany and btc_Dates_Label must exist before setDates
     * adds to them, and list must be found before setDates attaches the adapter to it.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The inflated view is kept in the inherited view field and reused on later calls;
        // onDestroyView detaches it from its parent so it can be returned again.
        if (view == null) {
            view = inflater.inflate(R.layout.btc_betbiz_2d_special, container, false);
        }

        list = view.findViewById(R.id.lv_bitbez_two_d_list);

        et_FirstColumn = view.findViewById(R.id.et_bitbez_two_d_column_first_header);
        et_SecondColumn = view.findViewById(R.id.et_bitbez_two_d_b_header);
        et_ThirdColumn = view.findViewById(R.id.et_btc_bitbez_two_d_s_header);
        et_FiveColumn = view.findViewById(R.id.et_btc_bitbez_two_d_sub_total);

        ll_one_date = view.findViewById(R.id.ll_one_date);
        ll_two_date = view.findViewById(R.id.ll_two_date);
        ll_three_date = view.findViewById(R.id.ll_three_date);
        ll_four_date = view.findViewById(R.id.ll_four_date);
        ll_five_date = view.findViewById(R.id.ll_five_date);
        ll_six_date = view.findViewById(R.id.ll_six_date);
        ll_seven_date = view.findViewById(R.id.ll_seven_date);
        tv_Date_One = view.findViewById(R.id.tv_bitbez_two_d_date_one);
        tv_Date_Two = view.findViewById(R.id.tv_bitbez_two_d_date_two);
        tv_Date_Three = view.findViewById(R.id.tv_bitbez_two_d_date_three);
        tv_Date_Four = view.findViewById(R.id.tv_bitbez_two_d_date_four);
        tv_Date_Five = view.findViewById(R.id.tv_bitbez_three_d_date_five);
        tv_Date_Six = view.findViewById(R.id.tv_bitbez_three_d_date_six);
        tv_Date_Seven = view.findViewById(R.id.tv_bitbez_three_d_date_seven);

        tv_TotalAmt = view.findViewById(R.id.tv_bitbez_two_d_total_amt);
        cbtn_Date_One = view.findViewById(R.id.cbtn_bitbez_two_d_date_one);
        cbtn_Date_Two = view.findViewById(R.id.cbtn_bitbez_two_d_date_two);
        cbtn_Date_Three = view.findViewById(R.id.cbtn_bitbez_two_d_date_three);
        cbtn_Date_Four = view.findViewById(R.id.cbtn_bitbez_two_d_date_fourth);
        cbtn_Date_Five = view.findViewById(R.id.cbtn_bitbez_three_d_date_five);
        cbtn_Date_Six = view.findViewById(R.id.cbtn_bitbez_three_d_date_six);
        cbtn_Date_Seven = view.findViewById(R.id.cbtn_bitbez_three_d_date_seven);
        cbtn_Multiply = view.findViewById(R.id.cbtn_bitbez_two_d_company_multiply);
        cbtn_Divide = view.findViewById(R.id.cbtn_bitbez_two_d_company_divide);
        cbtn_Company_One = view.findViewById(R.id.cbtn_bitbez_two_d_company_one);
        cbtn_Company_Two = view.findViewById(R.id.cbtn_bitbez_two_d_company_two);
        cbtn_Company_Three = view.findViewById(R.id.cbtn_bitbez_two_d_company_three);
        cbtn_Company_Four = view.findViewById(R.id.cbtn_bitbez_two_d_company_four);
        cbtn_Company_Five = view.findViewById(R.id.cbtn_bitbez_two_d_company_five);
        cbtn_Company_Six = view.findViewById(R.id.cbtn_bitbez_two_d_company_six);
        cbtn_Company_Seven = view.findViewById(R.id.cbtn_bitbez_two_d_company_seven);

        iv_CompanyOne = view.findViewById(R.id.iv_bitbez_two_d_company_one);
        iv_CompanyTwo = view.findViewById(R.id.iv_bitbez_two_d_company_two);
        iv_CompanyThree = view.findViewById(R.id.iv_bitbez_two_d_company_three);
        iv_CompanyFour = view.findViewById(R.id.iv_bitbez_two_d_company_four);
        iv_CompanyFive = view.findViewById(R.id.iv_bitbez_two_d_company_five);
        iv_CompanySix = view.findViewById(R.id.iv_bitbez_two_d_company_six);
        iv_CompanySeven = view.findViewById(R.id.iv_bitbez_two_d_company_seven);


        permutationColumn = view.findViewById(R.id.rgbtn_bitbez_two_d_mode_view);
        rb_Norm = view.findViewById(R.id.rbtn_bitbez_two_d_norm);
        rb_Box = view.findViewById(R.id.rbtn_bitbez_two_d_box);
        rb_Ph = view.findViewById(R.id.rbtn_bitbez_two_d_ph);
        rb_Pb = view.findViewById(R.id.rbtn_bitbez_two_d_pb);
        rb_IBox = view.findViewById(R.id.rbtn_bitbez_two_d_ibox);

        // This fragment's onClick handles the submit button and all sixteen check boxes, telling
        // them apart by view id.
        btn_Submit = view.findViewById(R.id.btn_bitbez_two_d_submit);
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
        btc_Dates = new ArrayList<String>();
        seletedCompany = new ArrayList<>();
        btc_Dates_Label = new ArrayList<>();
        // The binding is released in onDestroyView through unbinder.
        unbinder = ButterKnife.bind(this, view);
        helper = new Helper(getActivity());
        setDates();

        //Permutation Radio Group Click
        permutationColumn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Moves focus to the 2A header field, then reads the new mode from the checked
                // button's tag.
                et_SecondColumn.requestFocus();
                int selectedId = permutationColumn.getCheckedRadioButtonId();
                RadioButton radioButton = group.findViewById(selectedId);
                // The tag must be an integer string or parseInt throws. Tags 1 to 5 select the
                // mode strings used in AmountCalculation and sendDataToServer, and the new mode
                // reprices every row at once.
                permutationID = Integer.parseInt("" + radioButton.getTag());
                Log.v("Group GetId", " Group GetId = " + permutationID);
                AmountCalculation();

            }
        });

        // Empty watcher; edits to the first header field trigger nothing here.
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

            @Override
            public void afterTextChanged(Editable s) {
                // Copies the header text into every row's 2A amount, so one edit sets the 2A stake
                // of all rows; an empty header clears them all.
                for (int i = 0; i < BTCBetBiz_TwoD_Adapter.two_A_columnValueList.size(); i++) {
                    BTCBetBiz_TwoD_Adapter.two_A_columnValueList.put(i, "" + s.toString());
                }

                // Rows that have a number get subtotal "0". This marks them unpriced and keeps
                // them out of a submit until they are priced again.
                for (int i = 0; i < BTCBetBiz_TwoD_Adapter.Number_ColumnValueList.size(); i++) {
                    if (!BTCBetBiz_TwoD_Adapter.Number_ColumnValueList.get(i).equals("")) {
                        BTCBetBiz_TwoD_Adapter.subTotal_columnValueList.put(i, "0");
                    }
                }
                adapter.notifyDataSetChanged();
                // Unchecks every date, site and operation box and starts a new generation, so
                // permutation replies still in flight for the old amounts are ignored. The user
                // must reselect before rows are priced again.
                ResetPermutationView();
            }

        });

        et_ThirdColumn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same flow as the 2A field, applied to the 2C amount of every row.
                for (int i = 0; i < BTCBetBiz_TwoD_Adapter.two_C_columnValueList.size(); i++) {
                    BTCBetBiz_TwoD_Adapter.two_C_columnValueList.put(i, "" + s.toString());
                }
                for (int i = 0; i < BTCBetBiz_TwoD_Adapter.Number_ColumnValueList.size(); i++) {
                    if (!BTCBetBiz_TwoD_Adapter.Number_ColumnValueList.get(i).equals("")) {
                        BTCBetBiz_TwoD_Adapter.subTotal_columnValueList.put(i, "0");
                    }
                }
                adapter.notifyDataSetChanged();
                ResetPermutationView();
            }

        });

        list.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any change of scroll state moves focus back to the 2A header field, taking it
                // away from a row's input.
                et_SecondColumn.requestFocus();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {


            }
        });

        return view;

    }

    /**
     * Shows the weekday label of each offered date and loads each site's logo. It needs
     * btc_Dates_Label filled for every date and at least seven upcoming draws, since draws 0 to 6
     * are read by index without a size check.
     */
    public void showUImage() {
        // The switch covers indices 0 to 6 only, so dates past the seventh match no case and are
        // not shown.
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

        // A logo is loaded only when its URL is non-empty, scaled to 50 by 35 pixels; an empty one
        // leaves the image view as it is.
        if(!upcomingDrawDTO.getUpcomingDraws().get(0).getSite().getLogo().equals("")){
            Picasso.with(getActivity()).load(upcomingDrawDTO.getUpcomingDraws().get(0).getSite().getLogo()).resize(50,35).into(iv_CompanyOne);
        }
        if(!upcomingDrawDTO.getUpcomingDraws().get(1).getSite().getLogo().equals("")){
            Picasso.with(getActivity()).load(upcomingDrawDTO.getUpcomingDraws().get(1).getSite().getLogo()).resize(50,35).into(iv_CompanyTwo);
        }
        if(!upcomingDrawDTO.getUpcomingDraws().get(2).getSite().getLogo().equals("")){
            Picasso.with(getActivity()).load(upcomingDrawDTO.getUpcomingDraws().get(2).getSite().getLogo()).resize(50,35).into(iv_CompanyThree);
        }
        if(!upcomingDrawDTO.getUpcomingDraws().get(3).getSite().getLogo().equals("")){
            Picasso.with(getActivity()).load(upcomingDrawDTO.getUpcomingDraws().get(3).getSite().getLogo()).resize(50,35).into(iv_CompanyFour);
        }
        if(!upcomingDrawDTO.getUpcomingDraws().get(4).getSite().getLogo().equals("")){
            Picasso.with(getActivity()).load(upcomingDrawDTO.getUpcomingDraws().get(4).getSite().getLogo()).resize(50,35).into(iv_CompanyFive);
        }
        if(!upcomingDrawDTO.getUpcomingDraws().get(5).getSite().getLogo().equals("")){
            Picasso.with(getActivity()).load(upcomingDrawDTO.getUpcomingDraws().get(5).getSite().getLogo()).resize(50,35).into(iv_CompanySix);
        }
        if(!upcomingDrawDTO.getUpcomingDraws().get(6).getSite().getLogo().equals("")){
            Picasso.with(getActivity()).load(upcomingDrawDTO.getUpcomingDraws().get(6).getSite().getLogo()).resize(50,35).into(iv_CompanySeven);
        }

    }

    /**
     * Formats each offered date as yyyy-MM-dd into btc_Dates, with its weekday in btc_Dates_Label
     * at the same index. It then builds sitesDates, creates 30 blank rows with their adapter and
     * finally fills the header views. showUImage runs last because it reads btc_Dates_Label.
     */
    public void setDates() {
        for (int k = 0; k < upcomingDrawDTO.getDates().size(); k++) {
            CheckBox checkBox = new CheckBox(getActivity());
            int yyyy = upcomingDrawDTO.getDates().get(k).getYear();
            int mm = upcomingDrawDTO.getDates().get(k).getMonthValue();
            // Month and day are zero-padded to two digits: month 3 and day 15 give "03" and "15".
            String month = (mm < 10) ? "0" + mm : "" + mm;
            int dd = upcomingDrawDTO.getDates().get(k).getDayOfMonth();
            String date = (dd < 10) ? "0" + dd : "" + dd;
            Log.e("Test","upcomingDrawDTO Name ="+upcomingDrawDTO.getDates().get(k).getDayOfWeek());
            checkBox.setText(yyyy + "-" + month + "-" + date);
            btc_Dates.add(k, yyyy + "-" + month + "-" + date);
            // The first three characters of the day-of-week text become the label; the text must
            // have at least three characters or substring throws.
            btc_Dates_Label.add(k, upcomingDrawDTO.getDates().get(k).getDayOfWeek().substring(0, 3));
            checkBox.setOnClickListener(getselectedDates(checkBox));

        }
        // sitesDates must be built here, before the adapter below receives it.
        checkDateAvailableSite();
        Log.e("new", "llUpcommingDrawsDate" + btc_Dates);
        Log.e("upcomingDrawDTO", "upcomingDrawDTO Size=" + upcomingDrawDTO.getUpcomingDraws());



        // Cleared first so repeated calls still give exactly 30 rows, indices 0 to 29.
        BetList.clear();
        for (int i = 0; i < 30; i++) {
            BetList.add(i, "");
        }
        // The adapter receives the row count, the blank rows, the date strings, the draw data, the
        // per-site dates and this fragment.
        adapter = new BTCBetBiz_TwoD_Adapter(getActivity(), BetList.size(), BetList, btc_Dates, upcomingDrawDTO, sitesDates,this);
        list.setAdapter(adapter);



        showUImage();

    }

    /**
     * Builds a click listener for a date check box. It clears checkedDates and rebuilds the
     * per-site date lists through checkDateAvailableSite; the button's text and id are only
     * printed.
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
     * Rebuilds sitesDates from scratch, one list of yyyy-MM-dd strings per upcoming draw, and
     * refills sitesNameList. A new list object is assigned on each call, so anything holding the
     * earlier sitesDates keeps the old rows.
     */
    public void checkDateAvailableSite()
    {
        sitesDates = new ArrayList<>();
        sitesNameList.clear();
        for(int k = 0;k<upcomingDrawDTO.getUpcomingDraws().size();k++)
        {
            ArrayList<String> sitesDatesRow = new ArrayList<>();
            // Each draw's dates are formatted exactly as in setDates, so equal dates give equal
            // strings in both lists.
            for(int j = 0;j<upcomingDrawDTO.getUpcomingDraws().get(k).getDates().size();j++){
                int yyyy = upcomingDrawDTO.getUpcomingDraws().get(k).getDates().get(j).getYear();
                int mm = upcomingDrawDTO.getUpcomingDraws().get(k).getDates().get(j).getMonthValue();
                String month = (mm < 10) ? "0" + mm : "" + mm;
                int dd = upcomingDrawDTO.getUpcomingDraws().get(k).getDates().get(j).getDayOfMonth();
                String date = (dd < 10) ? "0" + dd : "" + dd;
                String fullDate = yyyy + "-" + month + "-" + date;
                sitesDatesRow.add(fullDate);


            }

            // The test runs before row k is added, so it sees rows 0 to k-1 only. With
            // checkedDates empty, containsAll is true, so every draw's site name is added.
            if(sitesDates.containsAll(checkedDates)){
                sitesNameList.add(upcomingDrawDTO.getUpcomingDraws().get(k).getSite().getName());
            }
            // add(k, row) appends, because k equals the current size at that point.
            sitesDates.add(k,sitesDatesRow);
        }

        // Builds a 0/1 membership mask over a fixed four-item sample and only prints it; no field
        // is read or written. Trace: book1, book2 and book4 are in checked and book3 is not, so it
        // prints [1, 1, 0, 1].
        ArrayList<String> book = new ArrayList<String>();
        book.add("book1");
        book.add("book2");
        book.add("book3");
        book.add("book4");
        ArrayList<String> checked = new ArrayList<String>();
        checked.add("book1");
        checked.add("book2");
        checked.add("book4");
        List<Integer> list = new ArrayList<>();
        for (int a = 0; a < book.size(); a++)
            list.add(0);

        for (int i = 0; i < book.size(); i++)
            if (checked.contains(book.get(i)))
                list.set(i, 1);

        System.out.println("book = " + list);
    }

    /**
     * Builds one JSON object per priced row and posts the whole array with the stored credentials;
     * a row counts as priced when its subtotal is neither empty nor "0". The connectivity check
     * comes after the array is built and returns before the loading dialog opens. The reply either
     * moves to another screen through BusProvider or shows an error.
     */
    public void sendDataToServer() {
        JsonArray jsonArray = new JsonArray();

        for (int i = 0; i < BTCBetBiz_TwoD_Adapter.subTotal_columnValueList.size(); i++) {
            Log.v("JSONObject =", " jsonObject =" + BTCBetBiz_TwoD_Adapter.subTotal_columnValueList);
            if (!BTCBetBiz_TwoD_Adapter.subTotal_columnValueList.get(i).equals("") && !BTCBetBiz_TwoD_Adapter.subTotal_columnValueList.get(i).equals("0")) {

                JsonObject jsonObject = new JsonObject();

                jsonObject.addProperty("autoTicket", "34546");
                jsonObject.addProperty("orderId", String.valueOf(orderId));
                jsonObject.addProperty("number", BTCBetBiz_TwoD_Adapter.Number_ColumnValueList.get(i));
                // permutationID selects the mode string; with 0, no mode key is added.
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
                // Follows the last operation chosen in onClick, which is multiply unless divide
                // has been checked.
                if (checkOperationMode) {
                    jsonObject.addProperty("operation", "MULTIPLY");
                } else {
                    jsonObject.addProperty("operation", "DIVIDE");
                }
                jsonObject.addProperty("remark", "NA");
                jsonObject.addProperty("game", "D2");

                Log.v("JSONObject =", " jsonObject =" + jsonObject);

                // Bet amounts for 2A / 2C
                JsonArray jsonArraybetDetails = new JsonArray();
                // Only non-empty amounts produce a betDetails entry, so a row with only a 2C
                // amount sends a single 2C item. Amounts are sent as the raw entered strings.
                if (!BTCBetBiz_TwoD_Adapter.two_A_columnValueList.get(i).equals("")) {
                    JsonObject jsonObj = new JsonObject();
                    jsonObj.addProperty("type", "2A");
                    jsonObj.addProperty("amount", BTCBetBiz_TwoD_Adapter.two_A_columnValueList.get(i));
                    jsonArraybetDetails.add(jsonObj);
                }

                if (!BTCBetBiz_TwoD_Adapter.two_C_columnValueList.get(i).equals("")) {
                    JsonObject jsonObj = new JsonObject();
                    jsonObj.addProperty("type", "2C");
                    jsonObj.addProperty("amount", BTCBetBiz_TwoD_Adapter.two_C_columnValueList.get(i));
                    jsonArraybetDetails.add(jsonObj);
                }


                jsonObject.add("betDetails", jsonArraybetDetails);
                // Selected draw dates
                JsonArray jsonArrayDates = new JsonArray();
                // Empty strings are skipped. The same dates and counters arrays are copied into
                // every row of the request.
                for (int l = 0; l < seletedDate.size(); l++) {
                    if (!seletedDate.get(l).equals("")) {
                        jsonArrayDates.add(seletedDate.get(l));
                    }
                }
                jsonObject.add("dates", jsonArrayDates);

                // Selected companies
                JsonArray jsonArraySite = new JsonArray();
                for (int j = 0; j < seletedCompany.size(); j++) {
                    if (!seletedCompany.get(j).equals("")) {
                        jsonArraySite.add(seletedCompany.get(j));
                    }
                }
                jsonObject.add("counters", jsonArraySite);

                // amount object for each number

                jsonObject.addProperty("subTotal", BTCBetBiz_TwoD_Adapter.subTotal_columnValueList.get(i));
                // subTotal goes as the stored string, for example "60.0" as written by
                // getPermutate.
                jsonArray.add(jsonObject);
            }
        }
        Log.v("jsonArray =", " jsonArray " + jsonArray);
        // The user id is read before the connectivity check, so the login data must be present
        // even when offline.
        int user_id = LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId();
        // When offline, an alert is shown and nothing is sent; the built array is dropped.
        if (!ConnectionDetector.isConnectedToNet(getActivity())) {
            helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
            return;
        }

        helper.showLoadingDialog(getString(R.string.loading), getString(R.string.please_wait));

        try {
            // Credentials come from shared preferences, with the literal string "null" as the
            // fallback when a key is missing.
            MySharedPref sp = new MySharedPref();
            String str_username = sp.getData(getActivity(),"usernamee","null");
            String str_password = sp.getData(getActivity(),"userpasswordd","null");
            System.out.println("Auth String Name###"  +str_username);


            // The request is enqueued, so this method returns at once and the callbacks below run
            // later on reply.
            Call<PlaceBet> call = RestClient.getBaseApiServiceInstance2(getActivity(),str_username,str_password).placeBetSubmit(user_id, jsonArray);
            call.enqueue(new Callback<PlaceBet>() {
                @Override
                public void onResponse(Call<PlaceBet> call, Response<PlaceBet> response) {
                    // Closed first, so every reply path ends with the dialog gone.
                    helper.dismissLoadingDialog();
                    if (response != null) {
                        if (response.isSuccessful()) {
                            // Only a non-null body whose status equals success, ignoring case,
                            // leads on. Any other status ends with the dialog closed and nothing
                            // more.
                            if (response.body() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                                if (isAddMore) {
                                    // The next screen gets the same draw data together with the
                                    // order id from the reply.
                                    BusProvider.getInstance().post(PlaceBetNewFragment.newInstance(upcomingDrawDTO,response.body().getOrder().getId()));
                                } else {
                                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                                    Log.e("goHome", "goHome");
                                    BusProvider.getInstance().post(HomeFragment.newInstance());
                                }


                            }
                        } else {
                            // A non-2xx reply is read as JSON with status and message fields for
                            // the alert. If the body cannot be read or parsed, a generic toast is
                            // shown instead, but only while the fragment is attached, because
                            // getString needs a context.
                            try {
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
                    // isAdded guards getString, which throws if the fragment has left its activity
                    // before the failure arrives.
                    if (isAdded()) helper.showToast(getString(R.string.something_went_wrong));
                    helper.dismissLoadingDialog();

                }
            });
        } catch (Exception e) {
            // Catches failures while creating the client or the call; the callbacks are never
            // reached in that case.
            e.printStackTrace();
            helper.showToast(getString(R.string.something_went_wrong));
            helper.dismissLoadingDialog();
        }

    }



    /**
     * Removing the views from the parent container frees the cached view, because a view that
     * still has a parent cannot be added elsewhere when onCreateView returns it again. The
     * ButterKnife binding is released only in that branch.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (view != null) {
            ViewGroup parentViewGroup = (ViewGroup) view.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeAllViews();
                unbinder.unbind();
            }
        }
    }


    /**
     * Every selection change ends in AmountCalculation, which reprices all filled rows with the
     * new counts and mode.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_bitbez_two_d_submit) {
            boolean checkBit = true;
            // Submits once, at the first row whose subtotal is neither empty nor "0", then stops;
            // if no row qualifies, nothing is sent. sendDataToServer then collects every
            // qualifying row, not only this one.
            for (int i = 0; i < BTCBetBiz_TwoD_Adapter.subTotal_columnValueList.size(); i++) {
                Log.v("JSONObject =", " jsonObject =" + BTCBetBiz_TwoD_Adapter.subTotal_columnValueList);
                if (!BTCBetBiz_TwoD_Adapter.subTotal_columnValueList.get(i).equals("") && !BTCBetBiz_TwoD_Adapter.subTotal_columnValueList.get(i).equals("0")) {
                    sendDataToServer();
                    break;
                } else {
                    if (checkBit) {
                        checkBit = false;
                    }
                }
            }
            Log.v("seletedDate = ", "" + seletedDate);

        } else if (v.getId() == R.id.cbtn_bitbez_two_d_date_one) {
            // Each date box adds or removes the date at its index, and the counter follows. After
            // checking boxes one and three, checkedDateCounter is 2 and seletedDate holds entries
            // 0 and 2 of btc_Dates.
            et_SecondColumn.requestFocus();
            if (cbtn_Date_One.isChecked()) {
                checkedDateCounter++;
                seletedDate.add(btc_Dates.get(0));
            } else {
                checkedDateCounter--;
                // remove takes out the first equal string, matching the single add made when the
                // box was checked.
                seletedDate.remove(btc_Dates.get(0));

            }
            AmountCalculation();
        } else if (v.getId() == R.id.cbtn_bitbez_two_d_date_two) {
            et_SecondColumn.requestFocus();
            if (cbtn_Date_Two.isChecked()) {
                checkedDateCounter++;
                seletedDate.add(btc_Dates.get(1));
            } else {
                checkedDateCounter--;
                seletedDate.remove(btc_Dates.get(1));

            }
            AmountCalculation();
        } else if (v.getId() == R.id.cbtn_bitbez_two_d_date_three) {
            et_SecondColumn.requestFocus();
            if (cbtn_Date_Three.isChecked()) {
                checkedDateCounter++;
                seletedDate.add(btc_Dates.get(2));
            } else {
                checkedDateCounter--;
                seletedDate.remove(btc_Dates.get(2));
            }
            AmountCalculation();
        } else if (v.getId() == R.id.cbtn_bitbez_two_d_date_fourth) {
            et_SecondColumn.requestFocus();
            if (cbtn_Date_Four.isChecked()) {
                checkedDateCounter++;
                seletedDate.add(btc_Dates.get(3));
            } else {
                checkedDateCounter--;
                seletedDate.remove(btc_Dates.get(3));
            }
            AmountCalculation();
        } else if (v.getId() == R.id.cbtn_bitbez_three_d_date_five) {
            et_SecondColumn.requestFocus();
            if (cbtn_Date_Five.isChecked()) {
                checkedDateCounter++;
                seletedDate.add(btc_Dates.get(4));
            } else {
                checkedDateCounter--;
                seletedDate.remove(btc_Dates.get(4));
            }
            AmountCalculation();
        } else if (v.getId() == R.id.cbtn_bitbez_three_d_date_six) {
            et_SecondColumn.requestFocus();
            if (cbtn_Date_Six.isChecked()) {
                checkedDateCounter++;
                seletedDate.add(btc_Dates.get(5));
            } else {
                checkedDateCounter--;
                seletedDate.remove(btc_Dates.get(5));
            }
            AmountCalculation();
        } else if (v.getId() == R.id.cbtn_bitbez_three_d_date_seven) {
            et_SecondColumn.requestFocus();
            if (cbtn_Date_Seven.isChecked()) {
                checkedDateCounter++;
                seletedDate.add(btc_Dates.get(6));
            } else {
                checkedDateCounter--;
                seletedDate.remove(btc_Dates.get(6));
            }
            AmountCalculation();
        } else if (v.getId() == R.id.cbtn_bitbez_two_d_company_multiply) {
            // Checking multiply sets multiply mode and unchecks divide. Unchecking it changes no
            // mode, so the last chosen operation stays in force.
            et_SecondColumn.requestFocus();
            if(cbtn_Multiply.isChecked())
            {
                checkOperationMode = true;
                if(cbtn_Divide.isChecked())
                {
                    cbtn_Divide.setChecked(false);
                }
            }
            AmountCalculation();
        } else if (v.getId() == R.id.cbtn_bitbez_two_d_company_divide) {
            // Mirror of multiply: checking divide sets divide mode and unchecks multiply, and
            // unchecking it keeps the current mode.
            et_SecondColumn.requestFocus();
            if(cbtn_Divide.isChecked())
            {
                checkOperationMode = false;
                if(cbtn_Multiply.isChecked())
                {
                    cbtn_Multiply.setChecked(false);
                }
            }
            AmountCalculation();
        } else if (v.getId() == R.id.cbtn_bitbez_two_d_company_one) {
            // Each site box adds or removes the site name at its draw index (box one is draw 0)
            // and moves checkedCompanyCounter with it.
            et_SecondColumn.requestFocus();
            if (cbtn_Company_One.isChecked()) {
                checkedCompanyCounter++;
                // The site name, not an index, identifies the site in the counters array sent to
                // the server.
                seletedCompany.add(upcomingDrawDTO.getUpcomingDraws().get(0).getSite().getName());
            } else {
                checkedCompanyCounter--;
                seletedCompany.remove(upcomingDrawDTO.getUpcomingDraws().get(0).getSite().getName());
            }
            AmountCalculation();
        } else if (v.getId() == R.id.cbtn_bitbez_two_d_company_two) {
            et_SecondColumn.requestFocus();
            if (cbtn_Company_Two.isChecked()) {
                checkedCompanyCounter++;
                seletedCompany.add(upcomingDrawDTO.getUpcomingDraws().get(1).getSite().getName());
            } else {
                checkedCompanyCounter--;
                seletedCompany.remove(upcomingDrawDTO.getUpcomingDraws().get(1).getSite().getName());
            }
            AmountCalculation();
        } else if (v.getId() == R.id.cbtn_bitbez_two_d_company_three) {
            et_SecondColumn.requestFocus();
            if (cbtn_Company_Three.isChecked()) {
                checkedCompanyCounter++;
                seletedCompany.add(upcomingDrawDTO.getUpcomingDraws().get(2).getSite().getName());
            } else {
                checkedCompanyCounter--;
                seletedCompany.remove(upcomingDrawDTO.getUpcomingDraws().get(2).getSite().getName());
            }
            AmountCalculation();
        } else if (v.getId() == R.id.cbtn_bitbez_two_d_company_four) {
            et_SecondColumn.requestFocus();
            if (cbtn_Company_Four.isChecked()) {
                checkedCompanyCounter++;
                seletedCompany.add(upcomingDrawDTO.getUpcomingDraws().get(3).getSite().getName());
            } else {
                checkedCompanyCounter--;
                seletedCompany.remove(upcomingDrawDTO.getUpcomingDraws().get(3).getSite().getName());
            }
            AmountCalculation();
        } else if (v.getId() == R.id.cbtn_bitbez_two_d_company_five) {
            et_SecondColumn.requestFocus();
            if (cbtn_Company_Five.isChecked()) {
                checkedCompanyCounter++;
                seletedCompany.add(upcomingDrawDTO.getUpcomingDraws().get(4).getSite().getName());
            } else {
                checkedCompanyCounter--;
                seletedCompany.remove(upcomingDrawDTO.getUpcomingDraws().get(4).getSite().getName());
            }
            AmountCalculation();
        } else if (v.getId() == R.id.cbtn_bitbez_two_d_company_six) {
            et_SecondColumn.requestFocus();
            if (cbtn_Company_Six.isChecked()) {
                checkedCompanyCounter++;
                seletedCompany.add(upcomingDrawDTO.getUpcomingDraws().get(5).getSite().getName());
            } else {
                checkedCompanyCounter--;
                seletedCompany.remove(upcomingDrawDTO.getUpcomingDraws().get(5).getSite().getName());
            }
            AmountCalculation();
        } else if (v.getId() == R.id.cbtn_bitbez_two_d_company_seven) {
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
     * Writes the static total that every instance shares.
     */
    public static void setTotalAmount(long Amount){
        ToatalAmount = Amount;
    }


    /**
     * Prices one row into amount. The 2A and 2C stakes are added, with a blank counted as 0, then
     * multiplied by the number of checked dates, and in multiply mode also by the number of
     * checked sites. Example: 2A "2", 2C "3", two dates and three sites give 5 × 2 × 3 = 30 in
     * multiply mode and 5 × 2 = 10 in divide mode. A row without a number leaves amount unchanged,
     * and a non-numeric stake makes parseDouble throw.
     */
    public void calculateCost(int i) {
        if (!BTCBetBiz_TwoD_Adapter.Number_ColumnValueList.get(i).equals("")) {
            double b_value = 0;

            if (!BTCBetBiz_TwoD_Adapter.two_A_columnValueList.get(i).equals("")) {
                b_value = b_value + Double.parseDouble(BTCBetBiz_TwoD_Adapter.two_A_columnValueList.get(i));
            }
            if (!BTCBetBiz_TwoD_Adapter.two_C_columnValueList.get(i).equals("")) {
                b_value = b_value + Double.parseDouble(BTCBetBiz_TwoD_Adapter.two_C_columnValueList.get(i));
            }

            Log.v("BTC_DashBoard", "amount" + b_value + " // " + checkedDateCounter + " // " + checkedCompanyCounter);
            // With no dates checked the amount is 0, whatever the stakes.
            amount = b_value * checkedDateCounter;
            if (checkOperationMode) {
                amount = amount * checkedCompanyCounter;
            }
            Log.v("BTC_DashBoard", "checkedCompanyCounter" + b_value + " // " + checkedDateCounter);


        }
    }


    /**
     * setChecked does not fire the OnClickListener used for these boxes, so the counters and
     * selection lists are cleared here directly.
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

        // The label is set straight to zero because the counters below are zeroed as well.
        tv_TotalAmt.setText("Total RM: 0");
        checkedDateCounter = 0;
        checkedCompanyCounter = 0;
        seletedDate.clear();
        seletedCompany.clear();
        // Starting a new generation makes pending permutation replies from before the reset drop
        // out, so they cannot write subtotals for the cleared selection. permutationID and
        // checkOperationMode keep their values.
        permutateGeneration++;
    }


    /**
     * permutateValue is overwritten by each reply. permutateGeneration counts pricing rounds, so a
     * reply can be matched to the round that sent it.
     */
    long permutateValue=0;
    int permutateGeneration = 0;
    final Handler handler = new Handler();
    boolean checkFlag = true;

    // The request is asynchronous, so the returned value is the one reset above; the sub total is updated in the callback.
    public long getPermutate(String Number, String Mode, double amount, int position) {
        System.out.println("amountValue ======= " + amount);

        permutateValue = 0;
        // Each request remembers the round it belongs to. AmountCalculation and
        // ResetPermutationView both increment the counter, so a reply from an earlier round no
        // longer matches and is dropped.
        final int generation = permutateGeneration;
        try {
            RestClient.getBaseApiServiceInstance(getActivity()).permutate(Number, Mode).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Older-round replies are dropped; a null body (non-2xx) clears the row's subtotal.
                    if (generation != permutateGeneration) {
                        return;
                    }
                    if (response.body() == null) {
                        setSubTotal(position, "0");
                        return;
                    }
                    permutateValue = response.body().get("permutations").getAsLong();
                    System.out.println("permutateValue ======= " + permutateValue);
                    // The subtotal is the row's local amount times the server's permutation count.
                    // An amount of 30 with 2 permutations stores "60.0", since concatenating a
                    // double keeps its decimal part.
                    double subTotal = amount * permutateValue;
                    setSubTotal(position, subTotal + "");

                    Log.e("amount_columnValueList ", "amount_columnValueList " + BTCBetBiz_TwoD_Adapter.subTotal_columnValueList);
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    System.out.println(t.toString());
                    // A failure also sets the row to "0", but only for the current round.
                    if (generation == permutateGeneration) {
                        setSubTotal(position, "0");
                    }
                }
            });
        } catch (Exception exp) {
            exp.printStackTrace();
            Log.e("getPermutate", "getPermutate Exception " + exp);
        }
        return permutateValue;
    }

    /** Stores a row's subtotal ("0" marks it unpriced) and shows the total of all rows again. */
    private void setSubTotal(int position, String subTotal) {
        BTCBetBiz_TwoD_Adapter.subTotal_columnValueList.put(position, subTotal);
        adapter.notifyDataSetChanged();
        // The grand total is summed again over every row each time, so the label is correct
        // whichever request answers last.
        double TotalAMTCounter = 0;
        // Empty rows are skipped and "0" adds nothing: subtotals "60.0", "0" and "" give a total
        // of 60.
        for(int i=0;i<BTCBetBiz_TwoD_Adapter.subTotal_columnValueList.size();i++)
        {
            if (!BTCBetBiz_TwoD_Adapter.subTotal_columnValueList.get(i).equals("")) {
                TotalAMTCounter =  TotalAMTCounter + Double.parseDouble(BTCBetBiz_TwoD_Adapter.subTotal_columnValueList.get(i));
            }
        }
        // The sum is turned into a Float through its string form and handed to the helper's
        // animation for the total label.
        spinAnimation.countAnimationBetbiz(tv_TotalAmt,Float.valueOf(String.valueOf(TotalAMTCounter)));
    }


    /**
     * Starts a new pricing round. Each row with a number is priced locally with calculateCost, and
     * the server is asked for its permutation count in the chosen mode; the subtotals arrive later
     * through setSubTotal. Rows without a number are skipped, and while permutationID is 0 no
     * request is made.
     */
    public void AmountCalculation() {
        // Incremented before any request, so replies still pending from the previous round are
        // ignored.
        permutateGeneration++;
        for (int i = 0; i < BTCBetBiz_TwoD_Adapter.Number_ColumnValueList.size(); i++) {
            if (!BTCBetBiz_TwoD_Adapter.Number_ColumnValueList.get(i).equals("")) {
                // A filled number must be exactly two characters. Each row that is not shows its
                // own toast, is not priced and keeps its old subtotal.
                if(BTCBetBiz_TwoD_Adapter.Number_ColumnValueList.get(i).length() != 2) {
                    Toast.makeText(getActivity(), "Please enter 2 digits", Toast.LENGTH_SHORT).show();
                }else if (permutationID == 1) {
                    // calculateCost must run first because it writes the shared amount field. That
                    // field is then passed by value, so each request keeps its own row's amount
                    // even after the next row overwrites the field.
                    calculateCost(i);

                    System.out.println("amount amount" + amount);
                    permutation = getPermutate(BTCBetBiz_TwoD_Adapter.Number_ColumnValueList.get(i), "NORMAL", amount, i);


                } else if (permutationID == 2) {
                    calculateCost(i);
                    System.out.println("amount amount" + amount);
                    permutation = getPermutate(BTCBetBiz_TwoD_Adapter.Number_ColumnValueList.get(i), "BOX", amount, i);

                } else if (permutationID == 3) {
                    calculateCost(i);
                    System.out.println("amount amount" + amount);
                    permutation = getPermutate(BTCBetBiz_TwoD_Adapter.Number_ColumnValueList.get(i), "PH", amount, i);

                } else if (permutationID == 4) {
                    calculateCost(i);
                    System.out.println("amount amount" + amount);
                    permutation = getPermutate(BTCBetBiz_TwoD_Adapter.Number_ColumnValueList.get(i), "PB", amount, i);

                } else if (permutationID == 5) {
                    calculateCost(i);
                    System.out.println("amount amount" + amount);
                    permutation = getPermutate(BTCBetBiz_TwoD_Adapter.Number_ColumnValueList.get(i), "iBOX", amount, i);

                }
            }
        }
    }
}
