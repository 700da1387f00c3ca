/*
 * Opens the landing chooser without signing in and walks the latest-draws browser. It picks a
 * site, then a game, then a prize tier, and reads that tier's numbers. The site list is awaited
 * until all seven sites have loaded, and each click's effect is read after idle.
 */
package com.ralmetec.ui;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.ralmetec.AppTest;
import com.ralmetec.R;
import com.ralmetec.ui.activity.SignInSignUpBaseActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The latest draws of each site, from the landing chooser, before signing in. */
public class LatestDrawTest extends AppTest {

    /**
     * Collects the text of view id from every row in adapter order. An empty adapter gives an
     * empty list.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(row(list, i), id));
        }
        return texts;
    }

    @Test
    public void siteGameAndTierShowTheirNumbers() {
        AppCompatActivity start = launch(SignInSignUpBaseActivity.class);
        click(start, R.id.btn_latest_draws);
        assertTrue(shows(start, "LATEST_DRAW_FRAGMENT"));
        RecyclerView sites = start.findViewById(R.id.rv_latest_draw);
        // All seven sites must arrive before any row is clicked. The first site's date shows by
        // default.
        waitFor("the latest draws", () -> sites.getAdapter().getItemCount() == 7);
        assertEquals("Draw Date : 14/6/2025", text(start, R.id.tv_site_date));

        // Site index 5 offers only 3D and 4D. Game row 1 then picks 4D, whose tiers here run from
        // 1st to 5th.
        row(sites, 5).findViewById(R.id.imageViewSite).performClick();
        idle();
        assertEquals("Draw Date : 11/6/2025", text(start, R.id.tv_site_date));
        RecyclerView games = start.findViewById(R.id.rv_lates_game);
        assertEquals(List.of("3D", "4D"), texts(games, R.id.txtView));
        row(games, 1).findViewById(R.id.txtView).performClick();
        idle();
        RecyclerView tiers = start.findViewById(R.id.rv_lates_prize);
        assertEquals(List.of("1st", "2nd", "3rd", "4th", "5th"), texts(tiers, R.id.txtView));
        // Tier row 4 is 5th, which lists ten numbers in order. Each row also carries the label
        // "Number".
        row(tiers, 4).findViewById(R.id.txtView).performClick();
        idle();
        RecyclerView numbers = start.findViewById(R.id.rv_lates_prize_value);
        assertEquals(List.of("6062", "9569", "4342", "2487", "6091", "1764", "1854", "3904", "5863", "0819"),
                texts(numbers, R.id.txtViewNumber));
        assertEquals("Number", text(row(numbers, 0), R.id.txtView));
    }
}
