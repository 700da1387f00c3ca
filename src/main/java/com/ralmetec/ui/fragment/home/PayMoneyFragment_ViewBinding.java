/*
 * Binds the fragment's spinner field to the view with id agent_spinner when the binding is
 * constructed, failing if that view is absent or of another type. unbind then clears both that
 * field and the stored target.
 */
package com.ralmetec.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmetec.R;

public class PayMoneyFragment_ViewBinding implements Unbinder {
  private PayMoneyFragment target;

  @UiThread
  public PayMoneyFragment_ViewBinding(PayMoneyFragment target, View source) {
    this.target = target;

    target.agentSpinner = Utils.findRequiredViewAsType(source, R.id.agent_spinner, "field 'agentSpinner'", AppCompatSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayMoneyFragment target = this.target;
    // A second call to unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agentSpinner = null;
  }
}
