/*
 * Shows a 5D/6D bet entry screen for one upcoming draw and submits the rows held by a five-digit
 * table adapter to the bet API. Arguments from newInstance supply the draw and order id, and
 * onCreateView binds the views, fills the auto-ticket box, adds text watchers and builds date
 * check boxes and the table. Typing an amount or ticking a date recomputes a subtotal from the
 * checked dates. Submitting reads the adapter's static per-row lists, sends them as one JSON array
 * and, on success, posts the next fragment to the event bus. Static views and helpers act on the
 * most recently created view.
 */
package com.ralmetec.ui.fragment.home;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;
import com.ralmetec.R;
import com.ralmetec.api.RestClient;
import com.ralmetec.manager.app.LoginManager;
import com.ralmetec.model.UpcomingDrawsDTO;
import com.ralmetec.model.placebet.PlaceBet;
import com.ralmetec.ui.adapter.BTC_DashbordAdapter;
import com.ralmetec.ui.adapter.BTC_DashbordFiveDAdapter;
import com.ralmetec.util.BusProvider;
import com.ralmetec.util.ConnectionDetector;
import com.ralmetec.util.Helper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlaceBet5DNewFragment extends HomeBaseFragment implements View.OnClickListener {
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.et_amount)
    EditText etAmount;
    TextView btn_Submit;
    /**
     * Static, so the adapter built by the latest setDates call is shared across all instances of
     * this fragment.
     */
    public static BaseTableAdapter baseTableAdapter;
    /**
     * Last value given to setTotalAmount; it is static and outlives any one fragment instance.
     */
    public static long TotalAmount =0;
    /**
     * Static label assigned in onCreateView; setTotalAmount writes to it, so that method needs a
     * view created first.
     */
    public static TextView tv_TotalAmt;
    /**
     * Created once when the class loads and used only by setFocusableFiveD to delay re-enabling
     * the auto-ticket field.
     */
    static Handler handler=new Handler();
    @BindView(R.id.ll_amount)
    LinearLayout llAmount;
    @BindView(R.id.ll_upcomming_draws_date)
    LinearLayout llUpcommingDrawsDate;
    /**
     * Static so setFocusableFiveD can reach it without an instance; it points at the field of the
     * last created view.
     */
    public static EditText etAutoTicket;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_addmore)
    TextView tvAddmore;
    @BindView(R.id.tv_subtotal)
    TextView tvSubtotal;
    private Helper helper;
    private UpcomingDrawsDTO upcomingDrawDTO;
    /**
     * Texts of the date check boxes that are ticked, rebuilt in full on every box click and used
     * as the multiplier in calculateTotalAmount.
     */
    ArrayList<String> checkedDates = new ArrayList<>();
    private String mode = "NORMAL";
    private String number;
    /**
     * Date strings in the same order as the date check boxes, handed to the five-digit table
     * adapter as its columns.
     */
    ArrayList<String> btc_Dates;
    private String operation = "MULTIPLY";
    private String gameName;
    /**
     * Order this bet is added to, read from the arguments and sent as a string in every submitted
     * row.
     */
    private int orderId = 0;
    private Unbinder unbinder;
    /**
     * Chooses the fragment posted after a successful submit: true opens a new place-bet screen for
     * the returned order, false opens the confirmation screen.
     */
    boolean isAddMore;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keys here must match the ones newInstance writes; without those arguments
        // getArguments() returns null and this line throws.
        upcomingDrawDTO = getArguments().getParcelable("upcoming_draw_dto");
        orderId = getArguments().getInt("oder_id");
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("PLACE BET");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view kept from an earlier showing is reused instead of inflated again, and the rest of
        // the setup still runs on it.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_place_bet_5d_6d, container, false);
        }
        // Recreated each time so setDates fills a fresh list rather than appending to the previous
        // one.
        btc_Dates =  new ArrayList<>();
        // Each bind here is matched by the unbind in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        helper = new Helper(getActivity());
        etAutoTicket=view.findViewById(R.id.et_auto_ticket);
        // Prefills the auto-ticket field with the logged-in user's name; this value goes into
        // every submitted row as autoTicket.
        etAutoTicket.setText(LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getUserName());
        tv_TotalAmt =view.findViewById(R.id.tv_place_bit_total_amt_five_d);
        btn_Submit = view.findViewById(R.id.btn_place_bit_submit_bit_five_d);
        btn_Submit.setOnClickListener(this);
        editTextNumberChangeListener();
        editTextAmountChangeListener();
        setDates();
        return view;
    }
    public void editTextNumberChangeListener() {
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Only a 5 or 6 character number sets the game and reveals the amount row; other
                // lengths leave both as they were, so the row stays visible once shown.
                if (etNumber.getText().toString().trim().length() == 5 || etNumber.getText().toString().trim().length() == 6) {
                    gameName = "D5";
                    llAmount.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    public void editTextAmountChangeListener() {
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Skips the recalculation while the amount is blank, so clearing the field leaves
                // the last subtotal on screen.
                if (etAmount.getText().toString().trim().length() > 0) {
                    calculateTotalAmount();
                }
            }
        });
    }
    public void resetValue() {
        // Setting the text fires the amount watcher, which then sees an empty field and does
        // nothing.
        etAmount.setText("");
    }

    public void setDates() {

        // Each upcoming draw date gets a check box and an entry in btc_Dates at the same index.
        for (int k = 0; k < upcomingDrawDTO.getDates().size(); k++) {
            CheckBox checkBox = new CheckBox(getActivity());
            int yyyy = (upcomingDrawDTO.getDates().get(k).getYear());
            int mm = (upcomingDrawDTO.getDates().get(k).getMonthValue());
            // Pads the month to two digits, so month 3 becomes 03 and month 11 stays 11; the day
            // is padded the same way.
            String MM = mm < 10 ? "0" + mm : "" + mm;
            int dd = (upcomingDrawDTO.getDates().get(k).getDayOfMonth());
            String DD = dd < 10 ? "0" + dd : "" + dd;
            Log.e("Test", "test=====" + yyyy + "-" + MM + "-" + DD);
            checkBox.setText(yyyy + "-" + MM + "-" + DD);
            btc_Dates.add(k, yyyy + "-" + MM + "-" + DD);
            // A view kept from an earlier showing has its date boxes already.
            if (llUpcommingDrawsDate.getChildCount() > k) continue;
            checkBox.setOnClickListener(getselectedDates(checkBox));
            llUpcommingDrawsDate.addView(checkBox);
        }
        // The table is rebuilt on every call with the dates just collected, replacing the static
        // adapter.
        TableFixHeaders tableFixHeaders = view.findViewById(R.id.table_five_d);
        baseTableAdapter = new BTC_DashbordFiveDAdapter(getActivity(),btc_Dates);
        tableFixHeaders.setAdapter(baseTableAdapter);
    }
    View.OnClickListener getselectedDates(Button ch) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears and re-reads every box instead of toggling one entry, so the list always
                // mirrors the boxes' current state regardless of click order.
                checkedDates.clear();
                for (int i = 0; i < llUpcommingDrawsDate.getChildCount(); i++) {
                    View view = llUpcommingDrawsDate.getChildAt(i);
                    if (view instanceof CheckBox) {
                        CheckBox check = (CheckBox) view;
                        if (check.isChecked()) {
                            checkedDates.add(check.getText().toString());
                        }
                    }
                }
                calculateTotalAmount();
            }
        };
    }

    public void calculateTotalAmount() {
        number = etNumber.getText().toString().trim();
        // Either blank field shows a toast and leaves the subtotal unchanged.
        if (number.length() == 0) {
            Toast.makeText(getActivity(), getString(R.string.enter_number), Toast.LENGTH_LONG).show();
            return;
        }
        else if (etAmount.getText().toString().trim().length() == 0) {
            Toast.makeText(getActivity(), getString(R.string.enter_amount), Toast.LENGTH_LONG).show();
            return;
        }

        // The raw amount text must parse as a long; a value that doesn't makes parseLong throw a
        // NumberFormatException.
        long bettingPrice=Long.parseLong(etAmount.getText().toString());
        // Subtotal is the amount times the number of ticked dates: an amount of 5 with 3 dates
        // checked gives 15, and no dates checked gives 0.
        long bettingPriceWithDate =(checkedDates.size()) * bettingPrice;
        long bettingPriceWithOperation =  bettingPriceWithDate;
        long subTotal = bettingPriceWithOperation;
        tvSubtotal.setText(String.valueOf(subTotal));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public HomeBaseFragment.FragmentId getFragmentId() {
        // Identifies this screen to the home base fragment as the 5D/6D place-bet fragment.
        return HomeBaseFragment.FragmentId.PLACE_BET_5D_6D_FRAGMENT;
    }

    /**
     * Builds the fragment with the arguments that onCreate reads back under the same keys.
     */
    public static PlaceBet5DNewFragment newInstance(UpcomingDrawsDTO upcomingDrawsDTO, int orderId) {
        Bundle args = new Bundle();
        args.putParcelable("upcoming_draw_dto", upcomingDrawsDTO);
        args.putInt("oder_id", orderId);
        PlaceBet5DNewFragment fragment = new PlaceBet5DNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is registered with this listener, so it is the only id handled.
        switch (v.getId()) {
            case R.id.btn_place_bit_submit_bit_five_d:
                sendDataToServer();
                break;
        }
    }

    public void sendDataToServer() {

        JsonArray jsonArray = new JsonArray();

        // Rows are indexed in parallel across the adapter's static lists, so the number, amount
        // and date map at index i all describe the same table row.
        for (int i = 0; i < BTC_DashbordFiveDAdapter.amount_columnValueList.size(); i++) {
            Log.v("JSONObject =", " jsonObject =" + BTC_DashbordAdapter.amount_columnValueList);
            // A row whose amount entry is empty is left out of the request.
            if(!BTC_DashbordFiveDAdapter.amount_columnValueList.get(i).equals("")) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("autoTicket", etAutoTicket.getText().toString());
                // mode, operation, remark and game are always sent as these fixed values,
                // whatever the screen fields hold.
                jsonObject.addProperty("orderId", String.valueOf(orderId));
                jsonObject.addProperty("number", BTC_DashbordFiveDAdapter.number_columnValueList.get(i));
                jsonObject.addProperty("mode", "NORMAL");
                jsonObject.addProperty("operation", "MULTIPLY");
                jsonObject.addProperty("remark", "NA");
                jsonObject.addProperty("game", "D5");
                Log.v("JSONObject =", " jsonObject =" + jsonObject);
                JsonArray jsonArraybetDetails = new JsonArray();
                Log.v("PlacebetnewFragment =", "" + BTC_DashbordFiveDAdapter.typeListHashMap);
                HashMap<Integer, String> typeValueListNew = new HashMap<>();

                // Each row carries a single bet detail of type DEFAULT whose amount comes from the
                // b column.
                JsonObject jsonObj = new JsonObject();
                jsonObj.addProperty("type", "DEFAULT");
                jsonObj.addProperty("amount", BTC_DashbordFiveDAdapter.b_columnValueList.get(i));
                jsonArraybetDetails.add(jsonObj);
                Log.v("PlacebetnewFragment =", "" + jsonArraybetDetails);
                jsonObject.add("betDetails", jsonArraybetDetails);
                JsonArray jsonArrayDates = new JsonArray();
                Log.v("PlacebetnewFragment =", "jsonObject loop = " + BTC_DashbordFiveDAdapter.selectedDateHashMap);
                HashMap<Integer, String> dateListItem = new HashMap<>();
                dateListItem.putAll(BTC_DashbordFiveDAdapter.selectedDateHashMap.get(i));
                // Walks keys 0 through size minus 1 of that row's date map and keeps only the
                // non-empty entries as the row's dates.
                for (int l = 0; l < dateListItem.size(); l++) {
                    if (!dateListItem.get(l).equals("")) {
                        jsonArrayDates.add(dateListItem.get(l));
                    }

                }
                jsonObject.add("dates", jsonArrayDates);

                JsonArray jsonArrCounters = new JsonArray();
                JsonArray jsonArraycounters = new JsonArray();
                // Every row is sent with the one counter SportsToto.
                jsonArraycounters.add("SportsToto");
                jsonObject.add("counters", jsonArraycounters);
                jsonObject.addProperty("subTotal", BTC_DashbordFiveDAdapter.amount_columnValueList.get(i));
                jsonArray.add(jsonObject);
            }

        }
        Log.v("jsonArray =", " jsonArray " + jsonArray);
        int loginId = LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId();
        // Without a network connection only an alert is shown and nothing is sent.
        if (!ConnectionDetector.isConnectedToNet(getActivity())) {
            helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
        } else {
            helper.showLoadingDialog(getString(R.string.loading), getString(R.string.please_wait));
            try {
                Call<PlaceBet> call = RestClient.getBaseApiServiceInstance(getActivity()).placeBetSubmit(loginId, jsonArray);
                call.enqueue(new Callback<PlaceBet>() {
                    @Override
                    public void onResponse(Call<PlaceBet> call, Response<PlaceBet> response) {
                        helper.dismissLoadingDialog();
                        // A successful response whose status is not success leaves the screen
                        // unchanged with no message shown.
                        if (null != response) {
                            if (response.isSuccessful()) {
                                if (null != response.body() && response.body().getStatus().equalsIgnoreCase("success")) {
                                    if (isAddMore) {
                                        BusProvider.getInstance().post(PlaceBetNewFragment.newInstance(upcomingDrawDTO, response.body().getOrder().getId()));
                                    } else {
                                        BusProvider.getInstance().post(PlaceBetConfirmFragment.newInstance(response.body().getOrder().getId(), true));
                                    }
                                }
                            } else {
                                try {
                                    // For an error response, the body is read as JSON and its
                                    // status and message fields become the alert's title and text.
                                    JSONObject jsonError = new JSONObject(response.errorBody().string());
                                    helper.showAlertDialog(jsonError.getString("status"), jsonError.getString("message"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Any problem reading or parsing the error body falls back to
                                    // a generic toast, shown only while the fragment is still
                                    // attached.
                                    if (isAdded()) helper.showToast(getString(R.string.something_went_wrong));
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PlaceBet> call, Throwable t) {
                        System.out.println(t.toString());
                        // The toast is only shown while the fragment is still attached, and the
                        // loading dialog is dismissed either way.
                        if (isAdded()) helper.showToast(getString(R.string.something_went_wrong));
                        helper.dismissLoadingDialog();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                helper.showToast(getString(R.string.something_went_wrong));
                helper.dismissLoadingDialog();
            }
        }
    }

    /**
     * Static, so it acts on the label of whichever view was created last.
     */
    public static void setTotalAmount(long Amount){
        TotalAmount =Amount;
        tv_TotalAmt.setText("Total Amount: "+Amount);
    }

    // Briefly disables the auto-ticket field and re-enables it after 50 ms
    public static void setFocusableFiveD(){
        etAutoTicket.setEnabled(false);
        // The delayed task is never cancelled, so each call schedules its own re-enable.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                etAutoTicket.setEnabled(true);
            }
        },50);
    }
}
