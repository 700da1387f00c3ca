/*
 * Connects WithdrawalRequestFragment's annotated fields to the views of a given layout and routes
 * clicks on the withdrawal button to btnClick. The constructor looks up each view by id and fails
 * if one is missing or of the wrong type. unbind() clears every field and the click listener, so
 * the fragment holds no views afterwards and can detect that through null fields such as
 * agentSpinner.
 */
package com.ralmetec.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmetec.R;

public class WithdrawalRequestFragment_ViewBinding implements Unbinder {
  private WithdrawalRequestFragment target;

  private View txtWithdrawalRequestView;

  @UiThread
  public WithdrawalRequestFragment_ViewBinding(final WithdrawalRequestFragment target,
      View source) {
    // The target is kept so unbind can null its fields later. source is the root view that was
    // passed to ButterKnife.bind.
    this.target = target;

    View view;
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etCreditLeft = Utils.findRequiredViewAsType(source, R.id.et_Credit_left, "field 'etCreditLeft'", EditText.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.etAccountDetails = Utils.findRequiredViewAsType(source, R.id.et_account_details, "field 'etAccountDetails'", EditText.class);
    target.frameLayoutAgent = Utils.findRequiredViewAsType(source, R.id.frame_layout_agent, "field 'frameLayoutAgent'", FrameLayout.class);
    target.agentSpinner = Utils.findRequiredViewAsType(source, R.id.agent_spinner, "field 'agentSpinner'", AppCompatSpinner.class);
    target.frameLayoutOption = Utils.findRequiredViewAsType(source, R.id.frame_layout_option, "field 'frameLayoutOption'", FrameLayout.class);
    target.optionSpinner = Utils.findRequiredViewAsType(source, R.id.option_spinner, "field 'optionSpinner'", AppCompatSpinner.class);
    target.llAgent = Utils.findRequiredViewAsType(source, R.id.ll_agent, "field 'llAgent'", LinearLayout.class);
    // The button is looked up once, then cast for the field. The raw view is also kept so unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.txt_withdrawal_request, "field 'txtWithdrawalRequest' and method 'btnClick'");
    target.txtWithdrawalRequest = Utils.castView(view, R.id.txt_withdrawal_request, "field 'txtWithdrawalRequest'", Button.class);
    txtWithdrawalRequestView = view;
    // The debouncing listener collapses rapid repeated clicks, which keeps a quick double tap from
    // sending two withdrawal requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.withdrawRequest_tvBtc, "field 'tvCurrency'", TextView.class);
  }

  /**
   * This can run only once. The target is cleared first, so a second call throws
   * IllegalStateException instead of clearing fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    WithdrawalRequestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserName = null;
    target.etCreditLeft = null;
    target.etAmount = null;
    target.etAccountDetails = null;
    target.frameLayoutAgent = null;
    target.agentSpinner = null;
    target.frameLayoutOption = null;
    target.optionSpinner = null;
    target.llAgent = null;
    target.txtWithdrawalRequest = null;
    target.tvCurrency = null;

    txtWithdrawalRequestView.setOnClickListener(null);
    txtWithdrawalRequestView = null;
  }
}
