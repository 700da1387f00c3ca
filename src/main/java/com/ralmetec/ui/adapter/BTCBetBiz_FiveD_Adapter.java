/*
 * Backs a fixed-length 5D betting grid: each of limit rows has a number field, an amount field and
 * a subtotal field. The typed values are kept per row index in three public static maps. getView
 * refills every field from those maps, so text survives rows leaving the screen, and focus-guarded
 * watchers write user edits back. Any edit sets the row's subtotal to "0", or clears it when the
 * edited field is emptied. It then asks the PlaceBet5DFragment to reset its permutation view.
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
import com.ralmetec.ui.fragment.home.PlaceBet5DFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class BTCBetBiz_FiveD_Adapter extends BaseAdapter {

    /**
     * Keys are row indexes from 0 to limit - 1. Because the maps are static and public, every
     * instance shares them and other code can read them without an adapter reference. Each new
     * adapter replaces them with fresh maps.
     */
    public static HashMap<Integer, String> Number_ColumnValueList;
    public static HashMap<Integer, String> amount_columnValueList;
    public static HashMap<Integer, String> subTotal_columnValueList;
    /**
     * These are only printed in the verbose log in getView here.
     */
    static int columnValues = 0;
    static int lastRow = 0;
    int count = 0;
    Context context;
    ArrayList listItem;
    int limit;
    ArrayList<String> btc_bitDate;
    ArrayList<ArrayList<String>> btc_siteDate;
    /**
     * Maps a row index to the subtotal field last bound for that row, so a watcher can zero or
     * blank the subtotal of its own row.
     */
    public HashMap<Integer, EditText> et_ColumnSVal;
    UpcomingDrawsDTO SiteName;
    private PlaceBet5DFragment resetValuesInterface;
    private LayoutInflater mInflater;

    public BTCBetBiz_FiveD_Adapter(Activity context, int limit, ArrayList itemArray, ArrayList<String> bitDate, UpcomingDrawsDTO SiteName,
                                   ArrayList<ArrayList<String>> siteDate,
                                   PlaceBet5DFragment resetPermutation) {
        this.context = context;
        this.listItem = itemArray;
        this.limit = limit;
        resetValuesInterface = resetPermutation;

        btc_bitDate = new ArrayList<>();
        btc_siteDate = new ArrayList<>();
        et_ColumnSVal = new HashMap<>();
        this.SiteName = SiteName;
        this.btc_siteDate = siteDate;
        this.btc_bitDate = bitDate;
        Number_ColumnValueList = new HashMap<>();
        amount_columnValueList = new HashMap<>();
        subTotal_columnValueList = new HashMap<>();
        // Seeds each row with an empty string, so every map has an entry for each row from the
        // start.
        for (int i = 0; i < limit; i++) {
            amount_columnValueList.put(i, "");
            Number_ColumnValueList.put(i, "");
            subTotal_columnValueList.put(i, "");
        }
        this.mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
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

    /**
     * Each row gets its own view type, because getItemViewType returns the position. So a
     * convertView handed to getView was built for that same row. limit must be at least 1, since
     * the list view rejects a view type count below 1.
     */
    @Override
    public int getViewTypeCount() {

        return getCount();
    }

    @Override
    public int getItemViewType(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.btc_betbize_5d_row, parent, false);

            viewHolder = new ViewHolder();

            viewHolder.Header = convertView.findViewById(R.id.ll_row_six_d_faq_header);

            viewHolder.tv_RowNumber = (TextView) convertView
                    .findViewById(R.id.tv_row_six_d_index_number);

            viewHolder.et_ValueOne = (EditText) convertView
                    .findViewById(R.id.et_row_six_d_column_first_header);

            viewHolder.et_ValueTwo = (EditText) convertView
                    .findViewById(R.id.et_row_six_d_second_header);

            viewHolder.etValueSeven = (EditText) convertView
                    .findViewById(R.id.et_row_six_d_sub_total);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Log.v("ColumnValue =", "ColumnValue" + columnValues + " // " + lastRow + "// " + position);

        Integer pos = position;
        int val = pos + 1;
        viewHolder.tv_RowNumber.setText(val + "");
        // The fields are refilled from the maps, not from listItem, so a row shows whatever was
        // last typed into it.
        viewHolder.et_ValueOne.setText(Number_ColumnValueList.get(position));
        viewHolder.et_ValueTwo.setText(amount_columnValueList.get(position));
        viewHolder.etValueSeven.setText(subTotal_columnValueList.get(position));

        // A row's field is stored only while fewer than 100 entries exist. A row that is already
        // present is overwritten rather than added, so revisiting a row does not grow the map.
        if (et_ColumnSVal.size() < 100) {
            et_ColumnSVal.put(position, viewHolder.etValueSeven);
        }

        viewHolder.et_ValueOne.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A change is stored only while this field has focus, so setText from getView on
                // an unfocused field does not write back into the maps or reset the subtotal.
                if (viewHolder.et_ValueOne.isFocused()) {
                    if (!s.toString().equals("")) {
                        et_ColumnSVal.get(position).setText("0");
                        subTotal_columnValueList.put(position, "0");
                        Number_ColumnValueList.put(position, "" + s.toString());
                    } else {
                        et_ColumnSVal.get(position).setText("");
                        subTotal_columnValueList.put(position, "");
                        Number_ColumnValueList.put(position, "" + s.toString());
                    }

                    resetValuesInterface.ResetPermutationView();
                }
            }
        });

        viewHolder.et_ValueTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (viewHolder.et_ValueTwo.isFocused()) {
                    if (!s.toString().equals("")) {
                        // Example: typing "5" into row 2's amount sets that row's subtotal to "0"
                        // in both the field and the map. Deleting the amount back to empty blanks
                        // the subtotal, even if a number is still entered.
                        et_ColumnSVal.get(position).setText("0");
                        subTotal_columnValueList.put(position, "0");
                    } else {
                        et_ColumnSVal.get(position).setText("");
                        subTotal_columnValueList.put(position, "");
                    }
                    amount_columnValueList.put(pos, "" + s.toString());
                    resetValuesInterface.ResetPermutationView();
                }
            }
        });

        return convertView;
    }

    /**
     * Caches the row's views on the inflated row through setTag, so rebinding a row skips the
     * findViewById calls.
     */
    private class ViewHolder {
        RelativeLayout Header;
        TextView tv_RowNumber;
        EditText et_ValueOne, et_ValueTwo, et_ValueThree;
        EditText etValueSeven;
    }

}
