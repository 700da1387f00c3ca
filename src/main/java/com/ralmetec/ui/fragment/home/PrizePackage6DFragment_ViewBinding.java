/*
 * Assigns the TableFixHeaders view with id table to a PrizePackage6DFragment on construction.
 * unbind releases the field and can succeed only once.
 */
package com.ralmetec.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.ralmetec.R;

public class PrizePackage6DFragment_ViewBinding implements Unbinder {
  private PrizePackage6DFragment target;

  @UiThread
  public PrizePackage6DFragment_ViewBinding(PrizePackage6DFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this lookup throw, and the quoted text names
    // the field in the message.
    target.tableFixHeaders = Utils.findRequiredViewAsType(source, R.id.table, "field 'tableFixHeaders'", TableFixHeaders.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizePackage6DFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableFixHeaders = null;
  }
}
