/*
 * Links a PrizePackage3DFragment's tableFixHeaders field to the view with id table under source,
 * then clears that link on unbind. Unbind is allowed only once per binding.
 */
package com.ralmetec.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.ralmetec.R;

public class PrizePackage3DFragment_ViewBinding implements Unbinder {
  private PrizePackage3DFragment target;

  @UiThread
  public PrizePackage3DFragment_ViewBinding(PrizePackage3DFragment target, View source) {
    this.target = target;

    target.tableFixHeaders = Utils.findRequiredViewAsType(source, R.id.table, "field 'tableFixHeaders'", TableFixHeaders.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizePackage3DFragment target = this.target;
    // Reaching this with a null target means the binding was already cleared, so the call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableFixHeaders = null;
  }
}
