/*
 * Connects the fields of a PlaceBetFragment to the views inside an inflated layout, and later
 * detaches them. The constructor finds each view by resource id under the source view, casts it to
 * the field's type and assigns it to the fragment. unbind reverses this by setting every one of
 * those fields to null. The fragment should use these fields only between construction and unbind,
 * and unbind works once per binding.
 */
package com.ralmetec.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmetec.R;

public class PlaceBetFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields are filled; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private PlaceBetFragment target;

  /**
   * Runs on the UI thread. Source must contain every id looked up below. A missing id or a view of
   * another class makes the lookup throw, and the quoted field description appears in that error
   * message.
   */
  @UiThread
  public PlaceBetFragment_ViewBinding(PlaceBetFragment target, View source) {
    this.target = target;

    target.etAutoTicket = Utils.findRequiredViewAsType(source, R.id.et_auto_ticket, "field 'etAutoTicket'", EditText.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.etAmountBig = Utils.findRequiredViewAsType(source, R.id.et_amount_big, "field 'etAmountBig'", EditText.class);
    target.llAmountBig = Utils.findRequiredViewAsType(source, R.id.ll_amount_big, "field 'llAmountBig'", LinearLayout.class);
    target.etAmountSmall = Utils.findRequiredViewAsType(source, R.id.et_amount_small, "field 'etAmountSmall'", EditText.class);
    target.llAmountSmall = Utils.findRequiredViewAsType(source, R.id.ll_amount_small, "field 'llAmountSmall'", LinearLayout.class);
    target.etAmount3A = Utils.findRequiredViewAsType(source, R.id.et_amount_3a, "field 'etAmount3A'", EditText.class);
    target.llAmount3A = Utils.findRequiredViewAsType(source, R.id.ll_amount_3a, "field 'llAmount3A'", LinearLayout.class);
    target.etAmount3C = Utils.findRequiredViewAsType(source, R.id.et_amount_3c, "field 'etAmount3C'", EditText.class);
    target.llAmount3C = Utils.findRequiredViewAsType(source, R.id.ll_amount_3c, "field 'llAmount3C'", LinearLayout.class);
    target.etAmount4A = Utils.findRequiredViewAsType(source, R.id.et_amount_4a, "field 'etAmount4A'", EditText.class);
    target.llAmount4A = Utils.findRequiredViewAsType(source, R.id.ll_amount_4a, "field 'llAmount4A'", LinearLayout.class);
    target.llUpcommingDrawsDate = Utils.findRequiredViewAsType(source, R.id.ll_upcomming_draws_date, "field 'llUpcommingDrawsDate'", LinearLayout.class);
    target.llUpcommingDrawsSite = Utils.findRequiredViewAsType(source, R.id.ll_upcomming_draws_site, "field 'llUpcommingDrawsSite'", LinearLayout.class);
    target.radioGroupOperation = Utils.findRequiredViewAsType(source, R.id.radio_group_operation, "field 'radioGroupOperation'", RadioGroup.class);
    target.radioGroupMode = Utils.findRequiredViewAsType(source, R.id.radio_Group_Mode, "field 'radioGroupMode'", RadioGroup.class);
    target.tvSubtotal = Utils.findRequiredViewAsType(source, R.id.tv_subtotal, "field 'tvSubtotal'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvAddmore = Utils.findRequiredViewAsType(source, R.id.tv_addmore, "field 'tvAddmore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceBetFragment target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call is caught by the check above.
    this.target = null;

    // Dropping these view references lets a discarded layout be collected while the fragment
    // itself lives on.
    target.etAutoTicket = null;
    target.etNumber = null;
    target.etAmountBig = null;
    target.llAmountBig = null;
    target.etAmountSmall = null;
    target.llAmountSmall = null;
    target.etAmount3A = null;
    target.llAmount3A = null;
    target.etAmount3C = null;
    target.llAmount3C = null;
    target.etAmount4A = null;
    target.llAmount4A = null;
    target.llUpcommingDrawsDate = null;
    target.llUpcommingDrawsSite = null;
    target.radioGroupOperation = null;
    target.radioGroupMode = null;
    target.tvSubtotal = null;
    target.tvSubmit = null;
    target.tvAddmore = null;
  }
}
