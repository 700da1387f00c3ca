/*
 * Lists messages with their text and a day/month/year date. A row tap posts a new
 * MessageDescriptionFragment, carrying that message and the same date string, to the bus returned
 * by BusProvider. Binding fills only the text views. The holder is its own click listener and
 * reads the list at click time.
 */
package com.ralmetec.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmetec.R;
import com.ralmetec.model.messages.Message;
import com.ralmetec.ui.fragment.home.MessageDescriptionFragment;
import com.ralmetec.util.BusProvider;

import java.util.ArrayList;

public class MessageDisplayAdapter extends RecyclerView.Adapter<MessageDisplayAdapter.ViewHolder> {
    private Context context;
    /**
     * Read by position in bind and, through getAdapterPosition, in the holder's click handler.
     */
    private ArrayList<Message> myOrders;

    public MessageDisplayAdapter(Context context, ArrayList<Message> myOrders) {
        this.context = context;
        this.myOrders = myOrders;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_message_display, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The text gets a fixed "Message: " prefix; the detail fragment receives the message
        // without it.
        holder.tvMessage.setText("Message: " + myOrders.get(position).getMessage());
        // The date is joined from getTime()'s day, month value and year without zero padding, so
        // day 5 of month 3 shows as "5/3/" followed by the year.
        holder.tvDate.setText(myOrders.get(position).getTime().getDayOfMonth() + "/" +
                myOrders.get(position).getTime().getMonthValue() + "/" +
                myOrders.get(position).getTime().getYear());
    }

    @Override
    public int getItemCount() {
        return myOrders.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvMessage;
        private TextView tvDate;

        public ViewHolder(View itemView) {
            super(itemView);
            tvMessage = itemView.findViewById(R.id.tv_message);
            tvDate = itemView.findViewById(R.id.tv_date);
            // The listener is set once when the holder is created, so each click looks up the
            // row's current adapter position instead of a position captured at bind time.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Message msg = myOrders.get(getAdapterPosition());
            // The date string is built exactly as in bind, so the detail view shows the same date
            // as the row.
            String date = msg.getTime().getDayOfMonth() + "/" +
                    msg.getTime().getMonthValue() + "/" +
                    msg.getTime().getYear();
            BusProvider.getInstance().post(MessageDescriptionFragment.newInstance(msg.getMessage(), date));
        }
    }
}
