/*
 * Drives the money screens of HomeActivity in Robolectric through drawer items, typed text,
 * spinner choices and clicks, then checks toolbar titles, toasts, alerts and list rows against an
 * HTTP backend. The helpers call and transfer post JSON to that backend before sign-in so a test
 * starts from known balances and records. pay walks PaymentActivity's WebView by fetching its last
 * loaded URL without following redirects and feeding the Location back, while pickUser drives the
 * autocomplete user field. Tests that need a failing request point the shared static
 * RestClient.BASE_API_URL at an unreachable port and restore it in a finally block, because later
 * tests use the same value.
 */
package com.ralmetec.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralmetec.AppTest;
import com.ralmetec.R;
import com.ralmetec.api.RestClient;
import com.ralmetec.ui.activity.HomeActivity;
import com.ralmetec.ui.fragment.common.PaymentActivity;
import com.ralmetec.ui.fragment.home.PayMoneyFragment;
import com.ralmetec.util.BusProvider;

import org.junit.Test;

import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneOffset;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The money screens: add money, transfer credit, commissions, wallet and withdrawal history, withdrawal requests. */
public class MoneyTest extends AppTest {

    /**
     * Accounts the backend already knows; this user starts with 125.50 MYR on the add-money screen
     * and 42.25 MYR withdrawable, and its logout drawer item is 13.
     */
    private static final String USER_MOBILE = "123456789";
    private static final String USER_PASSWORD = "user1234";
    /**
     * The agent's drawer differs from a user's: 11 processes withdrawals, 12 transfers credit, 13
     * shows commissions and 16 logs out; its credit is 2480.75 MYR.
     */
    private static final String AGENT_MOBILE = "198765432";
    private static final String AGENT_PASSWORD = "agent1234";
    /** Mei Ling, a user of the agent, with 60.00 MYR. */
    private static final String MEMBER_MOBILE = "111000111";
    private static final String MEMBER_PASSWORD = "member1234";

    /** Calls the stand-in as another app or user would have before the test. */
    private static String call(String path, String json) throws IOException {
        // A fresh client is built on each call, and try-with-resources closes the response so its
        // connection is released even when the assertion fails.
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url("https://lottery-app.example:9091/" + path)
                .post(RequestBody.create(MediaType.get("application/json"), json)).build()).execute()) {
            // Any status other than 200 fails the test at once, before the body is read.
            assertEquals(200, response.code());
            return response.body().string();
        }
    }

    /** The agent moves credit to one of its users (3 Mei Ling, 4 Arjun Kumar). */
    private static void transfer(int userId, String amount) throws IOException {
        // The JSON is built by concatenation with nothing escaped, so amount must be plain digits
        // as every caller passes; it goes out as a string while userId goes out as a number.
        call("transaction/transferCredits/2", "{\"requestedBy\":{\"id\":" + userId + "},\"amount\":\"" + amount
                + "\",\"currency\":\"MYR\",\"vfc\":\"vfcBpC8011\"}");
    }

    /** Chooses a spinner entry as a user would, so that the screen hears of it. */
    private static void choose(Spinner spinner, int position) {
        // setSelection only queues the listener call, so idle runs the main looper and the screen
        // sees the choice before the next click.
        spinner.setSelection(position);
        idle();
    }

    /**
     * Callers pass the role's logout item; waitForStartedActivity takes the started screen off the
     * queue and leave closes home so the next signInHome starts clean.
     */
    private static void logOut(HomeActivity home, int position) {
        openDrawerItem(home, position);
        waitForStartedActivity(home);
        leave(home);
    }

    private static String today() {
        // UTC date in ISO year-month-day form, which the wallet rows are expected to show.
        return LocalDate.now(ZoneOffset.UTC).toString();
    }

    /** Goes through the gateway's page as its browser would and hands the outcome back to the screen. */
    private static void pay(HomeActivity home, Intent payment) throws IOException {
        // Opens the gateway with the very intent the home screen started, so it sees the same
        // extras, among them redirectUrl.
        PaymentActivity gateway = launch(PaymentActivity.class, payment);
        WebView webView = gateway.findViewById(R.id.webView);
        String next;
        // followRedirects(false) keeps the redirect unfetched so its target can be read from the
        // Location header, as the browser would get it before loading.
        try (Response response = new OkHttpClient.Builder().followRedirects(false).build()
                .newCall(new Request.Builder().url(shadowOf(webView).getLastLoadedUrl()).build()).execute()) {
            next = response.header("Location");
        }
        // Handing that target to the WebView client lets the gateway read the outcome and finish
        // itself with a result intent, which the next line checks.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, next);
        assertTrue(gateway.isFinishing());
        // receiveResult delivers the gateway's result intent to the home screen with result code
        // 2000, matched to the recorded request for this intent.
        shadowOf(home).receiveResult(payment, 2000, shadowOf(gateway).getResultIntent());
        leave(gateway);
        // Runs queued work so the screen has handled the result before the test reads toasts or
        // fields.
        idle();
    }

    @Test
    public void addMoneyConvertsTheBitcoinAmountAndPaysItsInvoice() throws IOException {
        HomeActivity home = signInHome(USER_MOBILE, USER_PASSWORD);
        openDrawerItem(home, 2);
        assertTrue(shows(home, "ADD_MONEY_FRAGMENT"));
        assertEquals("ADD MONEY", text(home, R.id.tv_toolbar_title));
        assertEquals(" 125.50  MYR", text(home, R.id.tv_current_balance));
        // The minimums arrive asynchronously, so the test waits until the user minimum has text
        // before comparing both.
        waitFor("the minimum top-ups", () -> text(home, R.id.tv_minimum_amout_for_user).length() > 0);
        assertEquals("0.01", text(home, R.id.tv_minimum_amout_for_user));
        assertEquals("0.3", text(home, R.id.tv_minimum_amout_for_agent));

        type(home, R.id.et_btn_currency_amount, "0.02");
        // Typing 0.02 triggers a conversion; 1340.00 USD and 6300.00 MYR work out to 67000 and
        // 315000 per unit of the typed amount.
        waitFor("the converted amounts", () -> text(home, R.id.et_user_currency_amount).length() > 0);
        assertEquals("USD", text(home, R.id.tv_usd_currency_symbol));
        assertEquals("1340.00", text(home, R.id.et_usd_currency_amount));
        assertEquals("MYR", text(home, R.id.tv_user_currency_symbol));
        assertEquals("6300.00", text(home, R.id.et_user_currency_amount));

        click(home, R.id.text_view_add_money);
        Intent payment = waitForStartedActivity(home);
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        // The invoice is still unpaid, so the gateway reports failure and the typed amount stays
        // in place for a retry.
        pay(home, payment);
        assertEquals("Payment Process failed", latestToast());
        assertEquals("0.02", text(home, R.id.et_btn_currency_amount));

        // Once more, and this time the invoice is paid.
        click(home, R.id.text_view_add_money);
        payment = waitForStartedActivity(home);
        // Marks the invoice keyed by this round's redirectUrl as paid, so the same pay steps now
        // end in the success alert and both amount fields are cleared.
        backend.markInvoicePaid(payment.getStringExtra("redirectUrl"));
        pay(home, payment);
        assertEquals("Sucess: Payment Process has been done. Waiting for confirmation", waitForAlert());
        assertEquals("", text(home, R.id.et_btn_currency_amount));
        assertEquals("", text(home, R.id.et_user_currency_amount));
    }

    @Test
    public void addMoneyWantsAnAmountOfAtLeastTheMinimum() {
        HomeActivity home = signInHome(USER_MOBILE, USER_PASSWORD);
        openDrawerItem(home, 2);
        // Waits for the minimums to load so each click below is judged against them.
        waitForLoading();
        click(home, R.id.text_view_add_money);
        // An empty amount is stopped with a toast, while "0" is stopped by an alert that comes
        // back on typing alone.
        assertEquals("Please Add Amount", latestToast());
        type(home, R.id.et_btn_currency_amount, "0");
        assertEquals("Bad Request: The amount must be more than 0", waitForAlert());
        type(home, R.id.et_btn_currency_amount, "0.005");
        // 0.005 still converts, so the rejection comes from the click, against the 0.01 minimum.
        waitFor("the converted amounts", () -> text(home, R.id.et_user_currency_amount).length() > 0);
        click(home, R.id.text_view_add_money);
        assertEquals("error: The minimum top-up is 0.01 BTC", waitForAlert());
        // No payment screen was started by any rejected click.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void agentTransfersCreditToAUserWhoSeesItInTheirBalance() {
        HomeActivity home = signInHome(AGENT_MOBILE, AGENT_PASSWORD);
        openDrawerItem(home, 12);
        assertTrue(shows(home, "TRANSFER_CREDIT_FRAGMENT"));
        assertEquals("Transfer Credit", text(home, R.id.tv_toolbar_title));
        // Picking by typed text fills the field with the name and the +60 number; the amount label
        // follows the agent's currency.
        pickUser(home, "mei");
        assertEquals("Mei Ling (+60111000111)", text(home, R.id.query_edit_text));
        assertEquals("MYR", text(home, R.id.tv_amount));
        type(home, R.id.et_amount, "25");
        click(home, R.id.btn_proceed);
        // The toast shows the amount with two decimals, and a success clears both the amount and
        // the user field.
        waitForToast("Transferred 25.00 MYR to Mei Ling");
        assertEquals("", text(home, R.id.et_amount));
        assertEquals("", text(home, R.id.query_edit_text));
        logOut(home, 16);

        HomeActivity member = signInHome(MEMBER_MOBILE, MEMBER_PASSWORD);
        openDrawerItem(member, 2);
        // The member had 60.00 MYR, so after 25 the balance reads 85.00.
        assertEquals(" 85.00  MYR", text(member, R.id.tv_current_balance));
    }

    /**
     * Types into the user field, waits for the suggestions and picks the first one from the list
     * (shown by hand: the test's window has no focus, which the field waits for to show it).
     */
    private static void pickUser(HomeActivity home, String typed) {
        AutoCompleteTextView user = home.findViewById(R.id.query_edit_text);
        // The field only filters while focused, so focus comes before typing.
        user.requestFocus();
        type(home, R.id.query_edit_text, typed);
        // waitForQuiet lets the suggestion request finish; an empty list fails the test and names
        // the typed text.
        waitForQuiet();
        assertTrue("no suggestions for " + typed, user.getAdapter().getCount() > 0);
        user.showDropDown();
        idle();
        // setListSelection(0) followed by performCompletion takes the first entry as a tap would,
        // so the screen's pick handler runs.
        user.setListSelection(0);
        user.performCompletion();
        idle();
    }

    @Test
    public void transferNeedsAPickedUserAnAmountAndEnoughCredit() {
        HomeActivity home = signInHome(AGENT_MOBILE, AGENT_PASSWORD);
        openDrawerItem(home, 12);
        // Back from another screen, the kept user field still has one search watcher.
        TextView user = home.findViewById(R.id.query_edit_text);
        // Counting the watchers before a visit to the commission screen and back proves the
        // recreated view adds no second search watcher.
        int watchers = shadowOf(user).getWatchers().size();
        openDrawerItem(home, 13);
        home.onBackPressed();
        idle();
        assertEquals(watchers, shadowOf(user).getWatchers().size());
        // An amount with no picked user is refused with the valid-username message.
        type(home, R.id.et_amount, "10");
        click(home, R.id.btn_proceed);
        assertEquals(home.getString(R.string.please_enter_valid_username), latestToast());

        pickUser(home, "arjun");
        // Clearing the field after a pick gives a different message, so the screen tells empty
        // text from an unpicked name.
        type(home, R.id.query_edit_text, "");
        click(home, R.id.btn_proceed);
        assertEquals(home.getString(R.string.please_enter_username_or_email), latestToast());

        pickUser(home, "arjun");
        type(home, R.id.et_amount, "");
        click(home, R.id.btn_proceed);
        assertEquals(home.getString(R.string.enter_amount), latestToast());

        // 5000 passes every local check and is refused by the server against the agent's 2480.75
        // MYR.
        type(home, R.id.et_amount, "5000");
        click(home, R.id.btn_proceed);
        assertEquals("error: Not enough credit: 2480.75 MYR left", waitForAlert());
    }

    @Test
    public void commissionsListTheTransfersOfAMonthWithTheirTotal() throws IOException {
        // Two transfers before sign-in give this month's list its two rows and a 5.0 total for 100
        // MYR in all.
        transfer(3, "40");
        transfer(4, "60");
        HomeActivity home = signInHome(AGENT_MOBILE, AGENT_PASSWORD);
        openDrawerItem(home, 13);
        assertTrue(shows(home, "COMMISSION_FRAGMENT"));
        assertEquals("Commission Management", text(home, R.id.tv_toolbar_title));
        RecyclerView list = home.findViewById(R.id.fragmentCommission_rv);
        waitFor("the commissions", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("5.0", text(home, R.id.tv_commission_amt));
        assertEquals("+60111000111", text(row(list, 0), R.id.commissionHistory_tvNumber));
        assertEquals("40.0", text(row(list, 0), R.id.commissionHistory_tvAmount));
        assertEquals("+60111000222", text(row(list, 1), R.id.commissionHistory_tvNumber));

        LocalDate now = LocalDate.now(ZoneOffset.UTC);
        // getMonthValue runs 1 to 12 and the spinner index is taken as month minus one, so month %
        // 12 is next month, wrapping December to 0; in March that is index 3, with no transfers.
        choose(home.findViewById(R.id.month_spinner), now.getMonthValue() % 12);
        click(home, R.id.btn_search);
        waitFor("no commissions", () -> home.findViewById(R.id.tv_no_data).isShown());
        assertEquals("", text(home, R.id.tv_commission_amt));

        // Index month minus one is the current month again, so both rows and the 5.0 total come
        // back.
        choose(home.findViewById(R.id.month_spinner), now.getMonthValue() - 1);
        click(home, R.id.btn_search);
        waitFor("the commissions", () -> list.isShown() && list.getAdapter().getItemCount() == 2);
        assertEquals("5.0", text(home, R.id.tv_commission_amt));

        // Back from another screen, the list is loaded again, not added to.
        openDrawerItem(home, 12);
        home.onBackPressed();
        idle();
        assertTrue(shows(home, "COMMISSION_FRAGMENT"));
        waitForQuiet();
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.fragmentCommission_rv)).getAdapter().getItemCount());

        // A search that fails says so and leaves no old rows or total shown.
        String baseUrl = RestClient.BASE_API_URL;
        // Port 1 on localhost makes the request fail fast; the finally restores the shared base
        // URL even if the wait fails.
        RestClient.BASE_API_URL = "https://localhost:1/";
        try {
            click(home, R.id.btn_search);
            waitForToast(home.getString(R.string.something_went_wrong));
        } finally {
            RestClient.BASE_API_URL = baseUrl;
        }
        // After the failure the no-data view shows and the total is cleared, not left from the
        // last search.
        assertTrue(home.findViewById(R.id.tv_no_data).isShown());
        assertEquals("", text(home, R.id.tv_commission_amt));
    }

    @Test
    public void walletHistoryFiltersByStatusAmountAndDateAndResets() throws IOException {
        // Two transfers and a top-up give three rows, newest first: the pending 0.05 top-up, the
        // 10 transfer, then the 25 transfer dated today.
        transfer(3, "25");
        transfer(3, "10");
        call("transaction/3/addFunds", "{\"currency\":\"BTC\",\"amount\":\"0.05\"}");
        HomeActivity home = signInHome(MEMBER_MOBILE, MEMBER_PASSWORD);
        openDrawerItem(home, 6);
        assertTrue(shows(home, "WALLET_HISTORY_Fragment"));
        assertEquals("WALLET HISTORY", text(home, R.id.tv_toolbar_title));
        RecyclerView list = home.findViewById(R.id.rv_withdrawal_history);
        waitFor("the wallet", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("pending", text(row(list, 0), R.id.tv_status));
        assertEquals("0.05", text(row(list, 0), R.id.tv_order_total));
        assertEquals("success", text(row(list, 1), R.id.tv_status));
        assertEquals("10.0", text(row(list, 1), R.id.tv_order_total));
        assertEquals(today(), text(row(list, 2), R.id.tv_date));

        // The status filter runs on search; reset drops every filter and brings all three rows
        // back.
        choose(home.findViewById(R.id.status_spinner), 4); // Pending
        click(home, R.id.btn_search);
        waitForQuiet();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("0.05", text(row(list, 0), R.id.tv_order_total));

        click(home, R.id.btn_reset);
        waitForQuiet();
        assertEquals(3, list.getAdapter().getItemCount());

        type(home, R.id.et_min_amount, "5");
        // Only the 10 transfer lies between 5 and 20.
        type(home, R.id.et_max_amount, "20");
        click(home, R.id.btn_search);
        waitForQuiet();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("10.0", text(row(list, 0), R.id.tv_order_total));

        ((TextView) home.findViewById(R.id.tv_start_date)).setText(LocalDate.now(ZoneOffset.UTC).plusDays(1).toString());
        click(home, R.id.btn_search);
        waitFor("no records", () -> home.findViewById(R.id.tv_no_data).isShown());
        assertFalse(list.isShown());
    }

    @Test
    public void walletHistoryLoadsTheNextPageAtTheBottom() throws IOException {
        // Twelve transfers of 1 to 12 make more rows than the first page, which holds at least
        // ten.
        for (int i = 1; i <= 12; i++) {
            transfer(3, String.valueOf(i));
        }
        HomeActivity home = signInHome(MEMBER_MOBILE, MEMBER_PASSWORD);
        openDrawerItem(home, 6);
        RecyclerView list = home.findViewById(R.id.rv_withdrawal_history);
        waitFor("the first page", () -> list.getAdapter().getItemCount() >= 10);
        // A page that fails is asked for again, not skipped.
        String baseUrl = RestClient.BASE_API_URL;
        RestClient.BASE_API_URL = "https://localhost:1/";
        try {
            // Binding row 9 reaches the bottom and asks for the next page, which fails against the
            // unreachable address and shows the error toast.
            list.scrollToPosition(9);
            row(list, 9);
            waitForToast(home.getString(R.string.something_went_wrong));
        } finally {
            RestClient.BASE_API_URL = baseUrl;
        }
        // Scrolling up and back down asks again; reaching 12 rows proves the failed page was
        // retried, not skipped, with the newest 12.0 first and 1.0 last.
        list.scrollToPosition(0);
        row(list, 0);
        list.scrollToPosition(9);
        row(list, 9);
        waitFor("the next page", () -> list.getAdapter().getItemCount() == 12);
        waitForQuiet();
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("12.0", text(row(list, 0), R.id.tv_order_total));
        assertEquals("1.0", text(row(list, 11), R.id.tv_order_total));
    }

    @Test
    public void withdrawalRequestedByAUserAndApprovedByTheAgentShowsApproved() {
        HomeActivity member = signInHome(USER_MOBILE, USER_PASSWORD);
        openDrawerItem(member, 5);
        assertEquals("WITHDRAWAL HISTORY", text(member, R.id.tv_toolbar_title));
        waitFor("no requests yet", () -> member.findViewById(R.id.tv_no_data).isShown());
        click(member, R.id.btn_withdrawal_request);
        assertEquals("Withdrawal Request", text(member, R.id.tv_toolbar_title));
        assertEquals("+60123456789", text(member, R.id.et_user_name));
        // The request form is prefilled with the user's number and the 42.25 MYR withdrawable
        // balance.
        assertEquals("42.25", text(member, R.id.et_Credit_left));
        assertEquals("MYR", text(member, R.id.withdrawRequest_tvBtc));
        // Choosing Agent loads the agent list, three entries with this agent's mobile at index 1.
        choose(member.findViewById(R.id.option_spinner), 1); // Agent
        waitForQuiet();
        Spinner agents = member.findViewById(R.id.agent_spinner);
        assertEquals(3, agents.getAdapter().getCount());
        assertEquals(AGENT_MOBILE, agents.getAdapter().getItem(1));
        choose(agents, 1);
        type(member, R.id.et_amount, "20");
        type(member, R.id.et_account_details, "Maybank 1234 5678");
        click(member, R.id.txt_withdrawal_request);
        waitForToast("Request has been submitted successfully");
        // A submitted request sends the screen back to the dashboard, so the history must be
        // opened again to see it.
        waitForDashboard(member);

        openDrawerItem(member, 5);
        RecyclerView history = member.findViewById(R.id.rv_withdrawal_history);
        waitFor("the request", () -> history.getAdapter().getItemCount() == 1);
        assertEquals("pending", text(row(history, 0), R.id.tv_status));
        assertEquals("20.0", text(row(history, 0), R.id.tv_order_total));
        logOut(member, 13);

        HomeActivity agent = signInHome(AGENT_MOBILE, AGENT_PASSWORD);
        // The agent's queue shows the pending request with the user's name, number and amount.
        openDrawerItem(agent, 11);
        assertEquals("Process Withdrawal Request", text(agent, R.id.tv_toolbar_title));
        RecyclerView requests = agent.findViewById(R.id.rv_withdrawal_history);
        waitFor("the request", () -> requests.getAdapter().getItemCount() == 1);
        waitForQuiet();
        View request = row(requests, 0);
        assertEquals("Aina Rahman", text(request, R.id.tv_username));
        assertEquals(" (+60123456789)", text(request, R.id.tv_mobile));
        assertEquals("20.0", text(request, R.id.tv_amount));
        request.performClick();
        idle();
        assertTrue(shows(agent, "WITHDRAWAL_REQUEST_PROCESS_DETAILS_FRAGMENT"));
        assertEquals("Aina Rahman", text(agent, R.id.et_user_name));
        assertEquals("20.0", text(agent, R.id.et_amount));
        // Approving needs no reason; the toast names the request by its transaction id.
        click(agent, R.id.rb_approved);
        click(agent, R.id.btn_submit);
        waitForToast("Withdrawal request TX1001 approved");
        waitForDashboard(agent);
        logOut(agent, 16);

        HomeActivity again = signInHome(USER_MOBILE, USER_PASSWORD);
        openDrawerItem(again, 5);
        RecyclerView approved = again.findViewById(R.id.rv_withdrawal_history);
        waitFor("the request", () -> approved.getAdapter().getItemCount() == 1);
        assertEquals("approved", text(row(approved, 0), R.id.tv_status));
        waitForQuiet();
        click(again, R.id.btn_withdrawal_request);
        // The approved 20 is taken off the withdrawable balance: 42.25 - 20 = 22.25.
        assertEquals("22.25", text(again, R.id.et_Credit_left));
    }

    @Test
    public void withdrawalRequestNeedsAmountDetailsAnAgentAndEnoughCredit() {
        HomeActivity home = signInHome(USER_MOBILE, USER_PASSWORD);
        openDrawerItem(home, 5);
        waitForLoading();
        // Checks run in order: amount, then account details, then a picked agent, each stopped by
        // a toast before any request is sent.
        click(home, R.id.btn_withdrawal_request);
        click(home, R.id.txt_withdrawal_request);
        assertEquals(home.getString(R.string.enter_amount), latestToast());
        type(home, R.id.et_amount, "20");
        click(home, R.id.txt_withdrawal_request);
        assertEquals(home.getString(R.string.enter_details), latestToast());

        type(home, R.id.et_account_details, "Maybank 1234 5678");
        choose(home.findViewById(R.id.option_spinner), 1); // Agent, none picked
        waitForQuiet();
        click(home, R.id.txt_withdrawal_request);
        assertEquals(home.getString(R.string.select_agent_number), latestToast());

        // With Admin no agent is needed, so 75 reaches the server and is refused against 42.25
        // MYR.
        choose(home.findViewById(R.id.option_spinner), 2); // Admin
        type(home, R.id.et_amount, "75");
        click(home, R.id.txt_withdrawal_request);
        assertEquals("error: The amount is more than your withdrawable 42.25 MYR", waitForAlert());
    }

    @Test
    public void agentMustChooseAndGiveAReasonToTurnARequestDown() throws IOException {
        // Seeds a 15 MYR request from the user to this agent before sign-in, so the queue holds
        // exactly one request.
        call("transaction/1/createWithdrawalRequest", "{\"agentName\":{\"countryCode\":\"+60\",\"mobileNo\":\""
                + AGENT_MOBILE + "\"},\"transferDetails\":\"Maybank 1234 5678\",\"amount\":\"15\"}");
        HomeActivity home = signInHome(AGENT_MOBILE, AGENT_PASSWORD);
        openDrawerItem(home, 11);
        RecyclerView requests = home.findViewById(R.id.rv_withdrawal_history);
        waitFor("the request", () -> requests.getAdapter().getItemCount() == 1);
        waitForQuiet();
        row(requests, 0).performClick();
        idle();
        // Submitting without a choice is refused; the reason field shows only once Disapproved is
        // chosen and must then be filled.
        click(home, R.id.btn_submit);
        assertEquals(home.getString(R.string.select_request_acept_decline), latestToast());
        click(home, R.id.rb_disapproved);
        assertTrue(home.findViewById(R.id.et_reason).isShown());
        click(home, R.id.btn_submit);
        assertEquals(home.getString(R.string.enter_reason), latestToast());
        type(home, R.id.et_reason, "Account details do not match");
        click(home, R.id.btn_submit);
        waitForToast("Withdrawal request TX1001 disapproved");
        waitForDashboard(home);

        openDrawerItem(home, 11);
        RecyclerView after = home.findViewById(R.id.rv_withdrawal_history);
        waitFor("the request", () -> after.getAdapter().getItemCount() == 1);
        assertEquals("disapproved", text(row(after, 0), R.id.tv_status));
        waitForQuiet();
        row(after, 0).performClick();
        idle();
        // A decided request opens a different screen tag than the pending one opened earlier.
        assertTrue(shows(home, "WITHDRAWAL_REQUEST_PROCESS_FRAGMENT"));
    }

    @Test
    public void payMoneyPostedOnTheBusListsTheCountryCodes() {
        HomeActivity home = signInHome(USER_MOBILE, USER_PASSWORD);
        // Posting a new fragment instance on the bus is enough for the home screen to show it,
        // without the drawer.
        BusProvider.getInstance().post(PayMoneyFragment.newInstance());
        idle();
        assertTrue(shows(home, "PAY_MONEY_PRAGMENT"));
        assertEquals("PAY MONEY", text(home, R.id.tv_toolbar_title));
        // The country-code spinner uses the agent_spinner id; its adapter is set only once the
        // codes load, with +60 first of five.
        Spinner codes = home.findViewById(R.id.agent_spinner);
        waitFor("the country codes", () -> codes.getAdapter() != null);
        assertEquals(5, codes.getAdapter().getCount());
        assertEquals("+60", codes.getAdapter().getItem(0));
    }
}
