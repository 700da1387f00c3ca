/*
 * Shows TermsAndConditionFragment above an accept button. Pressing the button checks connectivity,
 * shows a loading dialog and sends acceptTermsConditions for the stored user id. A successful
 * reply marks the terms accepted in LoginManager and restarts into HomeActivity with the task
 * cleared. An error reply shows the server's status and message, and a network failure or an
 * unreadable error body shows a general toast. The flag set here is what lets
 * SignInSignUpBaseActivity go straight to home on a later launch.
 */
package com.ralmetec.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.ralmetec.R;
import com.ralmetec.api.RestClient;
import com.ralmetec.manager.app.LoginManager;
import com.ralmetec.ui.fragment.home.TermsAndConditionFragment;
import com.ralmetec.util.ConnectionDetector;
import com.ralmetec.util.Helper;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the terms after sign-in until the user accepts them; then the home screens.
 */
public class TermsConditionsActivity extends AppCompatActivity {

    private Helper helper;

    /**
     * Clearing the task means back cannot return to the sign-in screens.
     */
    public static void startInstanceWithBackStackCleared(Activity activity) {
        Intent intent = new Intent(activity, TermsConditionsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_conditions);
        setTitle(R.string.terms_and_conditions);
        helper = new Helper(this);
        if (savedInstanceState == null) {
            TermsAndConditionFragment fragment = TermsAndConditionFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment, fragment.getFragmentId().name()).commit();
        }
        // The button belongs to the activity's layout, not the fragment's, so it is bound on every
        // creation, recreation included.
        findViewById(R.id.btn_accept).setOnClickListener(v -> acceptTermsConditions());
    }

    private void acceptTermsConditions() {
        // When offline the request is never sent and no loading dialog appears.
        if (!ConnectionDetector.isConnectedToNet(this)) {
            helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
            return;
        }
        helper.showLoadingDialog(getString(R.string.loading), getString(R.string.please_wait));
        // The id is sent as a string; for example, user id 42 goes as "42".
        String userId = String.valueOf(LoginManager.getInstance(this).getUserLoginDTO().getUser().getId());
        RestClient.getBaseApiServiceInstance(this).acceptTermsConditions(userId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Both callbacks dismiss the dialog first, so it does not stay up after a reply or
                // a failure.
                helper.dismissLoadingDialog();
                if (response.isSuccessful()) {
                    // Set before HomeActivity starts, so the next launch of
                    // SignInSignUpBaseActivity goes straight to home.
                    LoginManager.getInstance(TermsConditionsActivity.this).setTcAccepted(true);
                    HomeActivity.startInstanceWithBackStackCleared(TermsConditionsActivity.this);
                } else {
                    try {
                        // Expects a JSON error body with string fields status and message; a
                        // missing field, a body that is not JSON or a null errorBody ends up in
                        // the catch.
                        JSONObject jsonError = new JSONObject(response.errorBody().string());
                        helper.showAlertDialog(jsonError.getString("status"), jsonError.getString("message"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        helper.showToast(getString(R.string.something_went_wrong));
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                helper.dismissLoadingDialog();
                helper.showToast(getString(R.string.something_went_wrong));
            }
        });
    }
}
