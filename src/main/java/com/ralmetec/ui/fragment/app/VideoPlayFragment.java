/*
 * Plays a video from a URL passed in the fragment arguments. newInstance stores the URL under
 * "video_url", onCreate reads it back, and onCreateView inflates the layout once, points its
 * VideoView at the parsed URI, starts playback and attaches a MediaController for play and seek
 * controls. ButterKnife is bound on every view creation and unbound in onDestroyView.
 */
package com.ralmetec.ui.fragment.app;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralmetec.R;
import com.ralmetec.util.Helper;

public class VideoPlayFragment extends SignInSignUpBaseFragment   {
    private Unbinder unbinder;
    private Helper helper;
    private String videoURL;
    public VideoPlayFragment() {
        // Required empty public constructor
    }

    @Override
    public FragmentId getFragmentId() {
        return FragmentId.VIDEO_PLAY;
    }

    /**
     * Use this factory rather than the constructor, because onCreate calls getArguments() and
     * would hit a null bundle if no arguments were set.
     */
    public static VideoPlayFragment newInstance(String videoURL) {
        Bundle args = new Bundle();
        args.putString("video_url", videoURL);
        VideoPlayFragment fragment = new VideoPlayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoURL = getArguments().getString("video_url");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inherited view field survives onDestroyView, so a later onCreateView reuses the same
        // layout instead of inflating it again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_video_play, container, false);
        }
        helper = new Helper(getActivity());
        unbinder = ButterKnife.bind(this, view);

        Log.e("videoURL","videoURL="+videoURL);
        VideoView videoView = this.view.findViewById(R.id.video_pager_item);
        videoView.setVideoURI(Uri.parse(videoURL));
        videoView.setFocusable(true);
        videoView.start();

        // Playback has already started before the controller is built. If building the controller
        // fails, the error is only logged and the video keeps playing without controls.
        try {
            MediaController mediacontroller = new MediaController(getActivity());
            mediacontroller.setAnchorView(videoView);
            videoView.setMediaController(mediacontroller);
        } catch (Exception ex) {
            Log.e("Error", ex.getMessage());
            ex.printStackTrace();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
