/*
 * Lists the logged-in user's members in a vertical RecyclerView, fetched from the members endpoint
 * in pages of up to 10000 entries. The adapter wraps the shared members list, so each request
 * changes that list and then notifies the adapter. mCurrentPage drives both paging and clearing:
 * at 0, callSearchAPI empties the list and shows the loading dialog; every call then increments
 * the page and appends the returned content. onCreateView and reset both set the page to 0 before
 * searching, so the list restarts at page 1.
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
import com.ralmetec.ui.adapter.UserMemberAdapter;
import com.ralmetec.util.ConnectionDetector;
import com.ralmetec.util.Helper;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserMemberFragment extends HomeBaseFragment {
    @BindView(R.id.tv_no_data)
    TextView tvNoRecord;
    @BindView(R.id.rv_withdrawal_history)
    RecyclerView rvMembers;


    private Unbinder unbinder;
    private Helper helper;
    /**
     * Shared with memberAdapter and filled by appending each response's content.
     */
    ArrayList<Content> members = new ArrayList<>();
    UserMemberAdapter memberAdapter;
    /**
     * One-based page number last requested; 0 means the next call starts over with an empty list.
     */
    int mCurrentPage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_user_member, container, false);
        }
        unbinder = ButterKnife.bind(this, view);
        helper = new Helper(getActivity());

        // The adapter must exist before the first search, because callSearchAPI notifies it.
        memberAdapter = new UserMemberAdapter(getActivity(), members);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvMembers.setLayoutManager(linearLayoutManager);
        rvMembers.setAdapter(memberAdapter);

        members.clear();
        mCurrentPage = 0;
        callSearchAPI();

        rvMembers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                recyclerView.canScrollVertically(1); //1 for down
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();

        ((TextView) getActivity().findViewById(R.id.tv_toolbar_title)).setText(R.string.users);
        getActivity().findViewById(R.id.frame_layout_message).setVisibility(View.GONE);
    }


    /**
     * Fetches the next page and appends it, and only when connected; unlike callSearchAPI, being
     * offline shows no alert here.
     */
    private void loadMoreItems() {
        if (ConnectionDetector.isConnectedToNet(getActivity())) {
            callSearchAPI();
        }
    }

    public void callSearchAPI() {
        try {
            helper.hideKeyboard();
            if (!ConnectionDetector.isConnectedToNet(getActivity())) {
                helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
                return;
            }

            // Only a restart from page 0 clears the list and shows the loading dialog; later pages
            // append without them.
            if (mCurrentPage == 0) {
                members.clear();
                memberAdapter.notifyDataSetChanged();
                helper.showLoadingDialog(getString(R.string.loading), getString(R.string.please_wait));
            }

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("limit", 10000);
            mCurrentPage = mCurrentPage + 1;
            jsonObject.addProperty("page", mCurrentPage);
            Log.e("login Id", "login Id=" + LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId());
            Log.e("Request", "Request Param=" + jsonObject.toString());
            Call<MemberResponse> call = RestClient.getBaseApiServiceInstance(getActivity()).userMembers(String.valueOf(LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId()), jsonObject);
            call.enqueue(new Callback<MemberResponse>() {
                @Override
                public void onResponse(Call<MemberResponse> call, Response<MemberResponse> response) {
                    // The dialog is dismissed before the null check, so it is closed even when the
                    // view is already gone.
                    helper.dismissLoadingDialog();
                    if (rvMembers == null) return;
                    Log.e("response", "response=" + String.valueOf(response.body()));
                    // Needs body, members and content all non-null; any other response hides the
                    // list, shows the no-data label and tries to read the error body as JSON with
                    // status and message.
                    if (response != null && response.body() != null && response.body().getMembers() != null && response.body().getMembers().getContent() != null) {

                        rvMembers.setVisibility(View.VISIBLE);
                        tvNoRecord.setVisibility(View.GONE);
                        // Appended, so after a restart page 1 fills the empty list and page 2 is
                        // added after it.
                        members.addAll(response.body().getMembers().getContent());
                        memberAdapter.notifyDataSetChanged();
                    } else {

                        rvMembers.setVisibility(View.GONE);
                        tvNoRecord.setVisibility(View.VISIBLE);
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            helper.showAlertDialog(jsonObject.getString("status"), jsonObject.getString("message"));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            helper.showToast(getString(R.string.something_went_wrong));
                        }
                    }
                }

                @Override
                public void onFailure(Call<MemberResponse> call, Throwable t) {
                    helper.dismissLoadingDialog();
                    if (!isAdded()) return;
                    helper.showToast(getString(R.string.something_went_wrong));
                    Log.e("Error", t.toString());
                }
            });
        } catch (Exception ex) {
            helper.dismissLoadingDialog();
            helper.showToast(getString(R.string.something_went_wrong));
            ex.printStackTrace();
        }
    }

    /**
     * Restarts the list from page 1; callSearchAPI clears the list again because the page is 0.
     */
    public void reset() {
        members.clear();
        mCurrentPage = 0;
        callSearchAPI();
    }

    public static UserMemberFragment newInstance() {
        return new UserMemberFragment();
    }

    @Override
    public FragmentId getFragmentId() {
        return FragmentId.USER_MEMBER_FRAGMENT;
    }

}
