/*
 * Shows a horizontal strip of site logos from a list of SiteDTO, loaded with Picasso, with a
 * highlight background behind each selected site. A tap on a logo sends its index to HomeFragment
 * and to LatestDrawFragment. Each is looked up by tag in the activity's support fragment manager
 * and is skipped if not found. The Context has to be an AppCompatActivity for those casts to work.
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
import com.ralmetec.model.SiteDTO;
import com.ralmetec.ui.fragment.app.LatestDrawFragment;
import com.ralmetec.ui.fragment.app.SignInSignUpBaseFragment;
import com.ralmetec.ui.fragment.home.HomeBaseFragment;
import com.ralmetec.ui.fragment.home.HomeFragment;

import java.util.ArrayList;

public class HorizontalSiteAdapter extends RecyclerView.Adapter<HorizontalSiteAdapter.MyViewHolder> {

    /**
     * Read by position in bind; each entry's selected flag decides whether its row is highlighted.
     */
    private ArrayList<SiteDTO> horizontalList;
    private Context context;

    public HorizontalSiteAdapter(Context context, ArrayList<SiteDTO> horizontalList) {
        this.context = context;
        this.horizontalList = horizontalList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.horizontal_site_item_view, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Both branches set the background, so a recycled row never keeps another site's
        // highlight.
        if (horizontalList.get(position).isSelected()) {
            holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.bg_total_balance));
        } else {
            holder.itemView.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        }
        // Picasso loads the logo asynchronously into this ImageView, and a new request on the same
        // view replaces the previous one, so a recycled row shows the logo of its current
        // position.
        Picasso.with(context).load(horizontalList.get(position).getLogo()).into(holder.imageViewSite);
        // The listener sits on the logo, not on the whole row, so only taps on the image count; it
        // passes the index captured at bind time.
        holder.imageViewSite.setOnClickListener((View v) -> {
            Fragment fragment = ((AppCompatActivity) context).getSupportFragmentManager().findFragmentByTag(HomeBaseFragment.FragmentId.HOME_FRAGMENT.name());
            if (fragment != null && fragment instanceof HomeFragment) {
                ((HomeFragment) fragment).setSiteData(position);
            }

            // The variable is reused, but this lookup is independent of the first one, so both
            // fragments can be notified by one tap.
            fragment = ((AppCompatActivity) context).getSupportFragmentManager().findFragmentByTag(SignInSignUpBaseFragment.FragmentId.LATEST_DRAW_FRAGMENT.name());
            if (fragment != null && fragment instanceof LatestDrawFragment) {
                ((LatestDrawFragment) fragment).setSiteData(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageViewSite;

        public MyViewHolder(View view) {
            super(view);
            imageViewSite = view.findViewById(R.id.imageViewSite);
        }
    }
}
