/*
 * Binds the one TableFixHeaders field of a PrizePackage2DSFragment to the view with id table in
 * the source layout, and sets it back to null on unbind. Calling unbind a second time throws.
 */
package com.ralmetec.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.ralmetec.R;

public class PrizePackage2DSFragment_ViewBinding implements Unbinder {
  private PrizePackage2DSFragment target;

  @UiThread
  public PrizePackage2DSFragment_ViewBinding(PrizePackage2DSFragment target, View source) {
    this.target = target;

    // Throws if source has no view with id table, or if that view is not a TableFixHeaders.
    target.tableFixHeaders = Utils.findRequiredViewAsType(source, R.id.table, "field 'tableFixHeaders'", TableFixHeaders.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizePackage2DSFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableFixHeaders = null;
  }
}
