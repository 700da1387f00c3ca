/*
 * Lets the user enter 3D bets: a 30-row list of three-digit numbers with 3A and 3C amounts,
 * checkboxes for up to seven draw dates and up to seven sites, a multiply/divide choice, and a
 * radio group for the bet mode. Each change to a date, site, operation or mode control calls
 * AmountCalculation. It prices each row locally in calculateCost, then asks the server through
 * getPermutate for that row's permutation count, and writes the product into the adapter's static
 * subtotal table through setSubTotal. A generation counter discards permutation replies made stale
 * by a later recalculation or reset. Submit turns the priced rows into a JSON array, posts it, and
 * then posts the next screen to the event bus.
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
import com.squareup.picasso.Picasso;
import com.ralmetec.R;
import com.ralmetec.api.RestClient;
import com.ralmetec.manager.app.LoginManager;
import com.ralmetec.model.UpcomingDrawsDTO;
import com.ralmetec.model.placebet.PlaceBet;
import com.ralmetec.storage.MySharedPref;
import com.ralmetec.ui.adapter.BTCBetBiz_ThreeD_Adapter;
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
 * Holds the selection state for one bet screen and passes itself to the adapter constructor; row
 * values are read and written by index in static tables on BTCBetBiz_ThreeD_Adapter.
 */
public class PlaceBet3D_Fragment extends HomeBaseFragment implements View.OnClickListener{

    ListView list;
    Activity act;

    CheckBox cbtn_Date_One,cbtn_Date_Two,cbtn_Date_Three,cbtn_Date_Four,cbtn_Date_Five,cbtn_Date_Six,cbtn_Date_Seven;
    CheckBox cbtn_Company_One,cbtn_Company_Two,cbtn_Company_Three,cbtn_Company_Four,cbtn_Company_Five,cbtn_Company_Six,cbtn_Company_Seven;
    CheckBox cbtn_Multiply,cbtn_Divide;

    RadioGroup permutationColumn;
    RadioButton rb_Box,rb_IBox,rb_Norm,rb_Ph,rb_Pb;
    TextView btn_Submit,tv_Date_One,tv_Date_Two,tv_Date_Three,tv_Date_Four,tv_Date_Five,tv_Date_Six,tv_Date_Seven,tv_TotalAmt;
    ImageView iv_CompanyOne,iv_CompanyTwo,iv_CompanyThree,iv_CompanyFour,iv_CompanyFive,iv_CompanySix,iv_CompanySeven;

    LinearLayout ll_one_date,ll_two_date,ll_three_date,ll_four_date,ll_five_date,ll_six_date,ll_seven_date;

    /**
     * Compared against each site's dates in checkDateAvailableSite; getselectedDates empties it
     * before each rebuild.
     */
    ArrayList<String> checkedDates = new ArrayList<String>();
    public UpcomingDrawsDTO upcomingDrawDTO;
    private Helper helper;
    /**
     * One row per upcoming draw, in the same order as getUpcomingDraws(), each holding that draw's
     * dates as yyyy-MM-dd strings; rebuilt by checkDateAvailableSite and handed to the adapter
     * when setDates creates it.
     */
    ArrayList<ArrayList<String>> sitesDates;
    /**
     * seletedCompany holds the names of checked site boxes, btc_Dates the yyyy-MM-dd string for
     * date box k at index k, and btc_Dates_Label the matching three-letter day label at the same
     * index.
     */
    ArrayList<String> seletedCompany,btc_Dates,btc_Dates_Label;
    ArrayList<String> sitesNameList = new ArrayList<>();
    /**
     * Thirty empty placeholders; its size sets the adapter's row count.
     */
    ArrayList<String> BetList = new ArrayList<>();

    /**
     * Static, so it points at the adapter built by whichever instance last ran setDates; the text
     * watchers and setSubTotal refresh the list through it.
     */
    public static BTCBetBiz_ThreeD_Adapter adapter;

    /**
     * checkedCompanyCounter rises or falls by one on each site box click; permutationID is 0 until
     * a mode radio button is chosen, then 1 to 5; orderId comes from the arguments and is sent
     * with every row.
     */
    int checkedCompanyCounter=0,permutationID=0,orderId;
    /**
     * Static and public, so the count is shared across instances; only ResetPermutationView sets
     * it back to 0.
     */
    public static int checkedDateCounter=0;
    /**
     * Scratch result of calculateCost, read right afterwards by AmountCalculation as the row's
     * multiplier.
     */
    Double amount = new Double(0);

    private Unbinder unbinder;

    EditText et_FirstColumn,et_SecondColumn,et_ThirdColumn,et_FiveColumn;
    ArrayList<String> seletedDate;
    /**
     * checkOperationMode starts true (multiply) and changes only when an operation box is checked;
     * isAddMore picks the navigation target after a successful submit.
     */
    boolean isAddMore,checkOperationMode = true;

    public static boolean checkOperationFlag = false;
    /**
     * Written only through setTotalAmount.
     */
    public static long ToatalAmount = 0;
    long permutation =0;

    final Handler handler = new Handler();

    /**
     * The argument keys here must match the ones onCreate reads back, or the fragment gets a null
     * draw object and order id 0.
     */
    public static PlaceBet3D_Fragment newInstance(UpcomingDrawsDTO upcomingDrawsDTO, int order_Id) {

        Bundle args = new Bundle();
        args.putParcelable("upcoming_draw_dto", upcomingDrawsDTO);
        args.putInt("oder_id", order_Id);

        PlaceBet3D_Fragment fragment = new PlaceBet3D_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public FragmentId getFragmentId() {
        return FragmentId.PLACE_BET_3D_FRAGMENT;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        act = getActivity();
        seletedDate = new ArrayList<>();
        // getArguments() must be non-null, so the fragment has to be built through newInstance.
        upcomingDrawDTO = getArguments().getParcelable("upcoming_draw_dto");
        orderId = getArguments().getInt("oder_id");
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TextView)getActivity().findViewById(R.id.tv_toolbar_title)).setText("PLACE BET");
        ((FrameLayout)getActivity().findViewById(R.id.frame_layout_message)).setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // Reuses an already inflated view, so widget state survives the fragment being shown
        // again; onDestroyView detaches it from its old parent for this reason.
        if (view == null) {
            view = inflater.inflate(R.layout.btc_betbiz_3d_view, container, false);
        }

        list = view.findViewById(R.id.lv_bitbez_three_d_list);

        et_FirstColumn = view.findViewById(R.id.et_bitbez_three_d_column_first_header);
        et_SecondColumn = view.findViewById(R.id.et_bitbez_three_d_b_header);
        et_ThirdColumn = view.findViewById(R.id.et_btc_bitbez_three_d_s_header);
        et_FiveColumn = view.findViewById(R.id.et_btc_bitbez_three_d_sub_total);

        ll_one_date = view.findViewById(R.id.ll_one_date);
        ll_two_date = view.findViewById(R.id.ll_two_date);
        ll_three_date = view.findViewById(R.id.ll_three_date);
        ll_four_date = view.findViewById(R.id.ll_four_date);
        ll_five_date = view.findViewById(R.id.ll_five_date);
        ll_six_date = view.findViewById(R.id.ll_six_date);
        ll_seven_date = view.findViewById(R.id.ll_seven_date);

        tv_Date_One = view.findViewById(R.id.tv_bitbez_three_d_date_one);
        tv_Date_Two = view.findViewById(R.id.tv_bitbez_three_d_date_two);
        tv_Date_Three = view.findViewById(R.id.tv_bitbez_three_d_date_three);
        tv_Date_Four = view.findViewById(R.id.tv_bitbez_three_d_date_four);
        tv_Date_Five = view.findViewById(R.id.tv_bitbez_three_d_date_five);
        tv_Date_Six = view.findViewById(R.id.tv_bitbez_three_d_date_six);
        tv_Date_Seven = view.findViewById(R.id.tv_bitbez_three_d_date_seven);

        tv_TotalAmt = view.findViewById(R.id.tv_bitbez_three_d_total_amt);

        cbtn_Date_One = view.findViewById(R.id.cbtn_bitbez_three_d_date_one);
        cbtn_Date_Two = view.findViewById(R.id.cbtn_bitbez_three_d_date_two);
        cbtn_Date_Three = view.findViewById(R.id.cbtn_bitbez_three_d_date_three);
        cbtn_Date_Four = view.findViewById(R.id.cbtn_bitbez_three_d_date_fourth);
        cbtn_Date_Five = view.findViewById(R.id.cbtn_bitbez_three_d_date_five);
        cbtn_Date_Six = view.findViewById(R.id.cbtn_bitbez_three_d_date_six);
        cbtn_Date_Seven = view.findViewById(R.id.cbtn_bitbez_three_d_date_seven);

        cbtn_Multiply = view.findViewById(R.id.cbtn_bitbez_three_d_company_multiply);
        cbtn_Divide = view.findViewById(R.id.cbtn_bitbez_three_d_company_divide);

        cbtn_Company_One = view.findViewById(R.id.cbtn_bitbez_three_d_company_one);
        cbtn_Company_Two = view.findViewById(R.id.cbtn_bitbez_three_d_company_two);
        cbtn_Company_Three = view.findViewById(R.id.cbtn_bitbez_three_d_company_three);
        cbtn_Company_Four = view.findViewById(R.id.cbtn_bitbez_three_d_company_four);
        cbtn_Company_Five = view.findViewById(R.id.cbtn_bitbez_three_d_company_five);
        cbtn_Company_Six = view.findViewById(R.id.cbtn_bitbez_three_d_company_six);
        cbtn_Company_Seven = view.findViewById(R.id.cbtn_bitbez_three_d_company_seven);

        iv_CompanyOne = view.findViewById(R.id.iv_bitbez_three_d_company_one);
        iv_CompanyTwo = view.findViewById(R.id.iv_bitbez_three_d_company_two);
        iv_CompanyThree = view.findViewById(R.id.iv_bitbez_three_d_company_three);
        iv_CompanyFour = view.findViewById(R.id.iv_bitbez_three_d_company_four);
        iv_CompanyFive = view.findViewById(R.id.iv_bitbez_three_d_company_five);
        iv_CompanySix = view.findViewById(R.id.iv_bitbez_three_d_company_six);
        iv_CompanySeven = view.findViewById(R.id.iv_bitbez_three_d_company_seven);

        permutationColumn = view.findViewById(R.id.rgbtn_bitbez_three_d_mode_view);
        rb_Norm = view.findViewById(R.id.rbtn_bitbez_three_d_norm);
        rb_Box = view.findViewById(R.id.rbtn_bitbez_three_d_box);
        rb_Ph = view.findViewById(R.id.rbtn_bitbez_three_d_ph);
        rb_Pb = view.findViewById(R.id.rbtn_bitbez_three_d_pb);
        rb_IBox =view.findViewById(R.id.rbtn_bitbez_three_d_ibox);

        btn_Submit = view.findViewById(R.id.btn_bitbez_three_d_submit);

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

        // These lists must exist before setDates fills btc_Dates and btc_Dates_Label.
        btc_Dates = new ArrayList<String>();
        seletedCompany = new ArrayList<String>();
        btc_Dates_Label = new ArrayList<String>();
        // Binding comes after all the findViewById calls above, which do not depend on it.
        unbinder = ButterKnife.bind(this, view);
        helper = new Helper(getActivity());

        // Needs the list and every date and site view bound above, because it attaches the adapter
        // and fills labels and logos.
        setDates();

        permutationColumn.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                        et_SecondColumn.requestFocus();

                        // Each mode radio button's tag must parse as an integer: 1 NORMAL, 2 BOX,
                        // 3 PH, 4 PB, 5 iBOX, as mapped in sendDataToServer and AmountCalculation.
                        int selectedId = permutationColumn.getCheckedRadioButtonId();
                        RadioButton radioButton = group.findViewById(selectedId);

                        permutationID = Integer.parseInt(""+radioButton.getTag());
                        Log.v("Group GetId", " Group GetId = "+permutationID );
                        // Reprices every row with the new mode.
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

        // Header 3A field: typing here overwrites the 3A amount of every row.
        et_SecondColumn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Assumes the table's keys run 0 to size-1. Example: typing 5 sets every row's 3A
                // to "5"; clearing the field sets every row to "".
                for (int i = 0; i < BTCBetBiz_ThreeD_Adapter.three_A_columnValueList.size() ; i++) {

                    BTCBetBiz_ThreeD_Adapter.three_A_columnValueList.put(i, "" + editable.toString());
                }

                // Rows that hold a number are marked unpriced with "0", since their old subtotal
                // no longer matches the new amount; rows without a number keep their value.
                for (int i = 0; i < BTCBetBiz_ThreeD_Adapter.Number_ColumnValueList.size() ; i++) {

                    if (!BTCBetBiz_ThreeD_Adapter.Number_ColumnValueList.get(i).equals("")) {

                        BTCBetBiz_ThreeD_Adapter.subTotal_columnValueList.put(i, "0");
                    }
                }
                adapter.notifyDataSetChanged();
                // Also clears every date, site and operation box and raises the generation, so
                // permutation replies still in flight are dropped and the user must reselect
                // before a new price is computed.
                ResetPermutationView();
            }
        });

        // Same as the 3A header, for the 3C amount of every row.
        et_ThirdColumn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                for (int i = 0; i < BTCBetBiz_ThreeD_Adapter.three_C_columnValueList.size() ; i++) {

                    BTCBetBiz_ThreeD_Adapter.three_C_columnValueList.put(i, "" + editable.toString());
                }

                for (int i = 0; i < BTCBetBiz_ThreeD_Adapter.Number_ColumnValueList.size() ; i++) {

                    if (!BTCBetBiz_ThreeD_Adapter.Number_ColumnValueList.get(i).equals("")) {

                        BTCBetBiz_ThreeD_Adapter.subTotal_columnValueList.put(i, "0");
                    }
                }
                adapter.notifyDataSetChanged();
                ResetPermutationView();
            }
        });

        list.setOnScrollListener(new AbsListView.OnScrollListener() {

            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // Moves focus to the 3A header whenever scrolling starts or stops, taking it off
                // any row field.
                et_SecondColumn.requestFocus();
                Log.v("ScrollState", "ScrollState"+scrollState);
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                Log.v("ScrollStated", "ScrollState "+firstVisibleItem);
            }
        });

        return view;
    }


    public void showUImage() {

        // One pass per date; indexes above 6 match no case, so at most seven date rows are
        // labelled and shown.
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

        // Logos are read at indexes 0 to 6 without a size check, so this needs at least seven
        // upcoming draws. An empty logo string leaves that image view as it is; other logos are
        // loaded and resized to 50 by 35 pixels.
        if (!upcomingDrawDTO.getUpcomingDraws().get(0).getSite().getLogo().equals("")){

            Picasso.with(getActivity()).load(upcomingDrawDTO.getUpcomingDraws().get(0).getSite().getLogo()).resize(50, 35).into(iv_CompanyOne);
        }

        if (!upcomingDrawDTO.getUpcomingDraws().get(1).getSite().getLogo().equals("")){

            Picasso.with(getActivity()).load(upcomingDrawDTO.getUpcomingDraws().get(1).getSite().getLogo()).resize(50, 35).into(iv_CompanyTwo);
        }

        if (!upcomingDrawDTO.getUpcomingDraws().get(2).getSite().getLogo().equals("")){

            Picasso.with(getActivity()).load(upcomingDrawDTO.getUpcomingDraws().get(2).getSite().getLogo()).resize(50, 35).into(iv_CompanyThree);
        }

        if (!upcomingDrawDTO.getUpcomingDraws().get(3).getSite().getLogo().equals("")){

            Picasso.with(getActivity()).load(upcomingDrawDTO.getUpcomingDraws().get(3).getSite().getLogo()).resize(50, 35).into(iv_CompanyFour);
        }

        if (!upcomingDrawDTO.getUpcomingDraws().get(4).getSite().getLogo().equals("")){

            Picasso.with(getActivity()).load(upcomingDrawDTO.getUpcomingDraws().get(4).getSite().getLogo()).resize(50, 35).into(iv_CompanyFive);
        }

        if (!upcomingDrawDTO.getUpcomingDraws().get(5).getSite().getLogo().equals("")){

            Picasso.with(getActivity()).load(upcomingDrawDTO.getUpcomingDraws().get(5).getSite().getLogo()).resize(50, 35).into(iv_CompanySix);
        }

        if (!upcomingDrawDTO.getUpcomingDraws().get(6).getSite().getLogo().equals("")){

            Picasso.with(getActivity()).load(upcomingDrawDTO.getUpcomingDraws().get(6).getSite().getLogo()).resize(50, 35).into(iv_CompanySeven);
        }
    }

    public void setDates() {
        // Formats each date as yyyy-MM-dd with zero-padded month and day; for example month 3 and
        // day 9 become "03" and "09".
        for (int k=0;k<upcomingDrawDTO.getDates().size();k++){

            CheckBox checkBox = new CheckBox(getActivity());

            int yyyy = upcomingDrawDTO.getDates().get(k).getYear();
            int mm = upcomingDrawDTO.getDates().get(k).getMonthValue();
            String month = mm < 10 ? "0" + mm : "" + mm;
            int dd = upcomingDrawDTO.getDates().get(k).getDayOfMonth();
            String date = dd < 10 ? "0" + dd : "" + dd;
            Log.e("Test", "test====="+yyyy + "-" + month + "-" + date);

            checkBox.setText(yyyy + "-" + month + "-" + date);
            btc_Dates.add(k,yyyy + "-" + month + "-" + date);
            // Takes the first three characters of the day-of-week string, which must be at least
            // three characters long.
            btc_Dates_Label.add(k,upcomingDrawDTO.getDates().get(k).getDayOfWeek().substring(0,3));
            checkBox.setOnClickListener(getselectedDates(checkBox));
        }

        // Builds sitesDates before the adapter, which takes it in its constructor.
        checkDateAvailableSite();

        Log.e("new", "llUpcommingDrawsDate" + btc_Dates);
        Log.e("upcomingDrawDTO","upcomingDrawDTO Size="+upcomingDrawDTO.getUpcomingDraws());

        // Rebuilds the thirty rows from scratch, so a second call does not append more.
        BetList.clear();
        for (int i=0;i<30;i++){

            BetList.add(i,"");
        }

        // Replaces the shared static adapter with one bound to this fragment and to the current
        // dates and site rows.
        adapter = new BTCBetBiz_ThreeD_Adapter(getActivity(), BetList.size(), BetList,btc_Dates, upcomingDrawDTO, sitesDates,this);
        list.setAdapter(adapter);
        // Runs last because it reads btc_Dates_Label, which the loop above fills.
        showUImage();
    }

    /**
     * Click handler for a date checkbox: empties checkedDates and rebuilds the site data through
     * checkDateAvailableSite.
     */
    View.OnClickListener getselectedDates(final Button checkboxid) {

        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                System.out.println("*************id******" + checkboxid.getId());
                System.out.println("and text***" + checkboxid.getText().toString());

                Log.e("checkedDates", "checkedDates size=" + checkedDates.size());

                checkedDates.clear();
                Log.e("checkedDates", "checkedDates size=" + checkedDates.size());

                checkDateAvailableSite();
            }
        };
    }

    /**
     * Rebuilds sitesDates and sitesNameList from the draw list. Dates use the same yyyy-MM-dd
     * padding as setDates, so strings from both sides match with equals.
     */
    public void checkDateAvailableSite() {
        sitesDates = new ArrayList<>();
        sitesNameList.clear();
        for (int k=0;k<upcomingDrawDTO.getUpcomingDraws().size();k++) {
            ArrayList<String> sitesDatesRow = new ArrayList<String>();
            for (int j=0;j<upcomingDrawDTO.getUpcomingDraws().get(k).getDates().size();j++){
                int yyyy = upcomingDrawDTO.getUpcomingDraws().get(k).getDates().get(j).getYear();
                int mm = upcomingDrawDTO.getUpcomingDraws().get(k).getDates().get(j).getMonthValue();
                String month = mm < 10 ? "0" + mm : "" + mm;
                int dd = upcomingDrawDTO.getUpcomingDraws().get(k).getDates().get(j).getDayOfMonth();
                String date = dd < 10 ? "0" + dd : "" + dd;
                sitesDatesRow.add(yyyy + "-" + month + "-" + date);
            }

            // containsAll returns true whenever checkedDates is empty, so in that case every
            // site's name is added.
            if (sitesDates.containsAll(checkedDates)){
                sitesNameList.add(upcomingDrawDTO.getUpcomingDraws().get(k).getSite().getName());
            }
            // Adding at index k to a fresh list appends, which keeps sitesDates index-aligned with
            // getUpcomingDraws().
            sitesDates.add(k,sitesDatesRow);
        }
        ArrayList<String> first_List = new ArrayList<String>();
        first_List.add("book1");
        first_List.add("book2");
        first_List.add("book3");
        first_List.add("book4");

        ArrayList<String> second_list = new ArrayList<String>();
        second_list.add("book1");
        second_list.add("book2");
        second_list.add("book4");

        List<Integer> comparingList=new ArrayList<Integer>();

        for(int counter=0;counter<first_List.size();counter++){
            comparingList.add(0);
        }
        for(int counter=0;counter<first_List.size();counter++){
            if(second_list.contains(first_List.get(counter)) == true){
                comparingList.set(counter, 1);
            }
        }
    }

    /**
     * Builds one JSON object per priced row and posts the array with the user's login id. Rows
     * whose subtotal is empty or "0" are left out. Every object carries the same mode, operation,
     * dates and sites, taken from the current selections, so all rows share one set of choices.
     */
    public void sendDataToServer() {
        JsonArray jsonArray = new JsonArray();

        for (int i=0;i<BTCBetBiz_ThreeD_Adapter.subTotal_columnValueList.size();i++) {
            Log.v( "JSONObject =", " jsonObject ="+BTCBetBiz_ThreeD_Adapter.subTotal_columnValueList);
            if (!(BTCBetBiz_ThreeD_Adapter.subTotal_columnValueList.get(i).equals("")) && !(BTCBetBiz_ThreeD_Adapter.subTotal_columnValueList.get(i).equals("0"))) {

                JsonObject jsonObject = new JsonObject();

                jsonObject.addProperty("autoTicket","34546");
                jsonObject.addProperty("orderId",String.valueOf(orderId));
                jsonObject.addProperty("number",BTCBetBiz_ThreeD_Adapter.Number_ColumnValueList.get(i));

                // A permutationID outside 1 to 5, such as 0 before any mode is picked, adds no
                // mode property.
                if (permutationID == 1){
                    jsonObject.addProperty("mode","NORMAL");
                }else if (permutationID == 2){
                    jsonObject.addProperty("mode","BOX");
                }else if (permutationID == 3){
                    jsonObject.addProperty("mode","PH");
                }else if (permutationID == 4){
                    jsonObject.addProperty("mode","PB");
                }else if (permutationID == 5){
                    jsonObject.addProperty("mode","iBOX");
                }

                // Multiply is the default; DIVIDE is sent only after the divide box has been
                // checked.
                if (checkOperationMode){
                    jsonObject.addProperty("operation","MULTIPLY");
                }else {
                    jsonObject.addProperty("operation","DIVIDE");
                }

                jsonObject.addProperty("remark","NA");
                jsonObject.addProperty("game","D3");
                Log.v( "JSONObject =", " jsonObject ="+jsonObject);

                JsonArray jsonArraybetDetails = new JsonArray();

                // Only non-empty amounts go into betDetails, so a row with only a 3A amount gets a
                // one-element array.
                if (!BTCBetBiz_ThreeD_Adapter.three_A_columnValueList.get(i).equals("")) {
                    JsonObject json = new JsonObject();
                    json.addProperty("type","3A");
                    json.addProperty("amount",BTCBetBiz_ThreeD_Adapter.three_A_columnValueList.get(i));
                    jsonArraybetDetails.add(json);
                }
                if (!BTCBetBiz_ThreeD_Adapter.three_C_columnValueList.get(i).equals("")) {
                    JsonObject json2 = new JsonObject();
                    json2.addProperty("type","3C");
                    json2.addProperty("amount",BTCBetBiz_ThreeD_Adapter.three_C_columnValueList.get(i));
                    jsonArraybetDetails.add(json2);
                }
                jsonObject.add("betDetails",jsonArraybetDetails);

                JsonArray jsonArrayDates = new JsonArray();
                // Empty strings are skipped; the dates are the yyyy-MM-dd strings collected by the
                // date boxes.
                for (int l=0;l<seletedDate.size();l++) {
                    if (!seletedDate.get(l).equals("")) {
                        jsonArrayDates.add(seletedDate.get(l));
                    }
                }
                jsonObject.add("dates",jsonArrayDates);

                JsonArray jsonArraySite = new JsonArray();
                // Site names come from the checked site boxes in the order they were checked.
                for (int j=0;j<seletedCompany.size();j++) {
                    if (!seletedCompany.get(j).equals("")) {
                        jsonArraySite.add(seletedCompany.get(j));
                    }
                }
                jsonObject.add("counters",jsonArraySite);

                // The subtotal string goes out as stored, for example "108.0" from getPermutate's
                // double formatting.
                jsonObject.addProperty("subTotal",BTCBetBiz_ThreeD_Adapter.subTotal_columnValueList.get(i));
                jsonArray.add(jsonObject);
            }
        }

        Log.v( "jsonArray =", " jsonArray "+jsonArray);
        // Read before the connectivity check, so a logged-in user is required even when offline.
        int loginId = LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId();
        if (!ConnectionDetector.isConnectedToNet(getActivity())) {
            helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
        } else {
            // The loading dialog is shown here and dismissed in onResponse, onFailure and the
            // catch below.
            helper.showLoadingDialog(getString(R.string.loading), getString(R.string.please_wait));
            try {
                MySharedPref sp = new MySharedPref();
                // Stored credentials, which default to the string "null" when absent, are passed
                // to the client factory.
                String str_username = sp.getData(getActivity(), "usernamee", "null");
                String str_password = sp.getData(getActivity(), "userpasswordd", "null");
                Call<PlaceBet> call = RestClient.getBaseApiServiceInstance2(getActivity(),str_username,str_password).placeBetSubmit(loginId,jsonArray);
                call.enqueue(new Callback<PlaceBet>() {
                    @Override
                    public void onResponse(Call<PlaceBet> call, Response<PlaceBet> response) {

                        helper.dismissLoadingDialog();

                        if (response != null) {
                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    // The status is compared ignoring case; any other status only
                                    // closes the dialog and leaves the screen as it is.
                                    if (response.body().getStatus().equalsIgnoreCase("success")){
                                        // With isAddMore the next bet screen opens on the returned
                                        // order id; otherwise the server message is shown and the
                                        // home screen is posted.
                                        if (isAddMore) {
                                            BusProvider.getInstance().post(PlaceBetNewFragment.newInstance(upcomingDrawDTO,response.body().getOrder().getId()));
                                        }else {
                                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                                            Log.e("goHome", "goHome");
                                            BusProvider.getInstance().post(HomeFragment.newInstance());
                                        }
                                    }
                                }
                            } else {
                                try {
                                    // Expects an error body in JSON with "status" and "message";
                                    // anything else ends in the generic toast.
                                    JSONObject jsonError = new JSONObject(response.errorBody().string());
                                    helper.showAlertDialog(jsonError.getString("status"), jsonError.getString("message"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // The isAdded check guards getString, which needs an attached
                                    // fragment when a late reply arrives.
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
        // onCreateView reuses view, so it is detached from its old parent here, because an Android
        // view that still has a parent cannot be added to a new container. Unbinding happens only
        // in this branch.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeAllViews();
                unbinder.unbind();
            }
        }
    }

    /**
     * Dispatches by view id: submit, seven date boxes, multiply and divide, and seven site boxes.
     * Every branch except submit moves focus to the 3A header and then reprices all rows through
     * AmountCalculation.
     */
    @Override
    public void onClick(View view) {

        boolean checkBit = true;

        if (view.getId() == R.id.btn_bitbez_three_d_submit) {

            // sendDataToServer runs at most once per click, at the first row with a non-zero
            // subtotal. It then sends every priced row.
            for (int i = 0; i < BTCBetBiz_ThreeD_Adapter.subTotal_columnValueList.size(); i++) {

                Log.v( "JSONObject =", " jsonObject ="+BTCBetBiz_ThreeD_Adapter.subTotal_columnValueList);

                if (!BTCBetBiz_ThreeD_Adapter.Number_ColumnValueList.equals("")) {

                    if (BTCBetBiz_ThreeD_Adapter.subTotal_columnValueList.get(i).equals("") || BTCBetBiz_ThreeD_Adapter.subTotal_columnValueList.get(i).equals("0")) {

                        if (checkBit){
                            checkBit = false;
                        }
                    }else {
                        checkBit = false;
                        sendDataToServer();
                        break;
                    }
                }
            }
            Log.v("seletedDate = ",""+seletedDate);

        } else if (view.getId() == R.id.cbtn_bitbez_three_d_date_one){

            et_SecondColumn.requestFocus();

            // Date box k maps to btc_Dates index k. The counter and seletedDate change together,
            // so the date count in calculateCost matches the dates sent; remove drops the first
            // equal string.
            if (cbtn_Date_One.isChecked()){

                checkedDateCounter++;
                seletedDate.add(btc_Dates.get(0));
            }else {

                checkedDateCounter--;
                seletedDate.remove(btc_Dates.get(0));
            }

            AmountCalculation();
        }else if (view.getId() == R.id.cbtn_bitbez_three_d_date_two){

            et_SecondColumn.requestFocus();

            if (cbtn_Date_Two.isChecked()){

                checkedDateCounter++;
                seletedDate.add(btc_Dates.get(1));
            }else {

                checkedDateCounter--;
                seletedDate.remove(btc_Dates.get(1));
            }

            AmountCalculation();
        }else if (view.getId() == R.id.cbtn_bitbez_three_d_date_three){

            et_SecondColumn.requestFocus();

            if (cbtn_Date_Three.isChecked()){

                checkedDateCounter++;
                seletedDate.add(btc_Dates.get(2));
            }else {

                checkedDateCounter--;
                seletedDate.remove(btc_Dates.get(2));
            }

            AmountCalculation();
        }else if (view.getId() == R.id.cbtn_bitbez_three_d_date_fourth){

            et_SecondColumn.requestFocus();

            if (cbtn_Date_Four.isChecked()){

                checkedDateCounter++;
                seletedDate.add(btc_Dates.get(3));
            }else {

                checkedDateCounter--;
                seletedDate.remove(btc_Dates.get(3));
            }

            AmountCalculation();
        }else if (view.getId() == R.id.cbtn_bitbez_three_d_date_five){

            et_SecondColumn.requestFocus();

            if (cbtn_Date_Five.isChecked()){

                checkedDateCounter++;
                seletedDate.add(btc_Dates.get(4));
            }else {

                checkedDateCounter--;
                seletedDate.remove(btc_Dates.get(4));
            }

            AmountCalculation();
        }else if (view.getId() == R.id.cbtn_bitbez_three_d_date_six){

            et_SecondColumn.requestFocus();

            if (cbtn_Date_Six.isChecked()){

                checkedDateCounter++;
                seletedDate.add(btc_Dates.get(5));
            }else {

                checkedDateCounter--;
                seletedDate.remove(btc_Dates.get(5));
            }

            AmountCalculation();
        }else if (view.getId() == R.id.cbtn_bitbez_three_d_date_seven){

            et_SecondColumn.requestFocus();

            if (cbtn_Date_Seven.isChecked()){

                checkedDateCounter++;
                seletedDate.add(btc_Dates.get(6));
            }else {

                checkedDateCounter--;
                seletedDate.remove(btc_Dates.get(6));
            }

            AmountCalculation();
        } else if (view.getId() == R.id.cbtn_bitbez_three_d_company_multiply){

            et_SecondColumn.requestFocus();

            // Checking multiply unchecks divide. Unchecking multiply leaves checkOperationMode as
            // it was, so the last chosen operation still applies.
            if (cbtn_Multiply.isChecked()){

                checkOperationMode = true;

                if (cbtn_Divide.isChecked()){

                    cbtn_Divide.setChecked(false);
                }
            }
            AmountCalculation();
        }else if (view.getId() == R.id.cbtn_bitbez_three_d_company_divide){

            et_SecondColumn.requestFocus();

            if (cbtn_Divide.isChecked()){

                checkOperationMode = false;

                if (cbtn_Multiply.isChecked()){

                    cbtn_Multiply.setChecked(false);
                }
            }
            AmountCalculation();
        }else if (view.getId() == R.id.cbtn_bitbez_three_d_company_one){

            et_SecondColumn.requestFocus();

            // Site names come from getUpcomingDraws() at the box's index, and sendDataToServer
            // sends them as counters.
            if (cbtn_Company_One.isChecked()){

                checkedCompanyCounter++;
                seletedCompany.add(upcomingDrawDTO.getUpcomingDraws().get(0).getSite().getName());

            }else {

                checkedCompanyCounter--;
                seletedCompany.remove(upcomingDrawDTO.getUpcomingDraws().get(0).getSite().getName());
            }

            AmountCalculation();
        }else if (view.getId() == R.id.cbtn_bitbez_three_d_company_two){

            et_SecondColumn.requestFocus();

            if (cbtn_Company_Two.isChecked()){

                checkedCompanyCounter++;
                seletedCompany.add(upcomingDrawDTO.getUpcomingDraws().get(1).getSite().getName());

            }else {

                checkedCompanyCounter--;
                seletedCompany.remove(upcomingDrawDTO.getUpcomingDraws().get(1).getSite().getName());
            }

            AmountCalculation();
        }else if (view.getId() == R.id.cbtn_bitbez_three_d_company_three){

            et_SecondColumn.requestFocus();

            if (cbtn_Company_Three.isChecked()){

                checkedCompanyCounter++;
                seletedCompany.add(upcomingDrawDTO.getUpcomingDraws().get(2).getSite().getName());

            }else {

                checkedCompanyCounter--;
                seletedCompany.remove(upcomingDrawDTO.getUpcomingDraws().get(2).getSite().getName());
            }

            AmountCalculation();
        }else if (view.getId() == R.id.cbtn_bitbez_three_d_company_four){

            et_SecondColumn.requestFocus();

            if (cbtn_Company_Four.isChecked()){

                checkedCompanyCounter++;
                seletedCompany.add(upcomingDrawDTO.getUpcomingDraws().get(3).getSite().getName());

            }else {

                checkedCompanyCounter--;
                seletedCompany.remove(upcomingDrawDTO.getUpcomingDraws().get(3).getSite().getName());
            }

            AmountCalculation();
        }else if (view.getId() == R.id.cbtn_bitbez_three_d_company_five){

            et_SecondColumn.requestFocus();

            if (cbtn_Company_Five.isChecked()){

                checkedCompanyCounter++;
                seletedCompany.add(upcomingDrawDTO.getUpcomingDraws().get(4).getSite().getName());

            }else {

                checkedCompanyCounter--;
                seletedCompany.remove(upcomingDrawDTO.getUpcomingDraws().get(4).getSite().getName());
            }

            AmountCalculation();
        }else if (view.getId() == R.id.cbtn_bitbez_three_d_company_six){

            et_SecondColumn.requestFocus();

            if (cbtn_Company_Six.isChecked()){

                checkedCompanyCounter++;
                seletedCompany.add(upcomingDrawDTO.getUpcomingDraws().get(5).getSite().getName());

            }else {

                checkedCompanyCounter--;
                seletedCompany.remove(upcomingDrawDTO.getUpcomingDraws().get(5).getSite().getName());
            }

            AmountCalculation();
        }else if (view.getId() == R.id.cbtn_bitbez_three_d_company_seven){

            et_SecondColumn.requestFocus();

            if (cbtn_Company_Seven.isChecked()){

                checkedCompanyCounter++;
                seletedCompany.add(upcomingDrawDTO.getUpcomingDraws().get(6).getSite().getName());

            }else {

                checkedCompanyCounter--;
                seletedCompany.remove(upcomingDrawDTO.getUpcomingDraws().get(6).getSite().getName());
            }

            AmountCalculation();
        }
    }

    /**
     * Static setter for ToatalAmount, callable without an instance.
     */
    public static void setTotalAmount(long Amount){

        ToatalAmount = Amount;
    }

    /**
     * Shows the missing-number toast at most once for this instance; nothing sets it back to true.
     */
    boolean checkFlag = true;

    /**
     * Sets amount for row i to (3A + 3C) times the checked dates, and times the checked sites as
     * well in multiply mode. Example: 3A "2", 3C "1", 2 dates and 3 sites give 3 × 2 = 6, then 6 ×
     * 3 = 18; in divide mode it stays 6. With no dates checked the result is 0.
     */
    public void calculateCost(int i) {

        if (!(BTCBetBiz_ThreeD_Adapter.Number_ColumnValueList.get(i).equals(""))){

            double b_value = 0;

            // Double.parseDouble throws NumberFormatException on a non-numeric amount.
            if (!(BTCBetBiz_ThreeD_Adapter.three_A_columnValueList.get(i).equals(""))) {

                b_value = b_value + Double.parseDouble(BTCBetBiz_ThreeD_Adapter.three_A_columnValueList.get(i));
            }

            if (!(BTCBetBiz_ThreeD_Adapter.three_C_columnValueList.get(i).equals(""))) {

                b_value = b_value + Double.parseDouble(BTCBetBiz_ThreeD_Adapter.three_C_columnValueList.get(i));
            }

            Log.v("BTC_DashBoard", "amount"+b_value+" // "+checkedDateCounter+" // "+checkedCompanyCounter);
            amount = checkedDateCounter* b_value;
            if (checkOperationMode ){
                amount = amount *checkedCompanyCounter ;
            }

            Log.v("BTC_DashBoard", "checkedCompanyCounter"+b_value+" // "+checkedDateCounter);

        }else {

            // amount is not changed on this path, so it keeps the previous row's value.
            if (checkFlag) {

                checkFlag = false;
                Toast.makeText(getActivity(), "Please Enter Bet Number", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Unchecks the date, site and operation boxes, clears their counters and lists, and shows a
     * zero total. permutationID, checkOperationMode and the row subtotals are left alone. Raising
     * the generation makes getPermutate drop replies to requests sent before the reset.
     */
    public void ResetPermutationView(){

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

        tv_TotalAmt.setText("Total RM: 0");
        checkedDateCounter=0;
        checkedCompanyCounter =0;
        seletedDate.clear();
        seletedCompany.clear();
        permutateGeneration++;
    }

    /**
     * permutateValue holds the last count received; permutateGeneration goes up with every
     * AmountCalculation and reset, and each request keeps the value it had when sent.
     */
    long permutateValue =0;
    int permutateGeneration = 0;

    /**
     * Asks the server for the permutation count of Number in Mode and writes amount × count into
     * the row at position. The returned value is permutateValue as just zeroed, because the
     * enqueued reply is handled later; the row's price reaches the screen only through
     * setSubTotal.
     */
    public long getPermutate(String Number,String Mode,final double amount, final int position) {

        System.out.println("amountValue ======= "+amount);

        permutateValue = 0;
        // Captured at send time so the reply can tell whether a newer calculation or reset has
        // happened since.
        final int generation = permutateGeneration;

        try {

            MySharedPref sp = new MySharedPref();
            String str_username = sp.getData(getActivity(), "usernamee", "null");
            String str_password = sp.getData(getActivity(), "userpasswordd", "null");
            System.out.println("Auth String Name###"+str_username);

            Call<JsonObject> call = RestClient.getBaseApiServiceInstance2(getActivity(), str_username, str_password).permutate(Number,Mode);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    // Example: AmountCalculation raises the generation to 4 and sends row 0; the
                    // user then edits a header, the reset raises it to 5, and the reply tagged 4
                    // is dropped instead of overwriting the cleared total.
                    if (generation != permutateGeneration) {
                        return;
                    }
                    // A reply without a body marks the row unpriced instead of leaving its old
                    // subtotal.
                    if (response.body() == null) {
                        setSubTotal(position, "0");
                        return;
                    }
                    // Expects a numeric "permutations" field in the reply body.
                    permutateValue = response.body().get("permutations").getAsLong();
                    System.out.println("permutateValue ======= "+permutateValue);
                    // Example: amount 18 and 6 permutations give 108.0, stored as the string
                    // "108.0".
                    double subTotal = amount * permutateValue;
                    setSubTotal(position, ""+subTotal);
                    Log.e("amount_columnValueList ", "amount_columnValueList " + BTCBetBiz_ThreeD_Adapter.subTotal_columnValueList);
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {

                    System.out.println(t.toString());
                    // Failures reset the row to "0" only when no newer calculation has started.
                    if (generation == permutateGeneration) {
                        setSubTotal(position, "0");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("getPermutate", "getPermutate Exception " + e);
        }
        return permutateValue;
    }

    /** Stores a row's subtotal ("0" marks it unpriced) and shows the total of all rows again. */
    private void setSubTotal(int position, String subTotal) {
        BTCBetBiz_ThreeD_Adapter.subTotal_columnValueList.put(position, subTotal);
        adapter.notifyDataSetChanged();
        // Sums every non-empty subtotal; for example rows "108.0", "0" and "" give 108.0. A
        // non-numeric entry would throw NumberFormatException.
        double TotalAMTCounter = 0;
        for (int i=0;i<BTCBetBiz_ThreeD_Adapter.subTotal_columnValueList.size();i++){
            if (!BTCBetBiz_ThreeD_Adapter.subTotal_columnValueList.get(i).equals("")) {
                TotalAMTCounter = TotalAMTCounter + (Double.parseDouble(BTCBetBiz_ThreeD_Adapter.subTotal_columnValueList.get(i)));
            }
        }
        Helper spinAnimation = new Helper(getActivity());
        // Converted to float for the counting animation that writes the total into tv_TotalAmt.
        spinAnimation.countAnimationBetbiz(tv_TotalAmt, Float.valueOf(String.valueOf(TotalAMTCounter)));
    }


    /**
     * Reprices every row. The generation goes up first, so replies to earlier requests are
     * ignored. Each row with a three-character number gets a local amount and a permutation
     * request. Each row of another length shows its own toast, so three bad rows give three
     * toasts. With permutationID 0 nothing is requested and the subtotals stay as they are.
     */
    public void AmountCalculation() {
        permutateGeneration++;

        for (int i=0;i<BTCBetBiz_ThreeD_Adapter.Number_ColumnValueList.size();i++){

            if ((!BTCBetBiz_ThreeD_Adapter.Number_ColumnValueList.get(i).equals(""))){

                if (!(BTCBetBiz_ThreeD_Adapter.Number_ColumnValueList.get(i).length() == 3)) {

                    Toast.makeText(getActivity(),"Please enter 3 digits",Toast.LENGTH_SHORT).show();
                }else {

                    if (permutationID == 1) {

                        // calculateCost must run first, because it writes the shared amount field
                        // that is passed by value as this row's multiplier.
                        calculateCost(i);
                        System.out.println("amount amount" + amount);
                        permutation = getPermutate(BTCBetBiz_ThreeD_Adapter.Number_ColumnValueList.get(i),"NORMAL", amount, i);

                    } else if (permutationID == 2) {

                        calculateCost(i);
                        System.out.println("amount amount" + amount);
                        // Same steps as NORMAL; only the mode string sent to the server differs
                        // between these branches.
                        permutation = getPermutate(BTCBetBiz_ThreeD_Adapter.Number_ColumnValueList.get(i),"BOX",amount, i);

                    } else if (permutationID == 3) {

                        calculateCost(i);
                        System.out.println("amount amount" + amount);
                        permutation = getPermutate(BTCBetBiz_ThreeD_Adapter.Number_ColumnValueList.get(i),"PH",amount, i);

                    } else if (permutationID == 4) {

                        calculateCost(i);
                        System.out.println("amount amount" + amount);
                        permutation = getPermutate(BTCBetBiz_ThreeD_Adapter.Number_ColumnValueList.get(i),"PB",amount, i);

                    } else if (permutationID == 5) {

                        calculateCost(i);
                        System.out.println("amount amount" + amount);
                        permutation = getPermutate(BTCBetBiz_ThreeD_Adapter.Number_ColumnValueList.get(i),"iBOX",amount, i);
                    }
                }
            }
        }
    }
}
