/*
 * Checks a one-time code the user typed and, on success, acts on the flow that opened the screen.
 * newInstance packs the login details, password and origin into arguments; onCreate reads them
 * back; the submit click maps the origin and verification state to an API mode. A successful
 * "success" reply then saves the details and either posts a sign-in fragment on the event bus or
 * starts the next activity. The fragment registers with the bus while its view exists.
 */
package com.ralmetec.ui.fragment.app;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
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
import com.ralmetec.manager.app.LoginManager;
import com.ralmetec.model.LoginDTO;
import com.ralmetec.ui.activity.HomeActivity;
import com.ralmetec.ui.activity.TermsConditionsActivity;
import com.ralmetec.util.BusProvider;
import com.ralmetec.util.ConnectionDetector;
import com.ralmetec.util.Helper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OTPFragment extends SignInSignUpBaseFragment {

    @BindView(R.id.et_otp)
    EditText etOtp;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private Unbinder unbinder;
    private Helper helper;
    private LoginDTO loginDTO;
    private String password;
    private String from;
    private String code;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read without a null check, so the fragment must be created through
        // newInstance.
        loginDTO = getArguments().getParcelable("login_dto");
        password = getArguments().getString("password");
        from = getArguments().getString("from");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registration here is paired with unregistering in onDestroyView.
        BusProvider.getInstance().register(this);
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_otp, container, false);
        }
        helper = new Helper(getActivity());
        unbinder = ButterKnife.bind(this, view);
        Log.e("OTPFragment", "OTPFragment=onCreateView");

        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
        unbinder.unbind();
    }

    @Override
    public FragmentId getFragmentId() {
        return FragmentId.OTP_FRAGMENT;
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        // The checks are separate ifs, but their conditions exclude one another, so at most one
        // call runs. Examples: from "login" with an unverified user sends "registration"; from
        // "registration" with a verified user sends "login"; from "registration" with an
        // unverified user sends nothing.
        if (!loginDTO.getUser().isVerified() && from.equals("login")) {
            otpConfirmation("registration");
        }

        // from must be non-null, since this check always calls equals on it.
        if (from.equals("forgot_password")) {
            otpConfirmation("forgotpassword");
        }
        if (loginDTO.getUser().isVerified() && from.equals("login")) {
            otpConfirmation("login");

        }

        if (loginDTO.getUser().isVerified() && from.equals("registration")) {
            otpConfirmation("login");

        }

    }

    private void otpConfirmation(String mode) {
        try {
            helper.hideKeyboard();
            code = etOtp.getText().toString().trim();
            // An empty or whitespace-only code shows a toast and sends nothing.
            if (code.isEmpty()) {
                helper.showToast(getString(R.string.please_enter_otp));
                return;
            }

            if (ConnectionDetector.isConnectedToNet(getActivity())) {
                helper.showLoadingDialog(getString(R.string.verifying_user), getString(R.string.please_wait));
                Log.e("Request", "LoginId=" + loginDTO.getUser().getId());
                Log.e("Request", "mode=" + mode);

                // The user's numeric id is sent as a string together with the mode and the trimmed
                // code.
                Call<JsonObject> call = RestClient.getBaseApiServiceInstance(getActivity()).otpVerification(String.valueOf(loginDTO.getUser().getId()), mode, code);

                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // The loading dialog is dismissed before any branch, so it closes whatever
                        // the reply.
                        helper.dismissLoadingDialog();
                        if (response != null) {
                            if (response.isSuccessful()) {
                                // Only a body whose "status" is "success", in any case, acts on
                                // the mode. Any other successful body shows the generic toast.
                                if (response.body() != null && response.body().get("status").getAsString().equalsIgnoreCase("success")) {
                                    switch (mode) {
                                        case "registration":
                                            saveRegistrationDetails();
                                            break;
                                        case "login":
                                            // The login mode also reads account.tncAccepted from
                                            // the reply and passes it on.
                                            saveLoginDetails(response.body().get("account").getAsJsonObject().get("tncAccepted").getAsBoolean());
                                            break;
                                        case "forgotpassword":
                                            saveNewPassword();
                                            break;
                                    }
                                } else {
                                    if (isAdded()) helper.showToast(getString(R.string.something_went_wrong));
                                }
                            } else {
                                try {
                                    org.json.JSONObject jsonError = new org.json.JSONObject(response.errorBody().string());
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
                        // getString needs the fragment attached, so the toast is skipped after
                        // detach.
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

    private void saveNewPassword() {
        // With no password argument, the reply is ignored and nothing is saved or posted.
        if (password != null) {
            LoginManager.getInstance(getActivity()).savePassword(password);
            // A new SignInFragment instance is posted as a bus event.
            BusProvider.getInstance().post(launchSignInFragment());
        }
    }

    private void saveRegistrationDetails() {
        LoginManager.getInstance(getActivity()).saveLoginDetails(loginDTO);
        BusProvider.getInstance().post(launchSignInFragment());
    }

    private SignInFragment launchSignInFragment() {
        return SignInFragment.newInstance();
    }

    /**
     * The flag is saved first and then read back from LoginManager, so the saved value picks the
     * screen: false opens TermsConditionsActivity, true opens HomeActivity.
     */
    private void saveLoginDetails(boolean isTncAccepted) {
        LoginManager.getInstance(getActivity()).saveLoginDetails(loginDTO);
        LoginManager.getInstance(getActivity()).saveName(loginDTO.getUser().getName());
        LoginManager.getInstance(getActivity()).saveEmail(loginDTO.getUser().getEmail());
        LoginManager.getInstance(getActivity()).setTcAccepted(isTncAccepted);
        if (!LoginManager.getInstance(getActivity()).isTcAccepted()) {
            TermsConditionsActivity.startInstanceWithBackStackCleared(getActivity());
        } else {
            HomeActivity.startInstanceWithBackStackCleared(getActivity());
        }

    }

    /**
     * The bundle keys must match those read in onCreate; the from values acted on in onClick are
     * "login", "registration" and "forgot_password".
     */
    public static OTPFragment newInstance(final LoginDTO loginDetails, final String password, final String from) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("login_dto", loginDetails);
        bundle.putString("password", password);
        bundle.putString("from", from);
        final OTPFragment otpFragment = new OTPFragment();
        otpFragment.setArguments(bundle);
        return otpFragment;
    }

    /**
     * Needs a bound view, since etOtp is null after onDestroyView.
     */
    public void setCode(String code) {
        this.code = code;
        etOtp.setText(code);
    }

}
