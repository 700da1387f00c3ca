/*
 * Shows six prize package buttons and, each time its view is created, fetches prize package data
 * from the server with a username and password read from shared preferences. The request runs
 * asynchronously through Retrofit. A successful body is kept in prizePackageResponse, while an
 * error body is parsed as JSON to show its status and message. A button click wraps the fetched
 * data in a Bundle and posts the matching detail fragment on the event bus, so a click before a
 * successful response only shows an error toast. onResume sets the activity's toolbar title and
 * hides its message frame.
 */
package com.ralmetec.ui.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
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
import com.ralmetec.api.RestClient;
import com.ralmetec.model.prizePackage.PrizePackageResponse;
import com.ralmetec.storage.MySharedPref;
import com.ralmetec.util.BusProvider;
import com.ralmetec.util.ConnectionDetector;
import com.ralmetec.util.Helper;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChoosePrizePackageFragment extends HomeBaseFragment {

    @BindView(R.id.btn_prize_package_4d)
    Button btn4D;
    @BindView(R.id.btn_prize_package_3d)
    Button btn3D;
    @BindView(R.id.btn_prize_package_5d)
    Button btn5D;
    @BindView(R.id.btn_prize_package_6d)
    Button btn6D;
    @BindView(R.id.btn_prize_package_4ds)
    Button btn4DS;
    @BindView(R.id.btn_prize_package_2ds)
    Button btn2DS;
    /**
     * Filled in onCreateView before getPrizePackages runs, because the request is built with these
     * values.
     */
    String str_username, str_password;

    private Unbinder unbinder;
    private Helper helper;
    /**
     * Set only by a successful response and null until then; onClick checks it before building the
     * Bundle.
     */
    PrizePackageResponse prizePackageResponse;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // An existing view is reused rather than inflated again, and onDestroyView detaches it
        // from its old parent so it can be attached again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_choose_prize_package, container, false);
        }

        unbinder = ButterKnife.bind(this, view);

        helper = new Helper(getActivity());
        MySharedPref sp = new MySharedPref();
        str_username = sp.getData(getActivity(), "usernamee",
                "null");
        str_password = sp.getData(getActivity(), "userpasswordd",
                "null");
        System.out.println("Auth String Name###" + str_username);
        // Runs on every onCreateView, so each view creation fetches again and replaces
        // prizePackageResponse on success.
        getPrizePackages();
        return view;
    }

    public void getPrizePackages() {
        // With no connection only an alert is shown; no loading dialog opens and
        // prizePackageResponse keeps its previous value.
        if (!ConnectionDetector.isConnectedToNet(getActivity())) {
            helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
        } else {
            try {
                // Shown before the call is enqueued; each callback path and the outer catch
                // dismiss it.
                helper.showLoadingDialog(getString(R.string.loading), getString(R.string.please_wait));
                Call<PrizePackageResponse> call =
                        RestClient.getBaseApiServiceInstance2(getActivity(), str_username, str_password)
                                .prizePackage();
                // enqueue returns at once, and Retrofit delivers the callback later on the Android
                // main thread.
                call.enqueue(new Callback<PrizePackageResponse>() {

                    @Override
                    public void onResponse(Call<PrizePackageResponse> call, Response<PrizePackageResponse> response) {
                        try {
                            helper.dismissLoadingDialog();
                            if (response != null) {
                                if (response.isSuccessful() && response.body() != null) {
                                    Log.e("getPrizePackages", "getPrizePackages response = " + response.body());
                                    prizePackageResponse = response.body();
                                } else {
                                    try {
                                        // Also reached when the status is successful but the body
                                        // is null. A null error body, non-JSON text or a missing
                                        // "status" or "message" key falls into the catch below and
                                        // shows a generic toast instead.
                                        JSONObject jsonError = new JSONObject(response.errorBody().string());
                                        helper.showAlertDialog(jsonError.getString("status"), jsonError.getString("message"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // getString needs the fragment to be attached, so the
                                        // toast is skipped if the user has already left this
                                        // screen.
                                        if (isAdded()) helper.showToast(getString(R.string.something_went_wrong));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<PrizePackageResponse> call, Throwable t) {
                        helper.dismissLoadingDialog();
                        // Same attachment guard as above, because the failure can arrive after the
                        // fragment is detached.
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
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar and message frame belong to the host activity's layout, not to this
        // fragment's view.
        TextView tv = getActivity().findViewById(R.id.tv_toolbar_title);
        tv.setText(R.string.prize_package);

        FrameLayout frameLayout = getActivity().findViewById(R.id.frame_layout_message);
        frameLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (view != null) {
            // removeAllViews clears every child of that container, which frees the kept view to
            // get a new parent on the next onCreateView.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeAllViews();
                unbinder.unbind();
            }
        }
    }

    public static ChoosePrizePackageFragment newInstance() {
        ChoosePrizePackageFragment fragment = new ChoosePrizePackageFragment();
        return fragment;
    }

    @OnClick({R.id.btn_prize_package_4d, R.id.btn_prize_package_3d, R.id.btn_prize_package_5d, R.id.btn_prize_package_6d,
            R.id.btn_prize_package_4ds, R.id.btn_prize_package_2ds})
    public void onClick(View view) {
        // Guards clicks made before the response arrives or after a failed fetch.
        if (prizePackageResponse == null) {
            helper.showToast(getString(R.string.something_went_wrong));
            return;
        }
        Bundle bundle = new Bundle();
        // Every button passes the same data object under the key "price_package_dto"; only the
        // fragment type posted differs.
        bundle.putParcelable("price_package_dto", prizePackageResponse.getData());
        // The new fragment is posted on the bus, and the subscriber that receives it handles
        // navigation; this fragment does not run the transaction itself.
        switch (view.getId()) {
            case R.id.btn_prize_package_4d:
                BusProvider.getInstance().post(PrizePackage4DFragment.newInstance(bundle));
                break;
            case R.id.btn_prize_package_3d:
                BusProvider.getInstance().post(PrizePackage3DFragment.newInstance(bundle));
                break;
            case R.id.btn_prize_package_5d:
                BusProvider.getInstance().post(PrizePackage5DFragment.newInstance(bundle));
                break;
            case R.id.btn_prize_package_6d:
                BusProvider.getInstance().post(PrizePackage6DFragment.newInstance(bundle));
                break;
            case R.id.btn_prize_package_4ds:
                BusProvider.getInstance().post(PrizePackage4DSFragment.newInstance(bundle));
                break;
            case R.id.btn_prize_package_2ds:
                BusProvider.getInstance().post(PrizePackage2DSFragment.newInstance(bundle));
                break;
        }
    }

    @Override
    public FragmentId getFragmentId() {
        return FragmentId.CHOOSE_PRIZE_PACKAGE;
    }
}
