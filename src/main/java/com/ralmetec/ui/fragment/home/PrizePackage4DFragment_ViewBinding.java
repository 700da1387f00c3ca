/*
 * Looks up the TableFixHeaders with id table under the source view and stores it in the
 * PrizePackage4DFragment. unbind later nulls that field and this object's own target.
 */
package com.ralmetec.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.ralmetec.R;

public class PrizePackage4DFragment_ViewBinding implements Unbinder {
  private PrizePackage4DFragment target;

  @UiThread
  public PrizePackage4DFragment_ViewBinding(PrizePackage4DFragment target, View source) {
    this.target = target;

    target.tableFixHeaders = Utils.findRequiredViewAsType(source, R.id.table, "field 'tableFixHeaders'", TableFixHeaders.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizePackage4DFragment target = this.target;
    // A null target here means unbind already ran, so the repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableFixHeaders = null;
  }
}
