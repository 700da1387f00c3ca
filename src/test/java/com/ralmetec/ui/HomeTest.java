/*
 * Checks the home side of the app under Robolectric: the member and agent dashboards, their chart,
 * draws and user lists, the profile and password changes confirmed by a one-time code, messages
 * and support, the agent's user and sub-agent lists, log out and back navigation. Each test signs
 * in through signInHome, moves through drawer items by index, and then waits for network answers
 * before reading views. The codes are read back from the backend with lastCode, keyed by the
 * number with its +60 prefix. Some tests change data on the server, a profile, a password or a
 * message list, and the later steps of the same test check that the change holds.
 */
package com.ralmetec.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.ralmetec.AppTest;
import com.ralmetec.R;
import com.ralmetec.manager.app.LoginManager;
import com.ralmetec.ui.activity.HomeActivity;
import com.ralmetec.ui.activity.SignInSignUpBaseActivity;
import com.ralmetec.util.BusProvider;
import com.ralmetec.util.Constant;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home side: the dashboard, its drawer and the screens it leads to, for a member and an agent. */
public class HomeTest extends AppTest {

    /**
     * A member account and an agent account; the agent's dashboard also lists its users and
     * sub-agents.
     */
    private static final String USER_MOBILE = "123456789";
    private static final String USER_PASSWORD = "user1234";
    private static final String AGENT_MOBILE = "198765432";
    private static final String AGENT_PASSWORD = "agent1234";

    /**
     * Takes every adapter position from 0 to getItemCount() - 1, fetches its row and reads the
     * view with this id, so the list follows the adapter's order; an empty adapter gives an empty
     * list.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(row(list, i), id));
        }
        return texts;
    }

    @Test
    public void memberDashboardShowsBalancesBetsChartAndDraws() {
        // The member role sets the toolbar title and hides the users and agents tabs.
        HomeActivity home = signInHome(USER_MOBILE, USER_PASSWORD);
        assertEquals("MEMBER", text(home, R.id.tv_toolbar_title));
        assertEquals("125.50", text(home, R.id.tv_count1));
        assertEquals("10.00", text(home, R.id.tv_count2));
        assertEquals("500.00", text(home, R.id.tv_count3));
        assertEquals("177.75", text(home, R.id.tv_count4));
        assertEquals("22.00", text(home, R.id.tv_total_bet));
        assertEquals("4.00", text(home, R.id.tv_new_bet));
        assertEquals("18.00", text(home, R.id.tv_processed_bet));
        assertEquals("0.00375000", text(home, R.id.tv_bit_coin));
        assertEquals("2", text(home, R.id.textView_message_count));
        assertEquals(View.GONE, home.findViewById(R.id.ll_tab_user_agent_list).getVisibility());

        // One bar per month; the best month (May) stands out.
        IBarDataSet bars = ((BarChart) home.findViewById(R.id.chart)).getData().getDataSetByIndex(0);
        // Six entries, one per month; index 4 is the only bar in the end color, the five others in
        // the start color.
        assertEquals(6, bars.getEntryCount());
        for (int i = 0; i < 6; i++) {
            assertEquals("bar " + i, home.getResources().getColor(i == 4 ? R.color.total_bal_end_color : R.color.total_bal_start_color),
                    bars.getColor(i));
        }

        // Upcoming draws start today; the first site (draws Wed, Sat, Sun) is ticked on its days.
        LocalDate today = LocalDate.now();
        // The first draw slot is today, shown as its weekday name and its day and month name.
        assertEquals(today.getDayOfWeek().name(), text(home, R.id.tv_month1));
        assertEquals(today.getDayOfMonth() + " " + today.getMonth().name(), text(home, R.id.tv_date1));
        // The first site draws on Wednesday, Saturday and Sunday, so today's mark is a tick on
        // those days and a cross on the others.
        boolean drawsToday = EnumSet.of(DayOfWeek.WEDNESDAY, DayOfWeek.SATURDAY, DayOfWeek.SUNDAY).contains(today.getDayOfWeek());
        Drawable mark = ((ImageView) home.findViewById(R.id.image1)).getDrawable();
        assertEquals(drawsToday ? R.mipmap.right_icon : R.mipmap.wrong_icon, shadowOf(mark).getCreatedFromResId());
        // Seven selectable draw dates, today and the six after it.
        assertEquals(7, ((RecyclerView) home.findViewById(R.id.rv_upcomming_draws_dates_select)).getAdapter().getItemCount());

        assertEquals("Draw Date : 14/6/2025", text(home, R.id.tv_site_date));
    }

    @Test
    @Config(qualifiers = "de")
    public void balancesShowUnderALocaleWithADecimalComma() {
        HomeActivity home = signInHome(AGENT_MOBILE, AGENT_PASSWORD);
        // The balance keeps its decimal point under German, whose own decimal sign is a comma.
        assertEquals("2480.75", text(home, R.id.tv_count1));
    }

    @Test
    public void agentDashboardListsItsUsersAndSubAgentsApart() {
        HomeActivity home = signInHome(AGENT_MOBILE, AGENT_PASSWORD);
        RecyclerView users = home.findViewById(R.id.rv_users);
        assertEquals("AGENT", text(home, R.id.tv_toolbar_title));
        assertEquals("2480.75", text(home, R.id.tv_count1));
        assertEquals("0.00842000", text(home, R.id.tv_bit_coin));
        assertEquals("1", text(home, R.id.textView_message_count));

        // The users tab is shown first; the agent tab swaps it for the sub-agent list.
        assertTrue(home.findViewById(R.id.ll_users).isShown());
        assertEquals(List.of("Mei Ling", "Arjun Kumar"), texts(users, R.id.tv_name));
        click(home, R.id.text_view_type_agent);
        assertFalse(home.findViewById(R.id.ll_users).isShown());
        RecyclerView agents = home.findViewById(R.id.rv_agents);
        assertEquals(List.of("Siti Aminah"), texts(agents, R.id.tv_name));
        // The user-name field of a list row holds the phone number with its country prefix.
        assertEquals("+60111000333", text(row(agents, 0), R.id.tv_user_name));
    }

    @Test
    public void dashboardDrawBrowserNamesTiersOfTheGameChosen() {
        HomeActivity home = signInHome(AGENT_MOBILE, AGENT_PASSWORD);
        RecyclerView sites = home.findViewById(R.id.rv_latest_draw);
        RecyclerView games = home.findViewById(R.id.rv_lates_game);
        RecyclerView tiers = home.findViewById(R.id.rv_lates_prize);
        RecyclerView numbers = home.findViewById(R.id.rv_lates_prize_value);

        // Choosing another site changes the draw date and the games offered: site 3 has no 2D.
        row(sites, 3).findViewById(R.id.imageViewSite).performClick(); // Sunrise: no 2D game
        idle();
        assertEquals("Draw Date : 15/6/2025", text(home, R.id.tv_site_date));
        assertEquals(List.of("3D", "4D", "5D", "6D"), texts(games, R.id.txtView));
        // Game index 2 is 5D, with six prize tiers; index 1 is 4D, whose tiers add Starter and
        // Consolation.
        row(games, 2).findViewById(R.id.txtView).performClick();
        idle();
        assertEquals(List.of("1st", "2nd", "3rd", "4th", "5th", "6th"), texts(tiers, R.id.txtView));
        row(games, 1).findViewById(R.id.txtView).performClick();
        idle();
        assertEquals(List.of("1st", "2nd", "3rd", "4D Starter", "4D Consolation"), texts(tiers, R.id.txtView));
        // Tier index 3 is 4D Starter, which lists ten winning numbers.
        row(tiers, 3).findViewById(R.id.txtView).performClick();
        idle();
        assertEquals(10, numbers.getAdapter().getItemCount());
        assertEquals("1544", text(row(numbers, 0), R.id.txtViewNumber));
    }

    @Test
    public void profileChangeConfirmedByCodeSticksAndRenamesTheDrawer() {
        HomeActivity home = signInHome(USER_MOBILE, USER_PASSWORD);
        // Drawer item 1 is the profile; its spinners get adapters only after the profile arrives,
        // so the wait is on the adapter.
        openDrawerItem(home, 1);
        assertTrue(shows(home, "PROFILE_FRAGMENT"));
        Spinner betDate = home.findViewById(R.id.spBetDate);
        waitFor("the profile", () -> betDate.getAdapter() != null);
        assertEquals("MY PROFILE", text(home, R.id.tv_toolbar_title));
        assertEquals("Aina Rahman", text(home, R.id.tet_name));
        assertEquals("aina@example.com", text(home, R.id.tet_email));
        assertEquals("+60123456789", text(home, R.id.tet_phone));
        assertEquals("125.50", text(home, R.id.tet_credit));
        assertEquals("Today", betDate.getSelectedItem());
        assertEquals("Box", ((Spinner) home.findViewById(R.id.spBetBox)).getSelectedItem());
        assertTrue(((CheckBox) home.findViewById(R.id.chkSmsWin)).isChecked());

        betDate.setSelection(1);
        ((Spinner) home.findViewById(R.id.spBetBox)).setSelection(4);
        ((CheckBox) home.findViewById(R.id.chkSmsWin)).setChecked(false);
        ((CheckBox) home.findViewById(R.id.chkSmsResult)).setChecked(true);
        // The screen makes name and email read-only for the keyboard; the field is set as the program sets it.
        type(home, R.id.tet_name, "Aina R.");
        // Keeps the adapter instance; a new instance later proves the profile was read from the
        // server again after the update.
        Object dates = betDate.getAdapter();
        click(home, R.id.btn_save);
        waitFor("the code screen", () -> shows(home, "PROFILE_OTP_FRAGMENT"));
        assertEquals("OTP", text(home, R.id.tv_toolbar_title));
        // The code entered is the last one the backend issued for this number.
        type(home, R.id.et_otp, backend.lastCode("+60" + USER_MOBILE));
        click(home, R.id.btn_submit);
        waitForToast(home.getString(R.string.profile_updated_successfully));
        // The drawer header shows the new name right after the update.
        assertEquals("Aina R.", text(home, R.id.tv_nav_name));
        waitFor("the profile read again", () -> shows(home, "PROFILE_FRAGMENT") && betDate.getAdapter() != dates);

        // A new visit shows what the server kept.
        openDrawerItem(home, 0);
        waitForDashboard(home);
        openDrawerItem(home, 1);
        Spinner again = home.findViewById(R.id.spBetDate);
        waitFor("the profile", () -> again.getAdapter() != null);
        assertEquals("Aina R.", text(home, R.id.tet_name));
        assertEquals("Next Draw", again.getSelectedItem());
        assertEquals("PB", ((Spinner) home.findViewById(R.id.spBetBox)).getSelectedItem());
        assertFalse(((CheckBox) home.findViewById(R.id.chkSmsWin)).isChecked());
        assertTrue(((CheckBox) home.findViewById(R.id.chkSmsResult)).isChecked());
    }

    @Test
    public void profileCodeMustBeGivenAndRight() {
        HomeActivity home = signInHome(AGENT_MOBILE, AGENT_PASSWORD);
        openDrawerItem(home, 1);
        waitFor("the profile", () -> ((Spinner) home.findViewById(R.id.spBetDate)).getAdapter() != null);
        click(home, R.id.btn_save);
        waitFor("the code screen", () -> shows(home, "PROFILE_OTP_FRAGMENT"));
        // Submit with no code is refused before any request.
        click(home, R.id.btn_submit);
        assertEquals(home.getString(R.string.please_enter_otp), latestToast());
        String code = backend.lastCode("+60" + AGENT_MOBILE);
        // Picks whichever of 0000 and 1111 differs from the real code, so the code sent is always
        // wrong.
        type(home, R.id.et_otp, code.equals("0000") ? "1111" : "0000");
        click(home, R.id.btn_submit);
        assertEquals("error: Invalid code", waitForAlert());
        // A wrong code keeps the user on the code screen.
        assertTrue(shows(home, "PROFILE_OTP_FRAGMENT"));
    }

    @Test
    public void changedPasswordSignsOutAndOnlyTheNewOneSignsIn() {
        HomeActivity home = signInHome(AGENT_MOBILE, AGENT_PASSWORD);
        // Drawer item 7 is the password change screen, whose country code spinner is filled from a
        // request.
        openDrawerItem(home, 7);
        assertTrue(shows(home, "CHANGE_PASSWORD_FRAGMENT"));
        assertEquals("Reset Password", text(home, R.id.tv_toolbar_title));
        waitForLoading();
        type(home, R.id.et_old_password, AGENT_PASSWORD);
        type(home, R.id.et_new_password, "agent9999");
        type(home, R.id.et_retype_new_password, "agent9999");
        click(home, R.id.btn_proceed);
        waitFor("the code screen", () -> shows(home, "OTP_FRAGMENT"));
        type(home, R.id.et_otp, backend.lastCode("+60" + AGENT_MOBILE));
        click(home, R.id.btn_submit);
        // After a correct code the app signs out and starts the sign-in activity.
        Intent next = waitForStartedActivity(home);
        assertEquals(SignInSignUpBaseActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(LoginManager.getInstance(home).isUserLoggedIn());
        // Closes this activity so the next sign-in starts from a fresh app start.
        leave(home);

        AppCompatActivity refused = signInFromStart(AGENT_MOBILE, AGENT_PASSWORD);
        // The old password is now refused by the server, as the error alert shows.
        assertTrue(waitForAlert().startsWith("error: "));
        leave(refused);
        HomeActivity again = signInHome(AGENT_MOBILE, "agent9999");
        waitFor("the dashboard", () -> shows(again, "HOME_FRAGMENT"));
    }

    @Test
    public void passwordChangeChecksItsFieldsTheOldPasswordAndTheCode() {
        HomeActivity home = signInHome(AGENT_MOBILE, AGENT_PASSWORD);
        openDrawerItem(home, 7);
        waitForLoading();
        // The code spinner must hold entries before the form is used.
        assertTrue(((Spinner) home.findViewById(R.id.code_spinner)).getCount() > 0);
        click(home, R.id.btn_proceed);
        // The fields are checked in order, old password, then new password, then the retyped
        // match, each with its own toast and no request.
        assertEquals(home.getString(R.string.please_enter_old_password), latestToast());
        type(home, R.id.et_old_password, AGENT_PASSWORD);
        click(home, R.id.btn_proceed);
        assertEquals(home.getString(R.string.please_enter_new_password), latestToast());
        type(home, R.id.et_new_password, "agent9999");
        type(home, R.id.et_retype_new_password, "agent9998");
        click(home, R.id.btn_proceed);
        assertEquals(home.getString(R.string.password_not_match_retype), latestToast());

        type(home, R.id.et_old_password, "not-my-password");
        type(home, R.id.et_retype_new_password, "agent9999");
        click(home, R.id.btn_proceed);
        // A wrong old password is refused by the server, and the screen stays.
        assertEquals("error: Old password is wrong", waitForAlert());
        assertTrue(shows(home, "CHANGE_PASSWORD_FRAGMENT"));

        type(home, R.id.et_old_password, AGENT_PASSWORD);
        click(home, R.id.btn_proceed);
        waitFor("the code screen", () -> shows(home, "OTP_FRAGMENT"));
        click(home, R.id.btn_submit);
        assertEquals(home.getString(R.string.please_enter_otp), latestToast());
        String code = backend.lastCode("+60" + AGENT_MOBILE);
        type(home, R.id.et_otp, code.equals("0000") ? "1111" : "0000");
        click(home, R.id.btn_submit);
        assertEquals("error: Invalid code", waitForAlert());
        // A wrong code leaves the user signed in.
        assertTrue(LoginManager.getInstance(home).isUserLoggedIn());
    }

    @Test
    public void messagesListOneMessageAndSupportWhoseMessageJoinsTheList() {
        HomeActivity home = signInHome(USER_MOBILE, USER_PASSWORD);
        // The badge count arrives after sign-in, so it is waited for.
        waitFor("the message count", () -> "2".equals(text(home, R.id.textView_message_count)));
        // Drawer item 9 is the message list; it reuses the RecyclerView id named for withdrawal
        // history.
        openDrawerItem(home, 9);
        assertTrue(shows(home, "MESSAGE_DISPLAY_FRAGMENT"));
        assertEquals(home.getString(R.string.messages), text(home, R.id.tv_toolbar_title));
        RecyclerView list = home.findViewById(R.id.rv_withdrawal_history);
        waitFor("the messages", () -> list.getAdapter().getItemCount() == 2);
        // The list row prefixes the text with "Message: ", while the description screen shows it
        // bare.
        assertEquals("Message: Your withdrawal of 50.00 MYR has been processed.", text(row(list, 0), R.id.tv_message));
        assertEquals("12/6/2025", text(row(list, 0), R.id.tv_date));

        row(list, 0).performClick();
        idle();
        assertTrue(shows(home, "MESSAGE_DESCRIPTION_FRAGMENT"));
        assertEquals("Your withdrawal of 50.00 MYR has been processed.", text(home, R.id.messageDescription_tvMessage));
        assertEquals("12/6/2025", text(home, R.id.messageDescription_tvDate));
        home.onBackPressed();
        idle();
        assertTrue(shows(home, "MESSAGE_DISPLAY_FRAGMENT"));
        waitForLoading();

        click(home, R.id.ll_need_help);
        assertTrue(shows(home, "MESSAGE_SEND_TO_SUPPORT_FRAGMENT"));
        assertEquals("Support", text(home, R.id.tv_toolbar_title));
        // An empty message is refused with a toast before any request.
        click(home, R.id.btn_submit);
        assertEquals("Please enter the message", latestToast());
        type(home, R.id.et_message, "When is the next payout?");
        click(home, R.id.btn_submit);
        waitForToast("Your message has been sent to support");
        waitForDashboard(home);
        // Sending returns to the dashboard with the back stack cleared, and the badge count grows
        // to 3.
        assertEquals(0, home.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("3", text(home, R.id.textView_message_count));

        openDrawerItem(home, 9);
        RecyclerView again = home.findViewById(R.id.rv_withdrawal_history);
        waitFor("the messages", () -> again.getAdapter().getItemCount() == 3);
        LocalDate today = LocalDate.now();
        assertEquals("Message: When is the next payout?", text(row(again, 0), R.id.tv_message));
        // The new message comes first, dated today as day/month/year without leading zeros.
        assertEquals(today.getDayOfMonth() + "/" + today.getMonthValue() + "/" + today.getYear(), text(row(again, 0), R.id.tv_date));
    }

    @Test
    public void withoutMessagesTheBadgeHidesAndTheListShowsNoData() {
        // A member account that has no messages.
        HomeActivity home = signInHome("111000111", "member1234");
        waitFor("the badge to hide", () -> home.findViewById(R.id.frame_layout_message).getVisibility() == View.GONE);
        openDrawerItem(home, 9);
        assertEquals("error: No messages", waitForAlert());
        // The alert is dismissed so the no-data text underneath can be seen.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        assertTrue(home.findViewById(R.id.tv_no_data).isShown());

        click(home, R.id.ll_need_help);
        type(home, R.id.et_message, "   ");
        click(home, R.id.btn_submit);
        // A message of spaces passes the screen's own check but is refused by the server.
        assertEquals("error: Message is empty", waitForAlert());
        assertTrue(shows(home, "MESSAGE_SEND_TO_SUPPORT_FRAGMENT"));
    }

    @Test
    public void agentOpensItsUsersSubAgentsAndAMembersBetTotals() {
        HomeActivity home = signInHome(AGENT_MOBILE, AGENT_PASSWORD);
        // View more on the dashboard's users tab opens the full user list, numbered from 1.
        click(home, R.id.tv_users_view_more);
        assertTrue(shows(home, "USER_MEMBER_FRAGMENT"));
        assertEquals("Users", text(home, R.id.tv_toolbar_title));
        RecyclerView users = home.findViewById(R.id.rv_withdrawal_history);
        waitFor("the users", () -> users.getAdapter().getItemCount() == 2);
        assertEquals("1", text(row(users, 0), R.id.tv_no));
        assertEquals("Mei Ling", text(row(users, 0), R.id.tv_name));
        assertEquals("+60111000111", text(row(users, 0), R.id.tv_user_name));
        assertEquals("Arjun Kumar", text(row(users, 1), R.id.tv_name));

        // Back before the totals come: their answer finds the screen gone.
        row(users, 0).performClick();
        // Back is pressed right after the tap, before the member's totals arrive.
        home.onBackPressed();
        // Waits for every pending request to end, so the late answer has landed and the user list
        // is still the screen shown.
        waitForQuiet();
        assertTrue(shows(home, "USER_MEMBER_FRAGMENT"));
        row(users, 0).performClick();
        idle();
        assertTrue(shows(home, "MEMBER_DETAILS_FRAGMENT"));
        assertEquals("Member Details", text(home, R.id.tv_toolbar_title));
        waitFor("the bet totals", () -> text(home, R.id.tv_total_bet).length() > 0);
        // The totals are shown with one decimal: 9.0 total, 2.0 new, 7.0 processed.
        assertEquals("9.0", text(home, R.id.tv_total_bet));
        assertEquals("2.0", text(home, R.id.tv_new_bet));
        assertEquals("7.0", text(home, R.id.tv_process_bet));

        openDrawerItem(home, 0);
        waitForDashboard(home);
        // View more for sub-agents is on the agent tab, so the tab is chosen first.
        click(home, R.id.text_view_type_agent);
        click(home, R.id.tv_agents_view_more);
        assertTrue(shows(home, "AGENT_MEMBER_FRAGMENT"));
        assertEquals("Sub Agents", text(home, R.id.tv_toolbar_title));
        RecyclerView agents = home.findViewById(R.id.rv_withdrawal_history);
        waitFor("the sub-agents", () -> agents.getAdapter().getItemCount() == 1);
        assertEquals("Siti Aminah", text(row(agents, 0), R.id.tv_name));
    }

    @Test
    public void logOutReturnsToTheLandingChooser() {
        HomeActivity home = signInHome(USER_MOBILE, USER_PASSWORD);
        // Drawer item 13 logs out; the app clears the login and starts the sign-in activity.
        openDrawerItem(home, 13);
        Intent next = waitForStartedActivity(home);
        assertEquals(SignInSignUpBaseActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(LoginManager.getInstance(home).isUserLoggedIn());
        // Launched with the intent the app sent, the sign-in activity opens on its landing
        // chooser.
        AppCompatActivity start = launch(SignInSignUpBaseActivity.class, next);
        assertTrue(shows(start, "SELECTION_FRAGMENT"));
    }

    @Test
    public void screensAboveTheDashboardGoBackByTheUpArrowAndClearReturnsHome() {
        HomeActivity home = signInHome(AGENT_MOBILE, AGENT_PASSWORD);
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // On the dashboard the toolbar shows the drawer arrow icon.
        assertTrue(toolbar.getNavigationIcon() instanceof DrawerArrowDrawable);
        openDrawerItem(home, 1);
        waitFor("the profile", () -> ((Spinner) home.findViewById(R.id.spBetDate)).getAdapter() != null);
        openDrawerItem(home, 9);
        assertTrue(shows(home, "MESSAGE_DISPLAY_FRAGMENT"));
        waitForLoading();
        // Two screens deep, the toolbar shows a different icon that acts as Up.
        assertFalse(toolbar.getNavigationIcon() instanceof DrawerArrowDrawable);

        // Up pops one screen, from messages back to profile.
        upButton(toolbar).performClick();
        idle();
        assertTrue(shows(home, "PROFILE_FRAGMENT"));
        waitForLoading();
        // Posted by the betting and withdrawal screens when they are done.
        BusProvider.getInstance().post(Constant.clearBackStack);
        idle();
        assertTrue(shows(home, "HOME_FRAGMENT"));
        // The back stack is empty, and the drawer icon is back.
        assertEquals(0, home.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(toolbar.getNavigationIcon() instanceof DrawerArrowDrawable);
        waitForDashboard(home);
    }

    /**
     * Finds the toolbar child that draws the navigation icon: an ImageButton holding the same
     * drawable instance; fails the test if none does.
     */
    private static View upButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                return child;
            }
        }
        throw new AssertionError("no up button");
    }
}
