/*
 * Robolectric tests of signing in from the landing chooser: country-code loading, input
 * validation, server errors, terms acceptance leading home, and a registration whose payment
 * fails. The static helpers openSignIn and signIn drive the UI; each test then waits for the
 * Intent a screen starts and launches the target activity with it to continue the flow.
 * LoginManager holds the signed-in state across launches within a test, which is why reopening the
 * app after accepting the terms goes straight home. The fixed credentials must exist on the
 * backend the app talks to.
 */
package com.ralmetec.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;

import com.ralmetec.AppTest;
import com.ralmetec.R;
import com.ralmetec.manager.app.LoginManager;
import com.ralmetec.ui.activity.HomeActivity;
import com.ralmetec.ui.activity.SignInSignUpBaseActivity;
import com.ralmetec.ui.activity.TermsConditionsActivity;
import com.ralmetec.ui.fragment.common.PaymentActivity;

import org.junit.Test;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends AppTest {

    /**
     * Mobile numbers are given without the country code, which signIn types into its own field.
     */
    static final String USER_MOBILE = "123456789";
    static final String USER_PASSWORD = "user1234";
    /**
     * An agent account that has already accepted the terms, unlike the user account.
     */
    static final String AGENT_MOBILE = "198765432";
    static final String AGENT_PASSWORD = "agent1234";

    /** Opens the app and its sign-in screen, and waits for the country codes. */
    static AppCompatActivity openSignIn() {
        AppCompatActivity activity = launch(SignInSignUpBaseActivity.class);
        // The chooser fragment must be showing before the sign-in button is clicked, and the
        // sign-in fragment must be showing after.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("SELECTION_FRAGMENT"));
        click(activity, R.id.btn_sign_in);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("SIGN_IN_FRAGMENT"));
        AutoCompleteTextView code = activity.findViewById(R.id.autoCompleteTextView);
        // Country codes arrive asynchronously; the field's adapter stays null until they are
        // loaded.
        waitFor("country codes", () -> code.getAdapter() != null);
        return activity;
    }

    /**
     * Fills country code, mobile and password in that order, then presses login; empty strings are
     * allowed so validation can be tested.
     */
    static void signIn(Activity activity, String code, String mobile, String password) {
        type(activity, R.id.autoCompleteTextView, code);
        type(activity, R.id.et_email_username, mobile);
        type(activity, R.id.et_password, password);
        click(activity, R.id.btn_login);
    }

    @Test
    public void landingChooserOpensSignInWithCountryCodes() {
        AppCompatActivity activity = openSignIn();
        AutoCompleteTextView code = activity.findViewById(R.id.autoCompleteTextView);
        // Five codes are expected; the first, +60, is also prefilled in the field.
        assertEquals(5, code.getAdapter().getCount());
        assertEquals("+60", code.getAdapter().getItem(0));
        assertEquals("+60", code.getText().toString());
    }

    @Test
    public void acceptingTheTermsOpensHomeAndIsRemembered() {
        AppCompatActivity signIn = openSignIn();
        signIn(signIn, "+60", USER_MOBILE, USER_PASSWORD);
        // The user account has not accepted the terms, so sign-in leads to the terms screen, not
        // home.
        Intent terms = waitForStartedActivity(signIn);
        assertEquals(TermsConditionsActivity.class.getName(), terms.getComponent().getClassName());
        LoginManager loginManager = LoginManager.getInstance(signIn);
        // Login is already recorded before acceptance; only the terms flag is still false.
        assertTrue(loginManager.isUserLoggedIn());
        assertEquals("Aina Rahman", loginManager.getName());
        assertEquals(false, loginManager.isTcAccepted());
        Activity termsActivity = launch(TermsConditionsActivity.class, terms);
        assertTrue(text(termsActivity, R.id.text_view_term_content).length() > 0);
        click(termsActivity, R.id.btn_accept);
        Intent home = waitForStartedActivity(termsActivity);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Acceptance is persisted in LoginManager, which the relaunch below depends on.
        assertTrue(LoginManager.getInstance(termsActivity).isTcAccepted());

        // The app, opened again, goes straight home.
        Activity again = launch(SignInSignUpBaseActivity.class);
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        Activity homeActivity = launch(HomeActivity.class, home);
        assertNotNull(homeActivity.findViewById(R.id.tv_toolbar_title));
        assertNotNull(homeActivity.findViewById(R.id.textView_message_count));
    }

    @Test
    public void agentWhoAcceptedTheTermsGoesHome() {
        AppCompatActivity activity = openSignIn();
        signIn(activity, "+60", AGENT_MOBILE, AGENT_PASSWORD);
        Intent next = waitForStartedActivity(activity);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void emptyFieldsAreRefused() {
        AppCompatActivity activity = openSignIn();
        signIn(activity, "", USER_MOBILE, USER_PASSWORD);
        assertEquals(activity.getString(R.string.please_enter_country_code), latestToast());
        signIn(activity, "+60", "", USER_PASSWORD);
        assertEquals(activity.getString(R.string.please_enter_number), latestToast());
        // A password of only spaces counts as empty, so the input is checked after trimming.
        signIn(activity, "+60", USER_MOBILE, "  ");
        assertEquals(activity.getString(R.string.please_enter_password), latestToast());
        // None of the three refused attempts starts a screen.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServerError() {
        AppCompatActivity activity = openSignIn();
        signIn(activity, "+60", USER_MOBILE, "wrong-password");
        // A rejected password appears as an alert with the server's message after an "error: "
        // prefix, and no login is stored.
        assertTrue(waitForAlert().startsWith("error: "));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertTrue(!LoginManager.getInstance(activity).isUserLoggedIn());
    }

    @Test
    public void unpaidRegistrationEndsInPaymentFailed() throws Exception {
        // Registers a new user straight on the server, bypassing the app, so that signing in finds
        // a registration still awaiting payment.
        String body = "{\"userType\":\"USER\",\"userName\":{\"countryCode\":\"+60\",\"mobileNo\":\"+60111222333\"},"
                + "\"email\":\"new@example.com\",\"name\":\"New User\",\"password\":\"secret1\",\"nric\":\"1\",\"amount\":\"0.5\"}";
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url("https://lottery-app.example:9091/user/register")
                .post(RequestBody.create(MediaType.get("application/json"), body)).build()).execute()) {
            assertEquals(200, response.code());
        }
        AppCompatActivity activity = openSignIn();
        // Only the local part of the number is typed; the country code goes in its own field.
        signIn(activity, "+60", "111222333", "secret1");
        Intent payment = waitForStartedActivity(activity);
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        // The invoice page the gateway screen must load arrives in the "redirectUrl" extra.
        String invoiceUrl = payment.getStringExtra("redirectUrl");

        PaymentActivity gateway = launch(PaymentActivity.class, payment);
        WebView webView = gateway.findViewById(R.id.webView);
        assertEquals(invoiceUrl, shadowOf(webView).getLastLoadedUrl());
        // A page that only names success in its query is no outcome yet.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, invoiceUrl + "?return=/success");
        // The screen stays open because the outcome is read from the URL's path, not its query.
        assertTrue(!gateway.isFinishing());
        // The browser's part: follow the gateway's answer to the page it leads to.
        String next;
        // Redirects are not followed, so the gateway's Location header can be read directly.
        try (Response response = new OkHttpClient.Builder().followRedirects(false).build()
                .newCall(new Request.Builder().url(invoiceUrl).build()).execute()) {
            next = response.header("Location");
        }
        // The unpaid invoice sends the browser to an error path; the URL is the assertion message
        // to aid diagnosis.
        assertTrue(next, next.endsWith("/error"));
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, next);
        // Loading the error path ends the gateway screen with a result.
        assertTrue(gateway.isFinishing());
        // Hands the gateway's result back to the sign-in screen under request code 2000, as if the
        // gateway had returned normally.
        shadowOf(activity).receiveResult(payment, 2000, shadowOf(gateway).getResultIntent());
        // Lets the sign-in screen process the result before its toast is read.
        idle();
        assertEquals("Payment Process failed", latestToast());
        // A failed payment keeps the user on the sign-in screen.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
