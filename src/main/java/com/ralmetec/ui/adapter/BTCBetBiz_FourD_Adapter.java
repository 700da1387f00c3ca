/*
 * Backs a fixed-length 4D betting grid. Each of limit rows has a number field, three bet fields
 * stored as B, S and Four_A, and a subtotal field, all kept per row index in public static maps.
 * getView refills the fields from the maps so values survive scrolling. One focus-guarded watcher
 * per field writes typing back. Every edit zeroes the row's subtotal, or blanks it when the field
 * is emptied, and then calls ResetPermutationView on the PlaceBetFourD_Fragment.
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
import com.ralmetec.ui.fragment.home.PlaceBetFourD_Fragment;

import java.util.ArrayList;
import java.util.HashMap;

public class BTCBetBiz_FourD_Adapter extends BaseAdapter {

    /**
     * Each map goes from row index (0 to limit - 1) to text. They are static and public, so all
     * instances share them and other code can read them without the adapter. Constructing an
     * adapter replaces all five with new maps, dropping earlier entries.
     */
    public static HashMap<Integer, String> Number_ColumnValueList, B_columnValueList, S_columnValueList,
            Four_A_columnValueList, subTotal_columnValueList;
    /**
     * Both are static and appear in the verbose log in getView. The number watcher sets lastRow to
     * the edited row and resets columnValues to 0.
     */
    static int columnValues = 0;
    static int lastRow = 0;
    int count = 0;
    int checkedPositions = -1;
    Context context;
    ArrayList listItem;
    int limit;
    ArrayList<String> btc_bitDate;
    ArrayList<ArrayList<String>> btc_siteDate;
    /**
     * Maps a row index to that row's subtotal field as last bound. The watchers use it to update
     * the subtotal of their own row.
     */
    public HashMap<Integer, EditText> et_ColumnSVal;
    UpcomingDrawsDTO SiteName;
    private PlaceBetFourD_Fragment resetValuesInterface;
    private LayoutInflater mInflater;

    public BTCBetBiz_FourD_Adapter(Activity context, int limit, ArrayList itemArray, ArrayList<String> bitDate, UpcomingDrawsDTO SiteName,
                                   ArrayList<ArrayList<String>> siteDate,
                                   PlaceBetFourD_Fragment resetPermutation) {
        this.context = context;
        this.listItem = itemArray;
        this.limit = limit;
        resetValuesInterface = resetPermutation;

        btc_bitDate = new ArrayList<>();
        btc_siteDate = new ArrayList<>();
        this.SiteName = SiteName;
        this.btc_siteDate = siteDate;
        this.btc_bitDate = bitDate;
        Number_ColumnValueList = new HashMap<>();
        B_columnValueList = new HashMap<>();
        S_columnValueList = new HashMap<>();
        Four_A_columnValueList = new HashMap<>();
        subTotal_columnValueList = new HashMap<>();
        et_ColumnSVal = new HashMap<>();
        // Every row starts with an empty string in each map, so a row the user has not touched
        // shows blank fields.
        for (int i = 0; i < limit; i++) {
            B_columnValueList.put(i, "");
            S_columnValueList.put(i, "");
            Four_A_columnValueList.put(i, "");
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
     * Together with getItemViewType, this gives each row its own view type, so the list view only
     * hands back a convertView built for that same row. limit must be at least 1, because the list
     * view refuses fewer than one view type.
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
                    R.layout.bet_biz_four_d, parent, false);

            viewHolder = new ViewHolder();

            viewHolder.Header = convertView.findViewById(R.id.ll_row_four_d_faq_header);

            viewHolder.tv_RowNumber = (TextView) convertView
                    .findViewById(R.id.tv_row_four_d_index_number);

            viewHolder.et_ValueOne = (EditText) convertView
                    .findViewById(R.id.et_row_four_d_column_first_header);

            viewHolder.et_ValueTwo = (EditText) convertView
                    .findViewById(R.id.et_row_four_d_second_header);

            viewHolder.et_ValueThree = (EditText) convertView
                    .findViewById(R.id.et_row_four_d_third_header);

            viewHolder.et_ValueFour = (EditText) convertView
                    .findViewById(R.id.et_row_four_d_four_header);

            viewHolder.etValueSeven = (EditText) convertView
                    .findViewById(R.id.et_row_four_d_sub_total);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Log.v("ColumnValue =", "ColumnValue" + columnValues + " // " + lastRow + "// " + position);

        // pos is the boxed position. As a map key it equals position, so both name the same entry.
        Integer pos = position;
        int val = pos + 1;
        viewHolder.tv_RowNumber.setText(val + "");
        // The columns run number, B, S, Four_A, then subtotal, and each is read back from its map
        // for this row.
        viewHolder.et_ValueOne.setText(Number_ColumnValueList.get(position));
        viewHolder.et_ValueTwo.setText(B_columnValueList.get(position));
        viewHolder.et_ValueThree.setText(S_columnValueList.get(position));
        viewHolder.et_ValueFour.setText(Four_A_columnValueList.get(position));
        viewHolder.etValueSeven.setText(subTotal_columnValueList.get(position));

        // One subtotal field is kept per row, up to limit. A rebind of an already stored row replaces its field
        // rather than adding an entry, so revisiting rows never uses up the cap.
        if (et_ColumnSVal.size() < limit) {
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
                // An edit is stored only while this field has focus, so setText in getView on an
                // unfocused field does not echo back into the maps.
                if (viewHolder.et_ValueOne.isFocused()) {
                    if (!s.toString().equals("")) {
                        // A non-empty number records this row as lastRow and resets columnValues.
                        // Both are static, so every instance sees the change.
                        lastRow = position;
                        et_ColumnSVal.get(position).setText("0");
                        subTotal_columnValueList.put(position, "0");
                        columnValues = 0;
                        Number_ColumnValueList.put(position, "" + s.toString());
                    } else {
                        et_ColumnSVal.get(position).setText("");
                        subTotal_columnValueList.put(position, "");
                        Number_ColumnValueList.put(position, "" + s.toString());
                    }

                    // This is called on each focused number edit, empty or not, after the map and
                    // the subtotal field have been updated.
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
                // Same rule as the number field: entering "2" in row 0's B column sets row 0's
                // subtotal to "0" in the field and the map. Clearing B back to empty blanks the
                // subtotal, even if other columns still hold values.
                if (viewHolder.et_ValueTwo.isFocused()) {
                    if (!s.toString().equals("")) {
                        et_ColumnSVal.get(position).setText("0");
                        subTotal_columnValueList.put(position, "0");
                    } else {
                        et_ColumnSVal.get(position).setText("");
                        subTotal_columnValueList.put(position, "");
                    }
                    B_columnValueList.put(pos, "" + s.toString());
                    resetValuesInterface.ResetPermutationView();
                }
            }
        });

        viewHolder.et_ValueThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (viewHolder.et_ValueThree.isFocused()) {
                    if (!s.toString().equals("")) {
                        et_ColumnSVal.get(position).setText("0");
                        subTotal_columnValueList.put(position, "0");
                    } else {
                        et_ColumnSVal.get(position).setText("");
                        subTotal_columnValueList.put(position, "");
                    }
                    // S is stored whether or not it is empty, so clearing the field leaves "" in
                    // the map, the same as the constructor's starting value.
                    S_columnValueList.put(pos, "" + s.toString());
                    resetValuesInterface.ResetPermutationView();
                }
            }
        });

        viewHolder.et_ValueFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Four_A follows the same rule as B and S; only the target map differs.
                if (viewHolder.et_ValueFour.isFocused()) {
                    if (!s.toString().equals("")) {
                        et_ColumnSVal.get(position).setText("0");
                        subTotal_columnValueList.put(position, "0");
                    } else {
                        et_ColumnSVal.get(position).setText("");
                        subTotal_columnValueList.put(position, "");
                    }
                    Four_A_columnValueList.put(pos, "" + s.toString());
                    // Each column's watcher calls the fragment last, once per focused edit, so one
                    // keystroke triggers one reset.
                    resetValuesInterface.ResetPermutationView();
                }
            }
        });

        return convertView;
    }

    /**
     * Caches the row's views on the inflated row through setTag, so rebinding a recycled row skips
     * findViewById.
     */
    private class ViewHolder {
        RelativeLayout Header;
        TextView tv_RowNumber;
        EditText et_ValueOne, et_ValueTwo, et_ValueThree, et_ValueFour;
        EditText etValueSeven;
    }

}
