/*
 * Gives a PrizePackage5DFragment its TableFixHeaders by finding id table under source, and drops
 * that reference on unbind. A repeated unbind throws instead of doing nothing.
 */
package com.ralmetec.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.ralmetec.R;

public class PrizePackage5DFragment_ViewBinding implements Unbinder {
  private PrizePackage5DFragment target;

  @UiThread
  public PrizePackage5DFragment_ViewBinding(PrizePackage5DFragment target, View source) {
    this.target = target;

    target.tableFixHeaders = Utils.findRequiredViewAsType(source, R.id.table, "field 'tableFixHeaders'", TableFixHeaders.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizePackage5DFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Lets the table view be collected even while the fragment object stays alive.
    target.tableFixHeaders = null;
  }
}
