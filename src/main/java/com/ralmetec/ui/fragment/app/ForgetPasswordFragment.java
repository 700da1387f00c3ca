/*
 * Collects a country code and mobile number to start a password reset. When the view is created,
 * the country codes are fetched from the server and loaded into the autocomplete field as
 * suggestions. Pressing reset validates both inputs and sends a "forgot" request; on success, an
 * OTP fragment is built from the returned user id, the number and the code, and posted on the
 * event bus. The back control pops the back stack. The SMS permission helper re-runs itself after
 * each permission result for its request code.
 */
package com.ralmetec.ui.fragment.app;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.AppCompatSpinner;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.JsonObject;
import com.ralmetec.R;
import com.ralmetec.api.RestClient;
import com.ralmetec.model.CountriesDTO;
import com.ralmetec.model.CountryDTO;
import com.ralmetec.model.LoginDTO;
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

public class ForgetPasswordFragment extends SignInSignUpBaseFragment {

    @BindView(R.id.et_email_mobile)
    EditText etUsername;
    @BindView(R.id.code_spinner)
    AppCompatSpinner codeSpinner;
    @BindView(R.id.autoCompleteTextView)
    AppCompatAutoCompleteTextView autoCompleteTextView;
    @BindView(R.id.ll_back)
    LinearLayout llBack;

    private Helper helper;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflates only when no view is held yet in the inherited field, so a later onCreateView
        // reuses the earlier view instead of building a new one.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_forget_password, container, false);
        }

        // Binding has to follow inflation so the annotated fields resolve; the unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        helper = new Helper(getActivity());
        // Runs on every view creation, so each return to this screen fetches the country list
        // again.
        getCountries();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void getCountries() {
        try {
            if (ConnectionDetector.isConnectedToNet(getActivity())) {
                helper.showLoadingDialog(getString(R.string.loading_countries), getString(R.string.please_wait));
                Call<CountriesDTO> call = RestClient.getBaseApiServiceInstance(getActivity()).getCountries();
                call.enqueue(new Callback<CountriesDTO>() {
                    @Override
                    public void onResponse(@NonNull Call<CountriesDTO> call, @NonNull Response<CountriesDTO> response) {
                        helper.dismissLoadingDialog();
                        // ButterKnife nulls bound fields on unbind, so a response arriving after
                        // the view is destroyed is dropped here instead of touching a released
                        // view.
                        if (autoCompleteTextView == null) return;
                        if (response != null) {
                            if (response.isSuccessful()) {
                                showCodes(response.body());
                            } else {
                                try {
                                    // The error body is expected to be JSON carrying "status" and
                                    // "message"; an unreadable body or a missing key falls to the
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
                    public void onFailure(@NonNull Call<CountriesDTO> call, @NonNull Throwable t) {
                        helper.dismissLoadingDialog();
                        if (!isAdded()) return;
                        helper.showToast(getString(R.string.something_went_wrong));
                    }
                });
            } else {
                helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
            }

        } catch (Exception e) {
            // The dialog may already be showing when the exception is thrown, so it is dismissed
            // before the toast.
            helper.dismissLoadingDialog();
            e.printStackTrace();
            helper.showToast(getString(R.string.something_went_wrong));
        }
    }

    /**
     * Maps each country to its code, in server order, and loads them as suggestions; three
     * countries give three suggestions.
     */
    private void showCodes(CountriesDTO countriesDTO) {
        List<CountryDTO> countryDTOList = countriesDTO.getCountries();
        ArrayList<String> codes = new ArrayList<>();
        for (CountryDTO countryDTO : countryDTOList) {
            codes.add(countryDTO.getCode());
        }

        String[] strings = codes.toArray(new String[codes.size()]);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_item, strings);
        // Suggestions appear only once two characters are typed; for example, one typed character
        // shows nothing.
        autoCompleteTextView.setThreshold(2);
        autoCompleteTextView.setAdapter(dataAdapter);
    }


    @OnClick({R.id.btn_reset, R.id.ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reset:
                resetPassword();
                break;
            case R.id.ll_back:
                // Returns to whatever fragment is below this one on the back stack.
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            default:
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Acts only on API 23 and above, where SMS permission is granted at runtime. If the permission
     * is missing and no rationale is due, it is requested directly. If a rationale is due, a
     * snackbar is shown instead, and its action makes the request. When the permission is already
     * granted, nothing happens.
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
                String[] permissions = permissionList.toArray(new String[permissionList.size()]);
                requestPermissions(permissions, Constant.REQUEST_CODE_SMS_PERMISSION);
            } else if (grant != PackageManager.PERMISSION_GRANTED && ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.RECEIVE_SMS)) {
                Snackbar.make(view, "For auto sms read, Please enable sms permission.", Snackbar.LENGTH_LONG).setAction("Ok", v -> requestPermissions(new String[]{Manifest.permission.RECEIVE_SMS}, Constant.REQUEST_CODE_SMS_PERMISSION)).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Constant.REQUEST_CODE_SMS_PERMISSION) {
            // Re-checks after the dialog closes: a grant ends the cycle, and a denial that now
            // needs a rationale shows the snackbar.
            requestSMSPermission();
        }
    }

    private void resetPassword() {
        // Both inputs are trimmed, so a field holding only spaces counts as empty; the country
        // code is checked first.
        final String strUsername = etUsername.getText().toString().trim();
        String strCode = autoCompleteTextView.getText().toString().trim();
        if (strCode.isEmpty()) {
            helper.showToast(getString(R.string.please_enter_country_code));
            return;
        }
        if (strUsername.isEmpty()) {
            helper.showToast(getString(R.string.please_enter_mobile_no));
            return;
        }
        try {
            if (ConnectionDetector.isConnectedToNet(getActivity())) {
                helper.showLoadingDialog("", getString(R.string.please_wait));

                JsonObject jsonUser=new JsonObject();
                // The number is sent with the code prefixed; for example, code "12" and number
                // "3456" give mobileNo "123456". The code is also sent on its own.
                jsonUser.addProperty("mobileNo",strCode+strUsername);
                jsonUser.addProperty("countryCode",strCode);

                JsonObject jsonObject=new JsonObject();
                // The server expects the number details nested under a "userName" object rather
                // than at the top level.
                jsonObject.add("userName",jsonUser);

                Call<LoginDTO> call = RestClient.getBaseApiServiceInstance(getActivity()).resetPassword("forgot", jsonObject);
                final String finalStrCode = strCode;
                call.enqueue(new Callback<LoginDTO>() {
                    @Override
                    public void onResponse(@NonNull Call<LoginDTO> call, @NonNull Response<LoginDTO> response) {
                        helper.dismissLoadingDialog();
                        if (response != null) {
                            if (response.isSuccessful()) {
                                // Passes the bare number and the code separately; the OTP screen
                                // joins them again in the same order. The fragment is posted on
                                // the bus rather than shown with a transaction here.
                                BusProvider.getInstance().post(launchOTPFragment(response.body().getUser().getId(), strUsername, finalStrCode));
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
                    public void onFailure(@NonNull Call<LoginDTO> call, @NonNull Throwable t) {
                        helper.dismissLoadingDialog();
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

    private ForgotPasswordOTPFragment launchOTPFragment(int registrationId, String registrationUserName, String countryCode) {
        // The numeric user id is turned into a string because the OTP fragment carries it as a
        // string argument.
        return ForgotPasswordOTPFragment.newInstance(String.valueOf(registrationId), registrationUserName, countryCode);
    }

    @Override
    public FragmentId getFragmentId() {
        return FragmentId.FORGET_PASSWORD_FRAGMENT;
    }

    public static ForgetPasswordFragment newInstance() {
        return new ForgetPasswordFragment();
    }
}
