/*
 * Builds and submits a bet on a four-digit number for chosen draw dates and sites. Draw dates from
 * upcomingDrawDTO become checkboxes. Changing them rebuilds the site checkboxes, keeping only
 * sites whose draws cover every checked date. Picking an operation or mode asks the server for a
 * permutation count, and calculateTotalAmount turns that count, the amount fields and the checked
 * dates and sites into the subtotal. Submit and add-more both validate the form, send a one-order
 * JSON array to the server, and on success post the next fragment to the bus. Date and site clicks
 * call resetValue, so the operation, mode and subtotal must be picked again after them.
 */
package com.ralmetec.ui.fragment.home;

import android.os.Bundle;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralmetec.R;
import com.ralmetec.api.RestClient;
import com.ralmetec.manager.app.LoginManager;
import com.ralmetec.model.UpcomingDrawsDTO;
import com.ralmetec.model.placebet.PlaceBet;
import com.ralmetec.util.BusProvider;
import com.ralmetec.util.ConnectionDetector;
import com.ralmetec.util.Helper;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlaceBet2D4DSpecialFragment extends HomeBaseFragment implements View.OnClickListener {
    @BindView(R.id.ll_upcomming_draws_date)
    LinearLayout llUpcommingDrawsDate;
    @BindView(R.id.radio_Group_Mode)
    RadioGroup radioGroupMode;
    @BindView(R.id.radio_group_operation)
    RadioGroup radioGroupOperation;
    public UpcomingDrawsDTO upcomingDrawDTO;

    /**
     * Texts of the checked date boxes in "yyyy-MM-dd" form, rebuilt on every date click; its size
     * is the date multiplier in calculateTotalAmount.
     */
    ArrayList<String> checkedDates = new ArrayList<>();
    String operation = "";
    String mode = "";

    @BindView(R.id.ll_upcomming_draws_site)
    LinearLayout llUpcommingDrawsSite;

    /**
     * Names of the sites whose draws include all checked dates, with one entry per matching draw,
     * so a site name appears once for each of its draws that qualifies.
     */
    ArrayList<String> sitesNameList = new ArrayList<>();
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.et_4sb)
    EditText etAmount4SB;
    @BindView(R.id.et_4sc)
    EditText etAmount4SC;
    @BindView(R.id.et_4sd)
    EditText etAmount4SD;
    @BindView(R.id.et_4se)
    EditText etAmount4SE;
    @BindView(R.id.et_4c)
    EditText etAmount4C;
    @BindView(R.id.et_2a)
    EditText etAmount2A;
    @BindView(R.id.et_2c)
    EditText etAmount2C;
    @BindView(R.id.et_auto_ticket)
    EditText etAutoTicket;
    @BindView(R.id.tv_subtotal)
    TextView tvSubtotal;
    /**
     * Texts of the checked site boxes; its size multiplies the subtotal only when the operation is
     * the multiply option.
     */
    ArrayList<String> checkedSited = new ArrayList<>();
    @BindView(R.id.tv_addmore)
    TextView tvAddmore;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    String gameName;

    String number;
    /**
     * typeList and amountList are filled together, so index k of one always pairs with index k of
     * the other when sendDataToServer builds betDetails.
     */
    ArrayList<String> typeList = new ArrayList<>();
    ArrayList<Integer> amountList = new ArrayList<>();
    /**
     * Permutation count from the latest permutate response, reused at submit so the subtotal is
     * recomputed without another request; stays 0 until a response arrives.
     */
    int lastPermutationValue;

    @BindView(R.id.ll_4sb)
    LinearLayout llAmount4SB;
    @BindView(R.id.ll_4sc)
    LinearLayout llAmount4SC;
    @BindView(R.id.ll_4sd)
    LinearLayout llAmount4SD;
    @BindView(R.id.ll_4se)
    LinearLayout llAmount4SE;
    @BindView(R.id.ll_4c)
    LinearLayout llAmount4C;
    @BindView(R.id.ll_2a)
    LinearLayout llAmount2A;
    @BindView(R.id.ll_2C)
    LinearLayout llAmount2C;


    /**
     * Set by onClick just before sendDataToServer and read in the async success callback to choose
     * the next screen.
     */
    boolean isAddMore;

    private Unbinder unbinder;
    private Helper helper;
    int orderId;

    /**
     * The argument keys here must match the ones read in onCreate, including the "oder_id"
     * spelling, or the DTO and order id come back null and 0.
     */
    public static PlaceBet2D4DSpecialFragment newInstance(UpcomingDrawsDTO upcomingDrawDTO, int orderId) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("upcoming_draw_dto", upcomingDrawDTO);
        bundle.putInt("oder_id", orderId);
        PlaceBet2D4DSpecialFragment fragment = new PlaceBet2D4DSpecialFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public HomeBaseFragment.FragmentId getFragmentId() {
        return HomeBaseFragment.FragmentId.PLACE_BET_2D4D_SPECIALFRAGMENT;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        upcomingDrawDTO = getArguments().getParcelable("upcoming_draw_dto");
        orderId = getArguments().getInt("oder_id");

    }


    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("PLACE BET");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The inherited view is reused when it already exists; dates are added only on first
        // inflation, since adding them again would duplicate the checkboxes in the reused layout.
        boolean isNewView = view == null;
        if (isNewView)
            view = inflater.inflate(R.layout.fragment_place_bet_2d_4d_special, container, false);
        // Binding runs on every call, not just for a new view, because onDestroyView unbinds the
        // fields.
        unbinder = ButterKnife.bind(this, view);

        helper = new Helper(getActivity());
        // The auto ticket field starts as the logged-in user's name; it can be edited, but it must
        // not be blank when submitting.
        etAutoTicket.setText(LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getUserName());
        editTextNumberChangeListener();
        // The listener acts only when the reported button is checked. Each new pick stores the
        // button text as the operation and asks for a fresh permutation count, which also
        // recomputes the subtotal.
        radioGroupOperation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {


                RadioButton checkedRadioButton = group.findViewById(checkedId);
                boolean isChecked = checkedRadioButton.isChecked();
                if (isChecked) {
                    operation = checkedRadioButton.getText().toString();
                    Log.e("operation", "operation=" + operation);
                    getPermutate();

                }

            }
        });
        // Mirrors the operation listener for the mode. The mode is also sent to permutate, so a
        // mode change can change the permutation count.
        radioGroupMode.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton checkedRadioButton = group.findViewById(checkedId);
            boolean isChecked = checkedRadioButton.isChecked();
            if (isChecked) {
                mode = checkedRadioButton.getText().toString();
                Log.e("mode", "mode=" + mode);
                getPermutate();
            }

        });

        if (isNewView)
            setDates();

        tvSubmit.setOnClickListener(this);
        tvAddmore.setOnClickListener(this);

        return view;
    }

    /**
     * Each date is formatted with zero padding, so month 3 and day 7 become "03" and "07". The
     * text must match the format built in checkDateAvailableSite, because the two are compared as
     * plain strings with containsAll.
     */
    public void setDates() {
        for (int k = 0; k < upcomingDrawDTO.getDates().size(); k++) {
            CheckBox checkBox = new CheckBox(getActivity());

            int yyyy = upcomingDrawDTO.getDates().get(k).getYear();
            int mm = upcomingDrawDTO.getDates().get(k).getMonthValue();
            int dd = upcomingDrawDTO.getDates().get(k).getDayOfMonth();
            String month = mm < 10 ? "0" + mm : "" + mm;
            String date = dd < 10 ? "0" + dd : "" + dd;
            Log.e("Test", "test=====" + yyyy + "-" + month + "-" + date);
            checkBox.setText(yyyy + "-" + month + "-" + date);
            checkBox.setOnClickListener(getselectedDates(checkBox));
            llUpcommingDrawsDate.addView(checkBox);

        }
    }

    /**
     * The button argument is used only for logging. Any click rebuilds checkedDates from every
     * checkbox in the date layout, not just the clicked one, and then rebuilds the site list.
     */
    View.OnClickListener getselectedDates(final Button button) {
        return new View.OnClickListener() {
            public void onClick(View v) {
                System.out.println("*************id******" + button.getId());
                System.out.println("and text***" + button.getText().toString());
                Log.e("checkedDates", "checkedDates size=" + checkedDates.size());
                // Clears the subtotal, amounts, operation and mode before the date set changes, so
                // a stale total never stays on screen for a new date count.
                resetValue();
                checkedDates.clear();
                for (int i = 0; i < llUpcommingDrawsDate.getChildCount(); i++) {
                    View child = llUpcommingDrawsDate.getChildAt(i);
                    if (child instanceof CheckBox) {
                        CheckBox check = (CheckBox) child;
                        if (check.isChecked())
                            checkedDates.add(check.getText().toString());

                    }


                }
                Log.e("checkedDates", "checkedDates size=" + checkedDates.size());
                checkDateAvailableSite();
            }
        };
    }

    /**
     * For each upcoming draw, the method collects its dates as strings and keeps the site if they
     * include every checked date. With no dates checked, containsAll is true, so every draw's site
     * is listed.
     */
    public void checkDateAvailableSite() {
        sitesNameList.clear();
        for (int k = 0; k < upcomingDrawDTO.getUpcomingDraws().size(); k++) {
            ArrayList<String> sitesDates = new ArrayList<>();
            for (int j = 0; j < upcomingDrawDTO.getUpcomingDraws().get(k).getDates().size(); j++) {
                int yyyy = upcomingDrawDTO.getUpcomingDraws().get(k).getDates().get(j).getYear();
                int mm = upcomingDrawDTO.getUpcomingDraws().get(k).getDates().get(j).getMonthValue();
                int dd = upcomingDrawDTO.getUpcomingDraws().get(k).getDates().get(j).getDayOfMonth();
                String month = mm < 10 ? "0" + mm : "" + mm;
                String date = dd < 10 ? "0" + dd : "" + dd;
                Log.e("Test", "test=====" + yyyy + "-" + month + "-" + date);
                String fullDate = yyyy + "-" + month + "-" + date;
                Log.e("fullDate", "fullDate =" + fullDate);
                sitesDates.add(fullDate);

            }
            if (sitesDates.containsAll(checkedDates)) {
                sitesNameList.add(upcomingDrawDTO.getUpcomingDraws().get(k).getSite().getName());
            }
        }
        // Old site boxes and their picks are dropped, so any site choice has to be made again
        // after each date change.
        llUpcommingDrawsSite.removeAllViews();
        checkedSited.clear();
        for (int k = 0; k < sitesNameList.size(); k++) {
            CheckBox checkBox = new CheckBox(getActivity());
            checkBox.setText(sitesNameList.get(k).toString());
            checkBox.setOnClickListener(getselectedSites(checkBox));
            llUpcommingDrawsSite.addView(checkBox);
        }

    }

    /**
     * Same rebuild-from-all-children pattern as the date listener: resets the computed values,
     * then refills checkedSited from whichever site boxes are now checked.
     */
    View.OnClickListener getselectedSites(final Button button) {
        return new View.OnClickListener() {
            public void onClick(View v) {
                System.out.println("*************id******" + button.getId());
                System.out.println("and text***" + button.getText().toString());
                Log.e("checkedSited", "checkedSited size=" + checkedSited.size());
                resetValue();
                checkedSited.clear();
                for (int i = 0; i < llUpcommingDrawsSite.getChildCount(); i++) {
                    View child = llUpcommingDrawsSite.getChildAt(i);
                    if (child instanceof CheckBox) {
                        CheckBox check = (CheckBox) child;
                        if (check.isChecked())
                            checkedSited.add(check.getText().toString());

                    }


                }
                Log.e("checkedSited", "checkedSited size=" + checkedSited.size());
            }
        };
    }

    public void editTextNumberChangeListener() {
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only a trimmed length of exactly 4 sets the game name and shows all seven amount
                // rows. Other lengths hide nothing, and gameName stays null until four characters
                // have been entered once.
                if (etNumber.getText().toString().trim().length() == 4) {

                    gameName = "D2";

                    llAmount4SB.setVisibility(View.VISIBLE);
                    llAmount4SC.setVisibility(View.VISIBLE);
                    llAmount4SD.setVisibility(View.VISIBLE);
                    llAmount4SE.setVisibility(View.VISIBLE);
                    llAmount4C.setVisibility(View.VISIBLE);
                    llAmount2A.setVisibility(View.VISIBLE);
                    llAmount2C.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    /**
     * clearCheck on each group makes its change listener fire, and each call is wrapped on its own
     * so a failure in one group still lets the other group be cleared.
     */
    public void resetValue() {

        tvSubtotal.setText("0.0");
        operation = "";
        mode = "";
        typeList.clear();
        amountList.clear();
        try {
            radioGroupOperation.clearCheck();


        } catch (Exception ee) {
            Log.e("resetValue", "resetValue radioGroupOperation" + ee);
        }
        try {
            radioGroupMode.clearCheck();


        } catch (Exception ee) {
            Log.e("resetValue", "resetValue radioGroupMode" + ee);
        }


    }

    /**
     * Requires a number and a mode, but not an operation. The request runs asynchronously, so the
     * subtotal changes only when a response with a body arrives; a failed call is only logged and
     * leaves the shown subtotal as it was.
     */
    public void getPermutate() {
        Log.e("getPermutate", "getPermutate call");

        number = etNumber.getText().toString().trim();
        if (number.length() == 0) {
            Toast.makeText(getActivity(), getString(R.string.enter_number), Toast.LENGTH_LONG).show();
            return;
        }
        if (mode.length() == 0) {
            Toast.makeText(getActivity(), getString(R.string.select_mode), Toast.LENGTH_LONG).show();
            return;
        }
        if (!ConnectionDetector.isConnectedToNet(getActivity())) {
            helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
            return;
        }

        try {
            Call<JsonObject> call = RestClient.getBaseApiServiceInstance(getActivity()).permutate(number, mode);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                    if (response.body() != null) {
                        // The "permutations" field is read as an int and drives the whole subtotal
                        // calculation.
                        calculateTotalAmount(response.body().get("permutations").getAsInt());
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    System.out.println(t.toString());
                    Log.e("getPermutate", "onFailure Throwable " + t.toString());


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("getPermutate", "getPermutate Exception " + e);
        }

    }

    /**
     * Rebuilds the type and amount lists from the non-blank fields in a fixed order, sums the
     * amounts, then multiplies by the date count, by the site count (only for the multiply
     * operation) and by the permutation count. Example: 4SB=10 and 2A=5 give 15; 2 dates give 30;
     * multiply with 3 sites gives 90; 6 permutations give 540.0.
     */
    public void calculateTotalAmount(int permutationValue) {
        double bettingPriceWithDate;
        double bettingPriceWithOperation;
        double subTotal;
        Log.e("calculateTotalAmount", "calculateTotalAmount permutationValue " + permutationValue);
        lastPermutationValue = permutationValue;
        typeList.clear();
        amountList.clear();
        if (!etAmount4SB.getText().toString().trim().equals("")) {
            typeList.add("4SB");
            // The blank check uses trimmed text, but parseInt gets the untrimmed text, so each
            // filled field must hold a plain integer with no surrounding spaces.
            amountList.add(Integer.parseInt(etAmount4SB.getText().toString()));
        }
        if (!etAmount4SC.getText().toString().trim().equals("")) {
            typeList.add("4SC");
            amountList.add(Integer.parseInt(etAmount4SC.getText().toString()));
        }
        if (!etAmount4SD.getText().toString().trim().equals("")) {
            typeList.add("4SD");
            amountList.add(Integer.parseInt(etAmount4SD.getText().toString()));
        }
        if (!etAmount4SE.getText().toString().trim().equals("")) {
            typeList.add("4SE");
            amountList.add(Integer.parseInt(etAmount4SE.getText().toString()));
        }
        if (!etAmount4C.getText().toString().trim().equals("")) {
            typeList.add("4C");
            amountList.add(Integer.parseInt(etAmount4C.getText().toString()));
        }
        if (!etAmount2A.getText().toString().trim().equals("")) {
            typeList.add("2A");
            amountList.add(Integer.parseInt(etAmount2A.getText().toString()));
        }
        if (!etAmount2C.getText().toString().trim().equals("")) {
            typeList.add("2C");
            amountList.add(Integer.parseInt(etAmount2C.getText().toString()));
        }

        double bettingPrice = 0.0;
        for (int k = 0; k < amountList.size(); k++) {
            bettingPrice += amountList.get(k);
        }
        //bettingPrice - amount ,checkedSited.size()- no of site selected ,checkedDates.size()- no of  dates selected

        bettingPriceWithDate = bettingPrice * checkedDates.size();
        // Compared without case against the localized multiply label, which is the radio button
        // text stored in operation; any other operation ignores the site count.
        if (operation.equalsIgnoreCase(getString(R.string.multiply))) {
            bettingPriceWithOperation = bettingPriceWithDate * checkedSited.size();
        } else {
            bettingPriceWithOperation = bettingPriceWithDate;
        }

        subTotal = bettingPriceWithOperation * permutationValue;

        tvSubtotal.setText(String.valueOf(subTotal));

    }

    /**
     * The validation steps run in order and stop at the first failure with a toast. Only after
     * every check passes is the payload built and the loading dialog shown.
     */
    public void sendDataToServer() {

        number = etNumber.getText().toString().trim();
        if (number.length() == 0) {
            Toast.makeText(getActivity(), getString(R.string.enter_number), Toast.LENGTH_LONG).show();
            return;
        }
        // The four-character rule matches the length that makes the amount rows visible and sets
        // gameName.
        if (number.length() != 4) {
            Toast.makeText(getActivity(), getString(R.string.enter_2d_4d_spceial_number), Toast.LENGTH_LONG).show();
            return;
        }
        if (checkedDates.size() == 0) {
            Toast.makeText(getActivity(), getString(R.string.select_dates), Toast.LENGTH_LONG).show();
            return;
        }
        if (checkedSited.size() == 0) {
            Toast.makeText(getActivity(), getString(R.string.select_site), Toast.LENGTH_LONG).show();
            return;
        }
        if (operation.length() == 0) {
            Toast.makeText(getActivity(), getString(R.string.select_operation), Toast.LENGTH_LONG).show();
            return;
        }
        if (mode.length() == 0) {
            Toast.makeText(getActivity(), getString(R.string.select_mode), Toast.LENGTH_LONG).show();
            return;
        }
        if (amountList.size() != 0) {
            calculateTotalAmount(lastPermutationValue);
        }
        // amountList is rebuilt just above from the current text of the amount fields, using the
        // last permutation response, and stays empty while no response has come back.
        if (amountList.size() == 0) {
            Toast.makeText(getActivity(), getString(R.string.enter_amount), Toast.LENGTH_LONG).show();
            return;
        }
        if (etAutoTicket.getText().toString().trim().length() == 0) {
            Toast.makeText(getActivity(), getString(R.string.please_enter_auto_ticket_no), Toast.LENGTH_LONG).show();
            return;
        }


        // The request body is an array holding this single order object.
        JsonArray jsonArray = new JsonArray();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("autoTicket", etAutoTicket.getText().toString().trim());
        jsonObject.addProperty("orderId", orderId);
        jsonObject.addProperty("number", number);
        jsonObject.addProperty("mode", mode);
        jsonObject.addProperty("operation", operation);
        jsonObject.addProperty("remark", "NA");
        jsonObject.addProperty("game", gameName);

        JsonArray jsonArraybetDetails = new JsonArray();

        for (int k = 0; k < typeList.size(); k++) {
            JsonObject jsonObj = new JsonObject();
            jsonObj.addProperty("type", typeList.get(k));
            jsonObj.addProperty("amount", amountList.get(k));
            jsonArraybetDetails.add(jsonObj);
        }

        jsonObject.add("betDetails", jsonArraybetDetails);

        JsonArray jsonArrayDates = new JsonArray();

        for (int k = 0; k < checkedDates.size(); k++) {
            jsonArrayDates.add(checkedDates.get(k));
        }
        jsonObject.add("dates", jsonArrayDates);

        JsonArray jsonArraycounters = new JsonArray();

        for (int k = 0; k < checkedSited.size(); k++) {
            jsonArraycounters.add(checkedSited.get(k));
        }

        jsonObject.add("counters", jsonArraycounters);

        // The subtotal is sent as the displayed text, for example "540.0", not as a number.
        jsonObject.addProperty("subTotal", tvSubtotal.getText().toString());

        jsonArray.add(jsonObject);


        int loginId = LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId();


        // Connectivity is checked after the payload is built but before the loading dialog
        // appears, so a missing connection never leaves the dialog open.
        if (!ConnectionDetector.isConnectedToNet(getActivity())) {
            helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
            return;
        }
        helper.showLoadingDialog(getString(R.string.loading), getString(R.string.please_wait));
        try {
            Call<PlaceBet> call = RestClient.getBaseApiServiceInstance(getActivity()).placeBetSubmit(loginId, jsonArray);
            call.enqueue(new Callback<PlaceBet>() {
                @Override
                public void onResponse(Call<PlaceBet> call, retrofit2.Response<PlaceBet> response) {
                    // The dialog is dismissed first so that every later branch, including error
                    // parsing, runs with it closed.
                    helper.dismissLoadingDialog();
                    if (response != null) {
                        if (response.isSuccessful()) {

                            if (response.body() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                                // Add-more opens a fresh copy of this screen that carries the
                                // returned order id, and later submits from that copy send it as
                                // orderId. A plain submit goes to the confirm screen for that
                                // order.
                                if (isAddMore)
                                    BusProvider.getInstance().post(PlaceBet2D4DSpecialFragment.newInstance(upcomingDrawDTO, response.body().getOrder().getId()));
                                else
                                    BusProvider.getInstance().post(PlaceBetConfirmFragment.newInstance(response.body().getOrder().getId(), true));

                            }

                        } else {
                            // For an unsuccessful HTTP status, the error body is parsed as JSON
                            // with "status" and "message" fields. If reading or parsing fails, a
                            // generic toast is shown, but only while the fragment is still added.
                            JSONObject jsonError = null;
                            try {
                                jsonError = new JSONObject(response.errorBody().string());
                                helper.showAlertDialog(jsonError.getString("status"), jsonError.getString("message"));
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (isAdded()) helper.showToast(getString(R.string.something_went_wrong));
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<PlaceBet> call, Throwable t) {
                    System.out.println(t.toString());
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; the next onCreateView binds
        // again.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        // Only tv_submit and tv_addmore are given this listener, so any id other than tv_submit
        // means add-more.
        if (view.getId() == R.id.tv_submit) {
            isAddMore = false;
            sendDataToServer();
        } else {
            isAddMore = true;
            sendDataToServer();

        }

    }


}
