/*
 * Drives the app's betting screens under Robolectric the way a user does: a signed-in agent opens
 * Place Bet from the drawer, picks a game, types numbers and amounts into grid rows, ticks dates,
 * companies and a mode, and submits. The tests then check the orders the backend received and the
 * Bet History, review, detail and prize package screens. The static helpers build on each other:
 * home signs in, openGrid and openReview move through the drawer, and gridRow, cell, cellText and
 * waitForCell reach one row of a grid ListView by its on-screen position. placeDirect posts orders
 * over HTTP without the UI, so the review, void and history tests start from known receipts, the
 * first being R000001. The idle and waitFor calls from AppTest let posted UI work and network
 * answers land before each check.
 */
package com.ralmetec.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmetec.AppTest;
import com.ralmetec.R;
import com.ralmetec.api.RestClient;
import com.ralmetec.ui.activity.HomeActivity;
import com.ralmetec.ui.fragment.home.ChooseBetFragment;
import com.ralmetec.ui.fragment.home.ChoosePrizePackageFragment;
import com.ralmetec.ui.fragment.home.HomeFragment;
import com.ralmetec.ui.fragment.home.OrderBetDetailsFragment;
import com.ralmetec.ui.fragment.home.PlaceBet2D_Fragment;
import com.ralmetec.ui.fragment.home.PlaceBet3D_Fragment;
import com.ralmetec.ui.fragment.home.PlaceBet5DFragment;
import com.ralmetec.ui.fragment.home.PlaceBetConfirmFragment;
import com.ralmetec.ui.fragment.home.PlaceBetFourD_Fragment;
import com.ralmetec.ui.fragment.home.PlaceBetNewFragment;
import com.ralmetec.ui.fragment.home.PrizePackage2DSFragment;
import com.ralmetec.ui.fragment.home.PrizePackage3DFragment;
import com.ralmetec.ui.fragment.home.PrizePackage4DFragment;
import com.ralmetec.ui.fragment.home.PrizePackage4DSFragment;
import com.ralmetec.ui.fragment.home.PrizePackage5DFragment;
import com.ralmetec.ui.fragment.home.PrizePackage6DFragment;
import com.ralmetec.ui.fragment.home.SearchWithBetHistoryFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stub.backend.PlacedOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test starts from a fresh sign-in through home(), and the receipt numbers asserted below
 * assume the backend's order list starts empty in every test, since the first order placed is
 * always expected as R000001.
 */
public class BetTest extends AppTest {

    // ---- steps a user takes ----

    /** Signs the agent in from the app's start; the home host shows the dashboard. */
    static HomeActivity home() {
        // Uses the agent account of SignInTest; placeDirect signs its requests with the same
        // account, so orders it posts show up in this user's Bet History.
        return signInHome(SignInTest.AGENT_MOBILE, SignInTest.AGENT_PASSWORD);
    }

    /**
     * Returns the fragment currently in the activity's container, the slot every screen of the
     * home host is swapped into.
     */
    static Fragment shown(AppCompatActivity home) {
        // Runs pending main-thread work first, so a fragment transaction committed by the last
        // click is applied before the lookup; without it the previous screen would still be found.
        idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Place Bet, then the game's button once the upcoming draws are in. */
    static void openGrid(AppCompatActivity home, int gameButton) {
        // Drawer item 3 is Place Bet, which shows the ChooseBetFragment with one button per game.
        openDrawerItem(home, 3);
        ChooseBetFragment choose = (ChooseBetFragment) shown(home);
        // The game buttons are clicked only after the fragment's upcomingDrawDTO field is filled
        // from its network answer, so the grid opens with the draw dates in hand.
        waitFor("upcoming draws", () -> choose.upcomingDrawDTO != null);
        click(home, gameButton);
    }

    /**
     * Finds a grid row by adapter position; it must be on screen, or getChildAt gives null and the
     * caller fails on findViewById.
     */
    static View gridRow(AppCompatActivity home, int list, int row) {
        idle();
        ListView rows = home.findViewById(list);
        // ListView children are numbered from the first visible row, so the position is shifted:
        // with row 2 and the list scrolled to show position 1 first, child 1 is taken.
        return rows.getChildAt(row - rows.getFirstVisiblePosition());
    }

    /** Types into a cell of a grid row, as a user does: focus, then text. */
    static void cell(AppCompatActivity home, int list, int row, int cell, String text) {
        // The field is looked up inside the row, because every row of a grid reuses the same cell
        // ids.
        EditText field = gridRow(home, list, row).findViewById(cell);
        // Focus comes before the text, as for a user, so handlers that track the focused cell see
        // the edit as typed into this row.
        field.requestFocus();
        field.setText(text);
        // Lets the work posted by the text change, such as repricing, finish before the next step.
        idle();
    }

    /**
     * Reads the cell as a TextView, which covers both editable amount cells and the read-only sub
     * total cell.
     */
    static String cellText(AppCompatActivity home, int list, int row, int cell) {
        return ((TextView) gridRow(home, list, row).findViewById(cell)).getText().toString();
    }

    static void waitForCell(AppCompatActivity home, int list, int row, int cell, String text) {
        // Polls until the cell shows exactly this text; repricing may arrive after a network call,
        // so a single read could come too early.
        waitFor("row " + row + " to show " + text, () -> text.equals(cellText(home, list, row, cell)));
    }

    /**
     * The 2D grid's row cells reuse ids named for the 3D layout; these constants keep the 2D tests
     * readable.
     */
    private static final int LIST_2D = R.id.lv_bitbez_two_d_list;
    private static final int NUMBER_2D = R.id.et_row_three_d_column_first_header;
    private static final int A_2D = R.id.et_row_three_d_second_header;
    private static final int C_2D = R.id.et_row_three_d_third_header;
    private static final int SUB_2D = R.id.et_row_three_d_sub_total;

    /** Number 12 with 2A 2 and 2C 3 in the first row of the 2D grid, two dates and three companies ticked. */
    static HomeActivity twoDRowWithDatesAndCompanies() {
        HomeActivity home = home();
        openGrid(home, R.id.btn2d);
        cell(home, LIST_2D, 0, NUMBER_2D, "12");
        cell(home, LIST_2D, 0, A_2D, "2");
        cell(home, LIST_2D, 0, C_2D, "3");
        click(home, R.id.cbtn_bitbez_two_d_date_one);
        click(home, R.id.cbtn_bitbez_two_d_date_two);
        click(home, R.id.cbtn_bitbez_two_d_company_one);
        click(home, R.id.cbtn_bitbez_two_d_company_two);
        click(home, R.id.cbtn_bitbez_two_d_company_three);
        return home;
    }

    /** Places an order for the agent straight at the stand-in: one 2D bet per number, RM 1 on one date and company. */
    static void placeDirect(String... numbers) throws Exception {
        // The bets are sent as one JSON array built by hand; each entry is a NORMAL 2D bet of 2A
        // RM 1 on tomorrow's date and one company, with a sub total of 1.0.
        StringBuilder bets = new StringBuilder("[");
        for (String number : numbers) {
            // A comma goes before every entry but the first: after the opening bracket the builder
            // has length 1, so "12", "34" gives [{..."12"...},{..."34"...}].
            bets.append(bets.length() > 1 ? "," : "").append("{\"number\":\"").append(number)
                    .append("\",\"mode\":\"NORMAL\",\"operation\":\"MULTIPLY\",\"remark\":\"NA\",\"game\":\"D2\",")
                    .append("\"betDetails\":[{\"type\":\"2A\",\"amount\":\"1\"}],\"dates\":[\"")
                    .append(LocalDate.now().plusDays(1)).append("\"],\"counters\":[\"Golden Star\"],\"subTotal\":\"1.0\"}");
        }
        bets.append("]");
        // The request goes around the app with a plain OkHttpClient, signed with Basic credentials
        // whose user name is the agent's number with the +60 prefix; try-with-resources closes the
        // response.
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url("https://lottery-app.example:9091/bet/2/placeBet")
                .header("Authorization", Credentials.basic("+60" + SignInTest.AGENT_MOBILE, SignInTest.AGENT_PASSWORD))
                .post(RequestBody.create(MediaType.get("application/json"), bets.toString())).build()).execute()) {
            // Any status but 200 fails the test here, before the UI is touched.
            assertEquals(200, response.code());
        }
    }

    /** Bet History + Search, then a tap on the order row with this receipt. */
    static void openReview(AppCompatActivity home, String receiptNo) {
        // Drawer item 4 is Bet History with its search; the order list is a RecyclerView filled
        // from the network.
        openDrawerItem(home, 4);
        RecyclerView orders = home.findViewById(R.id.rv_my_bet);
        // The row is looked up again after the wait, because rowWithText only scans rows that are
        // attached, and these appear only once the answer arrives.
        waitFor("the order " + receiptNo, () -> rowWithText(orders, receiptNo) != null);
        rowWithText(orders, receiptNo).performClick();
        // Tapping an order row opens the review screen; the wait that follows lets its own request
        // for the order's bets finish.
        assertTrue(shown(home) instanceof PlaceBetConfirmFragment);
        waitForLoading();
    }

    /**
     * Scans only the child views currently laid out, in order, and returns the first whose texts
     * contain this one exactly; null when none does.
     */
    static View rowWithText(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The texts of a view and all views under it. */
    static List<String> texts(View view) {
        // Collects depth first: a view's own text comes before those of its children, so index 0
        // of a list row is its first text view.
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        // A TextView is never a ViewGroup, so each view adds at most its own text and then
        // recurses into its children.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    // ---- jobs ----

    @Test
    public void placeBetOpensEachGameOnItsGrid() {
        // Each game is opened in turn from the same session; openGrid goes back through the drawer
        // every time, so one grid never opens from another.
        HomeActivity home = home();
        int[] buttons = {R.id.btn2d, R.id.btn3d, R.id.btn4d, R.id.btn4d_special, R.id.btn5d, R.id.btn6d};
        // The 4D special button leads to PlaceBetNewFragment, and 5D and 6D share
        // PlaceBet5DFragment, so each array index pairs a button with the screen it must show.
        Class<?>[] grids = {PlaceBet2D_Fragment.class, PlaceBet3D_Fragment.class, PlaceBetFourD_Fragment.class,
                PlaceBetNewFragment.class, PlaceBet5DFragment.class, PlaceBet5DFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            openGrid(home, buttons[i]);
            assertEquals(grids[i], shown(home).getClass());
            assertEquals("PLACE BET", text(home, R.id.tv_toolbar_title));
        }
        // After the loop the 6D grid is shown; the checks confirm the shared fragment is set up
        // for 6D, including its row of seven dates.
        assertEquals("6D - SportsToto", text(home, R.id.tv_title));
        assertTrue(home.findViewById(R.id.ll_seven_date).isShown());
    }

    @Test
    public void twoDBetsArePricedPlacedAndShownInTheHistoryAndReview() {
        HomeActivity home = home();
        openGrid(home, R.id.btn2d);
        cell(home, LIST_2D, 0, NUMBER_2D, "12");
        cell(home, LIST_2D, 0, A_2D, "2");
        cell(home, LIST_2D, 0, C_2D, "3");
        cell(home, LIST_2D, 1, NUMBER_2D, "55");
        cell(home, LIST_2D, 1, A_2D, "1");
        click(home, R.id.cbtn_bitbez_two_d_date_one);
        click(home, R.id.cbtn_bitbez_two_d_date_two);
        click(home, R.id.cbtn_bitbez_two_d_company_one);
        click(home, R.id.cbtn_bitbez_two_d_company_two);
        click(home, R.id.cbtn_bitbez_two_d_company_three);
        // Box mode prices every ordering of the number's digits, which is why the two rows differ
        // in their multiplier.
        click(home, R.id.rbtn_bitbez_two_d_box);
        // (2 + 3) x 2 dates x 3 companies x 2 orders of "12"; 1 x 2 x 3 x 1 order of "55".
        waitForCell(home, LIST_2D, 0, SUB_2D, "60.0");
        waitForCell(home, LIST_2D, 1, SUB_2D, "6.0");
        // The total is the sum of both rows with two decimals: 60 + 6 = 66.00.
        waitFor("the total", () -> "Total RM: 66.00".equals(text(home, R.id.tv_bitbez_two_d_total_amt)));

        click(home, R.id.btn_bitbez_two_d_submit);
        waitForToast("Bet placed, receipt R000001");
        waitForDashboard(home);
        // The backend keeps each placed order; index 0 is the order just submitted by the grid.
        PlacedOrder order = backend.orders.get(0);
        assertEquals(2, order.bets.size());
        PlacedOrder.Bet bet = order.bets.get(0);
        // Mode BOX and operation MULTIPLY are what the grid sent, and the sub total sent matches
        // the 60.0 shown in row 0.
        assertEquals(Arrays.asList("12", "D2", "BOX", "MULTIPLY", 60.0), Arrays.asList(bet.number, bet.game, bet.mode, bet.operation, bet.subTotal));
        // The amount map is compared by its toString, so the bet types must come in the order 2A
        // then 2C.
        assertEquals("{2A=2.0, 2C=3.0}", bet.amounts.toString());
        assertEquals(2, bet.dates.size());
        assertEquals(Arrays.asList("Golden Star", "Lucky Eight", "Jade Dragon"), bet.counters);

        openReview(home, "R000001");
        assertEquals("R000001", text(home, R.id.et_receipt_no));
        RecyclerView bets = home.findViewById(R.id.rv_bets_list);
        // Index 0 of a bet row's texts is skipped; indexes 1 and 2 hold the number and its sub
        // total.
        assertEquals(Arrays.asList("12", "60.0"), texts(bets.getChildAt(0)).subList(1, 3));
        assertEquals(Arrays.asList("55", "6.0"), texts(bets.getChildAt(1)).subList(1, 3));
    }

    @Test
    public void drawsThatFailAfterBackLeaveTheDashboard() throws Exception {
        HomeActivity home = home();
        String baseUrl = RestClient.BASE_API_URL;
        // Port 0 takes any free port on the loopback address and the backlog is 1; this server
        // accepts the connection but never answers.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // accept throws after 15 seconds if the app never connects, so the test fails instead
            // of hanging.
            silent.setSoTimeout(15000);
            // Points the app's REST client at the silent server, so the Place Bet screen's request
            // for draws waits on it.
            RestClient.BASE_API_URL = "https://localhost:" + silent.getLocalPort() + "/";
            openDrawerItem(home, 3);
            // Returns once the draws request has connected, which proves the screen asked for its
            // draws.
            Socket drawsRequest = silent.accept();
            // The base URL is restored before Back so the dashboard's own requests go to the
            // normal backend.
            RestClient.BASE_API_URL = baseUrl;
            home.onBackPressed();
            // Closing the socket makes the pending draws request fail only now, after Back has
            // left the Place Bet screen.
            drawsRequest.close();
        } finally {
            // Also restores the URL when accept times out or an assertion throws, so later tests
            // use the normal backend.
            RestClient.BASE_API_URL = baseUrl;
        }
        waitForLoading();
        // The failed answer must not replace or break the dashboard that Back returned to.
        assertTrue(shows(home, "HOME_FRAGMENT"));
    }

    @Test
    public void theOtherGridsPlaceTheirGamesAndBetTypes() {
        HomeActivity home = home();
        // game button, list, row cells (number first, sub total last), number, first date, first company,
        // NORMAL mode, submit, game sent, amounts sent (the amount columns hold 1, 2, 3 ...)
        Object[][] grids = {
                {R.id.btn3d, R.id.lv_bitbez_three_d_list, new int[]{R.id.et_row_three_d_column_first_header,
                        R.id.et_row_three_d_second_header, R.id.et_row_three_d_third_header, R.id.et_row_three_d_sub_total},
                        "123", R.id.cbtn_bitbez_three_d_date_one, R.id.cbtn_bitbez_three_d_company_one,
                        R.id.rbtn_bitbez_three_d_norm, R.id.btn_bitbez_three_d_submit, "D3", "{3A=1.0, 3C=2.0}"},
                {R.id.btn4d, R.id.lv_bitbez_four_d_list, new int[]{R.id.et_row_four_d_column_first_header,
                        R.id.et_row_four_d_second_header, R.id.et_row_four_d_third_header, R.id.et_row_four_d_four_header,
                        R.id.et_row_four_d_sub_total},
                        "1234", R.id.cbtn_bitbez_four_d_date_one, R.id.cbtn_bitbez_four_d_company_one,
                        R.id.rbtn_bitbez_four_d_norm, R.id.btn_bitbez_four_d_submit, "D3", "{S=2.0, B=1.0, 4A=3.0}"},
                {R.id.btn4d_special, R.id.lv_user_application_faq, new int[]{R.id.et_five_d_column_first_header,
                        R.id.et_five_d_column_second_header, R.id.et_five_d_column_third_header, R.id.et_five_d_column_four_header,
                        R.id.et_five_d_column_five_header, R.id.et_five_d_column_six_header, R.id.et_five_d_column_sub_total},
                        "1234", R.id.cbtn_five_d_date_one, R.id.cbtn_five_d_company_one,
                        R.id.rbtn_five_d_norm, R.id.btn_btc_betbez_five_d_submit, "D3", "{4SB=1.0, 4SC=2.0, 4SD=3.0, 4SE=4.0, 4C=5.0}"},
                {R.id.btn5d, R.id.lv_bitbez_six_d_list, new int[]{R.id.et_row_six_d_column_first_header,
                        R.id.et_row_six_d_second_header, R.id.et_row_six_d_sub_total},
                        "12345", R.id.cbtn_bitbez_six_d_date_one, R.id.cbtn_bitbez_six_d_company_one,
                        R.id.rbtn_bitbez_six_d_norm, R.id.btn_bitbez_six_d_submit, "D5", "{DEFAULT=1.0}"},
                {R.id.btn6d, R.id.lv_bitbez_six_d_list, new int[]{R.id.et_row_six_d_column_first_header,
                        R.id.et_row_six_d_second_header, R.id.et_row_six_d_sub_total},
                        "123456", R.id.cbtn_bitbez_six_d_date_one, R.id.cbtn_bitbez_six_d_company_one,
                        R.id.rbtn_bitbez_six_d_norm, R.id.btn_bitbez_six_d_submit, "D5", "{DEFAULT=1.0}"},
        };
        // Each row of the table is one grid: button, list, the cell ids with the number first and
        // the sub total last, the number, a date, a company, the NORMAL mode button, submit, then
        // the game and amount map the backend must receive.
        for (Object[] g : grids) {
            openGrid(home, (int) g[0]);
            int list = (int) g[1];
            int[] cells = (int[]) g[2];
            // The amount columns are all cells but the number and the sub total: 3D has 2, 4D 3,
            // 4D special 5, and 5D and 6D 1.
            int amounts = cells.length - 2;
            cell(home, list, 0, cells[0], (String) g[3]);
            for (int i = 1; i <= amounts; i++) {
                // Amount column i gets the value i, so the amounts are 1, 2, 3 and on.
                cell(home, list, 0, cells[i], String.valueOf(i));
            }
            click(home, (int) g[4]);
            click(home, (int) g[5]);
            click(home, (int) g[6]);
            // One date, one company, one order of the digits: the sum of the amounts.
            double subTotal = amounts * (amounts + 1) / 2;
            waitForCell(home, list, 0, cells[cells.length - 1], String.valueOf(subTotal));
            // The count before submit is the index the new order will have in the backend's list.
            int placed = backend.orders.size();
            Fragment grid = shown(home);
            click(home, (int) g[7]);
            // The grid counts as closed once the container holds another fragment instance.
            waitFor("the grid to close", () -> shown(home) != grid);
            // Only when the dashboard comes back is there a dashboard load to wait for.
            if (shown(home) instanceof HomeFragment) {
                waitForDashboard(home);
            }
            PlacedOrder.Bet bet = backend.orders.get(placed).bets.get(0);
            assertEquals(Arrays.asList(g[3], g[8], subTotal), Arrays.asList(bet.number, bet.game, bet.subTotal));
            assertEquals(g[9], bet.amounts.toString());
        }
    }

    @Test
    public void reviewResendsTheReceiptOpensTheVTicketAndVoidsTheOrder() throws Exception {
        // Two bets under one receipt, placed directly so the review screen has something to
        // resend, download and void.
        placeDirect("12", "34");
        HomeActivity home = home();
        openReview(home, "R000001");
        // A blank mobile number must be refused with a toast before any request.
        type(home, R.id.et_mobile_no, " ");
        click(home, R.id.btn_resend);
        assertEquals(home.getString(R.string.enter_mobile_number), latestToast());
        type(home, R.id.et_mobile_no, "+60123456789");
        click(home, R.id.btn_resend);
        // The alert text comes from the backend's answer, naming the receipt and the number it
        // went to.
        assertEquals("Alert: Receipt R000001 sent to +60123456789", waitForAlert());

        // The virtual ticket opens in another app: the click starts an ACTION_VIEW intent with the
        // ticket's URL, URL-encoded into a capture address.
        click(home, R.id.btn_download_vt);
        Intent vTicket = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, vTicket.getAction());
        assertEquals("http://203.0.113.15:9098/api/capture?url=https%3A%2F%2Freceipts.example%3A9091"
                + "%2FgenerateVticket%3FreceiptNumber%3DR000001", vTicket.getDataString());

        click(home, R.id.tv_void);
        // Voiding the whole order reports both of its bets and returns to the dashboard.
        waitForToast("2 bet(s) of R000001 voided");
        waitForDashboard(home);
        openReview(home, "R000001");
        // Reviewed again, the voided order has no bets left: the no-data text shows and the action
        // buttons are hidden.
        assertTrue(home.findViewById(R.id.tv_no_data).isShown());
        assertFalse(home.findViewById(R.id.ll_buttons).isShown());
    }

    @Test
    public void voidSelectedVoidsOnlyTheTickedBets() throws Exception {
        // Three bets, of which only the middle one is ticked below.
        placeDirect("12", "34", "56");
        HomeActivity home = home();
        openReview(home, "R000001");
        RecyclerView bets = home.findViewById(R.id.rv_bets_list);
        ((CheckBox) rowWithText(bets, "34").findViewById(R.id.checkbox_bet)).performClick();
        // Only the ticked bet is voided, as the count of 1 in the toast shows.
        click(home, R.id.tv_void_selected);
        waitForToast("1 bet(s) of R000001 voided");
        waitForDashboard(home);
        openReview(home, "R000001");
        RecyclerView left = home.findViewById(R.id.rv_bets_list);
        // The review shows the two unticked bets again, and only them.
        assertEquals(2, left.getChildCount());
        assertTrue(rowWithText(left, "12") != null && rowWithText(left, "56") != null);
    }

    @Test
    public void detailShowsTheBetAndLeadsBackHome() {
        HomeActivity home = twoDRowWithDatesAndCompanies();
        // NORMAL mode prices one order of the digits: (2 + 3) x 2 dates x 3 companies = 30.
        click(home, R.id.rbtn_bitbez_two_d_norm);
        waitForCell(home, LIST_2D, 0, SUB_2D, "30.0");
        click(home, R.id.btn_bitbez_two_d_submit);
        waitForToast("Bet placed, receipt R000001");
        waitForDashboard(home);
        openReview(home, "R000001");
        RecyclerView bets = home.findViewById(R.id.rv_bets_list);
        // Each bet row has its own detail button; row 0 is the bet on 12.
        bets.getChildAt(0).findViewById(R.id.btn_confirm_item_detail).performClick();
        assertTrue(shown(home) instanceof OrderBetDetailsFragment);
        waitFor("the details", () -> "12".equals(text(home, R.id.et_number)));
        assertEquals(Arrays.asList("2A", "2.0", "2C", "3.0"), texts(home.findViewById(R.id.ll_amounts)));
        // The dates shown are those the backend stored for the bet, so the check does not depend
        // on the day the test runs.
        assertEquals(backend.orders.get(0).bets.get(0).dates, texts(home.findViewById(R.id.ll_upcomming_draws_date)));
        assertEquals(Arrays.asList("Golden Star", "Lucky Eight", "Jade Dragon"), texts(home.findViewById(R.id.ll_upcomming_draws_site)));
        assertEquals(Arrays.asList("MULTIPLY", "NORMAL", "30.0"),
                Arrays.asList(text(home, R.id.tv_opration), text(home, R.id.tv_mode), text(home, R.id.tv_subtotal)));
        assertEquals("Bet Details", text(home, R.id.tv_toolbar_title));

        // Another screen and Back: the details are asked for again and still show once.
        openDrawerItem(home, 8);
        home.onBackPressed();
        assertTrue(shown(home) instanceof OrderBetDetailsFragment);
        // Waits until no request is pending, so a second answer, had the details been asked for
        // twice, would already be on screen.
        waitForQuiet();
        assertEquals(Arrays.asList("2A", "2.0", "2C", "3.0"), texts(home.findViewById(R.id.ll_amounts)));
        assertEquals(backend.orders.get(0).bets.get(0).dates, texts(home.findViewById(R.id.ll_upcomming_draws_date)));
        // Three companies were ticked, so three site rows mean the list was not filled twice.
        assertEquals(3, ((ViewGroup) home.findViewById(R.id.ll_upcomming_draws_site)).getChildCount());

        click(home, R.id.tv_back_to_home);
        waitForDashboard(home);
        // Back to Home clears the back stack, so Back from the dashboard has nothing to return to.
        assertEquals(0, home.getSupportFragmentManager().getBackStackEntryCount());
    }

    /** On a phone's screen ten orders fit without scrolling; the history still lists the older ones. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void betHistoryPagesAndSearchesTheOrders() throws Exception {
        // Eleven one-bet orders numbered "00" to "10", one more than fits on this small screen.
        for (int i = 0; i < 11; i++) {
            placeDirect(String.format("%02d", i));
        }
        HomeActivity home = home();
        openDrawerItem(home, 4);
        assertTrue(shown(home) instanceof SearchWithBetHistoryFragment);
        assertEquals("BET HISTORY", text(home, R.id.tv_toolbar_title));
        RecyclerView orders = home.findViewById(R.id.rv_my_bet);
        // All eleven orders must reach the adapter, though the first screen shows only ten.
        waitFor("both pages", () -> orders.getAdapter().getItemCount() == 11);
        LocalDate today = LocalDate.now();
        // The newest order comes first; its texts are the receipt, the amount and today's date as
        // year/month/day without leading zeros.
        assertEquals(Arrays.asList("R000011", "1.0", today.getYear() + "/" + today.getMonthValue() + "/" + today.getDayOfMonth()),
                texts(orders.getChildAt(0)));

        click(home, R.id.btn_search);
        // A search with neither receipt nor dates is refused with a toast, and the list is
        // emptied.
        assertEquals(home.getString(R.string.please_enter_receipt_no_or_dates), latestToast());
        waitFor("the rows to go", () -> orders.getChildCount() == 0);
        type(home, R.id.et_receipt_no, "R000003");
        click(home, R.id.btn_search);
        waitFor("the receipt", () -> orders.getAdapter().getItemCount() == 1);
        assertEquals("R000003", texts(orders.getChildAt(0)).get(0));

        type(home, R.id.et_receipt_no, "");
        // A range that ends yesterday holds none of today's orders.
        pickDate(home, R.id.tv_start_date, today.minusDays(3));
        pickDate(home, R.id.tv_end_date, today.minusDays(1));
        assertEquals(today.minusDays(3).toString(), text(home, R.id.tv_start_date));
        click(home, R.id.btn_search);
        waitFor("no orders", () -> home.findViewById(R.id.tv_no_data).isShown());
        // Waits for all requests to end, so a late answer cannot fill the list after the check.
        waitForQuiet();
        assertTrue(home.findViewById(R.id.tv_no_data).isShown());
        pickDate(home, R.id.tv_end_date, today);
        click(home, R.id.btn_search);
        // Widening the range to today brings all eleven orders back.
        waitFor("today's orders", () -> orders.isShown() && orders.getAdapter().getItemCount() == 11);
    }

    static void pickDate(AppCompatActivity home, int field, LocalDate date) {
        click(home, field);
        // The click on the date field opens a DatePickerDialog; the latest dialog shown is taken
        // to be it.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, while LocalDate months count from 1, hence the minus
        // one.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        // The positive button confirms the date, which the screen then writes into the field, as
        // read back by the caller.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void prizePackagesShowEachGameAsATable() {
        // Each package is opened from the chooser on drawer item 8, whose own load is awaited
        // before the tap.
        HomeActivity home = home();
        int[] buttons = {R.id.btn_prize_package_4d, R.id.btn_prize_package_3d, R.id.btn_prize_package_5d,
                R.id.btn_prize_package_6d, R.id.btn_prize_package_4ds, R.id.btn_prize_package_2ds};
        Class<?>[] screens = {PrizePackage4DFragment.class, PrizePackage3DFragment.class, PrizePackage5DFragment.class,
                PrizePackage6DFragment.class, PrizePackage4DSFragment.class, PrizePackage2DSFragment.class};
        // For each game, texts its table must contain besides the shared headers; containsAll
        // ignores order and position.
        String[][] cells = {{"Big", "Small", "Starter", "2500", "3500"}, {"3A", "3C", "660", "220"},
                {"5D", "6th Prize", "16500"}, {"6D", "5th Prize", "110000"}, {"4SB", "4C", "6000", "600"}, {"2A", "2C", "70", "23"}};
        for (int i = 0; i < buttons.length; i++) {
            openDrawerItem(home, 8);
            assertTrue(shown(home) instanceof ChoosePrizePackageFragment);
            assertEquals("Prize Package", text(home, R.id.tv_toolbar_title));
            waitForLoading();
            click(home, buttons[i]);
            assertEquals(screens[i], shown(home).getClass());
            List<String> table = texts(home.findViewById(R.id.table));
            assertTrue(table.containsAll(Arrays.asList("Prize", "1st Prize", "Ticket Price")));
            // The failure message lists the expected cells and the table's texts, so a mismatch
            // shows what was found.
            assertTrue(Arrays.toString(cells[i]) + " in " + table, table.containsAll(Arrays.asList(cells[i])));
        }

        // Offline no package comes; a tap says so.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With no active network the chooser still opens, but a tap on a package stays on the
        // chooser and shows the error toast.
        openDrawerItem(home, 8);
        click(home, R.id.btn_prize_package_4d);
        assertTrue(shown(home) instanceof ChoosePrizePackageFragment);
        assertEquals(home.getString(R.string.something_went_wrong), latestToast());
    }

    // ---- rules the grids rest on ----

    @Test
    public void aGridShownAgainAfterBackKeepsItsRows() {
        // Each grid is left for Prize Package and reached again by Back, so its list is rebuilt
        // from the state it kept.
        HomeActivity home = home();
        int[] buttons = {R.id.btn2d, R.id.btn3d, R.id.btn4d, R.id.btn4d_special, R.id.btn5d};
        int[] lists = {LIST_2D, R.id.lv_bitbez_three_d_list, R.id.lv_bitbez_four_d_list, R.id.lv_user_application_faq,
                R.id.lv_bitbez_six_d_list};
        for (int i = 0; i < buttons.length; i++) {
            openGrid(home, buttons[i]);
            openDrawerItem(home, 8);
            waitForLoading();
            home.onBackPressed();
            idle();
            // Every grid keeps its full set of rows after Back: 30, or 15 for the 5D grid.
            assertEquals(buttons[i] == R.id.btn5d ? 15 : 30, ((ListView) home.findViewById(lists[i])).getAdapter().getCount());
        }
    }

    @Test
    public void headerAmountsAreCopiedIntoEveryRow() {
        HomeActivity home = home();
        openGrid(home, R.id.btn2d);
        cell(home, LIST_2D, 1, NUMBER_2D, "12");
        // The header fields above the grid set one bet type for all rows at once.
        EditText header2A = home.findViewById(R.id.et_bitbez_two_d_b_header);
        header2A.requestFocus();
        header2A.setText("5");
        EditText header2C = home.findViewById(R.id.et_btc_bitbez_two_d_s_header);
        header2C.requestFocus();
        header2C.setText("7");
        // The first three rows are checked, as these are the rows on screen to read.
        for (int row = 0; row < 3; row++) {
            assertEquals("5", cellText(home, LIST_2D, row, A_2D));
            assertEquals("7", cellText(home, LIST_2D, row, C_2D));
        }
        // Only a row with a number is marked for pricing again.
        assertEquals(Arrays.asList("", "0", ""), Arrays.asList(cellText(home, LIST_2D, 0, SUB_2D),
                cellText(home, LIST_2D, 1, SUB_2D), cellText(home, LIST_2D, 2, SUB_2D)));
    }

    @Test
    public void editingAPricedRowResetsItsPriceAndTheTicks() {
        // Starts from the 2D row with two dates and three companies ticked, then adds multiply and
        // NORMAL mode.
        HomeActivity home = twoDRowWithDatesAndCompanies();
        click(home, R.id.cbtn_bitbez_two_d_company_multiply);
        click(home, R.id.rbtn_bitbez_two_d_norm);
        waitForCell(home, LIST_2D, 0, SUB_2D, "30.0");
        waitFor("the total", () -> "Total RM: 30.00".equals(text(home, R.id.tv_bitbez_two_d_total_amt)));

        // Changing an amount in a priced row clears its price and total, and every date and
        // company tick, so the old price cannot be submitted.
        cell(home, LIST_2D, 0, A_2D, "4");
        assertEquals("0", cellText(home, LIST_2D, 0, SUB_2D));
        assertEquals("Total RM: 0", text(home, R.id.tv_bitbez_two_d_total_amt));
        for (int box : new int[]{R.id.cbtn_bitbez_two_d_date_one, R.id.cbtn_bitbez_two_d_date_two,
                R.id.cbtn_bitbez_two_d_company_one, R.id.cbtn_bitbez_two_d_company_two,
                R.id.cbtn_bitbez_two_d_company_three, R.id.cbtn_bitbez_two_d_company_multiply}) {
            assertFalse(((CheckBox) home.findViewById(box)).isChecked());
        }
        // Ticked again, the row is priced from the new amount: (4 + 3) x 1 date x 1 company.
        click(home, R.id.cbtn_bitbez_two_d_date_one);
        // With a date but no company the row prices to 0.0.
        waitForCell(home, LIST_2D, 0, SUB_2D, "0.0");
        click(home, R.id.cbtn_bitbez_two_d_company_one);
        waitForCell(home, LIST_2D, 0, SUB_2D, "7.0");
    }

    @Test
    public void divideLeavesTheCompaniesOutOfTheCost() {
        // NORMAL mode first: (2 + 3) x 2 dates x 3 companies = 30.
        HomeActivity home = twoDRowWithDatesAndCompanies();
        click(home, R.id.rbtn_bitbez_two_d_norm);
        waitForCell(home, LIST_2D, 0, SUB_2D, "30.0");
        click(home, R.id.cbtn_bitbez_two_d_company_divide);
        // Divide drops the company factor: (2 + 3) x 2 dates = 10.
        waitForCell(home, LIST_2D, 0, SUB_2D, "10.0");
        click(home, R.id.cbtn_bitbez_two_d_company_multiply);
        // Multiply and divide exclude each other: ticking one unticks the other.
        assertFalse(((CheckBox) home.findViewById(R.id.cbtn_bitbez_two_d_company_divide)).isChecked());
        waitForCell(home, LIST_2D, 0, SUB_2D, "30.0");

        click(home, R.id.cbtn_bitbez_two_d_company_divide);
        waitForCell(home, LIST_2D, 0, SUB_2D, "10.0");
        click(home, R.id.btn_bitbez_two_d_submit);
        waitForToast("Bet placed, receipt R000001");
        waitForDashboard(home);
        // The operation sent follows the tick at the moment of submit.
        assertEquals("DIVIDE", backend.orders.get(0).bets.get(0).operation);
    }

    @Test
    public void fiveDPricesEachCompanyWhenMultiplyingAndSendsItsMode() {
        HomeActivity home = home();
        // The 5D grid uses the list and cell ids named six_d.
        openGrid(home, R.id.btn5d);
        int list = R.id.lv_bitbez_six_d_list;
        cell(home, list, 0, R.id.et_row_six_d_column_first_header, "12345");
        cell(home, list, 0, R.id.et_row_six_d_second_header, "1");
        click(home, R.id.cbtn_bitbez_six_d_date_one);
        click(home, R.id.cbtn_bitbez_six_d_company_one);
        click(home, R.id.cbtn_bitbez_six_d_company_two);
        click(home, R.id.rbtn_bitbez_six_d_box);
        // 1 a date, two companies, 120 orders of the digits.
        waitForCell(home, list, 0, R.id.et_row_six_d_sub_total, "240.0");
        Fragment grid = shown(home);
        click(home, R.id.btn_bitbez_six_d_submit);
        waitFor("the grid to close", () -> shown(home) != grid);
        waitForDashboard(home);
        PlacedOrder.Bet bet = backend.orders.get(0).bets.get(0);
        assertEquals(Arrays.asList("BOX", "MULTIPLY", 240.0), Arrays.asList(bet.mode, bet.operation, bet.subTotal));
    }

    @Test
    public void aNumberOfTheWrongLengthGivesItsToastAndNoPrice() {
        HomeActivity home = home();
        openGrid(home, R.id.btn2d);
        cell(home, LIST_2D, 0, NUMBER_2D, "123");
        cell(home, LIST_2D, 0, A_2D, "2");
        click(home, R.id.cbtn_bitbez_two_d_date_one);
        // The length check runs when a date is ticked, so the toast is the latest one right after
        // that click.
        assertEquals("Please enter 2 digits", latestToast());
        click(home, R.id.cbtn_bitbez_two_d_company_one);
        click(home, R.id.rbtn_bitbez_two_d_norm);
        waitForLoading();
        // The row stays at "0", so submit sends nothing.
        assertEquals("0", cellText(home, LIST_2D, 0, SUB_2D));
        click(home, R.id.btn_bitbez_two_d_submit);
        assertTrue(backend.orders.isEmpty());
    }

    @Test
    public void aBetInALaterRowAndOnALaterDateIsPlaced() {
        HomeActivity home = home();
        openGrid(home, R.id.btn2d);
        cell(home, LIST_2D, 2, NUMBER_2D, "47");
        cell(home, LIST_2D, 2, A_2D, "1");
        // The seventh date uses a check box id named for the 3D layout; the grid maps it to the
        // date six days ahead.
        click(home, R.id.cbtn_bitbez_three_d_date_seven);
        click(home, R.id.cbtn_bitbez_two_d_company_seven);
        click(home, R.id.rbtn_bitbez_two_d_norm);
        waitForCell(home, LIST_2D, 2, SUB_2D, "1.0");
        click(home, R.id.btn_bitbez_two_d_submit);
        waitForToast("Bet placed, receipt R000001");
        waitForDashboard(home);
        PlacedOrder.Bet bet = backend.orders.get(0).bets.get(0);
        // A bet in row 2 is sent like one in row 0, with the seventh date and the seventh company.
        assertEquals(Arrays.asList("47", Arrays.asList(LocalDate.now().plusDays(6).toString()), Arrays.asList("River Cash")),
                Arrays.asList(bet.number, bet.dates, bet.counters));
    }
}
