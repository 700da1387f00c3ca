/*
 * Lists withdrawal Content entries as rows showing status, amount, and a date cut down from a full
 * timestamp. The date is parsed with one pattern and then reformatted to year-month-day using the
 * same formatter instance. Tapping a row posts the holder itself on the app-wide bus.
 */
package com.ralmetec.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmetec.R;
import com.ralmetec.model.withdrawalhistory.Content;
import com.ralmetec.util.BusProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class WithdrawalHistoryAdapter extends RecyclerView.Adapter<WithdrawalHistoryAdapter.ViewHolder> {

    private Context context;
   private ArrayList<Content> myOrders;

    /**
     * T and Z are quoted literals, so the Z is matched as a character, not read as a zone, and the
     * time is parsed in the device's default time zone.
     */
    private String pattern = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    private String newFormat = "yyyy-MM-dd";

    public WithdrawalHistoryAdapter(Context context, ArrayList<Content> myOrders) {
        this.context = context;
        this.myOrders = myOrders;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(context).
                inflate(R.layout.item_withdrawal_history, parent, false);
        return new WithdrawalHistoryAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(WithdrawalHistoryAdapter.ViewHolder holder, int position) {
        holder.tvStatus.setText(myOrders.get(position).getStatus());
        holder.tvOrderTotal.setText(String.valueOf(myOrders.get(position).getAmount()));

        // A fresh formatter is made per bind. After parsing, applyPattern switches that same
        // instance to the output pattern, so parsing must happen first.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            Date newDate = sdf.parse(myOrders.get(position).getTime());

            sdf.applyPattern(newFormat);
            // For example, a time of 2000-01-02T03:04:05Z parses and then shows as 2000-01-02.
            holder.tvDate.setText(sdf.format(newDate));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return myOrders.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvStatus;
        private TextView tvOrderTotal;
        private TextView tvDate;

        public ViewHolder(View itemView) {
            super(itemView);
            tvStatus=itemView.findViewById(R.id.tv_status);
            tvOrderTotal=itemView.findViewById(R.id.tv_order_total);
            tvDate=itemView.findViewById(R.id.tv_date);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The posted event is the ViewHolder object itself, not the Content entry behind it.
            BusProvider.getInstance().post(this);

        }
    }
}
