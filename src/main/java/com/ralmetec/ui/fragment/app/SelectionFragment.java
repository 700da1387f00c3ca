package com.ralmetec.ui.fragment.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralmetec.R;
import com.ralmetec.activity.DownloadApk_Activity;
import com.ralmetec.activity.ResultsActivity;
import com.ralmetec.util.BusProvider;

/**
 * The landing chooser: the first screen of the app.
 */
public class SelectionFragment extends SignInSignUpBaseFragment {

    private Unbinder unbinder;

    public static SelectionFragment newInstance() {
        return new SelectionFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selection, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.btn_sign_in)
    public void onSignIn() {
        BusProvider.getInstance().post(SignInFragment.newInstance());
    }

    @OnClick(R.id.btn_latest_draws)
    public void onLatestDraws() {
        BusProvider.getInstance().post(LatestDrawFragment.newInstance());
    }

    @OnClick(R.id.btn_latest_results)
    public void onLatestResults() {
        startActivity(new Intent(getActivity(), ResultsActivity.class));
    }

    @OnClick(R.id.btn_watch_video)
    public void onWatchVideo() {
        BusProvider.getInstance().post(VideoPlayFragment.newInstance(getString(R.string.intro_video_url)));
    }

    @OnClick(R.id.btn_download_app)
    public void onDownloadApp() {
        startActivity(new Intent(getActivity(), DownloadApk_Activity.class));
    }

    @Override
    public FragmentId getFragmentId() {
        return FragmentId.SELECTION_FRAGMENT;
    }
}
