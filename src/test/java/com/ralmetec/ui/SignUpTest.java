/*
 * Robolectric tests for the sign-up fragment: field checks, user and agent registration, gateway
 * payment, ID-file upload through the picker, and the registration code screen. Robolectric
 * records each runtime permission request as a started activity with the REQUEST_PERMISSIONS
 * action, in the same queue as real screens. grantAsked answers the oldest such request, while
 * waitForScreen and waitForNoScreen discard them to reach a real screen. A test that must answer a
 * permission request therefore calls grantAsked first. Registration codes are read back from the
 * test backend.
 */
package com.ralmetec.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.ralmetec.AppTest;
import com.ralmetec.R;
import com.ralmetec.ui.activity.TermsConditionsActivity;
import com.ralmetec.ui.fragment.common.PaymentActivity;
import com.ralmetec.util.filepicker.MyPickerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignUpTest extends AppTest {

    /**
     * The recorded permission request carries the permission names under this extra, and the
     * answer sent back reuses it.
     */
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String NEW_MOBILE = "111222333";

    /** Opens the app, goes from sign-in to "new user" and waits for the country codes. */
    static AppCompatActivity openSignUp() {
        AppCompatActivity activity = SignInTest.openSignIn();
        click(activity, R.id.ll_new_user);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("SIGN_UP_FRAGMENT"));
        AutoCompleteTextView code = activity.findViewById(R.id.autoCompleteTextView);
        waitFor("country codes", () -> code.getAdapter() != null);
        return activity;
    }

    static void fill(Activity activity, String name, String email, String password, String confirm, String mobile) {
        type(activity, R.id.et_full_name, name);
        type(activity, R.id.et_email, email);
        type(activity, R.id.et_password, password);
        type(activity, R.id.et_cnf_password, confirm);
        // The country code is always +60 here and mobile is typed without it; the backend lookups
        // below build "+60" + mobile.
        type(activity, R.id.autoCompleteTextView, "+60");
        type(activity, R.id.et_mobile, mobile);
    }

    /** The next activity the screen starts, past the system's permission questions. */
    static Intent waitForScreen(Activity activity) {
        // A one-element array is used because the lambda cannot assign a local; it carries the
        // last intent taken out back to the caller.
        Intent[] started = new Intent[1];
        waitFor("a started activity", () -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Discarded requests are gone from the queue, so grantAsked can no longer answer them
            // afterwards.
            while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                next = shadowOf(activity).getNextStartedActivity();
            }
            return (started[0] = next) != null;
        });
        return started[0];
    }

    /** Answers the system's permission question as a user who allows it; returns the permission. */
    static String grantAsked(Activity activity) {
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        String[] names = ask.getStringArrayExtra(PERMISSION_NAMES);
        // Granting on the application makes later permission checks succeed. The result array is
        // all zeros, which is PackageManager.PERMISSION_GRANTED, so every name is reported as
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra(PERMISSION_NAMES, names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]));
        idle();
        // Only the first name is returned, so callers check a request for a single permission; an
        // empty request would throw here.
        return names[0];
    }

    /**
     * Opens the payment page and follows the gateway's answer to it, as the web view would; hands
     * the page's result back to the sign-up screen.
     */
    static void goThroughPayment(AppCompatActivity activity, Intent payment) throws Exception {
        PaymentActivity gateway = launch(PaymentActivity.class, payment);
        WebView webView = gateway.findViewById(R.id.webView);
        String invoiceUrl = payment.getStringExtra("redirectUrl");
        assertEquals(invoiceUrl, shadowOf(webView).getLastLoadedUrl());
        String next;
        // Robolectric's WebView fetches nothing, so the gateway's redirect is read here with
        // redirects turned off and fed to the page's WebViewClient. Whether it leads to success
        // depends on the invoice having been marked paid beforehand.
        try (Response response = new OkHttpClient.Builder().followRedirects(false).build()
                .newCall(new Request.Builder().url(invoiceUrl).build()).execute()) {
            next = response.header("Location");
        }
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, next);
        assertTrue(gateway.isFinishing());
        // The gateway's own result code and intent go back through the same payment intent, so
        // receiveResult finds the request code the sign-up screen used.
        shadowOf(activity).receiveResult(payment, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());
        idle();
    }

    /** Registers a user without an introducer and returns the payment page the app opens. */
    static Intent registerUserAndPay(AppCompatActivity activity) {
        fill(activity, "Nur Aisyah", "nur@example.com", "secret1", "secret1", NEW_MOBILE);
        // An amount of 0.5, which the user minimum accepts, with no introducer, so registering
        // opens the payment page.
        type(activity, R.id.et_nric, "920202-14-1111");
        type(activity, R.id.et_amount, "0.5");
        click(activity, R.id.btn_register);
        Intent payment = waitForScreen(activity);
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        return payment;
    }

    @Test
    public void paidUserRegistrationAsksForTheCodeAndThenReturnsToTheStart() throws Exception {
        AppCompatActivity activity = openSignUp();
        assertEquals(5, ((AutoCompleteTextView) activity.findViewById(R.id.autoCompleteTextView)).getAdapter().getCount());
        Intent payment = registerUserAndPay(activity);
        // Marking the invoice paid before the gateway is visited makes its redirect lead to
        // success, so the code screen follows.
        backend.markInvoicePaid(payment.getStringExtra("redirectUrl"));
        goThroughPayment(activity, payment);
        waitFor("the code screen", () -> shows(activity, "Register_OTP_Fragment"));

        // The code is looked up under the full number +60111222333, which is code plus mobile.
        type(activity, R.id.et_otp, backend.lastCode("+60" + NEW_MOBILE));
        click(activity, R.id.btn_submit);
        waitFor("the landing chooser", () -> shows(activity, "SELECTION_FRAGMENT"));

        // The new account signs in.
        click(activity, R.id.btn_sign_in);
        AutoCompleteTextView code = activity.findViewById(R.id.autoCompleteTextView);
        waitFor("country codes", () -> code.getAdapter() != null);
        SignInTest.signIn(activity, "+60", NEW_MOBILE, "secret1");
        assertEquals(TermsConditionsActivity.class.getName(), waitForScreen(activity).getComponent().getClassName());
    }

    @Test
    public void unpaidRegistrationEndsInPaymentFailed() throws Exception {
        AppCompatActivity activity = openSignUp();
        goThroughPayment(activity, registerUserAndPay(activity));
        // Without the paid mark, the gateway's answer fails the payment: a toast is shown, the
        // sign-up fragment stays, and no code was sent.
        assertEquals("Payment Process failed", latestToast());
        assertTrue(shows(activity, "SIGN_UP_FRAGMENT"));
        assertNull(backend.lastCode("+60" + NEW_MOBILE));
    }

    @Test
    public void agentUploadsTheIdFileAndWithAnIntroducerGoesStraightToTheCode() throws Exception {
        // A name with a space: the picker's URI carries it %-escaped.
        File id = new File(Environment.getExternalStorageDirectory(), "my id.jpg");
        // The file is written before the screen opens so the picker lists it; only its name and
        // the returned URI are checked, not the bytes.
        Files.write(id.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, 0x00});
        AppCompatActivity activity = openSignUp();
        // Opening sign-up asks for RECEIVE_SMS; browsing then asks for READ_EXTERNAL_STORAGE, and
        // the picker asks for WRITE_EXTERNAL_STORAGE when it opens.
        assertEquals(Manifest.permission.RECEIVE_SMS, grantAsked(activity));
        click(activity, R.id.text_view_type_agent);
        fill(activity, "Lim Wei", "lim@example.com", "agent99", "agent99", "177788899");
        click(activity, R.id.btn_register);
        assertEquals(activity.getString(R.string.please_choose_file), latestToast());

        click(activity, R.id.tv_browse);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, grantAsked(activity));
        Intent pick = waitForScreen(activity);
        assertEquals(MyPickerActivity.class.getName(), pick.getComponent().getClassName());
        MyPickerActivity picker = launch(MyPickerActivity.class, pick);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, grantAsked(picker));
        View root = picker.getWindow().getDecorView();
        waitFor("the file list", () -> findText(root, "my id.jpg") != null);
        View item = findText(root, "my id.jpg");
        // The text view itself has no click listener, so the loop climbs to the nearest ancestor
        // row that has one.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        click(picker, R.id.nnf_button_ok);
        Uri picked = shadowOf(picker).getResultIntent().getData();
        assertEquals("content", picked.getScheme());
        // The result is handed back through the pick intent so the request code matches; the
        // upload then runs and is waited for by its toast.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitForToast("File uploaded successfully");

        type(activity, R.id.et_amount, "0.2");
        click(activity, R.id.btn_register);
        // With the file in place, 0.2 is refused as below the agent minimum.
        assertEquals(activity.getString(R.string.agent_min_balance), latestToast());
        click(activity, R.id.rb_yes);
        click(activity, R.id.btn_register);
        assertEquals(activity.getString(R.string.enter_introducer_no), latestToast());
        // With the known agent as introducer, registration skips payment and the code screen
        // follows at once, so no screen is started.
        type(activity, R.id.et_agent_number, SignInTest.AGENT_MOBILE);
        click(activity, R.id.btn_register);
        waitFor("the code screen", () -> shows(activity, "Register_OTP_Fragment"));
        assertNotNull(backend.lastCode("+60177788899"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theAgentTypeStaysAfterSignInAndBack() {
        AppCompatActivity activity = openSignUp();
        click(activity, R.id.text_view_type_agent);
        click(activity, R.id.ll_existing_user);
        // Back from sign-in returns to sign-up. The file toast then shows the agent type was kept,
        // because the user type's checks end on other toasts.
        activity.onBackPressed();
        waitFor("the sign-up screen", () -> shows(activity, "SIGN_UP_FRAGMENT"));
        fill(activity, "Lim Wei", "lim@example.com", "agent99", "agent99", "177788899");
        click(activity, R.id.btn_register);
        assertEquals(activity.getString(R.string.please_choose_file), latestToast());
    }

    @Test
    public void everyCheckGivesItsToastAndSendsNothing() {
        AppCompatActivity activity = openSignUp();
        // Each row fixes the field the row before failed on, so the checks run in a fixed order.
        // For example, "nur" passes the empty-email check in row 2 but is only refused as badly
        // formed in row 6, once mobile is filled: all empty checks come before the format checks.
        String[][] steps = {
                // name, email, password, confirm, mobile, amount -> toast
                {"", "", "", "", "", "", activity.getString(R.string.full_name_vaildation)},
                {"Nur", "", "", "", "", "", activity.getString(R.string.please_enter_email)},
                {"Nur", "nur", "", "", "", "", activity.getString(R.string.please_enter_password)},
                {"Nur", "nur", "abc", "", "", "", activity.getString(R.string.please_enter_confirm_password)},
                {"Nur", "nur", "abc", "abd", "", "", activity.getString(R.string.please_enter_mobile_no)},
                {"Nur", "nur", "abc", "abd", NEW_MOBILE, "", activity.getString(R.string.invalid_email)},
                {"Nur", "nur@example.com", "abc", "abd", NEW_MOBILE, "", activity.getString(R.string.password_min_validation)},
                {"Nur", "nur@example.com", "secret1", "secret2", NEW_MOBILE, "", activity.getString(R.string.password_not_match)},
                {"Nur", "nur@example.com", "secret1", "secret1", NEW_MOBILE, "", activity.getString(R.string.please_enter_amount)},
                {"Nur", "nur@example.com", "secret1", "secret1", NEW_MOBILE, "0.001", activity.getString(R.string.user_min_balance)},
                {"Nur", "nur@example.com", "secret1", "secret1", NEW_MOBILE, "1.2.3", activity.getString(R.string.something_went_wrong)},
        };
        for (String[] step : steps) {
            fill(activity, step[0], step[1], step[2], step[3], step[4]);
            // The amount is typed separately because fill does not touch it; "0.001" is below the
            // user minimum, and "1.2.3" is not a number and gives the generic toast.
            type(activity, R.id.et_amount, step[5]);
            click(activity, R.id.btn_register);
            assertEquals(step[6], latestToast());
        }
        // The fields still hold the last row. Once an introducer is chosen, the bad amount no
        // longer stops registration and the missing agent number does; the agent type then asks
        // for the file first.
        click(activity, R.id.rb_yes);
        click(activity, R.id.btn_register);
        assertEquals(activity.getString(R.string.enter_introducer_no), latestToast());
        click(activity, R.id.text_view_type_agent);
        click(activity, R.id.btn_register);
        assertEquals(activity.getString(R.string.please_choose_file), latestToast());
        assertNull(waitForNoScreen(activity));
    }

    @Test
    public void registrationCodeScreenRefusesAnEmptyAndAWrongCode() {
        AppCompatActivity activity = openSignUp();
        fill(activity, "Nur Aisyah", "nur@example.com", "secret1", "secret1", NEW_MOBILE);
        // An introducer replaces amount and payment, so registration leads straight to the code
        // screen.
        click(activity, R.id.rb_yes);
        type(activity, R.id.et_agent_number, SignInTest.AGENT_MOBILE);
        click(activity, R.id.btn_register);
        waitFor("the code screen", () -> shows(activity, "Register_OTP_Fragment"));

        click(activity, R.id.btn_submit);
        assertEquals(activity.getString(R.string.please_enter_otp), latestToast());
        String code = backend.lastCode("+60" + NEW_MOBILE);
        // This always gives a wrong code, whatever the backend sent, so the rejection cannot be a
        // lucky match.
        type(activity, R.id.et_otp, code.equals("0000") ? "1111" : "0000");
        click(activity, R.id.btn_submit);
        assertEquals("error: Invalid code", waitForAlert());
        assertTrue(shows(activity, "Register_OTP_Fragment"));
    }

    @Test
    public void helpVideoOpensInTheVideoApp() {
        AppCompatActivity activity = openSignUp();
        click(activity, R.id.signup_tvYoutubeUrl);
        // waitForScreen skips the permission request recorded when the screen opened and reaches
        // the view intent.
        Intent video = waitForScreen(activity);
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        // Only the v query parameter is checked, so the link's host and path may change.
        assertEquals("mqVJkYHtJbk", video.getData().getQueryParameter("v"));
    }

    /** Whatever screen the app started, past permission questions; null when none. */
    private static Intent waitForNoScreen(Activity activity) {
        // Unlike waitForScreen, this idles once and reads the queue without polling; null means
        // nothing but permission requests was started.
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** The shown text view with this text, or null. */
    private static View findText(View root, String text) {
        // isShown skips views that are hidden themselves or through an ancestor. The search is
        // depth-first and returns the first exact match in child order.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
