package com.ralmetec.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.ralmetec.AppTest;
import com.ralmetec.R;
import com.ralmetec.ui.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ReportsTest extends AppTest {

    /** Signs the agent in and opens drawer entry 10, the report menu. */
    private static HomeActivity openReports() {
        AppCompatActivity signIn = SignInTest.openSignIn();
        SignInTest.signIn(signIn, "+60", SignInTest.AGENT_MOBILE, SignInTest.AGENT_PASSWORD);
        HomeActivity home = launch(HomeActivity.class, waitForStartedActivity(signIn));
        ListView nav = home.findViewById(R.id.nav_list);
        nav.performItemClick(null, 10, 0);
        idle();
        assertEquals(home.getString(R.string.choose_reports), text(home, R.id.tv_toolbar_title));
        return home;
    }

    /** Opens a report from the menu and waits for its first search and its sites. */
    private static TableFixHeaders openReport(HomeActivity home, int button, int sitesSpinner) {
        click(home, button);
        TableFixHeaders table = home.findViewById(R.id.table);
        AppCompatSpinner sites = home.findViewById(sitesSpinner);
        waitFor("the first search and the sites", () -> table.getChildCount() > 0 && sites.getAdapter() != null);
        click(home, R.id.btn_filter);
        return table;
    }

    /** The cells of the table as laid out, row by row, the header row first. */
    private static List<List<String>> rows(TableFixHeaders table) {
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
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(date.toString(), text(activity, field));
    }

    private static void chooseSite(HomeActivity home, int spinner, String name) {
        AppCompatSpinner sites = home.findViewById(spinner);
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
        View before = table.getChildAt(0);
        click(home, R.id.btn_search);
        waitFor("the search", () -> table.getChildCount() > 0 && table.getChildAt(0) != before);
        return rows(table);
    }

    @Test
    public void reportMenuOpensEachReport() {
        HomeActivity home = openReports();
        int[][] reports = {
                {R.id.btn_dailysales_report, R.string.dailysalesreport, R.id.sites_spinner},
                {R.id.btn_total_bet_report, R.string.total_bet_report, R.id.site_spinner},
                {R.id.btn_winning_report, R.string.winning_report, R.id.sites_spinner},
                {R.id.btn_result_report, R.string.result_report, R.id.sites_spinner},
                {R.id.btn_bet_number_record_report, R.string.bet_number_record_report, R.id.sites_spinner}};
        for (int[] report : reports) {
            openReport(home, report[0], report[2]);
            assertEquals(home.getString(report[1]), text(home, R.id.tv_toolbar_title));
            home.getSupportFragmentManager().popBackStackImmediate();
            idle();
            assertEquals(home.getString(R.string.choose_reports), text(home, R.id.tv_toolbar_title));
        }
        openReport(home, R.id.btn_profit_and_loss_report, R.id.sites_spinner);
        assertEquals("PROFIT/LOSS REPORT", text(home, R.id.tv_toolbar_title));
    }

    @Test
    public void resultReportShowsTheDrawsOfASiteAndADrawDate() {
        HomeActivity home = openReports();
        TableFixHeaders table = openReport(home, R.id.btn_result_report, R.id.sites_spinner);
        List<List<String>> rows = rows(table);
        assertEquals(Arrays.asList("Site", "Draw No", "Draw Date", "Game", "Prize", "Numbers"), rows.get(0));
        assertTrue(rows.contains(Arrays.asList("Golden Star", "5123", "2025-06-14", "D4", "1st Prize", "9294")));
        assertTrue(rows.contains(Arrays.asList("River Cash", "815", "2025-06-11", "D6", "5th Prize", "816158")));

        chooseSite(home, R.id.sites_spinner, "Lucky Eight");
        rows = search(home, table);
        assertEquals(1 + 22, rows.size());
        for (List<String> row : rows.subList(1, rows.size())) {
            assertEquals(Arrays.asList("Lucky Eight", "4871", "2025-06-14"), row.subList(0, 3));
        }

        pickDate(home, R.id.tv_draw_date, LocalDate.of(2025, 6, 15));
        rows = search(home, table);
        assertEquals(1, rows.size());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_no_data).getVisibility());
    }

    @Test
    public void downloadOpensTheReportFile() throws Exception {
        HomeActivity home = openReports();
        openReport(home, R.id.btn_result_report, R.id.sites_spinner);
        chooseSite(home, R.id.sites_spinner, "Golden Star");
        click(home, R.id.btn_download_pdf);
        Intent view = waitForStartedActivity(home);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        String url = view.getDataString();
        assertTrue(url, url.matches("https://lottery-app\\.example:9091/reports/download/resultsReport-2-[0-9]+/pdf"));
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
            String pdf = response.body().string();
            assertTrue(pdf.startsWith("%PDF-"));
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
        click(home, R.id.btn_search);
        assertEquals("error: The start date is after the end date", waitForAlert());
    }
}
