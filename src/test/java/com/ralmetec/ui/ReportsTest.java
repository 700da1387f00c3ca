/*
 * Checks the agent's report screens. Each report fills a TableFixHeaders grid from the server, and
 * the tests read the grid back as rows of text to compare with the expected values. Bets come in
 * two ways: placeFourD goes through the app's 4D form for upcoming draws, while placePastFourD
 * posts a bet on a past draw with basic auth, so the winning and profit reports have results to
 * match. Each test opens the menu and one report, then narrows it by site or date with chooseSite
 * and pickDate and calls search, which waits until the table shows new cells.
 */
package com.ralmetec.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.ralmetec.AppTest;
import com.ralmetec.R;
import com.ralmetec.ui.activity.HomeActivity;
import com.ralmetec.ui.fragment.home.ChooseBetFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ReportsTest extends AppTest {

    /** Signs the agent in from the app's start and opens drawer entry 10, the report menu. */
    private static HomeActivity openReports() {
        HomeActivity home = signInHome(SignInTest.AGENT_MOBILE, SignInTest.AGENT_PASSWORD);
        openDrawerItem(home, 10);
        assertEquals(home.getString(R.string.choose_reports), text(home, R.id.tv_toolbar_title));
        return home;
    }

    /** Opens a report from the menu and waits for its first search and its sites. */
    private static TableFixHeaders openReport(HomeActivity home, int button, int sitesSpinner) {
        click(home, button);
        TableFixHeaders table = home.findViewById(R.id.table);
        AppCompatSpinner sites = home.findViewById(sitesSpinner);
        // Waits for both the automatic first search and the sites spinner's adapter, because
        // chooseSite later reads that adapter.
        waitFor("the first search and the sites", () -> table.getChildCount() > 0 && sites.getAdapter() != null);
        // The filter button is pressed only after the first search has shown, before callers set a
        // site or dates.
        click(home, R.id.btn_filter);
        return table;
    }

    /** The cells of the table as laid out, row by row, the header row first. */
    private static List<List<String>> rows(TableFixHeaders table) {
        // idle first so the table has laid out its cells. Cells are grouped by top and then by
        // left in TreeMaps, so rows come out top to bottom and cells left to right, with the
        // header row first. Every child must be a TextView, or the cast fails.
        idle();
        Map<Integer, Map<Integer, String>> byTop = new TreeMap<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            View cell = table.getChildAt(i);
            byTop.computeIfAbsent(cell.getTop(), top -> new TreeMap<>()).put(cell.getLeft(), ((TextView) cell).getText().toString());
        }
        List<List<String>> rows = new ArrayList<>();
        for (Map<Integer, String> row : byTop.values()) {
            rows.add(new ArrayList<>(row.values()));
        }
        return rows;
    }

    private static void pickDate(Activity activity, int field, LocalDate date) {
        click(activity, field);
        // The click opens a DatePickerDialog, whose months count from 0, hence getMonthValue() -
        // 1. After OK the field must show the ISO date.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(date.toString(), text(activity, field));
    }

    private static void chooseSite(HomeActivity home, int spinner, String name) {
        AppCompatSpinner sites = home.findViewById(spinner);
        // Each entry's text is read from the adapter's own view. An unknown name fails the test
        // instead of leaving the selection unchanged.
        for (int i = 0; i < sites.getAdapter().getCount(); i++) {
            View item = sites.getAdapter().getView(i, null, sites);
            if (name.equals(((TextView) item).getText().toString())) {
                sites.setSelection(i);
                idle();
                return;
            }
        }
        throw new AssertionError("no site " + name);
    }

    /** Searches and waits until the table shows another adapter's rows. */
    private static List<List<String>> search(HomeActivity home, TableFixHeaders table) {
        // The first cell is kept so the wait can tell the table was refilled: a different first
        // child means new cells, not the old ones still showing.
        View before = table.getChildAt(0);
        click(home, R.id.btn_search);
        waitFor("the search", () -> table.getChildCount() > 0 && table.getChildAt(0) != before);
        return rows(table);
    }

    /**
     * Places a 4D order through the app: Place Bet, 4D, a number with its Big and Small in each
     * row, the first two dates, the first two companies (Golden Star, Lucky Eight), Normal, Submit.
     */
    private static void placeFourD(HomeActivity home, String[]... rows) {
        // Drawer entry 3 is Place Bet; the 4D form needs upcomingDrawDTO loaded before it can
        // offer dates.
        openDrawerItem(home, 3);
        ChooseBetFragment choose = (ChooseBetFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor("the upcoming draws", () -> choose.upcomingDrawDTO != null);
        click(home, R.id.btn4d);
        ListView grid = home.findViewById(R.id.lv_bitbez_four_d_list);
        int[] cells = {R.id.et_row_four_d_column_first_header, R.id.et_row_four_d_second_header, R.id.et_row_four_d_third_header};
        // Fills each row's number, Big and Small in order, focusing each field first and running
        // idle after each one so the row's handlers see the change.
        for (int row = 0; row < rows.length; row++) {
            for (int cell = 0; cell < cells.length; cell++) {
                EditText field = grid.getChildAt(row).findViewById(cells[cell]);
                field.requestFocus();
                field.setText(rows[row][cell]);
                idle();
            }
        }
        for (int box : new int[]{R.id.cbtn_bitbez_four_d_date_one, R.id.cbtn_bitbez_four_d_date_two,
                R.id.cbtn_bitbez_four_d_company_one, R.id.cbtn_bitbez_four_d_company_two, R.id.rbtn_bitbez_four_d_norm}) {
            click(home, box);
        }
        // The regex |0 matches an empty or "0" subtotal, so the wait ends once the last row has
        // been priced.
        EditText lastSubTotal = grid.getChildAt(rows.length - 1).findViewById(R.id.et_row_four_d_sub_total);
        waitFor("the prices", () -> !lastSubTotal.getText().toString().matches("|0"));
        click(home, R.id.btn_bitbez_four_d_submit);
        // String.valueOf turns a missing toast into "null", so startsWith cannot throw.
        waitFor("the order", () -> String.valueOf(latestToast()).startsWith("Bet placed"));
        waitForDashboard(home);
    }

    /** The agent's bet on a past draw (Golden Star and Lucky Eight, 2025-06-14), placed at the stand-in. */
    private static void placePastFourD(String number, String big, String small) throws Exception {
        // subTotal is 2 x (Big + Small), for one date at two sites: Big 1 and Small 2 give 6.0.
        String bet = "[{\"number\":\"" + number + "\",\"mode\":\"NORMAL\",\"operation\":\"MULTIPLY\",\"remark\":\"NA\","
                + "\"game\":\"D3\",\"betDetails\":[{\"type\":\"B\",\"amount\":\"" + big + "\"},{\"type\":\"S\",\"amount\":\""
                + small + "\"}],\"dates\":[\"2025-06-14\"],\"counters\":[\"Golden Star\",\"Lucky Eight\"],"
                + "\"subTotal\":\"" + 2 * (Double.parseDouble(big) + Double.parseDouble(small)) + "\"}]";
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url("https://lottery-app.example:9091/bet/2/placeBet")
                .header("Authorization", Credentials.basic("+60" + SignInTest.AGENT_MOBILE, SignInTest.AGENT_PASSWORD))
                .post(RequestBody.create(MediaType.get("application/json"), bet)).build()).execute()) {
            assertEquals(200, response.code());
        }
    }

    @Test
    public void reportMenuOpensEachReport() {
        HomeActivity home = openReports();
        // Each entry is a button, a title string and a sites spinner id; the total bet report
        // names its spinner site_spinner.
        int[][] reports = {
                {R.id.btn_dailysales_report, R.string.dailysalesreport, R.id.sites_spinner},
                {R.id.btn_total_bet_report, R.string.total_bet_report, R.id.site_spinner},
                {R.id.btn_winning_report, R.string.winning_report, R.id.sites_spinner},
                {R.id.btn_result_report, R.string.result_report, R.id.sites_spinner},
                {R.id.btn_bet_number_record_report, R.string.bet_number_record_report, R.id.sites_spinner}};
        for (int[] report : reports) {
            openReport(home, report[0], report[2]);
            assertEquals(home.getString(report[1]), text(home, R.id.tv_toolbar_title));
            // popBackStackImmediate returns to the menu, so the next report's button is on screen
            // again.
            home.getSupportFragmentManager().popBackStackImmediate();
            idle();
            assertEquals(home.getString(R.string.choose_reports), text(home, R.id.tv_toolbar_title));
        }
        // Profit and loss is opened last and not popped; its title is compared as literal text.
        openReport(home, R.id.btn_profit_and_loss_report, R.id.sites_spinner);
        assertEquals("PROFIT/LOSS REPORT", text(home, R.id.tv_toolbar_title));
    }

    @Test
    public void resultReportShowsTheDrawsOfASiteAndADrawDate() {
        HomeActivity home = openReports();
        TableFixHeaders table = openReport(home, R.id.btn_result_report, R.id.sites_spinner);
        List<List<String>> rows = rows(table);
        assertEquals(Arrays.asList("Site", "Draw No", "Draw Date", "Game", "Prize", "Numbers"), rows.get(0));
        // contains is used so the check does not depend on the order of draws.
        assertTrue(rows.contains(Arrays.asList("Golden Star", "5123", "2025-06-14", "D4", "1st Prize", "9294")));
        assertTrue(rows.contains(Arrays.asList("River Cash", "815", "2025-06-11", "D6", "5th Prize", "816158")));

        chooseSite(home, R.id.sites_spinner, "Lucky Eight");
        rows = search(home, table);
        // One header row plus the 22 prize rows of that site's draw, each with the same site, draw
        // number and date in its first three columns.
        assertEquals(1 + 22, rows.size());
        for (List<String> row : rows.subList(1, rows.size())) {
            assertEquals(Arrays.asList("Lucky Eight", "4871", "2025-06-14"), row.subList(0, 3));
        }

        pickDate(home, R.id.tv_draw_date, LocalDate.of(2025, 6, 15));
        rows = search(home, table);
        // A draw date with no draws leaves only the header and shows the no-data text.
        assertEquals(1, rows.size());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_no_data).getVisibility());
    }

    @Test
    public void downloadOpensTheReportFile() throws Exception {
        HomeActivity home = openReports();
        openReport(home, R.id.btn_result_report, R.id.sites_spinner);
        chooseSite(home, R.id.sites_spinner, "Golden Star");
        click(home, R.id.btn_download_pdf);
        // Download hands the report URL to another app through ACTION_VIEW; the test fetches that
        // URL itself to check the file.
        Intent view = waitForStartedActivity(home);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        String url = view.getDataString();
        // The pattern fixes the host and the report name and allows any number at the end.
        assertTrue(url, url.matches("https://lottery-app\\.example:9091/reports/download/resultsReport-2-[0-9]+/pdf"));
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
            String pdf = response.body().string();
            assertTrue(pdf.startsWith("%PDF-"));
            // Only the chosen site's rows appear in the file.
            assertTrue(pdf.contains("Golden Star | 5123 | 2025-06-14 | D4 | 1st Prize | 9294"));
            assertTrue(!pdf.contains("Lucky Eight"));
        }
    }

    @Test
    public void aStartDateAfterTheEndDateShowsTheServerError() {
        HomeActivity home = openReports();
        openReport(home, R.id.btn_winning_report, R.id.sites_spinner);
        pickDate(home, R.id.tv_start_date, LocalDate.of(2025, 6, 15));
        pickDate(home, R.id.tv_end_date, LocalDate.of(2025, 6, 14));
        // The app sends the reversed range as it is, and the alert shows the server's message.
        click(home, R.id.btn_search);
        assertEquals("error: The start date is after the end date", waitForAlert());
    }

    private static final List<String> NUMBER_HEADER = Arrays.asList("Number", "Game", "Big", "Small", "4A", "4C",
            "4SA", "4SB", "4SC", "4SD", "4SE", "2A", "2C", "3A", "3C", "5D/6D");

    /** A row of the 16-column reports: number, game, Big, Small, the other types at 0. */
    private static List<String> numberRow(String number, String big, String small) {
        // Pads Big and Small with 0.00 up to the header's 16 columns; every bet here is D3 with
        // only Big and Small.
        List<String> row = new ArrayList<>(Arrays.asList(number, "D3", big, small));
        while (row.size() < NUMBER_HEADER.size()) {
            row.add("0.00");
        }
        return row;
    }

    @Test
    public void dailySalesShowsTheNumbersSoldBySiteAndSaleDates() {
        HomeActivity home = openReports();
        // The two 1234 rows are merged by number: Big (2 + 1) x 4 = 12.00 and Small (1 + 0) x 4 =
        // 4.00, while 5678 gives 1 x 4 = 4.00 for each.
        placeFourD(home, new String[]{"1234", "2", "1"}, new String[]{"1234", "1", "0"}, new String[]{"5678", "1", "1"});
        openDrawerItem(home, 10);
        TableFixHeaders table = openReport(home, R.id.btn_dailysales_report, R.id.sites_spinner);
        // Each bet counts once per date and company: 2 x 2 draws.
        assertEquals(Arrays.asList(NUMBER_HEADER, numberRow("1234", "12.00", "4.00"), numberRow("5678", "4.00", "4.00")), rows(table));

        chooseSite(home, R.id.sites_spinner, "Lucky Eight");
        // One site keeps both dates: Big 3 x 2 = 6.00 and Small 1 x 2 = 2.00.
        assertEquals(numberRow("1234", "6.00", "2.00"), search(home, table).get(1));
        // A start date after the bets' sale date leaves only the header.
        pickDate(home, R.id.tv_start_date, LocalDate.now().plusDays(1));
        assertEquals(1, search(home, table).size());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_no_data).getVisibility());
    }

    @Test
    public void totalBetShowsTheNumbersOfADrawDate() {
        HomeActivity home = openReports();
        placeFourD(home, new String[]{"1234", "2", "1"});
        openDrawerItem(home, 10);
        TableFixHeaders table = openReport(home, R.id.btn_total_bet_report, R.id.site_spinner);
        // The first search covers all four date and site pairs: Big 2 x 4 = 8.00 and Small 1 x 4 =
        // 4.00.
        assertEquals(Arrays.asList(NUMBER_HEADER, numberRow("1234", "8.00", "4.00")), rows(table));

        chooseSite(home, R.id.site_spinner, "Lucky Eight");
        pickDate(home, R.id.tv_draw_date, LocalDate.now());
        // One site and one draw date count the bet once: 2.00 and 1.00.
        assertEquals(numberRow("1234", "2.00", "1.00"), search(home, table).get(1));
        // Yesterday is not among the bet's draw dates, so only the header is left.
        pickDate(home, R.id.tv_draw_date, LocalDate.now().minusDays(1));
        assertEquals(1, search(home, table).size());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_no_data).getVisibility());
    }

    @Test
    public void betNumberRecordShowsEachBetOfASite() {
        HomeActivity home = openReports();
        placeFourD(home, new String[]{"1234", "2", "1"}, new String[]{"1234", "1", "0"});
        openDrawerItem(home, 10);
        TableFixHeaders table = openReport(home, R.id.btn_bet_number_record_report, R.id.sites_spinner);
        // Unlike daily sales, the two 1234 bets stay separate: (2, 1) x 4 gives 8.00 and 4.00, and
        // (1, 0) x 4 gives 4.00 and 0.00.
        assertEquals(Arrays.asList(NUMBER_HEADER, numberRow("1234", "8.00", "4.00"), numberRow("1234", "4.00", "0.00")), rows(table));

        chooseSite(home, R.id.sites_spinner, "Golden Star");
        // One site halves each row: 4.00 and 2.00, then 2.00 and 0.00.
        assertEquals(Arrays.asList(NUMBER_HEADER, numberRow("1234", "4.00", "2.00"), numberRow("1234", "2.00", "0.00")), search(home, table));
    }

    @Test
    public void winningShowsThePrizesWonInTheDrawDates() throws Exception {
        // Both bets cover two sites on the past draw; only 9294 matches a prize, so 1111 adds no
        // row. The Bet Amount of 3.00 is Big 1 + Small 2 at the one winning site.
        placePastFourD("9294", "1", "2");
        placePastFourD("1111", "5", "5");
        HomeActivity home = openReports();
        TableFixHeaders table = openReport(home, R.id.btn_winning_report, R.id.sites_spinner);
        // 9294 is Golden Star's first prize of 2025-06-14: Big 1 x 2500 and Small 2 x 3500.
        assertEquals(Arrays.asList(
                Arrays.asList("Number", "Game", "Site", "Draw No", "Draw Date", "Prize", "Bet Amount", "Winning Amount"),
                Arrays.asList("9294", "D3", "Golden Star", "5123", "2025-06-14", "1st Prize", "3.00", "9500.00")), rows(table));

        // A start date after the draw date drops the only win.
        pickDate(home, R.id.tv_start_date, LocalDate.of(2025, 6, 15));
        assertEquals(1, search(home, table).size());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_no_data).getVisibility());
    }

    @Test
    public void profitAndLossSumsTheBetsCommissionAndWinnings() throws Exception {
        placePastFourD("9294", "1", "2");
        placePastFourD("1111", "5", "5");
        HomeActivity home = openReports();
        // Win/Loss is winnings minus bets plus commission: 9500 - 26.00 + 1.30 = 9475.30, which is
        // positive, so the result is Win.
        TableFixHeaders table = openReport(home, R.id.btn_profit_and_loss_report, R.id.sites_spinner);
        // Bets 6 + 20, 5% commission 1.30, won 9500.
        assertEquals(Arrays.asList(Arrays.asList("Total Bet", "Commission", "Win/Loss", "Result"),
                Arrays.asList("26.00", "1.30", "9475.30", "Win")), rows(table));

        // The second site has no winning number: bets 3 + 10 = 13.00, commission 0.65, so 0 -
        // 13.00 + 0.65 = -12.35, a Loss.
        chooseSite(home, R.id.sites_spinner, "Lucky Eight");
        assertEquals(Arrays.asList("13.00", "0.65", "-12.35", "Loss"), search(home, table).get(1));
        // No bets fall on that draw date, so only the header is left.
        pickDate(home, R.id.tv_draw_date, LocalDate.of(2025, 6, 15));
        assertEquals(1, search(home, table).size());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_no_data).getVisibility());
    }
}
