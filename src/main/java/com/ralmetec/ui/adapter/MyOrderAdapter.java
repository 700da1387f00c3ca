/*
 * Lists orders as receipt number, order total and date. A row tap posts a PlaceBetConfirmFragment,
 * built from that order's id and the flag true, to the bus returned by BusProvider. Binding fills
 * only the text views. The holder is its own click listener and reads the list at click time.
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

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.ViewHolder> {
    private Context context;
    private ArrayList<MyOrder> myOrders;

    public MyOrderAdapter(Context context, ArrayList<MyOrder> myOrders) {
        this.context = context;
        this.myOrders = myOrders;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_my_order, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvReceiptId.setText(myOrders.get(position).getReceiptNo());
        // String.valueOf turns the total into text; a bare int passed to setText would be read as
        // a string resource id.
        holder.tvOrderTotal.setText(String.valueOf(myOrders.get(position).getOrderTotal()));
        // Joins the first three entries of getOrderDate() with slashes in list order, so the list
        // must hold at least three values. For example, entries 1, 2 and 3 print "1/2/3".
        holder.tvDate.setText(String.valueOf(myOrders.get(position).getOrderDate().get(0)) + "/" +
                String.valueOf(myOrders.get(position).getOrderDate().get(1)) + "/" +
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
            tvReceiptId = itemView.findViewById(R.id.tv_receipt_id);
            tvOrderTotal = itemView.findViewById(R.id.tv_order_total);
            tvDate = itemView.findViewById(R.id.tv_date);
            // The listener is attached once per holder, so each click looks up the row's current
            // adapter position.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The order id is read at click time, so it matches whatever order currently sits at
            // this row's position.
            BusProvider.getInstance().post(PlaceBetConfirmFragment.newInstance(myOrders.get(getAdapterPosition()).getId(), true));
        }
    }
}
