/*
 * Links the fragment's annotated fields to views in the inflated layout and wires the back-to-home
 * click, then undoes all of it in unbind. The constructor looks up each id in source and fails if
 * a view is missing or has the wrong type. unbind clears every field and the click listener, and
 * may run only once per binding.
 */
package com.ralmetec.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmetec.R;

public class OrderBetDetailsFragment_ViewBinding implements Unbinder {
  private OrderBetDetailsFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View view2131297036;

  @UiThread
  public OrderBetDetailsFragment_ViewBinding(final OrderBetDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", TextView.class);
    target.ll_amounts = Utils.findRequiredViewAsType(source, R.id.ll_amounts, "field 'll_amounts'", LinearLayout.class);
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tvMode'", TextView.class);
    target.tvOpration = Utils.findRequiredViewAsType(source, R.id.tv_opration, "field 'tvOpration'", TextView.class);
    target.llUpcommingDrawsDate = Utils.findRequiredViewAsType(source, R.id.ll_upcomming_draws_date, "field 'llUpcommingDrawsDate'", LinearLayout.class);
    target.llUpcommingDrawsSite = Utils.findRequiredViewAsType(source, R.id.ll_upcomming_draws_site, "field 'llUpcommingDrawsSite'", LinearLayout.class);
    target.tvSubtotal = Utils.findRequiredViewAsType(source, R.id.tv_subtotal, "field 'tvSubtotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_to_home, "field 'tvBackToHome' and method 'onClick'");
    target.tvBackToHome = Utils.castView(view, R.id.tv_back_to_home, "field 'tvBackToHome'", TextView.class);
    view2131297036 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding a click to the
    // fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderBetDetailsFragment target = this.target;
    // A second call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNumber = null;
    target.ll_amounts = null;
    target.tvMode = null;
    target.tvOpration = null;
    target.llUpcommingDrawsDate = null;
    target.llUpcommingDrawsSite = null;
    target.tvSubtotal = null;
    target.tvBackToHome = null;

    // The listener is removed as well, so the view no longer holds a reference back to the
    // fragment through it.
    view2131297036.setOnClickListener(null);
    view2131297036 = null;
  }
}
