/*
 * Drives an editable bet table with a fixed header row and a fixed Number column. Each visible row
 * holds a bet number, a B value, four date checkboxes, a 3A radio cell, a remark and an amount.
 * getItemViewType maps every (row, column) cell to one of twelve view types, and getView hands the
 * cell to a builder for that type. Text watchers write each edit back into per-column maps keyed
 * by row, and those maps are what every rebind reads, so they are the real table state. Ticking a
 * date records it in the row's selectedDateHashMap entry and calls calculateCost, which sets the
 * row amount to B times the number of ticked dates and pushes the total to PlaceBet5DNewFragment.
 * Editing the B or Remark header copies its text into every row and asks the fragment's table
 * adapter to redraw.
 */
package com.ralmetec.ui.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;
import com.ralmetec.R;
import com.ralmetec.api.RestClient;
import com.ralmetec.manager.app.Nexus;
import com.ralmetec.manager.app.NexusTypes;
import com.ralmetec.model.Btc_ViewAmountColumnBean;
import com.ralmetec.model.Btc_ViewBColumnBean;
import com.ralmetec.model.TypeListValuesBean;
import com.ralmetec.ui.fragment.home.PlaceBet5DNewFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * In the BaseTableAdapter callbacks, row -1 is the fixed header row and column -1 is the fixed
 * left column. getRowCount and getColumnCount count only the body rows and the scrolling columns.
 */
public class BTC_DashbordFiveDAdapter extends BaseTableAdapter {
    private final float density;
    private final String[] headers = {"Number", "B", "Sun", "3A", "Remark", "Amount"};
    /**
     * Indexed by column + 1, because the fixed first column arrives as -1. The 0 entry gives the
     * radio column (column 2) no width.
     */
    private final int[] widths = {120, 150, 250, 0, 160, 100};
    /**
     * The four non-header maps (first, second, third and fourth date) map a row to whether that
     * date is ticked for it. They hold only keys 1..13, and checkbox cells unbox their values
     * directly, so every row bound there must have a key.
     */
    HashMap<Integer, Boolean> dateFirst_columnValuePos;
    HashMap<Integer, Boolean> dateSecond_columnValuePos;
    HashMap<Integer, Boolean> dateFourth_HeaderColumnValuePos;
    HashMap<Integer, Boolean> dateThird_HeaderColumnValuePos;
    HashMap<Integer, Boolean> dateSecond_HeaderColumnValuePos;
    HashMap<Integer, Boolean> dateFirst_HeaderColumnValuePos;
    HashMap<Integer, Boolean> dateFour_columnValuePos;
    HashMap<Integer, Boolean> dateThird_columnValuePos;
    List< EditText> et_ColumnSVal =new ArrayList<EditText>();
    /**
     * Row to a bean holding that row's amount EditText, filled by getAmountValues.
     */
    HashMap<Integer, Btc_ViewAmountColumnBean> obj_Amount = new HashMap<>();
    ArrayList<String> selectedDate;
    ArrayList<String> btc_bitDate;
    /**
     * Slot 0 of each map keeps the current text of the B header and the Remark header, so a newly
     * inflated header shows it again.
     */
    HashMap<Integer, String> sb_columnHeaderValueList,remark_columnHeaderValueList;
    /**
     * Cell text per row for the Number, B and Amount columns, keys 0..13. These maps are static,
     * so every instance shares them and each new adapter replaces them for all readers.
     */
    public static HashMap<Integer, String> number_columnValueList, b_columnValueList, amount_columnValueList;
    HashMap<Integer, String> remark_columnValueList;
    /**
     * Created empty by the constructor. Being static, it is reset whenever a new adapter is built.
     */
    public static HashMap<Integer, HashMap<Integer, TypeListValuesBean>> typeListHashMap;
    /**
     * Row to a map of date slots 0..3, where each slot holds the ticked date's text or "". It is
     * built by rowDateList and the checkbox listeners.
     */
    public static HashMap<Integer, HashMap<Integer, String>> selectedDateHashMap;
    /**
     * Holds the map of the row whose date checkbox was clicked last. It starts as four empty
     * slots.
     */
    HashMap<Integer, String> dateListValue;
    /**
     * Net count of checkbox clicks over all rows and date columns: plus one per tick, minus one
     * per untick.
     */
    int counter = 0;
    /**
     * The amount last computed for a single row by either cost method.
     */
    long amount = 0;
    private final NexusTypes[] familys;
    ArrayList<ArrayList<String>> btc_siteDate;
    ArrayList<String> companyDate;
    Activity con;
    /**
     * Permutation count from the latest server response. getPermutate sets it back to 0 at the
     * start of each call.
     */
    long permutateValue=0;
    HashMap<Integer, Btc_ViewBColumnBean> B_Column = new HashMap<>();

    /**
     * Keeps the caller's date list, which must hold at least four entries because date indexes
     * 0..3 are read. Every per-row map is built with keys matching the 14 rows and filled with ""
     * or false, so lookups never return null.
     */
    public BTC_DashbordFiveDAdapter(Activity con, ArrayList<String> btc_bitDate) {
        this.con =con;
        this.btc_bitDate = new ArrayList<>();
        // Replaces the empty list just created, so the adapter shares the caller's list by
        // reference; later changes to that list appear when the date header is rebound.
        this.btc_bitDate =btc_bitDate;
        this.familys = new NexusTypes[]{new NexusTypes(""), new NexusTypes(""), new NexusTypes("")};
        dateFirst_HeaderColumnValuePos = new HashMap<>();
        dateSecond_HeaderColumnValuePos = new HashMap<>();
        dateThird_HeaderColumnValuePos = new HashMap<>();
        dateFourth_HeaderColumnValuePos = new HashMap<>();
        remark_columnHeaderValueList = new HashMap<>();
        // The header slots start empty, so a new header EditText starts blank.
        remark_columnHeaderValueList.put(0,"");
        sb_columnHeaderValueList = new HashMap<>();
        sb_columnHeaderValueList.put(0,"");
        number_columnValueList = new HashMap<>();
        b_columnValueList = new HashMap<>();
        remark_columnValueList = new HashMap<>();
        amount_columnValueList = new HashMap<>();
        dateSecond_columnValuePos = new HashMap<>();

        dateFirst_HeaderColumnValuePos.put(0, false);
        dateThird_HeaderColumnValuePos.put(0, false);
        dateSecond_HeaderColumnValuePos.put(0, false);
        dateFourth_HeaderColumnValuePos.put(0, false);
        // Scale factor that getWidth and getHeight use to turn dp values into pixels.
        density = con.getResources().getDisplayMetrics().density;

        // Adds fourteen placeholder entries to the first group. The size each group reports
        // decides which rows isFamily, getFamily and getDevice treat as group headers.
        familys[0].list.add(new Nexus("", "", "","","",""));
        familys[0].list.add(new Nexus("", "", "","","",""));
        familys[0].list.add(new Nexus("", "", "","","",""));
        familys[0].list.add(new Nexus("", "", "","","",""));
        familys[0].list.add(new Nexus("", "", "","","",""));
        familys[0].list.add(new Nexus("", "", "","","",""));
        familys[0].list.add(new Nexus("", "", "","","",""));
        familys[0].list.add(new Nexus("", "", "","","",""));
        familys[0].list.add(new Nexus("", "", "","","",""));
        familys[0].list.add(new Nexus("", "", "","","",""));
        familys[0].list.add(new Nexus("", "", "","","",""));
        familys[0].list.add(new Nexus("", "", "","","",""));
        familys[0].list.add(new Nexus("", "", "","","",""));
        familys[0].list.add(new Nexus("", "", "","","",""));


        dateFirst_columnValuePos = new HashMap<>();
        dateThird_columnValuePos = new HashMap<>();
        dateFour_columnValuePos = new HashMap<>();
        dateListValue = new HashMap<>();
        typeListHashMap = new HashMap<>();
        selectedDateHashMap = new HashMap<>();

        // One key per row, 0..13. The "" values make the equals("") checks in the cost methods
        // treat a row as not yet filled in.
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

        b_columnValueList.put(0, "");
        b_columnValueList.put(1, "");
        b_columnValueList.put(2, "");
        b_columnValueList.put(3, "");
        b_columnValueList.put(4, "");
        b_columnValueList.put(5, "");
        b_columnValueList.put(6, "");
        b_columnValueList.put(7, "");
        b_columnValueList.put(8, "");
        b_columnValueList.put(9, "");
        b_columnValueList.put(10, "");
        b_columnValueList.put(11, "");
        b_columnValueList.put(12, "");
        b_columnValueList.put(13, "");

        remark_columnValueList.put(0, "");
        remark_columnValueList.put(1, "");
        remark_columnValueList.put(2, "");
        remark_columnValueList.put(3, "");
        remark_columnValueList.put(4, "");
        remark_columnValueList.put(5, "");
        remark_columnValueList.put(6, "");
        remark_columnValueList.put(7, "");
        remark_columnValueList.put(8, "");
        remark_columnValueList.put(9, "");
        remark_columnValueList.put(10, "");
        remark_columnValueList.put(11, "");
        remark_columnValueList.put(12, "");
        remark_columnValueList.put(13, "");

        amount_columnValueList.put(0, "");
        amount_columnValueList.put(1, "");
        amount_columnValueList.put(2, "");
        amount_columnValueList.put(3, "");
        amount_columnValueList.put(4, "");
        amount_columnValueList.put(5, "");
        amount_columnValueList.put(6, "");
        amount_columnValueList.put(7, "");
        amount_columnValueList.put(8, "");
        amount_columnValueList.put(9, "");
        amount_columnValueList.put(10, "");
        amount_columnValueList.put(11, "");
        amount_columnValueList.put(12, "");
        amount_columnValueList.put(13, "");

        // Keys start at 1 because isFamily always routes row 0 to view type 4, so no checkbox cell
        // ever reads row 0.
        dateFirst_columnValuePos.put(1, false);
        dateFirst_columnValuePos.put(2, false);
        dateFirst_columnValuePos.put(3, false);
        dateFirst_columnValuePos.put(4, false);
        dateFirst_columnValuePos.put(5, false);
        dateFirst_columnValuePos.put(6, false);
        dateFirst_columnValuePos.put(7, false);
        dateFirst_columnValuePos.put(8, false);
        dateFirst_columnValuePos.put(9, false);
        dateFirst_columnValuePos.put(10, false);
        dateFirst_columnValuePos.put(11, false);
        dateFirst_columnValuePos.put(12, false);
        dateFirst_columnValuePos.put(13, false);

        dateSecond_columnValuePos.put(1, false);
        dateSecond_columnValuePos.put(2, false);
        dateSecond_columnValuePos.put(3, false);
        dateSecond_columnValuePos.put(4, false);
        dateSecond_columnValuePos.put(5, false);
        dateSecond_columnValuePos.put(6, false);
        dateSecond_columnValuePos.put(7, false);
        dateSecond_columnValuePos.put(8, false);
        dateSecond_columnValuePos.put(9, false);
        dateSecond_columnValuePos.put(10, false);
        dateSecond_columnValuePos.put(11, false);
        dateSecond_columnValuePos.put(12, false);
        dateSecond_columnValuePos.put(13, false);

        dateThird_columnValuePos.put(1, false);
        dateThird_columnValuePos.put(2, false);
        dateThird_columnValuePos.put(3, false);
        dateThird_columnValuePos.put(4, false);
        dateThird_columnValuePos.put(5, false);
        dateThird_columnValuePos.put(6, false);
        dateThird_columnValuePos.put(7, false);
        dateThird_columnValuePos.put(8, false);
        dateThird_columnValuePos.put(9, false);
        dateThird_columnValuePos.put(10, false);
        dateThird_columnValuePos.put(11, false);
        dateThird_columnValuePos.put(12, false);
        dateThird_columnValuePos.put(13, false);

        dateFour_columnValuePos.put(1, false);
        dateFour_columnValuePos.put(2, false);
        dateFour_columnValuePos.put(3, false);
        dateFour_columnValuePos.put(4, false);
        dateFour_columnValuePos.put(5, false);
        dateFour_columnValuePos.put(6, false);
        dateFour_columnValuePos.put(7, false);
        dateFour_columnValuePos.put(8, false);
        dateFour_columnValuePos.put(9, false);
        dateFour_columnValuePos.put(10, false);
        dateFour_columnValuePos.put(11, false);
        dateFour_columnValuePos.put(12, false);
        dateFour_columnValuePos.put(13, false);

        // One slot per date column, matching btc_bitDate indexes 0..3.
        dateListValue.put(0, "");
        dateListValue.put(1, "");
        dateListValue.put(2, "");
        dateListValue.put(3, "");

        selectedDate = new ArrayList<>();
    }

    @Override
    public int getRowCount() {
        // Body rows 0..13. Row 0 gets zero height in getHeight, so 13 rows are visible.
        return 14;
    }


    @Override
    public int getColumnCount() {
        // Five scrolling columns 0..4 sit beside the fixed Number column at -1.
        return 5;
    }

    @Override
    public View getView(int row, int column, View convertView, ViewGroup parent) {
        // Each builder casts convertView's tag to its own holder class. Recycled views therefore
        // have to come from cells of the same view type, which is why getViewTypeCount must cover
        // every type.
        View view;
        Log.d("getView", " getView row " + row + " column " + column + " case" + getItemViewType(row, column));
        switch (getItemViewType(row, column)) {
            case 0:
                view = getFirstHeader(row, column, convertView, parent);
                break;
            case 1:
                view = getHeader(row, column, convertView, parent);
                break;
            case 2:
                view = getFirstBody(row, column, convertView, parent);
                break;
            case 3:
                view = getBody(row, column, convertView, parent);
                break;
            case 4:
                view = getHeaderWithCheck(row, column, convertView, parent);
                break;
            case 5:
                view = getHeaderWithCheckvalues(row, column, convertView, parent);
                break;
            case 6:
                view = getHeaderWithRadiovalues(row, column, convertView, parent);
                break;
            case 7:
                view = setRadiovalues(row, column, convertView, parent);
                break;
            case 8:
                view = getRemarkHeader(row, column, convertView, parent);
                break;
            case 9:
                view = getAmountHeader(row, column, convertView, parent);
                break;
            case 10:
                view = getRemarkValues(row, column, convertView, parent);
                break;
            case 11:
                view = getAmountValues(row, column, convertView, parent);
                break;
            default:
                // Reached only if getItemViewType returns a value outside 0..11, which its
                // branches never do.
                throw new RuntimeException("wtf?");

        }
        return view;
    }

    private View getFirstHeader(int row, int column, View convertView, ViewGroup parent) {

        // The labels are set only when the view is inflated; a recycled corner view keeps them.
        if (convertView == null) {
            convertView = con.getLayoutInflater().inflate(R.layout.btc_dashboard_first_colunm, parent, false);

            ((TextView) convertView.findViewById(R.id.tv_row_index)).setText("#");
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(headers[0]);

        }
        return convertView;
    }

    // B column header: its value is copied into every row's B value
    private View getHeader(int row, int column, View convertView, ViewGroup parent) {
        // The listener is attached only when the view is first inflated. The saved text is set
        // before the watcher is added, so restoring it does not fire the copy into every row.
        if (convertView == null) {
            convertView = con.getLayoutInflater().inflate(R.layout.btc_dashbord_five_d_header, parent, false);
            final EditText et_Amount = convertView.findViewById(R.id.et_five_d_column_first_header);
            et_Amount.setText(sb_columnHeaderValueList.get(0));
            et_Amount.requestFocus();
            et_Amount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


                }

                @Override
                public void afterTextChanged(Editable editable) {

                    // Both branches do the same thing: store the text in slot 0, overwrite B for
                    // every row key 0..13, then redraw so getBody shows the new value. The map
                    // size stays 14 because those keys already exist. For example, typing 10 makes
                    // every row's B "10". Amounts keep their old values until a cost method runs
                    // again.
                    if(editable.toString().equals(""))
                    {
                        sb_columnHeaderValueList.put(0, ""+editable.toString());
                        for (int re = 0; re < b_columnValueList.size(); re++) {
                            b_columnValueList.put(re,""+editable.toString());
                        }
                        PlaceBet5DNewFragment.baseTableAdapter.notifyDataSetChanged();
                    }else {
                        sb_columnHeaderValueList.put(0, "" + editable.toString());
                        for (int re = 0; re < b_columnValueList.size(); re++) {
                            b_columnValueList.put(re,""+editable.toString());
                        }
                        PlaceBet5DNewFragment.baseTableAdapter.notifyDataSetChanged();
                    }

                }
            });

        }
        return convertView;
    }

    private View getRemarkHeader(int row, int column, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Inflated once. The saved header text is put back before the watcher is attached, so
            // the restore does not clear every row's remark.
            convertView = con.getLayoutInflater().inflate(R.layout.remark_header, parent, false);
            final EditText et_Remark = convertView.findViewById(R.id.et_column_remark_header);
            et_Remark.requestFocus();
            et_Remark.setText(""+remark_columnHeaderValueList.get(0));
            et_Remark.requestFocus();
            et_Remark.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    // Runs the fragment's focus hook on every edit, before the copy.
                    PlaceBet5DNewFragment.setFocusableFiveD();
                    // Like the B header, this copies the text into every remark key 0..13 and slot
                    // 0, then redraws so each remark cell rebinds with it.
                    if(editable.toString().equals("")){
                        for(int rem = 0;rem<remark_columnValueList.size();rem++) {
                            remark_columnValueList.put(rem, ""+editable.toString());
                        }
                        remark_columnHeaderValueList.put(0,""+editable.toString());
                        PlaceBet5DNewFragment.baseTableAdapter.notifyDataSetChanged();
                    }else{
                    Log.v("Object",editable.toString().length()+"");
                    for(int rem = 0;rem<remark_columnValueList.size();rem++) {
                        remark_columnValueList.put(rem, ""+editable.toString());
                    }
                    remark_columnHeaderValueList.put(0,""+editable.toString());
                    PlaceBet5DNewFragment.baseTableAdapter.notifyDataSetChanged();}
                }
            });
        }
        return convertView;
    }

    private View getRemarkValues(int row, int column, View convertView, ViewGroup parent) {
        final RemarkColumnHolder remarkColumnHolder;
        if (convertView == null) {

            remarkColumnHolder = new RemarkColumnHolder();
            convertView = con.getLayoutInflater().inflate(R.layout.remark_values, parent, false);
            remarkColumnHolder.remarkColumn = convertView.findViewById(R.id.et_remark_value);

            convertView.setTag(remarkColumnHolder);
        } else {
            remarkColumnHolder = (RemarkColumnHolder) convertView.getTag();
        }
        // The row is stored before setText, so any watcher already on a recycled EditText writes
        // the restored text under this row's key rather than the previous one.
        remarkColumnHolder.position = row;

        remarkColumnHolder.remarkColumn.setText(remark_columnValueList.get(row));
        final RemarkColumnHolder holder = remarkColumnHolder;
        remarkColumnHolder.remarkColumn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads holder.position when the edit happens, so the text goes to whichever row
                // the holder currently shows.
                remark_columnValueList.put(holder.position,""+ editable.toString());
            }
        });
        return convertView;
    }

    private View getAmountHeader(int row, int column, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = con.getLayoutInflater().inflate(R.layout.amount_header, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_amount_val)).setText("Amount");
        return convertView;
    }

    private View getAmountValues(int row, int column, View convertView, ViewGroup parent) {
        final AmountColumnHolder amountColumnHolder;
        Btc_ViewAmountColumnBean btc_ViewAmountColumnBean = new Btc_ViewAmountColumnBean();
        Log.d("Amount Column ", "getAmountValues");

        if (convertView == null) {
            amountColumnHolder = new AmountColumnHolder();
            convertView = con.getLayoutInflater().inflate(R.layout.amount_values, parent, false);

            amountColumnHolder.amountColumn = convertView.findViewById(R.id.et_amount_val);
            convertView.setTag(amountColumnHolder);
        } else {
            amountColumnHolder = (AmountColumnHolder) convertView.getTag();
        }
        amountColumnHolder.position = row;
        // Records at most 13 rows, one for each visible row 1..13. The map is keyed by row, so
        // binding the same row again replaces its entry instead of adding one.
        if(obj_Amount.size()<13) {

            btc_ViewAmountColumnBean.setB_Column(amountColumnHolder.amountColumn);
            btc_ViewAmountColumnBean.setPos(row);
            btc_ViewAmountColumnBean.setB_ColumnEnable(true);
            obj_Amount.put(row, btc_ViewAmountColumnBean);

        }
        // Shows whatever the cost methods or the user last stored for this row. A computed amount
        // appears only once the cell is bound again.
        amountColumnHolder.amountColumn.setText(amount_columnValueList.get(row));
        final AmountColumnHolder holder = amountColumnHolder;

        amountColumnHolder.amountColumn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typed amounts go into the same map the cost methods fill, so the total sums
                // include them.
                amount_columnValueList.put(holder.position, ""+editable.toString());
                Log.d("FamilyTable", " " + amount_columnValueList);

            }
        });
        return convertView;
    }

    public class RemarkColumnHolder {
        EditText remarkColumn;
        private int position;
    }

    private class AmountColumnHolder {
        EditText amountColumn;
        private int position;
    }


    private View getHeaderWithCheck(int row, int column, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = con.getLayoutInflater().inflate(R.layout.btc_date_view_header, parent, false);
            Log.d("getHeaderWithCheck", "getHeaderWithCheck");
        }
        // Also used for row 0, which isFamily sends here but which has zero height. The four date
        // labels are refreshed from btc_bitDate on every bind.
        TextView tv_DateOne = convertView.findViewById(R.id.tv_date_one_header);
        TextView tv_DateTwo = convertView.findViewById(R.id.tv_date_second_header);
        TextView tv_DateThree = convertView.findViewById(R.id.tv_date_third_header);
        TextView tv_DateFour = convertView.findViewById(R.id.tv_date_fourth_header);
        convertView.findViewById(R.id.cbtn_five_d_date_first);
        convertView.findViewById(R.id.cbtn_five_d_date_second);
        convertView.findViewById(R.id.cbtn_five_d_date_third);
        convertView.findViewById(R.id.cbtn_five_d_date_four);


        // Needs at least four dates in btc_bitDate; fewer causes an IndexOutOfBoundsException when
        // the header is drawn.
        tv_DateOne.setText("" + btc_bitDate.get(0));
        tv_DateTwo.setText("" + btc_bitDate.get(1));
        tv_DateThree.setText("" + btc_bitDate.get(2));
        tv_DateFour.setText("" + btc_bitDate.get(3));

        return convertView;
    }

    private View getHeaderWithCheckvalues(int row, int column, View convertView, ViewGroup parent) {

        // always inflated fresh, the recycled view is not reused
        final CheckItemViewHolder checkItemViewHolder = new CheckItemViewHolder();
        convertView = con.getLayoutInflater().inflate(R.layout.btc_date_view, parent, false);
        checkItemViewHolder.tv_date1Value = convertView.findViewById(R.id.tv_five_d_value_date_first);
        checkItemViewHolder.tv_date2Value = convertView.findViewById(R.id.tv_five_d_value_date_second);
        checkItemViewHolder.tv_date3Value = convertView.findViewById(R.id.tv_five_d_value_date_third);
        checkItemViewHolder.tv_date4Value = convertView.findViewById(R.id.tv_value_date_four);
        checkItemViewHolder.cb_date1 = convertView.findViewById(R.id.cb_five_d_date_first);
        checkItemViewHolder.cb_date2 = convertView.findViewById(R.id.cb_five_d_date_second);
        checkItemViewHolder.cb_date3 = convertView.findViewById(R.id.cb_five_d_date_third);
        checkItemViewHolder.cb_date4 = convertView.findViewById(R.id.cb_five_d_date_fourth);
        convertView.setTag(checkItemViewHolder);

        checkItemViewHolder.position = row;

        // Each checkbox carries its row as its tag, so the click listeners can work out which row
        // was clicked.
        checkItemViewHolder.cb_date1.setTag(row);
        checkItemViewHolder.cb_date2.setTag(row);
        checkItemViewHolder.cb_date3.setTag(row);
        checkItemViewHolder.cb_date4.setTag(row);

        // Unboxes the stored flags. This works only for rows 1..13, the keys the constructor
        // filled.
        checkItemViewHolder.cb_date1.setChecked(dateFirst_columnValuePos.get(row));
        checkItemViewHolder.cb_date2.setChecked(dateSecond_columnValuePos.get(row));
        checkItemViewHolder.cb_date3.setChecked(dateThird_columnValuePos.get(row));
        checkItemViewHolder.cb_date4.setChecked(dateFour_columnValuePos.get(row));


        Log.d("CheckValues", "Rows= " + row + " " + dateFirst_columnValuePos + "Value  = " + row + " " + String.valueOf(dateFirst_columnValuePos.get(row)));


        // Each listener first updates the flag map and the date slot, then calls calculateCost,
        // because calculateCost reads the flags. For example, for a row with B "25" and the first
        // date already ticked, ticking this box makes slot 1 the second date and the amount 25 × 2
        // = 50.
        checkItemViewHolder.cb_date2.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {

                CheckBox cb = (CheckBox) view;
                int pos = Integer.parseInt(cb.getTag() + "");
                // Returns the row's existing map, so the edits below change it in place. The put
                // that follows also stores a map made fresh on the first click for this row.
                dateListValue = rowDateList(pos);

                Log.d("Get Tag : ", cb.getTag() + "");

                if (cb.isChecked()) {
                    counter++;
                    dateSecond_columnValuePos.put(pos, true);
                    dateListValue.put(1, btc_bitDate.get(1));
                    // Each row is mapped to its own date list, so slot 1 holds this row's value
                    // for this date column.
                    selectedDateHashMap.put(pos, dateListValue);
                    calculateCost(pos);
                } else {
                    // Unticking sets the slot back to "" while keeping all four keys, and
                    // recomputes the amount with one date fewer.
                    counter--;
                    dateSecond_columnValuePos.put(pos, false);
                    dateListValue.put(1, "");
                    selectedDateHashMap.put(pos, dateListValue);

                    calculateCost(pos);
                }

                Log.d("CheckValues", "selectedDateHashMap = " + selectedDateHashMap.size() + "dateListValue = " + dateListValue);
            }
        });

        // Same steps for the third date, using slot 2.
        checkItemViewHolder.cb_date3.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {

                CheckBox cb = (CheckBox) view;
                int pos = Integer.parseInt(cb.getTag() + "");
                dateListValue = rowDateList(pos);

                Log.d("Get Tag : ", cb.getTag() + "");

                if (cb.isChecked()) {
                    counter++;
                    dateThird_columnValuePos.put(pos, true);
                    dateListValue.put(2, btc_bitDate.get(2));
                    selectedDateHashMap.put(pos, dateListValue);
                    calculateCost(pos);
                } else {
                    counter--;
                    dateThird_columnValuePos.put(pos, false);
                    dateListValue.put(2, "");
                    selectedDateHashMap.put(pos, dateListValue);
                    calculateCost(pos);
                }

                Log.d("CheckValues", "selectedDateHashMap = " + selectedDateHashMap.size() + "dateListValue = " + dateListValue);
            }
        });

        // Same steps for the fourth date, using slot 3.
        checkItemViewHolder.cb_date4.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {

                CheckBox cb = (CheckBox) view;
                int pos = Integer.parseInt(cb.getTag() + "");
                dateListValue = rowDateList(pos);

                Log.d("Get Tag : ", cb.getTag() + "");

                if (cb.isChecked()) {
                    counter++;
                    dateFour_columnValuePos.put(pos, true);
                    dateListValue.put(3, btc_bitDate.get(3));
                    selectedDateHashMap.put(pos, dateListValue);
                    calculateCost(pos);
                } else {
                    counter--;
                    dateFour_columnValuePos.put(pos, false);
                    dateListValue.put(3, "");
                    selectedDateHashMap.put(pos, dateListValue);
                    calculateCost(pos);
                }

                Log.d("CheckValues", "selectedDateHashMap = " + selectedDateHashMap.size() + "dateListValue = " + dateListValue);
            }
        });
        // Same steps for the first date, using slot 0.
        checkItemViewHolder.cb_date1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                CheckBox cb = (CheckBox) view;
                int pos = Integer.parseInt(cb.getTag() + "");
                dateListValue = rowDateList(pos);

                Log.d("Get Tag : ", cb.getTag() + "");


                if (cb.isChecked()) {
                    counter++;
                    dateFirst_columnValuePos.put(pos, true);
                    dateListValue.put(0, btc_bitDate.get(0));
                    selectedDateHashMap.put(pos, dateListValue);
                    System.out.println("book selectedDate = " + selectedDate);
                    calculateCost(pos);

                } else {
                    counter--;
                    dateFirst_columnValuePos.put(pos, false);
                    dateListValue.put(0, "");
                    selectedDateHashMap.put(pos, dateListValue);
                    calculateCost(pos);
                }


                Log.d("CheckValues", "selectedDateHashMap = " + selectedDateHashMap + "dateListValue = " + dateListValue);


            }
        });

        return convertView;

    }

    /**
     * Recomputes rows 1..13 at once. A row with no number shows a toast for that row and keeps its
     * previous amount, which still counts in the total. For example, B "30" with all four dates
     * ticked gives 120.
     */
    public void calculateCostCheckAll() {

        int checkedDateCounter = 0;

        Log.v("BTC_DashBoard", "position" + number_columnValueList);

        for (int j = 1; j < number_columnValueList.size(); j++)

        {


            if (number_columnValueList.get(j).equals("")) {
                Toast.makeText(con, "Please Enter Bet Number", Toast.LENGTH_SHORT).show();
            } else {
                checkedDateCounter = 0;
                int b_value = 0;//initially taken b_value 0
                // An empty B counts as 0, so a numbered row with ticked dates gets the amount "0".
                if (!(b_columnValueList.get(j).equals(""))) {
                    b_value = b_value + Integer.parseInt(b_columnValueList.get(j));

                }
                Log.v("BTC_DashBoard", "dateFirst" + String.valueOf(dateFirst_columnValuePos.get(j)) + "checkedDateCounter" + checkedDateCounter);
                Log.v("BTC_DashBoard", "dateFirst" + String.valueOf(dateSecond_columnValuePos.get(j)));
                Log.v("BTC_DashBoard", "dateFirst" + String.valueOf(dateThird_columnValuePos.get(j)));
                Log.v("BTC_DashBoard", "dateFirst" + String.valueOf(dateFour_columnValuePos.get(j)));
                if (dateFirst_columnValuePos.get(j))
                    checkedDateCounter++;
                if (dateSecond_columnValuePos.get(j))
                    checkedDateCounter++;
                if (dateThird_columnValuePos.get(j))
                    checkedDateCounter++;
                if (dateFour_columnValuePos.get(j))
                    checkedDateCounter++;
                Log.v("BTC_DashBoard", "amount" + b_value + " // " + checkedDateCounter);
                // The product is computed in int and then stored in the long field.
                amount = b_value * checkedDateCounter;
                Log.v("BTC_DashBoard", "amount" + b_value + " // " + amount);
                amount_columnValueList.put(j, amount + "");
            }
        }
        // Sums every non-empty amount from row 1 up. This includes amounts typed straight into the
        // amount column.
        int TotalAMTCounter = 0;
        for (int total_price = 1; total_price < amount_columnValueList.size(); total_price++) {
            if (!(amount_columnValueList.get(total_price).equals(""))) {
                TotalAMTCounter = TotalAMTCounter + Integer.parseInt(amount_columnValueList.get(total_price));
            }
        }
        PlaceBet5DNewFragment.setTotalAmount(TotalAMTCounter);//show the total in the fragment
    }

    /**
     * Updates one row and then the total. For example, B "20" with three dates ticked stores "60";
     * if the other rows hold "100" and "", the total passed on is 160.
     */
    public void calculateCost(int position) {

        long checkedDateCounter = 0;

        Log.v("BTC_DashBoard", "position" + position);

        // With no number, only a toast is shown; the amount and the total stay as they were, even
        // though the checkbox state has already changed.
        if (number_columnValueList.get(position).equals("")) {
            Toast.makeText(con, "Please Enter Bet Number", Toast.LENGTH_SHORT).show();
        } else {
            long b_value = 0;
            if (!(b_columnValueList.get(position).equals(""))) {
                b_value = b_value + Long.parseLong(b_columnValueList.get(position));
            }
            Log.v("BTC_DashBoard", "dateFirst" + String.valueOf(dateFirst_columnValuePos.get(position)) + "checkedDateCounter" + checkedDateCounter);
            Log.v("BTC_DashBoard", "dateFirst" + String.valueOf(dateSecond_columnValuePos.get(position)));
            Log.v("BTC_DashBoard", "dateFirst" + String.valueOf(dateThird_columnValuePos.get(position)));
            Log.v("BTC_DashBoard", "dateFirst" + String.valueOf(dateFour_columnValuePos.get(position)));
            if (dateFirst_columnValuePos.get(position))
                checkedDateCounter++;
            if (dateSecond_columnValuePos.get(position))
                checkedDateCounter++;
            if (dateThird_columnValuePos.get(position))
                checkedDateCounter++;
            if (dateFour_columnValuePos.get(position))
                checkedDateCounter++;
            Log.v("BTC_DashBoard", "amount" + b_value + " // " + checkedDateCounter);
            amount = b_value * checkedDateCounter;
            Log.v("BTC_DashBoard", "amount" + b_value + " // " + amount);
            amount_columnValueList.put(position, amount + "");
            // Re-sums all rows rather than adjusting by this row's change, so the result matches
            // calculateCostCheckAll's total.
            long TotalAMTCounter = 0;
            for (int total_price = 1; total_price < amount_columnValueList.size(); total_price++) {
                if (!(amount_columnValueList.get(total_price).equals(""))) {
                    TotalAMTCounter = TotalAMTCounter + Integer.parseInt(amount_columnValueList.get(total_price));
                }
            }
            PlaceBet5DNewFragment.setTotalAmount(TotalAMTCounter);//show the total in the fragment
        }
    }

    /**
     * A new map is not stored here; the caller stores it in selectedDateHashMap after setting a
     * slot.
     */
    private HashMap<Integer, String> rowDateList(int pos) {
        HashMap<Integer, String> rowDates = selectedDateHashMap.get(pos);
        if (rowDates == null) {
            rowDates = new HashMap<>();
            for (int d = 0; d < 4; d++) {
                rowDates.put(d, "");
            }
        }
        return rowDates;
    }

    private View getHeaderWithRadiovalues(int row, int column, View convertView, ViewGroup parent) {

        // Nothing is bound here. The column's width entry is 0.
        if (convertView == null) {
            convertView = con.getLayoutInflater().inflate(R.layout.radio_group_header, parent, false);
        }
        return convertView;
    }

    private View setRadiovalues(int row, int column, View convertView, ViewGroup parent) {

        // Inflated fresh on every call, with nothing bound.
        convertView = con.getLayoutInflater().inflate(R.layout.radio_group_values, parent, false);

        return convertView;
    }

    private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {
        final FirstColumnHolder holder;
        if (convertView == null) {
            holder = new FirstColumnHolder();
            convertView = con.getLayoutInflater().inflate(R.layout.btc_dashboard_first_column_value, parent, false);
            holder.numberColumn = convertView.findViewById(android.R.id.text1);
            holder.tv_numbering = convertView.findViewById(R.id.tv_row_first_index);
            convertView.setTag(holder);
        } else {
            holder = (FirstColumnHolder) convertView.getTag();
        }
        holder.position = row;
        // The label shows the row index, so the first visible row reads 1.
        holder.tv_numbering.setText("" + row);
        holder.numberColumn.setText(number_columnValueList.get(row));
        final FirstColumnHolder holder1 = holder;
        holder.numberColumn.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence arg0, int start, int before,
                                      int count) {

            }

            public void beforeTextChanged(CharSequence arg0, int start,
                                          int count, int after) {

            }

            public void afterTextChanged(Editable arg0) {
                System.out.println("number_columnValueListnumber_columnValueList " + arg0);
                // Both branches store the text under the holder's current row. p is read from
                // B_Column only when that row has an entry.
                if(arg0.toString().equals(""))
                {
                    System.out.println("emptynull " + arg0.toString());
                    number_columnValueList.put(holder1.position, ""+arg0.toString());

                    int p = 0;


                    if(B_Column.get(holder1.position)!=null){
                        p = B_Column.get(holder1.position).getPos();}

                }else {
                    number_columnValueList.put(holder1.position, "" + arg0.toString());
                    int p = 0;

                    if(B_Column.get(holder1.position)!=null){
                        p= B_Column.get(holder1.position).getPos();
                        System.out.println("permutationposition "+p);}

                }

            }
        });
        return convertView;
    }

    private View getBody(int row, int column, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = con.getLayoutInflater().inflate(R.layout.btc_dashbord_five_d_values, parent, false);

            viewHolder.et_amount_colum = convertView.findViewById(R.id.et_amount_column);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Set before setText for the same reason as in the other value cells: a watcher left on a
        // recycled EditText then writes to the right row.
        viewHolder.position = row;
        Log.d("et_ColumnSValPOS", " " + et_ColumnSVal);
        viewHolder.et_amount_colum.setText(b_columnValueList.get(row));
        final ViewHolder holder = viewHolder;


        viewHolder.et_amount_colum.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence arg0, int start, int before,
                                      int count) {


            }

            public void beforeTextChanged(CharSequence arg0, int start,
                                          int count, int after) {


            }

            public void afterTextChanged(Editable arg0) {
                TypeListValuesBean typeListValues = new TypeListValuesBean();
                // Both branches store the B text under the row. The amount is not recomputed until
                // a date is clicked or calculateCostCheckAll runs.
                if(arg0.toString().equals("")) {
                    b_columnValueList.put(holder.position, "" + arg0.toString());

                }
                else{

                    b_columnValueList.put(holder.position, "" + arg0.toString());
                }
            }
        });
        return convertView;
    }

    @Override
    public int getWidth(int column) {
        // For example, column -1 reads widths[0] = 120, giving 240 px at a density of 2.0; column
        // 2 reads widths[3] = 0, which hides the radio cells.
        return Math.round(widths[column + 1] * density);
    }

    @Override
    public int getHeight(int row) {
        int height;
        // Header row 55 dp, rows that isFamily reports (row 0 included) 0 dp, all others 45 dp. At
        // a density of 2.0 that is 110, 0 and 90 px.
        if (row == -1) {
            height = 55;
        } else if (isFamily(row)) {
            height = 0;
        } else {
            height = 45;
        }
        return Math.round(height * density);
    }

    @Override
    public int getItemViewType(int row, int column) {
        final int itemViewType;
        // The header row maps column -1 to 0, column 0 to 1 (B header), column 1 to 4 (dates),
        // column 2 to 6 (radio), column 3 to 8 and column 4 to 9. Body rows map -1 to 2, 0 to 3, 1
        // to 5, 2 to 7, 3 to 10 and 4 to 11.
        if (row == -1 && column == -1) {
            itemViewType = 0;
        } else if (row == -1) {
            if (column == 1) {
                itemViewType = 4;
            } else if (column == 2) {
                itemViewType = 6;
            } else if (column == 3) {
                itemViewType = 8;//     remark column
            } else if (column == 4) {
                itemViewType = 9;//     amount column
            } else {
                itemViewType = 1;
            }
        } else if (isFamily(row)) {
            itemViewType = 4;
        } else if (column == -1) {
            itemViewType = 2;
        } else if (column == 1) {
            itemViewType = 5;
        } else if (column == 2) {
            itemViewType = 7;
        } else if (column == 3) {
            itemViewType = 10;//     remark column
        } else if (column == 4) {
            itemViewType = 11;//     amount column
        } else {
            itemViewType = 3;
        }

        return itemViewType;
    }

    /**
     * Subtracts each group's size plus one header row; a row is a group header only if the
     * subtraction lands exactly on 0. Row 0 skips the loop and always counts. If the first group
     * reports size 14, row 3 gives 3 − 15 = −12 and is not a header.
     */
    private boolean isFamily(int row) {
        // subtract all families and see if we reach 0
        int family = 0;
        while (row > 0) {
            row -= familys[family].size() + 1;
            family++;
        }
        // either reached 0
        return row == 0;
    }

    /**
     * Subtracts group sizes until the row goes negative; the group whose subtraction crossed zero
     * is the one that contains the row.
     */
    private NexusTypes getFamily(int row) {
        // subtract all families and see if we reach this row
        int family = 0;
        while (row >= 0) {
            row -= familys[family].size() + 1;
            family++;
        }
        // and instead substracting, just get it from the previous iteration
        return familys[family - 1];
    }

    /**
     * Adding the group's size back to the negative remainder gives the index inside the group.
     * With size 14, row 5 gives 5 − 15 = −10 and then 14 − 10 = 4, so row r maps to index r − 1.
     */
    private Nexus getDevice(int row) {
        // subtract all families and stop when the value is negative
        int family = 0;
        while (row >= 0) {
            row -= familys[family].size() + 1;
            family++;
        }
        int indexOfFamily = family - 1;
        // we have missed the family, so get it from previous iteration
        // now calc current row corresponding to family. it should be positive
        row = familys[indexOfFamily].size() + row;
        // return the item at row
        return familys[indexOfFamily].get(row);
    }

    @Override
    public int getViewTypeCount() {
        // Must be one above the highest type getItemViewType returns, which is 11.
        return 12;
    }

    /**
     * position is the row the holder is currently bound to; the watchers read it at edit time.
     */
    private class ViewHolder {
        EditText et_amount_colum;
        private int position;
    }

    private class FirstColumnHolder {
        EditText numberColumn;
        private int position;
        TextView tv_numbering;
    }

    private class CheckItemViewHolder {
        TextView tv_date1Value, tv_date2Value, tv_date3Value, tv_date4Value;
        CheckBox cb_date1, cb_date2, cb_date3, cb_date4;
        private int position;
    }

    /**
     * Asks the server for the permutation count of a number and mode, then stores amount × count
     * as the amount for position.
     */
    public long getPermutate(String number, String mode, final int amount, final int position){
        permutateValue = 0;
        try {
            final Call<JsonObject> responseCall = RestClient.getBaseApiServiceInstance(con).permutate(number, mode);
            // enqueue returns at once, and the callback runs later when the response is handled.
            responseCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // With no body, nothing changes and the row amount stays as it was.
                    if (response.body() == null) {
                        return;
                    }
                    permutateValue = response.body().get("permutations").getAsInt();

                    System.out.println("permutateValue ======= "+permutateValue);

                    // int times long gives a long; for example, amount 10 with 6 permutations
                    // stores "60". The table is not redrawn and the total is not recomputed here.
                    long subTotal = amount * permutateValue;
                    amount_columnValueList.put(position, subTotal+"");
                    System.out.println("subTotal ========== "+subTotal);
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    System.out.println(t.toString());
                }
            });
        }catch (Exception e) {
            e.printStackTrace();
            Log.e("getPermutate", "getPermutate Exception " + e);
        }

        // Because enqueue returns before the response is handled, this is normally the 0 set at
        // the start. The server's result reaches the table only through amount_columnValueList.
        return permutateValue;
    }
}
