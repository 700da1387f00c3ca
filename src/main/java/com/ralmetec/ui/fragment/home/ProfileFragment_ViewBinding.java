/*
 * Connects ProfileFragment to its layout when ButterKnife.bind is called. The constructor looks up
 * each annotated view by id in the source view, stores it in the matching fragment field, and
 * gives btn_save a click listener that calls optionClick. unbind reverses this by clearing every
 * field and the listener, and it may run only once per binding.
 */
package com.ralmetec.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmetec.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  /**
   * Kept so that unbind can detach the click listener from the save button.
   */
  private View view7f09005b;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type, naming the field in the message.
    target.tetEmail = Utils.findRequiredViewAsType(source, R.id.tet_email, "field 'tetEmail'", EditText.class);
    target.tetPhone = Utils.findRequiredViewAsType(source, R.id.tet_phone, "field 'tetPhone'", EditText.class);
    target.tetName = Utils.findRequiredViewAsType(source, R.id.tet_name, "field 'tetName'", EditText.class);
    target.tetNric = Utils.findRequiredViewAsType(source, R.id.tet_nric, "field 'tetNric'", EditText.class);
    target.tetCredit = Utils.findRequiredViewAsType(source, R.id.tet_credit, "field 'tetCredit'", EditText.class);
    target.chkFullName = Utils.findRequiredViewAsType(source, R.id.chkFullName, "field 'chkFullName'", AppCompatCheckBox.class);
    target.chkSmsReceipt = Utils.findRequiredViewAsType(source, R.id.chkSmsReceipt, "field 'chkSmsReceipt'", AppCompatCheckBox.class);
    target.chkSmsResult = Utils.findRequiredViewAsType(source, R.id.chkSmsResult, "field 'chkSmsResult'", AppCompatCheckBox.class);
    target.chkSmsWin = Utils.findRequiredViewAsType(source, R.id.chkSmsWin, "field 'chkSmsWin'", AppCompatCheckBox.class);
    target.spBetBox = Utils.findRequiredViewAsType(source, R.id.spBetBox, "field 'spBetBox'", AppCompatSpinner.class);
    target.spBetType = Utils.findRequiredViewAsType(source, R.id.spBetType, "field 'spBetType'", AppCompatSpinner.class);
    target.spBetDate = Utils.findRequiredViewAsType(source, R.id.spBetDate, "field 'spBetDate'", AppCompatSpinner.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'optionClick'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    view7f09005b = view;
    // The debouncing listener ignores further clicks until the current one has been handled on the
    // main thread, so a double tap calls optionClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionClick(p0);
      }
    });
    target.tvCreditAmt = Utils.findRequiredViewAsType(source, R.id.tv_credit_amt, "field 'tvCreditAmt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // Clearing target first marks this binding as spent, so a second call on it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which its network callbacks test before
    // touching the form.
    target.tetEmail = null;
    target.tetPhone = null;
    target.tetName = null;
    target.tetNric = null;
    target.tetCredit = null;
    target.chkFullName = null;
    target.chkSmsReceipt = null;
    target.chkSmsResult = null;
    target.chkSmsWin = null;
    target.spBetBox = null;
    target.spBetType = null;
    target.spBetDate = null;
    target.btn_save = null;
    target.tvCreditAmt = null;

    view7f09005b.setOnClickListener(null);
    view7f09005b = null;
  }
}
