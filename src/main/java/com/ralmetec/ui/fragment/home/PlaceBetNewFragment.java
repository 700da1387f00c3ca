/*
 * A betting form screen that keeps a grid of 30 rows in static maps on
 * BTCBetBiz_FourD_Special_Adapter. Each row has a bet number, five stake columns and a subtotal.
 * Header fields copy one stake into every row. Date and company check boxes, the mode radio group
 * and the multiply/divide boxes all feed AmountCalculation, which prices each complete row from
 * its summed stakes and a permutation count fetched from the server, then writes the subtotal back
 * through setSubTotal. A counter, permutateGeneration, discards replies that arrive after the
 * selection has changed. Submit packs every priced row into one JSON array and posts it with the
 * user's stored credentials.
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
import com.ralmetec.ui.adapter.BTCBetBiz_FourD_Special_Adapter;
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
 * Order of setup matters: onCreate reads the arguments, onCreateView finds the views and calls
 * setDates, and setDates builds the adapter that the text watchers and AmountCalculation later
 * refresh. Most calculation state lives in the adapter's static maps, so it is shared with
 * anything else that uses that adapter class.
 */
public class PlaceBetNewFragment extends HomeBaseFragment implements View.OnClickListener {

    Activity act;
    /**
     * Static, so one value is shared by every instance of this fragment; the only writer here is
     * setTotalAmount.
     */
    public static long ToatalAmount = 0;
    /**
     * Emptied on each click handled by getselectedDates, and read by checkDateAvailableSite.
     */
    ArrayList<String> checkedDates = new ArrayList<>();
    ArrayList<String> sitesNameList =new ArrayList<>();
    ArrayList<String> btc_Dates;
    ArrayList<String> btc_Dates_Label;
    /**
     * Holds the yyyy-MM-dd strings of the ticked date boxes, in tick order. It is sent as "dates"
     * with every row and cleared by ResetPermutationView.
     */
    ArrayList<String> seletedDate;
    /**
     * Holds the site names of the ticked company boxes. It is sent as "counters" and cleared by
     * ResetPermutationView.
     */
    ArrayList<String> seletedCompany;
    /**
     * One inner list per upcoming draw, holding that site's draw dates as yyyy-MM-dd strings, in
     * the same order as getUpcomingDraws().
     */
    ArrayList<ArrayList<String>> sitesDates;
    /**
     * Holds the placeholder row entries; setDates fills it with 30 empty strings, and its size
     * fixes the number of grid rows.
     */
    ArrayList<String> BetList = new ArrayList<>();

    EditText et_FirstColumn, et_SecondColumn, et_FiveColumn, et_SixColumn, et_ThirdColumn, et_FourColumn;
    LinearLayout ll_one_date, ll_two_date, ll_three_date, ll_four_date, ll_five_date, ll_six_date, ll_seven_date;
    TextView tv_Date_One, tv_Date_Two, tv_Date_Three, tv_Date_Four, tv_Date_Five, tv_Date_Six, tv_Date_Seven, tv_TotalAmt;
    CheckBox cbtn_Date_One, cbtn_Date_Two, cbtn_Date_Three, cbtn_Date_Four, cbtn_Date_Five, cbtn_Date_Six, cbtn_Date_Seven, cbtn_Multiply, cbtn_Divide;
    CheckBox cbtn_Company_One, cbtn_Company_Two, cbtn_Company_Three, cbtn_Company_Four, cbtn_Company_Five, cbtn_Company_Six, cbtn_Company_Seven;
    ListView list;
    BTCBetBiz_FourD_Special_Adapter adapter;
    TextView btn_Submit;

    private Helper helper;
    public UpcomingDrawsDTO upcomingDrawDTO;
    private Unbinder unbinder;
    String str_username, str_password;
    /**
     * Order id from the arguments. It is sent as "orderId" on every submitted row, and it is 0
     * when newInstance was given 0.
     */
    int orderId;
    boolean isAddMore;
    int checkedCompanyCounter = 0;
    ImageView iv_CompanyOne, iv_CompanyTwo, iv_CompanyThree, iv_CompanyFour, iv_CompanyFive, iv_CompanySix, iv_CompanySeven;
    /**
     * Mode code taken from the checked radio button's tag: 1 NORMAL, 2 BOX, 3 PH, 4 PB, 5 iBOX. It
     * stays 0 until a mode is picked, and while it is 0 AmountCalculation prices no row.
     */
    int permutationID = 0;

    RadioGroup permutationColumn;
    RadioButton rb_Norm, rb_Box, rb_Ph, rb_Pb, rb_IBox;

    /**
     * Static, so every instance shares it. Each ticked date adds one and each unticked date
     * subtracts one; ResetPermutationView sets it to 0.
     */
    public static int checkedDateCounter = 0;
    double amount = 0.0;
    public static BaseTableAdapter baseTableAdapter;
    /**
     * True means multiply mode, where calculateCost also multiplies by the company count; false
     * means divide mode. It starts true.
     */
    boolean checkOperationMode = true;
    public static boolean checkOperationFlag = false;
    boolean dateOneFlag = false, dateTwoFlag = false, dateThreeFlag = false, dateFourFlag = false;
    @Override
    public FragmentId getFragmentId() {
        return FragmentId.PLACE_BET_FRAGMENT;
    }
    /**
     * The keys written here must match the ones onCreate reads back, including the spelling
     * "oder_id".
     */
    public static PlaceBetNewFragment newInstance(UpcomingDrawsDTO upcomingDrawsDTO, int orderId) {
        Bundle args = new Bundle();
        args.putParcelable("upcoming_draw_dto", upcomingDrawsDTO);
        args.putInt("oder_id", orderId);
        PlaceBetNewFragment fragment = new PlaceBetNewFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = getActivity();
        seletedDate = new ArrayList<>();
        // getArguments() is only filled when the fragment was built through newInstance, so
        // creating it any other way leaves no bundle to read.
        upcomingDrawDTO = getArguments().getParcelable("upcoming_draw_dto");
        orderId = getArguments().getInt("oder_id");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses views that belong to the host activity, so that activity's layout must contain
        // tv_toolbar_title and frame_layout_message.
        TextView tv_toolbar_title = getActivity().findViewById(R.id.tv_toolbar_title);
        tv_toolbar_title.setText("PLACE BET");
        FrameLayout frame_layout_message = getActivity().findViewById(R.id.frame_layout_message);
        frame_layout_message.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,  @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        // The inherited view field is inflated only when it is still null, so a view kept from an
        // earlier pass is reused. Every lookup below then runs against that same view.
        if (view == null) {
            view = inflater.inflate(R.layout.btc_betbez_five_d_view, container, false);
        }

        list = view.findViewById(R.id.lv_user_application_faq);
        et_FirstColumn = view.findViewById(R.id.et_column_first_header);
        et_SecondColumn = view.findViewById(R.id.et_btc_betbez_five_dcolumn_s_header);
        et_ThirdColumn = view.findViewById(R.id.et_btc_betbez_five_dcolumn_three_a_header);
        et_FourColumn = view.findViewById(R.id.et_btc_betbez_five_dcolumn_three_c_header);
        et_FiveColumn = view.findViewById(R.id.et_btc_betbez_five_dcolumn_four_a_header);
        et_SixColumn = view.findViewById(R.id.et_btc_betbez_five_dcolumn_two_a_header);

        ll_one_date = view.findViewById(R.id.ll_one_date);
        ll_two_date = view.findViewById(R.id.ll_two_date);
        ll_three_date = view.findViewById(R.id.ll_three_date);
        ll_four_date = view.findViewById(R.id.ll_four_date);
        ll_five_date = view.findViewById(R.id.ll_five_date);
        ll_six_date = view.findViewById(R.id.ll_six_date);
        ll_seven_date = view.findViewById(R.id.ll_seven_date);

        tv_Date_One = view.findViewById(R.id.tv_five_d_date_one);
        tv_Date_Two = view.findViewById(R.id.tv_five_d_date_two);
        tv_Date_Three = view.findViewById(R.id.tv_five_d_date_three);
        tv_Date_Four = view.findViewById(R.id.tv_five_d_date_four);
        tv_Date_Five = view.findViewById(R.id.tv_bitbez_three_d_date_five);
        tv_Date_Six = view.findViewById(R.id.tv_bitbez_three_d_date_six);
        tv_Date_Seven = view.findViewById(R.id.tv_bitbez_three_d_date_seven);
        tv_TotalAmt = view.findViewById(R.id.tv_btc_betbez_five_d_total_amt);

        cbtn_Date_One = view.findViewById(R.id.cbtn_five_d_date_one);
        cbtn_Date_Two = view.findViewById(R.id.cbtn_five_d_date_two);
        cbtn_Date_Three = view.findViewById(R.id.cbtn_five_d_date_three);
        cbtn_Date_Four = view.findViewById(R.id.cbtn_five_d_date_fourth);
        cbtn_Date_Five = view.findViewById(R.id.cbtn_bitbez_three_d_date_five);
        cbtn_Date_Six = view.findViewById(R.id.cbtn_bitbez_three_d_date_six);
        cbtn_Date_Seven = view.findViewById(R.id.cbtn_bitbez_three_d_date_seven);
        cbtn_Multiply = view.findViewById(R.id.cbtn_five_d_company_multiply);
        cbtn_Divide = view.findViewById(R.id.cbtn_five_d_company_divide);

        cbtn_Company_One = view.findViewById(R.id.cbtn_five_d_company_one);
        cbtn_Company_Two = view.findViewById(R.id.cbtn_five_d_company_two);
        cbtn_Company_Three = view.findViewById(R.id.cbtn_five_d_company_three);
        cbtn_Company_Four = view.findViewById(R.id.cbtn_five_d_company_four);
        cbtn_Company_Five = view.findViewById(R.id.cbtn_five_d_company_five);
        cbtn_Company_Six = view.findViewById(R.id.cbtn_five_d_company_six);
        cbtn_Company_Seven = view.findViewById(R.id.cbtn_five_d_company_seven);

        iv_CompanyOne = view.findViewById(R.id.iv_five_d_company_one);
        iv_CompanyTwo = view.findViewById(R.id.iv_five_d_company_two);
        iv_CompanyThree = view.findViewById(R.id.iv_five_d_company_three);
        iv_CompanyFour = view.findViewById(R.id.iv_five_d_company_four);
        iv_CompanyFive = view.findViewById(R.id.iv_five_d_company_five);
        iv_CompanySix = view.findViewById(R.id.iv_five_d_company_six);
        iv_CompanySeven = view.findViewById(R.id.iv_five_d_company_seven);

        permutationColumn = view.findViewById(R.id.rgbtn_five_d_mode_view);
        rb_Norm = view.findViewById(R.id.rbtn_five_d_norm);
        rb_Box = view.findViewById(R.id.rbtn_five_d_box);
        rb_Ph = view.findViewById(R.id.rbtn_five_d_ph);
        rb_Pb = view.findViewById(R.id.rbtn_five_d_pb);
        rb_IBox = view.findViewById(R.id.rbtn_five_d_ibox);

        btn_Submit = view.findViewById(R.id.btn_btc_betbez_five_d_submit);

        // All these boxes use click listeners, not checked-change listeners, so only a user tap
        // reaches onClick; a setChecked call made in code does not.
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

        btc_Dates = new ArrayList<>();
        seletedCompany = new ArrayList<>();
        btc_Dates_Label = new ArrayList<>();

        // Unbinder is kept so onDestroyView can release the binding.
        unbinder = ButterKnife.bind(this, view);
        helper = new Helper(getActivity());
        MySharedPref sp = new MySharedPref();
        // Both values fall back to the literal string "null" when nothing is stored, and both are
        // passed to every RestClient call in this class.
        str_username = sp.getData(getActivity(), "usernamee", "null");
        str_password = sp.getData(getActivity(), "userpasswordd", "null");

        // Needs upcomingDrawDTO from onCreate and the list and date views found above. It also
        // creates the adapter, which the text watchers below call notifyDataSetChanged on.
        setDates();

        // Changing the mode does not clear anything; it only reprices every row under the new
        // mode.
        permutationColumn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                et_SecondColumn.requestFocus();
                int selectedId = permutationColumn.getCheckedRadioButtonId();
                RadioButton radioButton = group.findViewById(selectedId);
                // Reads the code from the button's tag, not its id, so every radio button in
                // rgbtn_five_d_mode_view needs an integer tag from 1 to 5.
                permutationID = Integer.parseInt(radioButton.getTag()+"");
                Log.v("Group GetId", " Group GetId = "+permutationID);
                AmountCalculation();
            }
        });

        // Edits in the first header field trigger no action of their own.
        et_FirstColumn.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            public void afterTextChanged(Editable s) {


            }
        });

        et_SecondColumn.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            // Any edit here, including deleting the text, copies the header value into every row's
            // S column. Rows with a bet number then get their subtotal set to "0", because they
            // must be repriced.
            public void afterTextChanged(Editable s) {


                // The loop only updates keys 0 to size()-1, so it relies on the map being keyed by
                // row index with no gaps.
                for (int i = 0; i < BTCBetBiz_FourD_Special_Adapter.S_columnValueList.size(); i++) {
                    BTCBetBiz_FourD_Special_Adapter.S_columnValueList.put(i,""+s.toString());

                }

                for (int i = 0; i < BTCBetBiz_FourD_Special_Adapter.Number_ColumnValueList.size(); i++) {

                    if(!BTCBetBiz_FourD_Special_Adapter.Number_ColumnValueList.get(i).equals(""))
                    {
                        BTCBetBiz_FourD_Special_Adapter.subTotal_columnValueList.put(i,"0");

                    }

                }

                adapter.notifyDataSetChanged();
                // Clearing every date and company box also bumps permutateGeneration, so a server
                // reply still pending from before this edit cannot write an old subtotal back.
                ResetPermutationView();
            }
        });
        et_ThirdColumn.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            public void afterTextChanged(Editable s) {


                // Same flow as the S column, for the Three_A column; submission sends these values
                // with type "4SC".
                for (int i = 0; i < BTCBetBiz_FourD_Special_Adapter.Three_A_columnValueList.size(); i++) {
                    BTCBetBiz_FourD_Special_Adapter.Three_A_columnValueList.put(i,""+s.toString());
                }


                for (int i = 0; i < BTCBetBiz_FourD_Special_Adapter.Number_ColumnValueList.size(); i++) {

                    if(!BTCBetBiz_FourD_Special_Adapter.Number_ColumnValueList.get(i).equals(""))
                    {
                        BTCBetBiz_FourD_Special_Adapter.subTotal_columnValueList.put(i,"0");

                    }

                }

                adapter.notifyDataSetChanged();
                ResetPermutationView();
            }
        });
        et_FourColumn.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            public void afterTextChanged(Editable s) {


                // Same flow for the Three_C column; submission sends these values with type "4SD".
                for (int i = 0; i < BTCBetBiz_FourD_Special_Adapter.Three_C_columnValueList.size(); i++) {
                    BTCBetBiz_FourD_Special_Adapter.Three_C_columnValueList.put(i,""+s.toString());
                }



                for (int i = 0; i < BTCBetBiz_FourD_Special_Adapter.Number_ColumnValueList.size(); i++) {

                    if(!BTCBetBiz_FourD_Special_Adapter.Number_ColumnValueList.get(i).equals(""))
                    {
                        BTCBetBiz_FourD_Special_Adapter.subTotal_columnValueList.put(i,"0");

                    }

                }

                adapter.notifyDataSetChanged();
                ResetPermutationView();
            }
        });
        et_FiveColumn.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {


                // Same flow for the Four_A column; submission sends these values with type "4SE".
                for (int i = 0; i < BTCBetBiz_FourD_Special_Adapter.Four_A_columnValueList.size(); i++) {
                    BTCBetBiz_FourD_Special_Adapter.Four_A_columnValueList.put(i,""+s.toString());
                }


                for (int i = 0; i < BTCBetBiz_FourD_Special_Adapter.Number_ColumnValueList.size(); i++) {

                    if(!BTCBetBiz_FourD_Special_Adapter.Number_ColumnValueList.get(i).equals(""))
                    {
                        BTCBetBiz_FourD_Special_Adapter.subTotal_columnValueList.put(i,"0");

                    }

                }

                adapter.notifyDataSetChanged();
                ResetPermutationView();
            }
        });
        et_SixColumn.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            public void afterTextChanged(Editable s) {


                // Same flow for four_columnValueList; submission sends these values with type
                // "4C".
                for (int i = 0; i < BTCBetBiz_FourD_Special_Adapter.four_columnValueList.size(); i++) {
                    BTCBetBiz_FourD_Special_Adapter.four_columnValueList.put(i,""+s.toString());
                }




                for (int i = 0; i < BTCBetBiz_FourD_Special_Adapter.Number_ColumnValueList.size(); i++) {

                    if(!BTCBetBiz_FourD_Special_Adapter.Number_ColumnValueList.get(i).equals(""))
                    {
                        BTCBetBiz_FourD_Special_Adapter.subTotal_columnValueList.put(i,"0");

                    }

                }


                adapter.notifyDataSetChanged();
                ResetPermutationView();
            }
        });


        // Any change in scroll state moves focus back to the S header field.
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
     * Shows the date labels built by setDates, so btc_Dates_Label must already hold one entry per
     * date. It then loads the logos for the first seven sites.
     */
    public void showUImage(){
        // The switch has cases only for indexes 0 to 6, so any date beyond the seventh gets no row
        // on screen.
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
        // Indexes 0 to 6 are read directly, so getUpcomingDraws() must hold at least seven
        // entries. Logos whose URL is an empty string are skipped, and the others are scaled to 50
        // by 35 before display.
        if(!upcomingDrawDTO.getUpcomingDraws().get(0).getSite().getLogo().equals(""))
            Picasso.with(getActivity()).load(upcomingDrawDTO.getUpcomingDraws().get(0).getSite().getLogo()).resize(50, 35).into(iv_CompanyOne);
        if(!upcomingDrawDTO.getUpcomingDraws().get(1).getSite().getLogo().equals(""))
            Picasso.with(getActivity()).load(upcomingDrawDTO.getUpcomingDraws().get(1).getSite().getLogo()).resize(50, 35).into(iv_CompanyTwo);
        if(!upcomingDrawDTO.getUpcomingDraws().get(2).getSite().getLogo().equals(""))
            Picasso.with(getActivity()).load(upcomingDrawDTO.getUpcomingDraws().get(2).getSite().getLogo()).resize(50, 35).into(iv_CompanyThree);
        if(!upcomingDrawDTO.getUpcomingDraws().get(3).getSite().getLogo().equals(""))
            Picasso.with(getActivity()).load(upcomingDrawDTO.getUpcomingDraws().get(3).getSite().getLogo()).resize(50, 35).into(iv_CompanyFour);
        if(!upcomingDrawDTO.getUpcomingDraws().get(4).getSite().getLogo().equals(""))
            Picasso.with(getActivity()).load(upcomingDrawDTO.getUpcomingDraws().get(4).getSite().getLogo()).resize(50, 35).into(iv_CompanyFive);
        if(!upcomingDrawDTO.getUpcomingDraws().get(5).getSite().getLogo().equals(""))
            Picasso.with(getActivity()).load(upcomingDrawDTO.getUpcomingDraws().get(5).getSite().getLogo()).resize(50, 35).into(iv_CompanySix);
        if(!upcomingDrawDTO.getUpcomingDraws().get(6).getSite().getLogo().equals(""))
            Picasso.with(getActivity()).load(upcomingDrawDTO.getUpcomingDraws().get(6).getSite().getLogo()).resize(50, 35).into(iv_CompanySeven);

    }

    /**
     * Turns each draw date into a yyyy-MM-dd string and a short weekday label, builds sitesDates,
     * creates the 30-row adapter, and shows the date and logo views. The index of a date in
     * btc_Dates is the index the matching date check box uses in onClick.
     */
    public void setDates() {


        for (int k = 0; k < upcomingDrawDTO.getDates().size(); k++) {
            CheckBox checkBox = new CheckBox(getActivity());
            int yyyy = upcomingDrawDTO.getDates().get(k).getYear();
            int mm = upcomingDrawDTO.getDates().get(k).getMonthValue();
            int dd = upcomingDrawDTO.getDates().get(k).getDayOfMonth();
            // Pads to two digits: month 3 becomes "03" and day 12 stays "12", so the strings match
            // the ones checkDateAvailableSite builds.
            String month = mm < 10 ? "0" + mm : "" + mm;
            String date = dd < 10 ? "0" + dd : "" + dd;
            Log.e("Test", "test=====" + "" + yyyy + "-" + month + "-" + date);

            checkBox.setText("" + yyyy + "-" + month + "-" + date);
            btc_Dates.add(k, "" + yyyy + "-" + month + "-" + date);
            // Keeps the first three characters of the weekday text, and that is what showUImage
            // puts next to each date box.
            btc_Dates_Label.add(k, upcomingDrawDTO.getDates().get(k).getDayOfWeek().substring(0, 3));
            checkBox.setOnClickListener(getselectedDates(checkBox));

        }
        // Must run before the adapter is built, because the adapter constructor receives
        // sitesDates and would otherwise get null.
        checkDateAvailableSite();
        Log.e("new", "llUpcommingDrawsDate" + btc_Dates);

        Log.e("upcomingDrawDTO", "upcomingDrawDTO Size=" + upcomingDrawDTO.getUpcomingDraws());


            BetList.clear();
            // The grid always has 30 rows, whatever number of draws arrives.
            for (int i = 0; i < 30; i++)
            {
                    BetList.add(i, "");
            }

        // The fragment passes itself in as the last argument along with the row count, date
        // strings, draw data and per-site dates.
        adapter = new BTCBetBiz_FourD_Special_Adapter (getActivity(), BetList.size(), BetList, btc_Dates, upcomingDrawDTO, sitesDates,this);
        list.setAdapter(adapter);
        showUImage();

    }

    /**
     * Makes a listener that logs the button and then empties checkedDates before rebuilding
     * sitesDates through checkDateAvailableSite.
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

    public void checkDateAvailableSite() {
        // A new outer list is made on every call instead of clearing the old one, and
        // sitesNameList is emptied before it is refilled.
        sitesDates = new ArrayList<ArrayList<String>>();
        sitesNameList.clear();
        for (int k = 0; k < upcomingDrawDTO.getUpcomingDraws().size(); k++) {
            ArrayList<String> sitesDatesRow = new ArrayList<>();

            // Builds this site's date strings with the same zero padding as setDates, so equal
            // dates give equal strings.
            for (int j = 0; j < upcomingDrawDTO.getUpcomingDraws().get(k).getDates().size(); j++) {
                int yyyy = upcomingDrawDTO.getUpcomingDraws().get(k).getDates().get(j).getYear();
                int mm = upcomingDrawDTO.getUpcomingDraws().get(k).getDates().get(j).getMonthValue();
                int dd = upcomingDrawDTO.getUpcomingDraws().get(k).getDates().get(j).getDayOfMonth();
                String month = mm < 10 ? "0" + mm : "" + mm;
                String date = dd < 10 ? "0" + dd : "" + dd;
                String fullDate = yyyy + "-" + month + "-" + date;
                sitesDatesRow.add(fullDate);
            }
            if (sitesDates.containsAll(checkedDates)) {
                sitesNameList.add(upcomingDrawDTO.getUpcomingDraws().get(k).getSite().getName());
            }
            // Stores the row at the site's index, keeping sitesDates aligned with
            // getUpcomingDraws().
            sitesDates.add(k, sitesDatesRow);

        }

        // Marks which entries of the first list also appear in the second
        ArrayList<String> book1 = new ArrayList<String>();
        book1.add("book1");
        book1.add("book2");
        book1.add("book3");
        book1.add("book4");

        ArrayList<String> book2 = new ArrayList<String>();
        book2.add("book1");
        book2.add("book2");
        book2.add("book4");

        List<Integer> book = new ArrayList<>();
        for (int i = 0; i < book1.size(); i++) {
            book.add(0);
        }

        for (int counter = 0; counter < book1.size(); counter++) {
            if (book2.contains(book1.get(counter))) {
                book.set(counter, 1);
            }
        }

        System.out.println("book = " + book);
    }

    /**
     * Builds one JSON object per row whose subtotal is neither empty nor "0", using the same test
     * as onClick. Each object carries the row's number, mode, operation, stake details, chosen
     * dates, chosen companies and subtotal. It then posts the whole array in a single call. The
     * order id in a successful reply is used only when isAddMore is true.
     */
    public void sendDataToServer() {


        JsonArray jsonArray = new JsonArray();


        for (int i = 0; i < BTCBetBiz_FourD_Special_Adapter.subTotal_columnValueList.size(); i++)
        {

            Log.v("JSONObject =", " jsonObject ="+ BTCBetBiz_FourD_Special_Adapter.subTotal_columnValueList);

            if(BTCBetBiz_FourD_Special_Adapter.subTotal_columnValueList.get(i).equals("")||
                    BTCBetBiz_FourD_Special_Adapter.subTotal_columnValueList.get(i).equals("0")) {


            }
            else
            {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("autoTicket", "34546");
                jsonObject.addProperty("orderId", String.valueOf(orderId));
                // Reads the number at the same index i as the subtotal, so the adapter maps must
                // share row keys.
                jsonObject.addProperty("number", BTCBetBiz_FourD_Special_Adapter.Number_ColumnValueList.get(i));

                // If permutationID is outside 1 to 5, no "mode" property is added to the object.
                if(permutationID ==1)
                {
                    jsonObject.addProperty("mode", "NORMAL");
                }
                else if(permutationID ==2)
                {
                    jsonObject.addProperty("mode", "BOX");
                }
                else if(permutationID ==3)
                {
                    jsonObject.addProperty("mode", "PH");
                }
                else if(permutationID ==4)
                {
                    jsonObject.addProperty("mode", "PB");
                }
                else if(permutationID ==5)
                {
                    jsonObject.addProperty("mode", "iBOX");
                }
                // Follows checkOperationMode as the multiply and divide boxes last set it, not
                // whether a box is ticked right now.
                if(checkOperationMode) {
                    jsonObject.addProperty("operation", "MULTIPLY");
                }else
                {
                    jsonObject.addProperty("operation", "DIVIDE");
                }
                jsonObject.addProperty("remark", "NA");
                jsonObject.addProperty("game", "D3");

                Log.v("JSONObject =", " jsonObject ="+ jsonObject);

                JsonArray jsonArraybetDetails = new JsonArray();



                // Adds one detail for each non-empty stake column, in a fixed order. For example,
                // a row with S "1" and Three_C "2" gives
                // [{"type":"4SB","amount":"1"},{"type":"4SD","amount":"2"}], with the amounts kept
                // as the strings that were typed.
                if (!BTCBetBiz_FourD_Special_Adapter.S_columnValueList.get(i).equals("")) {
                    JsonObject jsonObj = new JsonObject();
                    jsonObj.addProperty("type", "4SB");
                    jsonObj.addProperty("amount", BTCBetBiz_FourD_Special_Adapter.S_columnValueList.get(i));
                    jsonArraybetDetails.add(jsonObj);
                }
                if (!BTCBetBiz_FourD_Special_Adapter.Three_A_columnValueList.get(i).equals("")) {
                    JsonObject jsonObj = new JsonObject();
                    jsonObj.addProperty("type", "4SC");
                    jsonObj.addProperty("amount", BTCBetBiz_FourD_Special_Adapter.Three_A_columnValueList.get(i));
                    jsonArraybetDetails.add(jsonObj);
                }
                if (!BTCBetBiz_FourD_Special_Adapter.Three_C_columnValueList.get(i).equals("")) {
                    JsonObject jsonObj = new JsonObject();
                    jsonObj.addProperty("type", "4SD");
                    jsonObj.addProperty("amount", BTCBetBiz_FourD_Special_Adapter.Three_C_columnValueList.get(i));
                    jsonArraybetDetails.add(jsonObj);
                }
                if (!BTCBetBiz_FourD_Special_Adapter.Four_A_columnValueList.get(i).equals("")) {
                    JsonObject jsonObj = new JsonObject();
                    jsonObj.addProperty("type", "4SE");
                    jsonObj.addProperty("amount", BTCBetBiz_FourD_Special_Adapter.Four_A_columnValueList.get(i));
                    jsonArraybetDetails.add(jsonObj);
                }
                if (!BTCBetBiz_FourD_Special_Adapter.four_columnValueList.get(i).equals("")) {
                    JsonObject jsonObj = new JsonObject();
                    jsonObj.addProperty("type", "4C");
                    jsonObj.addProperty("amount", BTCBetBiz_FourD_Special_Adapter.four_columnValueList.get(i));
                    jsonArraybetDetails.add(jsonObj);
                }
                jsonObject.add("betDetails", jsonArraybetDetails);






                JsonArray jsonArrayDates = new JsonArray();

                // Every row gets the same date and company arrays, built from the current
                // selection. Empty strings are skipped.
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


                // Sent exactly as stored by setSubTotal, for example "432.0".
                jsonObject.addProperty("subTotal", BTCBetBiz_FourD_Special_Adapter.subTotal_columnValueList.get(i));

                jsonArray.add(jsonObject);

            }

        }





        Log.v("jsonArray =", " jsonArray "+jsonArray);

        // The login id is looked up before the connectivity check, so the login data must be
        // present even when the device is offline.
        int loginId = LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId();
        // When offline, the JSON built above is discarded and nothing is sent.
        if (!ConnectionDetector.isConnectedToNet(getActivity())) {
            helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
            return;
        }
        // The loading dialog is closed on every path below: after a response, after a failure, and
        // when building the call throws.
        helper.showLoadingDialog(getString(R.string.loading), getString(R.string.please_wait));
        try {
            Call<PlaceBet> call = RestClient.getBaseApiServiceInstance2(getActivity(), str_username, str_password).placeBetSubmit(loginId, jsonArray);
            call.enqueue(new Callback<PlaceBet>() {
                @Override
                public void onResponse(Call<PlaceBet> call, Response<PlaceBet> response) {

                    helper.dismissLoadingDialog();
                    if (response != null) {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                // Only a body whose status equals "success" (case ignored) leads
                                // on. The reply posts a new fragment on the bus, given the
                                // returned order id when isAddMore is true and 0 otherwise.
                                if (response.body().getStatus().equalsIgnoreCase("success")) {

                                    if (isAddMore) {
                                        BusProvider.getInstance().post(
                                                PlaceBetNewFragment.newInstance(upcomingDrawDTO, response.body().getOrder().getId()));
                                    } else {
                                        BusProvider.getInstance().post(
                                                PlaceBetNewFragment.newInstance(upcomingDrawDTO, 0));
                                    }
                                }

                            }
                        } else {
                            // For an unsuccessful HTTP reply, the error body is parsed as JSON and
                            // its "status" and "message" are shown. If the body cannot be read or
                            // parsed, a generic toast is shown instead, but only while the
                            // fragment is still attached.
                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                helper.showAlertDialog(jObjError.getString("status"), jObjError.getString("message"));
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


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // unbind runs only when the view still has a parent. The parent's children are removed
        // first, which lets the kept view be attached again on the next onCreateView.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeAllViews();
                unbinder.unbind();
            }
        }
    }

    /**
     * Sends the click to one branch by view id. Each date or company branch first moves focus to
     * the S header, then updates the counter and selection list, and finally reprices all rows.
     */
    @Override
    public void onClick(View view) {

        // sendDataToServer runs at most once per click (checkBit), when any row holds a subtotal
        // that is neither empty nor "0". Once triggered, sendDataToServer itself walks all rows.
        if (view.getId() == R.id.btn_btc_betbez_five_d_submit) {

           boolean checkBit = true;

            for (int i = 0; i < BTCBetBiz_FourD_Special_Adapter.subTotal_columnValueList.size(); i++)
            {

                Log.v("JSONObject =", " jsonObject ="+ BTCBetBiz_FourD_Special_Adapter.subTotal_columnValueList);

                if(BTCBetBiz_FourD_Special_Adapter.subTotal_columnValueList.get(i).equals("")||
                        BTCBetBiz_FourD_Special_Adapter.subTotal_columnValueList.get(i).equals("0")) {

                }
                else
                {
                    if (checkBit) {
                        sendDataToServer();
                        checkBit = false;
                    }

                }

            }
            Log.v("seletedDate = ", "" + seletedDate);
        } else if (view.getId() == R.id.cbtn_five_d_date_one) {

            et_SecondColumn.requestFocus();

            // The box's state after the tap decides the step. A tick adds this date string and
            // raises the counter; an untick removes one matching string and lowers the counter.
            if (cbtn_Date_One.isChecked()) {
                checkedDateCounter= checkedDateCounter+1;
                seletedDate.add(btc_Dates.get(0));
            } else {
                checkedDateCounter = checkedDateCounter-1;
                // remove(Object) deletes the first equal string only, so seletedDate stays in step
                // with the boxes as long as each date is added once per tick.
                seletedDate.remove(btc_Dates.get(0));
            }
            AmountCalculation();

        } else if (view.getId() == R.id.cbtn_five_d_date_two) {

            et_SecondColumn.requestFocus();
            if (cbtn_Date_Two.isChecked()) {
                checkedDateCounter= checkedDateCounter+1;
                seletedDate.add(btc_Dates.get(1));
            } else {
                checkedDateCounter = checkedDateCounter-1;
                seletedDate.remove(btc_Dates.get(1));
            }
            AmountCalculation();
        } else if (view.getId() == R.id.cbtn_five_d_date_three) {

            et_SecondColumn.requestFocus();
            if (cbtn_Date_Three.isChecked()) {
                checkedDateCounter= checkedDateCounter+1;
                seletedDate.add(btc_Dates.get(2));
            } else {
                checkedDateCounter = checkedDateCounter-1;
                seletedDate.remove(btc_Dates.get(2));
            }
            AmountCalculation();
        } else if (view.getId() == R.id.cbtn_five_d_date_fourth) {

            et_SecondColumn.requestFocus();
            if (cbtn_Date_Four.isChecked()) {
                checkedDateCounter= checkedDateCounter+1;
                seletedDate.add(btc_Dates.get(3));
            } else {
                checkedDateCounter = checkedDateCounter-1;
                seletedDate.remove(btc_Dates.get(3));
            }
            AmountCalculation();
        } else if (view.getId() == R.id.cbtn_bitbez_three_d_date_five) {

            et_SecondColumn.requestFocus();
            if (cbtn_Date_Five.isChecked()) {
                checkedDateCounter= checkedDateCounter+1;
                seletedDate.add(btc_Dates.get(4));
            } else {
                checkedDateCounter = checkedDateCounter-1;
                seletedDate.remove(btc_Dates.get(4));
            }AmountCalculation();
        } else if (view.getId() == R.id.cbtn_bitbez_three_d_date_six) {

            et_SecondColumn.requestFocus();
            if (cbtn_Date_Six.isChecked()) {
                checkedDateCounter= checkedDateCounter+1;
                seletedDate.add(btc_Dates.get(5));
            } else {
                checkedDateCounter = checkedDateCounter-1;
                seletedDate.remove(btc_Dates.get(5));
            }AmountCalculation();
        } else if (view.getId() == R.id.cbtn_bitbez_three_d_date_seven) {

            et_SecondColumn.requestFocus();
            if (cbtn_Date_Seven.isChecked()) {
                checkedDateCounter= checkedDateCounter+1;
                seletedDate.add(btc_Dates.get(6));
            } else {
                checkedDateCounter = checkedDateCounter-1;
                seletedDate.remove(btc_Dates.get(6));
            }AmountCalculation();
        }
        else if (view.getId() == R.id.cbtn_five_d_company_multiply) {

            et_SecondColumn.requestFocus();
            // Ticking Multiply sets multiply mode and unticks Divide. Unticking Multiply itself
            // leaves checkOperationMode as it was, so the mode stays multiply.
            if (cbtn_Multiply.isChecked()) {
             checkOperationMode = true;
                if(cbtn_Divide.isChecked()){
                    cbtn_Divide.setChecked(false);
                }
            }
            AmountCalculation();
        }
        else if (view.getId() == R.id.cbtn_five_d_company_divide) {

            et_SecondColumn.requestFocus();
            // Ticking Divide sets divide mode and unticks Multiply, whose click listener does not
            // run for that setChecked call.
            if (cbtn_Divide.isChecked()) {
                checkOperationMode  = false;
                if(cbtn_Multiply.isChecked()){
                    cbtn_Multiply.setChecked(false);
                }
            }
            AmountCalculation();
        }
        else if (view.getId() == R.id.cbtn_five_d_company_one) {
            et_SecondColumn.requestFocus();
            // Companies are stored by site name, taken from the draw at the same index as the box.
            // Here that is draw 0 for the first box.
            if (cbtn_Company_One.isChecked()) {
                checkedCompanyCounter= checkedCompanyCounter+1;
                seletedCompany.add(upcomingDrawDTO.getUpcomingDraws().get(0).getSite().getName());
            } else {
                checkedCompanyCounter = checkedCompanyCounter-1;
                seletedCompany.remove(upcomingDrawDTO.getUpcomingDraws().get(0).getSite().getName());
            } AmountCalculation();
        }
        else if (view.getId() == R.id.cbtn_five_d_company_two) {
            et_SecondColumn.requestFocus();
            if (cbtn_Company_Two.isChecked()) {
                checkedCompanyCounter= checkedCompanyCounter+1;
                seletedCompany.add(upcomingDrawDTO.getUpcomingDraws().get(1).getSite().getName());
            } else {
                checkedCompanyCounter = checkedCompanyCounter-1;
                seletedCompany.remove(upcomingDrawDTO.getUpcomingDraws().get(1).getSite().getName());
            }  AmountCalculation();
        }
        else if (view.getId() == R.id.cbtn_five_d_company_three) {
            et_SecondColumn.requestFocus();
            if (cbtn_Company_Three.isChecked()) {
                checkedCompanyCounter= checkedCompanyCounter+1;
                seletedCompany.add(upcomingDrawDTO.getUpcomingDraws().get(2).getSite().getName());
            } else {
                checkedCompanyCounter = checkedCompanyCounter-1;
                seletedCompany.remove(upcomingDrawDTO.getUpcomingDraws().get(2).getSite().getName());
            }AmountCalculation();
        }
        else if (view.getId() == R.id.cbtn_five_d_company_four) {
            et_SecondColumn.requestFocus();
            if (cbtn_Company_Four.isChecked()) {
                checkedCompanyCounter= checkedCompanyCounter+1;
                seletedCompany.add(upcomingDrawDTO.getUpcomingDraws().get(3).getSite().getName());
            } else {
                checkedCompanyCounter = checkedCompanyCounter-1;
                seletedCompany.remove(upcomingDrawDTO.getUpcomingDraws().get(3).getSite().getName());
            } AmountCalculation();
        }
        else if (view.getId() == R.id.cbtn_five_d_company_five) {
            et_SecondColumn.requestFocus();
            if (cbtn_Company_Five.isChecked()) {
                checkedCompanyCounter= checkedCompanyCounter+1;
                seletedCompany.add(upcomingDrawDTO.getUpcomingDraws().get(4).getSite().getName());
            } else {
                checkedCompanyCounter = checkedCompanyCounter-1;
                seletedCompany.remove(upcomingDrawDTO.getUpcomingDraws().get(4).getSite().getName());
            } AmountCalculation();
        }
        else if (view.getId() == R.id.cbtn_five_d_company_six) {
            et_SecondColumn.requestFocus();
            if (cbtn_Company_Six.isChecked()) {
                checkedCompanyCounter= checkedCompanyCounter+1;
                seletedCompany.add(upcomingDrawDTO.getUpcomingDraws().get(5).getSite().getName());
            } else {
                checkedCompanyCounter = checkedCompanyCounter-1;
                seletedCompany.remove(upcomingDrawDTO.getUpcomingDraws().get(5).getSite().getName());
            } AmountCalculation();
        }
        else if (view.getId() == R.id.cbtn_five_d_company_seven) {
            et_SecondColumn.requestFocus();
            if (cbtn_Company_Seven.isChecked()) {
                checkedCompanyCounter= checkedCompanyCounter+1;
                seletedCompany.add(upcomingDrawDTO.getUpcomingDraws().get(6).getSite().getName());
            } else {
                checkedCompanyCounter = checkedCompanyCounter-1;
                seletedCompany.remove(upcomingDrawDTO.getUpcomingDraws().get(6).getSite().getName());
            } AmountCalculation();
        }

    }

    /**
     * Replaces the shared static total; nothing in this class reads it back.
     */
    public static void setTotalAmount(long Amount){
        ToatalAmount = Amount;
    }

    /**
     * Adds up the five stake columns of row i and stores the result in the amount field, not in a
     * return value. A non-numeric stake makes Double.parseDouble throw.
     */
    public void calculateCost(int i){
        if(!BTCBetBiz_FourD_Special_Adapter.Number_ColumnValueList.get(i).equals("")) {
            double b_value = 0.0;

            if (!BTCBetBiz_FourD_Special_Adapter.S_columnValueList.get(i).equals(""))
                b_value += Double.parseDouble(BTCBetBiz_FourD_Special_Adapter.S_columnValueList.get(i));
            if (!BTCBetBiz_FourD_Special_Adapter.Three_A_columnValueList.get(i).equals("") )
                b_value += Double.parseDouble(BTCBetBiz_FourD_Special_Adapter.Three_A_columnValueList.get(i));

            if (!BTCBetBiz_FourD_Special_Adapter.Three_C_columnValueList.get(i).equals("") )
                b_value += Double.parseDouble(BTCBetBiz_FourD_Special_Adapter.Three_C_columnValueList.get(i));

            if (!BTCBetBiz_FourD_Special_Adapter.Four_A_columnValueList.get(i).equals("") )
                b_value += Double.parseDouble(BTCBetBiz_FourD_Special_Adapter.Four_A_columnValueList.get(i));

            if (!BTCBetBiz_FourD_Special_Adapter.four_columnValueList.get(i).equals(""))
                b_value += Double.parseDouble(BTCBetBiz_FourD_Special_Adapter.four_columnValueList.get(i));

            Log.v("BTC_DashBoard", "amount" + b_value + " // " + checkedDateCounter+ " // "+checkedCompanyCounter);

            // Example: S "1" and Three_A "2" give b_value 3. With 2 dates and 3 companies,
            // multiply mode gives 3*2*3 = 18, and divide mode gives 3*2 = 6. With no date ticked
            // the amount is 0.
            amount = b_value * checkedDateCounter;
            if (checkOperationMode) {
                amount = amount * checkedCompanyCounter;
            }
            Log.v("BTC_DashBoard", "checkedCompanyCounter" + b_value + " // " + checkedDateCounter);
        }
        else
        {
            // checkFlag allows this toast once; after it is shown, the flag is cleared and nothing
            // in this class sets it back.
            if (checkFlag) {
                Toast.makeText(getActivity(), "Please Enter Bet Number", Toast.LENGTH_SHORT).show();
                checkFlag = false;
            }
        }
    }
    final Handler handler = new Handler();
    boolean checkFlag = true;
    /**
     * Puts every date, company and operation box back to unticked, shows a total of 0, zeroes both
     * counters and empties both selection lists. The mode radio and checkOperationMode are left as
     * they are.
     */
    public void ResetPermutationView(){


                // setChecked does not fire the click listeners, so onClick does not run here; the
                // counters and lists are reset directly below instead.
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
                cbtn_Company_Four .setChecked(false);
                cbtn_Company_Five.setChecked(false);
                cbtn_Company_Six.setChecked(false);
                cbtn_Company_Seven.setChecked(false);
                cbtn_Multiply.setChecked(false);
                cbtn_Divide.setChecked(false);
        tv_TotalAmt.setText("Total RM: 0");
        checkedDateCounter = 0;
        checkedCompanyCounter = 0;
        seletedDate.clear();
        seletedCompany.clear();
        // Any permutate reply issued before this point now carries an old generation number and is
        // ignored.
        permutateGeneration++;

    }
    long permutation = 0;
    long permutateValue = 0;
    int permutateGeneration = 0;
    /**
     * Starts one asynchronous permutate request for a row and prices that row when the reply
     * arrives. The stake arrives as a parameter, so the value is fixed at call time even though
     * AmountCalculation overwrites the amount field for the next row.
     */
    public long getPermutate(final String Number, String Mode, final double amount, final int position){
        System.out.println("amountValue ======= "+amount);
        // The value returned below is read before the reply has been handled, so the row's real
        // subtotal only reaches the adapter through setSubTotal.
        permutateValue = 0;
        // Captures the current round; the callback compares it against permutateGeneration once
        // the reply comes back.
        final int generation = permutateGeneration;
        try {

            Call<JsonObject> call = RestClient.getBaseApiServiceInstance2(getActivity(), str_username, str_password).permutate(Number, Mode);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                            // Replies from an older round are dropped. A reply without a usable
                            // "permutations" value clears this row's subtotal.
                            if (generation != permutateGeneration) {
                                return;
                            }
                            if (!response.isSuccessful() || response.body() == null
                                    || !response.body().has("permutations")
                                    || response.body().get("permutations").isJsonNull()) {
                                setSubTotal(position, "0");
                                return;
                            }
                            permutateValue = response.body().get("permutations").getAsLong();
                            System.out.println("permutateValue ======= " + permutateValue);
                            // Example: amount 18 and 24 permutations give 432.0, which is stored
                            // as the string "432.0".
                            double subTotal = amount * permutateValue;
                            setSubTotal(position, subTotal + "");
                            Log.e("amount_columnValueList ", "amount_columnValueList " + BTCBetBiz_FourD_Special_Adapter.subTotal_columnValueList);

                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    System.out.println(t.toString());
                    // A failure from an older round is ignored, just like an old reply. A failure
                    // in the current round clears the row to "0".
                    if (generation == permutateGeneration) {
                        setSubTotal(position, "0");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("getPermutate", "getPermutate Exception " +e);

        }
        return permutateValue;
    }

    /** Stores a row's subtotal ("0" marks it unpriced) and shows the total of all rows again. */
    private void setSubTotal(int position, String subTotal) {
        BTCBetBiz_FourD_Special_Adapter.subTotal_columnValueList.put(position, subTotal);
        adapter.notifyDataSetChanged();
        // Sums every non-empty subtotal. For example, "432.0", "0" and "" add up to 432.0. The
        // total is then passed as a float to the counting animation on tv_TotalAmt.
        double TotalAMTCounter = 0.0;
        for (int i = 0; i < BTCBetBiz_FourD_Special_Adapter.subTotal_columnValueList.size(); i++) {
            if (!BTCBetBiz_FourD_Special_Adapter.subTotal_columnValueList.get(i).equals("")) {
                TotalAMTCounter = TotalAMTCounter + Double.parseDouble(BTCBetBiz_FourD_Special_Adapter.subTotal_columnValueList.get(i));
            }
        }
        new Helper(getActivity()).countAnimationBetbiz(tv_TotalAmt, Float.valueOf(String.valueOf(TotalAMTCounter)));
    }

    /**
     * Reprices every row that has a bet number, for the current mode, dates, companies and
     * operation. Rows whose number is not exactly four characters long get a toast each and are
     * skipped. With permutationID 0, no row is priced and existing subtotals stay as they are.
     */
    public void AmountCalculation(){
        // Starts a new round, so replies still pending from the previous round are dropped when
        // they arrive.
        permutateGeneration++;
        for (int i = 0; i < BTCBetBiz_FourD_Special_Adapter.Number_ColumnValueList.size(); i++) {
            if (!BTCBetBiz_FourD_Special_Adapter.Number_ColumnValueList.get(i).equals("")) {
                // Only the character count is checked here. "12a4" passes this test, and the
                // number is sent to the server as typed.
                if(BTCBetBiz_FourD_Special_Adapter.Number_ColumnValueList.get(i).length() !=4)
                {
                    Toast.makeText(getActivity(), "Please enter 4 digits", Toast.LENGTH_SHORT).show();
                }
                else {
                    // Each branch works out the stake with calculateCost, then asks the server for
                    // the permutation count using the mode string that sendDataToServer uses for
                    // the same code.
                    if (permutationID == 1) {
                        calculateCost(i);
                        System.out.println("amount amount" + amount);
                        permutation = getPermutate(BTCBetBiz_FourD_Special_Adapter.Number_ColumnValueList.get(i), "NORMAL", amount, i);
                    } else if (permutationID == 2) {
                        calculateCost(i);
                        System.out.println("amount amount" + amount);
                        permutation = getPermutate(BTCBetBiz_FourD_Special_Adapter.Number_ColumnValueList.get(i), "BOX", amount, i);
                    } else if (permutationID == 3) {
                        calculateCost(i);
                        System.out.println("amount amount" + amount);
                        permutation = getPermutate(BTCBetBiz_FourD_Special_Adapter.Number_ColumnValueList.get(i), "PH", amount ,i );
                    } else if (permutationID == 4) {
                        calculateCost(i);
                        System.out.println("amount amount" + amount);
                        permutation = getPermutate(BTCBetBiz_FourD_Special_Adapter.Number_ColumnValueList.get(i), "PB", amount, i);
                    } else if (permutationID == 5) {
                        calculateCost(i);
                        System.out.println("amount amount" + amount);
                        permutation = getPermutate(BTCBetBiz_FourD_Special_Adapter.Number_ColumnValueList.get(i), "iBOX", amount, i);
                    }
                }
            }
        }
    }
}
