/*
 * Shows each PrizeDTO as a two-text row: a fixed label and the prize's number. Rows have no click
 * handling, and the list is held as passed in.
 */
package com.ralmetec.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmetec.R;
import com.ralmetec.model.PrizeDTO;

import java.util.List;

public class VerticalPrizeAdapter extends RecyclerView.Adapter<VerticalPrizeAdapter.MyViewHolder> {

    private List<PrizeDTO> prizeValueList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtView, txtViewNumber;

        public MyViewHolder(View view) {
            super(view);
            txtView =view.findViewById(R.id.txtView);
            txtViewNumber =view.findViewById(R.id.txtViewNumber);

        }
    }


    public VerticalPrizeAdapter(List<PrizeDTO> moviesList) {
        this.prizeValueList = moviesList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vertical_prize_item_value_view, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Log.e("position", "position=" + position);
        // The label is the same literal text on every row. Only the second view changes with
        // position.
        holder.txtView.setText("Number");
        holder.txtViewNumber.setText(prizeValueList.get(position).getNumber());

    }

    @Override
    public int getItemCount() {
        return prizeValueList.size();
    }
}
