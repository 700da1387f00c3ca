package com.ralmetec.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.ralmetec.ui.fragment.home.ChooseReportFragment;
import com.ralmetec.ui.fragment.home.HomeBaseFragment;
import com.ralmetec.util.BusProvider;
import com.squareup.otto.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hosts the home screens under an action bar, with the drawer that leads to each of them.
 */
public class HomeActivity extends AppCompatActivity {

    /** Where the user list of the drawer stops; the agent list has three more entries here. */
    private static final int AGENT_ONLY_ITEMS_START = 11;
    private static final int AGENT_ONLY_ITEM_COUNT = 3;

    private DrawerLayout drawerLayout;
    private String userType;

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
        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.open_drawer, R.string.close_drawer);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        userType = LoginManager.getInstance(this).getUserLoginDTO().getUser().getUserType();
        ListView navList = findViewById(R.id.nav_list);
        navList.setAdapter(new NavAdapter(this, userType));
        navList.setOnItemClickListener((parent, view, position, id) -> {
            drawerLayout.closeDrawers();
            openNavItem(position);
        });
        showUserInDrawer();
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

    private void showUserInDrawer() {
        ((TextView) findViewById(R.id.tv_nav_name)).setText(LoginManager.getInstance(this).getName());
        ((TextView) findViewById(R.id.tv_nav_email)).setText(LoginManager.getInstance(this).getEmail());
    }

    /** Shows a screen that another screen posted on the bus. */
    @Subscribe
    public void showFragment(HomeBaseFragment fragment) {
        String tag = fragment.getFragmentId().name();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, tag).addToBackStack(tag).commit();
    }

    /** Opens the drawer entry at this position of NavAdapter's list for the user's type. */
    private void openNavItem(int position) {
        if (!"AGENT".equalsIgnoreCase(userType) && position >= AGENT_ONLY_ITEMS_START) {
            position += AGENT_ONLY_ITEM_COUNT;
        }
        switch (position) {
            case 10:
                BusProvider.getInstance().post(ChooseReportFragment.newInstance());
                break;
            case 14:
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
        RestClient.removeAuthHeaders(this);
        SignInSignUpBaseActivity.startInstanceWithBackStackCleared(this);
    }
}
