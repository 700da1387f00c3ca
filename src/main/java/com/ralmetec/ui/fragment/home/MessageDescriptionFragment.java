/*
 * Displays a single message and its date, both passed through newInstance as argument strings
 * under "message" and "date_time". onCreateView inflates a fresh layout on every call and copies
 * the two strings into their TextViews. onResume sets a fixed toolbar title and hides the
 * activity's message frame.
 */
package com.ralmetec.ui.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralmetec.R;

public class MessageDescriptionFragment extends HomeBaseFragment {


    public static MessageDescriptionFragment newInstance(String message, String date) {
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putString("date_time", date);
        MessageDescriptionFragment fragment = new MessageDescriptionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public FragmentId getFragmentId() {
        return FragmentId.MESSAGE_DESCRIPTION_FRAGMENT;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The inflated view is kept in a local rather than in the inherited view field, so nothing
        // is reused between calls and the texts are set again each time.
        View vv = inflater.inflate(R.layout.fragment_message_description, container, false);
        TextView tvDate = vv.findViewById(R.id.messageDescription_tvDate);
        tvDate.setText(getArguments().getString("date_time"));
        TextView tvMessage = vv.findViewById(R.id.messageDescription_tvMessage);
        tvMessage.setText(getArguments().getString("message"));
        return vv;
    }

    @Override
    public void onResume() {
        super.onResume();
        TextView mToolbarTitle = getActivity().findViewById(R.id.tv_toolbar_title);
        mToolbarTitle.setText("Message Details");
        FrameLayout frameLayoutMessage = getActivity().findViewById(R.id.frame_layout_message);
        frameLayoutMessage.setVisibility(View.GONE);
    }
}
