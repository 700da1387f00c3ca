/*
 * Lets a user approve or disapprove one pending withdrawal request, passed in as a parcelable
 * Content. newInstance stores the Content in the arguments, onCreate reads it back, and
 * onCreateView shows the requester's name and amount and makes the reason row appear only for
 * disapproval. On submit, callAPI validates the choice and the reason, then sends the transaction
 * key, mode and reason to approveDisapprove under the current user's id. A response with a body
 * shows its message and posts a new HomeFragment on the event bus; other outcomes show an error
 * dialog or a toast.
 */
package com.ralmetec.ui.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.JsonObject;
import com.ralmetec.R;
import com.ralmetec.api.RestClient;
import com.ralmetec.manager.app.LoginManager;
import com.ralmetec.model.WithdrawalApprovedDisapprovedResponse;
import com.ralmetec.model.withdrawalhistory.Content;
import com.ralmetec.util.BusProvider;
import com.ralmetec.util.ConnectionDetector;
import com.ralmetec.util.Helper;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawalRequestProcessDetailsFragment extends HomeBaseFragment {

    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.radio_group_select)
    RadioGroup radioGroupSelect;
    @BindView(R.id.rb_approved)
    RadioButton radioApproved;
    @BindView(R.id.rb_disapproved)
    RadioButton radioDisapproved;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.ll_reason)
    LinearLayout llReason;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    Content content;
    /**
     * callAPI sets mode and reason from the radio choice just before the request is built.
     */
    String transKey, mode, reason;
    private Unbinder unbinder;
    private Helper helper;
    private int userId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Works only for fragments built through newInstance: without arguments, getArguments()
        // returns null and this line throws.
        content = getArguments().getParcelable("content_withdrawal_process");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in the inherited field and reused when this runs again.
        if (view == null)
            view = inflater.inflate(R.layout.fragment_withdrawal_request_process_details, container, false);
        unbinder = ButterKnife.bind(this, view);
        helper = new Helper(getActivity());
        userId = LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId();

        etUserName.setText(content.getRequestedBy().getName());
        // Concatenating with an empty string turns the amount into display text.
        etAmount.setText(content.getAmount() + "");
        radioGroupSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Finds the checked button by id and compares its label with the approved string.
                // Choosing approved clears any typed reason and hides its row.
                RadioButton rb = view.findViewById(checkedId);
                if (rb.getText().equals(getString(R.string.approved))) {
                    etReason.setText("");
                    llReason.setVisibility(View.GONE);
                } else {
                    llReason.setVisibility(View.VISIBLE);
                }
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
        ((TextView) getActivity().findViewById(R.id.tv_toolbar_title)).setText(R.string.process_withdrawal_request);
        getActivity().findViewById(R.id.frame_layout_message).setVisibility(View.GONE);
    }

    /**
     * The bundle key must match the one onCreate reads.
     */
    public static WithdrawalRequestProcessDetailsFragment newInstance(Content content) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("content_withdrawal_process", content);
        WithdrawalRequestProcessDetailsFragment fragment = new WithdrawalRequestProcessDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public FragmentId getFragmentId() {
        return FragmentId.WITHDRAWAL_REQUEST_PROCESS_DETAILS_FRAGMENT;
    }

    @OnClick(R.id.btn_submit)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                callAPI();
                break;
        }
    }

    /**
     * Validation runs before the loading dialog. A disapproval with a blank reason, or no choice
     * at all, returns early with a toast and sends no request.
     */
    public void callAPI() {
        try {
            helper.hideKeyboard();
            if (!ConnectionDetector.isConnectedToNet(getActivity())) {
                helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
            } else {
                String transKey = content.getTransKey();

                // mode is the text of a string resource. Approving, for example, sends the
                // approved label and an empty reason.
                if (radioApproved.isChecked()) {
                    mode = getString(R.string.approved);
                    reason = "";
                } else if (radioDisapproved.isChecked()) {
                    mode = getString(R.string.disapproved);
                    reason = etReason.getText().toString().trim();
                    if (reason.length() == 0) {
                        Toast.makeText(getActivity(), getString(R.string.enter_reason), Toast.LENGTH_LONG).show();
                        return;
                    }
                } else {
                    Toast.makeText(getActivity(), getString(R.string.select_request_acept_decline), Toast.LENGTH_LONG).show();
                    return;
                }

                helper.showLoadingDialog(getString(R.string.loading), getString(R.string.please_wait));
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("transKey", transKey);
                jsonObject.addProperty("mode", mode);
                jsonObject.addProperty("reason", reason);
                Log.e("Request", "Request Param=" + jsonObject.toString());

                // Unlike the request screen, this call uses getBaseApiServiceInstance without the
                // stored credentials and passes the user id as a string.
                Call<WithdrawalApprovedDisapprovedResponse> call = RestClient.getBaseApiServiceInstance(getActivity())
                        .approveDisapprove(String.valueOf(LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId()), jsonObject);
                call.enqueue(new Callback<WithdrawalApprovedDisapprovedResponse>() {

                    @Override
                    public void onResponse(Call<WithdrawalApprovedDisapprovedResponse> call, Response<WithdrawalApprovedDisapprovedResponse> response) {
                        helper.dismissLoadingDialog();

                        // Success is judged by a non-null body, not by isSuccessful. A null body
                        // leads to the error parse, which expects status and message fields; if
                        // parsing fails, the generic toast is shown instead.
                        if (response != null && response.body() != null) {
                            Log.e("response", "response=" + response.body().toString());
                            helper.showToast(response.body().getMessage());
                            // Posts a new HomeFragment instance on the bus. Any navigation to it
                            // depends on the subscriber.
                            BusProvider.getInstance().post(HomeFragment.newInstance());
                        } else {
                            try {
                                JSONObject jsonError = new JSONObject(response.errorBody().string());
                                helper.showAlertDialog(jsonError.getString("status"), jsonError.getString("message"));
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (isAdded()) helper.showToast(getString(R.string.something_went_wrong));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<WithdrawalApprovedDisapprovedResponse> call, Throwable t) {
                        helper.dismissLoadingDialog();
                        if (!isAdded()) return;
                        helper.showToast(getString(R.string.something_went_wrong));
                        Log.e("Error", t.toString());
                    }
                });
            }
        } catch (Exception e) {
            helper.dismissLoadingDialog();
            helper.showToast(getString(R.string.something_went_wrong));
            e.printStackTrace();
        }
    }
}
