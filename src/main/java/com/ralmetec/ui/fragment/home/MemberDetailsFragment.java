/*
 * Shows three bet counts (total, new and processed) for the member whose id is passed in when the
 * fragment is created. newInstance stores the id under "user_id", onCreate reads it back, and
 * onCreateView inflates or reuses the layout, binds the three TextViews and requests the data at
 * once. The request runs asynchronously through Retrofit. Its callback fills the TextViews from
 * the response's dashboard, or shows the server's status and message from the error body, falling
 * back to a generic toast. onResume retitles the shared toolbar and hides the activity's message
 * frame each time the screen becomes visible.
 */
package com.ralmetec.ui.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralmetec.R;
import com.ralmetec.api.RestClient;
import com.ralmetec.model.graph.Graph;
import com.ralmetec.util.ConnectionDetector;
import com.ralmetec.util.Helper;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberDetailsFragment extends HomeBaseFragment {

    @BindView(R.id.tv_total_bet)
    TextView tvTotalBet;
    @BindView(R.id.tv_new_bet)
    TextView tvNewBet;
    @BindView(R.id.tv_process_bet)
    TextView tvProcessBet;
    int userId;

    private Helper helper;
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt returns 0 if the "user_id" key is absent, but a null argument bundle would throw
        // here, so the fragment has to be created through newInstance.
        userId = getArguments().getInt("user_id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // view is inherited from HomeBaseFragment. The hierarchy is inflated once and reused when
        // the view is recreated, but binding and the request still run on every onCreateView.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_member_details,container,false);
        }

        unbinder = ButterKnife.bind(this, view);
        helper = new Helper(getActivity());

        // Fetching here means the counts are reloaded each time the view is recreated, not only
        // when the fragment is first created.
        callSearchAPI();

        return view;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the three TextViews back to null, and the response callback relies on that
        // null to tell that the view is gone.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        TextView mToolbarTitle = getActivity().findViewById(R.id.tv_toolbar_title);
        mToolbarTitle.setText(R.string.member_details);
        FrameLayout frameLayoutMessage = getActivity().findViewById(R.id.frame_layout_message);
        frameLayoutMessage.setVisibility(View.GONE);
    }


    private void loadMoreItems() {
        if (ConnectionDetector.isConnectedToNet(getActivity())) {
            callSearchAPI();
        }
    }

    public void callSearchAPI() {

        try {
            helper.hideKeyboard();
            if (ConnectionDetector.isConnectedToNet(getActivity())) {

                Log.e("userId", "userId=" + userId);

                Call<Graph> call = RestClient.getBaseApiServiceInstance(getActivity()).userAgent(String.valueOf(userId));
                call.enqueue(new Callback<Graph>() {
                    @Override
                    public void onResponse(Call<Graph> call, Response<Graph> response) {
                        helper.dismissLoadingDialog();
                        // A null here means onDestroyView ran before the reply arrived, so the
                        // result is dropped instead of being written into a torn-down view.
                        if (tvTotalBet == null) return;
                        Log.e("response", "response=" + String.valueOf(response.body()));
                        if (response != null && response.body() != null) {
                            // Each count goes through String.valueOf, so a value such as 5 becomes
                            // the text "5". Passing a plain int to setText would instead be taken
                            // as a string resource id.
                            tvTotalBet.setText(String.valueOf(response.body().getDashboard().getTotalBet()));
                            tvNewBet.setText(String.valueOf(response.body().getDashboard().getNewBet()));
                            tvProcessBet.setText(String.valueOf(response.body().getDashboard().getProcessedBet()));
                        } else {
                            try {
                                // Retrofit leaves body() null on unsuccessful responses. The error
                                // body is parsed as JSON, and its "status" and "message" become
                                // the alert title and text. A parse failure or a missing key falls
                                // through to the generic toast.
                                JSONObject jsonError = new JSONObject(response.errorBody().string());
                                helper.showAlertDialog(jsonError.getString("status"), jsonError.getString("message"));
                            } catch (Exception e) {
                                e.printStackTrace();
                                helper.showToast(getString(R.string.something_went_wrong));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Graph> call, Throwable t) {
                        helper.dismissLoadingDialog();
                        // Without this guard, getString would throw once the fragment is no longer
                        // attached to its activity.
                        if (!isAdded()) return;
                        helper.showToast(getString(R.string.something_went_wrong));
                        Log.e("Error", t.toString());
                    }
                });


            } else {
                helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
            }
        } catch (Exception e) {
            // Handles exceptions thrown synchronously while preparing or enqueuing the call.
            // Failures of the call itself arrive in onFailure instead.
            helper.dismissLoadingDialog();
            helper.showToast(getString(R.string.something_went_wrong));
            e.printStackTrace();
        }
    }

    /**
     * The id goes into the argument bundle because the system restores that bundle when it
     * recreates the fragment, and onCreate reads it from there.
     */
    public static MemberDetailsFragment newInstance(int userId) {

        Bundle args = new Bundle();
        args.putInt("user_id", userId);
        MemberDetailsFragment fragment = new MemberDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reports this screen's FragmentId constant to the base class.
     */
    @Override
    public FragmentId getFragmentId() {
        return FragmentId.MEMBER_DETAILS_FRAGMENT;
    }
}
