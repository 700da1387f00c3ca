/*
 * Drives the signed-in part of the app. Screens reach each other by posting fragments or string
 * events on the Otto bus, and this activity turns those posts into transactions on R.id.container,
 * using the back stack depth to decide the toolbar button. The drawer list comes from NavAdapter
 * for the user's type, and a tap is turned into a position, then into a fragment post, an outside
 * link or a logout. The activity listens on the bus only between onResume and onPause, so posts
 * made while it is paused reach no subscriber here.
 */
package com.ralmetec.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralmetec.R;
import com.ralmetec.api.RestClient;
import com.ralmetec.manager.app.LoginManager;
import com.ralmetec.ui.adapter.NavAdapter;
import com.ralmetec.ui.fragment.home.AddMoneyFragment;
import com.ralmetec.ui.fragment.home.ChangePasswordFragment;
import com.ralmetec.ui.fragment.home.ChooseBetFragment;
import com.ralmetec.ui.fragment.home.ChoosePrizePackageFragment;
import com.ralmetec.ui.fragment.home.ChooseReportFragment;
import com.ralmetec.ui.fragment.home.FragmentCommissions;
import com.ralmetec.ui.fragment.home.FragmentTransferPayment;
import com.ralmetec.ui.fragment.home.HomeBaseFragment;
import com.ralmetec.ui.fragment.home.HomeFragment;
import com.ralmetec.ui.fragment.home.MessageDisplayFragment;
import com.ralmetec.ui.fragment.home.ProfileFragment;
import com.ralmetec.ui.fragment.home.SearchWithBetHistoryFragment;
import com.ralmetec.ui.fragment.home.WalletHistoryFragment;
import com.ralmetec.ui.fragment.home.WithdrawalHistoryFragment;
import com.ralmetec.ui.fragment.home.WithdrawalRequestProcessFragment;
import com.ralmetec.util.BusProvider;
import com.ralmetec.util.Constant;
import com.squareup.otto.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hosts the home screens under an action bar, with the drawer that leads to each of them. The
 * dashboard (HomeFragment) is the bottom screen; every other screen goes on the back stack above
 * it and shows the up arrow instead of the drawer button.
 */
public class HomeActivity extends AppCompatActivity {

    /** Where the user list of the drawer stops; the agent list has three more entries here. */
    private static final int AGENT_ONLY_ITEMS_START = 11;
    /**
     * Example: for a user who is not an agent, drawer position 11 becomes 14, the Facebook entry,
     * which skips the agent screens at 11 to 13.
     */
    private static final int AGENT_ONLY_ITEM_COUNT = 3;

    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle toggle;
    /**
     * Read once in onCreate; openNavItem compares it with "AGENT" ignoring case.
     */
    private String userType;

    /**
     * Clearing the task means back from the home screens leaves the app instead of returning to
     * the sign-in or terms screen; the caller is finished as well.
     */
    public static void startInstanceWithBackStackCleared(Activity activity) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The screens title themselves through tv_toolbar_title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        drawerLayout = findViewById(R.id.drawer_layout);
        toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.open_drawer, R.string.close_drawer);
        drawerLayout.addDrawerListener(toggle);
        // While the drawer indicator is off, a tap on the toolbar's up arrow comes here, so it
        // acts like the system back key.
        toggle.setToolbarNavigationClickListener(v -> onBackPressed());
        toggle.syncState();
        // Keeps the toolbar button in step with the stack depth after every push and pop.
        getSupportFragmentManager().addOnBackStackChangedListener(this::showUpOrDrawerButton);

        // Requires the stored login to hold a user, because the chain is dereferenced without
        // checks.
        userType = LoginManager.getInstance(this).getUserLoginDTO().getUser().getUserType();
        ListView navList = findViewById(R.id.nav_list);
        navList.setAdapter(new NavAdapter(this, userType));
        // position is the index in NavAdapter's list, which differs by user type; openNavItem
        // lines it up.
        navList.setOnItemClickListener((parent, view, position, id) -> {
            drawerLayout.closeDrawers();
            openNavItem(position);
        });
        showUserInDrawer();
        // On a fresh start the dashboard is added without a back stack entry, so a count of 0
        // means the dashboard is showing. After recreation the FragmentManager restores the
        // screens itself, and only the toolbar button needs refreshing.
        if (savedInstanceState == null) {
            HomeFragment home = HomeFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, home, home.getFragmentId().name()).commit();
        } else {
            showUpOrDrawerButton();
        }
    }

    /** The dashboard shows the drawer button; a screen above it shows the up arrow, which goes back. */
    private void showUpOrDrawerButton() {
        boolean home = getSupportFragmentManager().getBackStackEntryCount() == 0;
        if (home) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            toggle.setDrawerIndicatorEnabled(true);
        } else {
            toggle.setDrawerIndicatorEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is closed does back pop a screen
        // or leave the activity.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        // Paired with the register call in onResume; Otto rejects registering twice or
        // unregistering an object it does not hold, so the two calls must stay balanced.
        BusProvider.getInstance().unregister(this);
        super.onPause();
    }

    private void showUserInDrawer() {
        ((TextView) findViewById(R.id.tv_nav_name)).setText(LoginManager.getInstance(this).getName());
        ((TextView) findViewById(R.id.tv_nav_email)).setText(LoginManager.getInstance(this).getEmail());
    }

    /** Shows a screen that another screen posted on the bus; a posted HomeFragment returns to the dashboard. */
    @Subscribe
    public void showFragment(HomeBaseFragment fragment) {
        // A posted HomeFragment pops to the existing dashboard instead of stacking a second copy
        // on top of it.
        if (fragment instanceof HomeFragment) {
            showHome();
            return;
        }
        // The tag is also the back stack entry's name, which is what lets onEvent pop to
        // PROFILE_OTP_FRAGMENT by name; replace takes the current screen off, and addToBackStack
        // lets back bring it back.
        String tag = fragment.getFragmentId().name();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, tag).addToBackStack(tag).commit();
    }

    /** Constant.clearBackStack returns to the dashboard; "update_profile" shows the saved name and leaves the OTP screen. */
    @Subscribe
    public void onEvent(String event) {
        // Calling equals on the constant also copes with a null event.
        if (Constant.clearBackStack.equals(event)) {
            showHome();
        } else if (Constant.UPDATE_PROFILE.equals(event)) {
            showUserInDrawer();
            // INCLUSIVE pops the OTP entry itself along with everything above it, landing on the
            // screen below it; if no entry has that name, nothing is popped.
            getSupportFragmentManager().popBackStack(HomeBaseFragment.FragmentId.PROFILE_OTP_FRAGMENT.name(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    private void showHome() {
        // A null name with INCLUSIVE pops every entry, leaving only the dashboard, which was never
        // on the stack. The pop runs later, and the stack listener then updates the toolbar.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /** Opens the drawer entry at this position of NavAdapter's list for the user's type. */
    private void openNavItem(int position) {
        // The list for other users lacks the three agent entries, so their positions from 11
        // upward are moved up by three to match the agent numbering used in the cases below.
        if (!"AGENT".equalsIgnoreCase(userType) && position >= AGENT_ONLY_ITEMS_START) {
            position += AGENT_ONLY_ITEM_COUNT;
        }
        // A position with no case does nothing.
        switch (position) {
            case 0:
                BusProvider.getInstance().post(HomeFragment.newInstance());
                break;
            case 1:
                BusProvider.getInstance().post(ProfileFragment.newInstance());
                break;
            case 2:
                BusProvider.getInstance().post(AddMoneyFragment.newInstance());
                break;
            case 3:
                BusProvider.getInstance().post(ChooseBetFragment.newInstance(null));
                break;
            case 4:
                BusProvider.getInstance().post(SearchWithBetHistoryFragment.newInstance());
                break;
            case 5:
                BusProvider.getInstance().post(WithdrawalHistoryFragment.newInstance());
                break;
            case 6:
                BusProvider.getInstance().post(WalletHistoryFragment.newInstance());
                break;
            case 7:
                BusProvider.getInstance().post(ChangePasswordFragment.newInstance());
                break;
            case 8:
                BusProvider.getInstance().post(ChoosePrizePackageFragment.newInstance());
                break;
            case 9:
                BusProvider.getInstance().post(MessageDisplayFragment.newInstance());
                break;
            case 10:
                BusProvider.getInstance().post(ChooseReportFragment.newInstance());
                break;
            case 11:
                BusProvider.getInstance().post(WithdrawalRequestProcessFragment.newInstance());
                break;
            case 12:
                BusProvider.getInstance().post(FragmentTransferPayment.newInstance());
                break;
            case 13:
                BusProvider.getInstance().post(FragmentCommissions.newInstance());
                break;
            case 14:
                // Opens the link in whatever app handles a VIEW intent; startActivity throws
                // ActivityNotFoundException if no app does.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.follow_us_facebook_url))));
                break;
            case 15:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.follow_us_youtube_url))));
                break;
            case 16:
                logOut();
                break;
        }
    }

    /**
     * The server logout runs without waiting: both callbacks are empty, and the local session is
     * cleared right away, so logging out goes ahead even offline or when the call fails.
     */
    private void logOut() {
        JsonObject body = new JsonObject();
        body.addProperty("id", LoginManager.getInstance(this).getUserLoginDTO().getUser().getId());
        RestClient.getBaseApiServiceInstance(this).logoutUser(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
        LoginManager.getInstance(this).logoutUser();
        // Auth headers are removed before the sign-in screen starts, so later requests go out
        // without them.
        RestClient.removeAuthHeaders(this);
        SignInSignUpBaseActivity.startInstanceWithBackStackCleared(this);
    }
}
