/*
 * Checks a one-time code typed by the user against the server, then finishes either a profile
 * update or a password change. newInstance packs the login data, the new password and an origin
 * string into the arguments, and onCreate reads them back, so the fragment must be built through
 * newInstance. Pressing submit picks a mode from the origin, and otpConfirmation sends the user
 * id, mode and code. A "success" status then routes to updateProfileDetails or saveNewPassword.
 * The fragment registers on the bus when its view is created and unregisters when that view is
 * destroyed.
 */
package com.ralmetec.ui.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.JsonObject;
import com.ralmetec.R;
import com.ralmetec.api.RestClient;
import com.ralmetec.manager.app.LoginManager;
import com.ralmetec.model.LoginDTO;
import com.ralmetec.ui.activity.SignInSignUpBaseActivity;
import com.ralmetec.ui.fragment.app.SignInFragment;
import com.ralmetec.util.BusProvider;
import com.ralmetec.util.ConnectionDetector;
import com.ralmetec.util.Helper;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OTPFragment extends HomeBaseFragment {

    private Helper helper;
    private Unbinder unbinder;
    /**
     * code holds the last trimmed input that was sent or passed to setCode; password and from come
     * from the arguments and decide what onClick does.
     */
    private String code,password,from;
    private LoginDTO loginDTO;

    @BindView(R.id.et_otp)
    EditText etOtp;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These keys must match the ones written in newInstance; without arguments getArguments
        // returns null here.
        loginDTO = getArguments().getParcelable("login_dto");
        password =  getArguments().getString("password");
        from =  getArguments().getString("from");


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        BusProvider.getInstance().register(this);
        // The view field is kept across view re-creation, so the layout is inflated only the first
        // time, while ButterKnife binding and the Helper are renewed on each call.
        if (view == null)
            view = inflater.inflate(R.layout.fragment_otp, container, false);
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

    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("OTP");
        ((TextView) getActivity().findViewById(R.id.tv_toolbar_title)).setText("OTP");
        getActivity().findViewById(R.id.frame_layout_message).setVisibility(View.GONE);

    }

    @OnClick({R.id.btn_submit})
    public void onClick() {
        // The two checks are independent, but from cannot equal both strings, so at most one
        // request is sent. For example, from "change" with a non-null password sends mode
        // "changepassword", and any other combination does nothing.
        if(!loginDTO.getUser().isVerified()&&from.equals("update_profile")){

            otpConfirmation("update");
        }
        if (password != null&&from.equals("change")) {
            otpConfirmation("changepassword");
        }
    }

    private void otpConfirmation(String mode) {
        try {
            helper.hideKeyboard();
            // The code is read from the field at submit time, so a value given to setCode is sent
            // only if it is still in the field.
            code = etOtp.getText().toString().trim();

            if (code.isEmpty()) {
                helper.showToast(getString(R.string.please_enter_otp));
                return;
            }
            // Validation runs before the loading dialog appears, so the early returns leave no
            // dialog open.
            if (!ConnectionDetector.isConnectedToNet(getActivity())) {
                helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
                return;
            }
            helper.showLoadingDialog(getString(R.string.verifying_user), getString(R.string.please_wait));
            // The user id is sent as text; mode is captured by the callback below and decides the
            // follow-up action.
            Call<JsonObject> call = RestClient.getBaseApiServiceInstance(getActivity()).otpVerification(String.valueOf(loginDTO.getUser().getId()),mode,code);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // The dialog is dismissed before any branch, so every server reply closes it;
                    // a 2xx reply with a null body then shows nothing further.
                    helper.dismissLoadingDialog();
                    if (response != null) {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                // The status is compared ignoring case, so "SUCCESS" also counts;
                                // any other status gives the generic toast.
                                if (response.body().get("status").getAsString().equalsIgnoreCase("success")) {
                                    switch (mode){

                                        case "update":
                                            updateProfileDetails();
                                            break;

                                        case "changepassword":
                                            saveNewPassword();

                                            break;
                                    }
                                } else {
                                    // isAdded guards getString, which needs the fragment attached
                                    // to its activity when a late reply arrives.
                                    if (isAdded()) helper.showToast(getString(R.string.something_went_wrong));
                                }

                            }
                        } else {
                            try {
                                // A non-2xx reply is expected to carry JSON with "status" and
                                // "message"; if the body cannot be read or parsed, the generic
                                // toast is shown instead.
                                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                helper.showAlertDialog(jsonObject.getString("status"), jsonObject.getString("message"));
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
                    System.out.println("Failure = " + t.toString());
                }
            });


        } catch (Exception e) {
            // Only exceptions thrown while building or enqueuing the call reach here, because the
            // callback runs later.
            helper.dismissLoadingDialog();
            e.printStackTrace();
        }

    }

    private void updateProfileDetails(){
        if (isAdded()) helper.showToast(getString(R.string.profile_updated_successfully));
    }
    private void saveNewPassword(){

        // The session is ended, the new password is stored, and RestClient's auth headers are
        // removed. The sign-in screen then starts with the back stack cleared, so the user cannot
        // navigate back into the signed-in screens.
        if (password != null) {
            LoginManager.getInstance(getActivity()).logoutUser();
            LoginManager.getInstance(getActivity()).savePassword(password);
            RestClient.removeAuthHeaders(getActivity());
            SignInSignUpBaseActivity.startInstanceWithBackStackCleared(getActivity());
        }
    }


    private SignInFragment launchSignInFragment() {
        return SignInFragment.newInstance();
    }

    @Override
    public FragmentId getFragmentId() {
        return FragmentId.OTP_FRAGMENT;
    }

    /**
     * from should be "update_profile" or "change" for submit to send anything.
     */
    public static OTPFragment newInstance(LoginDTO loginDetails,String password,String from) {
        Bundle args = new Bundle();
        args.putParcelable("login_dto", loginDetails);
        args.putString("password", password);
        args.putString("from", from);
        OTPFragment fragment = new OTPFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * etOtp is bound only in onCreateView, so this must be called after the view exists.
     */
    public void setCode(String code){
        this.code=code;
        etOtp.setText(code);
    }

}
