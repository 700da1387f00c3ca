/*
 * Searches the logged-in user's sub-users as the username field is edited, lets one be picked from
 * the dropdown, and posts a credit transfer for the entered amount. Each edit goes through a text
 * watcher that clears the currency label and calls searchAgents, whose responses refill the users
 * list behind the dropdown adapter. A pick sets selection and the currency label. The proceed
 * handler then checks the label, the username and the amount before sending selection's id with
 * the amount and currency. The root view is kept in the inherited view field and reused on
 * recreation, so the watcher is attached only when the layout is first inflated.
 */
package com.ralmetec.ui.fragment.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.JsonObject;
import com.ralmetec.R;
import com.ralmetec.api.RestClient;
import com.ralmetec.manager.app.LoginManager;
import com.ralmetec.model.transfer.Agent;
import com.ralmetec.ui.adapter.AutocompleteAdapter;
import com.ralmetec.util.ConnectionDetector;
import com.ralmetec.util.Helper;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Transfer-credit screen: the user picks an agent from live suggestions, enters an amount and
 * sends a request to the server. A non-empty tvCurrency, which holds the picked agent's currency,
 * marks that a pick was made since the last edit.
 */
public class FragmentTransferPayment extends HomeBaseFragment {
    @BindView(R.id.btn_proceed)
    Button btnSubmit;
    private AutocompleteAdapter autocompleteAdapter;
    @BindView(R.id.query_edit_text)
    AutoCompleteTextView tvUsername;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.tv_amount)
    TextView tvCurrency;

    /**
     * Set in onAttach and used for toasts, resources and the API client; the network callbacks
     * test it for null before showing messages.
     */
    Context ctx;
    private Helper helper;

    private Unbinder unbinder;
    /**
     * Every adapter made here wraps this one list; search results clear and refill it in place, so
     * each adapter keeps the same reference and only needs notifyDataSetChanged.
     */
    private ArrayList<Agent> users = new ArrayList<>();
    boolean isAgentSelected;
    /**
     * Last agent picked from the dropdown, whose id submit sends; later edits do not reset it, so
     * it can outlive the text it was picked for.
     */
    Agent selection = null;

    /**
     * Function to get fragment instance
     *
     * @return FragmentTransferPayment instance.
     */
    public static FragmentTransferPayment newInstance() {
        FragmentTransferPayment fragmentTransfer = new FragmentTransferPayment();
        return fragmentTransfer;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ctx = context;
    }

    @Override
    public void onDestroyView() {
        // Detaches the kept root from its old container so the next onCreateView can add it to a
        // new one; removeAllViews drops every child of that container, and the bindings are
        // released only when a parent was found.
        super.onDestroyView();
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeAllViews();
                unbinder.unbind();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment can outlive its view: when view is already set, the old widget tree is
        // reused and only the bindings below are renewed.
        boolean newView = view == null;
        if (newView) {
            view = inflater.inflate(R.layout.fragment_teansfer_credit, container, false);
        }

        // Rebinding on each call points the widget fields at the current root, whether it is new
        // or reused.
        unbinder = ButterKnife.bind(this, view);
        helper = new Helper(getActivity());

        // setOnItemClickListener replaces any earlier listener, so setting it on every call adds
        // no duplicates.
        tvUsername.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                // Items come from the users list, so each one is an Agent.
                selection = (Agent) item;
                // Order matters: this setText fires the text watcher, which clears tvCurrency and
                // starts a new search. The currency must therefore be set after it.
                tvUsername.setText(selection.getName() + " (" + selection.getUserName() + ")");
                tvCurrency.setText(selection.getCurrency());
            }
        });

        // Both this adapter and the one made in setAgentSuggestionAdapter wrap the same
        // users list; the later one stays on the view.
        autocompleteAdapter = new AutocompleteAdapter(ctx, users);
        autocompleteAdapter.setDropDownViewResource(R.layout.simple_spinner_item);
        tvUsername.setAdapter(autocompleteAdapter);
        // A kept view already has its search watcher.
        if (newView) setAgentSuggestionAdapter();
        return view;
    }

    @OnClick({R.id.btn_proceed})
    public void btnClick(View view) {
        // Only btn_proceed is bound to this handler, so this id test always passes.
        if (view.getId() == R.id.btn_proceed) {
            // An empty tvCurrency means no agent was picked since the last edit, because typing
            // clears it. It is checked first and reported as an invalid username.
            if (tvCurrency.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(ctx, getResources().getString(R.string.please_enter_valid_username), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(tvUsername.getText())) {
                Toast.makeText(ctx, getResources().getString(R.string.please_enter_username_or_email), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(etAmount.getText())) {
                Toast.makeText(ctx, getResources().getString(R.string.enter_amount), Toast.LENGTH_SHORT).show();
            } else {
                // The dialog is closed in both callbacks and in the catch below.
                helper.showLoadingDialog("Processing...", "Please wait");
                // Body shape: requestedBy holding the agent id, then amount, currency and a fixed
                // vfc property; the amount goes as the typed string, for example "50" rather than
                // the number 50.
                JsonObject obj = new JsonObject();
                try {
                    JsonObject objRequester = new JsonObject();
                    // In this class tvCurrency is filled only by an item pick, which also sets
                    // selection.
                    objRequester.addProperty("id", selection.getId());
                    obj.add("requestedBy", objRequester);
                    obj.addProperty("amount", etAmount.getText().toString());
                    obj.addProperty("currency", tvCurrency.getText().toString());
                    obj.addProperty("vfc", "vfcBpC8011");
                    Log.e("request", obj.toString());
                    // Sent under the logged-in user's id; enqueue returns at once, and Retrofit on
                    // Android runs the callbacks on the main thread, where widgets may be touched.
                    Call<JsonObject> call = RestClient.getBaseApiServiceInstance(ctx).createUserRequest(LoginManager
                            .getInstance(ctx).getUserLoginDTO().getUser().getId(), obj);
                    call.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            helper.dismissLoadingDialog();
                            if (response != null && response.isSuccessful()) {
                                Log.e("response", "reosp" + response.body().toString());
                                // Clearing tvUsername runs the watcher's empty branch, which
                                // empties users but leaves tvCurrency set; the etAmount null test
                                // skips the reset once the bindings are cleared.
                                if (etAmount != null) { etAmount.setText(""); tvUsername.setText(""); }
                                // The success body must hold a string message field, whose text is
                                // shown as it is.
                                Toast.makeText(ctx, response.body().get("message").getAsString(), Toast.LENGTH_SHORT).show();
                            } else {
                                try {
                                    // Error bodies are read as JSON with status and message keys;
                                    // a missing body, bad JSON or a missing key lands in the
                                    // catch, which needs isAdded because getString requires an
                                    // attached fragment.
                                    JSONObject jsonObjectError = new JSONObject(response.errorBody().string());
                                    helper.showAlertDialog(jsonObjectError.getString("status"), jsonObjectError.getString("message"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (isAdded()) helper.showToast(getString(R.string.something_went_wrong));
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            helper.dismissLoadingDialog();
                            if (ctx != null) {
                                // Returns without a message once the fragment is detached, since
                                // getString would then fail.
                                if (!isAdded()) return;
                                Toast.makeText(ctx, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any exception while building or enqueuing the request, for example from the
                    // login lookup, closes the dialog so it is not left open.
                    helper.dismissLoadingDialog();
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the host activity's title is reset and its message frame hidden
        // when the user comes back from another screen.
        TextView tvToolbarTitle = getActivity().findViewById(R.id.tv_toolbar_title);
        tvToolbarTitle.setText(R.string.transfer_credit);
        FrameLayout frameLayoutMessage = getActivity().findViewById(R.id.frame_layout_message);
        frameLayoutMessage.setVisibility(View.GONE);
    }

    @Override
    public FragmentId getFragmentId() {
        return FragmentId.TRANSFER_CREDIT_FRAGMENT;
    }

    //Set adapter for user suggestions in the auto complete text view and search as the user types.
    private void setAgentSuggestionAdapter() {
        // A threshold of 1 lets the dropdown open after the first typed character.
        tvUsername.setThreshold(1);
        autocompleteAdapter = new AutocompleteAdapter(ctx, users);
        tvUsername.setAdapter(autocompleteAdapter);
        tvUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isAgentSelected = false;
            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchQuery = tvUsername.getText().toString();
                // Empty text only empties users; it starts no search and keeps the currency label.
                if (searchQuery == null || searchQuery.equals("")) {
                    users.clear();
                } else {
                    // Every non-empty change, including the setText done by a pick, clears the
                    // label and sends one request, so typing "abc" sends three, for "a", "ab" and
                    // "abc"; the responses refill users in the order they arrive.
                    tvCurrency.setText("");
                    searchAgents(searchQuery);
                }
            }
        });
    }

    //Call web service api to get the sub users matching the query.
    private void searchAgents(String strQuery) {
        try {
            // Connectivity is checked only when ctx is set; with a null ctx the search goes ahead
            // unchecked.
            if ((ctx == null || ConnectionDetector.isConnectedToNet(ctx))) {
                if (strQuery == null) {
                    return;
                }
                Call<ArrayList<Agent>> call = RestClient.getBaseApiServiceInstance(ctx).getSubUsers(String.valueOf(LoginManager
                        .getInstance(ctx).getUserLoginDTO().getUser().getId()), strQuery);
                call.enqueue(new Callback<ArrayList<Agent>>() {
                    @Override
                    public void onResponse(Call<ArrayList<Agent>> call, Response<ArrayList<Agent>> response) {
                        if (response != null && response.isSuccessful()) {
                            // Refilling in place keeps the adapters' reference to users valid; a
                            // null body leaves the old suggestions in place.
                            if (users != null && response.body() != null && response.body() != null) {
                                users.clear();
                                users.addAll(response.body());
                                autocompleteAdapter.notifyDataSetChanged();
                            }

                            if (users == null) {
                                if (isAdded()) Toast.makeText(ctx, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (isAdded()) Toast.makeText(ctx, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<Agent>> call, Throwable t) {
                        // Errors from showing the toast, such as getString on a detached fragment,
                        // are swallowed.
                        try {
                            if (ctx != null) {
                                Toast.makeText(ctx, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception ex) {

                        }
                    }
                });
            } else {
                Toast.makeText(ctx, getString(R.string.no_internet_connectivity), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ee) {
            // Exceptions thrown before the call is enqueued, such as from the connectivity check
            // or the login lookup, end here with a generic toast.
            Toast.makeText(ctx, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }
}
