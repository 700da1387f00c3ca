/*
 * Drives the forgot-password flow through the UI. openForgotPassword enters it from the sign-in
 * screen. askForCode fills in the country code and mobile and reaches the code screen. submit
 * fills in the code screen and presses submit. The helpers chain, so each one assumes the screen
 * the previous one left. The reset code is read from backend by the country code joined to the
 * mobile, built the same way as what was typed. The tests cover a reset that retires the old
 * password, refusals of blank fields, and a wrong code.
 */
package com.ralmetec.ui;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.AutoCompleteTextView;

import com.ralmetec.AppTest;
import com.ralmetec.R;
import com.ralmetec.ui.activity.TermsConditionsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ForgotPasswordTest extends AppTest {

    /** Opens "forgot password" from the sign-in screen and waits for the country codes. */
    static AppCompatActivity openForgotPassword() {
        AppCompatActivity activity = SignInTest.openSignIn();
        click(activity, R.id.ll_forgot_password);
        // Fails at once if the click did not switch to the forgot-password fragment, before any
        // wait on its views.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("FORGET_PASSWORD_FRAGMENT"));
        AutoCompleteTextView code = activity.findViewById(R.id.autoCompleteTextView);
        // The country-code field has an adapter only once the codes are in, so later typing waits
        // on it.
        waitFor("country codes", () -> code.getAdapter() != null);
        return activity;
    }

    /** Asks for a reset code for the seeded user and waits for the code screen. */
    static AppCompatActivity askForCode() {
        AppCompatActivity activity = openForgotPassword();
        // The key given to backend.lastCode elsewhere is this "+60" prefix joined to the mobile,
        // so the two must change together.
        type(activity, R.id.autoCompleteTextView, "+60");
        type(activity, R.id.et_email_mobile, SignInTest.USER_MOBILE);
        click(activity, R.id.btn_reset);
        waitFor("the code screen", () -> activity.getSupportFragmentManager()
                .findFragmentByTag("FORGET_PASSWORD_OTP_FRAGMENT") != null);
        return activity;
    }

    /**
     * Fills in the code, the new password and the confirmation in that order, then submits. An
     * empty string leaves a field blank, which the tests use to provoke each refusal toast.
     */
    static void submit(AppCompatActivity activity, String code, String password, String confirm) {
        type(activity, R.id.et_otp, code);
        type(activity, R.id.et_new_password, password);
        type(activity, R.id.et_new_confirm_password, confirm);
        click(activity, R.id.btn_submit);
    }

    @Test
    public void newPasswordSignsInAndTheOldOneNoLonger() {
        AppCompatActivity activity = askForCode();
        // The code is read after askForCode, so it is the one just issued for this number. The
        // same password goes into both fields.
        submit(activity, backend.lastCode("+60" + SignInTest.USER_MOBILE), "fresh123", "fresh123");
        waitFor("the sign-in screen", () -> shows(activity, "SIGN_IN_FRAGMENT"));
        AutoCompleteTextView code = activity.findViewById(R.id.autoCompleteTextView);
        // Back on sign-in, the country codes load again, so the test waits for them before signing
        // in.
        waitFor("country codes", () -> code.getAdapter() != null);

        SignInTest.signIn(activity, "+60", SignInTest.USER_MOBILE, SignInTest.USER_PASSWORD);
        // The old password must now be refused by the server, which surfaces as an alert starting
        // with "error: ".
        assertTrue(waitForAlert().startsWith("error: "));
        SignInTest.signIn(activity, "+60", SignInTest.USER_MOBILE, "fresh123");
        Intent next = SignUpTest.waitForScreen(activity);
        // Success is judged by the next activity started after sign-in, the terms and conditions
        // screen.
        assertEquals(TermsConditionsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void emptyFieldsAreRefused() {
        AppCompatActivity activity = openForgotPassword();
        // A blank country code is checked before the mobile, so the first toast names the country
        // code.
        type(activity, R.id.autoCompleteTextView, "");
        type(activity, R.id.et_email_mobile, SignInTest.USER_MOBILE);
        click(activity, R.id.btn_reset);
        assertEquals(activity.getString(R.string.please_enter_country_code), latestToast());
        type(activity, R.id.autoCompleteTextView, "+60");
        // A lone space is still refused as a missing mobile number.
        type(activity, R.id.et_email_mobile, " ");
        click(activity, R.id.btn_reset);
        assertEquals(activity.getString(R.string.please_enter_mobile_no), latestToast());
        // Neither refused attempt reached the server, so no code was recorded for the number.
        assertNull(backend.lastCode("+60" + SignInTest.USER_MOBILE));
    }

    @Test
    public void codeScreenRefusesEmptyFieldsMismatchAndAWrongCode() {
        AppCompatActivity activity = askForCode();
        String code = backend.lastCode("+60" + SignInTest.USER_MOBILE);
        // Each submit leaves one field blank or mismatched. The asserts follow the order in which
        // the screen checks them: code, new password, confirmation, then the match.
        submit(activity, "", "fresh123", "fresh123");
        assertEquals(activity.getString(R.string.please_enter_otp), latestToast());
        submit(activity, code, "", "fresh123");
        assertEquals(activity.getString(R.string.please_enter_new_password), latestToast());
        submit(activity, code, "fresh123", "");
        assertEquals(activity.getString(R.string.please_enter_confirm_password), latestToast());
        submit(activity, code, "fresh123", "fresh124");
        assertEquals(activity.getString(R.string.password_not_match), latestToast());

        // Yields a code that surely differs from the issued one: "1111" when it is "0000", else
        // "0000".
        submit(activity, code.equals("0000") ? "1111" : "0000", "fresh123", "fresh123");
        assertEquals("error: Invalid code", waitForAlert());
        // After the rejection the user stays on the code screen to try again.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("FORGET_PASSWORD_OTP_FRAGMENT"));
    }
}
