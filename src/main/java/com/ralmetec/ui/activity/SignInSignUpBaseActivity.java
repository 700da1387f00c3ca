/*
 * Starts the signed-out flow. onCreate first asks LoginManager whether the user is signed in and
 * has accepted the terms; if so, it hands off to HomeActivity and returns before setting any
 * layout. Otherwise it shows SelectionFragment, and later screens arrive as fragments posted on
 * the Otto bus, which this activity receives only between onResume and onPause.
 */
package com.ralmetec.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ralmetec.R;
import com.ralmetec.manager.app.LoginManager;
import com.ralmetec.ui.fragment.app.SelectionFragment;
import com.ralmetec.ui.fragment.app.SignInSignUpBaseFragment;
import com.ralmetec.util.BusProvider;
import com.squareup.otto.Subscribe;

/**
 * The app's start: hosts the sign-in side's screens, beginning with the landing chooser. A user
 * who is signed in and has accepted the terms goes straight to the home screens.
 */
public class SignInSignUpBaseActivity extends AppCompatActivity {

    public static void startInstanceWithBackStackCleared(Activity activity) {
        Intent intent = new Intent(activity, SignInSignUpBaseActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginManager loginManager = LoginManager.getInstance(this);
        // A signed-in user who has not yet accepted the terms still lands here, on the chooser.
        if (loginManager.isUserLoggedIn() && loginManager.isTcAccepted()) {
            HomeActivity.startInstanceWithBackStackCleared(this);
            // Returning skips setContentView, since the activity is already finishing.
            return;
        }
        setContentView(R.layout.activity_sign_in_sign_up_base);
        // After recreation the FragmentManager restores the screens, and adding again would put a
        // second chooser on top.
        if (savedInstanceState == null) {
            SelectionFragment fragment = SelectionFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment, fragment.getFragmentId().name()).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        BusProvider.getInstance().unregister(this);
        super.onPause();
    }

    /** Shows a screen that another screen posted on the bus. */
    @Subscribe
    public void showFragment(SignInSignUpBaseFragment fragment) {
        // Each screen is pushed under its FragmentId name, so back returns to the screen before
        // it.
        String tag = fragment.getFragmentId().name();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, tag).addToBackStack(tag).commit();
    }
}
