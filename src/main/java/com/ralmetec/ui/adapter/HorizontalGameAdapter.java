/*
 * Shows a horizontal row of game names, highlighting the rows whose GameDTO is flagged as
 * selected, and forwards a tap on a name to whichever prize screens are currently attached. Names
 * come from gameNameList and selection flags from horizontalList, matched by position;
 * horizontalList's size sets the item count, so gameNameList needs at least that many entries. A
 * tap looks up the home fragment and the latest-draw fragment by tag in the activity's support
 * fragment manager and calls setPrizeData with the tapped position on each one found. The adapter
 * never changes the selection flags; it shows whatever they hold when a row is bound.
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
import android.widget.TextView;

import com.ralmetec.R;
import com.ralmetec.model.GameDTO;
import com.ralmetec.ui.fragment.app.LatestDrawFragment;
import com.ralmetec.ui.fragment.app.SignInSignUpBaseFragment;
import com.ralmetec.ui.fragment.home.HomeBaseFragment;
import com.ralmetec.ui.fragment.home.HomeFragment;

import java.util.ArrayList;

public class HorizontalGameAdapter extends RecyclerView.Adapter<HorizontalGameAdapter.MyViewHolder> {
    private Context context;
    private LatestDrawFragment fragment;
    private ArrayList<GameDTO> horizontalList;
    /**
     * Display names, read by position alongside horizontalList.
     */
    ArrayList<String> gameNameList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtView;

        public MyViewHolder(View view) {
            super(view);
            txtView = view.findViewById(R.id.txtView);
        }
    }

    public HorizontalGameAdapter(Context context, ArrayList<String> gameNameList, ArrayList<GameDTO> horizontalList) {
       this.context=context;
        this.horizontalList = horizontalList;
        this.gameNameList = gameNameList;
        this.fragment=fragment;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.horizontal_game_item_view, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Log.e("position","position="+position);
        holder.txtView.setText(gameNameList.get(position));
        // The background is set in both branches, so a recycled row never keeps the previous
        // item's highlight.
        if(horizontalList.get(position).isSelected()){
            holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.bg_selected_circle));
        }
        else{
            holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.bg_unselected_circle));
        }

        // The listener captures the position bound at this time.
        holder.txtView.setOnClickListener(v -> {

                Log.e("item click", "Item Click");
                // Requires the context to be an AppCompatActivity; the cast fails for any other
                // context.
                Fragment fragment = ((AppCompatActivity) context).getSupportFragmentManager()
                        .findFragmentByTag(HomeBaseFragment.FragmentId.HOME_FRAGMENT.name());
                if (fragment != null && fragment instanceof HomeFragment) {
                    ((HomeFragment) fragment).setPrizeData(position);
                }

                // The two lookups are independent, so the index reaches both fragments when both
                // are attached and neither when neither is.
                Fragment fragment1 = ((AppCompatActivity) context).getSupportFragmentManager()
                        .findFragmentByTag(SignInSignUpBaseFragment.FragmentId.LATEST_DRAW_FRAGMENT.name());
                if (fragment1 != null && fragment1 instanceof LatestDrawFragment) {
                    ((LatestDrawFragment) fragment1).setPrizeData(position);
                }

        });
    }


    @Override
    public int getItemCount() {
        // Item count comes from horizontalList, not from gameNameList.
        return horizontalList.size();
    }
}
