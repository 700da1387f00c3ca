/*
 * Common frame for Robolectric UI tests. Before each test it resets the Backend and the app's
 * static singletons by reflection. After each test it waits for backend traffic to stop and closes
 * every activity it launched. In between, launch, click, type and the waitFor helpers drive the
 * paused main looper by hand, since nothing posted to it runs until idled. signInHome chains the
 * sign-in, terms and home screens as a user would.
 */
package com.ralmetec;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmetec.api.RestClient;
import com.ralmetec.manager.app.LoginManager;
import com.ralmetec.manager.app.Preferences;
import com.ralmetec.ui.activity.HomeActivity;
import com.ralmetec.ui.activity.SignInSignUpBaseActivity;
import com.ralmetec.ui.activity.TermsConditionsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import stub.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh process state and the backend stand-in for each test, and the
 * waiting, typing and clicking that a user's steps need.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Static, so it lives across the whole run; closeActivities clears it after each test so one
     * test never closes another test's activities.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();
    protected Backend backend;

    @Before
    public void freshProcess() throws Exception {
        // Every test starts from a reset backend, whatever earlier tests sent to it.
        backend = Backend.start();
        backend.reset();
        // The app keeps these in static fields, which a new process would start without.
        setStatic(LoginManager.class, "Instance", null);
        setStatic(Preferences.class, "Instance", null);
        setStatic(RestClient.class, "authToken", null);
        // httpClient gets a new, empty OkHttpClient.Builder rather than null, dropping the builder
        // an earlier test configured.
        setStatic(RestClient.class, "httpClient", new OkHttpClient.Builder());
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Closes what a test opened, so that no activity of it stays on the app's event bus, once the
     * answers it waits for have come (they would reach the next test's looper).
     */
    @After
    public void closeActivities() {
        waitForQuiet();
        for (ActivityController<?> controller : OPENED) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyClosed) {
                // finished by the app itself
            }
        }
        OPENED.clear();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, null);
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // Recorded before setup, so an activity whose startup throws is still closed after the
        // test.
        OPENED.add(controller);
        controller.setup();
        // Runs what the activity posted while starting, so the returned activity has handled its
        // first queued work.
        idle();
        return controller.get();
    }

    /**
     * Runs every task already due on the paused main looper without moving its clock, so delayed
     * tasks stay queued.
     */
    protected static void idle() {
        ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
        looper.idle();
    }

    /** Runs the main looper until the condition holds, as the answers of the stand-in arrive. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + 15000;
        looper.idle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            // Waits up to 50 ms for messages that background threads, such as network callbacks,
            // post to the main looper; idle then runs them before the condition is checked again.
            looper.poll(50);
            looper.idle();
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Fails the way a user who cannot see the button would, naming its resource; a missing id
        // makes findViewById return null, and this line then throws NullPointerException.
        assertTrue("view is not shown: " + activity.getResources().getResourceEntryName(id), view.isShown());
        view.performClick();
        // Lets the work the click posted, such as fragment transactions, run before the test goes
        // on.
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until no loading dialog shows, that is until the screen has its answer. */
    protected static void waitForLoading() {
        // Also true when no dialog has opened, since instanceof is false for null, or when a later
        // alert has replaced the loading dialog as the latest one.
        waitFor("the loading dialog to close", () -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
                || !ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /** Waits for an alert and returns its title and message as "title: message". */
    protected static String waitForAlert() {
        // ProgressDialog extends AlertDialog, so a showing loading dialog must be excluded or it
        // would be taken for the alert.
        waitFor("an alert", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage();
    }

    protected static Intent waitForStartedActivity(Activity activity) {
        // A one-element array lets the lambda hand the intent out; getNextStartedActivity removes
        // it from the queue, so it is kept at the moment it is read.
        Intent[] started = new Intent[1];
        waitFor("a started activity", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Runs the main looper for this long, so that animations (count-ups, chart) come to their end. */
    protected static void idleFor(long millis) {
        ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
        // Advances Robolectric's clock as well as running tasks, so a 1500 ms count-up finishes
        // with no real waiting.
        looper.idleFor(Duration.ofMillis(millis));
    }

    /** Opens the app, goes to its sign-in screen and signs in there with a +60 mobile number. */
    protected static AppCompatActivity signInFromStart(String mobile, String password) {
        AppCompatActivity start = launch(SignInSignUpBaseActivity.class);
        click(start, R.id.btn_sign_in);
        AutoCompleteTextView code = start.findViewById(R.id.autoCompleteTextView);
        // Typing waits until the country code field has its adapter, that is until the codes have
        // arrived.
        waitFor("country codes", () -> code.getAdapter() != null);
        type(start, R.id.autoCompleteTextView, "+60");
        type(start, R.id.et_email_username, mobile);
        type(start, R.id.et_password, password);
        click(start, R.id.btn_login);
        return start;
    }

    /**
     * Signs in from the app's start (landing chooser, sign-in screen; the terms when the account
     * has not accepted them yet) and opens the home host this leads to.
     */
    protected static HomeActivity signInHome(String mobile, String password) {
        AppCompatActivity start = signInFromStart(mobile, password);
        Intent next = waitForStartedActivity(start);
        // The sign-in host is moved to the background before the next screen launches, as when
        // Android starts a new activity.
        leave(start);
        // Only an account that has not accepted the terms is routed through
        // TermsConditionsActivity; the intent that screen starts then replaces next.
        if (TermsConditionsActivity.class.getName().equals(next.getComponent().getClassName())) {
            Activity terms = launch(TermsConditionsActivity.class, next);
            click(terms, R.id.btn_accept);
            next = waitForStartedActivity(terms);
            leave(terms);
        }
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = launch(HomeActivity.class, next);
        waitForDashboard(home);
        return home;
    }

    /**
     * Moves an activity the user has left to the background, and ends it when it finished itself,
     * as Android would; until then it stays resumed here, and on the app's event bus.
     */
    protected static void leave(Activity activity) {
        // Iterates over a copy because matching controllers may be removed from OPENED inside the
        // loop.
        for (ActivityController<?> controller : new ArrayList<>(OPENED)) {
            if (controller.get() == activity) {
                controller.pause().stop();
                // A finished activity is destroyed and dropped; one still alive stays in OPENED
                // until closeActivities.
                if (activity.isFinishing()) {
                    controller.destroy();
                    OPENED.remove(controller);
                }
            }
        }
    }

    /**
     * Waits until the dashboard has all its answers (a screen left before that gets its answers
     * after its views are gone) and its count-ups have ended.
     */
    protected static void waitForDashboard(HomeActivity home) {
        waitFor("the dashboard", () -> {
            if (!shows(home, "HOME_FRAGMENT")) {
                return false;
            }
            View badge = home.findViewById(R.id.frame_layout_message);
            RecyclerView users = home.findViewById(R.id.rv_users);
            // Done when the site date is filled, the user list is hidden or has its adapter, and
            // the message badge is hidden or shows a count.
            return text(home, R.id.tv_site_date).length() > 0
                    && (!users.isShown() || users.getAdapter() != null)
                    && (badge.getVisibility() == View.GONE || text(home, R.id.textView_message_count).length() > 0);
        });
        waitForQuiet();
        // 3500 ms is more than twice the 1500 ms of Helper's count-ups.
        idleFor(3500);
    }

    /**
     * Runs the main looper until the backend has had no request for a while, so that no answer
     * arrives after the test (its screens are gone by then).
     */
    protected static void waitForQuiet() {
        // A real-time quiet period: this returns once 600 ms pass with no new backend request, and
        // fails after 15 s of continuous traffic.
        Backend backend = Backend.start();
        ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + 15000;
        long quietSince = System.currentTimeMillis();
        int seen = backend.requestCount();
        while (System.currentTimeMillis() - quietSince < 600) {
            assertTrue("the app kept calling the backend", System.currentTimeMillis() < deadline);
            looper.poll(50);
            looper.idle();
            // Each new request restarts the quiet period; for example, requests at 0 and 400 ms
            // make it return at about 1000 ms.
            if (backend.requestCount() != seen) {
                seen = backend.requestCount();
                quietSince = System.currentTimeMillis();
            }
        }
    }

    /** Opens the drawer entry at this position of the drawer's list. */
    protected static void openDrawerItem(AppCompatActivity home, int position) {
        ListView nav = home.findViewById(R.id.nav_list);
        // Fires the list's item click listener with a null view and id 0, so the app's listener
        // must work from the position alone.
        nav.performItemClick(null, position, 0);
        idle();
    }

    /** The fragment shown in the host's container, by the tag the host gives it. */
    protected static boolean shows(AppCompatActivity activity, String tag) {
        android.support.v4.app.Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The tag and the resumed state must both match, so a fragment that is being replaced or
        // is paused does not count.
        return fragment != null && tag.equals(fragment.getTag()) && fragment.isResumed();
    }

    /** The row at this position of a list, laid out as on the screen. */
    protected static View row(RecyclerView list, int position) {
        // RecyclerView creates row views only during layout, so the list is measured at 1080 px
        // wide and up to 1920 px tall, then laid out; a row beyond what fits has no holder and
        // fails the assertion.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertTrue("no row " + position, holder != null);
        return holder.itemView;
    }

    /** The text of the view with this id inside a list row. */
    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
