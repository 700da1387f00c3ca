/*
 * Handles the one-time code step of registration: it reads the code the user types and sends it to
 * the server's OTP verification call in "registration" mode, along with the registration id passed
 * in through the arguments bundle. newInstance stores that id under "registration_id" and onCreate
 * reads it back. onCreateView inflates and binds the layout and registers with the bus, after
 * which the submit button triggers otpConfirmation. A "success" status posts a SelectionFragment
 * onto the bus; every other outcome is reported through Helper as a toast or an alert dialog.
 * setCode lets the code field be filled in from outside once the view is bound.
 */
package com.ralmetec.ui.fragment.app;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.JsonObject;
import com.ralmetec.R;
import com.ralmetec.api.RestClient;
import com.ralmetec.util.BusProvider;
import com.ralmetec.util.ConnectionDetector;
import com.ralmetec.util.Helper;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterOTPFragment extends SignInSignUpBaseFragment {

    @BindView(R.id.et_otp)
    EditText etOtp;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private Unbinder unbinder;
    private Helper helper;

    private String from;
    private String registerId;
    /**
     * Holds the latest code, either set through setCode or read from the input; otpConfirmation
     * overwrites it with the trimmed field text before each request.
     */
    private String code;
    private String password;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires the fragment to have been built by newInstance; without an arguments bundle
        // getArguments() returns null and this call throws.
        registerId = getArguments().getString("registration_id");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Paired with the unregister in onDestroyView, so each create/destroy cycle of the view
        // registers exactly once.
        BusProvider.getInstance().register(this);

        // inflate the layout for this fragment
        if (this.view == null) {
            // The inflated view is cached in the inherited view field, so a fragment coming back
            // from the back stack reuses its existing hierarchy; binding below still runs on every
            // call.
            this.view = inflater.inflate(R.layout.fragment_otp, container, false);
        }

        // Recreated for each new view, so it always holds the current activity.
        helper = new Helper(getActivity());
        // bind the views with ButterKnife
        unbinder = ButterKnife.bind(this, this.view);

        return this.view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
        // After unbinding, etOtp and btnSubmit are null until the next onCreateView binds them
        // again.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {

        otpConfirmation("registration");
    }

    /**
     * Stops with a toast when the trimmed code is empty, e.g. "  " becomes "" and is rejected,
     * while " 1234 " is sent as "1234". Otherwise it checks connectivity, shows the loading dialog
     * and enqueues the call; the dialog is dismissed in both callbacks and in the outer catch.
     */
    private void otpConfirmation(String mode){
        try {
            helper.hideKeyboard();

            code = etOtp.getText().toString().trim();

            if (code.isEmpty()) {
                helper.showToast(getString(R.string.please_enter_otp));
                return;
            }

            // verify the entered code
            if (ConnectionDetector.isConnectedToNet(getActivity())) {
                helper.showLoadingDialog(getString(R.string.verifying_user), getString(R.string.please_wait));

                Call<JsonObject> call = RestClient.getBaseApiServiceInstance(getActivity()).otpVerification(registerId, mode, code);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        helper.dismissLoadingDialog();

                        if (response != null) {
                            if (response.isSuccessful()) {
                                // Only a non-null body whose "status" equals "success", ignoring
                                // case, moves on; "SUCCESS" passes, while "pending" falls through
                                // to the generic toast.
                                if (response.body() != null && response.body().get("status").getAsString().equalsIgnoreCase("success")) {
                                    BusProvider.getInstance().post(SelectionFragment.newInstance());
                                } else {
                                    // getString needs an attached context, so the toast is skipped
                                    // when the fragment has been removed while the request was in
                                    // flight.
                                    if (isAdded()) helper.showToast(getString(R.string.something_went_wrong));
                                }
                            } else {
                                try {
                                    // For non-2xx responses the error body is parsed as JSON, and
                                    // its "status" and "message" are passed to the alert dialog; a
                                    // non-JSON body or a missing key lands in the catch and shows
                                    // the generic toast instead.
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
                        // The network failure may arrive after the fragment is detached, when
                        // getString would throw.
                        if (!isAdded()) return;
                        helper.showToast(getString(R.string.something_went_wrong));
                    }
                });
            } else {
                helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
            }
        } catch (Exception e) {
            // Covers synchronous failures before or during enqueue; failures of the request itself
            // are handled in onFailure.
            helper.dismissLoadingDialog();
            helper.showToast(getString(R.string.something_went_wrong));
            e.printStackTrace();
        }
    }



    private SignInFragment launchSignInFragment() {
        return SignInFragment.newInstance();
    }


    @Override
    public FragmentId getFragmentId() {
        return FragmentId.Register_OTP_Fragment;
    }

    /**
     * Only this factory sets the "registration_id" key that onCreate depends on.
     */
    public static RegisterOTPFragment newInstance(String registerId) {
        Bundle bundle = new Bundle();
        bundle.putString("registration_id", registerId);

        RegisterOTPFragment otpFragment = new RegisterOTPFragment();
        otpFragment.setArguments(bundle);
        return otpFragment;
    }

    /**
     * Only valid while the view is bound, because etOtp is null before onCreateView binds it and
     * after onDestroyView unbinds it. On submit, otpConfirmation replaces the stored code with
     * whatever the field then holds.
     */
    public void setCode(String code) {
        this.code = code;
        etOtp.setText(code);
    }
}
