/*
 * Shows each Bet as a read-only row with its subtotal and number. Tapping a row looks up the Bet
 * at the holder's current adapter position and posts a details fragment for its id on the app-wide
 * bus. Because the click handler lives in the holder, it is set once per created view rather than
 * once per bind.
 */
package com.ralmetec.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmetec.R;
import com.ralmetec.model.placebetslist.Bet;
import com.ralmetec.ui.fragment.home.OrderBetDetailsFragment;
import com.ralmetec.ui.fragment.home.OrderBetListFragment;
import com.ralmetec.util.BusProvider;

import java.util.List;

public class OrderBetListAdapter extends RecyclerView.Adapter<OrderBetListAdapter.MyViewHolder> {

    private List<Bet> prizeValueList;
    private OrderBetListFragment fragment;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView txtViewAmount, txtViewNumber;

        public MyViewHolder(View view) {
            super(view);
            txtViewAmount = view.findViewById(R.id.txtViewAmount);
            txtViewNumber = view.findViewById(R.id.txtViewNumber);
            // The holder is its own click listener. It is registered once here, and onClick works
            // out the row when the tap happens.
            view.setOnClickListener(this);
        }
        @Override
        public void onClick(View view) {

            // getAdapterPosition gives the row's position at tap time, which stays right after
            // items move, unlike a position captured during binding.
            BusProvider.getInstance().post(OrderBetDetailsFragment.newInstance(prizeValueList.get(getAdapterPosition()).getId()));

        }
    }


    public OrderBetListAdapter(List<Bet> moviesList, OrderBetListFragment fragment) {
        this.prizeValueList = moviesList;
        this.fragment=fragment;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_oder_bet_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Log.e("position", "position=" + position);
        // Concatenating with an empty string turns the subtotal into text, whatever its type.
        holder.txtViewAmount.setText(""+prizeValueList.get(position).getSubTotal());
        holder.txtViewNumber.setText(prizeValueList.get(position).getNumber());

    }

    @Override
    public int getItemCount() {
        return prizeValueList.size();
    }
}
