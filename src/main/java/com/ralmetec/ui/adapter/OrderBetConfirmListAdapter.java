/*
 * Binds a list of Bet objects to checkable rows that show each bet's subtotal and number. The list
 * is shared with the caller. Ticking a row's checkbox writes the flag back into that Bet, then
 * hands the whole list to the owning fragment's selectedBet, so the fragment always sees the
 * current selection. Each row's detail button posts a details fragment for that bet's id on the
 * app-wide bus.
 */
package com.ralmetec.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ralmetec.R;
import com.ralmetec.model.placebetslist.Bet;
import com.ralmetec.ui.fragment.home.OrderBetDetailsFragment;
import com.ralmetec.ui.fragment.home.PlaceBetConfirmFragment;
import com.ralmetec.util.BusProvider;

import java.util.List;

public class OrderBetConfirmListAdapter extends RecyclerView.Adapter<OrderBetConfirmListAdapter.MyViewHolder> {

    /**
     * The caller's list is held by reference, so the check listener below changes its Bet entries
     * in place.
     */
    private List<Bet> prizeValueList;
    private PlaceBetConfirmFragment fragment;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView txtViewAmount, txtViewNumber;
        public Button btn_Detail;
        public CheckBox checkbox_bet;
        public MyViewHolder(View view) {
            super(view);
            txtViewAmount = view.findViewById(R.id.txtViewAmount);
            txtViewNumber = view.findViewById(R.id.txtViewNumber);
            checkbox_bet = view.findViewById(R.id.checkbox_bet);
            btn_Detail = view.findViewById(R.id.btn_confirm_item_detail);
            view.setOnClickListener(this);
        }
        @Override
        public void onClick(View view) {

        }
    }


    public OrderBetConfirmListAdapter(List<Bet> moviesList, PlaceBetConfirmFragment fragment) {
        this.prizeValueList = moviesList;
        this.fragment=fragment;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_oder_bet_confirm_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Log.e("position", "position=" + position);
        // Concatenating with an empty string turns the subtotal into text, whatever its type.
        holder.txtViewAmount.setText(""+prizeValueList.get(position).getSubTotal());
        holder.txtViewNumber.setText(prizeValueList.get(position).getNumber());
        // detach the listener of a recycled row before restoring the check state
        holder. checkbox_bet.setOnCheckedChangeListener(null);
        // The checkbox is reset from the model on every bind, because a recycled holder may still
        // show the previous row's tick.
        if(prizeValueList.get(position).ischeck()){
            holder. checkbox_bet.setChecked(true);
        }else {
            holder. checkbox_bet.setChecked(false);
        }
        // A new listener is set on each bind and captures this bind's position, so a recycled row
        // posts the id of the bet it now shows.
        holder.btn_Detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BusProvider.getInstance().post(OrderBetDetailsFragment.newInstance(prizeValueList.get(position).getId()));

            }
        });
        // This listener is attached only after setChecked above, so restoring the state does not
        // call selectedBet again.
        holder. checkbox_bet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Log.e("position", "position=" + b);
                prizeValueList.get(position).setIscheck(b);
               // The full list is passed on each change, not just the changed Bet, so the fragment
               // has to read ischeck from each entry to find the selection.
               fragment.selectedBet(prizeValueList);
            }
        });
    }

    @Override
    public int getItemCount() {
        return prizeValueList.size();
    }
}
