/*
 * Lists commission top-ups for the logged-in user, with their total, filtered by a month and a
 * year picked in two spinners. The spinner listeners set selectMonthIndex and year, and
 * callSearchAPI reads them to choose between two getCommissions requests. Each successful result
 * is appended to list, which the RecyclerView adapter shares, so every caller clears list first.
 * searchCall holds the latest request, so a newer search cancels an older one before its rows can
 * be added.
 */
package com.ralmetec.ui.fragment.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralmetec.R;
import com.ralmetec.api.RestClient;
import com.ralmetec.manager.app.LoginManager;
import com.ralmetec.model.commission.CommissionDTO;
import com.ralmetec.model.commission.TopupDTO;
import com.ralmetec.ui.adapter.CommissionHistoryAdapter;
import com.ralmetec.util.ConnectionDetector;
import com.ralmetec.util.Helper;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentCommissions extends HomeBaseFragment {
    @BindView(R.id.month_spinner)
    Spinner monthSpinner;
    @BindView(R.id.year_spinner)
    Spinner yearSpinner;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.tv_commission_amt)
    TextView tvTotal;
    @BindView(R.id.tv_no_data)
    TextView tvNoRecord;
    @BindView(R.id.fragmentCommission_rv)
    RecyclerView rvCommissions;
    private Unbinder unbinder;
    private Helper helper;
    /**
     * 0 means no month is chosen. The month listener stores position + 1, so the first month in
     * the list is 1.
     */
    int selectMonthIndex = 0;
    CommissionDTO commission;
    CommissionHistoryAdapter adap;
    ArrayList<TopupDTO> list = new ArrayList<>();
    /**
     * An empty year means no year is chosen. The year listener stores the selected spinner text.
     */
    String year ="";
    /**
     * Holds only the most recent search, so callSearchAPI can cancel the older one before starting
     * a new one.
     */
    private Call<CommissionDTO> searchCall;

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public FragmentCommissions() { }

    public static FragmentCommissions newInstance() {
        FragmentCommissions fragment = new FragmentCommissions();

        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife unbinding sets the bound views back to null. The callbacks rely on this when
        // they check tvNoRecord for null.
        unbinder.unbind();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and reused when the fragment builds it again, for example
        // after returning from the back stack.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_commision_history, container, false);
        }
        unbinder = ButterKnife.bind(this, view);
        helper = new Helper(getActivity());
        setMonth();
        setYear();

        // The adapter holds the same list instance that callSearchAPI later fills with addAll, so
        // notifyDataSetChanged is enough to show new rows.
        adap = new CommissionHistoryAdapter(list, getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvCommissions.setLayoutManager(linearLayoutManager);
        rvCommissions.setAdapter(adap);
        // This first search can run before the spinner listeners fire, so the month and year may
        // still be 0 and "". A view made again from the back stack starts from an empty list.
        list.clear();
        callSearchAPI();

        return view;
    }

    public void setYear() {

        Calendar cal=Calendar.getInstance();
        String[] years = new String[20];
        int j=0;
        // Fills the 20 slots from the current year down. For example, if the current year is Y,
        // the entries run Y, Y-1 and so on down to Y-19.
        for(int i=cal.get(Calendar.YEAR);i>cal.get(Calendar.YEAR)-20;i--)
        {
            years[j]= i+"";
            j++;
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(),
                R.layout.simple_spinner_item,years );
        dataAdapter.setDropDownViewResource(R.layout.simple_spinner_item);
        yearSpinner.setAdapter(dataAdapter);
        yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                year = parent.getSelectedItem() + "";
                Log.e("position","setYear year="+year);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.e("onNothingSelected","setYear onNothingSelected=");
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        TextView tv_toolbar_title = getActivity().findViewById(R.id.tv_toolbar_title);
        tv_toolbar_title.setText(R.string.commission);
        FrameLayout frame_layout_message = getActivity().findViewById(R.id.frame_layout_message);
        frame_layout_message.setVisibility(View.GONE);
    }

    public void callSearchAPI() {
        // Without a connection, only an alert is shown, and the list and total keep their current
        // state.
        if (!ConnectionDetector.isConnectedToNet(getActivity())) {
            helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
        }
        else {

            Log.e("getId","getId"+String.valueOf(LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId()));
            Log.e("selectMonthIndex","selectMonthIndex"+selectMonthIndex);

            String month = "";
            // Month index 0 leaves month empty, which sends the request without a month or year.
            if (selectMonthIndex > 0){
                month = String.valueOf(selectMonthIndex);}

            // Without a month or year (first load, Reset) the overload without them is called.
            Call<CommissionDTO> call = month.isEmpty() || year.isEmpty()
                    ? RestClient.getBaseApiServiceInstance(getActivity()).getCommissions(String.valueOf(LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId()))
                    : RestClient.getBaseApiServiceInstance(getActivity()).getCommissions(String.valueOf(LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId())  ,month,year);
            // Cancelling the earlier call makes its callbacks return early, so only the newest
            // request's rows reach the list.
            if (searchCall != null) searchCall.cancel();
            searchCall = call;
            call.enqueue(new Callback<CommissionDTO>() {
                @Override
                public void onResponse(Call<CommissionDTO> call, Response<CommissionDTO> response) {
                    // Guards against an old response that arrives after a newer search cancelled
                    // it.
                    if (call.isCanceled()) return;
                    // tvNoRecord is null once the view is unbound, so a late response is ignored.
                    if (tvNoRecord == null) return;
                    if (response != null) {
                        if (response.isSuccessful()) {
                            // Only a non-empty top-up list updates the total and the rows. A
                            // missing or empty list shows the no-data text and clears the total.
                            if (response.body() != null && response.body().getTopupList() != null && response.body().getTopupList().size() > 0) {
                                commission = response.body();
                                tvNoRecord.setVisibility(View.GONE);
                                rvCommissions.setVisibility(View.VISIBLE);
                                tvTotal.setText(String.valueOf(commission.getTotalCommission()));
                                // The rows are appended, not replaced. Callers clear list before
                                // searching so that each search shows only its own rows.
                                list.addAll(response.body().getTopupList());
                                adap.notifyDataSetChanged();
                            } else {
                                tvNoRecord.setVisibility(View.VISIBLE);
                                rvCommissions.setVisibility(View.GONE);
                                tvTotal.setText("");
                            }
                        } else {
                            // A failed response is expected to carry JSON with status and message.
                            // If it cannot be read, a generic toast is shown.
                            try {
                                JSONObject jsonError = new JSONObject(response.errorBody().string());
                                helper.showAlertDialog(jsonError.getString("status"), jsonError.getString("message"));
                            } catch (Exception e) {
                                e.printStackTrace();
                                helper.showToast(getString(R.string.something_went_wrong));
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<CommissionDTO> call, Throwable t) {
                    Log.e("cancelled", call.toString());
                    // Both a cancelled call and an unbound view stop here. A real failure clears
                    // the display and shows a toast.
                    if (call.isCanceled() || tvNoRecord == null) return;
                    tvNoRecord.setVisibility(View.VISIBLE);
                    rvCommissions.setVisibility(View.GONE);
                    tvTotal.setText("");
                    helper.showToast(getString(R.string.something_went_wrong));
                }
            });
        }
    }

    @OnClick({R.id.btn_reset, R.id.btn_search})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reset:
                list.clear();
                // Setting the month to 0 and year to empty makes the next request use the overload
                // without a month or year. The spinners keep their visible selection.
                selectMonthIndex = 0;
                year = "";
                tvTotal.setText("");
                callSearchAPI();
                break;
            case R.id.btn_search:
                list.clear();
                callSearchAPI();
                break;
        }
    }

    public void setMonth() {
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(),
                R.layout.simple_spinner_item, getResources().getStringArray(R.array.months));
        dataAdapter.setDropDownViewResource(R.layout.simple_spinner_item);
        monthSpinner.setAdapter(dataAdapter);
        monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.e("position","setMonth position="+position);
                selectMonthIndex = position+1;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.e("onNothingSelected","setMonth onNothingSelected=");
            }
        });
    }

    @Override
    public FragmentId getFragmentId() {
        return FragmentId.COMMISSION_FRAGMENT;
    }
}
