/*
 * Connects the views of a place-bet fragment's layout to that fragment's fields, and later clears
 * them. The constructor looks up each view by id in the given root and stores it in the matching
 * field. unbind drops the fragment reference and then nulls every field, so each binding can be
 * unbound only once. The constructor runs on the UI thread after the layout is inflated, and
 * unbind belongs where that view is torn down.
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

public class PlaceBet2D4DSpecialFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields are filled; it is null once unbind has run, which is what
   * marks the binding as cleared.
   */
  private PlaceBet2D4DSpecialFragment target;

  @UiThread
  public PlaceBet2D4DSpecialFragment_ViewBinding(PlaceBet2D4DSpecialFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is absent from source or the view
    // is not of the given class, and the quoted text names the field in that error.
    target.etAutoTicket = Utils.findRequiredViewAsType(source, R.id.et_auto_ticket, "field 'etAutoTicket'", EditText.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.etAmount4SB = Utils.findRequiredViewAsType(source, R.id.et_4sb, "field 'etAmount4SB'", EditText.class);
    target.llAmount4SB = Utils.findRequiredViewAsType(source, R.id.ll_4sb, "field 'llAmount4SB'", LinearLayout.class);
    target.etAmount4SC = Utils.findRequiredViewAsType(source, R.id.et_4sc, "field 'etAmount4SC'", EditText.class);
    target.llAmount4SC = Utils.findRequiredViewAsType(source, R.id.ll_4sc, "field 'llAmount4SC'", LinearLayout.class);
    target.etAmount4SD = Utils.findRequiredViewAsType(source, R.id.et_4sd, "field 'etAmount4SD'", EditText.class);
    target.llAmount4SD = Utils.findRequiredViewAsType(source, R.id.ll_4sd, "field 'llAmount4SD'", LinearLayout.class);
    target.etAmount4SE = Utils.findRequiredViewAsType(source, R.id.et_4se, "field 'etAmount4SE'", EditText.class);
    target.llAmount4SE = Utils.findRequiredViewAsType(source, R.id.ll_4se, "field 'llAmount4SE'", LinearLayout.class);
    target.etAmount4C = Utils.findRequiredViewAsType(source, R.id.et_4c, "field 'etAmount4C'", EditText.class);
    target.llAmount4C = Utils.findRequiredViewAsType(source, R.id.ll_4c, "field 'llAmount4C'", LinearLayout.class);
    target.etAmount2A = Utils.findRequiredViewAsType(source, R.id.et_2a, "field 'etAmount2A'", EditText.class);
    target.llAmount2A = Utils.findRequiredViewAsType(source, R.id.ll_2a, "field 'llAmount2A'", LinearLayout.class);
    target.etAmount2C = Utils.findRequiredViewAsType(source, R.id.et_2c, "field 'etAmount2C'", EditText.class);
    // This id is ll_2C with a capital C, unlike the lower-case ids around it, and it has to match
    // the layout's id exactly for the lookup to succeed.
    target.llAmount2C = Utils.findRequiredViewAsType(source, R.id.ll_2C, "field 'llAmount2C'", LinearLayout.class);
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
    PlaceBet2D4DSpecialFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding stops holding the
    // fragment even while the clearing below runs.
    this.target = null;

    // Nulling every field lets the fragment outlive its view without keeping the old view objects
    // reachable.
    target.etAutoTicket = null;
    target.etNumber = null;
    target.etAmount4SB = null;
    target.llAmount4SB = null;
    target.etAmount4SC = null;
    target.llAmount4SC = null;
    target.etAmount4SD = null;
    target.llAmount4SD = null;
    target.etAmount4SE = null;
    target.llAmount4SE = null;
    target.etAmount4C = null;
    target.llAmount4C = null;
    target.etAmount2A = null;
    target.llAmount2A = null;
    target.etAmount2C = null;
    target.llAmount2C = null;
    target.llUpcommingDrawsDate = null;
    target.llUpcommingDrawsSite = null;
    target.radioGroupOperation = null;
    target.radioGroupMode = null;
    target.tvSubtotal = null;
    target.tvSubmit = null;
    target.tvAddmore = null;
  }
}
