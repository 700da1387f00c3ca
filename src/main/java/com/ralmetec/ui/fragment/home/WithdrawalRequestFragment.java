/*
 * Lets the logged-in user file a withdrawal request, either through an agent or through the admin.
 * onCreateView fills the name, credit and currency fields from the LoginManager session and reads
 * stored credentials from MySharedPref; both network calls build their API client from those
 * credentials. The option spinner drives the flow: picking the agent label fetches agents for the
 * user's country code and shows the agent row, and any other label hides it. showAgents fills the
 * agent spinner and sets a flag that withdrawalRequest checks, together with the spinner position,
 * before it builds the JSON body. A successful submit posts Constant.clearBackStack on the event
 * bus.
 */
package com.ralmetec.ui.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSpinner;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import com.ralmetec.model.AgentsDTO;
import com.ralmetec.model.LoginDTO;
import com.ralmetec.storage.MySharedPref;
import com.ralmetec.util.BusProvider;
import com.ralmetec.util.ConnectionDetector;
import com.ralmetec.util.Constant;
import com.ralmetec.util.Helper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawalRequestFragment extends HomeBaseFragment {
    /**
     * Copied once from the login session in onCreateView. userId is passed to
     * createWithdrawalRequest, and userCountryCode is both the agent lookup key and the agent's
     * countryCode in the request body.
     */
    int userId;
    String userMobileNo;
    String userCountryCode;
    String withdrawAmount;
    String currency;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_Credit_left)
    EditText etCreditLeft;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.et_account_details)
    EditText etAccountDetails;
    @BindView(R.id.frame_layout_agent)
    FrameLayout frameLayoutAgent;
    @BindView(R.id.agent_spinner)
    AppCompatSpinner agentSpinner;
    @BindView(R.id.frame_layout_option)
    FrameLayout frameLayoutOption;
    @BindView(R.id.option_spinner)
    AppCompatSpinner optionSpinner;
    @BindView(R.id.ll_agent)
    LinearLayout llAgent;
    @BindView(R.id.txt_withdrawal_request)
    Button txtWithdrawalRequest;
    /**
     * Both are written by spinner listeners. selecteOption holds the chosen label text, not a
     * position, and is compared with string resources, so it follows the current locale's strings.
     */
    private String selectAgentMobileNumber, selecteOption;
    private Helper helper;
    private Unbinder unbinder;
    @BindView(R.id.withdrawRequest_tvBtc)
    TextView tvCurrency;
    /**
     * True only after an agent fetch returns at least one agent. withdrawalRequest refuses an
     * agent withdrawal while it is false.
     */
    private boolean isAvailableAgent;
    /**
     * Read from shared preferences in onCreateView, falling back to the literal text "null" when
     * absent, and passed to getBaseApiServiceInstance2 for every call this fragment makes.
     */
    String str_username, str_password;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in the inherited view field and reused when the fragment
        // returns from the back stack, so inflation happens only once. Binding is still redone
        // each time because onDestroyView may unbind.
        if (view == null)
            view = inflater.inflate(R.layout.fragment_withdrawal_request, container, false);
        unbinder = ButterKnife.bind(this, view);
        helper = new Helper(getActivity());
        // Assumes a logged-in user: the session DTO and its user are dereferenced without checks.
        userId = LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId();
        userMobileNo = LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getUserName();
        userCountryCode = LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getCode();
        withdrawAmount = LoginManager.getInstance(getActivity()).getWithdrawAmount();
        currency = LoginManager.getInstance(getActivity()).getCurrency();

        // Shows the withdrawable amount and currency as stored in the session; they are not
        // fetched again here.
        tvCurrency.setText(currency);
        etUserName.setText(userMobileNo);
        etCreditLeft.setText(withdrawAmount);

        MySharedPref sp = new MySharedPref();
        str_username = sp.getData(getActivity(), "usernamee", "null");
        str_password = sp.getData(getActivity(), "userpasswordd", "null");

        // The option listener hides the agent row for any label other than agent, and that
        // includes the leading select placeholder.
        showWithdrawalOption();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached view from its old parent so the next onCreateView can hand it out
        // again, because a view cannot be added to a second parent while it still has one.
        // Unbinding happens only in this branch.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeAllViews();
                unbinder.unbind();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TextView) getActivity().findViewById(R.id.tv_toolbar_title)).setText(R.string.withdrawal_request);
        getActivity().findViewById(R.id.frame_layout_message).setVisibility(View.GONE);
    }

    /**
     * Fills the option spinner with a select placeholder, an agent label and an admin label. Only
     * the agent label changes the layout or triggers a network call.
     */
    private void showWithdrawalOption() {
        List<String> list = new ArrayList<String>();
        list.add(getString(R.string.select));
        list.add(getString(R.string.agent));
        list.add(getString(R.string.admin));
        String points[] = list.toArray(new String[list.size()]);
        final ArrayAdapter<String> dataAdapter = new
                ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, points);
        optionSpinner.setAdapter(dataAdapter);
        optionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                selecteOption = dataAdapter.getItem(pos).toString();
                if (selecteOption.equalsIgnoreCase(getString(R.string.agent))) {
                    // Every selection of agent fetches the list again, even if it was loaded
                    // before.
                    getAgents(userCountryCode);
                    llAgent.setVisibility(View.VISIBLE);
                } else {
                    llAgent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Loads agents for a country code asynchronously. Retrofit's enqueue delivers the callbacks on
     * the main thread, where showAgents updates the spinner.
     */
    private void getAgents(String code) {
        try {
            if (ConnectionDetector.isConnectedToNet(getActivity())) {
                helper.showLoadingDialog(getString(R.string.loading_agents), getString(R.string.please_wait));
                JsonObject jsonObject = new JsonObject();
                // The request body is a single property, {"code": code}.
                jsonObject.addProperty("code", code);

                Call<AgentsDTO> call = RestClient.getBaseApiServiceInstance2(getActivity(),
                        str_username, str_password).getAgents(jsonObject);
                call.enqueue(new Callback<AgentsDTO>() {

                    @Override
                    public void onResponse(Call<AgentsDTO> call, Response<AgentsDTO> response) {
                        helper.dismissLoadingDialog();
                        // The view may be unbound while the request is in flight. ButterKnife's
                        // unbind nulls the bound fields, so returning here keeps the code from
                        // touching dead views.
                        if (agentSpinner == null) return;
                        if (response != null) {
                            if (response.isSuccessful()) {
                                showAgents(response.body());
                            } else {
                                try {
                                    // Error bodies are read as JSON with error and message fields.
                                    // A parse failure or a missing field falls through to the
                                    // generic toast.
                                    JSONObject jsonError = new JSONObject(response.errorBody().string());
                                    helper.showAlertDialog(jsonError.getString("error"), jsonError.getString("message"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    helper.showToast(getString(R.string.something_went_wrong));
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AgentsDTO> call, Throwable t) {
                        helper.dismissLoadingDialog();
                        // Returns when detached, because getString needs an attached context.
                        if (!isAdded()) return;
                        helper.showToast(getString(R.string.something_went_wrong));
                    }
                });
            } else {
                helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
            }
        } catch (Exception e) {
            helper.dismissLoadingDialog();
            helper.showToast(getString(R.string.something_went_wrong));
            e.printStackTrace();
        }
    }

    private void showAgents(AgentsDTO agentsDTO) {
        List<String> list = new ArrayList<String>();
        // With at least one agent, a placeholder is put at index 0, so index 0 means no agent
        // chosen. For example, agents A and B give the list [placeholder, A, B], and position 2
        // selects B. With no agents, the frame is made INVISIBLE, so it keeps its space, and the
        // flag blocks submission.
        if (agentsDTO.getAgents().size() > 0) {
            list.add(getString(R.string.select_agent_number));
            frameLayoutAgent.setVisibility(View.VISIBLE);
            isAvailableAgent = true;
        } else {
            frameLayoutAgent.setVisibility(View.INVISIBLE);
            isAvailableAgent = false;
        }
        for (String code : agentsDTO.getAgents()) {
            list.add(code);
        }
        String points[] = list.toArray(new String[list.size()]);
        final ArrayAdapter<String> dataAdapter = new
                ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, points);
        dataAdapter.setDropDownViewResource(R.layout.simple_spinner_item);
        agentSpinner.setAdapter(dataAdapter);
        // Selecting the placeholder also stores its label. Only the position check in
        // withdrawalRequest keeps that label from being sent.
        agentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                selectAgentMobileNumber = dataAdapter.getItem(pos).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @OnClick(R.id.txt_withdrawal_request)
    void btnClick(View view) {
        switch (view.getId()) {
            case R.id.txt_withdrawal_request:
                withdrawalRequest();
                break;
        }
    }

    //Following method is used to call RequestWithdrawal API
    private void withdrawalRequest() {
        // Inputs are trimmed. amount is sent as the raw string, with no numeric check and no check
        // against the credit left.
        String amount = etAmount.getText().toString().trim();
        String accountDetails = etAccountDetails.getText().toString().trim();

        // Checks run in order and only the first one that fails is reported: connectivity, amount,
        // account details, then the agent choice.
        if (!ConnectionDetector.isConnectedToNet(getActivity())) {
            helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
        } else if (amount.isEmpty()) {
            helper.showToast(getString(R.string.enter_amount));
        } else if (accountDetails.isEmpty()) {
            helper.showToast(getString(R.string.enter_details));
        } else if (selecteOption.equalsIgnoreCase(getString(R.string.agent))
                && (!isAvailableAgent || agentSpinner.getSelectedItemPosition() == 0)) {
            // Position 0 is the "Select agent number" placeholder.
            helper.showToast(getString(R.string.select_agent_number));
        } else {

            // Only agent withdrawals carry an agentName object with the user's country code and
            // the chosen agent's number. An admin request sends just transferDetails and amount,
            // for example {"transferDetails":"...","amount":"50"}.
            JsonObject jsonObject = new JsonObject();
            if (selecteOption.equalsIgnoreCase(getString(R.string.agent))) {
                JsonObject agentNameJsonObject = new JsonObject();
                agentNameJsonObject.addProperty("countryCode", userCountryCode);
                agentNameJsonObject.addProperty("mobileNo", selectAgentMobileNumber);
                jsonObject.add("agentName", agentNameJsonObject);
            }

            jsonObject.addProperty("transferDetails", accountDetails);
            jsonObject.addProperty("amount", amount);

            try {
                if (ConnectionDetector.isConnectedToNet(getActivity())) {
                    helper.showLoadingDialog(getString(R.string.loading), getString(R.string.please_wait));

                    // userId goes to createWithdrawalRequest as its own argument, next to the JSON
                    // body.
                    Call<JsonObject> call = RestClient.getBaseApiServiceInstance2(getActivity(),
                            str_username, str_password).createWithdrawalRequest(userId, jsonObject);
                    call.enqueue(new Callback<JsonObject>() {

                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            helper.dismissLoadingDialog();
                            Log.e("response", "response=" + response.body());
                            if (response != null) {
                                // On success a toast confirms the request and goHome posts the
                                // back-stack clear event.
                                if (response.isSuccessful()) {
                                    Log.e("response", "response=" + response.body().toString());
                                    Toast.makeText(getActivity(), "Request has been submitted successfully", Toast.LENGTH_LONG).show();
                                    goHome();
                                } else {
                                    try {
                                        // Unlike the agent lookup, this error JSON is read for
                                        // status and message fields. Any parse failure falls back
                                        // to the toast, which is shown only while the fragment is
                                        // still attached.
                                        JSONObject jsonError = new JSONObject(response.errorBody().string());
                                        helper.showAlertDialog(jsonError.getString("status"), jsonError.getString("message"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        if (isAdded()) helper.showToast(getString(R.string.something_went_wrong));
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            helper.dismissLoadingDialog();
                            Log.e("response", "response=" + t.toString());
                            if (!isAdded()) return;
                            helper.showToast(getString(R.string.something_went_wrong));
                        }
                    });
                } else {
                    helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
                }
            } catch (Exception e) {
                helper.dismissLoadingDialog();
                helper.showToast(getString(R.string.something_went_wrong));
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts Constant.clearBackStack on the shared bus. Any navigation depends on a subscriber for
     * that constant.
     */
    public void goHome() {
        Log.e("goHome", "goHome");
        BusProvider.getInstance().post(Constant.clearBackStack);
    }

    private OTPFragment launchOTPFragment(LoginDTO loginDTO, String password) {
        return OTPFragment.newInstance(loginDTO, password, "change");
    }

    /**
     * Takes no arguments: all data comes from the login session when the view is created.
     */
    public static WithdrawalRequestFragment newInstance() {
        WithdrawalRequestFragment withdrawalRequestFragment = new WithdrawalRequestFragment();
        return withdrawalRequestFragment;
    }

    @Override
    public FragmentId getFragmentId() {
        return FragmentId.Withdrawal_History_Fragment;
    }

}
