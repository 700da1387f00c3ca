/*
 * Backs a list of `limit` bet-entry rows, each with a number field, two value fields and a
 * subtotal field, and keeps every row's text in static maps keyed by row position so that values
 * survive when a row is rebound. getView inflates or reuses a row, fills its fields from the maps
 * and attaches text watchers. When a focused field changes, its watcher writes the text into the
 * matching map, sets that row's subtotal to "0" (or blank when the field is cleared) and calls
 * ResetPermutationView on the owning fragment. The constructor must run before any map is read,
 * because it creates the maps and seeds each position from 0 to limit-1 with an empty string.
 */
package com.ralmetec.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmetec.R;
import com.ralmetec.model.UpcomingDrawsDTO;
import com.ralmetec.ui.fragment.home.PlaceBet3D_Fragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter for the 3D bet entry rows.
 */

public class BTCBetBiz_ThreeD_Adapter extends BaseAdapter {

    /**
     * Number text per row position; it is public and static, so readers see the map made by the
     * most recently constructed adapter.
     */
    public static HashMap<Integer, String> Number_ColumnValueList;
    public static HashMap<Integer, String> three_A_columnValueList;
    public static HashMap<Integer, String> three_C_columnValueList;
    /**
     * Subtotal text per position; every accepted edit overwrites it with "0" for non-empty input
     * or "" for cleared input.
     */
    public static HashMap<Integer, String> subTotal_columnValueList;
    /**
     * Subtotal EditText of each bound row, keyed by position, so a watcher can change the subtotal
     * shown for its own row.
     */
    public HashMap<Integer, EditText> et_ColumnSVal;
    /**
     * Reset to 0 after a non-empty number edit and written to the log; no other code here reads
     * it.
     */
    static int columnValues = 0;
    /**
     * Position of the last row whose number field got non-empty text; here it is only logged.
     */
    static int lastRow = 0;
    private LayoutInflater mInflater;
    Context context;
    ArrayList listItem;
    /**
     * Row count reported by getCount, independent of listItem's size.
     */
    int limit;
    int count = 0;
    ArrayList<String> btc_bitDate;
    ArrayList<ArrayList<String>> btc_siteDate;
    UpcomingDrawsDTO SiteName;
    /**
     * Fragment told after every accepted edit.
     */
    private PlaceBet3D_Fragment resetValuesInterface;

    /**
     * Holds the views of one row.
     */
    private class ViewHolder {
        /**
         * The three input fields plus the subtotal field, held in etValueSeven.
         */
        EditText et_ValueOne, et_ValueTwo, et_ValueThree, etValueSeven;
        RelativeLayout Header;
        TextView tv_RowNumber;
    }

    /**
     * @param context Context
     * @param listItem ArrayList
     */
    public BTCBetBiz_ThreeD_Adapter(Activity context, int lim, ArrayList listItem, ArrayList<String> btcBitDate, UpcomingDrawsDTO SiteNameArray, ArrayList<ArrayList<String>> btcSiteDate, PlaceBet3D_Fragment resetValues) {
        this.context = context;
        this.listItem = listItem;
        this.limit = lim;
        this.resetValuesInterface = resetValues;
        // These fresh lists are replaced a few lines below by the caller's lists, so the fields
        // end up referencing the arguments.
        this.btc_bitDate = new ArrayList<String>();
        this.btc_siteDate = new ArrayList<ArrayList<String>>();
        this.SiteName = SiteNameArray;
        this.btc_siteDate = btcSiteDate;
        this.btc_bitDate = btcBitDate;
        // Recreating the static maps discards any values entered through an earlier adapter
        // instance.
        Number_ColumnValueList = new HashMap<Integer, String>();
        three_A_columnValueList = new HashMap<Integer, String>();
        three_C_columnValueList = new HashMap<Integer, String>();
        subTotal_columnValueList = new HashMap<Integer, String>();
        et_ColumnSVal = new HashMap<Integer, EditText>();
        // Seeding with "" makes get(position) return an empty string for each position 0..lim-1;
        // for lim 3 the keys are 0, 1 and 2.
        for (int i = 0; i < lim; i++) {
            three_A_columnValueList.put(i, "");
            three_C_columnValueList.put(i, "");
            Number_ColumnValueList.put(i, "");
            subTotal_columnValueList.put(i, "");
        }
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // getItem below indexes listItem directly, so listItem needs at least limit entries for
        // every position to resolve.
        return limit;
    }

    @Override
    public Object getItem(int position) {
        return listItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Giving each row its own view type means a recycled view is only handed back for the same
        // position, keeping a row's holder, watchers and subtotal field tied to that position.
        return getCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder rowHolder;
        // A new row is inflated and its views looked up once; later binds of that view reuse the
        // holder stored as its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.btc_betbize_3d_row, parent, false);

            rowHolder = new BTCBetBiz_ThreeD_Adapter.ViewHolder();
            rowHolder.Header = convertView.findViewById(R.id.ll_row_three_d_faq_header);
            rowHolder.tv_RowNumber = convertView.findViewById(R.id.tv_row_three_d_index_number);
            rowHolder.et_ValueOne = convertView.findViewById(R.id.et_row_three_d_column_first_header);
            rowHolder.et_ValueTwo = convertView.findViewById(R.id.et_row_three_d_second_header);
            rowHolder.et_ValueThree = convertView.findViewById(R.id.et_row_three_d_third_header);
            rowHolder.etValueSeven = convertView.findViewById(R.id.et_row_three_d_sub_total);
            convertView.setTag(rowHolder);
        } else {
            rowHolder = (BTCBetBiz_ThreeD_Adapter.ViewHolder) convertView.getTag();
        }

        Log.v("ColumnValue =", "ColumnValue" + columnValues + " // " + lastRow + "// " + position);

        // Boxed position used as a map key below; Integer equality makes it address the same entry
        // as the int position.
        Integer pos = new Integer(position);
        // Row labels are 1-based: position 4 shows "5".
        int val = pos + 1;
        rowHolder.tv_RowNumber.setText("" + val);
        // These setText calls fire any attached watchers, which ignore the change unless their
        // field has focus.
        rowHolder.et_ValueOne.setText(Number_ColumnValueList.get(position));
        rowHolder.et_ValueTwo.setText(three_A_columnValueList.get(position));
        rowHolder.et_ValueThree.setText(three_C_columnValueList.get(position));
        rowHolder.etValueSeven.setText(subTotal_columnValueList.get(position));
        // Subtotal fields are recorded only while fewer than 100 entries are stored.
        if (et_ColumnSVal.size() < 100) {
            et_ColumnSVal.put(position, rowHolder.etValueSeven);
        }
        rowHolder.et_ValueOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Only edits made while this field has focus are handled, which filters out the
                // setText calls made during binding.
                if (rowHolder.et_ValueOne.isFocused()) {
                    Log.v("BTCBetBiz", "BTCBetBiz " + rowHolder.et_ValueOne.isCursorVisible());

                    // Non-empty number: store it, mark this row as the last one edited and set the
                    // row's subtotal to "0" both on screen and in the map.
                    if (!s.toString().equals("")) {
                        lastRow = position;

                        et_ColumnSVal.get(position).setText("0");
                        Number_ColumnValueList.put(position, "" + s.toString());
                        subTotal_columnValueList.put(position, "0");
                        columnValues = 0;

                    } else {
                        // Cleared number: blank the subtotal on screen and in the map, and store
                        // the empty text.
                        et_ColumnSVal.get(position).setText("");
                        subTotal_columnValueList.put(position, "");
                        Number_ColumnValueList.put(position, "" + s.toString());
                    }
                    // Sent after every accepted edit, whether the field was filled or cleared.
                    resetValuesInterface.ResetPermutationView();

                    Log.v("BTCBetBiz", "et_ColumnSVal = " + et_ColumnSVal.size());
                }

            }
        });
        rowHolder.et_ValueTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the number field, applied to the first value column and stored in
                // three_A_columnValueList.
                if (rowHolder.et_ValueTwo.isFocused()) {
                    if (!s.toString().equals("")) {


                        three_A_columnValueList.put(pos, "" + s.toString());
                        subTotal_columnValueList.put(position, "0");
                        et_ColumnSVal.get(position).setText("0");

                    } else {

                        et_ColumnSVal.get(position).setText("");
                        three_A_columnValueList.put(pos, "" + s.toString());
                        subTotal_columnValueList.put(position, "");
                    }
                    resetValuesInterface.ResetPermutationView();


                }

            }
        });


        rowHolder.et_ValueThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Same rule again for the second value column, stored in three_C_columnValueList.
                if (rowHolder.et_ValueThree.isFocused()) {
                    if (!s.toString().equals("")) {

                        et_ColumnSVal.get(position).setText("0");

                        three_C_columnValueList.put(pos, "" + s.toString());
                        subTotal_columnValueList.put(position, "0");

                    } else {

                        et_ColumnSVal.get(position).setText("");
                        three_C_columnValueList.put(pos, "" + s.toString());
                        subTotal_columnValueList.put(position, "");
                    }
                    resetValuesInterface.ResetPermutationView();
                }

            }
        });

        return convertView;
    }


}
