/*
 * Shows a screen that fetches the country list from the server with credentials read from shared
 * preferences and fills a spinner with each country's code. onCreateView inflates the layout,
 * binds the spinner, loads the stored username and password, then starts the request. The
 * asynchronous callback passes a successful body to showCodes, which builds the adapter and a
 * selection listener. onDestroyView unbinds the spinner, which sets it to null, and the callback
 * checks for that null before touching the view. onResume sets the activity's toolbar title and
 * hides its message frame.
 */
package com.ralmetec.ui.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSpinner;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralmetec.R;
import com.ralmetec.api.RestClient;
import com.ralmetec.model.CountriesDTO;
import com.ralmetec.model.CountryDTO;
import com.ralmetec.storage.MySharedPref;
import com.ralmetec.util.ConnectionDetector;
import com.ralmetec.util.Helper;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayMoneyFragment extends HomeBaseFragment {
    private Helper helper;
    private Unbinder unbinder;
    @BindView(R.id.agent_spinner)
    AppCompatSpinner agentSpinner;
    /**
     * These credentials are read in onCreateView before getCountries runs, because the client for
     * the request is built from them.
     */
    String str_username, str_password;

    @Override
    public FragmentId getFragmentId() {
        return FragmentId.PAY_MONEY_PRAGMENT;
    }

    public static PayMoneyFragment newInstance() {
        return new PayMoneyFragment();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view field outlives view recreation, so the layout is inflated only the first time;
        // later calls reuse that view and bind it again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_pay_money, container, false);
        }
        helper = new Helper(getActivity());
        unbinder = ButterKnife.bind(this, view);

        MySharedPref sp = new MySharedPref();
        str_username = sp.getData(getActivity(), "usernamee", "null");
        str_password = sp.getData(getActivity(), "userpasswordd", "null");

        getCountries();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding happens only while the kept view still has a parent; removing the parent's
        // children detaches the view so it can be returned again from the next onCreateView.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeAllViews();
                unbinder.unbind();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both views are looked up in the hosting activity's layout, not in this fragment's view.
        TextView tv_toolbar_title = getActivity().findViewById(R.id.tv_toolbar_title);
        tv_toolbar_title.setText("PAY MONEY");
        FrameLayout frame_layout_message = getActivity().findViewById(R.id.frame_layout_message);
        frame_layout_message.setVisibility(View.GONE);
    }


    private void getCountries() {
        try {
            // With no connection an alert is shown and no request is made, so the spinner is left
            // without an adapter.
            if (!ConnectionDetector.isConnectedToNet(getActivity())) {
                helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
                return;
            }
            Call<CountriesDTO> call = RestClient.getBaseApiServiceInstance2(getActivity(), str_username, str_password).getCountries();
            call.enqueue(new Callback<CountriesDTO>() {
                @Override
                public void onResponse(Call<CountriesDTO> call, Response<CountriesDTO> response) {
                    helper.dismissLoadingDialog();
                    // A null spinner means unbind has already run because the view was destroyed
                    // before the response arrived, so the result is dropped.
                    if (agentSpinner == null) return;
                    if (response != null) {
                        if (response.isSuccessful()) {
                            showCodes(response.body());

                        } else {
                            try {
                                // The error body is parsed as JSON, and its status and message
                                // fields become the alert's title and text; a parse failure or a
                                // missing field falls through to the generic toast.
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
                public void onFailure(Call<CountriesDTO> call, Throwable t) {
                    helper.dismissLoadingDialog();
                    // The toast is skipped once the fragment is detached, since getString needs an
                    // attached context.
                    if (!isAdded()) return;
                    helper.showToast(getString(R.string.something_went_wrong));
                }
            });
        } catch (Exception e) {
            helper.dismissLoadingDialog();
            helper.showToast(getString(R.string.something_went_wrong));
            e.printStackTrace();
        }
    }

    private void showCodes(CountriesDTO countries) {
        ArrayList<String> code = new ArrayList<String>();
        // Codes keep the server's order; for example, countries with codes A and B give spinner
        // entries A then B, and an empty list gives an empty spinner.
        for (CountryDTO strCode : countries.getCountries()) {
            code.add(strCode.getCode());
        }

        String[] points = code.toArray(new String[code.size()]);
        final ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, points);
        dataAdapter.setDropDownViewResource(R.layout.simple_spinner_item);
        agentSpinner.setAdapter(dataAdapter);

        agentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The toast shows "select=" followed by the chosen code, for example "select=B".
                Toast.makeText(getActivity(), "select=" + dataAdapter.getItem(position).toString(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }
}
