/*
 * Builds a bet form for upcoming draws. The user types a 3- or 4-digit number, ticks draw dates,
 * then ticks sites that draw on all of those dates, picks an operation and a mode, and enters
 * amounts per bet type. Once a number and a mode are set, choosing a mode or operation asks the
 * server for the number's permutation count. That count, with the amounts, the date count and (for
 * multiply) the site count, gives the shown subtotal. Submitting posts one bet and, on success,
 * posts the next screen to the event bus. Ticking any date or site clears mode, operation, amounts
 * and subtotal, so the permutation step must come after the date and site choices.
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

/**
 * Selections and amounts live in the fields below and are shared by the click listeners, the
 * permutation callback and the submit path. The layout is held in the inherited view field and
 * reused when the fragment's view is created again.
 */
public class PlaceBetFragment extends HomeBaseFragment implements View.OnClickListener {

    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.ll_upcomming_draws_site)
    LinearLayout llUpcommingDrawsSite;
    @BindView(R.id.ll_upcomming_draws_date)
    LinearLayout llUpcommingDrawsDate;
    @BindView(R.id.radio_Group_Mode)
    RadioGroup radioGroupMode;
    @BindView(R.id.radio_group_operation)
    RadioGroup radioGroupOperation;
    @BindView(R.id.et_auto_ticket)
    EditText etAutoTicket;
    @BindView(R.id.et_amount_big)
    EditText etAmountBig;
    @BindView(R.id.et_amount_small)
    EditText etAmountSmall;
    @BindView(R.id.et_amount_3a)
    EditText etAmount3A;
    @BindView(R.id.et_amount_3c)
    EditText etAmount3C;
    @BindView(R.id.et_amount_4a)
    EditText etAmount4A;
    @BindView(R.id.ll_amount_big)
    LinearLayout llAmountBig;
    @BindView(R.id.ll_amount_small)
    LinearLayout llAmountSmall;
    @BindView(R.id.ll_amount_3a)
    LinearLayout llAmount3A;
    @BindView(R.id.ll_amount_3c)
    LinearLayout llAmount3C;
    @BindView(R.id.ll_amount_4a)
    LinearLayout llAmount4A;
    @BindView(R.id.tv_subtotal)
    TextView tvSubtotal;
    @BindView(R.id.tv_addmore)
    TextView tvAddmore;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private Unbinder unbinder;
    private Helper helper;

    /**
     * getDates supplies the dates shown as date checkboxes, and getUpcomingDraws supplies each
     * site with its own draw dates.
     */
    public UpcomingDrawsDTO upcomingDrawDTO;
    /**
     * Order the bet is added to; the add-more path passes on the id the server returned.
     */
    int orderId;
    /**
     * Texts of the checked date boxes in yyyy-MM-dd form and in layout order, rebuilt on every
     * date click.
     */
    ArrayList<String> checkedDates = new ArrayList<>();
    /**
     * Labels of the checked radio buttons; empty means none is chosen, and resetValue sets both
     * back to empty.
     */
    String operation = "", mode = "";
    /**
     * Names of the sites whose draw dates cover every checked date, rebuilt by
     * checkDateAvailableSite.
     */
    ArrayList<String> sitesNameList = new ArrayList<>();
    /**
     * Names of the ticked site boxes, sent as counters and, for multiply, a factor of the
     * subtotal.
     */
    ArrayList<String> checkedSited = new ArrayList<>();
    String number = "";
    /**
     * Parallel to amountList: index i names the bet type whose stake is amountList index i. Both
     * are filled only by calculateTotalAmount.
     */
    ArrayList<String> typeList = new ArrayList<>();
    ArrayList<Integer> amountList = new ArrayList<>();
    /**
     * Set to D3 by the number watcher once the trimmed number has 3 or 4 characters; null before
     * that.
     */
    String gameName;
    /**
     * Read in the submit callback to choose the next screen; onClick sets it just before each
     * submission.
     */
    boolean isAddMore;
    /**
     * Count from the last successful permutate response, kept so submission can recompute the
     * subtotal; resetValue leaves it unchanged.
     */
    private int lastPermutatedValue;

    @Override
    public FragmentId getFragmentId() {
        return FragmentId.PLACE_BET_FRAGMENT;
    }

    /**
     * The two argument keys must match the ones read in onCreate, including the oder_id spelling.
     */
    public static PlaceBetFragment newInstance(UpcomingDrawsDTO drawsDTO, int orderId) {
        Bundle args = new Bundle();
        args.putParcelable("upcoming_draw_dto", drawsDTO);
        args.putInt("oder_id", orderId);
        PlaceBetFragment fragment = new PlaceBetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on newInstance having set the arguments.
        upcomingDrawDTO = getArguments().getParcelable("upcoming_draw_dto");
        orderId = getArguments().getInt("oder_id");
    }

    @Override
    public void onResume() {
        // The title is set on every resume, so it comes back whenever this fragment returns to the
        // front.
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("PLACE BET");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view field outlives onDestroyView, so a returning fragment reuses its layout
        // together with its number watcher and date checkboxes. isNewView guards the steps that
        // would add those a second time.
        boolean isNewView = view == null;
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_place_bet, container, false);
        }

        // Bound on every call, because onDestroyView may have unbound the fields.
        unbinder = ButterKnife.bind(this, view);

        helper = new Helper(getActivity());

        //set user name to auto ticket
        etAutoTicket.setText(LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getUserName());

        //set edit text listener on number
        if (isNewView) {
            editTextNumberChangeListener();
        }

        //check on which radio button selected
        radioGroupOperation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The checked id is mapped back to its button so that the button's label becomes
                // the operation value.
                RadioButton rb = radioGroup.findViewById(i);
                if (rb.isChecked()) {
                    operation = rb.getText().toString();
                    Log.e("operation","operation="+operation);
                    // Changing the operation recomputes the subtotal, since multiply brings in the
                    // site count; while no mode is chosen, getPermutate stops with a prompt.
                    getPermutate();
                }
            }
        });

        // Works like the operation listener, but the chosen label becomes the mode sent with the
        // permutation request.
        radioGroupMode.setOnCheckedChangeListener((radioGroup, i) -> {
            RadioButton rb = radioGroup.findViewById(i);
            if (rb.isChecked()) {
                mode = rb.getText().toString();
                Log.e("mode","mode="+mode);
                getPermutate();
            }

        });

        // Date boxes are added only to a newly inflated layout; a reused layout already holds
        // them.
        if (isNewView) {
            setDates();
        }

        // Both buttons share onClick, which tells them apart by id.
        tvSubmit.setOnClickListener(this);
        tvAddmore.setOnClickListener(this);
        return view;
    }

    public void setDates() {
        // Adds one checkbox per offered date, labelled in zero-padded yyyy-MM-dd form, so month 7
        // and day 3 give -07-03. Site dates are built the same way, so the strings compare equal.
        for (int k = 0; k < upcomingDrawDTO.getDates().size(); k++) {
            CheckBox btn = new CheckBox(getActivity());
            final int yyyy = upcomingDrawDTO.getDates().get(k).getYear();
            final int mm = upcomingDrawDTO.getDates().get(k).getMonthValue();
            final int dd = upcomingDrawDTO.getDates().get(k).getDayOfMonth();
            String month = mm < 10 ? "0" + mm : "" + mm;
            String date = dd < 10 ? "0" + dd : "" + dd;
            Log.e("Test", "test====="+yyyy+"-" +month+"-"+date);
            btn.setText(yyyy+"-" +month+"-"+date);
            btn.setOnClickListener(getselectedDates(btn));
            llUpcommingDrawsDate.addView(btn);
        }
    }

    /**
     * The listener ignores which box was clicked and rereads every date box, so checkedDates
     * matches the boxes' current state.
     */
    View.OnClickListener getselectedDates(final Button btn) {
        return new View.OnClickListener() {
            public void onClick(View v) {
                System.out.println("*************id******" + btn.getId());
                System.out.println("and text***" + btn.getText().toString());

                Log.e("checkedDates","checkedDates size="+checkedDates.size());
                // A date change invalidates the subtotal and the mode and operation choices, so
                // these are cleared before the lists are rebuilt.
                resetValue();
                checkedDates.clear();
                for (int i = 0; i < llUpcommingDrawsDate.getChildCount(); i++) {
                    View v1 = llUpcommingDrawsDate.getChildAt(i);
                    if (v1 instanceof CheckBox) {
                        CheckBox cb = (CheckBox) v1;
                        if (cb.isChecked()) {
                            checkedDates.add(cb.getText().toString());
                        }
                    }

                }
                Log.e("checkedDates","checkedDates size="+checkedDates.size());

                checkDateAvailableSite();

            }
        };

    }

    /**
     * Offers as checkboxes the sites that draw on every checked date. With no date checked,
     * containsAll on the empty list is true, so every site is offered. A site drawing on two dates
     * is offered for either date alone or both, but not once a third date is also checked.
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
                String fullDate = yyyy + "-" + month + "-" + date;
                sitesDates.add(fullDate);
            }

            // only sites that draw on every selected date are offered
            if (sitesDates.containsAll(checkedDates)) {
                sitesNameList.add(upcomingDrawDTO.getUpcomingDraws().get(k).getSite().getName());
            }
        }

        // Removing the old boxes drops any earlier site choice, which is why checkedSited is
        // cleared with them.
        llUpcommingDrawsSite.removeAllViews();
        checkedSited.clear();

        for (int k = 0; k < sitesNameList.size(); k++) {
            CheckBox chkbox = new CheckBox(getActivity());
            chkbox.setText(sitesNameList.get(k).toString());
            chkbox.setOnClickListener(getselectedSites(chkbox));
            llUpcommingDrawsSite.addView(chkbox);
        }
    }

    /**
     * Like the date listener, this rereads every site box on each click and first clears the mode,
     * operation and subtotal.
     */
    View.OnClickListener getselectedSites(final Button btn) {
        return v -> {

                resetValue();
                checkedSited.clear();
                for (int i = 0; i < llUpcommingDrawsSite.getChildCount(); i++) {
                    View v1 = llUpcommingDrawsSite.getChildAt(i);
                    if (v1 instanceof CheckBox) {
                        CheckBox cb = (CheckBox) v1;
                        if (cb.isChecked()) {
                            checkedSited.add(cb.getText().toString());
                        }
                    }

                }

        };

    }

    /**
     * For a trimmed number of 3 or 4 characters, sets the game to D3 and shows all five amount
     * rows. Other lengths change nothing, so the rows stay as they were and gameName keeps its
     * last value.
     */
    public void editTextNumberChangeListener() {
        etNumber.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (etNumber.getText().toString().trim().length() == 3 || etNumber.getText().toString().trim().length() == 4) {
                    gameName = "D3";
                    llAmount3A.setVisibility(View.VISIBLE);
                    llAmount3C.setVisibility(View.VISIBLE);
                    llAmountBig.setVisibility(View.VISIBLE);
                    llAmountSmall.setVisibility(View.VISIBLE);
                    llAmount4A.setVisibility(View.VISIBLE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

        });
    }

    /**
     * Clears the radio selections, the chosen mode and operation, the amounts and the displayed
     * subtotal. The user must pick a mode again to trigger a new permutation request.
     */
    public void resetValue(){
        tvSubtotal.setText("0.0");
        mode = "";
        operation = "";
        typeList.clear();
        amountList.clear();

        // Each group is cleared in its own try, so an exception from one, including one from the
        // change listener that clearCheck notifies, does not keep the other from being cleared.
        try{
            radioGroupOperation.clearCheck();
        }catch (Exception ee){
            Log.e("resetValue","resetValue radioGroupOperation"+ee);
        }
        try{
            radioGroupMode.clearCheck();
        }catch (Exception ee){
            Log.e("resetValue","resetValue radioGroupMode"+ee);
        }

    }

    /**
     * Checks the number, the mode and connectivity, then asks the server for the number's
     * permutation count in that mode. A successful response with a body passes the count to
     * calculateTotalAmount. The operation is not required at this step.
     */
    public void getPermutate() {
        number = etNumber.getText().toString().trim();
        if (number.length() == 0) {
            Toast.makeText(getActivity(), getString(R.string.enter_number), Toast.LENGTH_LONG).show();
            return;
        }

        if (mode.length() == 0) {
            Toast.makeText(getActivity(), getString(R.string.select_mode), Toast.LENGTH_LONG).show();
            return;
        }

        if(!ConnectionDetector.isConnectedToNet(getActivity())){
            helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
            return;
        }

        try {
            Call<JsonObject> call = RestClient.getBaseApiServiceInstance(getActivity()).permutate(
                    number,
                    mode);

            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        // The body must hold an integer permutations field.
                        calculateTotalAmount(response.body().get("permutations").getAsInt());
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // After a failed request the previous subtotal and amount lists stay as they
                    // were.
                    System.out.println(t.toString());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("getPermutate", "getPermutate Exception " + e);
        }
    }

    /**
     * Rebuilds typeList and amountList from the non-empty amount fields in the fixed order B, S,
     * 3A, 3C, 4A. Their sum is then multiplied by the date count, by the site count only when the
     * operation equals the multiply string, and by the permutation count.
     */
    public void calculateTotalAmount(int permutatedValue) {
        // Amounts are read only here; sendDataToServer calls this again with the last
        // permutation count so a submission carries the amounts in the fields.
        lastPermutatedValue = permutatedValue;
        typeList.clear();
        amountList.clear();

        if (!etAmountBig.getText().toString().trim().equals("")) {
            typeList.add("B");
            amountList.add(Integer.parseInt(etAmountBig.getText().toString()));
        }
        if (!etAmountSmall.getText().toString().trim().equals("")) {
            typeList.add("S");
            amountList.add(Integer.parseInt(etAmountSmall.getText().toString()));
        }
        if (!etAmount3A.getText().toString().trim().equals("")) {
            typeList.add("3A");
            amountList.add(Integer.parseInt(etAmount3A.getText().toString()));
        }
        if (!etAmount3C.getText().toString().trim().equals("")) {
            typeList.add("3C");
            amountList.add(Integer.parseInt(etAmount3C.getText().toString()));
        }
        if (!etAmount4A.getText().toString().trim().equals("")) {
            typeList.add("4A");
            amountList.add(Integer.parseInt(etAmount4A.getText().toString()));
        }

        double subTotalAmount = 0;

        for (int j = 0; j < amountList.size(); j++) {
            subTotalAmount = subTotalAmount + amountList.get(j);
        }

        // Example: Big 2 and Small 3 sum to 5, two dates give 10, multiply with three sites gives
        // 30, and six permutations give 180, shown as 180.0.
        subTotalAmount = subTotalAmount * checkedDates.size();

        // Any other operation leaves the site count out of the total.
        if (operation.equalsIgnoreCase(getString(R.string.multiply))) {
            subTotalAmount = subTotalAmount * checkedSited.size();
        }

        subTotalAmount = subTotalAmount * permutatedValue;

        tvSubtotal.setText(String.valueOf(subTotalAmount));

    }

    /**
     * Checks each input in turn and reports the first missing one. It then builds a one-element
     * JSON array holding the bet and submits it with the logged-in user's id.
     */
    public void sendDataToServer() {
        number = etNumber.getText().toString().trim();
        if (number.length() == 0) {
            Toast.makeText(getActivity(), getString(R.string.enter_number), Toast.LENGTH_LONG).show();
            return;
        }

        if (number.length() != 3 && number.length() != 4) {
            Toast.makeText(getActivity(), getString(R.string.enter_3d_4d_number), Toast.LENGTH_LONG).show();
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

        // Only calculateTotalAmount fills amountList and resetValue empties it. So it stays empty
        // until a permutation response arrives after the last date or site click, and the check
        // below then refuses the bet.
        if (amountList.size() != 0) {
            calculateTotalAmount(lastPermutatedValue);
        }

        if (amountList.size() == 0) {
            Toast.makeText(getActivity(), getString(R.string.enter_amount), Toast.LENGTH_LONG).show();
            return;
        }

        if (etAutoTicket.getText().toString().trim().length() == 0) {
            Toast.makeText(getActivity(), getString(R.string.please_enter_auto_ticket_no), Toast.LENGTH_LONG).show();
            return;
        }

        if(!ConnectionDetector.isConnectedToNet(getActivity())){
            helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
            return;
        }

        // The server takes an array of bets; this form sends exactly one.
        JsonArray jsonArray = new JsonArray();

        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("autoTicket", etAutoTicket.getText().toString().trim());
        jsonObject.addProperty("orderId", orderId);
        jsonObject.addProperty("number", number);
        jsonObject.addProperty("mode", mode);
        jsonObject.addProperty("operation", operation);
        jsonObject.addProperty("remark", "NA");
        jsonObject.addProperty("game", gameName);


        JsonArray jsonArraybetDetails = new JsonArray();

        // Pairs typeList and amountList by index into betDetails entries.
        for (int i = 0; i < typeList.size(); i++) {
            JsonObject jsonObj = new JsonObject();
            jsonObj.addProperty("type", typeList.get(i));
            jsonObj.addProperty("amount", amountList.get(i));
            jsonArraybetDetails.add(jsonObj);
        }

        jsonObject.add("betDetails", jsonArraybetDetails);

        JsonArray jsonArrayDates = new JsonArray();

        for (int i = 0; i < checkedDates.size(); i++) {
            jsonArrayDates.add(checkedDates.get(i));
        }

        jsonObject.add("dates", jsonArrayDates);

        // The selected sites are sent under the counters key.
        JsonArray jsonArraycounters = new JsonArray();

        for (int i = 0; i < checkedSited.size(); i++) {
            jsonArraycounters.add(checkedSited.get(i));
        }


        jsonObject.add("counters", jsonArraycounters);
        // The subtotal goes out as the displayed text, such as 180.0.
        jsonObject.addProperty("subTotal", tvSubtotal.getText().toString());

        jsonArray.add(jsonObject);

        int loginId = LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId();

        if(!ConnectionDetector.isConnectedToNet(getActivity())){
            helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
            return;
        }

        // Shown before the call and dismissed in onResponse, in onFailure and in the catch block.
        helper.showLoadingDialog(getString(R.string.loading), getString(R.string.please_wait));

        try {
            Call<PlaceBet> call = RestClient.getBaseApiServiceInstance(getActivity()).placeBetSubmit(
                    loginId,
                    jsonArray);

            call.enqueue(new Callback<PlaceBet>() {
                @Override
                public void onResponse(Call<PlaceBet> call, Response<PlaceBet> response) {
                    helper.dismissLoadingDialog();
                    if(response!=null){
                        if (response.isSuccessful()) {
                            // A successful response whose status is not success only dismisses the
                            // dialog and leaves the form in place.
                            if (response.body() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                                // Add more opens a fresh form for the same draws with the returned
                                // order id, so the next bet joins that order; submit opens the
                                // confirmation screen for it.
                                if(isAddMore) {
                                    BusProvider.getInstance().post(newInstance(upcomingDrawDTO,response.body().getOrder().getId()));
                                }else{
                                    BusProvider.getInstance().post(PlaceBetConfirmFragment.newInstance(response.body().getOrder().getId(), true));
                                }
                            }
                        }else{
                            try {
                                // A failed response should carry a JSON error body with status and
                                // message fields; if it cannot be read or parsed, a generic toast
                                // is shown instead.
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                helper.showAlertDialog(jObjError.getString("status"), jObjError.getString("message"));
                            } catch (Exception e) {
                                e.printStackTrace();
                                // getString needs the fragment to be attached, hence the isAdded
                                // check.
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

    /**
     * The kept view is detached from its old parent here so it can be reused; the fields are
     * unbound only when that parent exists.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (view != null) {
            ViewGroup parentViewGroup = (ViewGroup) view.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeAllViews();
                unbinder.unbind();
            }
        }
    }

    /**
     * Only tv_submit and tv_addmore use this listener, so any other id means add more.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_submit) {
            isAddMore = false;
            sendDataToServer();
        } else {
            isAddMore = true;
            sendDataToServer();
        }

    }

}
