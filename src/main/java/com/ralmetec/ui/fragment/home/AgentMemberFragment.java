/*
 * Shows a vertical list of the logged-in user's agent members, loaded from the server through
 * RestClient. onCreateView binds the views, attaches an adapter over the shared members list,
 * resets the page counter and makes the first request. callSearchAPI advances mCurrentPage with
 * each request. A successful reply is appended to members, while a failed one hides the list and
 * shows the no-data text with an error message. reset starts the loading over from page one.
 */
package com.ralmetec.ui.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.JsonObject;
import com.ralmetec.R;
import com.ralmetec.api.RestClient;
import com.ralmetec.manager.app.LoginManager;
import com.ralmetec.model.member.Content;
import com.ralmetec.model.member.MemberResponse;
import com.ralmetec.ui.adapter.AgentMemberAdapter;
import com.ralmetec.util.ConnectionDetector;
import com.ralmetec.util.Helper;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AgentMemberFragment extends HomeBaseFragment {

    private Unbinder unbinder;
    private Helper helper;

    @BindView(R.id.tv_no_data)
    TextView tvNoRecord;
    @BindView(R.id.rv_withdrawal_history)
    RecyclerView rvMembers;

    AgentMemberAdapter memberAdapter;
    /**
     * Last page number requested; 0 means nothing has been requested yet, which makes
     * callSearchAPI empty the list and show the loading dialog.
     */
    int mCurrentPage;
    /**
     * Shared with the adapter, which reads it directly, so each change to it is followed by
     * notifyDataSetChanged.
     */
    ArrayList<Content> members = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // A view field that already holds a layout is reused, but the views are bound to it again
        // on every call, matching the unbind in onDestroyView.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_agent_member, container, false);
        } // Do not inflate the layout again.
        unbinder = ButterKnife.bind(this, view);

        helper = new Helper(getActivity());
        memberAdapter = new AgentMemberAdapter(getActivity(), members);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvMembers.setLayoutManager(linearLayoutManager);
        rvMembers.setAdapter(memberAdapter);

        // Resetting here means each new view starts from an empty list and requests page 1.
        members.clear();
        mCurrentPage = 0;
        callSearchAPI();

        rvMembers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                recyclerView.canScrollVertically(1);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TextView) getActivity().findViewById(R.id.tv_toolbar_title)).setText(R.string.sub_agents);
        getActivity().findViewById(R.id.frame_layout_message).setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void loadMoreItems() {
        // Unlike callSearchAPI, this does nothing when offline instead of showing an alert.
        if (ConnectionDetector.isConnectedToNet(getActivity())) {
            callSearchAPI();
        }
    }

    public void callSearchAPI() {
        try {
            helper.hideKeyboard();
            if (ConnectionDetector.isConnectedToNet(getActivity())) {
                if (mCurrentPage == 0) {
                    members.clear();
                    memberAdapter.notifyDataSetChanged();
                    helper.showLoadingDialog(getString(R.string.loading), getString(R.string.please_wait));
                }
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("limit", 10000);
                // Pre-increment: with mCurrentPage at 0 the request sends page 1 and stores 1, and
                // the next call sends 2. A limit of 10000 makes one page hold nearly every member.
                jsonObject.addProperty("page", ++mCurrentPage);

                Log.e("login Id", "login Id=" + LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId());
                Log.e("Request", "Request Param=" + jsonObject.toString());

                Call<MemberResponse> responseCall = RestClient.getBaseApiServiceInstance(getActivity())
                        .agentMembers(String.valueOf(LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId()), jsonObject);
                responseCall.enqueue(new Callback<MemberResponse>() {
                    @Override
                    public void onResponse(Call<MemberResponse> call, Response<MemberResponse> response) {
                        // Dismissed before the view check so the dialog does not stay up after the
                        // view has been destroyed.
                        helper.dismissLoadingDialog();
                        // rvMembers is null after unbind, meaning the view is gone and no widget
                        // may be touched.
                        if (rvMembers == null) return;
                        Log.e("response", "response=" + response.body());

                        // An empty content list still counts as success, so the list stays visible
                        // with no rows and the no-data text remains hidden.
                        if (response != null && response.body() != null && response.body().getMembers() != null
                                && response.body().getMembers().getContent() != null) {
                            rvMembers.setVisibility(View.VISIBLE);
                            tvNoRecord.setVisibility(View.GONE);
                            members.addAll(response.body().getMembers().getContent());
                            memberAdapter.notifyDataSetChanged();
                        } else {
                            rvMembers.setVisibility(View.GONE);
                            tvNoRecord.setVisibility(View.VISIBLE);
                            try {
                                // A success code with a null body has no errorBody, and a body
                                // that is not JSON with status and message fails to parse; both
                                // end in the generic toast.
                                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                helper.showAlertDialog(jsonObject.getString("status"), jsonObject.getString("message"));
                            } catch (Exception e) {
                                e.printStackTrace();
                                helper.showToast(getString(R.string.something_went_wrong));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MemberResponse> call, Throwable t) {
                        helper.dismissLoadingDialog();
                        // getString needs an attached fragment, so a reply that arrives after the
                        // fragment is detached is dropped.
                        if (!isAdded()) return;
                        helper.showToast(getString(R.string.something_went_wrong));
                        Log.e("Error", t.toString());
                    }
                });

            } else {
                helper.showAlertDialog(getString(R.string.no_internet_connectivity),
                        getString(R.string.please_check_your_internet_connection));
            }
        } catch (Exception e) {
            // Reached if building the request throws, for example when the login data is missing;
            // the dialog opened for page 1 is closed here.
            helper.dismissLoadingDialog();
            helper.showToast(getString(R.string.something_went_wrong));
            e.printStackTrace();
        }
    }

    public void reset() {
        // Clearing here and zeroing the page also makes callSearchAPI take its first-page path,
        // which shows the loading dialog.
        members.clear();
        mCurrentPage = 0;
        callSearchAPI();
    }

    public static AgentMemberFragment newInstance() {
        return new AgentMemberFragment();
    }

    @Override
    public HomeBaseFragment.FragmentId getFragmentId() {
        return HomeBaseFragment.FragmentId.AGENT_MEMBER_FRAGMENT;
    }
}
