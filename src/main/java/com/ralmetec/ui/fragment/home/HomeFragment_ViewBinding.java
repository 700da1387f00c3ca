/*
 * Connects HomeFragment's widget fields to views found by id in a source view, and sends clicks on
 * four text views to the fragment's OnClick method. The constructor does every lookup and attaches
 * every listener at once. unbind then clears the fields and listeners and may run only once,
 * because it nulls target and a second call throws. The four private view fields exist so unbind
 * can still reach the clickable views after the fragment's own fields are nulled.
 */
package com.ralmetec.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmetec.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as cleared.
   */
  private HomeFragment target;

  private View viewUserType;

  private View viewAgentType;

  private View viewAgentsViewMore;

  private View viewUsersViewMore;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, which is both stored in a field and given a listener.
    View view;
    target.rvLatestDraw = Utils.findRequiredViewAsType(source, R.id.rv_latest_draw, "field 'rvLatestDraw'", RecyclerView.class);
    target.tvSiteDate = Utils.findRequiredViewAsType(source, R.id.tv_site_date, "field 'tvSiteDate'", TextView.class);
    target.rvUsers = Utils.findRequiredViewAsType(source, R.id.rv_users, "field 'rvUsers'", RecyclerView.class);
    target.rvAgents = Utils.findRequiredViewAsType(source, R.id.rv_agents, "field 'rvAgents'", RecyclerView.class);
    target.rvLatestGame = Utils.findRequiredViewAsType(source, R.id.rv_lates_game, "field 'rvLatestGame'", RecyclerView.class);
    target.rvLatestPrize = Utils.findRequiredViewAsType(source, R.id.rv_lates_prize, "field 'rvLatestPrize'", RecyclerView.class);
    target.rvLatestPrizeValue = Utils.findRequiredViewAsType(source, R.id.rv_lates_prize_value, "field 'rvLatestPrizeValue'", RecyclerView.class);
    target.rvUpcommingDraws = Utils.findRequiredViewAsType(source, R.id.rv_upcomming_draws, "field 'rvUpcommingDraws'", RecyclerView.class);
    target.rvUpcommingDrawsDatesSelect = Utils.findRequiredViewAsType(source, R.id.rv_upcomming_draws_dates_select, "field 'rvUpcommingDrawsDatesSelect'", RecyclerView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    target.image4 = Utils.findRequiredViewAsType(source, R.id.image4, "field 'image4'", ImageView.class);
    target.imageSelectSite = Utils.findRequiredViewAsType(source, R.id.imageSelectSite, "field 'imageSelectSite'", ImageView.class);
    target.tvMonth1 = Utils.findRequiredViewAsType(source, R.id.tv_month1, "field 'tvMonth1'", TextView.class);
    target.tvMonth2 = Utils.findRequiredViewAsType(source, R.id.tv_month2, "field 'tvMonth2'", TextView.class);
    target.tvMonth3 = Utils.findRequiredViewAsType(source, R.id.tv_month3, "field 'tvMonth3'", TextView.class);
    target.tvMonth4 = Utils.findRequiredViewAsType(source, R.id.tv_month4, "field 'tvMonth4'", TextView.class);
    target.tvDate1 = Utils.findRequiredViewAsType(source, R.id.tv_date1, "field 'tvDate1'", TextView.class);
    target.tvDate2 = Utils.findRequiredViewAsType(source, R.id.tv_date2, "field 'tvDate2'", TextView.class);
    target.tvDate3 = Utils.findRequiredViewAsType(source, R.id.tv_date3, "field 'tvDate3'", TextView.class);
    target.tvDate4 = Utils.findRequiredViewAsType(source, R.id.tv_date4, "field 'tvDate4'", TextView.class);
    target.llFirst = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'llFirst'", LinearLayout.class);
    target.llSeocond = Utils.findRequiredViewAsType(source, R.id.ll_second, "field 'llSeocond'", LinearLayout.class);
    target.llThird = Utils.findRequiredViewAsType(source, R.id.ll_third, "field 'llThird'", LinearLayout.class);
    target.llFourth = Utils.findRequiredViewAsType(source, R.id.ll_fourth, "field 'llFourth'", LinearLayout.class);
    // The four tv_count ids map in order to credit left, promo balance, credit limit and total
    // balance.
    target.tvCreditLeft = Utils.findRequiredViewAsType(source, R.id.tv_count1, "field 'tvCreditLeft'", TextView.class);
    target.tvPromoBal = Utils.findRequiredViewAsType(source, R.id.tv_count2, "field 'tvPromoBal'", TextView.class);
    target.tvCreditLimit = Utils.findRequiredViewAsType(source, R.id.tv_count3, "field 'tvCreditLimit'", TextView.class);
    target.tvTotalBal = Utils.findRequiredViewAsType(source, R.id.tv_count4, "field 'tvTotalBal'", TextView.class);
    target.tvMonthlyBitCoin = Utils.findRequiredViewAsType(source, R.id.tv_bit_coin, "field 'tvMonthlyBitCoin'", TextView.class);
    target.tvTotalBet = Utils.findRequiredViewAsType(source, R.id.tv_total_bet, "field 'tvTotalBet'", TextView.class);
    target.tvNewBet = Utils.findRequiredViewAsType(source, R.id.tv_new_bet, "field 'tvNewBet'", TextView.class);
    target.tvProcessedBet = Utils.findRequiredViewAsType(source, R.id.tv_processed_bet, "field 'tvProcessedBet'", TextView.class);
    target.llUsers = Utils.findRequiredViewAsType(source, R.id.ll_users, "field 'llUsers'", LinearLayout.class);
    target.llAgents = Utils.findRequiredViewAsType(source, R.id.ll_agents, "field 'llAgents'", LinearLayout.class);
    // Found once as a plain View so the same object can be cast into the field and also kept in
    // viewUserType for unbind.
    view = Utils.findRequiredView(source, R.id.text_view_type_user, "field 'userType' and method 'OnClick'");
    target.userType = Utils.castView(view, R.id.text_view_type_user, "field 'userType'", TextView.class);
    viewUserType = view;
    // DebouncingOnClickListener drops clicks, across every such listener, until a re-enable posted
    // to the main thread has run, so a quick double tap reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same OnClick, which must tell the sources apart by the view
        // passed in.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view_type_agent, "field 'agentType' and method 'OnClick'");
    target.agentType = Utils.castView(view, R.id.text_view_type_agent, "field 'agentType'", TextView.class);
    viewAgentType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // This layout is bound as a field only and gets no listener.
    target.llTabUserAgentList = Utils.findRequiredViewAsType(source, R.id.ll_tab_user_agent_list, "field 'llTabUserAgentList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_agents_view_more, "field 'tvAgentsViewMore' and method 'OnClick'");
    target.tvAgentsViewMore = Utils.castView(view, R.id.tv_agents_view_more, "field 'tvAgentsViewMore'", TextView.class);
    viewAgentsViewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_users_view_more, "field 'tvUsersViewMore' and method 'OnClick'");
    target.tvUsersViewMore = Utils.castView(view, R.id.tv_users_view_more, "field 'tvUsersViewMore'", TextView.class);
    viewUsersViewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Because target was read into a local and the field was nulled, a second unbind call throws
    // here instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the fragment from holding widgets of a view that is being dropped.
    target.rvLatestDraw = null;
    target.tvSiteDate = null;
    target.rvUsers = null;
    target.rvAgents = null;
    target.rvLatestGame = null;
    target.rvLatestPrize = null;
    target.rvLatestPrizeValue = null;
    target.rvUpcommingDraws = null;
    target.rvUpcommingDrawsDatesSelect = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.image4 = null;
    target.imageSelectSite = null;
    target.tvMonth1 = null;
    target.tvMonth2 = null;
    target.tvMonth3 = null;
    target.tvMonth4 = null;
    target.tvDate1 = null;
    target.tvDate2 = null;
    target.tvDate3 = null;
    target.tvDate4 = null;
    target.llFirst = null;
    target.llSeocond = null;
    target.llThird = null;
    target.llFourth = null;
    target.tvCreditLeft = null;
    target.tvPromoBal = null;
    target.tvCreditLimit = null;
    target.tvTotalBal = null;
    target.tvMonthlyBitCoin = null;
    target.tvTotalBet = null;
    target.tvNewBet = null;
    target.tvProcessedBet = null;
    target.llUsers = null;
    target.llAgents = null;
    target.userType = null;
    target.agentType = null;
    target.llTabUserAgentList = null;
    target.tvAgentsViewMore = null;
    target.tvUsersViewMore = null;

    // Removing the listeners breaks the link from each view to its anonymous listener, which holds
    // target, so the views no longer keep the fragment reachable.
    viewUserType.setOnClickListener(null);
    viewUserType = null;
    viewAgentType.setOnClickListener(null);
    viewAgentType = null;
    viewAgentsViewMore.setOnClickListener(null);
    viewAgentsViewMore = null;
    viewUsersViewMore.setOnClickListener(null);
    viewUsersViewMore = null;
  }
}
