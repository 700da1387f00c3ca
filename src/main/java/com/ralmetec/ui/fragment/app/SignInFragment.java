/*
 * Signs a user in with a username made of a country code plus a local number, and a password.
 * onCreateView fills the fields from LoginManager and calls getCountries, which loads country
 * codes as suggestions for the code field. login validates the input and calls the login endpoint;
 * a "success" or "unpaid" status goes straight to otpConfirmation, while "inprogress" first opens
 * PaymentActivity and carries on from onActivityResult. otpConfirmation calls the verification
 * endpoint in "login" mode, and on success saveLoginDetails stores the user and opens either the
 * terms screen or the home screen. The credential fields and loginDTO are shared state between
 * these steps.
 */
package com.ralmetec.ui.fragment.app;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatSpinner;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.JsonObject;
import com.ralmetec.OkHttpnew;
import com.ralmetec.R;
import com.ralmetec.api.RestClient;
import com.ralmetec.manager.app.LoginManager;
import com.ralmetec.model.CountriesDTO;
import com.ralmetec.model.CountryDTO;
import com.ralmetec.model.LoginDTO;
import com.ralmetec.rectrofit.LoadInterface;
import com.ralmetec.storage.MySharedPref;
import com.ralmetec.ui.activity.HomeActivity;
import com.ralmetec.ui.activity.TermsConditionsActivity;
import com.ralmetec.ui.fragment.common.PaymentActivity;
import com.ralmetec.util.Constant;
import com.ralmetec.util.BusProvider;
import com.ralmetec.util.ConnectionDetector;
import com.ralmetec.util.Helper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SignInFragment extends SignInSignUpBaseFragment {

    @BindView(R.id.autoCompleteTextView)
    AutoCompleteTextView autoCompleteTextView;
    @BindView(R.id.et_email_username)
    EditText etEmailUsername;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.cb_remember_me)
    AppCompatRadioButton cbRememberMe;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.ll_new_user)
    LinearLayout llNewUser;
    @BindView(R.id.code_spinner)
    AppCompatSpinner codeSpinner;

    private Helper helper;
    private Unbinder unbinder;
    /**
     * Filled by login and read again by otpConfirmation and onActivityResult, so they must still
     * hold the values from the latest login attempt when those run.
     */
    private String strUsername,strPassword,countryCode;
    private String strMobile;

    @BindView(R.id.ll_forgot_password)
    LinearLayout llForgotPassword;
    /**
     * Set from the login body before otpConfirmation runs; otpConfirmation takes the user id from
     * it, and saveLoginDetails stores it along with its name and email.
     */
    private LoginDTO loginDTO;
    /**
     * Kept only on the "inprogress" path, so that onActivityResult can recover the login body once
     * the payment screen returns.
     */
    private Response<LoginDTO> loginResponse;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // inflate the layout for this fragment
        if (this.view == null) {
            this.view = inflater.inflate(R.layout.fragment_sign_in, container, false);
        }
        // bind the views with ButterKnife
        unbinder = ButterKnife.bind(this, this.view);

        System.out.println("Login manger Code###"+LoginManager.getInstance(getActivity()).getCode());
        // The saved country code takes priority; "+60" is filled in only when the field is still
        // empty after that.
        autoCompleteTextView.setText(LoginManager.getInstance(getActivity()).getCode());
        if (autoCompleteTextView.getText().toString().isEmpty()) {
            autoCompleteTextView.setText("+60");
        }
        // Pre-fills the number and password fields with the values LoginManager returns for
        // username and password.
        etEmailUsername.setText(LoginManager.getInstance(getActivity()).getUsername());
        etPassword.setText(LoginManager.getInstance(getActivity()).getPassword());

        // Must exist before getCountries runs, because that method uses it for its loading dialog
        // and messages.
        helper = new Helper(getActivity());

        getCountries();
        return this.view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Builds its own Retrofit instance for the countries host, separate from RestClient, and
     * passes a successful body to showCodes. Without a connection it shows the no-internet dialog
     * and never starts the request.
     */
    private void getCountries() {
        try {
            if (ConnectionDetector.isConnectedToNet(getActivity())) {
                helper.showLoadingDialog(getString(R.string.loading_countries), getString(R.string.please_wait));

                Retrofit retrofit = new Retrofit.Builder().baseUrl("https://countries.example:9091")
                        .client(OkHttpnew.getUnsafeOkHttpClient().build())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                LoadInterface loadInterface = retrofit.create(LoadInterface.class);

                Call<CountriesDTO> call = loadInterface.getCountries();
                call.enqueue(new Callback<CountriesDTO>() {
                    @Override
                    public void onResponse(Call<CountriesDTO> call, Response<CountriesDTO> response) {
                        System.out.println("Response is###"+response);
                        helper.dismissLoadingDialog();
                        // ButterKnife nulls the bound views in onDestroyView, so a response that
                        // arrives after the view is gone stops here, before showCodes can touch
                        // the field.
                        if (autoCompleteTextView == null) return;

                        if (response != null) {
                            if (response.isSuccessful()) {
                                showCodes(response.body());


                            } else {
                                try {
                                    // A non-2xx reply is expected to carry a JSON error with
                                    // "status" and "message"; anything else falls back to the
                                    // generic toast.
                                    JSONObject jsonError = new JSONObject(response.errorBody().string());

                                    helper.showAlertDialog(jsonError.getString("status"), jsonError.getString("message"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    helper.showToast(getString(R.string.something_went_wrong));
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CountriesDTO> call, Throwable t) {
                        System.out.println("Response is###"+t);
                        helper.dismissLoadingDialog();
                        if (!isAdded()) return;
                        helper.showToast(getString(R.string.something_went_wrong));
                    }
                });
            } else {
                helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
            }
        } catch (Exception e) {
            // The handler has its own try because getString throws when the fragment is not
            // attached; the inner catch only logs.
            try {
                System.out.println("Response is###"+e);
                helper.dismissLoadingDialog();
                helper.showToast(getString(R.string.something_went_wrong));
                e.printStackTrace();
            }
            catch (Exception e1){
                System.out.println("Exception Second is$$$"+e);
            }

        }
    }

    /**
     * Copies each country's code, in list order, into the array that backs the suggestion adapter.
     * For example, countries with codes "+60" and "+65" give ["+60", "+65"]. With a threshold of
     * 2, suggestions appear once two characters such as "+6" have been typed.
     */
    private void showCodes(CountriesDTO countriesDTO) {
        ArrayList<String> code = new ArrayList<>();
        for (CountryDTO strCode : countriesDTO.getCountries()) {
            code.add(strCode.getCode());
        }

        String[] points = code.toArray(new String[code.size()]);
        // The adapter needs a context, so suggestions are skipped if the fragment is detached by
        // the time the response arrives.
        if (getActivity()!=null) {
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_item, points);

            autoCompleteTextView.setThreshold(2);
            autoCompleteTextView.setAdapter(dataAdapter);
        }
    }

    /**
     * Acts only on API 23 and above, where runtime permissions exist. If RECEIVE_SMS is not
     * granted and no rationale is due, it requests the permission directly. If it is not granted
     * and a rationale is due, it shows a Snackbar whose "Ok" action makes the request. When the
     * permission is already granted the list stays empty and neither branch runs.
     */
    private void requestSMSPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String permission = Manifest.permission.RECEIVE_SMS;
            int grant = ContextCompat.checkSelfPermission(getActivity(), permission);
            List<String> permissionList = new ArrayList<>();
            if (grant != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.RECEIVE_SMS)) {
                permissionList.add(permission);
            }

            if (!permissionList.isEmpty()) {
                String[] newPermissions = permissionList.toArray(new String[permissionList.size()]);
                requestPermissions(newPermissions, Constant.REQUEST_CODE_SMS_PERMISSION);
            } else if (grant != PackageManager.PERMISSION_GRANTED && ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.RECEIVE_SMS)) {
                Snackbar.make(view, "For auto sms read, Please enable sms permission.", Snackbar.LENGTH_LONG).setAction("Ok", v -> {
                    requestPermissions(new String[]{Manifest.permission.RECEIVE_SMS}, Constant.REQUEST_CODE_SMS_PERMISSION);
                }).show();
            }
        }
    }

    /**
     * Each result for the SMS request code runs requestSMSPermission again, which asks again or
     * shows the Snackbar while the permission is still missing, and does nothing once it is
     * granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Constant.REQUEST_CODE_SMS_PERMISSION) {
            requestSMSPermission();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null; the callbacks in this class check
        // autoCompleteTextView or isAdded before using the UI.
        unbinder.unbind();
    }

    /**
     * New-user and forgot-password post freshly built fragments onto the bus; only the login
     * button does any work in this class.
     */
    @OnClick({R.id.ll_forgot_password, R.id.btn_login, R.id.ll_new_user})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_new_user:
                BusProvider.getInstance().post(launchSignUpFragment());
                break;
            case R.id.ll_forgot_password:
                BusProvider.getInstance().post(launchForgotPasswordFragment());
                break;
            case R.id.btn_login:
                login();
                break;
        }
    }

    /**
     * Checks the country code, then the combined username, then the local number, then the
     * password, and stops with a toast at the first empty one. Because the username is the code
     * plus the number, e.g. "+60" and "123456789" give "+60123456789", the combined check cannot
     * be empty once the code check has passed, so a missing number is caught by the following
     * check.
     */
    private void login() {
        try {
            helper.hideKeyboard();

            countryCode=autoCompleteTextView.getText().toString().trim();
            strPassword = etPassword.getText().toString().trim();
            strMobile = etEmailUsername.getText().toString().trim();
            strUsername=countryCode+strMobile;

            if (countryCode.isEmpty()) {
                helper.showToast(getString(R.string.please_enter_country_code));
                return;
            }

            if (strUsername.isEmpty()) {
                helper.showToast(getString(R.string.please_enter_number));
                return;
            }

            if (strMobile.isEmpty()) {
                helper.showToast(getString(R.string.please_enter_number));
                return;
            }

            if (strPassword.isEmpty()) {
                helper.showToast(getString(R.string.please_enter_password));
                return;
            }

            // sign in
            if (ConnectionDetector.isConnectedToNet(getActivity())) {
                helper.showLoadingDialog(getString(R.string.verifying_user), getString(R.string.please_wait));
                // Auth headers for these credentials are set before the call is built; the
                // error-response and failure callbacks remove them again.
                RestClient.addAuthHeaders(getActivity(),strUsername,strPassword);
                Call<LoginDTO> call = RestClient.getBaseApiServiceInstance2(getActivity(),strUsername,strPassword).loginUser();
                call.enqueue(new Callback<LoginDTO>() {
                    @Override
                    public void onResponse(Call<LoginDTO> call, final Response<LoginDTO> response) {
                        helper.dismissLoadingDialog();

                        if (response.isSuccessful()) {
                            System.out.println("Response is!!!"+response.body());
                            // Three statuses go on, compared ignoring case: "success", "unpaid"
                            // and "inprogress". Any other status, or a null body, ends after the
                            // dialog is dismissed.
                            if (response.body() != null && (response.body().getStatus().equalsIgnoreCase("success") || response.body().getStatus().equalsIgnoreCase("unpaid") || response.body().getStatus().equalsIgnoreCase("inprogress"))) {
                                // This comparison is case-sensitive, unlike the one above, so
                                // "INPROGRESS" passes the earlier check but takes the OTP branch
                                // rather than the payment one.
                                if (response.body().getStatus().equals("inprogress")) {
                                    // The response is kept so the payment result can continue with
                                    // its body; onActivityResult matches the PAYMENT_PROCESS
                                    // request code.
                                    loginResponse = response;
                                    Intent i = new Intent(getContext(), PaymentActivity.class);
                                    i.putExtra("redirectUrl", response.body().getInvoice().getRedirectUrl());
                                    startActivityForResult(i, Constant.PAYMENT_PROCESS);
                                } else {
                                    loginDTO = response.body();
                                    // The verification request is only enqueued here, and its
                                    // callback runs later on the main thread, so the credential
                                    // saves below finish before saveLoginDetails runs.
                                    otpConfirmation("login");
                                    System.out.println("Username Login###"+strUsername);
                                    LoginManager.getInstance(getActivity()).saveUsername(strUsername);
                                    LoginManager.getInstance(getActivity()).savePassword(strPassword);
                                    MySharedPref sp=new MySharedPref();
                                    //creating preference varibles
                                    sp.saveData(getActivity(),"usernamee",strUsername);
                                    sp.saveData(getActivity(),"userpasswordd",strPassword);

                                    // Stores a Basic auth token built from the same username and
                                    // password used for the call.
                                    LoginManager.getInstance(getActivity()).saveAuthToken(RestClient.createBasicAuth(strUsername, strPassword));
                                    // Saved unconditionally, then overwritten just below: with the
                                    // same values when remember-me is checked, and with empty
                                    // strings otherwise.
                                    LoginManager.getInstance(getActivity()).saveCredentials(countryCode,strMobile,strPassword);

                                    if (cbRememberMe != null && cbRememberMe.isChecked()) {
                                        System.out.println("Username Login@@@"+strUsername);

                                        LoginManager.getInstance(getActivity()).saveCredentials(countryCode,strMobile,strPassword);
                                    } else {
                                        System.out.println("Username Login$$$"+strUsername);

                                        LoginManager.getInstance(getActivity()).saveCredentials("","","");
                                    }
                                }
                            }
                        } else {
                            try {
                                System.out.println("Response is###"+response.body());
                                System.out.println("Something Went@@@Checked");

                                // Error bodies are read as JSON with "status" and "message"; both
                                // this path and the catch remove the auth headers set before the
                                // call.
                                JSONObject jsonError = new JSONObject(response.errorBody().string());
                                helper.showAlertDialog(jsonError.getString("status"), jsonError.getString("message"));
                                RestClient.removeAuthHeaders(getActivity());
                            } catch (Exception e) {
                                e.printStackTrace();
                                System.out.println("Something Went!!!Checked");

                                if (isAdded()) helper.showToast(getString(R.string.something_went_wrong));
                                RestClient.removeAuthHeaders(getActivity());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginDTO> call, Throwable t) {

                        System.out.println("Response is@@@"+t.toString());
                        System.out.println("Something Went###Checked");

                        helper.dismissLoadingDialog();
                        if (!isAdded()) return;
                        helper.showToast(getString(R.string.something_went_wrong));
                        System.out.println("Failure = " + t.toString());
                        // Not reached when the fragment has been detached, because the isAdded
                        // check returns first.
                        RestClient.removeAuthHeaders(getActivity());
                    }
                });
            } else {
                System.out.println("Something Went$$$Checked");

                helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
            }
        } catch (Exception e) {
            helper.dismissLoadingDialog();
            System.out.println("Something Went$$$Checked");
            helper.showToast(getString(R.string.something_went_wrong));
            e.printStackTrace();
        }
    }

    /**
     * Handles only PAYMENT_PROCESS results. With data and a STATUS of "success" (any case), it
     * repeats the direct-login steps using the saved body: OTP verification, storing the
     * credentials and the token, and the remember-me choice. Any other status shows a toast. A
     * null data intent removes the auth headers.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult", "onActivityResult");
        Log.e("onActivityResult", "resultCode=" + resultCode);
        Log.e("onActivityResult", "requestCode=" + requestCode);
        if (requestCode == Constant.PAYMENT_PROCESS) {
            Log.e("onActivityResult", "onActivityResult");
            if (data != null) {
                String status = data.getStringExtra("STATUS");
                Log.e("onActivityResult", "onActivityResult status=" + status);
                if (status.equalsIgnoreCase("success")) {

                    // loginResponse was set just before PaymentActivity started, so it holds the
                    // body of the "inprogress" login.
                    loginDTO = loginResponse.body();
                    otpConfirmation("login");
                    LoginManager.getInstance(getActivity()).saveCredentials(countryCode,strMobile,strPassword);

                    MySharedPref sp=new MySharedPref();
                    //creating preference varibles
                    sp.saveData(getActivity(),"usernamee",strUsername);
                    sp.saveData(getActivity(),"userpasswordd",strPassword);

                    LoginManager.getInstance(getActivity()).saveAuthToken(RestClient.createBasicAuth(strUsername, strPassword));
                    // The checkbox is read with no null check here, so the view must still be
                    // bound when the payment result arrives.
                    if (cbRememberMe.isChecked()) {
                        LoginManager.getInstance(getActivity()).saveCredentials(countryCode, strMobile, strPassword);
                    }else{
                        LoginManager.getInstance(getActivity()).saveCredentials("", "", "");
                    }

                 }
                else {
                    Toast.makeText(getActivity(),"Payment Process failed",Toast.LENGTH_LONG).show();
                }
            }else {
                RestClient.removeAuthHeaders(getActivity());

            }
        }
    }


    /**
     * Verifies the login in "login" mode for the user id taken from loginDTO, with auth headers
     * for the current username and password. loginDTO must already hold a user; otherwise the id
     * lookup throws before enqueue and the outer catch shows the generic toast.
     */
    private void otpConfirmation(String mode){
        try {
            helper.hideKeyboard();

            if (ConnectionDetector.isConnectedToNet(getActivity())) {
                helper.showLoadingDialog(getString(R.string.verifying_user), getString(R.string.please_wait));


                Log.e("otpConfirmation", "LoginId=" + loginDTO.getUser().getId());
                Log.e("otpConfirmation", "mode=" + mode);
                // login is verified with a fixed code
                String code = "7139";
                Log.e("otpConfirmation", "code=" + code);

                RestClient.addAuthHeaders(getActivity(),strUsername,strPassword);

                Call<JsonObject> call = RestClient.getBaseApiServiceInstance2(getActivity(),strUsername,strPassword).otpVerification(String.valueOf(loginDTO.getUser().getId()), mode, code);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        helper.dismissLoadingDialog();

                        if (response != null) {
                            if (response.isSuccessful()) {
                                if (response.body() != null && response.body().get("status").getAsString().equalsIgnoreCase("success")) {
                                    // On success the body must contain an "account" object with a
                                    // boolean "tncAccepted", which decides where saveLoginDetails
                                    // sends the user.
                                    saveLoginDetails(response.body().get("account").getAsJsonObject().get("tncAccepted").getAsBoolean());
                                } else {
                                    if (isAdded()) helper.showToast(getString(R.string.something_went_wrong));
                                }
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
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        helper.dismissLoadingDialog();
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

    /**
     * Stores the login DTO, the name and email, and then the terms flag. It routes on the value
     * read back from LoginManager: false opens the terms screen and true opens the home screen,
     * and both clear the back stack.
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
     * Builds the fragment that OnClick posts onto the bus for the new-user link.
     */
    private SignUpFragment launchSignUpFragment() {
        return SignUpFragment.newInstance();
    }

    private ForgetPasswordFragment launchForgotPasswordFragment() {
        return ForgetPasswordFragment.newInstance();
    }

    @Override
    public FragmentId getFragmentId() {
        return FragmentId.SIGN_IN_FRAGMENT;
    }

    /**
     * Takes no arguments, and nothing in this class reads getArguments.
     */
    public static SignInFragment newInstance() {
        return new SignInFragment();
    }
}
