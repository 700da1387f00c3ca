/*
 * Supplies agent suggestions to an auto-complete field and shows each one as "name (userName)".
 * The filter searches a snapshot of the starting agents by name or user name. On a match it swaps
 * the matches into the adapter's own list, which getView and getCount read. Picking a suggestion
 * puts only the agent's name into the field.
 */
package com.ralmetec.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.ralmetec.R;
import com.ralmetec.model.transfer.Agent;

import java.util.ArrayList;

public class AutocompleteAdapter extends ArrayAdapter<Agent> {
    private ArrayList<Agent> items;
    private ArrayList<Agent> itemsAll;

    public AutocompleteAdapter(Context context, ArrayList<Agent> objects) {
        super(context, R.layout.simple_spinner_item, objects);
        this.items = objects;
        // Snapshot of the starting list. Filtering always searches this copy, so neither
        // setAgents nor the clear/add in publishResults changes which agents can match.
        itemsAll = (ArrayList<Agent>) items.clone();
    }

    /** Refills the list that the adapter counts, so getView and getCount read the same rows. */
    public void setAgents(ArrayList<Agent> agents) {
        // The copy is made first so that passing the adapter's own list still works: clear would
        // empty that list before addAll could read it.
        ArrayList<Agent> copy = new ArrayList<>(agents);
        clear();
        addAll(copy);
    }

    @Override
    @NonNull
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            v = inflater.inflate(R.layout.simple_spinner_item, parent, false);
        }

        // This reads from items, the list handed to the superclass, so the row at position is the
        // same one getCount counted.
        Agent agent = items.get(position);
        if (agent != null) {
            TextView tvAgentName = v.findViewById(android.R.id.text1);
            if (tvAgentName != null) {
                tvAgentName.setText(agent.getName() + " (" + agent.getUserName()+ ")");
            }
        }
        return v;
    }

    Filter nameFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            String str = ((Agent) (resultValue)).getName();
            return str;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                ArrayList<Agent> suggestions = new ArrayList<Agent>();
                for (Agent agent : itemsAll) {
                    if (agent.getName().toLowerCase().contains(constraint.toString().toLowerCase())
                            || agent.getUserName().contains(constraint.toString().toLowerCase())) {
                        suggestions.add(agent);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<Agent> filteredList = (ArrayList<Agent>) results.values;
            // A result with no matches, including the null-constraint case, leaves the shown list
            // unchanged, so the last set of suggestions stays visible.
            if (results != null && results.count > 0) {
                clear();
                for (Agent c : filteredList) {
                    add(c);
                }
                notifyDataSetChanged();
            }
        }
    };

    @Override
    public Filter getFilter() {
        return nameFilter;
    }
}
