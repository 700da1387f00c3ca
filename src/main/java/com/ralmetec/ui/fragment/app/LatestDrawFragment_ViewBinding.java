/*
 * ButterKnife view binding for LatestDrawFragment: the constructor looks up the five annotated
 * views by ID from the inflated view and casts them to their field types. unbind clears those
 * fields and forgets the fragment.
 */
package com.ralmetec.ui.fragment.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmetec.R;

public class LatestDrawFragment_ViewBinding implements Unbinder {
  private LatestDrawFragment target;

  @UiThread
  public LatestDrawFragment_ViewBinding(LatestDrawFragment target, View source) {
    this.target = target;

    target.rvLatestDraw = Utils.findRequiredViewAsType(source, R.id.rv_latest_draw, "field 'rvLatestDraw'", RecyclerView.class);
    target.tvSiteDate = Utils.findRequiredViewAsType(source, R.id.tv_site_date, "field 'tvSiteDate'", TextView.class);
    target.rvLatestGame = Utils.findRequiredViewAsType(source, R.id.rv_lates_game, "field 'rvLatestGame'", RecyclerView.class);
    target.rvLatestPrize = Utils.findRequiredViewAsType(source, R.id.rv_lates_prize, "field 'rvLatestPrize'", RecyclerView.class);
    target.rvLatestPrizeValue = Utils.findRequiredViewAsType(source, R.id.rv_lates_prize_value, "field 'rvLatestPrizeValue'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LatestDrawFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLatestDraw = null;
    target.tvSiteDate = null;
    target.rvLatestGame = null;
    target.rvLatestPrize = null;
    target.rvLatestPrizeValue = null;
  }
}
