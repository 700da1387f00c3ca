/*
 * Robolectric tests that start on the sign-in/sign-up base activity's chooser and follow its
 * video, download and latest-results buttons. Each test launches a screen, clicks a button, takes
 * the Intent it started from the activity's shadow, and launches the target activity with that
 * Intent to check its views. The results pages fill in asynchronously from the results server, so
 * the tests poll for content before asserting. The last test reroutes the JVM-wide default proxy
 * selector to make that server unreachable, and restores the previous selector afterwards.
 */
package com.ralmetec.ui;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import com.ralmetec.AppTest;
import com.ralmetec.R;
import com.ralmetec.activity.DownloadApk_Activity;
import com.ralmetec.activity.ResultsActivity;
import com.ralmetec.ui.activity.SignInSignUpBaseActivity;

import org.junit.Test;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The landing chooser's entries besides sign-in. */
public class SelectionTest extends AppTest {

    /**
     * Indexed by pager position, so the order must match the adapter's page order; its seven
     * entries match the page count asserted below.
     */
    private static final String[] SITES = {"Golden Star", "Lucky Eight", "Jade Dragon", "Sunrise", "Pearl Coast",
            "Harbour Lotto", "River Cash"};
    /**
     * Expected draw number per page, at the same index as SITES; its appearance is the sign that a
     * page's data has arrived.
     */
    private static final String[] DRAW_NUMBERS = {"5123", "4871", "6012", "3390", "2764", "1958", "815"};

    @Test
    public void videoEntryPlaysTheIntroVideo() {
        AppCompatActivity activity = launch(SignInSignUpBaseActivity.class);
        click(activity, R.id.btn_watch_video);
        // The video plays in a fragment on the same activity, not in a new screen.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("VIDEO_PLAY"));
        VideoView video = activity.findViewById(R.id.video_pager_item);
        // The shadow records the URI handed to the VideoView, so the test checks the configured
        // string resource rather than real playback.
        String url = shadowOf(video).getVideoURIString();
        assertEquals(activity.getString(R.string.intro_video_url), url);
    }

    @Test
    public void downloadEntryOpensTheAppPage() {
        AppCompatActivity activity = launch(SignInSignUpBaseActivity.class);
        click(activity, R.id.btn_download_app);
        Intent screen = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadApk_Activity.class.getName(), screen.getComponent().getClassName());
        // Robolectric only records started Intents, so the test launches the download screen
        // itself with the captured Intent.
        DownloadApk_Activity download = launch(DownloadApk_Activity.class, screen);
        click(download, R.id.rr_download);
        Intent view = shadowOf(download).getNextStartedActivity();
        // The download button hands the app page to an external viewer through ACTION_VIEW instead
        // of downloading in-app.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://lottery-app.example/app"), view.getData());
    }

    @Test
    public void resultsEntryShowsEachSitesLatest4DResultOnItsOwnPage() {
        AppCompatActivity activity = launch(SignInSignUpBaseActivity.class);
        click(activity, R.id.btn_latest_results);
        Intent screen = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultsActivity.class.getName(), screen.getComponent().getClassName());
        ResultsActivity results = launch(ResultsActivity.class, screen);
        android.support.v4.view.ViewPager pager = results.findViewById(R.id.pager);
        assertEquals(7, pager.getAdapter().getCount());
        for (int i = 0; i < 7; i++) {
            // Jumping without smooth scrolling, then idling, lets the pager create the page's
            // fragment before it is looked up.
            pager.setCurrentItem(i, false);
            idle();
            // The tag follows the scheme FragmentPagerAdapter uses for its fragments: pager id
            // plus position.
            View page = results.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.pager + ":" + i).getView();
            // An effectively final copy of i for the lambda.
            int site = i;
            // Waiting for the draw number first avoids reading the other fields before this page's
            // data has loaded.
            waitFor("page " + i, () -> DRAW_NUMBERS[site].equals(text(page, R.id.txt_number)));
            assertEquals(SITES[i], text(page, R.id.txt_sitename));
            // Only the first page's full prize breakdown is checked; the others just check site
            // name and draw number.
            if (i == 0) {
                assertEquals("9294", text(page, R.id.first_price_value));
                assertEquals("6257", text(page, R.id.second_price_value));
                assertEquals("2402", text(page, R.id.third_price_value));
                assertEquals("2025-06-14 Sat", text(page, R.id.txt_date));
                GridView special = page.findViewById(R.id.expand_grid_special);
                GridView consolation = page.findViewById(R.id.expand_grid_consolation);
                assertEquals(10, special.getAdapter().getCount());
                // Grid items are rendered through the adapter's getView with no recycled view, and
                // each is expected to be a TextView.
                assertEquals("8823", ((TextView) special.getAdapter().getView(0, null, special)).getText().toString());
                assertEquals("6624", ((TextView) consolation.getAdapter().getView(9, null, consolation)).getText().toString());
            }
        }
        // Paging through all seven results leaves the navigation view shown.
        assertEquals(View.VISIBLE, results.findViewById(R.id.nav_view).getVisibility());
    }

    @Test
    public void resultsThatCannotBeFetchedHideTheLoaderAndSaySo() {
        // Kept so the default can be put back, because the selector is shared by every test in the
        // JVM.
        ProxySelector system = ProxySelector.getDefault();
        // The results server cannot be reached: every connection goes to a proxy that is not there.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            ResultsActivity results = launch(ResultsActivity.class);
            View page = results.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0").getView();
            // On failure the first page must hide its loader rather than spin forever, and a toast
            // must report the error.
            waitFor("the loader to hide", () -> page.findViewById(R.id.loader).getVisibility() == View.GONE);
            waitForToast(results.getString(R.string.something_went_wrong));
        } finally {
            // Runs even when an assertion fails, so later tests can reach the server again.
            ProxySelector.setDefault(system);
        }
    }
}
