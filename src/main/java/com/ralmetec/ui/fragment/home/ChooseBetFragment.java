/*
 * Shows the bet-type buttons and gives the chosen game screen the upcoming-draw data it needs.
 * That data normally arrives as a parcelable argument from newInstance and is read in onCreate.
 * Only when it is absent does onCreateView load stored credentials and fetch the draws from the
 * server, storing the reply in upcomingDrawDTO. Each button click posts a new place-bet fragment
 * built from that data on the event bus, or shows a no-connection alert while the data is still
 * missing.
 */
package com.ralmetec.ui.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralmetec.R;
import com.ralmetec.api.RestClient;
import com.ralmetec.model.UpcomingDrawsDTO;
import com.ralmetec.storage.MySharedPref;
import com.ralmetec.util.BusProvider;
import com.ralmetec.util.ConnectionDetector;
import com.ralmetec.util.Helper;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseBetFragment extends HomeBaseFragment {
    /**
     * Null until it is supplied by the arguments or by a successful fetch; every button checks it
     * before posting.
     */
    public UpcomingDrawsDTO upcomingDrawDTO;
    @BindView(R.id.btn2d)
    Button btn2d;
    @BindView(R.id.btn3d)
    Button btn3d;
    @BindView(R.id.btn4d)
    Button btn4d;
    @BindView(R.id.btn4d_special)
    Button btn4d_special;
    @BindView(R.id.btn5d)
    Button btn5d;
    @BindView(R.id.btn6d)
    Button btn6d;
    private Unbinder unbinder;
    private Helper helper;
    /**
     * Static, so the value outlives this instance and is shared by every instance. It holds "5D"
     * or "6D" after those buttons are tapped and keeps its last value when other buttons are
     * tapped.
     */
    static String fromView = "";

    /**
     * Static credentials, read only on the fetch path, so they are shared by all instances and
     * keep whatever an earlier load stored.
     */
    static String str_username,str_password;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_choose_bet, container, false);
        }

        unbinder = ButterKnife.bind(this, view);

        helper = new Helper(getActivity());

        // onCreate runs before onCreateView, so a draw passed in the arguments skips both the
        // credential read and the network call.
        if (upcomingDrawDTO == null) {

            // getting username and password from shared preferences
            MySharedPref sp = new MySharedPref();
            str_username = sp.getData(getActivity(), "usernamee", "null");
            str_password = sp.getData(getActivity(), "userpasswordd", "null");
            System.out.println("Auth String Name###" + str_username);



            getUpcomingDrawsDates();
        }

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Expects arguments set by newInstance; a missing key makes getParcelable return null,
        // which leads onCreateView to fetch the draws.
        Bundle bundle = getArguments();

        upcomingDrawDTO = bundle.getParcelable("upcoming_draw_dto");
    }

    private void getUpcomingDrawsDates() {

        if (!ConnectionDetector.isConnectedToNet(getActivity())) {
            this.helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
            return;
        }

        try {
            this.helper.showLoadingDialog(getString(R.string.loading), getString(R.string.please_wait));

            Call<UpcomingDrawsDTO> upcomingDrawsDTOCall = RestClient.getBaseApiServiceInstance2(getActivity(), str_username, str_password).upcomingDraws();

            upcomingDrawsDTOCall.enqueue(new Callback<UpcomingDrawsDTO>() {

                @Override
                public void onResponse(Call<UpcomingDrawsDTO> call, Response<UpcomingDrawsDTO> response) {

                    helper.dismissLoadingDialog();
                    // The loading dialog is dismissed first, then a detached fragment returns
                    // early so getString and dialogs are not used without an activity.
                    if (!isAdded()) return;

                    if (response != null && response.isSuccessful()) {

                        // Only the field is updated and nothing on screen changes; later button
                        // clicks pick up the loaded data.
                        upcomingDrawDTO = response.body();

                    } else {

                        try {
                            // An error body with status and message keys becomes the alert;
                            // anything that cannot be parsed ends in the generic toast.
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            helper.showAlertDialog(jsonObject.getString("status"), jsonObject.getString("message"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            helper.showToast(getString(R.string.something_went_wrong));
                        }

                    }

                }

                @Override
                public void onFailure(Call<UpcomingDrawsDTO> call, Throwable t) {
                    System.out.println(t.toString());
                    helper.dismissLoadingDialog();
                    if (!isAdded()) return;
                    helper.showToast(getString(R.string.something_went_wrong));
                }

            });

        } catch (Exception e) {
            e.printStackTrace();
            helper.dismissLoadingDialog();
            helper.showToast(getString(R.string.something_went_wrong));
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        ((TextView) getActivity().findViewById(R.id.tv_toolbar_title)).setText(R.string.place_bet);
        getActivity().findViewById(R.id.frame_layout_message).setVisibility(View.GONE);
    }

    /**
     * The parameter shadows the inherited view field, and its id selects the case.
     */
    @OnClick({R.id.btn2d, R.id.btn3d, R.id.btn4d, R.id.btn4d_special, R.id.btn5d,R.id.btn6d})
    public void OnClick(View view) {

        switch (view.getId()) {

            case R.id.btn2d:
                // The field stays null only when no argument was passed and the fetch is pending,
                // failed or was rejected, and in each of those cases the user sees the
                // no-connection alert.
                if (upcomingDrawDTO != null) {
                    // Each button passes the draw data and the same second argument, 0.
                    BusProvider.getInstance().post(PlaceBet2D_Fragment.newInstance(upcomingDrawDTO,0));
                } else {
                    helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
                }
                break;

            case R.id.btn3d:
                if (upcomingDrawDTO != null) {
                    BusProvider.getInstance().post(PlaceBet3D_Fragment.newInstance(upcomingDrawDTO,0));
                } else {
                    helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
                }
                break;

            case R.id.btn4d:
                if (upcomingDrawDTO != null) {
                    BusProvider.getInstance().post(PlaceBetFourD_Fragment.newInstance(upcomingDrawDTO,0));
                } else {
                    helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
                }
                break;

            case R.id.btn4d_special:
                if (upcomingDrawDTO != null) {
                    BusProvider.getInstance().post(PlaceBetNewFragment.newInstance(upcomingDrawDTO,0));
                } else {
                    helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
                }
                break;

            case R.id.btn5d:
                if (upcomingDrawDTO != null) {
                    // The 5D and 6D buttons post the same fragment class, so fromView is set
                    // before posting and is the only thing that tells the two taps apart.
                    fromView = "5D";
                    BusProvider.getInstance().post(PlaceBet5DFragment.newInstance(upcomingDrawDTO,0));
                } else {
                    helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
                }
                break;

            case R.id.btn6d:
                if (upcomingDrawDTO != null) {
                    fromView = "6D";
                    BusProvider.getInstance().post(PlaceBet5DFragment.newInstance(upcomingDrawDTO,0));
                } else {
                    helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
                }
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The kept view is detached from its old parent so the next onCreateView can attach it
        // again; unbinding happens only on that path.
        if (view != null) {
            ViewGroup viewGroup = (ViewGroup) view.getParent();

            if (viewGroup != null) {
                viewGroup.removeAllViews();
                unbinder.unbind();
            }
        }
    }

    /**
     * Stores the draw under the key onCreate reads; passing null leaves the field empty and so
     * triggers the server fetch.
     */
    public static ChooseBetFragment newInstance(UpcomingDrawsDTO upcomingDrawsDTO) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("upcoming_draw_dto", upcomingDrawsDTO);

        ChooseBetFragment chooseBetFragment = new ChooseBetFragment();
        chooseBetFragment.setArguments(bundle);

        return chooseBetFragment;
    }

    @Override
    public FragmentId getFragmentId() {
        return FragmentId.CHOOSE_BET;
    }

}
