/*
 * Confirms a profile edit with a one-time code. The fragment is built by newInstance with a Bundle
 * of edited profile fields, reads stored credentials when its view is created, and on the submit
 * tap sends the entered code plus those fields to the server through an asynchronous Retrofit
 * call. A body whose status is "success" saves the new name and email through LoginManager, shows
 * a toast and posts "update_profile" on the event bus. Error bodies are parsed as JSON to show
 * their status and message, while transport failures show a generic toast.
 */
package com.ralmetec.ui.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.ralmetec.storage.MySharedPref;
import com.ralmetec.ui.fragment.app.SignInFragment;
import com.ralmetec.util.BusProvider;
import com.ralmetec.util.ConnectionDetector;
import com.ralmetec.util.Helper;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileOTPFragment extends HomeBaseFragment {

    private Unbinder unbinder;
    private Helper helper = null;
    /**
     * Holds the code last read from the field on submit, or last passed to setCode.
     */
    private String code;
    private LoginDTO loginDTO;

    @BindView(R.id.et_otp)
    EditText etOtp;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Must carry the email, name, betType, betDateType and boxType strings, plus the parallel
     * lists smscheck_key and smscheck_value that otpConfirmation reads.
     */
    private Bundle profileDetails = null;
    String str_username,str_password;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        profileDetails = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // An already inflated view is reused when the fragment's view is recreated; onDestroyView
        // detaches it from its old parent so it can be attached again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_otp, container, false);
        }
        helper = new Helper(getActivity());
        unbinder = ButterKnife.bind(this, view);
        loginDTO = LoginManager.getInstance(getActivity()).getUserLoginDTO();
        MySharedPref sp=new MySharedPref();
        // Falls back to the literal string "null" when a key is absent; both values are later
        // passed to getBaseApiServiceInstance2.
        str_username=sp.getData(getActivity(), "usernamee","null");
        str_password=sp.getData(getActivity(), "userpasswordd","null");
        System.out.println("Auth String Name###"+str_username);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TextView) getActivity().findViewById(R.id.tv_toolbar_title)).setText("OTP");
        getActivity().findViewById(R.id.frame_layout_message).setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                // Unbinding happens only when the view still had a parent.
                parent.removeAllViews();
                unbinder.unbind();
            }
        }
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        // "update" is the only mode the response switch acts on.
        otpConfirmation("update");
    }

    private void otpConfirmation(final String mode) {
        try {
            helper.hideKeyboard();
            code = etOtp.getText().toString().trim();
            // The check runs after trimming, so whitespace-only input counts as empty; it returns
            // before the loading dialog appears, so nothing needs dismissing.
            if (code.isEmpty()) {
                helper.showToast(getString(R.string.please_enter_otp));
                return;
            } else if (!ConnectionDetector.isConnectedToNet(getActivity())) {
                helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
                return;
            }
            helper.showLoadingDialog(getString(R.string.verifying_user), getString(R.string.please_wait));

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("email", profileDetails.getString("email"));
            jsonObject.addProperty("name", profileDetails.getString("name"));
            jsonObject.addProperty("betType", profileDetails.getString("betType"));
            jsonObject.addProperty("betDateType", profileDetails.getString("betDateType"));
            jsonObject.addProperty("boxType", profileDetails.getString("boxType"));

            // The two lists are paired by index: keys [a, b] with values [x, y] add a=x and b=y to
            // the body. The loop runs to the key list's size, so the value list must be at least
            // that long.
            ArrayList<String> smscheckedKey = profileDetails.getStringArrayList("smscheck_key");
            ArrayList<String> smscheckedValue = profileDetails.getStringArrayList("smscheck_value");

            for (int i = 0; i < smscheckedKey.size(); i++) {
                jsonObject.addProperty(smscheckedKey.get(i), smscheckedValue.get(i));
            }

            // The logged-in user's numeric id is sent as a string together with the code and the
            // JSON body.
            Call<JsonObject> call = RestClient.getBaseApiServiceInstance2(getActivity(),str_username,str_password)
                    .otpProfileUpdateVerification(String.valueOf(loginDTO.getUser().getId()), code, jsonObject);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    helper.dismissLoadingDialog();
                    if (response != null) {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                // The status is compared ignoring case; a successful response with
                                // any other status only dismisses the dialog.
                                if (response.body().get("status").getAsString().equalsIgnoreCase("success")) {
                                    switch (mode) {
                                        case "update":
                                            LoginManager.getInstance(getActivity()).saveName(profileDetails.getString("name"));
                                            LoginManager.getInstance(getActivity()).saveEmail(profileDetails.getString("email"));
                                            updateProfileDetails();
                                            break;
                                    }
                                }
                            }
                        } else {
                            try {
                                // A body that is not JSON or lacks "status" or "message" throws
                                // and ends in the generic toast instead.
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
                    // Log error here since request failed
                    helper.dismissLoadingDialog();
                    // The response can arrive after the fragment is detached, and getString needs
                    // an attached fragment.
                    if (!isAdded()) return;
                    helper.showToast(getString(R.string.something_went_wrong));
                    System.out.println("Failure = " + t.toString());
                }
            });
        } catch (Exception e) {
            // Catches synchronous failures before the call is queued, such as getStringArrayList
            // returning null for a missing key.
            helper.dismissLoadingDialog();
            helper.showToast(getString(R.string.something_went_wrong));
            e.printStackTrace();
        }
    }

    private void updateProfileDetails() {
        if (isAdded()) helper.showToast(getString(R.string.profile_updated_successfully));
        // Subscribers to this event on the shared bus can refresh their profile display.
        BusProvider.getInstance().post("update_profile");
    }

    private SignInFragment launchSignInFragment() {
        return SignInFragment.newInstance();
    }

    @Override
    public HomeBaseFragment.FragmentId getFragmentId() {
        // Identifies this screen to the HomeBaseFragment navigation.
        return HomeBaseFragment.FragmentId.PROFILE_OTP_FRAGMENT;
    }

    public static ProfileOTPFragment newInstance(Bundle bundle) {
        ProfileOTPFragment otpFragment = new ProfileOTPFragment();
        // Arguments are kept by the fragment across recreation and read back in onCreate.
        otpFragment.setArguments(bundle);
        return otpFragment;
    }

    public void setCode(String code) {
        this.code = code;
        // etOtp is bound only in onCreateView, so this must be called after the view exists.
        etOtp.setText(code);
    }
}
