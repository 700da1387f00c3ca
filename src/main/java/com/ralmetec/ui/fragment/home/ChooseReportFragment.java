/*
 * Shows six report buttons. Each click creates the matching report fragment with no arguments and
 * posts it on the event bus for a subscriber to handle. No data is loaded here, so clicks never
 * wait on a request. The inflated view is kept and re-bound when the view is recreated, and
 * onResume updates the activity's toolbar title and hides its message frame.
 */
package com.ralmetec.ui.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralmetec.R;
import com.ralmetec.util.BusProvider;
import com.ralmetec.util.Helper;

public class ChooseReportFragment extends HomeBaseFragment {

    @BindView(R.id.btn_dailysales_report)
    Button btnDailySalesReport;

    @BindView(R.id.btn_winning_report)
    Button btnWinningReport;

    @BindView(R.id.btn_profit_and_loss_report)
    Button btnProfitAndLossReport;

    @BindView(R.id.btn_bet_number_record_report)
    Button btnBetNumberRecordReport;

    @BindView(R.id.btn_result_report)
    Button btnResultReport;

    @BindView(R.id.btn_total_bet_report)
    Button btnTotalBetReport;

    private Unbinder unbinder;
    private Helper helper;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Reuses the kept view, so the layout is inflated only on the first onCreateView;
        // ButterKnife binds it again on each call.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_choose_report, container, false);
        }
        unbinder = ButterKnife.bind(this, view);
        helper = new Helper(getActivity());
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a report screen restores this title in the
        // shared toolbar.
        TextView tv = getActivity().findViewById(R.id.tv_toolbar_title);
        tv.setText(R.string.choose_reports);

        FrameLayout frameLayout = getActivity().findViewById(R.id.frame_layout_message);
        frameLayout.setVisibility(View.GONE);
    }

    /**
     * All six ids route to this one method, and each listed id has its own case, so the switch
     * picks the report fragment by id.
     */
    @OnClick({R.id.btn_dailysales_report, R.id.btn_bet_number_record_report, R.id.btn_winning_report, R.id.btn_profit_and_loss_report,
            R.id.btn_result_report, R.id.btn_total_bet_report})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bet_number_record_report:
                BusProvider.getInstance().post(BetNumberRecordReportFragment.newInstance());
                break;
            case R.id.btn_dailysales_report:
                BusProvider.getInstance().post(DailySalesReportFragment.newInstance());
                break;
            case R.id.btn_winning_report:
                BusProvider.getInstance().post(WinningReportFragment.newInstance());
                break;
            case R.id.btn_total_bet_report:
                BusProvider.getInstance().post((TotalBetReportFragment.newInstance()));
                break;
            case R.id.btn_result_report:
                BusProvider.getInstance().post(ResultReportFragment.newInstance());
                break;
            case R.id.btn_profit_and_loss_report:
                BusProvider.getInstance().post((ProfitAndLossReportFragment.newInstance()));
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (view != null) {
            // A view can have only one parent, so the kept view is detached here to be attached
            // again later; the unbind happens only when a parent exists.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeAllViews();
                unbinder.unbind();
            }
        }
    }

    /**
     * Takes no arguments, because the report menu needs no input data.
     */
    public static ChooseReportFragment newInstance() {
        ChooseReportFragment fragment = new ChooseReportFragment();
        return fragment;
    }

    @Override
    public FragmentId getFragmentId() {
        // Reports which screen this is to code that checks fragment identity through
        // HomeBaseFragment.
        return FragmentId.CHOOSE_REPORT;
    }
}
