/*
 * Shows a row of date cells, each with a weekday, a day and a month. Each cell gets a tick or a
 * cross icon depending on whether the draw at resultPosition has a date with the same day of
 * month. The draw index is fixed at construction, so showing another draw's dates needs a new
 * adapter. One cell is bound per entry of the date list.
 */
package com.ralmetec.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmetec.R;
import com.ralmetec.model.DateDTO;
import com.ralmetec.model.UpcomingDrawDTO;

import java.util.List;

public class HorizontalUpcomingDrawsDatesSelectAdapter extends RecyclerView.Adapter<HorizontalUpcomingDrawsDatesSelectAdapter.MyViewHolder> {

    private List<UpcomingDrawDTO> upcomingDrawDTOList;
    private List<DateDTO> upcomingDateDTOList;
    private Context context;
    /**
     * Index into upcomingDrawDTOList of the draw whose dates are checked. It must lie within that
     * list, or every bind fails.
     */
    private int resultPosition;

    public HorizontalUpcomingDrawsDatesSelectAdapter(Context context, List<UpcomingDrawDTO> upcomingDrawDTOList, List<DateDTO> upcomingDateDTOList, int resultPosition) {
        this.context = context;
        this.upcomingDrawDTOList = upcomingDrawDTOList;
        this.upcomingDateDTOList = upcomingDateDTOList;
        this.resultPosition = resultPosition;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.horizontal_upcoming_draws_dates_select_view, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Concatenating with an empty string turns the weekday value into text before it goes to
        // setText.
        holder.tvMonth.setText("" + upcomingDateDTOList.get(position).getDayOfWeek());
        holder.tvDate.setText(upcomingDateDTOList.get(position).getDayOfMonth() + " " + upcomingDateDTOList.get(position).getMonth());
        // The match uses only the day of month, not the month. For example, if the draw dates have
        // days 5 and 12, cells for day 5 or 12 of any month get a tick, and a cell for day 6 gets
        // a cross.
        boolean checkDateExist = false;
        // The loop keeps scanning after a hit, and the result stays true once any date matches.
        for (int j = 0; j < upcomingDrawDTOList.get(resultPosition).getDates().size(); j++) {
            if (upcomingDateDTOList.get(position).getDayOfMonth() == upcomingDrawDTOList.get(resultPosition).getDates().get(j).getDayOfMonth()) {
                checkDateExist = true;
            }
        }
        Log.e("checkDateExist", "@@@@@@@@@@ checkDateExist @@@@@@@" + checkDateExist);
        // Both branches set an icon, so a recycled cell never keeps the previous date's mark.
        if (checkDateExist) {
            holder.imageRightCross.setImageResource(R.mipmap.right_icon);
        } else {
            holder.imageRightCross.setImageResource(R.mipmap.wrong_icon);
        }
    }

    @Override
    public int getItemCount() {
        // One cell per displayed date, whatever the number of draws.
        return upcomingDateDTOList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageRightCross;
        public TextView tvMonth, tvDate;

        public MyViewHolder(View view) {
            super(view);
            imageRightCross = view.findViewById(R.id.imageRightCross);
            tvMonth = view.findViewById(R.id.tvMonth);
            tvDate = view.findViewById(R.id.tvDate);
        }
    }
}
