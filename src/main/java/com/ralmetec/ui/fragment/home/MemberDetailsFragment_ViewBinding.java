/*
 * Connects and disconnects MemberDetailsFragment's three count TextViews. The constructor looks
 * each one up by id in the inflated view, and unbind sets them back to null. ButterKnife.bind
 * creates this object, and the fragment keeps the returned Unbinder for onDestroyView.
 */
package com.ralmetec.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmetec.R;

public class MemberDetailsFragment_ViewBinding implements Unbinder {
    private MemberDetailsFragment target;

    @UiThread
    public MemberDetailsFragment_ViewBinding(MemberDetailsFragment target, View source) {
        this.target = target;

        // Throws if the id is missing from the layout or is not a TextView. The quoted field name
        // appears in that error.
        target.tvTotalBet = Utils.findRequiredViewAsType(source, R.id.tv_total_bet, "field 'tvTotalBet'", TextView.class);
        target.tvNewBet = Utils.findRequiredViewAsType(source, R.id.tv_new_bet, "field 'tvNewBet'", TextView.class);
        target.tvProcessBet = Utils.findRequiredViewAsType(source, R.id.tv_process_bet, "field 'tvProcessBet'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberDetailsFragment target = this.target;
        // A second call fails fast, so each bind must be paired with exactly one unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTotalBet = null;
        target.tvNewBet = null;
        target.tvProcessBet = null;
    }
}
