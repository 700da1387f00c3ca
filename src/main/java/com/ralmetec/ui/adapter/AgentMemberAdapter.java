/*
 * Shows a numbered list of members in a RecyclerView. A tap on a row posts a
 * MemberDetailsFragment, built from that member's id, to the BusProvider bus. Rows are bound
 * straight from the list given to the constructor, which the adapter keeps without copying.
 */
package com.ralmetec.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmetec.R;
import com.ralmetec.model.member.Content;
import com.ralmetec.ui.fragment.home.MemberDetailsFragment;
import com.ralmetec.util.BusProvider;

import java.util.ArrayList;

public class AgentMemberAdapter extends RecyclerView.Adapter<AgentMemberAdapter.ViewHolder> {

    private Context context;
    private ArrayList<Content> myOrders;

    public AgentMemberAdapter(Context context, ArrayList<Content> myOrders) {
        this.context = context;
        this.myOrders = myOrders;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_user_member, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The addition happens before the string is joined, so position 0 shows "1" and position 9
        // shows "10".
        holder.tv_no.setText(position+ 1 + "");
        holder.tvName.setText(myOrders.get(position).getName());
        holder.tvUserName.setText(myOrders.get(position).getUserName());
    }

    @Override
    public int getItemCount() {
        return myOrders.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_no;
        private TextView tvName;
        private TextView tvUserName;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_no = itemView.findViewById(R.id.tv_no);
            tvName = itemView.findViewById(R.id.tv_name);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            // The holder listens on the whole row view, so a tap anywhere on the row runs onClick.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The id comes from the row's adapter position at tap time rather than the position it
            // was bound with, so it follows the list if rows have moved since binding.
            BusProvider.getInstance().post(MemberDetailsFragment.newInstance(myOrders.get(getAdapterPosition()).getId()));
        }
    }
}
