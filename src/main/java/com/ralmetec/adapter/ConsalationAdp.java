/*
 * Feeds a list of strings to a list view, one row per string, with each row showing its string in
 * the first_price text of a recycleview_adp layout. The list is kept by reference rather than
 * copied, so the row count follows whatever the list holds when the view asks.
 */
package com.ralmetec.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralmetec.R;

import java.util.ArrayList;

public class ConsalationAdp extends BaseAdapter {
    Activity activity;
    ArrayList<String> str_arr_special1;
    LayoutInflater mInflater;

    public ConsalationAdp(Activity activity, ArrayList<String> str_arr_special) {
        this.activity = activity;
        this.str_arr_special1 = str_arr_special;
        mInflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return str_arr_special1.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed, so callers must read the string from the list they passed to
        // the constructor.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Ignores convertView and inflates a new row on every call, so no row view is ever reused.
        convertView = mInflater.inflate(R.layout.recycleview_adp, parent, false);

        TextView productname = convertView.findViewById(R.id.first_price);

        productname.setText(str_arr_special1.get(position));
        return convertView;
    }
}
