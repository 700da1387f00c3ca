/*
 * Lists MyOrder entries as rows showing the receipt number, the order total, and a date built from
 * three date parts. Tapping a row posts a PlaceBetConfirmFragment, built from that order's id with
 * the flag true, on the app-wide bus. Rows are inflated with the Context passed to the
 * constructor, not the parent's.
 */
package com.ralmetec.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmetec.R;
import com.ralmetec.model.myorder.MyOrder;
import com.ralmetec.ui.fragment.home.PlaceBetConfirmFragment;
import com.ralmetec.util.BusProvider;

import java.util.ArrayList;

public class PrizePackageAdapter extends RecyclerView.Adapter<PrizePackageAdapter.ViewHolder> {

    private Context context;
   private ArrayList<MyOrder> myOrders;

    public PrizePackageAdapter(Context context, ArrayList<MyOrder> myOrders) {
        this.context = context;
        this.myOrders = myOrders;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(context).
                inflate(R.layout.item_my_order, parent, false);
        return new PrizePackageAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PrizePackageAdapter.ViewHolder holder, int position) {
        holder.tvReceiptId.setText(myOrders.get(position).getReceiptNo());
        // String.valueOf converts the total to text before it reaches setText.
        holder.tvOrderTotal.setText(String.valueOf(myOrders.get(position).getOrderTotal()));
        // The first three elements of getOrderDate are joined with slashes, so [1, 2, 3] shows as
        // 1/2/3 with no padding. A list with fewer than three elements makes get throw.
        holder.tvDate.setText(String.valueOf(myOrders.get(position).getOrderDate().get(0))+"/"+String.valueOf(myOrders.get(position).getOrderDate().get(1))+"/"+
                String.valueOf(myOrders.get(position).getOrderDate().get(2)));
    }

    @Override
    public int getItemCount() {
        return myOrders.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvReceiptId;
        private TextView tvOrderTotal;
        private TextView tvDate;

        public ViewHolder(View itemView) {
            super(itemView);
            tvReceiptId=itemView.findViewById(R.id.tv_receipt_id);
            tvOrderTotal=itemView.findViewById(R.id.tv_order_total);
            tvDate=itemView.findViewById(R.id.tv_date);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The order is looked up at the current adapter position when the tap happens, not
            // captured at bind time.
            BusProvider.getInstance().post(PlaceBetConfirmFragment.newInstance(myOrders.get(getAdapterPosition()).getId(),true));

        }
    }
}
