/*
 * Backs a list of limit rows, each with a number field, an amount field and a sub-total field. The
 * text of each cell is kept in static maps keyed by row index, so it survives rebinding. The
 * constructor seeds those maps with "" for rows 0 to limit-1. getView reuses or inflates a row,
 * restores the stored strings and attaches one watcher per editable field. A focused edit saves
 * the new text, resets that row's sub-total to "0" (or "" when cleared) and asks the fragment to
 * reset its permutation view.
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

public class BTCBetBiz_SixD_Adapter extends BaseAdapter {
    int limit;
    private LayoutInflater mInflater;
    Context context;
    /**
     * These maps are static, so all instances share them and each construction replaces them.
     * et_ValueOne binds to Number_ColumnValueList, et_ValueTwo to amount_columnValueList and
     * etValueSeven to subTotal_columnValueList.
     */
    public static HashMap<Integer, String> amount_columnValueList;
    public static HashMap<Integer, String> subTotal_columnValueList;
    public static HashMap<Integer, String> Number_ColumnValueList;
    /**
     * Sub-total field of each bound row position, which the watchers use to reset the right row.
     */
    public HashMap<Integer, EditText> et_ColumnSVal;
    ArrayList listItem;
    private PlaceBet5DFragment resetValuesInterface;
    UpcomingDrawsDTO SiteName;
    ArrayList<ArrayList<String>> btc_siteDate;
    ArrayList<String> btc_bitDate;
    int count = 0;
    static int columnValues = 0;
    static int lastRow = 0;

    public BTCBetBiz_SixD_Adapter(Activity context, int limit,
                                  ArrayList listItem, ArrayList<String> bitDate,
                                  UpcomingDrawsDTO SitesName, ArrayList<ArrayList<String>> siteDate, PlaceBet5DFragment placeBetFrag) {
        this.context = context;
        this.listItem = listItem;
        this.limit = limit;
        this.resetValuesInterface = placeBetFrag;

        btc_bitDate = new ArrayList<String>();
        btc_siteDate = new ArrayList<ArrayList<String>>();
        et_ColumnSVal = new HashMap<Integer, EditText>();
        this.SiteName = SitesName;
        this.btc_siteDate = siteDate;
        this.btc_bitDate = bitDate;

        Number_ColumnValueList = new HashMap<Integer, String>();
        amount_columnValueList = new HashMap<Integer, String>();
        subTotal_columnValueList = new HashMap<Integer, String>();

        // Every row key from 0 to limit-1 starts empty, so each position has an entry for getView
        // to bind.
        for (int i = 0; i < limit; i++) {
            amount_columnValueList.put(i, "");
            Number_ColumnValueList.put(i, "");
            subTotal_columnValueList.put(i, "");
        }

        mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return limit;
    }

    public Object getItem(int position) {
        return listItem.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so any recycled convertView passed to getView came from
     * this same position.
     */
    public int getViewTypeCount() {
        return getCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflate the row and cache its child views on first use; later calls reuse the holder
        // stored in the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.btc_betbize_6d_row, parent, false);
            holder = new ViewHolder();
            holder.Header = convertView.findViewById(R.id.ll_row_six_d_faq_header);
            holder.tv_RowNumber = convertView.findViewById(R.id.tv_row_six_d_index_number);
            holder.et_ValueOne = convertView.findViewById(R.id.et_row_six_d_column_first_header);
            holder.et_ValueTwo = convertView.findViewById(R.id.et_row_six_d_second_header);
            holder.etValueSeven = convertView.findViewById(R.id.et_row_six_d_sub_total);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // Verbose log of the shared counters and the position being bound.
        Log.v("ColumnValue =", "ColumnValue" + columnValues + " // " + lastRow + "// " + position);

        final Integer pos = new Integer(position);
        // 1-based label: position 0 displays "1".
        int val = (pos.intValue()) + 1;
        holder.tv_RowNumber.setText(val + "");
        holder.et_ValueOne.setText(Number_ColumnValueList.get(position));
        holder.et_ValueTwo.setText(amount_columnValueList.get(position));
        holder.etValueSeven.setText(subTotal_columnValueList.get(position));


        // Registration stops once 100 positions are held; after that, neither new nor existing
        // positions are updated.
        if (et_ColumnSVal.size() < 100) {
            et_ColumnSVal.put(position, holder.etValueSeven);
        }


        holder.et_ValueOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // React only when this field has focus, so text set on an unfocused field, such as
                // during binding, does not feed back into the maps.
                if (holder.et_ValueOne.isFocused()) {
                    // Typing a number resets the row's sub-total to "0" on screen and in the map,
                    // while clearing it blanks the sub-total. Either way the text is saved and the
                    // fragment is told to reset its permutation view.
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

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });

        // The amount column follows the same rule and saves its text under pos, which equals
        // position.
        holder.et_ValueTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (holder.et_ValueTwo.isFocused()) {
                    if (!s.toString().equals("")) {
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

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
        });

        return convertView;
    }

    /**
     * Holds the row's views between bindings; etValueSeven is the sub-total field.
     */
    private class ViewHolder {

        RelativeLayout Header;
        TextView tv_RowNumber;
        EditText et_ValueOne;
        EditText et_ValueTwo;
        EditText et_ValueThree;
        EditText etValueSeven;
    }


}
