/*
 * Builds the landing chooser from fragment_selection and routes its five buttons. Sign-in, latest
 * draws and the intro video are posted on the app's event bus as new fragments, for the host
 * activity to show. Latest results and the download screen start their own activities. ButterKnife
 * binds the click handler in onCreateView and releases it in onDestroyView.
 */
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

    /**
     * Set by onCreateView; onDestroyView calls unbind on it, so the view must have been created
     * before it is destroyed.
     */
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

    /**
     * A button id listed here also needs a case in the switch below; an id without a case does
     * nothing when tapped.
     */
    @OnClick({R.id.btn_sign_in, R.id.btn_latest_draws, R.id.btn_latest_results, R.id.btn_watch_video,
            R.id.btn_download_app})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sign_in:
                BusProvider.getInstance().post(SignInFragment.newInstance());
                break;
            case R.id.btn_latest_draws:
                BusProvider.getInstance().post(LatestDrawFragment.newInstance());
                break;
            case R.id.btn_latest_results:
                startActivity(new Intent(getActivity(), ResultsActivity.class));
                break;
            case R.id.btn_watch_video:
                // The video address is read from the intro_video_url string resource and handed to
                // the new fragment.
                BusProvider.getInstance().post(VideoPlayFragment.newInstance(getString(R.string.intro_video_url)));
                break;
            case R.id.btn_download_app:
                startActivity(new Intent(getActivity(), DownloadApk_Activity.class));
                break;
        }
    }

    @Override
    public FragmentId getFragmentId() {
        return FragmentId.SELECTION_FRAGMENT;
    }
}
