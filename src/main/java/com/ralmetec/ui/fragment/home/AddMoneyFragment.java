/*
 * Lets the user top up their balance with bitcoin. On view creation it shows the current credit
 * and fetches the minimum top-up amounts for agents and users. It also watches the BTC field so
 * that, one second after typing stops, convertBtcRates asks the server for the matching USD and
 * user-currency amounts. The add button sends the BTC amount to addPayment; on success, addPayment
 * opens PaymentActivity with the returned invoice URL, and onActivityResult reads the STATUS extra
 * sent back. The credentials read in onCreateView are used by the conversion and payment calls, so
 * those calls depend on onCreateView having run.
 */
package com.ralmetec.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.JsonObject;
import com.ralmetec.OkHttp;
import com.ralmetec.R;
import com.ralmetec.api.RestClient;
import com.ralmetec.manager.app.LoginManager;
import com.ralmetec.model.ConvertedCurrencyDTO;
import com.ralmetec.model.MinimuTopupResponse;
import com.ralmetec.model.addFunds.AddFundsDTO;
import com.ralmetec.rectrofit.LoadInterface;
import com.ralmetec.storage.MySharedPref;
import com.ralmetec.ui.fragment.common.PaymentActivity;
import com.ralmetec.util.Constant;
import com.ralmetec.util.ConnectionDetector;
import com.ralmetec.util.Helper;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AddMoneyFragment extends HomeBaseFragment {

    /**
     * ButterKnife binds these views in onCreateView, and unbinding in onDestroyView sets them back
     * to null. The network callbacks check for that null before touching the views.
     */
    @BindView(R.id.tv_user_currency_symbol) TextView tv_user_currency_symbol;
    @BindView(R.id.et_user_currency_amount) EditText et_user_currency_amount;
    @BindView(R.id.tv_usd_currency_symbol) TextView tv_usd_currency_symbol;
    @BindView(R.id.et_usd_currency_amount) EditText et_usd_currency_amount;
    @BindView(R.id.et_btn_currency_amount) EditText et_btn_currency_amount;
    @BindView(R.id.text_view_add_money) Button textViewAddMoney;
    @BindView(R.id.ll_user_currency) LinearLayout llUserCurrency;
    @BindView(R.id.tv_minimum_amout_for_agent) TextView tvMinimumAmoutForAgent;
    @BindView(R.id.tv_minimum_amout_for_user) TextView tvMinimumAmoutForUser;
    @BindView(R.id.tv_current_balance) TextView tvCurrentBalance;
    /**
     * Both are read from shared preferences on every onCreateView. The string "null" is the
     * fallback when nothing is stored, so requests then carry that literal as credentials.
     */
    String str_username,str_password;

    private Unbinder unbinder;
    private Helper helper;
    /**
     * Only one conversion request is pending at a time: every edit cancels this timer and creates
     * a new one, because a cancelled Timer throws if asked to schedule again.
     */
    private Timer timer=new Timer();
    /**
     * Quiet period, in milliseconds, that the BTC field must stay unchanged before a rate lookup
     * is sent.
     */
    private final long DELAY = 1000;

    public AddMoneyFragment() {
        // Required empty public constructor
    }

    @Override
    public FragmentId getFragmentId() {
        return FragmentId.ADD_MONEY_FRAGMENT;
    }

    public static AddMoneyFragment newInstance() {
        AddMoneyFragment fragment = new AddMoneyFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Reuses the layout kept from an earlier creation; onDestroyView detaches it from its old
        // parent so it can be added again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_add_money, container, false);
        }
        helper = new Helper(getActivity());
        unbinder = ButterKnife.bind(this, view);
        MySharedPref sp = new MySharedPref();
        str_username = sp.getData(getActivity(),"usernamee","null");
        str_password = sp.getData(getActivity(),"userpasswordd","null");

        System.out.println("Auth String Name###"+str_username);
        // The pattern "00.00" pads to at least two integer digits and rounds to two decimals, so a
        // credit of "5.5" shows as "05.50" and "123.456" as "123.46". A credit string that is not
        // a number makes parseDouble throw here.
        DecimalFormat dcFormat = new DecimalFormat("00.00");
        tvCurrentBalance.setText(" "+ dcFormat.format(Double.parseDouble(LoginManager.getInstance(getActivity()).getCredit()))  +"  "+LoginManager.getInstance(getActivity()).getCurrency());

        // Runs on every view creation, so the minimum amounts are fetched again whenever the view
        // is recreated.
        minTopUpConfig();

        et_btn_currency_amount.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(final Editable editable) {
                try {

                    // Restart the delay so rates are fetched only once typing pauses
                    timer.cancel();
                    timer = new Timer();
                    // For example, typing "0.05" quickly schedules and cancels a task per
                    // keystroke, and only the task from the last keystroke fires, about 1000 ms
                    // later, with "0.05". The task runs on the Timer's own thread, not the main
                    // thread.
                    timer.schedule(
                            new TimerTask() {
                                @Override
                                public void run() {
                                    try {

                                        // Clearing the field still restarts the timer but sends no
                                        // request, so the converted fields keep their last values.
                                        if(!editable.toString().equals("")){
                                            convertBtcRates(editable.toString());
                                        }
                                    }catch (Exception ee){
                                        Log.e("Exception","Exception run="+ ee);
                                    }
                                 }
                            },
                            DELAY
                    );
                }catch (Exception e){
                    Log.e("Exception","Exception ="+ e);
                }
            }
        });
        return view;
    }

    /**
     * Every time the fragment resumes, it sets the toolbar title and hides the message area. The
     * host activity must therefore contain tv_toolbar_title and frame_layout_message.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((TextView) getActivity().findViewById(R.id.tv_toolbar_title)).setText("ADD MONEY");
        ((FrameLayout)(getActivity().findViewById(R.id.frame_layout_message))).setVisibility(View.GONE);
    }

    /**
     * Removes every child of the kept view's parent, not just this view, so the view can be
     * reattached on the next onCreateView. ButterKnife is unbound only when the view had a parent.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.view != null) {
            ViewGroup parent = (ViewGroup) this.view.getParent();
            if (parent != null) {
                parent.removeAllViews();
                unbinder.unbind();
            }
        }
    }
    /**
     * The video link and the add button share this handler. The button checks only that the BTC
     * field is non-empty; no number format or minimum amount is checked here.
     */
    @OnClick({R.id.addWithdraw_tvYoutubeUrl, R.id.text_view_add_money})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.addWithdraw_tvYoutubeUrl:
                Helper.watchYoutubeVideo("mqVJkYHtJbk",getActivity());
                break;
            case R.id.text_view_add_money:
                if(et_btn_currency_amount.getText().toString().length() >0){
                    addPayment(et_btn_currency_amount.getText().toString());
                }else{
                    Toast.makeText(getActivity(),"Please Add Amount", Toast.LENGTH_LONG).show();
                }
                break;
        }

    }

    /**
     * Posts {"currency":"BTC","amount":bitcoinAmount} with the logged-in user's id. A 2xx body
     * with status "success" opens PaymentActivity with the invoice redirect URL under request code
     * Constant.PAYMENT_PROCESS. Any other status shows the body's status and message, and a
     * non-2xx response shows "status" and "message" from the JSON error body. A network failure
     * only dismisses the loading dialog.
     */
    private void addPayment(final String bitcoinAmount) {
        try {
            Log.e("addPayment","addPayment bitcoinAmount="+ bitcoinAmount);

            // Connectivity is checked before the dialog is shown; when offline, only an alert
            // appears and no request is made. The other two calls follow the same pattern.
            if (ConnectionDetector.isConnectedToNet(getActivity())) {
                helper.showLoadingDialog(getString(R.string.loading), getString(R.string.please_wait));

                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("currency", "BTC");
                jsonObject.addProperty("amount",bitcoinAmount);

                Log.e("convertBtcRates","convertBtcRates jsonObject="+ jsonObject.toString());

                // Retrofit and its OkHttp client are built anew on every call, with the stored
                // username and password handed to the client.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("https://payments.example:9091")
                        .client(OkHttp.getUnsafeOkHttpClient(str_username,str_password).build())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

                LoadInterface loadInterface = retrofit.create(LoadInterface.class);
                Call<AddFundsDTO> resultCall = loadInterface.addFunds(String.valueOf(LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId()),jsonObject);
                resultCall.enqueue(new Callback<AddFundsDTO>() {
                    @Override
                    public void onResponse(Call<AddFundsDTO> call, Response<AddFundsDTO> response) {
                        // The dialog is closed before the body is inspected, so every response
                        // path leaves it dismissed.
                        helper.dismissLoadingDialog();
                        if (response != null) {
                            if (response.isSuccessful()) {
                                Log.e("convertBtcRates","convertBtcRates response="+ response);
                                if (response != null) {
                                    if (response.isSuccessful()) {
                                        if(response.body().getStatus().equals("success")){

                                            Intent i = new Intent(getContext(),PaymentActivity.class);
                                            i.putExtra("redirectUrl", response.body().getInvoice().getRedirectUrl());
                                            // Starting the activity from the fragment delivers the
                                            // result to this fragment's onActivityResult.
                                            startActivityForResult(i, Constant.PAYMENT_PROCESS);
                                        }else{
                                            helper.showAlertDialog(response.body().getStatus(),response.body().getMessage());
                                        }
                                    }
                                    try {
                                        JSONObject jsonError = new JSONObject(response.errorBody().string());
                                        helper.showAlertDialog(jsonError.getString("status"),jsonError.getString("message"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                try {
                                    JSONObject jsonError = new JSONObject(response.errorBody().string());
                                    helper.showAlertDialog(jsonError.getString("status"),jsonError.getString("message"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<AddFundsDTO> call, Throwable t) {
                        helper.dismissLoadingDialog();
                    }
                });

            } else {
                helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
            }

        }catch (Exception e){
            // An exception while building or queuing the request still closes the loading dialog,
            // so it does not stay on screen.
            helper.dismissLoadingDialog();
            e.printStackTrace();
        }

    }


    /**
     * PaymentActivity sets STATUS to "success" or "error" before finishing, and any value other
     * than "success" counts as failure. When the user leaves the payment page without reaching
     * either outcome, no intent comes back, data is null, and the stored auth headers are removed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult","onActivityResult");
        Log.e("onActivityResult","resultCode="+resultCode);
        Log.e("onActivityResult","requestCode="+requestCode);
        if (requestCode == Constant.PAYMENT_PROCESS){

            try {
                Log.e("onActivityResult","onActivityResult");
                if(data != null){
                    String status= data.getStringExtra("STATUS");
                    Log.e("onActivityResult","onActivityResult status="+ status);

                    // On success, all three amount fields are cleared so the next top-up starts
                    // empty.
                    if(status.equalsIgnoreCase("success")){
                        helper.showAlertDialog("Sucess","Payment Process has been done. Waiting for confirmation");
                        et_user_currency_amount.setText("");
                        et_btn_currency_amount.setText("");
                        et_usd_currency_amount.setText("");
                    }else{
                        Toast.makeText(getActivity(),"Payment Process failed", Toast.LENGTH_LONG).show();
                    }

                }else{
                    RestClient.removeAuthHeaders(getActivity());
                }
            }catch (Exception e3){
                Log.e("Exception","onActivityResult Exception is"+ e3);
            }
        }

    }
    /**
     * Fetches the minimum top-up amounts and writes each entry's dataValue into the agent or user
     * label by matching keyOne case-insensitively. Other keys are ignored, and when a key repeats,
     * the last value stays shown. Error bodies are read with the keys "error" and "message".
     */
    public void minTopUpConfig() {

        try {
            if (ConnectionDetector.isConnectedToNet(getActivity())) {
                helper.showLoadingDialog(getString(R.string.loading), getString(R.string.please_wait));

                Call<MinimuTopupResponse> call = RestClient.getBaseApiServiceInstance(getActivity()).minTopUpConfig();
                call.enqueue(new Callback<MinimuTopupResponse>() {
                    @Override
                    public void onResponse(Call<MinimuTopupResponse> call, Response<MinimuTopupResponse> response) {
                        helper.dismissLoadingDialog();
                        // The response may arrive after the view is destroyed; the unbound label
                        // is then null and the result is dropped.
                        if (tvMinimumAmoutForAgent == null) return;
                        if (response != null) {
                            if (response.isSuccessful()) {
                                Log.e("minTopUpConfig", "minTopUpConfig response=" + response);
                                for (int k=0;k<response.body().getMinTopUpConfig().size();k++){
                                    if(response.body().getMinTopUpConfig().get(k).getKeyOne().equalsIgnoreCase("AGENT")){
                                        tvMinimumAmoutForAgent.setText(response.body().getMinTopUpConfig().get(k).getDataValue());
                                    }else if(response.body().getMinTopUpConfig().get(k).getKeyOne().equalsIgnoreCase("USER")){
                                        tvMinimumAmoutForUser.setText(response.body().getMinTopUpConfig().get(k).getDataValue());
                                    }

                                }
                            } else {
                                try {
                                    JSONObject jsonError = new JSONObject(response.errorBody().string());
                                    helper.showAlertDialog(jsonError.getString("error"), jsonError.getString("message"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MinimuTopupResponse> call, Throwable t) {
                        helper.dismissLoadingDialog();
                    }
                });
            } else {
                helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
            }
        } catch (Exception e) {
            helper.dismissLoadingDialog();
            e.printStackTrace();
        }

    }

    /**
     * Asks the server to convert the given BTC amount into other currencies, sending the same
     * {"currency":"BTC","amount":...} shape as addPayment, with the stored credentials passed to
     * getBaseApiServiceInstance2. It is called only from the debounce timer set up in
     * onCreateView.
     */
    public void convertBtcRates(String  amount) {

        try {
            Log.e("convertBtcRates","convertBtcRates amount="+ amount);
            if (ConnectionDetector.isConnectedToNet(getActivity())) {
                helper.showLoadingDialog(getString(R.string.loading), getString(R.string.please_wait));

                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("currency", "BTC");
                jsonObject.addProperty("amount",amount);

                Log.e("convertBtcRates","convertBtcRates jsonObject="+ jsonObject.toString());

                Call<ConvertedCurrencyDTO> call = RestClient.getBaseApiServiceInstance2(getActivity(),str_username,str_password).convertBtcRates(String.valueOf(LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId()),jsonObject);
                call.enqueue(new Callback<ConvertedCurrencyDTO>() {
                    @Override
                    public void onResponse(Call<ConvertedCurrencyDTO> call, Response<ConvertedCurrencyDTO> response) {
                        helper.dismissLoadingDialog();
                        if (et_usd_currency_amount == null) return;
                        if (response != null) {
                            if (response.isSuccessful()) {
                                Log.e("convertBtcRates", "convertBtcRates response=" + response.body().getStatus());

                                if (response != null) {
                                    if (response.isSuccessful()) {
                                        // The rates list's string form is written first and is
                                        // replaced below when a USD entry is found.
                                        et_usd_currency_amount.setText(""+response.body().getConvertedCurrency().getRates());
                                        // The user-currency field is emptied so that a response
                                        // without a non-USD rate does not leave a stale amount.
                                        et_user_currency_amount.setText("");

                                        // The first USD entry fills the USD row, a second USD
                                        // entry hides the user-currency row, and each non-USD
                                        // entry overwrites the user row, so the last one wins. For
                                        // example, rates [USD 30.1, EUR 27.5] show USD 30.1 and
                                        // EUR 27.5, while [USD 30.1, USD 30.2] show 30.1 and hide
                                        // the user row.
                                        boolean checkUSD = false;
                                        for(int k=0;k<response.body().getConvertedCurrency().getRates().size();k++){
                                            if (response.body().getConvertedCurrency().getRates().get(k).getCurrency().equalsIgnoreCase("USD")) {
                                                if(checkUSD == false){
                                                    checkUSD = true;
                                                    tv_usd_currency_symbol.setText(response.body().getConvertedCurrency().getRates().get(k).getCurrency());
                                                    et_usd_currency_amount.setText(""+response.body().getConvertedCurrency().getRates().get(k).getAmount());

                                                }else{
                                                    llUserCurrency.setVisibility(View.GONE);
                                                }
                                            }else{
                                                tv_user_currency_symbol.setText(response.body().getConvertedCurrency().getRates().get(k).getCurrency());
                                                et_user_currency_amount.setText(""+response.body().getConvertedCurrency().getRates().get(k).getAmount());
                                            }
                                        }

                                    }
                                    try {
                                        JSONObject jsonError = new JSONObject(response.errorBody().string());
                                        helper.showAlertDialog(jsonError.getString("status"),jsonError.getString("message"));
                                        helper.dismissLoadingDialog();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                // Non-2xx responses are reported from the JSON error body using
                                // its "error" and "message" keys, whereas addPayment reads
                                // "status".
                                try {
                                    JSONObject jsonError = new JSONObject(response.errorBody().string());
                                    helper.showAlertDialog(jsonError.getString("error"),jsonError.getString("message"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<ConvertedCurrencyDTO> call, Throwable t) {
                        helper.dismissLoadingDialog();
                    }
                });
            } else {
                helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
            }
        } catch (Exception e) {
            helper.dismissLoadingDialog();
            e.printStackTrace();
        }

    }
}
