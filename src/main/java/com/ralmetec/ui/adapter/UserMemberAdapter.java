/*
 * Lists member Content entries as numbered rows showing name and user name. Tapping a row posts a
 * MemberDetailsFragment for that member's id on the app-wide bus. Rows are inflated with the
 * Context passed to the constructor.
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

public class UserMemberAdapter extends RecyclerView.Adapter<UserMemberAdapter.ViewHolder> {

    private Context context;
    private ArrayList<Content> myOrders;

    public UserMemberAdapter(Context context, ArrayList<Content> myOrders) {
        this.context = context;
        this.myOrders = myOrders;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(context).
                inflate(R.layout.item_user_member, parent, false);
        return new UserMemberAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(UserMemberAdapter.ViewHolder holder, int position) {
        // Numbering starts at 1, so position 0 shows "1". Appending "" makes the value a String,
        // so setText does not treat the int as a resource id.
        holder.tv_no.setText((position+1)+"");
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
            tv_no=itemView.findViewById(R.id.tv_no);
            tvName=itemView.findViewById(R.id.tv_name);
            tvUserName=itemView.findViewById(R.id.tv_user_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The member is looked up at the holder's current adapter position at tap time, so the
            // id matches the row actually tapped.
            BusProvider.getInstance().post(MemberDetailsFragment.newInstance(myOrders.get(getAdapterPosition()).getId()));

        }
    }
}
