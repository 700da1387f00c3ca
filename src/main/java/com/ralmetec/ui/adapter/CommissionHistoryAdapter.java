/*
 * Shows a list of TopupDTO entries, one row each with the entry's username and its topup value
 * rendered as text. The constructor keeps the caller's list rather than a copy, so the row count
 * and the bound data follow that list's current contents; the adapter never changes the list
 * itself.
 */
package com.ralmetec.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmetec.R;
import com.ralmetec.model.commission.TopupDTO;

import java.util.ArrayList;
import java.util.List;

public class CommissionHistoryAdapter extends RecyclerView.Adapter<CommissionHistoryAdapter.MyViewHolder> {

    /**
     * The empty list created here is replaced by the constructor argument.
     */
    private List<TopupDTO> history = new ArrayList<>();
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvNumber,tvAmount;

        public MyViewHolder(View view) {
            super(view);
            tvNumber = view.findViewById(R.id.commissionHistory_tvNumber);
            tvAmount = view.findViewById(R.id.commissionHistory_tvAmount);
        }
    }

    public CommissionHistoryAdapter(List<TopupDTO> history, Context context) {
        this.history = history;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_commission_history, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Log.e("position","position="+position);
        holder.tvNumber.setText(history.get(position).getUsername());
        // String.valueOf turns the topup value into display text before it is set.
        holder.tvAmount.setText(String.valueOf(history.get(position).getTopup()));
    }

    @Override
    public int getItemCount() {
        // Row count is read from the caller's list on each call.
        return history.size();
    }
}
