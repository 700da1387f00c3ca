/*
 * Connects an AddMoneyFragment to the views of its layout and sends clicks on two of those views
 * to the fragment's OnClick method. The constructor looks up each view by id in the source view,
 * which fails if an id is absent or the view has the wrong type. It also keeps the two clickable
 * views in its own fields, so unbind can later detach their listeners. unbind clears target on its
 * first call, so a second call throws.
 */
package com.ralmetec.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmetec.R;

public class AddMoneyFragment_ViewBinding implements Unbinder {
    private AddMoneyFragment target;

    /**
     * Kept only so unbind can remove its listener; the fragment's textViewAddMoney field holds the
     * same view cast to Button.
     */
    private View textViewAddMoneyView;
    /**
     * This view has no field on the fragment, so this reference is the only one kept for clearing
     * its listener.
     */
    private View addWithdrawTvYoutubeUrlView;

    @UiThread
    public AddMoneyFragment_ViewBinding(final AddMoneyFragment target, View source) {
        this.target = target;

        View view;
        target.tvMinimumAmoutForAgent = Utils.findRequiredViewAsType(source, R.id.tv_minimum_amout_for_agent, "field 'tvMinimumAmoutForAgent'", TextView.class);
        target.tvMinimumAmoutForUser = Utils.findRequiredViewAsType(source, R.id.tv_minimum_amout_for_user, "field 'tvMinimumAmoutForUser'", TextView.class);
        target.tv_usd_currency_symbol = Utils.findRequiredViewAsType(source, R.id.tv_usd_currency_symbol, "field 'tv_usd_currency_symbol'", TextView.class);
        target.et_usd_currency_amount = Utils.findRequiredViewAsType(source, R.id.et_usd_currency_amount, "field 'et_usd_currency_amount'", EditText.class);
        target.tv_user_currency_symbol = Utils.findRequiredViewAsType(source, R.id.tv_user_currency_symbol, "field 'tv_user_currency_symbol'", TextView.class);
        target.et_user_currency_amount = Utils.findRequiredViewAsType(source, R.id.et_user_currency_amount, "field 'et_user_currency_amount'", EditText.class);
        target.et_btn_currency_amount = Utils.findRequiredViewAsType(source, R.id.et_btn_currency_amount, "field 'et_btn_currency_amount'", EditText.class);
        // Looked up as a plain View first so the same reference can be cast into the Button field
        // and also given a listener. The description names both the field and the method, so the
        // error for a missing id says what needed it.
        view = Utils.findRequiredView(source, R.id.text_view_add_money, "field 'textViewAddMoney' and method 'OnClick'");
        target.textViewAddMoney = Utils.castView(view, R.id.text_view_add_money, "field 'textViewAddMoney'", Button.class);
        textViewAddMoneyView = view;
        // ButterKnife's debouncing listener suppresses clicks that arrive in quick succession, so
        // a fast double tap reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.tvCurrentBalance = Utils.findRequiredViewAsType(source, R.id.tv_current_balance, "field 'tvCurrentBalance'", TextView.class);
        target.llUserCurrency = Utils.findRequiredViewAsType(source, R.id.ll_user_currency, "field 'llUserCurrency'", LinearLayout.class);
        // Both clickable views call the same OnClick, so the fragment has to tell them apart by
        // the id of the view passed in.
        view = Utils.findRequiredView(source, R.id.addWithdraw_tvYoutubeUrl, "method 'OnClick'");
        addWithdrawTvYoutubeUrlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddMoneyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a repeated unbind hits the exception above instead of nulling the
        // fields twice.
        this.target = null;

        target.tvMinimumAmoutForAgent = null;
        target.tvMinimumAmoutForUser = null;
        target.tv_usd_currency_symbol = null;
        target.et_usd_currency_amount = null;
        target.tv_user_currency_symbol = null;
        target.et_user_currency_amount = null;
        target.et_btn_currency_amount = null;
        target.textViewAddMoney = null;
        target.tvCurrentBalance = null;
        target.llUserCurrency = null;

        // Removing the listeners drops the anonymous listeners, which hold a reference to the
        // fragment, from views that may outlive it.
        textViewAddMoneyView.setOnClickListener(null);
        textViewAddMoneyView = null;
        addWithdrawTvYoutubeUrlView.setOnClickListener(null);
        addWithdrawTvYoutubeUrlView = null;
    }
}
