/*
 * Shows a horizontal strip of site logos for upcoming draws, one per UpcomingDrawDTO, reusing the
 * site item layout. A row is highlighted when the site attached to its draw is selected. A tap
 * passes the index to HomeFragment through setUpcommingSiteData when that fragment is found by tag
 * in the activity's support fragment manager. The Context must be an AppCompatActivity for that
 * lookup.
 */
package com.ralmetec.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.ralmetec.R;
import com.ralmetec.model.DateDTO;
import com.ralmetec.model.UpcomingDrawDTO;
import com.ralmetec.ui.fragment.home.HomeBaseFragment;
import com.ralmetec.ui.fragment.home.HomeFragment;

import java.util.List;

public class HorizontalUpcomingDrawsAdapter extends RecyclerView.Adapter<HorizontalUpcomingDrawsAdapter.MyViewHolder> {

    private List<UpcomingDrawDTO> upcomingDrawDTOList;
    private List<DateDTO> upcomingDateDTOList;
    private Context context;

    public HorizontalUpcomingDrawsAdapter(Context context, List<UpcomingDrawDTO> upcomingDrawDTOList, List<DateDTO> upcomingDateDTOList) {
        this.context = context;
        this.upcomingDrawDTOList = upcomingDrawDTOList;
        this.upcomingDateDTOList = upcomingDateDTOList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.horizontal_site_item_view, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The selected flag is read from the draw's site, so getSite() must be non-null for every
        // draw in the list.
        if (upcomingDrawDTOList.get(position).getSite().isSelected()) {
            holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.bg_total_balance));
        } else {
            holder.itemView.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        }
        // As in the other logo strips, Picasso replaces any pending load on this ImageView, so
        // recycled rows show the current draw's site logo.
        Picasso.with(context).load(upcomingDrawDTOList.get(position).getSite().getLogo()).into(holder.imageViewSite);
        // Only HomeFragment is told. The index passed is the draw's position, which is also the
        // logo's position because there is one logo per draw.
        holder.imageViewSite.setOnClickListener((View v) -> {
            Fragment fragment = ((AppCompatActivity) context).getSupportFragmentManager().findFragmentByTag(HomeBaseFragment.FragmentId.HOME_FRAGMENT.name());
            if (fragment != null && fragment instanceof HomeFragment) {
                ((HomeFragment) fragment).setUpcommingSiteData(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the draw list, not the date list.
        return upcomingDrawDTOList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageViewSite;

        public MyViewHolder(View view) {
            super(view);
            imageViewSite = view.findViewById(R.id.imageViewSite);
        }
    }
}
