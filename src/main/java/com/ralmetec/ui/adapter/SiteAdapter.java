/*
 * Adapts a list of Site objects to a spinner. Both the closed spinner and its drop-down use
 * simple_spinner_item. After ArrayAdapter has built or recycled a row, showName replaces the row's
 * text with that site's name.
 */
package com.ralmetec.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralmetec.R;
import com.ralmetec.model.placebet.Site;

import java.util.ArrayList;

/**
 * The sites of the report filters, each shown by its name.
 */
public class SiteAdapter extends ArrayAdapter<Site> {

    public SiteAdapter(Context context, ArrayList<Site> sites) {
        super(context, R.layout.simple_spinner_item, sites);
        setDropDownViewResource(R.layout.simple_spinner_item);
    }

    @Override
    @NonNull
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return showName(position, super.getView(position, convertView, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return showName(position, super.getDropDownView(position, convertView, parent));
    }

    /**
     * The cast holds only while the layout's root is a TextView, which ArrayAdapter also requires
     * when it has no field id; the name overwrites the toString() text ArrayAdapter had set.
     */
    private View showName(int position, View view) {
        ((TextView) view).setText(getItem(position).getName());
        return view;
    }
}
