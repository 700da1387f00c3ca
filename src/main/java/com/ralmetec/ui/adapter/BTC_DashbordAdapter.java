/*
 * Drives a fixed-header table of 14 rows for entering bets. Each input row takes a bet number,
 * five stake columns (B, S, 3A, 3C, 4A), date and company checkboxes with a Multiply or Divide
 * mode, a permutation radio group, a remark and a computed amount. getItemViewType maps each (row,
 * column) pair to one of twelve cell kinds, and getView routes it to the matching builder. The
 * editable header cells copy their input into every row, while body cells write only their own
 * row. All cell state lives in HashMaps keyed by row index, several of them public static, and
 * every redraw rebuilds the views from these maps. Choosing a permutation radio button prices the
 * row with calculateCost and then calls getPermutate, whose server reply fills the row's amount
 * and reports the running total to PlaceBetNewFragment.
 */
package com.ralmetec.ui.adapter;

import android.app.Activity;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;
import com.squareup.picasso.Picasso;
import com.ralmetec.R;
import com.ralmetec.api.RestClient;
import com.ralmetec.manager.app.Nexus;
import com.ralmetec.manager.app.NexusTypes;
import com.ralmetec.model.Btc_ViewAmountColumnBean;
import com.ralmetec.model.Btc_ViewBColumnBean;
import com.ralmetec.model.TypeListValuesBean;
import com.ralmetec.model.UpcomingDrawsDTO;
import com.ralmetec.ui.fragment.home.PlaceBetNewFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Column -1 is the fixed bet-number column. Columns 0 to 4 hold, in order, the stakes, the
 * date/company/mode checks, the permutation radios, the remarks and the amounts. Row -1 is the
 * header row, row 0 is drawn with zero height, and rows 1 to 13 take input.
 */
public class BTC_DashbordAdapter extends BaseTableAdapter {
    /**
     * Index 0 to 4 of the header stake field (B, S, 3A, 3C, 4A) that was edited last. getHeader
     * asks that field for focus whenever it inflates the header. Because it is static, every
     * adapter instance shares it.
     */
    static int columnValues = 0;
    /**
     * Amount text per row, keys 0 to 13, empty until a permutation reply for that row arrives or
     * the user types into the field. getPermutate sums the non-empty entries from key 1 upward to
     * get the total.
     */
    public static HashMap<Integer, String> amount_columnValueList;
    /**
     * Maps a row to a slot map, with slots 0 B, 1 S, 2 3A, 3 3C and 4 4A. Each slot holds a
     * TypeListValuesBean carrying the stake type code and the typed value. A row gets an entry
     * only once one of its stake fields, or a header stake field, has been edited.
     */
    public static HashMap<Integer, HashMap<Integer, TypeListValuesBean>> typeListHashMap;
    /**
     * Maps a row to a map of date slot (0 to 3) to the selected date text, or to an empty string
     * once that slot is cleared. The header date boxes and the row date boxes fill it.
     */
    public static HashMap<Integer, HashMap<Integer, String>> selectedDateHashMap;
    /**
     * Maps a row to a map of company slot (0 to 6) to the site name taken from
     * SiteName.getUpcomingDraws(), or to an empty string after the box is unchecked.
     */
    public static HashMap<Integer, HashMap<Integer, String>> selectedCompanyHashMap;
    /**
     * getColumnCount derives five scrollable columns from this array's length minus one. Only
     * headers[0] is shown as text, in the top-left cell.
     */
    private final String[] headers = {"Number", "B", "Sun", "3A", "Remark","Amount"};
    /**
     * Per-column sizes, indexed by column + 1 because the fixed column is -1. getWidth multiplies
     * them by density. For example, the check column (column 1) uses 790, which becomes 1580 px at
     * density 2.0.
     */
    private final int[] widths = {120, 550, 790, 240, 160,100};
    /**
     * Display density, read once in the constructor. getWidth and getHeight use it to turn the
     * unit sizes in widths and the row heights into pixels.
     */
    private final float density;
    /**
     * Three row sections walked by isFamily, getFamily and getDevice. Any row that isFamily
     * reports as a section boundary gets view type 4 and zero height.
     */
    private final NexusTypes[] familys;
    /**
     * Bet number text per row, keys 0 to 13. An empty string means no number, and both
     * calculateCost and the radio listener refuse to price such a row.
     */
    public static HashMap<Integer, String> number_columnValueList;
    public static HashMap<Integer, Integer> operation_modeColumnValue;
    /**
     * Selected permutation button per row: 0 NORMAL, 1 BOX, 2 PH, 3 iBOX. It starts at 5 for rows
     * 1 to 13, which matches no button tag, so setRadiovalues leaves the group unchecked until the
     * user picks one.
     */
    public static HashMap<Integer, Integer> permutation_modeColumnValue;
    /**
     * Mode text per row: "Multiply", "Divide" or empty. calculateCost multiplies by the row's
     * checked-company count only when this reads "Multiply".
     */
    public static HashMap<Integer, String> operation_ModeColumnValuePos;
    /**
     * Cost produced by the most recent calculateCost call. The radio listener passes it straight
     * to getPermutate, so it has to be recomputed for the current row right before each request.
     */
    Long amount=0L;
    /**
     * Accumulator used inside calculateCost, which only adds to it. The radio listener sets it to
     * 0 before each calculateCost call, so the count covers one row only.
     */
    int checkedDateCounter=0;
    /**
     * Rows 0 to 13. getHeight gives row 0 no height, which leaves 13 visible input rows, 1 to 13.
     */
    int rowCount = 14;
    /**
     * Stake text per row for the B, S, 3A, 3C and 4A columns, keys 0 to 13. calculateCost skips an
     * empty string and parses anything else as a long.
     */
    HashMap<Integer, String> b_columnValueList;
    HashMap<Integer, String> s_columnValueList;
    HashMap<Integer, String> a_columnValueList;
    HashMap<Integer, String> c_columnValueList;
    HashMap<Integer, String> four_columnValueList;
    /**
     * Current text of each header field, stored under key 0. getHeader and getRemarkHeader copy it
     * back into a newly inflated header, because a fresh view starts empty.
     */
    HashMap<Integer, String> b_columnHeaderValueList;
    HashMap<Integer, String> s_columnHeaderValueList;
    HashMap<Integer, String> three_a_columnHeaderValueList;
    HashMap<Integer, String> three_c_columnHeaderValueList;
    HashMap<Integer, String> four_a_columnHeaderValueList;
    HashMap<Integer, String> remark_columnHeaderValueList;
    /**
     * Remark text per row, keys 0 to 13, written by both the row fields and the remark header.
     */
    HashMap<Integer, String> remark_columnValueList;
    /**
     * Multiply and Divide checkbox states. The Header maps hold the header boxes under key 0; the
     * others hold one flag per row, 0 to 13. Checking either box clears the opposite box in the
     * same scope if that box is checked.
     */
    HashMap<Integer, Boolean> multiply_HeaderColumnValuePos;
    HashMap<Integer, Boolean> divide_HeaderColumnValuePos;
    HashMap<Integer, Boolean> multiply_ColumnValuePos;
    HashMap<Integer, Boolean> divide_ColumnValuePos;
    /**
     * Per-row enabled state of the seven company checkboxes, keys 0 to 13. compareDate and
     * compareDateForAllRow set a flag to true only for sites whose date list contains every
     * selected date, and set it back to false otherwise.
     */
    HashMap<Integer, Boolean> company_first_columnValueEnable;
    HashMap<Integer, Boolean> company_second_columnValueEnable;
    HashMap<Integer, Boolean> company_third_columnValueEnable;
    HashMap<Integer, Boolean> company_fourth_columnValueEnable;
    HashMap<Integer, Boolean> company_five_columnValueEnable;
    HashMap<Integer, Boolean> company_six_columnValueEnable;
    HashMap<Integer, Boolean> company_seven_columnValueEnable;
    public HashMap<Integer, Integer> operation_modeHeaderColumnValue;
    /**
     * Per-row checked state of the seven company boxes. calculateCost counts the true entries of a
     * row when that row's mode is Multiply.
     */
    HashMap<Integer, Boolean> company_first_columnValueChecked;
    HashMap<Integer, Boolean> company_second_columnValueChecked;
    HashMap<Integer, Boolean> company_third_columnValueChecked;
    HashMap<Integer, Boolean> company_fourth_columnValueChecked;
    HashMap<Integer, Boolean> company_five_columnValueChecked;
    HashMap<Integer, Boolean> company_six_columnValueChecked;
    HashMap<Integer, Boolean> company_seven_columnValueChecked;
    /**
     * Running tallies, raised on check and lowered on uncheck, kept by the header date boxes, the
     * header company boxes, the row date boxes and the row company boxes respectively.
     */
    int allDateCounter = 0;
    int allCompanyCounter = 0;
    int counter = 0;
    int counterSelectedSite = 0;
    /**
     * Per-row flags for the four date checkboxes, with keys 1 to 13 only. A lookup for row 0
     * returns null, and unboxing that null throws NullPointerException, so code that reads these
     * maps may only be given body rows 1 to 13.
     */
    HashMap<Integer, Boolean> dateFirst_columnValuePos;
    HashMap<Integer, Boolean> dateSecond_columnValuePos;
    HashMap<Integer, Boolean> dateThird_columnValuePos;
    HashMap<Integer, Boolean> dateFour_columnValuePos;
    /**
     * Checked state of each header date box and header company box under key 0. getHeaderWithCheck
     * reapplies these every time it rebuilds the header.
     */
    HashMap<Integer, Boolean> dateFirst_HeaderColumnValuePos;
    HashMap<Integer, Boolean> dateSecond_HeaderColumnValuePos;
    HashMap<Integer, Boolean> dateThird_HeaderColumnValuePos;
    HashMap<Integer, Boolean> dateFourth_HeaderColumnValuePos;
    HashMap<Integer, Boolean> companyFirst_HeaderColumnValuePos;
    HashMap<Integer, Boolean> companySecond_HeaderColumnValuePos;
    HashMap<Integer, Boolean> companyThird_HeaderColumnValuePos;
    HashMap<Integer, Boolean> companyFourth_HeaderColumnValuePos;
    HashMap<Integer, Boolean> companyFive_HeaderColumnValuePos;
    HashMap<Integer, Boolean> companySix_HeaderColumnValuePos;
    HashMap<Integer, Boolean> companySeven_HeaderColumnValuePos;
    /**
     * Distinct date strings currently selected, shared by the header and every row. compareDate
     * and compareDateForAllRow test each site against the whole list, so a date picked anywhere
     * affects which companies the next comparison allows.
     */
    ArrayList<String> selectedDate;
    ArrayList<String> companyDate;
    List<EditText> et_ColumnSVal = new ArrayList<>();
    /**
     * Maps a row to a bean recording that row's B-column EditText. getBody refreshes an entry only
     * while fewer than 13 rows are stored, so once rows 1 to 13 are all present, later binds no
     * longer replace entries.
     */
    HashMap<Integer, Btc_ViewBColumnBean> B_Column = new HashMap<>();
    /**
     * Maps a row to a bean recording that row's amount EditText. It is filled under the same rule
     * of fewer than 13 stored rows as B_Column.
     */
    HashMap<Integer, Btc_ViewAmountColumnBean> obj_Amount = new HashMap<>();
    private int lastFocussedPosition = -1;
    private Handler handler = new Handler();
    int typeCpunter = 0;
    long permutateValue = 0;
    /**
     * Activity used to inflate every cell, show toasts, load logos through Picasso and build the
     * REST client.
     */
    Activity con;
    /**
     * The four draw dates shown in the header. Indexes 0 to 3 are read directly, so the list needs
     * at least four entries.
     */
    ArrayList<String> btc_bitDate;
    /**
     * One date list per site, in the same order as SiteName.getUpcomingDraws(). The list at index
     * i decides whether company box i is enabled.
     */
    ArrayList<ArrayList<String>> btc_siteDate;
    /**
     * Upcoming draws whose first seven entries supply the company names and logos for company
     * slots 0 to 6.
     */
    UpcomingDrawsDTO SiteName;
    /**
     * Stores the inputs and fills every per-row map before the table asks for its first cell; the
     * builders unbox and compare these values without checking for null. Most maps get keys 0 to
     * 13 holding empty strings or false. The date flags get keys 1 to 13. Permutation mode 5 and
     * operation mode 3 are set for rows 1 to 13. Reassigning the static maps here replaces the
     * previous adapter's entries for every reader.
     */
    public BTC_DashbordAdapter(Activity con, ArrayList<String> soap_btcDate, UpcomingDrawsDTO Site_name, ArrayList<ArrayList<String>> soap_btcSiteDateList) {
        this.con = con;
        btc_bitDate = new ArrayList<String>();
        btc_siteDate = new ArrayList<ArrayList<String>>();
        SiteName = Site_name;
        btc_siteDate = soap_btcSiteDateList;
        btc_bitDate = soap_btcDate;
        // Three sections with empty names; only the first receives entries below.
        familys = new NexusTypes[]{new NexusTypes(""), new NexusTypes(""), new NexusTypes("")};
        number_columnValueList = new HashMap<Integer, String>();
        b_columnValueList = new HashMap<>();
        s_columnValueList = new HashMap<>();
        a_columnValueList = new HashMap<>();
        c_columnValueList = new HashMap<>();
        four_columnValueList = new HashMap<>();
        b_columnHeaderValueList = new HashMap<>();
        s_columnHeaderValueList = new HashMap<>();
        three_a_columnHeaderValueList = new HashMap<>();
        three_c_columnHeaderValueList = new HashMap<>();
        four_a_columnHeaderValueList = new HashMap<>();
        remark_columnHeaderValueList = new HashMap<>();
        remark_columnValueList = new HashMap<>();
        amount_columnValueList = new HashMap<>();
        multiply_HeaderColumnValuePos = new HashMap<>();
        divide_HeaderColumnValuePos = new HashMap<>();
        multiply_ColumnValuePos = new HashMap<>();
        divide_ColumnValuePos = new HashMap<>();
        operation_ModeColumnValuePos = new HashMap<>();
        company_first_columnValueEnable = new HashMap<>();
        company_second_columnValueEnable = new HashMap<>();
        company_third_columnValueEnable = new HashMap<>();
        company_fourth_columnValueEnable = new HashMap<>();
        company_five_columnValueEnable = new HashMap<>();
        company_six_columnValueEnable = new HashMap<>();
        company_seven_columnValueEnable = new HashMap<>();
        operation_modeColumnValue = new HashMap<>();
        permutation_modeColumnValue = new HashMap<>();
        operation_modeHeaderColumnValue = new HashMap<>();
        company_first_columnValueChecked  = new HashMap<>();
        company_second_columnValueChecked = new HashMap<>();
        company_third_columnValueChecked = new HashMap<>();
        company_fourth_columnValueChecked = new HashMap<>();
        company_five_columnValueChecked = new HashMap<>();
        company_six_columnValueChecked = new HashMap<>();
        company_seven_columnValueChecked = new HashMap<>();
        density = con.getResources().getDisplayMetrics().density;
        // Fourteen entries built from empty strings go into the first section, the same count as
        // rowCount.
        familys[0].list.add(new Nexus("", "", "", "", "", ""));
        familys[0].list.add(new Nexus("", "", "", "", "", ""));
        familys[0].list.add(new Nexus("", "", "", "", "", ""));
        familys[0].list.add(new Nexus("", "", "", "", "", ""));
        familys[0].list.add(new Nexus("", "", "", "", "", ""));
        familys[0].list.add(new Nexus("", "", "", "", "", ""));
        familys[0].list.add(new Nexus("", "", "", "", "", ""));
        familys[0].list.add(new Nexus("", "", "", "", "", ""));
        familys[0].list.add(new Nexus("", "", "", "", "", ""));
        familys[0].list.add(new Nexus("", "", "", "", "", ""));
        familys[0].list.add(new Nexus("", "", "", "", "", ""));
        familys[0].list.add(new Nexus("", "", "", "", "", ""));
        familys[0].list.add(new Nexus("", "", "", "", "", ""));
        familys[0].list.add(new Nexus("", "", "", "", "", ""));

        dateFirst_columnValuePos = new HashMap<>();
        dateSecond_columnValuePos = new HashMap<>();
        dateThird_columnValuePos = new HashMap<>();
        dateFour_columnValuePos = new HashMap<>();
        dateFirst_HeaderColumnValuePos = new HashMap<>();
        dateSecond_HeaderColumnValuePos = new HashMap<>();
        dateThird_HeaderColumnValuePos = new HashMap<>();
        dateFourth_HeaderColumnValuePos = new HashMap<>();
        typeListHashMap = new HashMap<>();
        selectedDateHashMap = new HashMap<>();
        selectedCompanyHashMap = new HashMap<>();
        companyFirst_HeaderColumnValuePos = new HashMap<>();
        companySecond_HeaderColumnValuePos = new HashMap<>();
        companyThird_HeaderColumnValuePos = new HashMap<>();
        companyFourth_HeaderColumnValuePos = new HashMap<>();
        companyFive_HeaderColumnValuePos = new HashMap<>();
        companySix_HeaderColumnValuePos = new HashMap<>();
        companySeven_HeaderColumnValuePos = new HashMap<>();

        // Keys 0 to 13 give every row a value, so later get calls on these maps never return null.
        // The header loops use size() as their row bound, so they rely on exactly these fourteen
        // keys.
        number_columnValueList.put(0, "");
        number_columnValueList.put(1, "");
        number_columnValueList.put(2, "");
        number_columnValueList.put(3, "");
        number_columnValueList.put(4, "");
        number_columnValueList.put(5, "");
        number_columnValueList.put(6, "");
        number_columnValueList.put(7, "");
        number_columnValueList.put(8, "");
        number_columnValueList.put(9, "");
        number_columnValueList.put(10, "");
        number_columnValueList.put(11, "");
        number_columnValueList.put(12, "");
        number_columnValueList.put(13, "");

        b_columnHeaderValueList.put(0,"");
        s_columnHeaderValueList.put(0,"");
        three_a_columnHeaderValueList.put(0,"");
        three_c_columnHeaderValueList.put(0,"");
        four_a_columnHeaderValueList.put(0,"");
        remark_columnHeaderValueList.put(0,"");
        multiply_HeaderColumnValuePos.put(0,false);
        divide_HeaderColumnValuePos.put(0,false);
        multiply_ColumnValuePos.put(0,false);
        multiply_ColumnValuePos.put(1,false);
        multiply_ColumnValuePos.put(2,false);
        multiply_ColumnValuePos.put(3,false);
        multiply_ColumnValuePos.put(4,false);
        multiply_ColumnValuePos.put(5,false);
        multiply_ColumnValuePos.put(6,false);
        multiply_ColumnValuePos.put(7,false);
        multiply_ColumnValuePos.put(8,false);
        multiply_ColumnValuePos.put(9,false);
        multiply_ColumnValuePos.put(10,false);
        multiply_ColumnValuePos.put(11,false);
        multiply_ColumnValuePos.put(12,false);
        multiply_ColumnValuePos.put(13,false);
        divide_ColumnValuePos.put(0,false);
        divide_ColumnValuePos.put(1,false);
        divide_ColumnValuePos.put(2,false);
        divide_ColumnValuePos.put(3,false);
        divide_ColumnValuePos.put(4,false);
        divide_ColumnValuePos.put(5,false);
        divide_ColumnValuePos.put(6,false);
        divide_ColumnValuePos.put(7,false);
        divide_ColumnValuePos.put(8,false);
        divide_ColumnValuePos.put(9,false);
        divide_ColumnValuePos.put(10,false);
        divide_ColumnValuePos.put(11,false);
        divide_ColumnValuePos.put(12,false);
        divide_ColumnValuePos.put(13,false);
        operation_ModeColumnValuePos.put(0,"");
        operation_ModeColumnValuePos.put(1,"");
        operation_ModeColumnValuePos.put(2,"");
        operation_ModeColumnValuePos.put(3,"");
        operation_ModeColumnValuePos.put(4,"");
        operation_ModeColumnValuePos.put(5,"");
        operation_ModeColumnValuePos.put(6,"");
        operation_ModeColumnValuePos.put(7,"");
        operation_ModeColumnValuePos.put(8,"");
        operation_ModeColumnValuePos.put(9,"");
        operation_ModeColumnValuePos.put(10,"");
        operation_ModeColumnValuePos.put(11,"");
        operation_ModeColumnValuePos.put(12,"");
        operation_ModeColumnValuePos.put(13,"");
        b_columnValueList.put(0,"");
        b_columnValueList.put(1,"");
        b_columnValueList.put(2,"");
        b_columnValueList.put(3,"");
        b_columnValueList.put(4,"");
        b_columnValueList.put(5,"");
        b_columnValueList.put(6,"");
        b_columnValueList.put(7,"");
        b_columnValueList.put(8,"");
        b_columnValueList.put(9,"");
        b_columnValueList.put(10,"");
        b_columnValueList.put(11,"");
        b_columnValueList.put(12,"");
        b_columnValueList.put(13,"");
        s_columnValueList.put(0,"");
        s_columnValueList.put(1,"");
        s_columnValueList.put(2,"");
        s_columnValueList.put(3,"");
        s_columnValueList.put(4,"");
        s_columnValueList.put(5,"");
        s_columnValueList.put(6,"");
        s_columnValueList.put(7,"");
        s_columnValueList.put(8,"");
        s_columnValueList.put(9,"");
        s_columnValueList.put(10,"");
        s_columnValueList.put(11,"");
        s_columnValueList.put(12,"");
        s_columnValueList.put(13,"");
        a_columnValueList.put(0,"");
        a_columnValueList.put(1,"");
        a_columnValueList.put(2,"");
        a_columnValueList.put(3,"");
        a_columnValueList.put(4,"");
        a_columnValueList.put(5,"");
        a_columnValueList.put(6,"");
        a_columnValueList.put(7,"");
        a_columnValueList.put(8,"");
        a_columnValueList.put(9,"");
        a_columnValueList.put(10,"");
        a_columnValueList.put(11,"");
        a_columnValueList.put(12,"");
        a_columnValueList.put(13,"");
        c_columnValueList.put(0,"");
        c_columnValueList.put(1,"");
        c_columnValueList.put(2,"");
        c_columnValueList.put(3,"");
        c_columnValueList.put(4,"");
        c_columnValueList.put(5,"");
        c_columnValueList.put(6,"");
        c_columnValueList.put(7,"");
        c_columnValueList.put(8,"");
        c_columnValueList.put(9,"");
        c_columnValueList.put(10,"");
        c_columnValueList.put(11,"");
        c_columnValueList.put(12,"");
        c_columnValueList.put(13,"");
        four_columnValueList.put(0,"");
        four_columnValueList.put(1,"");
        four_columnValueList.put(2,"");
        four_columnValueList.put(3,"");
        four_columnValueList.put(4,"");
        four_columnValueList.put(5,"");
        four_columnValueList.put(6,"");
        four_columnValueList.put(7,"");
        four_columnValueList.put(8,"");
        four_columnValueList.put(9,"");
        four_columnValueList.put(10,"");
        four_columnValueList.put(11,"");
        four_columnValueList.put(12,"");
        four_columnValueList.put(13,"");
        remark_columnValueList.put(0,"");
        remark_columnValueList.put(1,"");
        remark_columnValueList.put(2,"");
        remark_columnValueList.put(3,"");
        remark_columnValueList.put(4,"");
        remark_columnValueList.put(5,"");
        remark_columnValueList.put(6,"");
        remark_columnValueList.put(7,"");
        remark_columnValueList.put(8,"");
        remark_columnValueList.put(9,"");
        remark_columnValueList.put(10,"");
        remark_columnValueList.put(11,"");
        remark_columnValueList.put(12,"");
        remark_columnValueList.put(13,"");
        amount_columnValueList.put(0,"");
        amount_columnValueList.put(1,"");
        amount_columnValueList.put(2,"");
        amount_columnValueList.put(3,"");
        amount_columnValueList.put(4,"");
        amount_columnValueList.put(5,"");
        amount_columnValueList.put(6,"");
        amount_columnValueList.put(7,"");
        amount_columnValueList.put(8,"");
        amount_columnValueList.put(9,"");
        amount_columnValueList.put(10,"");
        amount_columnValueList.put(11,"");
        amount_columnValueList.put(12,"");
        amount_columnValueList.put(13,"");

        // All header boxes start unchecked; getHeaderWithCheck reads key 0 of each of these maps.
        dateFirst_HeaderColumnValuePos.put(0,false);
        dateThird_HeaderColumnValuePos.put(0,false);
        dateSecond_HeaderColumnValuePos.put(0,false);
        dateFourth_HeaderColumnValuePos.put(0,false);
        companyFirst_HeaderColumnValuePos.put(0,false);
        companySecond_HeaderColumnValuePos.put(0,false);
        companyThird_HeaderColumnValuePos.put(0,false);
        companyFourth_HeaderColumnValuePos.put(0,false);
        companyFive_HeaderColumnValuePos.put(0,false);
        companySix_HeaderColumnValuePos.put(0,false);
        companySeven_HeaderColumnValuePos.put(0,false);

        // Date flags start at row 1. Row 0 never reaches getHeaderWithCheckvalues or
        // calculateCost, and the header date loops run from 1 to size(), which is 1 to 13.
        dateFirst_columnValuePos.put(1,false);dateFirst_columnValuePos.put(2,false);dateFirst_columnValuePos.put(3,false);
        dateFirst_columnValuePos.put(4,false);dateFirst_columnValuePos.put(5,false); dateFirst_columnValuePos.put(6,false);dateFirst_columnValuePos.put(7,false);dateFirst_columnValuePos.put(8,false);
        dateFirst_columnValuePos.put(9,false);dateFirst_columnValuePos.put(10,false); dateFirst_columnValuePos.put(11,false);dateFirst_columnValuePos.put(12,false); dateFirst_columnValuePos.put(13,false);
        // Every company box starts disabled in every row. A company becomes selectable only after
        // a date choice lets compareDate or compareDateForAllRow enable it.
        company_first_columnValueEnable.put(0,false);company_first_columnValueEnable.put(1,false);company_first_columnValueEnable.put(2,false);company_first_columnValueEnable.put(3,false);
        company_first_columnValueEnable.put(4,false);company_first_columnValueEnable.put(5,false);company_first_columnValueEnable.put(6,false);company_first_columnValueEnable.put(7,false);
        company_first_columnValueEnable.put(8,false);company_first_columnValueEnable.put(9,false);company_first_columnValueEnable.put(10,false);company_first_columnValueEnable.put(11,false);
        company_first_columnValueEnable.put(12,false);company_first_columnValueEnable.put(13,false);
        company_second_columnValueEnable.put(0,false);company_second_columnValueEnable.put(1,false);company_second_columnValueEnable.put(2,false);company_second_columnValueEnable.put(3,false);
        company_second_columnValueEnable.put(4,false);company_second_columnValueEnable.put(5,false);company_second_columnValueEnable.put(6,false);company_second_columnValueEnable.put(7,false);
        company_second_columnValueEnable.put(8,false);company_second_columnValueEnable.put(9,false);company_second_columnValueEnable.put(10,false);company_second_columnValueEnable.put(11,false);
        company_second_columnValueEnable.put(12,false);company_second_columnValueEnable.put(13,false);
        company_third_columnValueEnable.put(0,false);company_third_columnValueEnable.put(1,false);company_third_columnValueEnable.put(2,false);company_third_columnValueEnable.put(3,false);
        company_third_columnValueEnable.put(4,false);company_third_columnValueEnable.put(5,false);company_third_columnValueEnable.put(6,false);company_third_columnValueEnable.put(7,false);
        company_third_columnValueEnable.put(8,false);company_third_columnValueEnable.put(9,false);company_third_columnValueEnable.put(10,false); company_third_columnValueEnable.put(11,false);
        company_third_columnValueEnable.put(12,false);company_third_columnValueEnable.put(13,false);
        company_fourth_columnValueEnable.put(0,false);company_fourth_columnValueEnable.put(1,false);company_fourth_columnValueEnable.put(2,false);company_fourth_columnValueEnable.put(3,false);
        company_fourth_columnValueEnable.put(4,false);company_fourth_columnValueEnable.put(5,false);company_fourth_columnValueEnable.put(6,false); company_fourth_columnValueEnable.put(7,false);
        company_fourth_columnValueEnable.put(8,false);company_fourth_columnValueEnable.put(9,false); company_fourth_columnValueEnable.put(10,false);company_fourth_columnValueEnable.put(11,false);
        company_fourth_columnValueEnable.put(12,false);company_fourth_columnValueEnable.put(13,false);
        company_five_columnValueEnable.put(0,false);company_five_columnValueEnable.put(1,false);company_five_columnValueEnable.put(2,false);company_five_columnValueEnable.put(3,false);
        company_five_columnValueEnable.put(4,false);company_five_columnValueEnable.put(5,false);company_five_columnValueEnable.put(6,false);company_five_columnValueEnable.put(7,false);
        company_five_columnValueEnable.put(8,false);company_five_columnValueEnable.put(9,false);company_five_columnValueEnable.put(10,false);company_five_columnValueEnable.put(11,false);
        company_five_columnValueEnable.put(12,false);company_five_columnValueEnable.put(13,false);
        company_six_columnValueEnable.put(0,false);company_six_columnValueEnable.put(1,false);company_six_columnValueEnable.put(2,false);company_six_columnValueEnable.put(3,false);
        company_six_columnValueEnable.put(4,false);company_six_columnValueEnable.put(5,false);company_six_columnValueEnable.put(6,false);company_six_columnValueEnable.put(7,false);
        company_six_columnValueEnable.put(8,false);company_six_columnValueEnable.put(9,false);company_six_columnValueEnable.put(10,false);company_six_columnValueEnable.put(11,false);
        company_six_columnValueEnable.put(12,false);company_six_columnValueEnable.put(13,false);
        company_seven_columnValueEnable.put(0,false);company_seven_columnValueEnable.put(1,false);company_seven_columnValueEnable.put(2,false);company_seven_columnValueEnable.put(3,false);
        company_seven_columnValueEnable.put(4,false);company_seven_columnValueEnable.put(5,false);company_seven_columnValueEnable.put(6,false);company_seven_columnValueEnable.put(7,false);
        company_seven_columnValueEnable.put(8,false);company_seven_columnValueEnable.put(9,false);company_seven_columnValueEnable.put(10,false);company_seven_columnValueEnable.put(11,false);
        company_seven_columnValueEnable.put(12,false);company_seven_columnValueEnable.put(13,false);

        // Every company box starts unchecked, so calculateCost counts zero companies until the
        // user picks some.
        company_first_columnValueChecked.put(0,false);company_first_columnValueChecked.put(1,false);company_first_columnValueChecked.put(2,false);company_first_columnValueChecked.put(3,false);
        company_first_columnValueChecked.put(4,false);company_first_columnValueChecked.put(5,false);company_first_columnValueChecked.put(6,false);company_first_columnValueChecked.put(7,false);
        company_first_columnValueChecked.put(8,false);company_first_columnValueChecked.put(9,false);company_first_columnValueChecked.put(10,false);company_first_columnValueChecked.put(11,false);
        company_first_columnValueChecked.put(12,false);company_first_columnValueChecked.put(13,false);
        company_second_columnValueChecked.put(0,false);company_second_columnValueChecked.put(1,false);company_second_columnValueChecked.put(2,false);company_second_columnValueChecked.put(3,false);
        company_second_columnValueChecked.put(4,false);company_second_columnValueChecked.put(5,false);company_second_columnValueChecked.put(6,false);company_second_columnValueChecked.put(7,false);
        company_second_columnValueChecked.put(8,false);company_second_columnValueChecked.put(9,false);company_second_columnValueChecked.put(10,false); company_second_columnValueChecked.put(11,false);
        company_second_columnValueChecked.put(12,false);company_second_columnValueChecked.put(13,false);
        company_third_columnValueChecked.put(0,false);company_third_columnValueChecked.put(1,false);company_third_columnValueChecked.put(2,false);company_third_columnValueChecked.put(3,false);
        company_third_columnValueChecked.put(4,false);company_third_columnValueChecked.put(5,false);company_third_columnValueChecked.put(6,false);company_third_columnValueChecked.put(7,false);
        company_third_columnValueChecked.put(8,false);company_third_columnValueChecked.put(9,false);company_third_columnValueChecked.put(10,false);company_third_columnValueChecked.put(11,false);
        company_third_columnValueChecked.put(12,false);company_third_columnValueChecked.put(13,false);
        company_fourth_columnValueChecked.put(0,false);company_fourth_columnValueChecked.put(1,false);company_fourth_columnValueChecked.put(2,false);company_fourth_columnValueChecked.put(3,false);
        company_fourth_columnValueChecked.put(4,false);company_fourth_columnValueChecked.put(5,false);company_fourth_columnValueChecked.put(6,false);company_fourth_columnValueChecked.put(7,false);
        company_fourth_columnValueChecked.put(8,false);company_fourth_columnValueChecked.put(9,false);company_fourth_columnValueChecked.put(10,false);company_fourth_columnValueChecked.put(11,false);
        company_fourth_columnValueChecked.put(12,false);company_fourth_columnValueChecked.put(13,false);
        company_five_columnValueChecked.put(0,false);company_five_columnValueChecked.put(1,false);company_five_columnValueChecked.put(2,false);company_five_columnValueChecked.put(3,false);
        company_five_columnValueChecked.put(4,false);company_five_columnValueChecked.put(5,false);company_five_columnValueChecked.put(6,false);company_five_columnValueChecked.put(7,false);
        company_five_columnValueChecked.put(8,false);company_five_columnValueChecked.put(9,false);company_five_columnValueChecked.put(10,false);company_five_columnValueChecked.put(11,false);
        company_five_columnValueChecked.put(12,false);company_five_columnValueChecked.put(13,false);
        company_six_columnValueChecked.put(0,false);company_six_columnValueChecked.put(1,false);company_six_columnValueChecked.put(2,false);company_six_columnValueChecked.put(3,false);
        company_six_columnValueChecked.put(4,false);company_six_columnValueChecked.put(5,false);company_six_columnValueChecked.put(6,false);company_six_columnValueChecked.put(7,false);
        company_six_columnValueChecked.put(8,false);company_six_columnValueChecked.put(9,false);company_six_columnValueChecked.put(10,false);company_six_columnValueChecked.put(11,false);
        company_six_columnValueChecked.put(12,false);company_six_columnValueChecked.put(13,false);
        company_seven_columnValueChecked.put(0,false);company_seven_columnValueChecked.put(1,false);company_seven_columnValueChecked.put(2,false);company_seven_columnValueChecked.put(3,false);
        company_seven_columnValueChecked.put(4,false);company_seven_columnValueChecked.put(5,false);company_seven_columnValueChecked.put(6,false);company_seven_columnValueChecked.put(7,false);
        company_seven_columnValueChecked.put(8,false);company_seven_columnValueChecked.put(9,false);company_seven_columnValueChecked.put(10,false);company_seven_columnValueChecked.put(11,false);
        company_seven_columnValueChecked.put(12,false);company_seven_columnValueChecked.put(13,false);

        dateSecond_columnValuePos.put(1,false);dateSecond_columnValuePos.put(2,false);dateSecond_columnValuePos.put(3,false);
        dateSecond_columnValuePos.put(4,false);dateSecond_columnValuePos.put(5,false); dateSecond_columnValuePos.put(6,false);dateSecond_columnValuePos.put(7,false);dateSecond_columnValuePos.put(8,false);
        dateSecond_columnValuePos.put(9,false);dateSecond_columnValuePos.put(10,false); dateSecond_columnValuePos.put(11,false);dateSecond_columnValuePos.put(12,false); dateSecond_columnValuePos.put(13,false);

        dateThird_columnValuePos.put(1,false);dateThird_columnValuePos.put(2,false);dateThird_columnValuePos.put(3,false);
        dateThird_columnValuePos.put(4,false);dateThird_columnValuePos.put(5,false); dateThird_columnValuePos.put(6,false);dateThird_columnValuePos.put(7,false);dateThird_columnValuePos.put(8,false);
        dateThird_columnValuePos.put(9,false);dateThird_columnValuePos.put(10,false); dateThird_columnValuePos.put(11,false);dateThird_columnValuePos.put(12,false); dateThird_columnValuePos.put(13,false);

        dateFour_columnValuePos.put(1,false);dateFour_columnValuePos.put(2,false);dateFour_columnValuePos.put(3,false);
        dateFour_columnValuePos.put(4,false);dateFour_columnValuePos.put(5,false); dateFour_columnValuePos.put(6,false);dateFour_columnValuePos.put(7,false);dateFour_columnValuePos.put(8,false);
        dateFour_columnValuePos.put(9,false);dateFour_columnValuePos.put(10,false); dateFour_columnValuePos.put(11,false);dateFour_columnValuePos.put(12,false); dateFour_columnValuePos.put(13,false);

        operation_modeHeaderColumnValue.put(0,5);
        operation_modeColumnValue.put(1,3);
        operation_modeColumnValue.put(2,3);
        operation_modeColumnValue.put(3,3);
        operation_modeColumnValue.put(4,3);
        operation_modeColumnValue.put(5,3);
        operation_modeColumnValue.put(6,3);
        operation_modeColumnValue.put(7,3);
        operation_modeColumnValue.put(8,3);
        operation_modeColumnValue.put(9,3);
        operation_modeColumnValue.put(10,3);
        operation_modeColumnValue.put(11,3);
        operation_modeColumnValue.put(12,3);
        operation_modeColumnValue.put(13,3);

        permutation_modeColumnValue.put(1,5);
        permutation_modeColumnValue.put(2,5);
        permutation_modeColumnValue.put(3,5);
        permutation_modeColumnValue.put(4,5);
        permutation_modeColumnValue.put(5,5);
        permutation_modeColumnValue.put(6,5);
        permutation_modeColumnValue.put(7,5);
        permutation_modeColumnValue.put(8,5);
        permutation_modeColumnValue.put(9,5);
        permutation_modeColumnValue.put(10,5);
        permutation_modeColumnValue.put(11,5);
        permutation_modeColumnValue.put(12,5);
        permutation_modeColumnValue.put(13,5);
        // Both selection lists start empty. With no date selected, the compare methods record no
        // match for any site.
        selectedDate = new ArrayList<String>();
        companyDate = new ArrayList<String>();
    }

    /**
     * Fourteen body rows, numbered 0 to 13 by the table; the header row -1 comes on top of these.
     */
    @Override
    public int getRowCount() {
        return rowCount;
    }

    /**
     * Five scrollable columns, 0 to 4, next to the fixed column -1.
     */
    @Override
    public int getColumnCount() {
        return headers.length - 1;
    }

    /**
     * Sends each cell to its builder according to its view type. The twelve cases match
     * getViewTypeCount. getItemViewType only returns values 0 to 11, so the default branch is not
     * reached.
     */
    @Override
    public View getView(int row, int column, View convertView, ViewGroup parent) {
        Log.d("getView"," getView row "+row+" column "+column+" case"+getItemViewType(row, column));

        switch (getItemViewType(row, column)) {
            case 0:
                return getFirstHeader(row, column, convertView, parent);
            case 1:
                return getHeader(row, column, convertView, parent);
            case 2:
                return getFirstBody(row, column, convertView, parent);
            case 3:
                return getBody(row, column, convertView, parent);
            case 4:
                return getHeaderWithCheck(row, column, convertView, parent);
            case 5:
                return getHeaderWithCheckvalues(row, column, convertView, parent);
            case 6:
                return getHeaderWithRadiovalues(row, column, convertView, parent);
            case 7:
                return setRadiovalues(row, column, convertView, parent);
            case 8:
                return getRemarkHeader(row, column, convertView, parent);
            case 9:
                return getAmountHeader(row, column, convertView, parent);
            case 10:
                return getRemarkValues(row,column,convertView,parent);
            case 11:
                return getAmountValues(row,column,convertView,parent);
            default:
                throw new RuntimeException("wtf?");

        }
    }

    /**
     * Top-left cell. "#" and headers[0] are set only when the view is inflated, because that text
     * never changes.
     */
    private View getFirstHeader(int row, int column, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = con.getLayoutInflater().inflate(R.layout.btc_dashboard_first_colunm, parent, false);
            ((TextView) convertView.findViewById(R.id.tv_row_index)).setText("#");
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(headers[0]);
        }
        return convertView;
    }

    /**
     * Header cell above the stake columns, with one field per stake type. It is built only when
     * the table has no view to reuse; a reused view keeps its fields, text and listeners as they
     * were.
     */
    private View getHeader(int row, int column, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Creates a slot map with the same empty bean in all five slots. The watchers below
            // store this one map object as the entry of every row, so all rows share it after a
            // header edit.
            TypeListValuesBean typelist = new TypeListValuesBean();
            HashMap<Integer,TypeListValuesBean> typeListValue = new HashMap<>();
            typelist.setType("");
            typelist.setValue("");
            typeListValue.put(0,typelist);
            typeListValue.put(1,typelist);
            typeListValue.put(2,typelist);
            typeListValue.put(3,typelist);
            typeListValue.put(4,typelist);
             convertView = con.getLayoutInflater().inflate(R.layout.btc_dashboard_first_header, parent, false);
            EditText B_ColumnHeader = convertView.findViewById(R.id.et_column_first_header);
            EditText S_ColumnHeader = convertView.findViewById(R.id.et_column_second_header);
            EditText Three_A_ColumnHeader = convertView.findViewById(R.id.et_column_third_header);
            EditText Three_C_ColumnHeader = convertView.findViewById(R.id.et_column_fourth_header);
            EditText Four_A_ColumnHeader = convertView.findViewById(R.id.et_column_five_header);
            // Copies each field's last text back from the header maps, because a newly inflated
            // header starts empty.
            B_ColumnHeader.setText(""+b_columnHeaderValueList.get(0));
            S_ColumnHeader.setText(""+s_columnHeaderValueList.get(0));
            Three_A_ColumnHeader.setText(""+three_a_columnHeaderValueList.get(0));
            Three_C_ColumnHeader.setText(""+three_c_columnHeaderValueList.get(0));
            Four_A_ColumnHeader.setText(""+four_a_columnHeaderValueList.get(0));
            // Gives focus back to the field edited last. Each watcher sets columnValues around its
            // notifyDataSetChanged call, so when this header is inflated again the cursor returns
            // to that field.
            if (BTC_DashbordAdapter.columnValues == 0)
            {
                B_ColumnHeader.requestFocus();
            }else if (BTC_DashbordAdapter.columnValues == 1)
            {
                S_ColumnHeader.requestFocus();
            }else if (BTC_DashbordAdapter.columnValues == 2)
            {
                Three_A_ColumnHeader.requestFocus();
            }else if (BTC_DashbordAdapter.columnValues == 3)
            {
                Three_C_ColumnHeader.requestFocus();
            }else if (BTC_DashbordAdapter.columnValues == 4)
            {
                Four_A_ColumnHeader.requestFocus();
            }
            // Typing a B header value copies it into the B value of every row 0 to 13 and redraws,
            // so the header acts as a fill-down for the whole column.
            B_ColumnHeader.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // A new bean per edit means slot 0 of the shared map is replaced, not changed
                    // in place.
                    TypeListValuesBean typelist = new TypeListValuesBean();
                    // Clearing the header empties every row's B value and slot 0 of the shared
                    // map. It does not add rows to typeListHashMap; rows keep whatever entry they
                    // already had.
                    if (s.toString().equals("")) {
                        b_columnHeaderValueList.put(0,"");
                        typelist.setType("");
                        typelist.setValue(s.toString());
                        typeListValue.put(0,typelist);
                        for (int i = 0; i < b_columnValueList.size(); i++) {
                            b_columnValueList.put(i, "" + s.toString());
                        }
                        // Redraws through the adapter held in
                        // PlaceBetNewFragment.baseTableAdapter, so the body cells read the copied
                        // values from the maps.
                        PlaceBetNewFragment.baseTableAdapter.notifyDataSetChanged();
                        columnValues = 0;

                    } else {
                        Log.v("Object", "" + s.toString().length());
                        b_columnHeaderValueList.put(0,""+s.toString());
                        // b_columnValueList has fourteen keys, so this covers rows 0 to 13, and
                        // every row is pointed at the same slot map.
                        for (int i = 0; i < b_columnValueList.size(); i++) {
                            b_columnValueList.put(i, "" + s.toString());
                            typelist.setType("B");
                            typelist.setValue(s.toString());
                            typeListValue.put(0,typelist);
                            typeListHashMap.put(i,typeListValue);
                        }
                        PlaceBetNewFragment.baseTableAdapter.notifyDataSetChanged();
                        columnValues = 0;

                    }
                }
            });
            // Fill-down for the S column into slot 1 with type code "S". Unlike the B watcher, it
            // edits the bean created when the header was inflated, and that bean also sits in
            // every slot not yet replaced by a new one.
            S_ColumnHeader.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing the S header empties every row's S value and writes an empty type
                    // and value into the shared bean for each row.
                    if (s.toString().equals("")) {
                        s_columnHeaderValueList.put(0,"");
                        for (int i = 0; i < s_columnValueList.size(); i++) {
                            s_columnValueList.put(i, "" + s.toString());
                            typelist.setType("");
                            typelist.setValue("");
                            typeListValue.put(1,typelist);
                            typeListHashMap.put(i,typeListValue);
                        }
                        PlaceBetNewFragment.baseTableAdapter.notifyDataSetChanged();
                        columnValues = 1;
                    } else {
                        Log.v("Object", "" + s.toString().length());
                        s_columnHeaderValueList.put(0,""+s.toString());
                        for (int i = 0; i < s_columnValueList.size(); i++) {
                            s_columnValueList.put(i, "" + s.toString());
                            typelist.setType("S");
                            typelist.setValue(s.toString());
                            typeListValue.put(1,typelist);
                            typeListHashMap.put(i,typeListValue);
                        }
                        PlaceBetNewFragment.baseTableAdapter.notifyDataSetChanged();
                        columnValues = 1;

                    }
                }
            });
            // Fill-down for the 3A column into slot 2 with type code "3A", using the same shared
            // bean as the S watcher.
            Three_A_ColumnHeader.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing the 3A header empties every row's 3A value and resets the shared
                    // bean's type and value.
                    if (s.toString().equals("")) {
                        three_a_columnHeaderValueList.put(0,"");
                        for (int i = 0; i < a_columnValueList.size(); i++) {
                            a_columnValueList.put(i, "" + s.toString());
                            typelist.setType("");
                            typelist.setValue("");
                            typeListValue.put(2,typelist);
                            typeListHashMap.put(i,typeListValue);
                        }
                        PlaceBetNewFragment.baseTableAdapter.notifyDataSetChanged();
                        columnValues = 2;

                    } else {
                        Log.v("Object", "" + s.toString().length());
                        three_a_columnHeaderValueList.put(0,""+s.toString());
                        for (int i = 0; i < a_columnValueList.size(); i++) {
                            a_columnValueList.put(i, "" + s.toString());
                            typelist.setType("3A");
                            typelist.setValue(s.toString());
                            typeListValue.put(2,typelist);
                            typeListHashMap.put(i,typeListValue);
                        }
                        PlaceBetNewFragment.baseTableAdapter.notifyDataSetChanged();
                        columnValues = 2;

                    }
                }
            });
            // Fill-down for the 3C column into slot 3 with type code "3C". Like the S and 3A
            // watchers, it edits the bean created at inflation.
            Three_C_ColumnHeader.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.toString().equals("")) {
                        three_c_columnHeaderValueList.put(0,"");
                        for (int i = 0; i < c_columnValueList.size(); i++) {
                            c_columnValueList.put(i, "" + s.toString());
                            typelist.setType("");
                            typelist.setValue("");
                            typeListValue.put(3,typelist);
                            typeListHashMap.put(i,typeListValue);
                        }
                        PlaceBetNewFragment.baseTableAdapter.notifyDataSetChanged();
                        columnValues = 3;

                    } else {
                        Log.v("Object", "" + s.toString().length());
                        three_c_columnHeaderValueList.put(0,""+s.toString());
                        for (int i = 0; i < c_columnValueList.size(); i++) {
                            c_columnValueList.put(i, "" + s.toString());
                            typelist.setType("3C");
                            typelist.setValue(s.toString());
                            typeListValue.put(3,typelist);
                            typeListHashMap.put(i,typeListValue);
                        }
                        PlaceBetNewFragment.baseTableAdapter.notifyDataSetChanged();
                        columnValues = 3;

                    }
                }
            });
            // Fill-down for the 4A column into slot 4 with type code "4A". columnValues becomes 4
            // so the 4A field keeps focus after the redraw.
            Four_A_ColumnHeader.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.toString().equals("")) {
                        four_a_columnHeaderValueList.put(0,"");
                        for (int i = 0; i < four_columnValueList.size(); i++) {
                            four_columnValueList.put(i, "" + s.toString());
                            typelist.setType("");
                            typelist.setValue("");
                            typeListValue.put(4,typelist);
                            typeListHashMap.put(i,typeListValue);
                        }
                        PlaceBetNewFragment.baseTableAdapter.notifyDataSetChanged();
                        columnValues = 4;

                    } else {
                        Log.v("Object", "" + s.toString().length());
                        four_a_columnHeaderValueList.put(0,""+s.toString());
                        for (int i = 0; i < four_columnValueList.size(); i++) {
                            four_columnValueList.put(i, "" + s.toString());
                            typelist.setType("4A");
                            typelist.setValue(s.toString());
                            typeListValue.put(4,typelist);
                            typeListHashMap.put(i,typeListValue);
                        }
                        PlaceBetNewFragment.baseTableAdapter.notifyDataSetChanged();
                        columnValues = 4;

                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Remark header: whatever is typed is copied into every row's remark and redrawn. The field
     * asks for focus each time it is inflated.
     */
    private View getRemarkHeader(int row, int column, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = con.getLayoutInflater().inflate(R.layout.remark_header, parent, false);
            EditText et_Remark = convertView.findViewById(R.id.et_column_remark_header);
            et_Remark.setText(""+remark_columnHeaderValueList.get(0));
            et_Remark.requestFocus();
            et_Remark.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing the header empties every row's remark as well as the stored header
                    // text.
                    if (s.toString().equals("")) {
                        for (int i = 0; i < remark_columnValueList.size(); i++) {
                            remark_columnValueList.put(i, "" + s.toString());
                        }
                        remark_columnHeaderValueList.put(0,"");
                        PlaceBetNewFragment.baseTableAdapter.notifyDataSetChanged();
                    } else {
                        Log.v("Object", "" + s.toString().length());
                        b_columnHeaderValueList.put(0,""+s.toString());
                        for (int i = 0; i < remark_columnValueList.size(); i++) {
                            remark_columnValueList.put(i, "" + s.toString());
                        }
                        remark_columnHeaderValueList.put(0,""+s.toString());
                        PlaceBetNewFragment.baseTableAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
        return  convertView;
    }


    public void Calculate_Cost()
    {
        Log.v("BTC_DashBoard","");
        for(int i = 0;i<number_columnValueList.size();i++)
        {
            if(number_columnValueList.equals(""))
            {
                int Bcolumn = Integer.parseInt(b_columnValueList.get(i));
                int Scolumn = Integer.parseInt(s_columnValueList.get(i));
                int Acolumn = Integer.parseInt(a_columnValueList.get(i));
                int Ccolumn = Integer.parseInt(c_columnValueList.get(i));
                int FourthColumn = Integer.parseInt(four_columnValueList.get(i));
                Log.v("BTC_DashBoard",Bcolumn+"//"+Scolumn+"//"+Acolumn+"//"+Ccolumn+"//"+FourthColumn);
            }
        }
    }
    /**
     * Remark field for one row. When the table recycles a view, the holder kept in the view's tag
     * is reused.
     */
    private View getRemarkValues(int row, int column, View convertView, ViewGroup parent) {
        RemarkColumnHolder remarkColumnHolder;
        if(convertView==null){
            remarkColumnHolder = new RemarkColumnHolder();
            convertView = con.getLayoutInflater().inflate(R.layout.remark_values,parent,false);
            remarkColumnHolder.remarkColumn = convertView.findViewById(R.id.et_remark_value);
            convertView.setTag(remarkColumnHolder);
        }
        else{
            remarkColumnHolder = (RemarkColumnHolder) convertView.getTag();
        }
        // The row is set before setText. A watcher already attached to this recycled field reads
        // holder.position when it fires, so it writes the new row's text into the new row's slot.
        remarkColumnHolder.position = row;
        remarkColumnHolder.remarkColumn.setText(remark_columnValueList.get(row));

        final  RemarkColumnHolder holder = remarkColumnHolder;
        // Saves each edit to the remark of the row the holder shows at that moment. The row is
        // read at edit time, not captured, so it follows the holder when the view is recycled.
        remarkColumnHolder.remarkColumn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                remark_columnValueList.put(holder.position, "" + editable.toString());
            }
        });
        return convertView;
    }
    /**
     * Caches a row's remark field together with the row it currently shows.
     */
    public class RemarkColumnHolder
    {
        EditText remarkColumn;
        private int position;
    }
    /**
     * Amount header. The label is set on every call, whether the view is new or reused.
     */
    private View getAmountHeader(int row, int column, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = con.getLayoutInflater().inflate(R.layout.amount_header,parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_amount_val)).setText("Amount");
        return convertView;
    }

    /**
     * Amount field for one row, filled from amount_columnValueList, which getPermutate writes
     * after a permutation reply.
     */
    private View getAmountValues(int row, int column, View convertView, ViewGroup parent) {
        AmountColumnHolder amountColumnHolder;
        Btc_ViewAmountColumnBean btc_ViewAmountColumnBean = new Btc_ViewAmountColumnBean();
        Log.d("Amount Column ","getAmountValues");
        if(convertView==null){
            amountColumnHolder = new AmountColumnHolder();
            convertView = con.getLayoutInflater().inflate(R.layout.amount_values,parent,false);
            amountColumnHolder.amountColumn = convertView.findViewById(R.id.et_amount_val);
            convertView.setTag(amountColumnHolder);
        }
        else{
            amountColumnHolder = (AmountColumnHolder) convertView.getTag();
        }
        amountColumnHolder.position = row;
        // Records the row's amount field in obj_Amount while fewer than 13 rows are stored. After
        // that, later binds leave the entries as they are.
        if (obj_Amount.size() < 13) {
            btc_ViewAmountColumnBean.setB_Column(amountColumnHolder.amountColumn);
            btc_ViewAmountColumnBean.setPos(row);
            btc_ViewAmountColumnBean.setB_ColumnEnable(true);
            obj_Amount.put(row, btc_ViewAmountColumnBean);
        }
        amountColumnHolder.amountColumn.setText(amount_columnValueList.get(row));
        final  AmountColumnHolder holder = amountColumnHolder;
        // Manual edits are written back to the map, so the next rebind shows them and the next
        // total in getPermutate includes them.
        amountColumnHolder.amountColumn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                amount_columnValueList.put(holder.position, "" + editable.toString());
                Log.d("FamilyTable", " " + amount_columnValueList);
            }
        });
        return convertView;
    }
    /**
     * Caches a row's amount field together with the row it currently shows.
     */
    private class AmountColumnHolder
    {
        EditText amountColumn;
        private int position;
    }
    /**
     * Header for the check column, also used for family rows: four date labels and boxes, seven
     * company boxes with logos, and Multiply/Divide. A fresh view is inflated on every call, so
     * the boxes are re-checked from the header maps and new listeners are attached each time.
     */
    private View getHeaderWithCheck(int row, int column, View convertView, ViewGroup parent) {
        CheckItemViewHolder checkItemViewHolder = new CheckItemViewHolder();
        convertView = con.getLayoutInflater().inflate(R.layout.item_checkbox, parent, false);

        TextView tv_DateOne = convertView.findViewById(R.id.tv_date_one_header);
        TextView tv_DateTwo = convertView.findViewById(R.id.tv_date_second_header);
        TextView tv_DateThree = convertView.findViewById(R.id.tv_date_third_header);
        TextView tv_DateFour = convertView.findViewById(R.id.tv_date_fourth_header);

        CheckBox cb_DateOne = convertView.findViewById(R.id.cb_header_checkbox_date_one);
        CheckBox cb_DateTwo = convertView.findViewById(R.id.cb_header_checkbox_date_two);
        CheckBox cb_DateThree = convertView.findViewById(R.id.cb_header_checkbox_date_three);
        CheckBox cb_DateFour = convertView.findViewById(R.id.cb_header_checkbox_date_four);

        CheckBox cb_CompanyOne = convertView.findViewById(R.id.cb_header_checkbox_company_one);
        CheckBox cb_CompanyTwo = convertView.findViewById(R.id.cb_header_checkbox_company_two);
        CheckBox cb_CompanyThree = convertView.findViewById(R.id.cb_header_checkbox_company_three);
        CheckBox cb_CompanyFour = convertView.findViewById(R.id.cb_header_checkbox_company_four);
        CheckBox cb_CompanyFive = convertView.findViewById(R.id.cb_header_checkbox_company_five);
        CheckBox cb_CompanySix = convertView.findViewById(R.id.cb_header_checkbox_company_six);
        CheckBox cb_CompanySeven = convertView.findViewById(R.id.cb_header_checkbox_company_seven);

        ImageView iv_CompanyOne = convertView.findViewById(R.id.tv_company_first);
        ImageView iv_CompanyTwo = convertView.findViewById(R.id.tv_company_second);
        ImageView iv_CompanyThree = convertView.findViewById(R.id.tv_company_third);
        ImageView iv_Company_Four = convertView.findViewById(R.id.tv_company_four);
        ImageView iv_Company_Five = convertView.findViewById(R.id.tv_company_five);
        ImageView iv_Company_Six = convertView.findViewById(R.id.tv_company_six);
        ImageView iv_Company_Seven = convertView.findViewById(R.id.tv_company_seven);

        CheckBox cb_Multiply = convertView.findViewById(R.id.cb_header_checkbox_multiply);
        CheckBox cb_Divide = convertView.findViewById(R.id.cb_header_checkbox_divide);

        // Slot maps local to this header view. Each listener below writes into one of them and
        // stores that same map object for every row, so all rows share it until a row's own box
        // replaces its entry.
        HashMap<Integer,String> dateListValue = new HashMap<>();
        dateListValue.put(0,"");
        dateListValue.put(1,"");
        dateListValue.put(2,"");
        dateListValue.put(3,"");
        HashMap<Integer,String> companyListValue = new HashMap<>();
        companyListValue.put(0,"");
        companyListValue.put(1,"");
        companyListValue.put(2,"");
        companyListValue.put(3,"");
        companyListValue.put(4,"");
        companyListValue.put(5,"");
        companyListValue.put(6,"");
        companyListValue.put(7,"");
        // Needs at least four dates in btc_bitDate; with fewer, get throws
        // IndexOutOfBoundsException.
        tv_DateOne.setText(""+btc_bitDate.get(0));
        tv_DateTwo.setText(""+btc_bitDate.get(1));
        tv_DateThree.setText(""+btc_bitDate.get(2));
        tv_DateFour.setText(""+btc_bitDate.get(3));
        Log.v("BTC_ Adapter",dateFirst_HeaderColumnValuePos+"row = "+row);
        // The listeners below are click listeners, so these setChecked calls restore the saved
        // state without re-running any selection logic.
        cb_DateOne.setChecked(dateFirst_HeaderColumnValuePos.get(0)); cb_DateTwo.setChecked(dateSecond_HeaderColumnValuePos.get(0));
        cb_DateThree.setChecked(dateThird_HeaderColumnValuePos.get(0)); cb_DateFour.setChecked(dateFourth_HeaderColumnValuePos.get(0));
        cb_CompanyOne.setChecked(companyFirst_HeaderColumnValuePos.get(0)); cb_CompanyTwo.setChecked(companySecond_HeaderColumnValuePos.get(0));
        cb_CompanyThree.setChecked(companyThird_HeaderColumnValuePos.get(0)); cb_CompanyFour.setChecked(companyFourth_HeaderColumnValuePos.get(0));
        cb_CompanyFive.setChecked(companyFive_HeaderColumnValuePos.get(0));cb_CompanySix.setChecked(companySix_HeaderColumnValuePos.get(0));cb_CompanySeven.setChecked(companySeven_HeaderColumnValuePos.get(0));
        cb_Multiply.setChecked(multiply_HeaderColumnValuePos.get(0)); cb_Divide.setChecked(divide_HeaderColumnValuePos.get(0));
        final CheckBox cb_Multiply1 = cb_Multiply;
        final CheckBox cb_Divide1 = cb_Divide;
        // Checking the Multiply header first clears the Divide header and every row's divide flag
        // if Divide was on. It then turns Multiply on for every row 0 to 13 and sets each row's
        // mode text. Unchecking clears those flags and empties the mode text for all rows.
        cb_Multiply1.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {

                if (cb_Multiply1.isChecked()) {
                    if (cb_Divide1.isChecked()) {
                        cb_Divide1.setChecked(false);
                        divide_HeaderColumnValuePos.put(0, false);
                        for (int i = 0; i < divide_ColumnValuePos.size(); i++) {
                            divide_ColumnValuePos.put(i, false);
                        }
                    }
                    multiply_HeaderColumnValuePos.put(0, true);
                    for (int i = 0; i < multiply_ColumnValuePos.size(); i++) {
                        multiply_ColumnValuePos.put(i, true);
                        operation_ModeColumnValuePos.put(i, "Multiply");
                    }
                } else {
                    multiply_HeaderColumnValuePos.put(0, false);
                    for (int i = 0; i < multiply_ColumnValuePos.size(); i++) {
                        multiply_ColumnValuePos.put(i, false);
                        operation_ModeColumnValuePos.put(i, "");
                    }
                }
                // The redraw makes every row's Multiply and Divide boxes show the flags just
                // written.
                PlaceBetNewFragment.baseTableAdapter.notifyDataSetChanged();
            }
        });
        // Counterpart of the Multiply header. When checked it clears Multiply if it was on and
        // writes "Divide" as every row's mode text. Unchecking clears only the divide flags.
        cb_Divide1.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                if (cb_Divide1.isChecked()) {
                    if (cb_Multiply1.isChecked()) {
                        cb_Multiply1.setChecked(false);
                        multiply_HeaderColumnValuePos.put(0, false);
                        for (int i = 0; i < multiply_ColumnValuePos.size(); i++) {
                            multiply_ColumnValuePos.put(i, false);
                        }
                    }
                    divide_HeaderColumnValuePos.put(0, true);
                    for (int i = 0; i < divide_ColumnValuePos.size(); i++) {
                        divide_ColumnValuePos.put(i, true);
                        operation_ModeColumnValuePos.put(i, "Divide");
                    }
                } else {
                    divide_HeaderColumnValuePos.put(0, false);
                    for (int i = 0; i < divide_ColumnValuePos.size(); i++) {
                        divide_ColumnValuePos.put(i, false);
                    }
                }
                PlaceBetNewFragment.baseTableAdapter.notifyDataSetChanged();
            }
        });


        // Checking a header date selects it for rows 1 to 13. It adds the date to selectedDate
        // once, flags each row, records the date in slot 0 of the shared map and recomputes that
        // row's companies. Unchecking removes the date and runs the same recomputation, which can
        // disable and uncheck companies.
        cb_DateOne.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
              if (cb_DateOne.isChecked()) {
                  allDateCounter = allDateCounter+1;
                  // The contains check keeps selectedDate free of duplicates, since a row box may
                  // already have added this date.
                  if (!selectedDate.contains(btc_bitDate.get(0))) {
                      selectedDate.add(btc_bitDate.get(0));
                  }
                  // dateFirst_columnValuePos has thirteen keys, so i runs from 1 to 13. Each call
                  // sees the same selectedDate, so every row ends with the same company enable
                  // pattern.
                  for(int i = 1;i<=dateFirst_columnValuePos.size();i++) {
                      dateFirst_columnValuePos.put(i,true);
                      dateListValue.put(0,btc_bitDate.get(0));
                      selectedDateHashMap.put(i,dateListValue);
                      compareDateForAllRow(checkItemViewHolder,i);
                  }
                  dateFirst_HeaderColumnValuePos.put(0, true);
                  PlaceBetNewFragment.baseTableAdapter.notifyDataSetChanged();
              }
                else
                {
                    // Unchecking removes the date string from selectedDate. Because the list holds
                    // no duplicates, the date is then gone for every row's comparison.
                    allDateCounter = allDateCounter-1;
                    selectedDate.remove(btc_bitDate.get(0));
                    for(int i = 1;i<=dateFirst_columnValuePos.size();i++)
                    {
                        dateFirst_columnValuePos.put(i,false);
                        dateListValue.put(0,"");
                        selectedDateHashMap.put(i,dateListValue);
                        compareDateForAllRow(checkItemViewHolder,i);
                    }
                    dateFirst_HeaderColumnValuePos.put(0, false);
                    PlaceBetNewFragment.baseTableAdapter.notifyDataSetChanged();
                }
                Log.v("selectedDateHashMap",""+selectedDateHashMap);
            }
        });

        // Same steps as the first header date, for slot 1 and the second date. The loop bound
        // borrows dateFirst_columnValuePos.size(), which equals that of the other date maps, 13.
        cb_DateTwo.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                if (cb_DateTwo.isChecked()) {
                    allDateCounter = allDateCounter+1;
                    if (!selectedDate.contains(btc_bitDate.get(1)))
                     {
                        selectedDate.add(btc_bitDate.get(1));
                        }
                    for(int i = 1;i<=dateFirst_columnValuePos.size();i++)
                        {
                        dateSecond_columnValuePos.put(i,true);
                        dateListValue.put(1,btc_bitDate.get(1));
                            selectedDateHashMap.put(i,dateListValue);
                            compareDateForAllRow(checkItemViewHolder,i);

                        }
                    dateSecond_HeaderColumnValuePos.put(0,true);
                    PlaceBetNewFragment.baseTableAdapter.notifyDataSetChanged();

                                }
                   else {
                    allDateCounter = allDateCounter-1;
                    selectedDate.remove(btc_bitDate.get(1));
                    for(int i = 1;i<=dateFirst_columnValuePos.size();i++)
                    {
                        dateSecond_columnValuePos.put(i,false);
                        dateListValue.put(1,"");
                        selectedDateHashMap.put(i,dateListValue);
                        compareDateForAllRow(checkItemViewHolder,i);
                    }
                    dateSecond_HeaderColumnValuePos.put(0,false);
                    PlaceBetNewFragment.baseTableAdapter.notifyDataSetChanged();
                }
                Log.v("selectedDateHashMap",""+selectedDateHashMap);
            }
        });
        // Same steps as the first header date, for slot 2 and the third date.
        cb_DateThree.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                if (cb_DateThree.isChecked()) {
                    allDateCounter = allDateCounter+1;
                    if (!selectedDate.contains(btc_bitDate.get(2)))
                     {
                        selectedDate.add(btc_bitDate.get(2));
                    }
                    for(int i = 1;i<=dateFirst_columnValuePos.size();i++)
                    {
                        dateThird_columnValuePos.put(i,true);
                        dateListValue.put(2,btc_bitDate.get(2));
                        selectedDateHashMap.put(i,dateListValue);
                        compareDateForAllRow(checkItemViewHolder,i);

                    }
                    dateThird_HeaderColumnValuePos.put(0,true);
                    PlaceBetNewFragment.baseTableAdapter.notifyDataSetChanged();

                }
                    else {
                    allDateCounter = allDateCounter-1;
                    selectedDate.remove(btc_bitDate.get(2));
                    for(int i = 1;i<=dateFirst_columnValuePos.size();i++) {
                        dateThird_columnValuePos.put(i,false);
                        dateListValue.put(2,"");
                        selectedDateHashMap.put(i,dateListValue);
                        compareDateForAllRow(checkItemViewHolder,i);

                    }
                    dateThird_HeaderColumnValuePos.put(0,false);
                    PlaceBetNewFragment.baseTableAdapter.notifyDataSetChanged();
                }
                Log.v("selectedDateHashMap",""+selectedDateHashMap);
            }
        });
        // Same steps as the first header date, for slot 3 and the fourth date.
        cb_DateFour.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                if (cb_DateFour.isChecked()) {
                    allDateCounter = allDateCounter+1;
                    if (!selectedDate.contains(btc_bitDate.get(3)))
                     {
                        selectedDate.add(btc_bitDate.get(3));
                    }
                    for(int i = 1;i<=dateFirst_columnValuePos.size();i++)
                    {
                        dateFour_columnValuePos.put(i,true);
                        dateListValue.put(3,btc_bitDate.get(3));
                        selectedDateHashMap.put(i,dateListValue);
                        compareDateForAllRow(checkItemViewHolder,i);

                    }
                    dateFourth_HeaderColumnValuePos.put(0,true);
                    PlaceBetNewFragment.baseTableAdapter.notifyDataSetChanged();
                }
                    else {
                    allDateCounter = allDateCounter-1;
                    selectedDate.remove(btc_bitDate.get(3));
                    for(int i = 1;i<=dateFirst_columnValuePos.size();i++)
                    {
                        dateFour_columnValuePos.put(i,false);
                        dateListValue.put(3,"");
                        selectedDateHashMap.put(i,dateListValue);
                        compareDateForAllRow(checkItemViewHolder,i);

                    }
                    dateFourth_HeaderColumnValuePos.put(0,false);
                    PlaceBetNewFragment.baseTableAdapter.notifyDataSetChanged();
                }
                Log.v("selectedDateHashMap",""+selectedDateHashMap);
            }
        });
        // Checking a header company checks it in each row 0 to 13 where that company is already
        // enabled and leaves disabled rows unchecked; the enable flags are written back unchanged.
        // The name in slot 0 comes from the first upcoming draw. Unchecking unchecks every row.
        cb_CompanyOne.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                if (cb_CompanyOne.isChecked()) {
                    Log.v("Radio Value","Radio Value "+company_first_columnValueChecked);
                    allCompanyCounter = allCompanyCounter+1;
                    for (int i = 0; i < company_first_columnValueChecked.size(); i++)
                    {
                        // The enable flag is read before anything is written, so a row becomes
                        // checked only if an earlier date selection made this site available
                        // there.
                        if (company_first_columnValueEnable.get(i))
                        {
                            company_first_columnValueChecked.put(i,true);
                            company_first_columnValueEnable.put(i,true);
                        }else
                        {
                            company_first_columnValueChecked.put(i,false);
                            company_first_columnValueEnable.put(i,false);
                        }
                        companyListValue.put(0,SiteName.getUpcomingDraws().get(0).getSite().getName());
                        selectedCompanyHashMap.put(i,companyListValue);                    }
                    companyFirst_HeaderColumnValuePos.put(0, true);
                    PlaceBetNewFragment.baseTableAdapter.notifyDataSetChanged();
                }
                else
                {
                    // Both branches set checked to false and write the enable flag back as it was,
                    // so unchecking never changes which companies are available.
                    allCompanyCounter = allCompanyCounter-1;
                    for (int i = 0; i < company_first_columnValueChecked.size(); i++)
                    {
                        if (company_first_columnValueEnable.get(i))
                        {
                            company_first_columnValueChecked.put(i,false);
                            company_first_columnValueEnable.put(i,true);
                        }else
                        {
                            company_first_columnValueChecked.put(i,false);
                            company_first_columnValueEnable.put(i,false);
                        }
                        companyListValue.put(0,"");
                        selectedCompanyHashMap.put(i,companyListValue);
                    }
                    companyFirst_HeaderColumnValuePos.put(0, false);
                    PlaceBetNewFragment.baseTableAdapter.notifyDataSetChanged();
                }
            }
        });
        // Header box for the second company, slot 1, named from getUpcomingDraws().get(1). It only
        // checks rows where that company is enabled.
        cb_CompanyTwo.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                if (cb_CompanyTwo.isChecked()) {
                    allCompanyCounter = allCompanyCounter+1;
                    for (int i = 0; i < company_second_columnValueChecked.size(); i++)
                    {
                        if (company_second_columnValueEnable.get(i))
                        {
                            company_second_columnValueChecked.put(i,true);
                            company_second_columnValueEnable.put(i,true);
                        }else
                        {
                            company_second_columnValueChecked.put(i,false);
                            company_second_columnValueEnable.put(i,false);
                        }
                        companyListValue.put(1,SiteName.getUpcomingDraws().get(1).getSite().getName());
                        selectedCompanyHashMap.put(i,companyListValue);
                    }
                    companySecond_HeaderColumnValuePos.put(0, true);
                    PlaceBetNewFragment.baseTableAdapter.notifyDataSetChanged();
                }
                else
                {
                    allCompanyCounter = allCompanyCounter-1;
                    for (int i = 0; i < company_second_columnValueChecked.size(); i++)
                    {
                        if (company_second_columnValueEnable.get(i))
                        {
                            company_second_columnValueChecked.put(i,false);
                            company_second_columnValueEnable.put(i,true);
                        }else
                        {
                            company_second_columnValueChecked.put(i,false);
                            company_second_columnValueEnable.put(i,false);
                        }
                        companyListValue.put(1,"");
                        selectedCompanyHashMap.put(i,companyListValue);
                    }
                    companySecond_HeaderColumnValuePos.put(0, false);
                    PlaceBetNewFragment.baseTableAdapter.notifyDataSetChanged();
                }
            }
        });
        // Header box for the third company, slot 2, named from getUpcomingDraws().get(2). Same
        // enabled-rows-only rule.
        cb_CompanyThree.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                if (cb_CompanyThree.isChecked()) {
                    allCompanyCounter = allCompanyCounter+1;
                    for (int i = 0; i < company_third_columnValueChecked.size(); i++)
                    {
                        if (company_third_columnValueEnable.get(i))
                        {
                            company_third_columnValueChecked.put(i,true);
                            company_third_columnValueEnable.put(i,true);
                        }else
                        {
                            company_third_columnValueChecked.put(i,false);
                            company_third_columnValueEnable.put(i,false);
                        }
                        companyListValue.put(2,SiteName.getUpcomingDraws().get(2).getSite().getName());
                        selectedCompanyHashMap.put(i,companyListValue);
                    }
                    companyThird_HeaderColumnValuePos.put(0, true);
                    PlaceBetNewFragment.baseTableAdapter.notifyDataSetChanged();
                }
                    else {
                    allCompanyCounter = allCompanyCounter-1;
                    for (int i = 0; i < company_third_columnValueChecked.size(); i++)
                    {
                        if (company_third_columnValueEnable.get(i))
                        {
                            company_third_columnValueChecked.put(i,false);
                            company_third_columnValueEnable.put(i,true);
                        }else
                        {
                            company_third_columnValueChecked.put(i,false);
                            company_third_columnValueEnable.put(i,false);
                        }
                        companyListValue.put(2,"");
                        selectedCompanyHashMap.put(i,companyListValue);
                    }
                    companyThird_HeaderColumnValuePos.put(0, false);
                    PlaceBetNewFragment.baseTableAdapter.notifyDataSetChanged();
                }
            }
        });
        // Header box for the fourth company, slot 3, named from getUpcomingDraws().get(3).
        cb_CompanyFour.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                if (cb_CompanyFour.isChecked()) {
                    allCompanyCounter = allCompanyCounter+1;
                    for (int i = 0; i < company_fourth_columnValueChecked.size(); i++)
                    {
                        if (company_fourth_columnValueEnable.get(i))
                        {
                            company_fourth_columnValueChecked.put(i,true);
                            company_fourth_columnValueEnable.put(i,true);
                        }else
                        {
                            company_fourth_columnValueChecked.put(i,false);
                            company_fourth_columnValueEnable.put(i,false);
                        }
                        companyListValue.put(3,SiteName.getUpcomingDraws().get(3).getSite().getName());
                        selectedCompanyHashMap.put(i,companyListValue);
                    }
                    companyFourth_HeaderColumnValuePos.put(0, true);
                    PlaceBetNewFragment.baseTableAdapter.notifyDataSetChanged();
                } else {
                    allCompanyCounter = allCompanyCounter-1;
                    for (int i = 0; i < company_fourth_columnValueChecked.size(); i++)
                    {
                        if (company_fourth_columnValueEnable.get(i))
                        {
                            company_fourth_columnValueChecked.put(i,false);
                            company_fourth_columnValueEnable.put(i,true);
                        }else
                        {
                            company_fourth_columnValueChecked.put(i,false);
                            company_fourth_columnValueEnable.put(i,false);
                        }
                        companyListValue.put(3,"");
                        selectedCompanyHashMap.put(i,companyListValue);
                    }
                    companyFourth_HeaderColumnValuePos.put(0, false);
                    PlaceBetNewFragment.baseTableAdapter.notifyDataSetChanged();
                }
            }
        });
        // Header box for the fifth company, slot 4, named from getUpcomingDraws().get(4).
        final CheckBox cb_CompanyFive1 = cb_CompanyFive;
        cb_CompanyFive1.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                if (cb_CompanyFive1.isChecked()) {
                    allCompanyCounter = allCompanyCounter+1;
                    for (int i = 0; i < company_five_columnValueChecked.size(); i++)
                    {
                        if (company_five_columnValueEnable.get(i))
                        {
                            company_five_columnValueChecked.put(i,true);
                            company_five_columnValueEnable.put(i,true);
                        }else
                        {
                            company_five_columnValueChecked.put(i,false);
                            company_five_columnValueEnable.put(i,false);
                        }
                        companyListValue.put(4,SiteName.getUpcomingDraws().get(4).getSite().getName());
                        selectedCompanyHashMap.put(i,companyListValue);
                    }
                    companyFive_HeaderColumnValuePos.put(0, true);
                    PlaceBetNewFragment.baseTableAdapter.notifyDataSetChanged();
                } else {
                    allCompanyCounter = allCompanyCounter-1;
                    for (int i = 0; i < company_five_columnValueChecked.size(); i++)
                    {
                        if (company_five_columnValueEnable.get(i))
                        {
                            company_five_columnValueChecked.put(i,false);
                            company_five_columnValueEnable.put(i,true);
                        }else
                        {
                            company_five_columnValueChecked.put(i,false);
                            company_five_columnValueEnable.put(i,false);
                        }
                        companyListValue.put(4,"");
                        selectedCompanyHashMap.put(i,companyListValue);
                    }
                    companyFive_HeaderColumnValuePos.put(0, false);
                    PlaceBetNewFragment.baseTableAdapter.notifyDataSetChanged();

                }
            }
        });
        // Header box for the sixth company, slot 5, named from getUpcomingDraws().get(5).
        final CheckBox cb_CompanySix1 = cb_CompanySix;
        cb_CompanySix1.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                if (cb_CompanySix1.isChecked()) {
                    allCompanyCounter = allCompanyCounter+1;
                    for (int i = 0; i < company_six_columnValueChecked.size(); i++)
                    {
                        if (company_six_columnValueEnable.get(i))
                        {
                            company_six_columnValueChecked.put(i,true);
                            company_six_columnValueEnable.put(i,true);
                        }else
                        {
                            company_six_columnValueChecked.put(i,false);
                            company_six_columnValueEnable.put(i,false);
                        }
                        companyListValue.put(5,SiteName.getUpcomingDraws().get(5).getSite().getName());
                        selectedCompanyHashMap.put(i,companyListValue);
                    }
                    companySix_HeaderColumnValuePos.put(0, true);
                    PlaceBetNewFragment.baseTableAdapter.notifyDataSetChanged();
                } else {
                    allCompanyCounter = allCompanyCounter-1;
                    for (int i = 0; i < company_six_columnValueChecked.size(); i++)
                    {
                        if (company_six_columnValueEnable.get(i))
                        {
                            company_six_columnValueChecked.put(i,false);
                            company_six_columnValueEnable.put(i,true);
                        }else
                        {
                            company_six_columnValueChecked.put(i,false);
                            company_six_columnValueEnable.put(i,false);
                        }
                        companyListValue.put(5,"");
                        selectedCompanyHashMap.put(i,companyListValue);
                    }
                    companySix_HeaderColumnValuePos.put(0, false);
                    PlaceBetNewFragment.baseTableAdapter.notifyDataSetChanged();

                }
            }
        });
        // Header box for the seventh company, slot 6, named from getUpcomingDraws().get(6).
        // getUpcomingDraws() therefore needs at least seven entries.
        final CheckBox cb_CompanySeven1 = cb_CompanySeven;
        cb_CompanySeven1.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                if (cb_CompanySeven1.isChecked()) {
                    allCompanyCounter = allCompanyCounter+1;
                    for (int i = 0; i < company_seven_columnValueChecked.size(); i++)
                    {
                        if (company_seven_columnValueEnable.get(i))
                        {
                            company_seven_columnValueChecked.put(i,true);
                            company_seven_columnValueEnable.put(i,true);
                        }else
                        {
                            company_seven_columnValueChecked.put(i,false);
                            company_seven_columnValueEnable.put(i,false);
                        }
                        companyListValue.put(6,SiteName.getUpcomingDraws().get(6).getSite().getName());
                        selectedCompanyHashMap.put(i,companyListValue);
                    }
                    companySeven_HeaderColumnValuePos.put(0, true);
                    PlaceBetNewFragment.baseTableAdapter.notifyDataSetChanged();
                } else {
                    allCompanyCounter = allCompanyCounter-1;
                    for (int i = 0; i < company_seven_columnValueChecked.size(); i++)
                    {
                        if (company_seven_columnValueEnable.get(i))
                        {
                            company_seven_columnValueChecked.put(i,false);
                            company_seven_columnValueEnable.put(i,true);
                        }else
                        {
                            company_seven_columnValueChecked.put(i,false);
                            company_seven_columnValueEnable.put(i,false);
                        }
                        companyListValue.put(6,"");
                        selectedCompanyHashMap.put(i,companyListValue);
                    }
                    companySeven_HeaderColumnValuePos.put(0, false);
                    PlaceBetNewFragment.baseTableAdapter.notifyDataSetChanged();

                }
            }
        });
        // A logo is loaded only when its string is non-empty; Picasso resizes it to 50 by 35 px
        // and puts it in the matching image view. Each index 0 to 6 is read, so fewer than seven
        // draws throws.
        if (!SiteName.getUpcomingDraws().get(0).getSite().getLogo().equals("")) {
            Picasso.with(con).load(SiteName.getUpcomingDraws().get(0).getSite().getLogo()).resize(50, 35).into(iv_CompanyOne);
        }
        if (!SiteName.getUpcomingDraws().get(1).getSite().getLogo().equals("")) {
            Picasso.with(con).load(SiteName.getUpcomingDraws().get(1).getSite().getLogo()).resize(50, 35).into(iv_CompanyTwo);
        }
        if (!SiteName.getUpcomingDraws().get(2).getSite().getLogo().equals("")) {
            Picasso.with(con).load(SiteName.getUpcomingDraws().get(2).getSite().getLogo()).resize(50, 35).into(iv_CompanyThree);
        }
        if (!SiteName.getUpcomingDraws().get(3).getSite().getLogo().equals("")) {
            Picasso.with(con).load(SiteName.getUpcomingDraws().get(3).getSite().getLogo()).resize(50, 35).into(iv_Company_Four);
        }
        if (!SiteName.getUpcomingDraws().get(4).getSite().getLogo().equals("")) {
            Picasso.with(con).load(SiteName.getUpcomingDraws().get(4).getSite().getLogo()).resize(50, 35).into(iv_Company_Five);
        }
        if (!SiteName.getUpcomingDraws().get(5).getSite().getLogo().equals("")) {
            Picasso.with(con).load(SiteName.getUpcomingDraws().get(5).getSite().getLogo()).resize(50, 35).into(iv_Company_Six);
        }
        if (!SiteName.getUpcomingDraws().get(6).getSite().getLogo().equals("")) {
            Picasso.with(con).load(SiteName.getUpcomingDraws().get(6).getSite().getLogo()).resize(50, 35).into(iv_Company_Seven);
        }
        return convertView;
    }

    /**
     * Check cell for body rows 1 to 13, holding four date boxes, seven company boxes and
     * Multiply/Divide. A fresh view is inflated on every call, and each box is tagged with the
     * row, so a listener reads the row from the box that was clicked.
     */
    private View getHeaderWithCheckvalues(int row, int column, View convertView, ViewGroup parent) {
        CheckItemViewHolder checkItemViewHolder = new CheckItemViewHolder();
        convertView = con.getLayoutInflater().inflate(R.layout.item_check_values, parent, false);
        checkItemViewHolder.tv_date1Value = convertView.findViewById(R.id.tv_value_date_first);
        checkItemViewHolder.tv_date2Value = convertView.findViewById(R.id.tv_value_date_second);
        checkItemViewHolder.tv_date3Value = convertView.findViewById(R.id.tv_value_date_third);
        checkItemViewHolder.tv_date4Value = convertView.findViewById(R.id.tv_value_date_four);

        checkItemViewHolder.tv_company1Value = convertView.findViewById(R.id.tv_value_company_first);
        checkItemViewHolder.tv_company2Value = convertView.findViewById(R.id.tv_value_company_second);
        checkItemViewHolder.tv_company3Value = convertView.findViewById(R.id.tv_value_company_third);
        checkItemViewHolder.tv_company4Value = convertView.findViewById(R.id.tv_value_company_four);
        checkItemViewHolder.tv_company5Value = convertView.findViewById(R.id.tv_value_company_five);
        checkItemViewHolder.tv_company6Value = convertView.findViewById(R.id.tv_value_company_six);
        checkItemViewHolder.tv_company7Value = convertView.findViewById(R.id.tv_value_company_seven);
        checkItemViewHolder.cb_date1 = convertView.findViewById(R.id.cb_date_first);
        checkItemViewHolder.cb_date2 = convertView.findViewById(R.id.cb_date_second);
        checkItemViewHolder.cb_date3 = convertView.findViewById(R.id.cb_date_third);
        checkItemViewHolder.cb_date4 = convertView.findViewById(R.id.cb_date_fourth);

        checkItemViewHolder.cb_company1 = convertView.findViewById(R.id.cb_company_first);
        checkItemViewHolder.cb_company2 = convertView.findViewById(R.id.cb_company_second);
        checkItemViewHolder.cb_company3 = convertView.findViewById(R.id.cb_company_third);
        checkItemViewHolder.cb_company4 = convertView.findViewById(R.id.cb_company_fourth);
        checkItemViewHolder.cb_company5 = convertView.findViewById(R.id.cb_company_fifth);
        checkItemViewHolder.cb_company6 = convertView.findViewById(R.id.cb_company_sixth);
        checkItemViewHolder.cb_company7 = convertView.findViewById(R.id.cb_company_seventh);
        checkItemViewHolder.cb_Multiply = convertView.findViewById(R.id.cb_mode_values_multiply);
        checkItemViewHolder.cb_Divide = convertView.findViewById(R.id.cb_mode_values_divide);
        convertView.setTag(checkItemViewHolder);
        // Slot maps for this row view. companyListValue starts with keys 0 to 5 and gains key 6
        // when the seventh company box is clicked.
        HashMap<Integer,String> dateListValue = new HashMap<>();
        dateListValue.put(0,"");dateListValue.put(1,""); dateListValue.put(2,""); dateListValue.put(3,"");
        HashMap<Integer,String> companyListValue = new HashMap<>();
        companyListValue.put(0,"");companyListValue.put(1,""); companyListValue.put(2,""); companyListValue.put(3,"");companyListValue.put(4,"");companyListValue.put(5,"");
        checkItemViewHolder.position = row;
        checkItemViewHolder.cb_Multiply.setTag(row);
        checkItemViewHolder.cb_Divide.setTag(row);
        checkItemViewHolder.cb_date1.setTag(row);
        checkItemViewHolder.cb_date2.setTag(row);
        checkItemViewHolder.cb_date3.setTag(row);
        checkItemViewHolder.cb_date4.setTag(row);
        checkItemViewHolder.cb_company1.setTag(row);
        checkItemViewHolder.cb_company2.setTag(row);
        checkItemViewHolder.cb_company3.setTag(row);
        checkItemViewHolder.cb_company4.setTag(row);
        checkItemViewHolder.cb_company5.setTag(row);
        checkItemViewHolder.cb_company6.setTag(row);
        checkItemViewHolder.cb_company7.setTag(row);
        // Restores checked states from the row maps. The date maps have no key 0, so this must
        // only run for rows 1 to 13, which getItemViewType ensures by giving row 0 type 4.
        checkItemViewHolder.cb_Multiply.setChecked(multiply_ColumnValuePos.get(row));
        checkItemViewHolder.cb_Divide.setChecked(divide_ColumnValuePos.get(row));

        checkItemViewHolder.cb_date1.setChecked(dateFirst_columnValuePos.get(row)); checkItemViewHolder.cb_date2.setChecked(dateSecond_columnValuePos.get(row)); checkItemViewHolder.cb_date3.setChecked(dateThird_columnValuePos.get(row)); checkItemViewHolder.cb_date4.setChecked(dateFour_columnValuePos.get(row));

        // Per-row Multiply. If this row's Divide box is checked, it is unchecked and its flag
        // cleared; then the Multiply flag and the mode text are stored. Unlike the header boxes,
        // this does not redraw the table.
        checkItemViewHolder.cb_Multiply.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                // The row is read back from the clicked box's tag. Parsing the tag's text works
                // because the tag was set to the int row.
                CheckBox cb = (CheckBox)v;
                int pos = Integer.parseInt(""+cb.getTag());
                Log.d("Get Tag : ",""+cb.getTag());
                if (cb.isChecked()) {
                    if (checkItemViewHolder.cb_Divide.isChecked()) {
                        checkItemViewHolder.cb_Divide.setChecked(false);
                        divide_ColumnValuePos.put(pos,false);
                    }
                    multiply_ColumnValuePos.put(pos, true);
                    operation_ModeColumnValuePos.put(pos,"Multiply");
                } else {
                    multiply_ColumnValuePos.put(pos, false);
                    operation_ModeColumnValuePos.put(pos,"");
                }
            }
        });

        // Per-row Divide, the counterpart of Multiply. It writes "Divide" as the mode text, or an
        // empty string on uncheck, for this row only.
        checkItemViewHolder.cb_Divide.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox)v;
                int pos = Integer.parseInt(""+cb.getTag());
                Log.d("Get Tag : ",""+cb.getTag());
                if (cb.isChecked()) {
                    if (checkItemViewHolder.cb_Multiply.isChecked()) {
                        checkItemViewHolder.cb_Multiply.setChecked(false);
                        multiply_ColumnValuePos.put(pos,false);
                    }
                    divide_ColumnValuePos.put(pos, true);
                    operation_ModeColumnValuePos.put(pos,"Divide");

                } else {
                    divide_ColumnValuePos.put(pos, false);
                    operation_ModeColumnValuePos.put(pos,"");

                }
            }
        });
        Log.d("CheckValues","Rows= "+row +" "+dateFirst_columnValuePos+"Value  = "+row+" "+String.valueOf(dateFirst_columnValuePos.get(row)));
        // Row date two: adds the second date to the shared selectedDate once, stores it in slot 1
        // of this view's map for the row, and runs compareDate, which enables matching company
        // boxes in this view straight away. Unchecking removes the date from selectedDate, clears
        // slot 1 and recomputes.
        checkItemViewHolder.cb_date2.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox)v;
                int pos = Integer.parseInt(""+cb.getTag());
                Log.d("Get Tag : ",""+cb.getTag());
                if (cb.isChecked()) {
                  counter++;
                    dateSecond_columnValuePos.put(pos,true);
                    if (!selectedDate.contains(btc_bitDate.get(1)))
                     {
                        selectedDate.add(btc_bitDate.get(1));
                    }
                    Log.v("dateListValue",""+dateListValue);
                    dateListValue.put(1,btc_bitDate.get(1));
                    selectedDateHashMap.put(pos,dateListValue);
                    compareDate(checkItemViewHolder,pos);
                }
                else
                {
                    counter--;
                    dateSecond_columnValuePos.put(pos,false);
                    selectedDate.remove(btc_bitDate.get(1));
                    dateListValue.put(1,"");
                    selectedDateHashMap.put(pos,dateListValue);
                    compareDate(checkItemViewHolder,pos);
                }
                Log.v("selectedDateHashMap",""+selectedDateHashMap);

            }
        });
        // Row date three, the same steps for slot 2 and the third date.
        checkItemViewHolder.cb_date3.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox)v;
                int pos = Integer.parseInt(""+cb.getTag());
                Log.d("Get Tag : ",""+cb.getTag());
                if (cb.isChecked()) {
                    counter++;
                    dateThird_columnValuePos.put(pos,true);
                    if (!selectedDate.contains(btc_bitDate.get(2)))
                     {
                        selectedDate.add(btc_bitDate.get(2));
                    }
                    Log.v("dateListValue",""+dateListValue);
                    dateListValue.put(2,btc_bitDate.get(2));
                    selectedDateHashMap.put(pos,dateListValue);
                    compareDate(checkItemViewHolder,pos);
                }
                else
                {
                    counter--;
                    dateThird_columnValuePos.put(pos,false);
                    selectedDate.remove(btc_bitDate.get(2));
                    dateListValue.put(2,"");
                    selectedDateHashMap.put(pos,dateListValue);
                    compareDate(checkItemViewHolder,pos);
                }
                Log.v("selectedDateHashMap",""+selectedDateHashMap);

            }
        });
        // Row date four, the same steps for slot 3 and the fourth date.
        checkItemViewHolder.cb_date4.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox)v;
                int pos = Integer.parseInt(""+cb.getTag());
                Log.d("Get Tag : ",""+cb.getTag());
                if (cb.isChecked()) {
                    counter++;
                    dateFour_columnValuePos.put(pos,true);
                    if (!selectedDate.contains(btc_bitDate.get(3)))
                     {
                        selectedDate.add(btc_bitDate.get(3));
                    }
                    Log.v("dateListValue",""+dateListValue);
                    dateListValue.put(3,btc_bitDate.get(3));
                    selectedDateHashMap.put(pos,dateListValue);
                    compareDate(checkItemViewHolder,pos);
                }
                else
                {
                    counter--;
                    dateFour_columnValuePos.put(pos,false);
                    selectedDate.remove(btc_bitDate.get(3));
                    dateListValue.put(3,"");
                    selectedDateHashMap.put(pos,dateListValue);
                    compareDate(checkItemViewHolder,pos);
                }
                Log.v("selectedDateHashMap",""+selectedDateHashMap);
            }
        });
        // Row date one, the same steps for slot 0. Unchecking adds two steps. The first company is
        // marked enabled before compareDate recalculates it. Afterwards, if compareDate disabled
        // it, the first company box is also unchecked on screen.
        checkItemViewHolder.cb_date1.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view) {
                CheckBox cb = (CheckBox)view;
                int pos = Integer.parseInt(""+cb.getTag());
                Log.d("Get Tag : ",""+cb.getTag());
                if (cb.isChecked()) {
                    counter++;
                    dateFirst_columnValuePos.put(pos,true);
                    if (!selectedDate.contains(btc_bitDate.get(0)))
                     {
                        selectedDate.add(btc_bitDate.get(0));
                    }
                    Log.v("dateListValue",""+dateListValue);
                    dateListValue.put(0,btc_bitDate.get(0));
                    selectedDateHashMap.put(pos,dateListValue);
                    compareDate(checkItemViewHolder,pos);
                }
                else
                {
                    counter--;
                    company_first_columnValueEnable.put(pos,true);
                    dateFirst_columnValuePos.put(pos,false);
                    selectedDate.remove(btc_bitDate.get(0));
                    dateListValue.put(0,"");
                    selectedDateHashMap.put(pos,dateListValue);
                    compareDate(checkItemViewHolder,pos);
                }
                Log.v("selectedDateHashMap",""+selectedDateHashMap);
                if (!company_first_columnValueEnable.get(pos))
                {
                    checkItemViewHolder.cb_company1.setChecked(false);
                }
            }
        });


        // Company boxes take their enabled and checked state from the row maps, which compareDate,
        // compareDateForAllRow and the header boxes keep up to date.
        checkItemViewHolder.cb_company1.setEnabled(company_first_columnValueEnable.get(row));checkItemViewHolder.cb_company2.setEnabled(company_second_columnValueEnable.get(row));checkItemViewHolder.cb_company3.setEnabled(company_third_columnValueEnable.get(row));
        checkItemViewHolder.cb_company4.setEnabled(company_fourth_columnValueEnable.get(row));checkItemViewHolder.cb_company5.setEnabled(company_five_columnValueEnable.get(row));checkItemViewHolder.cb_company6.setEnabled(company_six_columnValueEnable.get(row));
        checkItemViewHolder.cb_company7.setEnabled(company_seven_columnValueEnable.get(row));

        checkItemViewHolder.cb_company1.setChecked(company_first_columnValueChecked.get(row));
        checkItemViewHolder.cb_company2.setChecked(company_second_columnValueChecked.get(row));
        checkItemViewHolder.cb_company3.setChecked(company_third_columnValueChecked.get(row));
        checkItemViewHolder.cb_company4.setChecked(company_fourth_columnValueChecked.get(row));checkItemViewHolder.cb_company5.setChecked(company_five_columnValueChecked.get(row));checkItemViewHolder.cb_company6.setChecked(company_six_columnValueChecked.get(row));
        checkItemViewHolder.cb_company7.setChecked(company_seven_columnValueChecked.get(row));

        // Checking stores the first site's name in slot 0 for this row and flags it checked, which
        // calculateCost counts under Multiply. A disabled box receives no clicks, so this runs
        // only after a date choice has enabled the site.
        checkItemViewHolder.cb_company1.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox)v;
                int pos = Integer.parseInt(""+cb.getTag());
                if (cb.isChecked()) {
                    counterSelectedSite++;
                    company_first_columnValueChecked.put(pos,true);
                    companyListValue.put(0,SiteName.getUpcomingDraws().get(0).getSite().getName());
                    selectedCompanyHashMap.put(pos,companyListValue);
                }
                else
                {
                    counterSelectedSite--;
                    company_first_columnValueChecked.put(pos,false);
                    companyListValue.put(0,"");
                    selectedCompanyHashMap.put(pos,companyListValue);
                }

            }
        });
        // Second company for this row: slot 1, named from getUpcomingDraws().get(1).
        checkItemViewHolder.cb_company2.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox)v;
                int pos = Integer.parseInt(""+cb.getTag());
                if (cb.isChecked()) {
                    counterSelectedSite++;
                    company_second_columnValueChecked.put(pos,true);
                    companyListValue.put(1,SiteName.getUpcomingDraws().get(1).getSite().getName());
                    selectedCompanyHashMap.put(pos,companyListValue);
                }
                else
                {
                    counterSelectedSite--;
                    company_second_columnValueChecked.put(pos,false);
                    companyListValue.put(1,"");
                    selectedCompanyHashMap.put(pos,companyListValue);
                }

            }
        });
        // Third company for this row: slot 2, named from getUpcomingDraws().get(2).
        checkItemViewHolder.cb_company3.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox)v;
                int pos = Integer.parseInt(""+cb.getTag());
                if (cb.isChecked()) {
                    counterSelectedSite++;
                    company_third_columnValueChecked.put(pos,true);
                    companyListValue.put(2,SiteName.getUpcomingDraws().get(2).getSite().getName());
                    selectedCompanyHashMap.put(pos,companyListValue);
                }
                else
                {
                    counterSelectedSite--;
                    company_third_columnValueChecked.put(pos,false);
                    companyListValue.put(2,"");
                    selectedCompanyHashMap.put(pos,companyListValue);
                }

            }
        });
        // Fourth company for this row: slot 3, named from getUpcomingDraws().get(3).
        checkItemViewHolder.cb_company4.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox)v;
                int pos = Integer.parseInt(""+cb.getTag());
                if (cb.isChecked()) {
                    counterSelectedSite++;
                    company_fourth_columnValueChecked.put(pos,true);
                    companyListValue.put(3,SiteName.getUpcomingDraws().get(3).getSite().getName());
                    selectedCompanyHashMap.put(pos,companyListValue);
                }
                else
                {
                    counterSelectedSite--;
                    company_fourth_columnValueChecked.put(pos,false);
                    companyListValue.put(3,"");
                    selectedCompanyHashMap.put(pos,companyListValue);
                }

            }
        });
        // Fifth company for this row: slot 4, named from getUpcomingDraws().get(4).
        checkItemViewHolder.cb_company5.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox)v;
                int pos = Integer.parseInt(""+cb.getTag());
                if (cb.isChecked()) {
                    counterSelectedSite++;
                    company_five_columnValueChecked.put(pos,true);
                    companyListValue.put(4,SiteName.getUpcomingDraws().get(4).getSite().getName());
                    selectedCompanyHashMap.put(pos,companyListValue);
                }
                else
                {
                    counterSelectedSite--;
                    company_five_columnValueChecked.put(pos,false);
                    companyListValue.put(4,"");
                    selectedCompanyHashMap.put(pos,companyListValue);
                }

            }
        });
        // Sixth company for this row: slot 5, named from getUpcomingDraws().get(5).
        checkItemViewHolder.cb_company6.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox)v;
                int pos = Integer.parseInt(""+cb.getTag());
                if (cb.isChecked()) {
                    counterSelectedSite++;
                    company_six_columnValueChecked.put(pos,true);
                    companyListValue.put(5,SiteName.getUpcomingDraws().get(5).getSite().getName());
                    selectedCompanyHashMap.put(pos,companyListValue);
                }
                else
                {
                    counterSelectedSite--;
                    company_six_columnValueChecked.put(pos,false);
                    companyListValue.put(5,"");
                    selectedCompanyHashMap.put(pos,companyListValue);
                }

            }
        });
        // Seventh company for this row: slot 6, named from getUpcomingDraws().get(6). This adds
        // key 6 to the row view's map.
        checkItemViewHolder.cb_company7.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox)v;
                int pos = Integer.parseInt(""+cb.getTag());
                if (cb.isChecked()) {
                    counterSelectedSite++;
                    company_seven_columnValueChecked.put(pos,true);
                    companyListValue.put(6,SiteName.getUpcomingDraws().get(6).getSite().getName());
                    selectedCompanyHashMap.put(pos,companyListValue);
                }
                else
                {
                    counterSelectedSite--;
                    company_seven_columnValueChecked.put(pos,false);
                    companyListValue.put(6,"");
                    selectedCompanyHashMap.put(pos,companyListValue);
                }

            }
        });
        return convertView;
    }

    /**
     * Decides, for one row, which of the first seven sites can be picked. A site qualifies when
     * its date list in btc_siteDate contains every date in selectedDate. Qualifying sites get
     * their enable flag set; the rest are disabled and unchecked. Only the maps change, so callers
     * redraw afterwards. Example: with selectedDate [d1, d3], a site with dates [d1, d2, d3] is
     * enabled, and a site with only [d1] is disabled and unchecked.
     */
    public void compareDateForAllRow(CheckItemViewHolder v, int position) {
        Log.d("CheckValues", "selectedDateHashMap = " + selectedDateHashMap + " dateListValue = " + this.selectedDate + " // " + btc_siteDate);
        ArrayList<ArrayList<String>> dateMatch = new ArrayList<ArrayList<String>>();
        for (int i = 0; i < btc_siteDate.size(); i++) {
            ArrayList<String> innerDate = btc_siteDate.get(i);
            System.out.println("book selectedDate = " + innerDate);
            ArrayList<String> innerDateArray = new ArrayList<String>();
            // At most one of these size checks matches, so each site gets at most one marker. With
            // no selected date, or more than four, the list stays empty and the site counts as
            // unavailable.
            if (this.selectedDate.size() == 1) {
                if (innerDate.contains(this.selectedDate.get(0))) {
                    System.out.println("book selectedDate = " + "Contains");
                    innerDateArray.add("1");
                } else {
                    innerDateArray.add("0");
                }
            }
            if (this.selectedDate.size() == 2) {
                if (innerDate.contains(this.selectedDate.get(0)) && innerDate.contains(this.selectedDate.get(1))) {
                    System.out.println("book selectedDate = " + "Contains");
                    innerDateArray.add("1");
                } else {
                    innerDateArray.add("0");
                }
            }
            if (this.selectedDate.size() == 3) {
                if (innerDate.contains(this.selectedDate.get(0)) && innerDate.contains(this.selectedDate.get(1)) && innerDate.contains(this.selectedDate.get(2))) {
                    System.out.println("book selectedDate = " + "Contains");
                    innerDateArray.add("1");
                } else {
                    innerDateArray.add("0");
                }
            }
            if (this.selectedDate.size() == 4) {
                if (innerDate.contains(this.selectedDate.get(0)) && innerDate.contains(this.selectedDate.get(1)) && innerDate.contains(this.selectedDate.get(2)) && innerDate.contains(this.selectedDate.get(3))) {
                    System.out.println("book selectedDate = " + "Contains");
                    innerDateArray.add("1");
                } else {
                    innerDateArray.add("0");
                }
            }
            dateMatch.add(innerDateArray);
            System.out.println("book = " + dateMatch);
        }
        // Only site indexes 0 to 6 map to company slots; sites after the seventh are left out.
        for (int i = 0; i < dateMatch.size(); i++) {
            ArrayList<String> avaliableCompany = dateMatch.get(i);
            System.out.println("counter = " + avaliableCompany);
            if (avaliableCompany.contains("1")) {
                System.out.println("counter = " + i);
                if (i == 0) {
                    company_first_columnValueEnable.put(position, true);
                } else if (i == 1) {
                    company_second_columnValueEnable.put(position, true);
                } else if (i == 2) {
                    company_third_columnValueEnable.put(position, true);
                } else if (i == 3) {
                    company_fourth_columnValueEnable.put(position, true);
                } else if (i == 4) {
                    company_five_columnValueEnable.put(position, true);
                } else if (i == 5) {
                    company_six_columnValueEnable.put(position, true);
                } else if (i == 6) {
                    company_seven_columnValueEnable.put(position, true);
                }
            } else {
                System.out.println("counter = ");
                if (i == 0) {
                    company_first_columnValueChecked.put(position, false);
                    company_first_columnValueEnable.put(position, false);

                } else if (i == 1) {
                    company_second_columnValueChecked.put(position, false);
                    company_second_columnValueEnable.put(position, false);

                } else if (i == 2) {
                    company_third_columnValueChecked.put(position, false);
                    company_third_columnValueEnable.put(position, false);

                } else if (i == 3) {
                    company_fourth_columnValueChecked.put(position, false);
                    company_fourth_columnValueEnable.put(position, false);

                } else if (i == 4) {
                    company_five_columnValueChecked.put(position, false);
                    company_five_columnValueEnable.put(position, false);

                } else if (i == 5) {
                    company_six_columnValueChecked.put(position, false);
                    company_six_columnValueEnable.put(position, false);

                } else if (i == 6) {
                    company_seven_columnValueChecked.put(position, false);
                    company_seven_columnValueEnable.put(position, false);

                }
            }
        }
    }

   /**
    * Applies the same rule as compareDateForAllRow to one row, and also enables the matching
    * company boxes on the given row view straight away. For sites that fail, only the maps change,
    * and the view shows this at its next bind.
    */
   public void compareDate(CheckItemViewHolder v ,int position)
    {
        ArrayList<ArrayList<String>> dateMatch = new ArrayList<ArrayList<String>>();
        for (int i = 0;i<btc_siteDate.size();i++){
            ArrayList<String> innerDate = btc_siteDate.get(i);
            System.out.println("book selectedDate = "+innerDate);
            ArrayList<String> innerDateArray = new ArrayList<String>();
            if (selectedDate.size() == 1) {
                if (innerDate.contains(selectedDate.get(0))){
                    System.out.println("book selectedDate = "+"Contains");
                    innerDateArray.add("1");
                }else {
                    innerDateArray.add("0");
                }
            }
            if (selectedDate.size() == 2) {
                if (innerDate.contains(selectedDate.get(0)) && innerDate.contains(selectedDate.get(1))){
                    System.out.println("book selectedDate = "+"Contains");
                    innerDateArray.add("1");
                }else {
                    innerDateArray.add("0");
                }
            }
            if (selectedDate.size() == 3) {
                if (innerDate.contains(selectedDate.get(0)) && innerDate.contains(selectedDate.get(1)) && innerDate.contains(selectedDate.get(2))){
                    System.out.println("book selectedDate = "+"Contains");
                    innerDateArray.add("1");
                }else {
                    innerDateArray.add("0");
                }
            }
            if (selectedDate.size() == 4) {
                if (innerDate.contains(selectedDate.get(0)) && innerDate.contains(selectedDate.get(1)) && innerDate.contains(selectedDate.get(2)) && innerDate.contains(selectedDate.get(3))){
                    System.out.println("book selectedDate = "+"Contains");
                    innerDateArray.add("1");
                }else {
                    innerDateArray.add("0");
                }
            }
            dateMatch.add(innerDateArray);
            System.out.println("book = "+dateMatch);

        }
        for(int i= 0 ;i<dateMatch.size();i++)
        {
            ArrayList<String> avaliableCompany = dateMatch.get(i);
            System.out.println("counter = "+avaliableCompany);
            if (avaliableCompany.contains("1"))
            {
                System.out.println("counter = "+i);
                if (i == 0) {
                    v.cb_company1.setEnabled(true);
                    company_first_columnValueEnable.put(position,true);
                } else if (i == 1) {
                    v.cb_company2.setEnabled(true);
                    company_second_columnValueEnable.put(position,true);
                }
                else if (i == 2) {
                    v.cb_company3.setEnabled(true);
                    company_third_columnValueEnable.put(position,true);
                }
                else if (i == 3) {
                    v.cb_company4.setEnabled(true);
                    company_fourth_columnValueEnable.put(position,true);
                }
                else if (i == 4) {
                    v.cb_company5.setEnabled(true);
                    company_five_columnValueEnable.put(position,true);
                }
                else if (i == 5) {
                    v.cb_company6.setEnabled(true);
                    company_six_columnValueEnable.put(position, true);
                }
                else if (i == 6) {
                    v.cb_company7.setEnabled(true);
                    company_seven_columnValueEnable.put(position,true);
                }
            }else
            {
                System.out.println("counter = ");
                if (i == 0) {
                    company_first_columnValueChecked.put(position,false);
                    company_first_columnValueEnable.put(position,false);

                } else if (i == 1) {
                    company_second_columnValueChecked.put(position,false);
                    company_second_columnValueEnable.put(position,false);

                }
                else if (i == 2) {
                    company_third_columnValueChecked.put(position, false);
                    company_third_columnValueEnable.put(position,false);

                }
                else if (i == 3) {
                    company_fourth_columnValueChecked.put(position,false);
                    company_fourth_columnValueEnable.put(position,false);

                }
                else if (i == 4) {
                    company_five_columnValueChecked.put(position,false);
                    company_five_columnValueEnable.put(position,false);

                }
                else if (i == 5) {
                    company_six_columnValueChecked.put(position, false);
                    company_six_columnValueEnable.put(position,false);

                }
                else if (i == 6) {
                    company_seven_columnValueChecked.put(position,false);
                    company_seven_columnValueEnable.put(position,false);

                }
            }
        }


    }
    /**
     * Header over the permutation column; an existing view is reused as is.
     */
    private View getHeaderWithRadiovalues(int row, int column, View convertView, ViewGroup parent) {
        convertView = convertView == null ? con.getLayoutInflater().inflate(R.layout.radio_group_header, parent, false) : convertView;
        return convertView;
    }
    /**
     * Holds the date, company and mode boxes of one check cell, plus its row, so the click
     * listeners can reach sibling boxes.
     */
    private class CheckItemViewHolder {
        TextView tv_date1Value;TextView tv_date2Value; TextView tv_date3Value; TextView tv_date4Value;
        TextView tv_company1Value;TextView tv_company2Value; TextView tv_company3Value; TextView tv_company4Value;TextView tv_company5Value;TextView tv_company6Value;TextView tv_company7Value;
        CheckBox cb_date1,cb_date2,cb_date3,cb_date4,cb_company1,cb_company2,cb_company3,cb_company4,cb_company5,cb_company6,cb_company7,cb_Multiply,cb_Divide;
        private int position;
    }
    /**
     * Holds the permutation radio group and its four buttons for one row.
     */
    private class RadioGroupColumnHolder
    {
        RadioGroup permutationColumn;
        RadioButton rb_Norm,rb_Box,rb_Ph,rb_IBox;

        private int position;
    }
    /**
     * Permutation choice for one body row. A fresh radio group is inflated on every call and
     * tagged with its row.
     */
    private View setRadiovalues(int row, int column, View convertView, ViewGroup parent) {
        final RadioGroupColumnHolder radioGroupColumnHolder = new RadioGroupColumnHolder();
        convertView = con.getLayoutInflater().inflate(R.layout.radio_group_values, parent, false);
        radioGroupColumnHolder.permutationColumn = convertView.findViewById(R.id.rg_permutatin_group);
        radioGroupColumnHolder.rb_Norm =  convertView.findViewById(R.id.rb_permutation_norm);
        radioGroupColumnHolder.rb_Box =  convertView.findViewById(R.id.rb_permutation_box);
        radioGroupColumnHolder.rb_Ph =  convertView.findViewById(R.id.rb_permutation_ph);
        radioGroupColumnHolder.rb_IBox =  convertView.findViewById(R.id.rb_permutation_ibox);
        convertView.setTag(radioGroupColumnHolder);
        radioGroupColumnHolder.position = row;
        radioGroupColumnHolder.permutationColumn.setTag(row);
        // The button tags are the codes stored in permutation_modeColumnValue, and getPermutate
        // receives the matching mode text: 0 NORMAL, 1 BOX, 2 PH, 3 iBOX.
        radioGroupColumnHolder.rb_Norm.setTag(0);
        radioGroupColumnHolder.rb_Box.setTag(1);
        radioGroupColumnHolder.rb_Ph.setTag(2);
        radioGroupColumnHolder.rb_IBox.setTag(3);
        // The row's choice is restored before the listener is attached, so this setChecked does
        // not start a cost calculation. The child at the same index as the stored code is checked.
        if(permutation_modeColumnValue.get(row)==0)
        {
            ((RadioButton)radioGroupColumnHolder.permutationColumn.getChildAt(0)).setChecked(true);
        }else if(permutation_modeColumnValue.get(row)==1)
        {
            ((RadioButton)radioGroupColumnHolder.permutationColumn.getChildAt(1)).setChecked(true);
        }else if(permutation_modeColumnValue.get(row)==2)
        {
            ((RadioButton)radioGroupColumnHolder.permutationColumn.getChildAt(2)).setChecked(true);
        }else if(permutation_modeColumnValue.get(row)==3)
        {
            ((RadioButton)radioGroupColumnHolder.permutationColumn.getChildAt(3)).setChecked(true);
        }
        // On a new choice, the code is stored for the row. If the row has a bet number, the row is
        // priced into amount and getPermutate is asked to fill the amount column. Example: B 10
        // and S 5 with two dates checked gives amount 30; a BOX reply of 6 permutations later
        // writes 180.
        radioGroupColumnHolder.permutationColumn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                long permutation = 0;
                RadioGroup rg = group;
                // The row comes from the group's tag, set when the cell was built.
                int pos = Integer.parseInt(""+rg.getTag());
                int selectedId = radioGroupColumnHolder.permutationColumn.getCheckedRadioButtonId();
                RadioButton radioButton = group.findViewById(selectedId);
                int Id = (Integer) radioButton.getTag();
                Log.v("Child ID=",""+group.getCheckedRadioButtonId());
                permutation_modeColumnValue.put(pos, (Integer) radioButton.getTag());
                // Without a bet number only a toast appears; the choice stays stored in
                // permutation_modeColumnValue.
                if (number_columnValueList.get(pos).equals("")) {
                    Toast.makeText(con,"Please Enter Bit Number",Toast.LENGTH_SHORT).show();
                } else {
                    if (Id == 0) {
                        // calculateCost adds to checkedDateCounter, so it is reset to zero before
                        // each call to count only this row's dates.
                        checkedDateCounter = 0;
                        calculateCost(pos);
                        System.out.println("amount "+amount);
                        permutation = getPermutate(number_columnValueList.get(pos), "NORMAL", amount,pos);
                    }else if (Id == 1) {
                        checkedDateCounter = 0;
                        calculateCost(pos);
                        System.out.println("amount "+amount);
                        permutation = getPermutate(number_columnValueList.get(pos), "BOX", amount,pos);

                    }
                    else if (Id == 2) {
                        checkedDateCounter = 0;
                        calculateCost(pos);
                        System.out.println("amount "+amount);
                        permutation = getPermutate(number_columnValueList.get(pos), "PH", amount,pos);
                    }
                    else if (Id == 3) {
                        checkedDateCounter = 0;
                        calculateCost(pos);
                        System.out.println("amount "+amount);
                        permutation = getPermutate(number_columnValueList.get(pos), "iBOX", amount,pos);
                    }
                    // getPermutate returns right after queuing its request, so the count printed
                    // here is whatever permutateValue held at that moment. The reply is handled
                    // inside its callback.
                    System.out.println("permutation ======= "+permutation);
                }
            }
        });
        return convertView;
    }
    /**
     * Fixed first column of a body row: the row index as a label and the bet number field.
     */
    private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {
        final FirstColumnHolder firstColumnHolder;
        if(convertView==null){
            firstColumnHolder = new FirstColumnHolder();
            convertView = con.getLayoutInflater().inflate(R.layout.btc_dashboard_first_column_value,parent,false);
            firstColumnHolder.numberColumn = convertView.findViewById(android.R.id.text1);
            firstColumnHolder.tv_numbering = convertView.findViewById(R.id.tv_row_first_index);
            convertView.setTag(firstColumnHolder);
        }
        else{
            firstColumnHolder = (FirstColumnHolder)convertView.getTag();
        }
        // The row is set before setText, so watchers already on a recycled field store the new
        // row's number under that row.
        firstColumnHolder.position = row;
        firstColumnHolder.tv_numbering.setText(""+row);
        firstColumnHolder.numberColumn.setText(number_columnValueList.get(row));


        final  FirstColumnHolder holder = firstColumnHolder;
        // Every edit, including clearing, is written to number_columnValueList for the row. An
        // empty number stops the radio listener and calculateCost from pricing the row.
        firstColumnHolder.numberColumn.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }
            @Override
            public void afterTextChanged(Editable arg0) {
                System.out.println("number_columnValueListnumber_columnValueList "+arg0);
                if (arg0.toString().equals("")) {
                    System.out.println("emptynull "+arg0.toString());
                    number_columnValueList.put(holder.position, "" + arg0.toString());
                    // The row's B_Column entry is only looked up and its position read; the bean
                    // itself is not changed.
                    if (B_Column.get(holder.position) != null) {
                        B_Column.get(holder.position).getPos();
                    }
                } else {
                    number_columnValueList.put(holder.position, "" + arg0.toString());
                    if (B_Column.get(holder.position) != null) {
                        int p = B_Column.get(holder.position).getPos();
                        System.out.println("permutationposition "+p);
                    }
                }
            }

        });

        return convertView;
    }

    /**
     * Stake cells for one body row. Five fields are filled from the column maps. Each edit updates
     * that column's map and the row's typeListHashMap entry with the type code (B, S, 3A, 3C, 4A)
     * and the typed value.
     */
    private View getBody(int row, int column, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        Btc_ViewBColumnBean btc_ViewBColumnBean = new Btc_ViewBColumnBean();

        if(convertView==null){
            viewHolder = new ViewHolder();
            convertView = con.getLayoutInflater().inflate(R.layout.btc_dashboard_valule_view,parent,false);
            // The field names are crossed with their ids. s_value holds R.id.b_column and shows B
            // values; b_colum holds R.id.s_column and shows S values.
            viewHolder.s_value = convertView.findViewById(R.id.b_column);
            viewHolder.b_colum = convertView.findViewById(R.id.s_column);
            viewHolder.A_Coloumn = convertView.findViewById(R.id.three_a_column);
            viewHolder.c_Column = convertView.findViewById(R.id.three_c_column);
            viewHolder.four_column =  convertView.findViewById(R.id.four_a_column);
            convertView.setTag(viewHolder);
        }
        else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        viewHolder.position = row;
        Log.d("et_ColumnSValPOS"," "+et_ColumnSVal);
        // Records the row's B field in B_Column while fewer than 13 rows are stored. After that,
        // later binds leave the entries as they are.
        if (B_Column.size() < 13){
            btc_ViewBColumnBean.setB_Column(viewHolder.s_value);
            btc_ViewBColumnBean.setPos(row);
            btc_ViewBColumnBean.setB_ColumnEnable(true);
            B_Column.put(row, btc_ViewBColumnBean);
        }
        viewHolder.s_value.setText(b_columnValueList.get(row));
        viewHolder.b_colum.setText(s_columnValueList.get(row));
        viewHolder.A_Coloumn.setText(a_columnValueList.get(row));
        viewHolder.c_Column.setText(c_columnValueList.get(row));
        viewHolder.four_column.setText(four_columnValueList.get(row));
        // Slot map for this bind, with one empty bean shared by all five slots. The watchers below
        // store this map as the row's typeListHashMap entry.
        TypeListValuesBean typelist = new TypeListValuesBean();
        HashMap<Integer,TypeListValuesBean> typeListValue = new HashMap<>();
        typelist.setType("");
        typelist.setValue("");
        typeListValue.put(0,typelist);
        typeListValue.put(1,typelist);
        typeListValue.put(2,typelist);
        typeListValue.put(3,typelist);
        typeListValue.put(4,typelist);
        final ViewHolder holder = viewHolder;
        viewHolder.s_value.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }
            // Each B edit puts a new bean into slot 0. Clearing stores an empty type and value and
            // an empty B stake, which calculateCost then skips.
            @Override
            public void afterTextChanged(Editable arg0) {
                TypeListValuesBean typelist = new TypeListValuesBean();
                if(arg0.toString().equals(""))
                {
                    typelist.setType("");
                    typelist.setValue("");
                    typeListValue.put(0,typelist);
                    typeListHashMap.put(holder.position,typeListValue);
                    b_columnValueList.put(holder.position, "" + arg0.toString());

                } else {
                    System.out.print("length================");
                    b_columnValueList.put(holder.position, "" + arg0.toString());
                    typelist.setType("B");
                    typelist.setValue(arg0.toString());
                    typeListValue.put(0,typelist);
                    typeListHashMap.put(holder.position,typeListValue);
                }
            }

        });

        viewHolder.b_colum.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }
            // A non-empty S value gets its own bean in slot 1 with type "S". Clearing instead
            // resets the bind-time bean, which is shared by every slot not yet replaced.
            @Override
            public void afterTextChanged(Editable arg0) {
                if(arg0.toString().equals(""))
                {
                    typelist.setType("");
                    typelist.setValue("");
                    typeListValue.put(1,typelist);
                    typeListHashMap.put(holder.position,typeListValue);
                    s_columnValueList.put(holder.position, "" + arg0.toString());

                } else {
                    TypeListValuesBean typelist = new TypeListValuesBean();
                    s_columnValueList.put(holder.position, "" + arg0.toString());
                    typelist.setType("S");
                    typelist.setValue(arg0.toString());
                    typeListValue.put(1,typelist);
                    typeListHashMap.put(holder.position,typeListValue);
                }
            }

        });

        viewHolder.A_Coloumn.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }
            // 3A stake: slot 2 with type "3A". Like the S watcher, clearing resets the shared
            // bind-time bean.
            @Override
            public void afterTextChanged(Editable arg0) {
                if(arg0.toString().equals(""))
                {
                    typelist.setType("");
                    typelist.setValue("");
                    typeListValue.put(2,typelist);
                    typeListHashMap.put(holder.position,typeListValue);
                    a_columnValueList.put(holder.position, "" + arg0.toString());

                } else {
                    TypeListValuesBean typelist = new TypeListValuesBean();
                    a_columnValueList.put(holder.position, "" + arg0.toString());
                    typelist.setType("3A");
                    typelist.setValue(arg0.toString());
                    typeListValue.put(2,typelist);
                    typeListHashMap.put(holder.position,typeListValue);
                }
            }

        });
        viewHolder.c_Column.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }
            // 3C stake: slot 3 with type "3C", following the same pattern as the 3A watcher.
            @Override
            public void afterTextChanged(Editable arg0) {
                if(arg0.toString().equals(""))
                {
                    typelist.setType("");
                    typelist.setValue("");
                    typeListValue.put(3,typelist);
                    typeListHashMap.put(holder.position,typeListValue);
                    c_columnValueList.put(holder.position, "" + arg0.toString());

                } else {
                    TypeListValuesBean typelist = new TypeListValuesBean();
                    c_columnValueList.put(holder.position, "" + arg0.toString());
                    typelist.setType("3C");
                    typelist.setValue(arg0.toString());
                    typeListValue.put(3,typelist);
                    typeListHashMap.put(holder.position,typeListValue);
                }
            }

        });
        viewHolder.four_column.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }
            // 4A stake: slot 4 with type "4A", following the same pattern as the 3A watcher.
            @Override
            public void afterTextChanged(Editable arg0) {
                if(arg0.toString().equals(""))
                {
                    typelist.setType("");
                    typelist.setValue("");
                    typeListValue.put(4,typelist);
                    typeListHashMap.put(holder.position,typeListValue);
                    four_columnValueList.put(holder.position, "" + arg0.toString());

                } else {
                    TypeListValuesBean typelist = new TypeListValuesBean();
                    four_columnValueList.put(holder.position, "" + arg0.toString());
                    typelist.setType("4A");
                    typelist.setValue(arg0.toString());
                    typeListValue.put(4,typelist);
                    typeListHashMap.put(holder.position,typeListValue);
                }
            }

        });
        return convertView;
    }

    /**
     * Pixel width of a column: widths[column + 1] times density, rounded. The fixed column -1 uses
     * widths[0] = 120, so at density 1.5 it becomes 180 px.
     */
    @Override
    public int getWidth(int column) {
        return Math.round(widths[column + 1] * density);
    }

    /**
     * Row height: 55 for the header row, 0 for family rows and 45 for all other rows, each times
     * density and rounded. At density 1.5 a body row is 67.5, which rounds to 68 px. Since
     * isFamily(0) is true, row 0 takes no space.
     */
    @Override
    public int getHeight(int row) {
        int height = 0;
        if (row == -1) {
            height = 55;
        } else if (isFamily(row)) {
            height = 0;
        } else {
            height = 45;
        }
        return Math.round(height * density);
    }

    /**
     * Header row: column -1 gives type 0, column 0 gives 1, 1 gives 4, 2 gives 6, 3 gives 8 and 4
     * gives 9. Family rows give 4 in every column, reusing the check header layout. Other rows: -1
     * gives 2, 0 gives 3, 1 gives 5, 2 gives 7, 3 gives 10 and 4 gives 11.
     */
    @Override
    public int getItemViewType(int row, int column) {
        int itemViewType = 0;
        if (row == -1 && column == -1) {
            itemViewType = 0;
        } else if (row == -1) {
            if(column == 1){
                itemViewType = 4;
            }
            else if (column == 2){
                itemViewType = 6;
            }
            else if (column == 3){
                itemViewType = 8;
            }
            else if (column == 4){
                itemViewType = 9;
            }
            else
                itemViewType = 1;

        } else if (isFamily(row)) {
            itemViewType = 4;
        } else{
            if (column == -1){
                itemViewType = 2;
            }
            else if (column == 1){
                itemViewType = 5;
            }
            else if (column == 2){
                itemViewType = 7;
            }
            else if (column == 3){
                itemViewType = 10;
            }
            else if (column == 4){
                itemViewType = 11;
            }
            else
                itemViewType = 3;
        }
        return itemViewType;
    }

    /**
     * Walks the sections, subtracting each section's size plus one for its leading row. The row is
     * a family row when the offset lands exactly on zero. Row 0 returns true on the first pass
     * whatever the sizes. With a first section of size 14, the next boundary would be row 15, past
     * rowCount. A negative row skips the loop and returns false.
     */
    private boolean isFamily(int row) {

        int offset = row;
        for (int i = 0; i < familys.length && offset >= 0; i++) {
            if (offset == 0) {
                return true;
            }
            offset -= familys[i].size() + 1;
        }
        return offset == 0;
    }

    /**
     * Returns the section that holds the row by counting the sections stepped past before the
     * offset turns negative. Example with a first section of size 14: row 5 gives 5 − 15 = −10
     * after one step, so familys[0] is returned.
     */
    private NexusTypes getFamily(int row) {

        int length = 0;
        int offset = row;
        for (int i = 0; i < familys.length && offset >= 0; i++) {
            offset -= familys[i].size() + 1;
            length++;
        }

        return familys[length - 1];
    }

    /**
     * Does the same walk as getFamily, then adds the section's size to the negative remainder to
     * get an index inside that section. With size 14, row 5 leaves −10, giving index 4, so each
     * row after the leading row maps to index row − 1.
     */
    private Nexus getDevice(int row) {

        int length = 0;
        int offset = row;
        for (int i = 0; i < familys.length && offset >= 0; i++) {
            offset -= familys[i].size() + 1;
            length++;
        }

        NexusTypes f = familys[length - 1];
        return f.get(f.size() + offset);
    }

    /**
     * The count has to cover every value getItemViewType returns, 0 to 11, so each cell kind gets
     * its own view type.
     */
    @Override
    public int getViewTypeCount() {
        return 12;
    }


    /**
     * Prices one row into amount. The five stakes are summed, multiplied by the number of date
     * boxes checked in the row, and, under Multiply, also by the number of company boxes checked.
     * Example: B 10 and S 5 with the other stakes empty give 15; two dates give 30; Multiply with
     * three companies gives 90, and with none gives 0. Under Divide or no mode, the date product
     * is kept.
     */
    public void calculateCost(int position)
    {
        int checkedCompanyCounter = 0;
        Log.v("BTC_DashBoard","position"+position);
        // Without a bet number only a toast is shown, and amount keeps whatever value it had
        // before.
        if (number_columnValueList.get(position).equals("")) {
            Toast.makeText(con, "Please Enter Bet Number", Toast.LENGTH_SHORT).show();
        } else {
            long b_value = 0;
            // Empty stakes are skipped. Any other text must parse as a long, or Long.parseLong
            // throws NumberFormatException.
            if (!b_columnValueList.get(position).equals("")) {
                b_value = b_value + Long.parseLong(b_columnValueList.get(position));
            }
            if (!s_columnValueList.get(position).equals("")) {
                b_value = b_value + Long.parseLong(s_columnValueList.get(position));
            }
            if (!a_columnValueList.get(position).equals("")) {
                b_value = b_value + Long.parseLong(a_columnValueList.get(position));
            }
            if (!c_columnValueList.get(position).equals("")) {
                b_value = b_value + Long.parseLong(c_columnValueList.get(position));
            }
            if (!four_columnValueList.get(position).equals("")) {
                b_value = b_value + Long.parseLong(four_columnValueList.get(position));
            }
            Log.v("BTC_DashBoard","dateFirst"+String.valueOf(dateFirst_columnValuePos.get(position))+"checkedDateCounter"+checkedDateCounter);
            Log.v("BTC_DashBoard","dateFirst"+String.valueOf(dateSecond_columnValuePos.get(position)));
            Log.v("BTC_DashBoard","dateFirst"+String.valueOf(dateThird_columnValuePos.get(position)));
            Log.v("BTC_DashBoard","dateFirst"+String.valueOf(dateFour_columnValuePos.get(position)));
            // Adds to checkedDateCounter instead of assigning it, so the result is right only if
            // the caller zeroed the field first.
            if (dateFirst_columnValuePos.get(position)) {
                checkedDateCounter= checkedDateCounter+1;
            }
            if (dateSecond_columnValuePos.get(position)) {
                checkedDateCounter= checkedDateCounter+1;
            }
            if (dateThird_columnValuePos.get(position)) {
                checkedDateCounter= checkedDateCounter+1;
            }
            if(dateFour_columnValuePos.get(position))
            {
                checkedDateCounter= checkedDateCounter+1;
            }
            Log.v("BTC_DashBoard","amount"+b_value+" // "+checkedDateCounter);
            // amount is overwritten here, so it no longer holds any value from a previously priced
            // row.
            amount = b_value*checkedDateCounter;
            Log.v("BTC_DashBoard","amount"+b_value+" // "+amount);
            if (operation_ModeColumnValuePos.get(position).equals("Multiply")) {
                if (company_first_columnValueChecked.get(position) ) {
                    checkedCompanyCounter = checkedCompanyCounter + 1;
                }
                if (company_second_columnValueChecked.get(position)) {
                    checkedCompanyCounter = checkedCompanyCounter + 1;
                }
                if (company_third_columnValueChecked.get(position)) {
                    checkedCompanyCounter = checkedCompanyCounter + 1;
                }
                if (company_fourth_columnValueChecked.get(position)) {
                    checkedCompanyCounter = checkedCompanyCounter + 1;
                }
                if (company_five_columnValueChecked.get(position)) {
                    checkedCompanyCounter = checkedCompanyCounter + 1;
                }
                if (company_six_columnValueChecked.get(position)) {
                    checkedCompanyCounter = checkedCompanyCounter + 1;
                }
                if (company_seven_columnValueChecked.get(position)) {
                    checkedCompanyCounter = checkedCompanyCounter + 1;
                }
                amount = amount * checkedCompanyCounter;
            } else if (operation_ModeColumnValuePos.get(position).equals("Divide")) {
                Log.v("BTC_DashBoard","srdtreyeu"+amount);
            }
            Log.v("BTC_DashBoard","amount"+amount+" // "+checkedCompanyCounter);

        }
        System.out.println("amount" + " ======== "+amount);

    }


    /**
     * Asks the server how many permutations Number has in Mode. When the reply arrives, this row's
     * amount becomes amount times that count, and the sum of rows 1 to 13 goes to
     * PlaceBetNewFragment.setTotalAmount. The request is queued with enqueue, so the method
     * returns before the reply comes back.
     */
    public long getPermutate(String Number,String Mode,long amount,int position)
    {
        System.out.println("amountValue ======= "+amount);
        // Reset before queuing; the return at the end reads the field as it is at that moment.
        permutateValue = 0;
        try
        {
             Call<JsonObject> call = RestClient.getBaseApiServiceInstance(con).permutate(Number,Mode);
                 call.enqueue(new Callback<JsonObject>() {
                     @Override
                     public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                       // An unsuccessful response or an empty body leaves the row amount and the
                       // total as they were.
                       if (!response.isSuccessful() || response.body() == null) {
                           return;
                       }
                       // A body without a "permutations" member makes get return null, and calling
                       // getAsLong on that null throws.
                       permutateValue= response.body().get("permutations").getAsLong();
                              long TotalAMTCounter = 0;
                              System.out.println("permutateValue ======= "+permutateValue);
                       // Example: amount 30 and 6 permutations give 180 for this row.
                       long subTotal = amount * permutateValue;
                       amount_columnValueList.put(position,""+subTotal);
                              // The loop starts at 1, so the zero-height row 0 is left out, and
                              // empty rows are skipped. Rows priced earlier stay in the total with
                              // their last amounts.
                              for(int i =1;i<amount_columnValueList.size();i++)
                              {
                                  if (!amount_columnValueList.get(i).equals(""))
                                  {
                                      TotalAMTCounter = TotalAMTCounter + Long.parseLong(amount_columnValueList.get(i));
                                  }
                              }
                              Log.e("amount_columnValueList ","amount_columnValueList "+amount_columnValueList);
                       PlaceBetNewFragment.setTotalAmount(TotalAMTCounter);
                       System.out.println("subTotal ========== "+subTotal);
                         }
                     @Override
                     public void onFailure(Call<JsonObject> call, Throwable t) {
                      System.out.println(t.toString());
                     }
                 });
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("getPermutate", "getPermutate Exception " + e);
        }
        return permutateValue;
    }
    // View holders
    private class ViewHolder {
        /**
         * The five stake fields of one body row; getBody shows which id and map each field is tied
         * to.
         */
        EditText s_value;
        EditText A_Coloumn;
        EditText b_colum;
        EditText c_Column;
        EditText four_column;
        private int position;
    }

    private class FirstColumnHolder{
        /**
         * Bet number field, row label and the row currently shown, reused through the view's tag.
         */
        EditText numberColumn;
        private int position;
        TextView tv_numbering;
    }

}
