/*
 * Backs a list of limit bet-entry rows, each with six editable columns and a sub-total field. The
 * text of every cell lives in static maps keyed by row index, so values survive view rebinding.
 * The constructor seeds each map with "" for rows 0 to limit-1. getView inflates or reuses a row,
 * copies the stored strings into its fields and attaches one watcher per editable column. A
 * focused edit saves the new text and resets that row's sub-total, on screen and in its map, to
 * "0" (or "" when cleared), then asks the fragment to reset its permutation view.
 */
package com.ralmetec.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmetec.R;
import com.ralmetec.model.UpcomingDrawsDTO;
import com.ralmetec.ui.fragment.home.PlaceBetNewFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class BTCBetBiz_FourD_Special_Adapter extends BaseAdapter {
	/**
	 * Number of rows shown; it is also the number of view types and the range of keys seeded in
	 * each column map.
	 */
	int limit;
	private LayoutInflater mInflater;
	Context context;
	ArrayList listItem;
	private PlaceBetNewFragment resetValuesInterface;
	UpcomingDrawsDTO SiteName;
	ArrayList<ArrayList<String>> btc_siteDate;
	ArrayList<String> btc_bitDate;
	/**
	 * Per-column cell text keyed by 0-based row position. These maps are static, so every instance
	 * shares them and each new construction replaces them with fresh maps. In getView, et_ValueOne
	 * binds to Number_ColumnValueList, et_ValueTwo to S, et_ValueThree to Three_A, et_ValueFour to
	 * Three_C, et_ValueFive to Four_A and et_ValueSix to four.
	 */
	public static HashMap<Integer, String> Number_ColumnValueList;
	public static HashMap<Integer, String> Three_A_columnValueList;
	public static HashMap<Integer, String> S_columnValueList;
	public static HashMap<Integer, String> Three_C_columnValueList;
	public static HashMap<Integer, String> Four_A_columnValueList;
	public static HashMap<Integer, String> four_columnValueList;
	public static HashMap<Integer, String> subTotal_columnValueList;
	/**
	 * Sub-total EditText of each bound row, keyed by position, so a watcher on any column can
	 * reset the sub-total field of its own row.
	 */
	public HashMap<Integer, EditText> et_ColumnSVal;

	/**
	 * Shared by all instances. The first column's watcher sets lastRow to the edited row and
	 * clears columnValues whenever text is entered.
	 */
	static int columnValues = 0;
	static int lastRow = 0;

	public BTCBetBiz_FourD_Special_Adapter(Activity context, int limit,
			ArrayList listItem, ArrayList<String> bitDate,
			UpcomingDrawsDTO SitesName, ArrayList<ArrayList<String>> siteDate,
			PlaceBetNewFragment placeBetFrag) {
		this.context = context;
		this.listItem = listItem;
		this.limit = limit;
		this.resetValuesInterface = placeBetFrag;

		btc_bitDate = new ArrayList<String>();
		btc_siteDate = new ArrayList<ArrayList<String>>();
		this.SiteName = SitesName;
		this.btc_siteDate = siteDate;
		this.btc_bitDate = bitDate;

		Number_ColumnValueList = new HashMap<Integer, String>();
		Three_A_columnValueList = new HashMap<Integer, String>();
		S_columnValueList = new HashMap<Integer, String>();
		Three_C_columnValueList = new HashMap<Integer, String>();
		Four_A_columnValueList = new HashMap<Integer, String>();
		four_columnValueList = new HashMap<Integer, String>();
		subTotal_columnValueList = new HashMap<Integer, String>();
		et_ColumnSVal = new HashMap<Integer, EditText>();

		// Seed every row with an empty string so each position from 0 to limit-1 has an entry to
		// bind; for example, limit 3 yields keys 0, 1 and 2 in each map.
		for (int i = 0; i < limit; i++) {
			Three_A_columnValueList.put(i, "");
			S_columnValueList.put(i, "");
			Three_C_columnValueList.put(i, "");
			Four_A_columnValueList.put(i, "");
			four_columnValueList.put(i, "");
			Number_ColumnValueList.put(i, "");
			subTotal_columnValueList.put(i, "");
		}

		mInflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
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
	 * Each row is its own view type (getItemViewType returns the position), so the list only hands
	 * getView a recycled row that was built for the same position.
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
		final ViewHolder holder1;
		View row = convertView;
		// With no recycled view, inflate the row layout and cache its child views in a ViewHolder
		// stored as the row's tag; otherwise reuse the cached holder.
		if (row == null) {

			row = mInflater.inflate(R.layout.bet_bize_row, parent, false);
			holder1 = new ViewHolder();

			holder1.faq_des = (LinearLayout) row
					.findViewById(R.id.tv_faq_description);
			holder1.Header = (RelativeLayout) row
					.findViewById(R.id.ll_faq_header);
			holder1.tv_RowNumber = (TextView) row
					.findViewById(R.id.tv_row_header_index_number);
			holder1.et_ValueOne = (EditText) row
					.findViewById(R.id.et_five_d_column_first_header);
			holder1.et_ValueTwo = (EditText) row
					.findViewById(R.id.et_five_d_column_second_header);
			holder1.et_ValueThree = (EditText) row
					.findViewById(R.id.et_five_d_column_third_header);
			holder1.et_ValueFour = (EditText) row
					.findViewById(R.id.et_five_d_column_four_header);
			holder1.et_ValueFive = (EditText) row
					.findViewById(R.id.et_five_d_column_five_header);
			holder1.et_ValueSix = (EditText) row
					.findViewById(R.id.et_five_d_column_six_header);
			holder1.etValueSeven = (EditText) row
					.findViewById(R.id.et_five_d_column_sub_total);
			row.setTag(holder1);
		} else
			holder1 = (ViewHolder) row.getTag();


		final Integer pos = new Integer(position);
		// Row labels are 1-based: position 0 shows "1" and position 4 shows "5".
		int val = (pos.intValue()) + 1;
		holder1.tv_RowNumber.setText(val + "");
		// Restore each column's stored text for this row from its map.
		holder1.et_ValueOne.setText(Number_ColumnValueList.get(position));
		holder1.et_ValueTwo.setText(S_columnValueList.get(position));
		holder1.et_ValueThree.setText(Three_A_columnValueList.get(position));
		holder1.et_ValueFour.setText(Three_C_columnValueList.get(position));
		holder1.et_ValueFive.setText(Four_A_columnValueList.get(position));
		holder1.et_ValueSix.setText(four_columnValueList.get(position));
		holder1.etValueSeven.setText(subTotal_columnValueList.get(position));

		// Register this row's sub-total field only while fewer than 100 positions are held; once
		// the map reaches 100 entries, no position is added or replaced.
		if (et_ColumnSVal.size() < 100) {
			et_ColumnSVal.put(position, holder1.etValueSeven);
		}


		// Each watcher acts only when its own field has focus, so text set on an unfocused field,
		// as during binding, does not write back into the maps.
		holder1.et_ValueOne.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {

				if (holder1.et_ValueOne.isFocused()) {
					// Non-empty input marks this row as lastRow and resets the sub-total to "0",
					// while clearing the field blanks the sub-total. In both cases the new text is
					// saved and the fragment's permutation view is reset.
					if (!s.toString().equals("")) {
						lastRow = position;
						et_ColumnSVal.get(position).setText("0");
						subTotal_columnValueList.put(position, "0");
						Number_ColumnValueList.put(position, "" + s.toString());
						columnValues = 0;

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

		// The remaining five columns follow the same pattern. On a focused edit, each resets the
		// row's sub-total ("0" for text, "" when empty), stores the text under pos in that
		// column's map, then notifies the fragment.
		holder1.et_ValueTwo.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				if (holder1.et_ValueTwo.isFocused()) {
					if (!s.toString().equals("")) {
						et_ColumnSVal.get(position).setText("0");
						subTotal_columnValueList.put(position, "0");
					} else {
						et_ColumnSVal.get(position).setText("");
						subTotal_columnValueList.put(position, "");
					}
					// pos holds the same value as position, so the key matches the one getView
					// reads.
					S_columnValueList.put(pos, "" + s.toString());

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

		holder1.et_ValueThree.addTextChangedListener(new TextWatcher() {
			@Override
			public  void afterTextChanged(Editable s) {
				if (holder1.et_ValueThree.isFocused()) {
					if (!s.toString().equals("")) {
						et_ColumnSVal.get(position).setText("0");
						subTotal_columnValueList.put(position, "0");
					} else {
						et_ColumnSVal.get(position).setText("");
						subTotal_columnValueList.put(position, "");
					}
					Three_A_columnValueList.put(pos, "" + s.toString());
					resetValuesInterface.ResetPermutationView();
				}

			}

			@Override
			public  void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public  void onTextChanged(CharSequence s, int start,
					int before, int count) {

			}
		});

		holder1.et_ValueFour.addTextChangedListener(new TextWatcher() {
			@Override
			public  void afterTextChanged(Editable s) {
				if (holder1.et_ValueFour.isFocused()) {
					if (!s.toString().equals("")) {
						et_ColumnSVal.get(position).setText("0");
						subTotal_columnValueList.put(position, "0");
					} else {
						et_ColumnSVal.get(position).setText("");
						subTotal_columnValueList.put(position, "");
					}
					Three_C_columnValueList.put(pos, "" + s.toString());
					resetValuesInterface.ResetPermutationView();
				}

			}

			@Override
			public  void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public  void onTextChanged(CharSequence s, int start,
					int before, int count) {

			}
		});

		holder1.et_ValueFive.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {

				if (holder1.et_ValueFive.isFocused()) {
					if (!s.toString().equals("")) {
						et_ColumnSVal.get(position).setText("0");
						subTotal_columnValueList.put(position, "0");
					} else {
						et_ColumnSVal.get(position).setText("");
						subTotal_columnValueList.put(position, "");
					}
					Four_A_columnValueList.put(pos, "" + s.toString());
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

		holder1.et_ValueSix.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {

				if (holder1.et_ValueSix.isFocused()) {
					if (!s.toString().equals("")) {
						et_ColumnSVal.get(position).setText("0");
						subTotal_columnValueList.put(position, "0");
					} else {
						et_ColumnSVal.get(position).setText("");
						subTotal_columnValueList.put(position, "");
					}
					four_columnValueList.put(pos, "" + s.toString());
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
		return row;
	}

	/**
	 * Caches a row's child views so a reused row skips repeated findViewById lookups; etValueSeven
	 * is the sub-total field.
	 */
	private class ViewHolder {

		LinearLayout faq_des;
		RelativeLayout Header;
		TextView tv_RowNumber;
		EditText et_ValueOne;
		EditText et_ValueTwo;
		EditText et_ValueThree;
		EditText et_ValueFour;
		EditText et_ValueFive;
		EditText et_ValueSix;
		EditText etValueSeven;
	}

}
