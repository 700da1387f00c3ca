/*
 * Finishes a password reset by checking an OTP and setting a new password. The user id, bare
 * number and country code arrive as arguments built by newInstance. Submitting validates the OTP
 * and both password fields, then sends them with the mode "forgotpassword". A success status posts
 * a sign-in fragment on the event bus. The fragment is registered on the bus while its view
 * exists, and setCode lets bus-driven or outside code fill in the OTP.
 */
package com.ralmetec.ui.fragment.app;

import android.os.Bundle;
import android.support.annotation.NonNull;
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

public class ForgotPasswordOTPFragment extends SignInSignUpBaseFragment {
    @BindView(R.id.et_otp)
    EditText etOtp;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_new_confirm_password)
    EditText etNewConfirmPassword;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private Helper helper;
    private Unbinder unbinder;
    /**
     * Holds the values read at the last submit; registerId, registerUserName and countryCode come
     * only from the arguments.
     */
    private String registerId, registerUserName, code, from, newPassword, newCofirmPassword, countryCode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments that newInstance sets; if the fragment is made without them,
        // getArguments returns null and these reads throw.
        registerId = getArguments().getString("registration_id");
        registerUserName = getArguments().getString("registration_user_name");
        countryCode = getArguments().getString("countryCode");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registration happens on each view creation and is paired with unregister in
        // onDestroyView, so the fragment receives bus events only while its view is alive.
        BusProvider.getInstance().register(this);
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_otp_forgot_password, container, false);
        }
        helper = new Helper(getActivity());
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
        unbinder.unbind();
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        otpConfirmation("forgotpassword");
    }


    /**
     * Checks the OTP, the new password, the confirmation and then whether they match; the first
     * failure shows its toast and stops. Passwords are trimmed before comparing, so " abc" and
     * "abc" count as matching.
     */
    private void otpConfirmation(String mode) {
        try {
            helper.hideKeyboard();
            code = etOtp.getText().toString().trim();
            if (code.isEmpty()) {
                helper.showToast(getString(R.string.please_enter_otp));
                return;
            }
            newPassword = etNewPassword.getText().toString().trim();
            if (newPassword.isEmpty()) {
                helper.showToast(getString(R.string.please_enter_new_password));
                return;
            }
            newCofirmPassword = etNewConfirmPassword.getText().toString().trim();
            if (newCofirmPassword.isEmpty()) {
                helper.showToast(getString(R.string.please_enter_confirm_password));
                return;
            }
            if (!newPassword.equals(newCofirmPassword)) {
                helper.showToast(getString(R.string.password_not_match));
                return;
            }
            if (ConnectionDetector.isConnectedToNet(getActivity())) {
                helper.showLoadingDialog(getString(R.string.verifying_user), getString(R.string.please_wait));


                JsonObject jsonUser=new JsonObject();
                // Rebuilds the number exactly as the first screen sent it, with the code prefixed,
                // so the server sees the same user.
                jsonUser.addProperty("mobileNo",countryCode+registerUserName);
                jsonUser.addProperty("countryCode",countryCode);

                JsonObject jsonObject=new JsonObject();
                jsonObject.add("userName",jsonUser);
                // The new password travels in the body next to the userName object, while the id,
                // mode and OTP go as separate call arguments.
                jsonObject.addProperty("newPassword",newPassword);

                Call<JsonObject> call = RestClient.getBaseApiServiceInstance(getActivity()).otpVerification(registerId, mode, code,jsonObject);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        helper.dismissLoadingDialog();
                        if (response != null) {

                            if (response.isSuccessful()) {
                                // A successful reply with no body only dismisses the dialog and
                                // shows nothing else.
                                if (response.body() != null) {
                                    // Navigation needs both an HTTP success and a body status of
                                    // "success", in any letter case. Any other status keeps the
                                    // screen and shows the generic toast.
                                    if (response.body().get("status").getAsString().equalsIgnoreCase("success")) {
                                        BusProvider.getInstance().post(launchSignInFragment());
                                    } else {
                                        if (isAdded()) helper.showToast(getString(R.string.something_went_wrong));
                                    }
                                }
                            } else {
                                try {
                                    // Error bodies are read as JSON with "status" and "message";
                                    // any parse or key failure falls back to the generic toast.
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
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        helper.dismissLoadingDialog();
                        // Skips the toast once the fragment is detached, because getString needs
                        // an attached context.
                        if (!isAdded()) return;
                        helper.showToast(getString(R.string.something_went_wrong));
                    }
                });
            } else {
                helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
            }

        } catch (Exception e) {
            // The loading dialog may be up when the exception occurs, so it is dismissed before
            // reporting.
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
        return FragmentId.FORGET_PASSWORD_OTP_FRAGMENT;
    }

    /**
     * The bundle keys must match the ones read in onCreate; a mismatch leaves the fields null.
     */
    public static ForgotPasswordOTPFragment newInstance(String registerId, String registerUserName, String countryCode) {
        Bundle bundle = new Bundle();
        bundle.putString("registration_id", registerId);
        bundle.putString("registration_user_name", registerUserName);
        bundle.putString("countryCode", countryCode);
        ForgotPasswordOTPFragment forgotPasswordOTPFragment = new ForgotPasswordOTPFragment();
        forgotPasswordOTPFragment.setArguments(bundle);
        return forgotPasswordOTPFragment;
    }

    /**
     * Updates both the stored OTP and the field; etOtp is bound only between onCreateView and
     * onDestroyView, so the call must come within that span.
     */
    public void setCode(String code) {
        this.code = code;
        etOtp.setText(code);
    }
}
