/*
 * Collects sign-up details, checks them and registers a user or agent through the REST API, then
 * runs the payment and verification steps that follow. On creation it loads country codes into the
 * autocomplete field and asks for the SMS receive permission. The Browse button asks for storage
 * access, opens a file picker and uploads the chosen file, keeping the file name the server
 * returns for the registration body. The introducer radio group picks one of two paths: without an
 * introducer the body carries an amount and the payment screen opens, and its result starts
 * verification; with an introducer the body carries the introducer's number and verification
 * starts at once. Verification sends the id saved from the registration response and, unless the
 * status is "inprogress", posts the OTP screen on the event bus.
 */
package com.ralmetec.ui.fragment.app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.AppCompatSpinner;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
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
import com.nononsenseapps.filepicker.Utils;
import com.ralmetec.R;
import com.ralmetec.api.RestClient;
import com.ralmetec.model.CountriesDTO;
import com.ralmetec.model.CountryDTO;
import com.ralmetec.model.RegisterDTO;
import com.ralmetec.ui.fragment.common.PaymentActivity;
import com.ralmetec.util.Constant;
import com.ralmetec.util.BusProvider;
import com.ralmetec.util.ConnectionDetector;
import com.ralmetec.util.Helper;
import com.ralmetec.util.filepicker.MyPickerActivity;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen reported as SIGN_UP_FRAGMENT; it moves to the sign-in and OTP screens by posting fragment
 * instances on the BusProvider bus instead of starting transactions itself.
 */
public class SignUpFragment extends SignInSignUpBaseFragment {
    @BindView(R.id.et_nric)
    EditText etNric;
    @BindView(R.id.et_full_name)
    EditText etFullName;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_cnf_password)
    EditText etConfirmPassword;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.text_view_type_agent)
    TextView agentType;
    @BindView(R.id.text_view_type_user)
    TextView userType;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.rb_yes)
    RadioButton rbYes;
    @BindView(R.id.rb_no)
    RadioButton rbNo;
    @BindView(R.id.radio_introducer)
    RadioGroup radioIntroducer;
    @BindView(R.id.ll_existing_user)
    LinearLayout llExistingUser;
    @BindView(R.id.et_agent_number)
    EditText etAgentNumber;
    @BindView(R.id.code_spinner)
    AppCompatSpinner codeSpinner;
    /**
     * Country code field with server-supplied suggestions; its trimmed text is the prefix for both
     * the user's and the introducer's mobile numbers.
     */
    @BindView(R.id.autoCompleteTextView)
    AppCompatAutoCompleteTextView autoCompleteTextView;
    @BindView(R.id.tv_browse)
    Button tvBrowse;
    /**
     * Created in onCreateView before getCountries runs; every dialog, toast and keyboard call in
     * this class goes through it.
     */
    private Helper helper;
    /**
     * Set from a successful registration response and read later by registerUserVerification(),
     * including when that runs only after the payment screen returns; it is 0 until then.
     */
    private int registerId;
    private Unbinder unbinder;
    /**
     * Rewritten from the autocomplete field on every register attempt, so that value, not the one
     * the radio listener stores, is what the request uses.
     */
    private String countryCode;
    private boolean isAvailableAgent;
    /**
     * Holds "USER" or "AGENT"; onCreateView sets it to "USER" while it is still empty.
     */
    String strUserType = "";
    /**
     * Read untrimmed from the agent-number field; only whether its length is above zero decides if
     * introducer registration goes ahead.
     */
    private String selectAgentMobileNumber = "";
    /**
     * Stays null until an upload succeeds; agents cannot register while it is null, and when set
     * it is added to the registration body.
     */
    private String fileName = null;

    /**
     * Set by the introducer radio listener; it decides whether the body carries agentName or
     * amount and whether success opens payment or goes straight to verification.
     */
    boolean isIntroducer = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is kept while non-null, so inflating and setting the window background
        // happen only on the first call; binding below still runs every time because onDestroyView
        // unbinds.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_sign_up2, container, false);
            getActivity().getWindow().setBackgroundDrawableResource(R.mipmap.main_bg);
        }
        unbinder = ButterKnife.bind(this, view);
        helper = new Helper(getActivity());
        // Needs helper from the line above, since it shows the loading dialog at once.
        getCountries();

        //Setting default as User
        if (strUserType.isEmpty()) {
            strUserType = "USER";
            etAmount.setHint(getString(R.string.min_user_amount));
        }

        // Switches the form between introducer mode (agent number shown, amount hidden) and amount
        // mode (the reverse).
        radioIntroducer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = view.findViewById(checkedId);
                // The choice is made by comparing the button's label with the introducer string,
                // not by checking the button id.
                if(rb.getText().equals(getString(R.string.introducer))){
                    isIntroducer = true;
                    etAgentNumber.setVisibility(View.VISIBLE);
                    etAmount.setVisibility(View.GONE);
                    countryCode = autoCompleteTextView.getText().toString().trim();
                }else{
                    isIntroducer = false;
                    etAgentNumber.setVisibility(View.GONE);
                    etAmount.setVisibility(View.VISIBLE);

                }
            }
        });
        // Asked on every onCreateView; the method itself skips the request once the permission is
        // granted.
        requestSMSPermission();

        return view;


    }

    /**
     * Fetches the country list when online and fills the autocomplete suggestions; offline it only
     * shows an alert, and the loading dialog is dismissed in each callback and in the catch.
     */
    private void getCountries() {
        try {
            if (ConnectionDetector.isConnectedToNet(getActivity())) {
                helper.showLoadingDialog(getString(R.string.loading_countries), getString(R.string.please_wait));
                Call<CountriesDTO> call = RestClient.getBaseApiServiceInstance(getActivity()).getCountries();
                call.enqueue(new Callback<CountriesDTO>() {
                    @Override
                    public void onResponse(Call<CountriesDTO> call, Response<CountriesDTO> response) {
                        helper.dismissLoadingDialog();
                        // Bound views are null once onDestroyView has unbound them, so a late
                        // response must not reach showCodes.
                        if (autoCompleteTextView == null) return;
                        if (response != null) {
                            if (response.isSuccessful()) {
                                showCodes(response.body());
                            } else {
                                try {
                                    // An unsuccessful response is expected to carry a JSON body
                                    // with "error" and "message"; if parsing fails the error is
                                    // only printed and no dialog appears.
                                    JSONObject jsonError = new JSONObject(response.errorBody().string());
                                    helper.showAlertDialog(jsonError.getString("error"), jsonError.getString("message"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CountriesDTO> call, Throwable t) {
                        helper.dismissLoadingDialog();
                    }
                });
            } else {
                helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
            }
        } catch (Exception e) {
            helper.dismissLoadingDialog();
            e.printStackTrace();
        }
    }

    /**
     * Copies each country's code, in order, into a string array and sets it as the suggestion
     * list; for example, two countries with codes "A1" and "B2" give the adapter ["A1", "B2"].
     */
    private void showCodes(CountriesDTO countries) {
        ArrayList<String> code = new ArrayList<String>();
        for (CountryDTO strCode : countries.getCountries()) {
            code.add(strCode.getCode());
        }
        String[] points = code.toArray(new String[code.size()]);
        // The activity is null if the fragment was detached while the request ran; without it no
        // adapter is built.
        if (getActivity() != null) {
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_item, points);
            // Suggestions appear only after at least two characters have been typed.
            autoCompleteTextView.setThreshold(2);
            autoCompleteTextView.setAdapter(dataAdapter);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which the getCountries callback checks for.
        unbinder.unbind();
    }

    /**
     * One handler for all clickable views, dispatched on the view id.
     */
    @OnClick({R.id.btn_register, R.id.ll_existing_user, R.id.signup_tvYoutubeUrl, R.id.text_view_type_agent, R.id.text_view_type_user, R.id.tv_browse})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                registerUser();
                break;
            case R.id.ll_existing_user:
                // The sign-in screen is shown by whatever listens on the bus for the posted
                // fragment.
                BusProvider.getInstance().post(launchSignInFragment());
                break;
            case R.id.signup_tvYoutubeUrl:
                Helper.watchYoutubeVideo("mqVJkYHtJbk", getActivity());
                break;
            case R.id.text_view_type_agent:
                // Choosing a type here only changes the hint and the segmented backgrounds; the
                // minimum amount and the file requirement are enforced in registerUser from
                // strUserType.
                strUserType = "AGENT";

                etAmount.setHint(getString(R.string.min_agent_amount));

                userType.setBackgroundResource(R.drawable.bg_left_unselected_round_corner);
                agentType.setBackgroundResource(R.drawable.bg_right_selected_round_corner);
                break;
            case R.id.text_view_type_user:
                strUserType = "USER";

                etAmount.setHint(getString(R.string.min_user_amount));

                userType.setBackgroundResource(R.drawable.bg_left_selected_round_corner);
                agentType.setBackgroundResource(R.drawable.bg_right_unselected_round_corner);
                break;

            case R.id.tv_browse:
                requestMediaAccessPermission();
                break;
        }
    }

    private void requestMediaAccessPermission() {
        // Before Android M, storage access is granted at install time, so the picker opens right
        // away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permission = {Manifest.permission.READ_EXTERNAL_STORAGE};
            List<String> permissions = new ArrayList<>();
            for (int i = 0; i < permission.length; i++) {
                int permissionType = ContextCompat.checkSelfPermission(getActivity(), permission[i]);
                if (permissionType != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(permission[i]);
                }
            }
            // Only permissions not yet granted are requested; the result arrives in
            // onRequestPermissionsResult, which opens the picker if access was granted.
            if (!permissions.isEmpty()) {
                String[] params = permissions.toArray(new String[permissions.size()]);
                requestPermissions(params, Constant.REQUEST_CODE_STORAGE_PERMISSION);
            } else {
                showChooseFile();
            }
        } else {
            showChooseFile();
        }
    }

    /**
     * Opens the picker for one file; the chosen file comes back to onActivityResult under
     * FILE_SELECT_CODE.
     */
    private void showChooseFile() {
        Intent i = new Intent(getContext(), MyPickerActivity.class);

        // Single file selection, no folder creation
        i.putExtra("android.intent.extra.ALLOW_MULTIPLE", false);
        i.putExtra("nononsense.intent.ALLOW_CREATE_DIR", false);
        i.putExtra("nononsense.intent.MODE", 0);

        // Start browsing from external storage
        i.putExtra("nononsense.intent.START_PATH", Environment.getExternalStorageDirectory().getPath());
        startActivityForResult(i, Constant.FILE_SELECT_CODE);
    }

    /**
     * Reads every field, checks them in a fixed order and stops at the first failure with a toast,
     * then builds the JSON body and sends it. The introducer and amount checks run only after the
     * connectivity check, so an offline user sees the connectivity alert before any amount error.
     */
    private void registerUser() {
        Log.e("strUserType", "strUserType"+strUserType);

        helper.hideKeyboard();
        String strNric = etNric.getText().toString().trim();
        String strMobile = etMobile.getText().toString().trim();
        String strFullName = etFullName.getText().toString().trim();
        String strPassword = etPassword.getText().toString().trim();
        String strEmail = etEmail.getText().toString().trim();
        String strConfirmPassword = etConfirmPassword.getText().toString().trim();
        String strAmount = etAmount.getText().toString().trim();
        // Read here again so the request always uses the current field text.
        countryCode = autoCompleteTextView.getText().toString().trim();
        selectAgentMobileNumber = etAgentNumber.getText().toString();


        // The catch below also covers Double.parseDouble on a non-numeric amount such as "1.2.3":
        // it dismisses the dialog and shows the generic error toast.
        try {
            if (strUserType.isEmpty()) {
                helper.showToast(getString(R.string.please_select_user_type));
                return;
            } else if (strFullName.isEmpty()) {
                helper.showToast(getString(R.string.full_name_vaildation));
                return;
            } else if (strEmail.isEmpty()) {
                helper.showToast(getString(R.string.please_enter_email));
                return;
            } else if (strPassword.isEmpty()) {
                helper.showToast(getString(R.string.please_enter_password));
                return;
            } else if (strConfirmPassword.isEmpty()) {
                helper.showToast(getString(R.string.please_enter_confirm_password));
                return;
            } else if (strMobile.isEmpty()) {
                helper.showToast(getString(R.string.please_enter_mobile_no));
                return;
            } else if (!Patterns.EMAIL_ADDRESS.matcher(strEmail).matches()) {
                helper.showToast(getString(R.string.invalid_email));
                return;
            } else if (strPassword.length() < 6) {
                helper.showToast(getString(R.string.password_min_validation));
                return;
            } else if (!strPassword.equals(strConfirmPassword)) {
                helper.showToast(getString(R.string.password_not_match));
                return;
            }else if(fileName==null &&  strUserType.equalsIgnoreCase("agent")){
                helper.showToast(getString(R.string.please_choose_file));return;
            }

            if (ConnectionDetector.isConnectedToNet(getActivity())) {

                // Body shape: userType, a userName object with countryCode and mobileNo, email,
                // name, password, nric, optional fileName, then either agentName or amount.
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("userType", strUserType);
                JsonObject userNameJsonObject = new JsonObject();
                userNameJsonObject.addProperty("countryCode", countryCode);
                // The mobile number is sent with the code in front; for example "+1" and "5550100"
                // give "+15550100".
                userNameJsonObject.addProperty("mobileNo", countryCode + strMobile);
                jsonObject.add("userName", userNameJsonObject);
                jsonObject.addProperty("email", strEmail);
                jsonObject.addProperty("name", strFullName);
                jsonObject.addProperty("password", strPassword);
                jsonObject.addProperty("nric", strNric);
                if(fileName !=null){
                    jsonObject.addProperty("fileName", fileName);
                }

                if (isIntroducer) {

                    // An empty introducer number stops here with a toast and no request.
                    if (selectAgentMobileNumber.length() > 0) {
                        JsonObject agentNameJsonObject = new JsonObject();
                        agentNameJsonObject.addProperty("countryCode", countryCode);
                        agentNameJsonObject.addProperty("mobileNo", countryCode+selectAgentMobileNumber);
                        jsonObject.add("agentName", agentNameJsonObject);
                    } else {
                        helper.showToast(getString(R.string.enter_introducer_no));
                        return;
                    }
                } else {
                    if (strAmount.isEmpty()) {
                        helper.showToast(getString(R.string.please_enter_amount));
                        return;
                    }  if(strUserType.equalsIgnoreCase("user")){
                        if (Double.parseDouble(strAmount) < 0.01) {
                            helper.showToast(getString(R.string.user_min_balance));
                            return;
                        }
                    }  if(strUserType.equalsIgnoreCase("agent")){
                        if (Double.parseDouble(strAmount) < 0.3) {
                            helper.showToast(getString(R.string.agent_min_balance));
                            return;
                        }
                    }
                    // The amount is sent as the typed string, not the parsed number.
                    jsonObject.addProperty("amount", strAmount);
                }

                //Hit Register Api
                helper.showLoadingDialog(getString(R.string.registering_user), getString(R.string.please_wait));
                Call<RegisterDTO> call = RestClient.getBaseApiServiceInstance(getActivity()).registerUser(jsonObject);
                call.enqueue(new Callback<RegisterDTO>() {
                    @Override
                    public void onResponse(Call<RegisterDTO> call, Response<RegisterDTO> response) {
                        helper.dismissLoadingDialog();
                        Log.e("onResponse jsonObject", "onResponse jsonObject : " + response.toString());

                        if (response != null) {
                            if (response.isSuccessful()) {
                                Log.e("onResponse jsonObject", "onResponse body : " + response.body().toString());
                                // Stored before branching so the verification call can use it,
                                // even after the payment activity has returned.
                                registerId = response.body().getUser().getId();

                                // Without an introducer, payment comes first: the redirect URL
                                // goes to PaymentActivity, and its result returns under
                                // PAYMENT_PROCESS to onActivityResult.
                                if (!isIntroducer) {
                                    Intent i = new Intent(SignUpFragment.this.getContext(), PaymentActivity.class);
                                    i.putExtra("redirectUrl", response.body().getInvoice().getRedirectUrl());
                                    SignUpFragment.this.startActivityForResult(i, Constant.PAYMENT_PROCESS);

                                } else {
                                    // Introducer registrations have no payment step, so
                                    // verification starts at once.
                                    registerUserVerification();
                                }

                            } else {
                                try {
                                    // Registration errors are read from "status" and "message" in
                                    // the error body, unlike the country call, which reads
                                    // "error".
                                    JSONObject jsonError = new JSONObject(response.errorBody().string());
                                    helper.showAlertDialog(jsonError.getString("status"), jsonError.getString("message"));
                                    helper.dismissLoadingDialog();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RegisterDTO> call, Throwable t) {
                        helper.dismissLoadingDialog();
                        // getString needs an attached fragment, so a failure that arrives after
                        // the fragment is gone is ignored.
                        if (!isAdded()) return;
                        helper.showToast(getString(R.string.something_went_wrong));
                        System.out.println("Failure = " + t.toString());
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

    private void registerUserVerification(int registerId) {
        helper.hideKeyboard();

        if (ConnectionDetector.isConnectedToNet(getActivity())) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("id", registerId);
            Log.e("registerVerification", "registerVerification : " + jsonObject.toString());
            Call<JsonObject> call = RestClient.getBaseApiServiceInstance(getActivity()).registrationVerification(jsonObject);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    helper.dismissLoadingDialog();
                    Log.e("onResponse", "registerUserVerification response : " + response.toString());
                    if (response != null) {
                        if (response.isSuccessful()) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body().toString());
                                Log.e("jsonObject", "jsonObject jsonObject : " + jsonObject.toString());
                                if (jsonObject.getString("status").equals("inprogress")) {
                                    helper.showAlertDialog(jsonObject.getString("status"), jsonObject.getString("message"));

                                } else {
                                    BusProvider.getInstance().post(launchOTPFragment(registerId));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                JSONObject jsonError = new JSONObject(response.errorBody().string());
                                helper.showAlertDialog(jsonError.getString("status"), jsonError.getString("message"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    helper.dismissLoadingDialog();
                    if (!isAdded()) return;
                    helper.showToast(getString(R.string.something_went_wrong));
                    System.out.println("Failure = " + t.toString());
                }
            });
        } else {
            helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
        }
    }

    /**
     * Sends {"id": registerId} to the verification endpoint with a loading dialog; a status of
     * exactly "inprogress" is shown in an alert, and any other status posts the OTP screen.
     */
    private void registerUserVerification() {
        helper.hideKeyboard();

        if (ConnectionDetector.isConnectedToNet(getActivity())) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("id", registerId);
            Log.e("registerVerification", "registerVerification : " + jsonObject.toString());
            helper.showLoadingDialog(getString(R.string.registering_user), getString(R.string.please_wait));
            Call<JsonObject> call = RestClient.getBaseApiServiceInstance(getActivity()).registrationVerification(jsonObject);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    helper.dismissLoadingDialog();
                    Log.e("onResponse", "registerUserVerification response : " + response.toString());
                    if (response != null) {
                        if (response.isSuccessful()) {
                            try {
                                // The Gson body is turned into text and reparsed as org.json so
                                // getString can read its fields; a missing "status" throws and is
                                // only printed.
                                JSONObject jsonObject = new JSONObject(response.body().toString());
                                Log.e("jsonObject", "jsonObject jsonObject : " + jsonObject.toString());
                                if (jsonObject.getString("status").equals("inprogress")) {
                                    helper.showAlertDialog(jsonObject.getString("status"), jsonObject.getString("message"));
                                } else {
                                    // The OTP screen gets the id as a string.
                                    BusProvider.getInstance().post(launchOTPFragment(registerId));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                JSONObject jsonError = new JSONObject(response.errorBody().string());
                                helper.showAlertDialog(jsonError.getString("status"), jsonError.getString("message"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }


                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    helper.dismissLoadingDialog();
                    if (!isAdded()) return;
                    helper.showToast(getString(R.string.something_went_wrong));
                    System.out.println("Failure = " + t.toString());
                }
            });
        } else {
            helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
        }
    }

    /**
     * On Android M and later: on the first request shouldShowRequestPermissionRationale is false,
     * so the permission is requested directly. When the rationale flag is true, a dialog explains
     * the reason first and asks again only if YES is chosen. Once the permission is granted
     * nothing happens.
     */
    private void requestSMSPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String permission = Manifest.permission.RECEIVE_SMS;
            int grant = ContextCompat.checkSelfPermission(getActivity(), permission);
            List<String> permissions = new ArrayList<>();
            if (grant != PackageManager.PERMISSION_GRANTED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.RECEIVE_SMS)) {
                    permissions.add(permission);
                }
            }
            if (!permissions.isEmpty()) {
                String[] params = permissions.toArray(new String[permissions.size()]);
                requestPermissions(params, Constant.REQUEST_CODE_SMS_PERMISSION);
            } else if (grant != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.RECEIVE_SMS)) {
                    new android.support.v7.app.AlertDialog.Builder(getActivity())
                            .setMessage("For auto sms read, Please enable sms permission.")
                            .setTitle("Permission")
                            .setCancelable(false)
                            .setNegativeButton("NO", (dialog, which) -> dialog.dismiss())
                            .setPositiveButton("YES", (dialog, which) -> {
                                dialog.dismiss();
                                requestPermissions(new String[]{Manifest.permission.RECEIVE_SMS}, Constant.REQUEST_CODE_SMS_PERMISSION);
                            }).show();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each request in this class asks for exactly one permission, so only grantResults[0] is
        // checked below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request delivers no results
        if (grantResults.length == 0) {
            return;
        }
        // Media access (101) and SMS (111) permission results
        if (requestCode == Constant.REQUEST_CODE_STORAGE_PERMISSION) {
            // A grant goes straight on to the picker the user asked for.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showChooseFile();
            } else {
                // A denial shows a dialog whose YES asks again, so the user can retry without
                // tapping Browse again.
                new AlertDialog.Builder(getActivity())
                        .setMessage("To select file, Please enable media access permission.")
                        .setTitle("Permission")
                        .setCancelable(false)
                        .setNegativeButton("NO", (dialog, which) -> dialog.dismiss())
                        .setPositiveButton("YES", (dialog, which) -> {
                            dialog.dismiss();
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, Constant.REQUEST_CODE_STORAGE_PERMISSION);
                        }).show();
            }
        } else if (requestCode == Constant.REQUEST_CODE_SMS_PERMISSION) {
            // A denial of SMS access gives the same retry dialog; a grant needs no further step.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                new android.support.v7.app.AlertDialog.Builder(getActivity())
                        .setMessage("For auto sms read, Please enable sms permission.")
                        .setTitle("Permission")
                        .setCancelable(false)
                        .setNegativeButton("NO", (dialog, which) -> dialog.dismiss())
                        .setPositiveButton("YES", (dialog, which) -> {
                            dialog.dismiss();
                            requestPermissions(new String[]{Manifest.permission.RECEIVE_SMS}, Constant.REQUEST_CODE_SMS_PERMISSION);
                        }).show();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult", "onActivityResult");
        Log.e("onActivityResult", "resultCode=" + resultCode);
        Log.e("onActivityResult", "requestCode=" + requestCode);


        // File picker result: upload the chosen file
        if (requestCode == Constant.FILE_SELECT_CODE && resultCode == Activity.RESULT_OK) {
            try {
                Uri uri = data.getData();
                // The picker hands back a content:// URI of its FileProvider; this is its file.
                File file = Utils.getFileForUri(uri);
                Log.e("file", "" + file.getAbsolutePath());
                // The media type comes from the file name's extension. For example,
                // "/storage/emulated/0/id.jpg" gives "image/jpeg".
                String fileType = URLConnection.guessContentTypeFromName(file.getName());
                // The media type is left null when the extension is unknown, for example for a
                // file named "scan" with no extension.
                RequestBody requestFile = RequestBody.create(fileType == null ? null : MediaType.parse(fileType), file);
                // The server receives the file under the multipart form field "file", with its
                // original name.
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                String descriptionString = "National Id";
                RequestBody description = RequestBody.create(MultipartBody.FORM, descriptionString);
                Call<JsonObject> call = RestClient.getBaseApiServiceInstance(getActivity()).uploadFile(body);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            // The name from the server's "fileName" field, not the local name, is
                            // what registerUser later sends.
                            fileName = response.body().get("fileName").getAsString();
                            Toast.makeText(getActivity(), "File uploaded successfully", Toast.LENGTH_LONG).show();
                        }else Toast.makeText(getActivity(), "Failed to upload file", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        Toast.makeText(getActivity(), "Failed", Toast.LENGTH_LONG).show();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == Constant.PAYMENT_PROCESS) {
            Log.e("onActivityResult", "data=" + data);
            if (data != null) {
                String status = data.getStringExtra("STATUS");
                Log.e("onActivityResult", "onActivityResult status=" + status);

                // Only a case-insensitive "success" goes on to verification, which uses the
                // registerId saved when registration succeeded.
                if (status.equalsIgnoreCase("success")) {
                    registerUserVerification();
                } else {
                    Log.e("onActivityResult", "onActivityResult else status=" + status);

                    Toast.makeText(getActivity(), "Payment Process failed", Toast.LENGTH_LONG).show();
                    Log.e("Payment", "ayment Process failed");
                }
            }
        }


    }

    /**
     * Builds the OTP screen for the bus post, passing the registration id as text.
     */
    private RegisterOTPFragment launchOTPFragment(int registerId) {
        return RegisterOTPFragment.newInstance(String.valueOf(registerId));
    }

    /**
     * Builds the sign-in screen that the existing-user link posts on the bus.
     */
    private SignInFragment launchSignInFragment() {
        return SignInFragment.newInstance();
    }

    @Override
    public FragmentId getFragmentId() {
        return FragmentId.SIGN_UP_FRAGMENT;
    }

    /**
     * Factory used in place of the constructor; the fragment takes no arguments.
     */
    public static SignUpFragment newInstance() {
        return new SignUpFragment();
    }


}
