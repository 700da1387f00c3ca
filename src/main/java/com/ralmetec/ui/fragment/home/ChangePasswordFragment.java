/*
 * Lets a signed-in user change their password. When the view opens, it reads stored credentials
 * from shared preferences and uses them to request a country list that fills the code spinner.
 * When the proceed button is tapped, it validates the three password fields and sends the change
 * request. str_username and str_password are set in onCreateView before either request is built,
 * so both network calls depend on that order. A successful change does not finish here: the
 * server's LoginDTO and the new password go to an OTPFragment in "change" mode through the event
 * bus.
 */
package com.ralmetec.ui.fragment.home;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatSpinner;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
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
import com.ralmetec.model.CountriesDTO;
import com.ralmetec.model.CountryDTO;
import com.ralmetec.model.LoginDTO;
import com.ralmetec.storage.MySharedPref;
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

public class ChangePasswordFragment extends HomeBaseFragment {

    @BindView(R.id.btn_proceed)
    Button btnProceed;
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_retype_new_password)
    EditText etRetypeNewPassword;
    @BindView(R.id.code_spinner)
    AppCompatSpinner codeSpinner;

    /**
     * Set on each bind in onCreateView and released in onDestroyView, but only while the kept view
     * is still attached to a parent.
     */
    private Unbinder unbinder;
    private Helper helper;
    /**
     * Credentials read from shared preferences in onCreateView, with the literal text "null" as
     * the fallback when a key is missing; both are passed to every RestClient call in this class.
     */
    String str_username,str_password;

    public ChangePasswordFragment() {

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and kept in the inherited field, so a later onCreateView binds
        // the same widget instances again instead of creating new ones.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_change_password, container, false);
        }

        unbinder = ButterKnife.bind(this, view);

        helper = new Helper(getActivity());

// getting username and password from shared preferences
        MySharedPref sp = new MySharedPref();
        // These reads must happen before getCountries below, because that call builds its client
        // from these two values.
        str_username = sp.getData(getActivity(), "usernamee", "null");
        str_password = sp.getData(getActivity(), "userpasswordd", "null");
        System.out.println("Auth String Name###"+str_username);
        //getting countries names from api

        getCountries();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaching the kept view from its old parent lets the next onCreateView return it to a
        // new container; Android throws IllegalStateException when a view that still has a parent
        // is added elsewhere.
        if (view != null) {
            ViewGroup viewGroup = (ViewGroup) view.getParent();

            if (viewGroup != null) {
                viewGroup.removeAllViews();
                unbinder.unbind();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        ((TextView) getActivity().findViewById(R.id.tv_toolbar_title)).setText("Reset Password");
        getActivity().findViewById(R.id.frame_layout_message).setVisibility(View.GONE);
    }

    /**
     * On API 23 and above, requests RECEIVE_SMS directly when it is missing and no rationale is
     * due. When a rationale is due, it shows a snackbar whose Ok action requests it again. It does
     * nothing when the permission is already granted or below API 23.
     */
    private void requestSMSPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            String permissionSMS = Manifest.permission.RECEIVE_SMS;

            int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), permissionSMS);

            List<String> permissions = new ArrayList<>();

            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {

                if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.RECEIVE_SMS)){

                    permissions.add(permissionSMS);

                }

            }

            if (!permissions.isEmpty()) {

                requestPermissions(permissions.toArray(new String[permissions.size()]), Constant.REQUEST_CODE_SMS_PERMISSION);

            }else {

                if (permissionCheck != PackageManager.PERMISSION_GRANTED && ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.RECEIVE_SMS)){

                    Snackbar.make(view, "For auto sms read, Please enable sms permission.", Snackbar.LENGTH_LONG).setAction("Ok", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            requestPermissions(new String[]{Manifest.permission.RECEIVE_SMS}, Constant.REQUEST_CODE_SMS_PERMISSION);

                        }
                    }).show();

                }

            }

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Each result for the SMS request code reruns the check, so a denial that now calls for a
        // rationale turns into the snackbar prompt.
        switch (requestCode) {

            case Constant.REQUEST_CODE_SMS_PERMISSION:
                requestSMSPermission();
                break;
        }
    }

    @OnClick(R.id.btn_proceed)
    void btnClick() {
        resetPassword();
    }

    /** This method get the Countries Name
     *
     */

    private void getCountries() {

        try {
            // Without a connection only the alert is shown and the spinner stays empty.
            if (!ConnectionDetector.isConnectedToNet(getActivity())) {
                this.helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
                return;
            }

            helper.showLoadingDialog(getString(R.string.loading_countries), getString(R.string.please_wait));

            Call<CountriesDTO> countriesDTOCall = RestClient.getBaseApiServiceInstance2(getActivity(), str_username, str_password).getCountries();

            countriesDTOCall.enqueue(new Callback<CountriesDTO>() {

                @Override
                public void onResponse(Call<CountriesDTO> call, Response<CountriesDTO> response) {

                    helper.dismissLoadingDialog();
                    // The reply can arrive after onDestroyView has unbound the widgets, which
                    // leaves codeSpinner null. The loading dialog is dismissed first, so it does
                    // not stay open in that case.
                    if (codeSpinner == null) return;

                    if (response != null) {

                        if (response.isSuccessful()) {
                            showCodes(response.body());
                        } else {

                            try {
                                // Error bodies are read as JSON whose status and message keys
                                // become the alert title and text; any parse failure falls back to
                                // the generic toast.
                                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                helper.showAlertDialog(jsonObject.getString("status"), jsonObject.getString("message"));
                            } catch (Exception e) {
                                e.printStackTrace();
                                helper.showToast(getString(R.string.something_went_wrong));
                            }

                        }

                    }

                }

                @Override
                public void onFailure(Call<CountriesDTO> call, Throwable t) {
                    helper.dismissLoadingDialog();
                    // getString needs an attached fragment, so the toast is skipped once the
                    // fragment has been detached.
                    if (!isAdded()) return;
                    helper.showToast(getString(R.string.something_went_wrong));
                }

            });

        } catch (Exception e) {
            // Reached for failures while building or enqueuing the call; errors after the response
            // arrives are handled inside the callback.
            helper.dismissLoadingDialog();
            helper.showToast(getString(R.string.something_went_wrong));
            e.printStackTrace();
        }

    }

    private void showCodes(CountriesDTO countriesDTO) {

        // Collects each country's code in the order the server returned them; a reply with three
        // countries gives a three-entry spinner.
        ArrayList<String> list = new ArrayList<>();

        for (CountryDTO countryDTO : countriesDTO.getCountries()) {
            list.add(countryDTO.getCode());
        }

        String[] points = list.toArray(new String[list.size()]);

        // The same layout is used for the closed spinner and for its dropdown rows.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_item, points);
        dataAdapter.setDropDownViewResource(R.layout.simple_spinner_item);
        codeSpinner.setAdapter(dataAdapter);
    }

    /** This method Changes the Actual Password
     *
     *
     */


    private void resetPassword() {

        // The username comes from the stored login, not from a field. String concatenation turns a
        // null name into the text "null", so the empty check below only rejects a name that is
        // actually empty.
        String strUsernameOrEmail = "" + LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getUserName();
        // Passwords are trimmed, so an all-space entry counts as empty and "abc " matches a
        // retyped "abc".
        final String strOldPassword = etOldPassword.getText().toString().trim();
        final String strNewPassword = etNewPassword.getText().toString().trim();
        String strRetypeNewPassword = etRetypeNewPassword.getText().toString().trim();

        // Checks run in this order and stop at the first failure, each with its own toast.
        if (strUsernameOrEmail.isEmpty()) {
            this.helper.showToast(getString(R.string.please_enter_username_or_email));
            return;
        }

        if (strOldPassword.isEmpty()) {
            this.helper.showToast(getString(R.string.please_enter_old_password));
            return;
        }

        if (strNewPassword.isEmpty()) {
            this.helper.showToast(getString(R.string.please_enter_new_password));
            return;
        }

        if (!strNewPassword.equals(strRetypeNewPassword)) {
            this.helper.showToast(getString(R.string.password_not_match_retype));
            return;
        }

        try {

            if (ConnectionDetector.isConnectedToNet(getActivity())) {

                helper.showLoadingDialog("", getString(R.string.please_wait));

                // Builds the body {"userName":{"mobileNo":..., "countryCode":...},
                // "oldPassword":..., "newPassword":...}, with the username sent as mobileNo and
                // the country code taken from the stored login.
                JsonObject jsonObjectUser = new JsonObject();
                jsonObjectUser.addProperty("mobileNo", strUsernameOrEmail);
                jsonObjectUser.addProperty("countryCode", LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getCode());

                JsonObject jsonObjectSend = new JsonObject();
                jsonObjectSend.add("userName", jsonObjectUser);
                jsonObjectSend.addProperty("oldPassword", strOldPassword);
                jsonObjectSend.addProperty("newPassword", strNewPassword);

                // The same "change" mode is passed both to this endpoint and to the OTP screen
                // opened on success.
                Call<LoginDTO> loginDTOCall = RestClient.getBaseApiServiceInstance2(getActivity(), str_username, str_password).resetPassword("change", jsonObjectSend);

                loginDTOCall.enqueue(new Callback<LoginDTO>() {

                    @Override
                    public void onResponse(Call<LoginDTO> call, Response<LoginDTO> response) {

                        helper.dismissLoadingDialog();

                        if (response != null) {

                            if (response.isSuccessful()) {
                                // On success the server reply and the trimmed new password go to
                                // an OTPFragment posted on the event bus; strNewPassword is final
                                // so this callback can capture it.
                                BusProvider.getInstance().post(launchOTPFragment(response.body(), strNewPassword));
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                    helper.showAlertDialog(jsonObject.getString("status"), jsonObject.getString("message"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // isAdded guards getString, since the response can arrive
                                    // after the fragment has been detached.
                                    if (isAdded()) helper.showToast(getString(R.string.something_went_wrong));
                                }
                            }

                        }

                    }

                    @Override
                    public void onFailure(Call<LoginDTO> call, Throwable t) {
                        helper.dismissLoadingDialog();
                        if (!isAdded()) return;
                        helper.showToast(getString(R.string.something_went_wrong));
                        System.out.println("Failure = " + t.toString());
                    }

                });

            } else {
                this.helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
            }

        } catch (Exception e) {
            helper.dismissLoadingDialog();
            helper.showToast(getString(R.string.something_went_wrong));
            e.printStackTrace();
        }

    }

    /**
     * Builds the verification screen in "change" mode from the reset reply and the new password.
     */
    private OTPFragment launchOTPFragment(LoginDTO loginDTO, String strNewPassword) {
        return OTPFragment.newInstance(loginDTO, strNewPassword,"change");
    }

    public static ChangePasswordFragment newInstance() {
        return new ChangePasswordFragment();
    }

    @Override
    public FragmentId getFragmentId() {
        return FragmentId.CHANGE_PASSWORD_FRAGMENT;
    }

}
