/*
 * Lets the logged-in user type a message and send it to support. onCreateView inflates or reuses
 * the layout and binds the submit button and text field, and tapping submit calls
 * callMessageSendAPI. That method rejects empty text, checks connectivity, builds a JSON object
 * with the text, a fixed userType and the user's name, and enqueues sendMessage keyed by the user
 * id. When the status is "success", the callback shows the server's message and posts a new
 * HomeFragment on the bus; otherwise it shows the server's message or the parsed error.
 */
package com.ralmetec.ui.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ralmetec.model.messages.MessageSent;
import com.ralmetec.util.BusProvider;
import com.ralmetec.util.ConnectionDetector;
import com.ralmetec.util.Helper;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageSendToSupportFragment extends HomeBaseFragment {

    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.et_message)
    EditText etMessage;

    private Helper helper;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inherited view is inflated once and reused, and binding runs again on each
        // onCreateView.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_message_send_to_support, container, false);
        }

        unbinder = ButterKnife.bind(this, view);
        helper = new Helper(getActivity());

        return view;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView. Unbinding twice throws, so each bind must be
        // followed by exactly one unbind.
        unbinder.unbind();
    }


    @OnClick({R.id.btn_submit})
    void onClick(View view) {

        switch (view.getId()) {

            case R.id.btn_submit: {
                callMessageSendAPI();
                break;
            }

        }
    }



    @Override
    public void onResume() {
        super.onResume();
        TextView mToolbarTitle = getActivity().findViewById(R.id.tv_toolbar_title);
        mToolbarTitle.setText("Support");
        FrameLayout frameLayoutMessage = getActivity().findViewById(R.id.frame_layout_message);
        frameLayoutMessage.setVisibility(View.GONE);
    }

    public void callMessageSendAPI() {

        try {
            helper.hideKeyboard();
            // Only a zero-length string is rejected, so text made only of spaces passes and is
            // sent as is. The check comes before the connectivity test, so an empty message never
            // reaches the network.
            if (etMessage.getText().toString().length() == 0) {
                Toast.makeText(getActivity(), "Please enter the message", Toast.LENGTH_LONG).show();

            } else if (ConnectionDetector.isConnectedToNet(getActivity())) {

                String userMobileNo = LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getUserName();
                Log.e("login userMobileNo", "login userMobileNo=" + userMobileNo);
                Log.e("login Id", "login Id=" + LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId());

                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("message", etMessage.getText().toString());
                // userType is always the literal "ADMIN", not the logged-in user's own type.
                jsonObject.addProperty("userType", "ADMIN");
                jsonObject.addProperty("userName", LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getUserName());
                Log.e("sendMessage", "sendMessage jsonObject" + jsonObject.toString());

                // The user id is passed as a separate string argument alongside the JSON object.
                // The id and the name are both read from LoginManager at the moment of the click.
                Call<MessageSent> call = RestClient.getBaseApiServiceInstance(getActivity()).sendMessage(String.valueOf(LoginManager.getInstance(getActivity()).getUserLoginDTO().getUser().getId()), jsonObject);
                call.enqueue(new Callback<MessageSent>() {
                    @Override
                    public void onResponse(Call<MessageSent> call, Response<MessageSent> response) {
                        helper.dismissLoadingDialog();
                        Log.e("response", "response=" + String.valueOf(response.body()));
                        if (response != null && response.body() != null) {
                            // The status is compared to "success" ignoring case. Any other status,
                            // including an empty one, keeps the user on this screen with the
                            // server's message shown, and a null status would throw inside the
                            // callback.
                            if (response.body().getStatus().equalsIgnoreCase("success")) {
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                                // On success, a fresh HomeFragment is posted on the shared bus.
                                // The text field is not cleared here.
                                BusProvider.getInstance().post(HomeFragment.newInstance());
                            } else {
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            try {
                                JSONObject jsonError = new JSONObject(response.errorBody().string());
                                helper.showAlertDialog(jsonError.getString("status"), jsonError.getString("message"));
                            } catch (Exception e) {
                                e.printStackTrace();
                                // isAdded keeps getString from throwing once the fragment is
                                // detached from its activity.
                                if (isAdded()) helper.showToast(getString(R.string.something_went_wrong));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MessageSent> call, Throwable t) {
                        helper.dismissLoadingDialog();
                        if (!isAdded()) return;
                        helper.showToast(getString(R.string.something_went_wrong));
                        Log.e("Error", t.toString());
                    }
                });


            } else {
                helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
            }
        } catch (Exception e) {
            // Handles exceptions thrown while reading the field or the logged-in user, or while
            // enqueuing the call. Network failures arrive in onFailure instead.
            helper.dismissLoadingDialog();
            helper.showToast(getString(R.string.something_went_wrong));
            e.printStackTrace();
        }
    }


    public static MessageSendToSupportFragment newInstance() {
        return new MessageSendToSupportFragment();
    }

    @Override
    public FragmentId getFragmentId() {
        return FragmentId.MESSAGE_SEND_TO_SUPPORT_FRAGMENT;
    }
}
