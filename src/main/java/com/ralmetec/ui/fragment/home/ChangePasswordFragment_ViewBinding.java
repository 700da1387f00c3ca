/*
 * Finds ChangePasswordFragment's required views in its layout, assigns them to its fields, and
 * routes proceed-button clicks to btnClick; unbind undoes both. Utils throws during construction
 * if any required view is missing or has the wrong type.
 */
package com.ralmetec.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmetec.R;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  private ChangePasswordFragment target;

  /**
   * Keeps the proceed button so that unbind can remove its click listener.
   */
  private View view2131296340;

  @UiThread
  public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_proceed, "field 'btnProceed' and method 'btnClick'");
    target.btnProceed = Utils.castView(view, R.id.btn_proceed, "field 'btnProceed'", Button.class);
    view2131296340 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, which limits how many password requests
    // a burst of clicks can start.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick();
      }
    });
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.etRetypeNewPassword = Utils.findRequiredViewAsType(source, R.id.et_retype_new_password, "field 'etRetypeNewPassword'", EditText.class);
    target.codeSpinner = Utils.findRequiredViewAsType(source, R.id.code_spinner, "field 'codeSpinner'", AppCompatSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // Clears target first, so a second unbind throws; each bind allows exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnProceed = null;
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etRetypeNewPassword = null;
    target.codeSpinner = null;

    view2131296340.setOnClickListener(null);
    view2131296340 = null;
  }
}
