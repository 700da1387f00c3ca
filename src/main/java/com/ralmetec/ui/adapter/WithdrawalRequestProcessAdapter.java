/*
 * Lists withdrawal requests with the requester's name, user name, amount, and status. Tapping a
 * row opens details only when the request's status is pending. In that case the whole Content
 * object is posted inside a WithdrawalRequestProcessDetailsFragment on the app-wide bus, and taps
 * on other rows do nothing.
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
import com.ralmetec.model.withdrawalhistory.Content;
import com.ralmetec.ui.fragment.home.WithdrawalRequestProcessDetailsFragment;
import com.ralmetec.util.BusProvider;

import java.util.ArrayList;

public class WithdrawalRequestProcessAdapter extends RecyclerView.Adapter<WithdrawalRequestProcessAdapter.ViewHolder> {

    private Context context;
    private ArrayList<Content> myOrders;

    public WithdrawalRequestProcessAdapter(Context context, ArrayList<Content> myOrders) {
        this.context = context;
        this.myOrders = myOrders;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(context).
                inflate(R.layout.item_withdrawal_request_process, parent, false);
        return new WithdrawalRequestProcessAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(WithdrawalRequestProcessAdapter.ViewHolder holder, int position) {
        // The user name is shown in parentheses after a leading space, so "abc" shows as " (abc)".
        holder.tvMobile.setText(" ("+myOrders.get(position).getRequestedBy().getUserName()+")");
        // String.valueOf turns a null name into the text "null" instead of failing.
        holder.tvUserName.setText(String.valueOf(myOrders.get(position).getRequestedBy().getName()));
        holder.tvAmount.setText(String.valueOf(myOrders.get(position).getAmount()));
        holder.tvStatus.setText(String.valueOf(myOrders.get(position).getStatus()));
    }

    @Override
    public int getItemCount() {
        return myOrders.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvAmount;
        private TextView tvUserName;
        private TextView tvMobile;
        private TextView tvDate;
        private TextView tvStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            tvAmount = itemView.findViewById(R.id.tv_amount);
            tvUserName = itemView.findViewById(R.id.tv_username);
            tvMobile = itemView.findViewById(R.id.tv_mobile);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvStatus = itemView.findViewById(R.id.tv_status);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Log.e("data","datat==="+myOrders.get(getAdapterPosition()));
            Log.e("data","datat==="+myOrders.get(getAdapterPosition()).toString());
            // The status check ignores case, so "Pending" and "PENDING" also open the details.
            if(myOrders.get(getAdapterPosition()).getStatus().equalsIgnoreCase("pending")){
                // The entire Content entry is handed over, not only an id, so the details screen
                // gets the request as it is held in this list.
                BusProvider.getInstance().post(WithdrawalRequestProcessDetailsFragment.newInstance(myOrders.get(getAdapterPosition())));

            }

        }
    }
}
