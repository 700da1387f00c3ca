/*
 * Fills the tableFixHeaders field of a PrizePackage4DSFragment from the view with id table when
 * constructed. unbind sets the field to null again and fails if it has already done so.
 */
package com.ralmetec.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.ralmetec.R;

public class PrizePackage4DSFragment_ViewBinding implements Unbinder {
  private PrizePackage4DSFragment target;

  @UiThread
  public PrizePackage4DSFragment_ViewBinding(PrizePackage4DSFragment target, View source) {
    this.target = target;

    target.tableFixHeaders = Utils.findRequiredViewAsType(source, R.id.table, "field 'tableFixHeaders'", TableFixHeaders.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizePackage4DSFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the field so that a later unbind is caught by the check above.
    this.target = null;

    target.tableFixHeaders = null;
  }
}
