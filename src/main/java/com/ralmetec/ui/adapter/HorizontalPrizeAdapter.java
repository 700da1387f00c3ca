/*
 * Shows a horizontal strip of prize names, one TextView per PrizeSelection, and highlights every
 * entry whose selected flag is set. A tap passes the tapped index to HomeFragment and to
 * LatestDrawFragment. Each of those fragments is looked up by tag in the host activity's support
 * fragment manager and is skipped if absent. Those fragments handle the selection; this adapter
 * only reads the flags. The Context must be an AppCompatActivity, because the click handler casts
 * it to reach that manager.
 */
package com.ralmetec.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmetec.R;
import com.ralmetec.model.PrizeSelection;
import com.ralmetec.ui.fragment.app.LatestDrawFragment;
import com.ralmetec.ui.fragment.app.SignInSignUpBaseFragment;
import com.ralmetec.ui.fragment.home.HomeBaseFragment;
import com.ralmetec.ui.fragment.home.HomeFragment;

import java.util.ArrayList;

public class HorizontalPrizeAdapter extends RecyclerView.Adapter<HorizontalPrizeAdapter.MyViewHolder> {

    /**
     * Read by position on every bind, and its size is the item count, so callers must notify the
     * adapter after changing it.
     */
    private ArrayList<PrizeSelection> prizeNameList;
    private Context context;
    private LatestDrawFragment fragment;

    public HorizontalPrizeAdapter(Context activity, ArrayList<PrizeSelection> prizeNameList) {
        this.prizeNameList = prizeNameList;
        this.fragment = fragment;
        this.context = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.horizontal_prize_item_view, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Log.e("position", "position=" + position);
        // The height is a fixed 80 and the width wraps the text. The margins and padding are raw
        // pixels, not dp, so the chip's look changes with screen density.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                80);
        textParams.setMargins(5, 5, 5, 0);
        holder.txtView.setLayoutParams(textParams);
        holder.txtView.setPadding(5, 5, 5, 5);
        holder.txtView.setText(prizeNameList.get(position).getName());

        // Both branches set a background, because a recycled holder would otherwise keep the
        // colour of the row it showed before.
        if (prizeNameList.get(position).isSelected()) {
            holder.txtView.setBackgroundColor(this.context.getResources().getColor(R.color.text_color3));
        } else {
            holder.txtView.setBackgroundColor(this.context.getResources().getColor(android.R.color.transparent));
        }

        // The listener captures the position at bind time, so it passes the index the row had when
        // it was last bound.
        holder.txtView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("item click", "Item Click");
                // Both lookups run on each tap, so if both fragments are attached, both receive
                // the same index.
                Fragment fragment_home = ((AppCompatActivity) context).getSupportFragmentManager().findFragmentByTag(HomeBaseFragment.FragmentId.HOME_FRAGMENT.name());
                if (fragment_home != null && fragment_home instanceof HomeFragment) {
                    ((HomeFragment) fragment_home).setPrizeSelection(position);
                }
                Fragment fragment = ((AppCompatActivity) context).getSupportFragmentManager().findFragmentByTag(SignInSignUpBaseFragment.FragmentId.LATEST_DRAW_FRAGMENT.name());
                if (fragment != null && fragment instanceof LatestDrawFragment) {
                    ((LatestDrawFragment) fragment).setPrizeSelection(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return prizeNameList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtView;

        public MyViewHolder(View view) {
            super(view);
            txtView = view.findViewById(R.id.txtView);
        }
    }
}
