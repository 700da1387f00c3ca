/*
 * Shows the latest D4 draw result for the first site in a server response. The fragment inflates
 * its layout, binds its views in onViewCreated and, if Utils.isConnected reports a connection,
 * starts one asynchronous call through LoadInterface.getLatestDrawResults. The callback parses the
 * raw body as a JSON array and takes element 0. From it, it fills the site name and logo, the
 * three top prize numbers, the special and consolation grids, the draw date with its weekday, and
 * the draw number. The view fields and lists are shared between onViewCreated and the callback, so
 * they must be set before getPrizeofD4 runs.
 */
package com.ralmetec.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.ralmetec.OkHttpnew;
import com.ralmetec.R;
import com.ralmetec.adapter.ConsalationAdp;
import com.ralmetec.adapter.SpecialAdp;
import com.ralmetec.constant.Utils;
import com.ralmetec.rectrofit.LoadInterface;
import com.ralmetec.utils.ExpandableHeightGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Keeps references to the views bound in onViewCreated and to the lists that back the two grid
 * adapters. All three lists are recreated each time onViewCreated runs, so a new view starts with
 * empty lists.
 */
public class HomeFragments extends Fragment {
    View rootview;
    TextView txt_sitename, first_price_value, second_price_value, third_price_value, txt_date, txt_number;
    ProgressBar loader;
    ImageView img_sitelogo;
    /**
     * Hold the P4 and P5 numbers in response order; these same list objects are handed to
     * SpecialAdp and ConsalationAdp.
     */
    ArrayList<String> arr_special, arr_consolation;
    ExpandableHeightGridView expand_grid_special, expand_grid_consolation;
    SpecialAdp specialAdp;
    ConsalationAdp consalationAdp;
    /**
     * Receives the drawDate entries as strings. Indexes 0, 1 and 2 are read as year, month and
     * day, so fewer than three entries throws IndexOutOfBoundsException, which the callback's
     * catch absorbs.
     */
    ArrayList<String> arr_date;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        rootview = inflater.inflate(R.layout.home_fragments, container, false);
        return rootview;
    }

    /**
     * Runs after onCreateView. The lists are created here, before the request, because the
     * callback appends to them and would throw on null lists.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        arr_special = new ArrayList<>();
        arr_consolation = new ArrayList<>();
        arr_date = new ArrayList<>();


        txt_sitename = view.findViewById(R.id.txt_sitename);
        first_price_value = view.findViewById(R.id.first_price_value);
        second_price_value = view.findViewById(R.id.second_price_value);
        third_price_value = view.findViewById(R.id.third_price_value);
        img_sitelogo = view.findViewById(R.id.img_sitelogo);
        loader = view.findViewById(R.id.loader);
        txt_date = view.findViewById(R.id.txt_date);
        txt_number = view.findViewById(R.id.txt_number);

        expand_grid_special = view.findViewById(R.id.expand_grid_special);
        expand_grid_consolation = view.findViewById(R.id.expand_grid_consolation);

        // The request starts only when connected. Otherwise a toast is shown, the views keep their
        // layout defaults, and nothing retries later.
        if (Utils.isConnected(getActivity())) {

            getPrizeofD4();
        } else {
            Toast.makeText(getActivity(), "Please Check network conection..", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The call returns a raw ResponseBody, so the JSON is parsed by hand with org.json below
     * rather than by Gson. enqueue returns at once and Retrofit on Android delivers the callback
     * on the main thread, which is why the callback can touch views directly.
     */
    private void getPrizeofD4() {
        loader.setVisibility(View.VISIBLE);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://draws.example:9091")
                .client(OkHttpnew.getUnsafeOkHttpClient().build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        LoadInterface loadInterface = retrofit.create(LoadInterface.class);
        Call<ResponseBody> resultCall = loadInterface.getLatestDrawResults();
        resultCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loader is hidden before the status check, so it disappears for success and
                // error responses alike. A non-2xx response changes nothing else on screen.
                loader.setVisibility(View.GONE);
                if (response.isSuccessful()) {

                    try {
                        // string() reads the whole body, and a body can be consumed only once, so
                        // the text is kept in responedata for parsing.
                        String responedata = response.body().string();
                        System.out.println("ResultPrize***" + responedata);

                        JSONArray jsonArray = new JSONArray(responedata);
                        // Element 0 is this fragment's site. An empty array throws JSONException,
                        // which the catch below absorbs before any view is filled.
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        System.out.println("ResultSite***" + jsonObject);
                        JSONObject jsonObjectSite = jsonObject.getJSONObject("site");
                        String name = jsonObjectSite.getString("name");
                        txt_sitename.setText(name);
                        String logo = jsonObjectSite.getString("logo");
                        // Picasso fetches the logo URL in the background, scales it to 36 by 36
                        // pixels and sets it on img_sitelogo when done.
                        Picasso.with(getActivity()).load(logo).resize(36, 36).into(img_sitelogo);

                        System.out.println("ResultName***" + name);
                        System.out.println("ResultSite2***" + jsonObjectSite);
                        JSONObject results = jsonObject.getJSONObject("results");
                        JSONObject d4 = results.getJSONObject("D4");
                        JSONArray jsonArray_p1 = d4.getJSONArray("P1");
                        // Each P1 entry writes to the same TextView, so with entries A then B the
                        // view ends showing B. An empty P1 leaves the layout's text.
                        for (int i = 0; i < jsonArray_p1.length(); i++) {
                            JSONObject jsonObject_p1 = jsonArray_p1.getJSONObject(i);
                            String prize = jsonObject_p1.getString("number");
                            first_price_value.setText(prize);
                        }

                        JSONArray jsonArray_p2 = d4.getJSONArray("P2");
                        for (int i = 0; i < jsonArray_p2.length(); i++) {
                            JSONObject jsonObject_p2 = jsonArray_p2.getJSONObject(i);
                            String prize = jsonObject_p2.getString("number");
                            second_price_value.setText(prize);
                        }

                        JSONArray jsonArray_p3 = d4.getJSONArray("P3");
                        for (int i = 0; i < jsonArray_p3.length(); i++) {
                            JSONObject jsonObject_p3 = jsonArray_p3.getJSONObject(i);
                            String prize = jsonObject_p3.getString("number");
                            third_price_value.setText(prize);
                        }

                        // Unlike P1 to P3, every P4 and P5 number is kept: they are appended to
                        // the lists that become the grid data.
                        JSONArray jsonArrayP4 = d4.getJSONArray("P4");
                        for (int i = 0; i < jsonArrayP4.length(); i++) {
                            JSONObject jsonObject_p3 = jsonArrayP4.getJSONObject(i);
                            String prize = jsonObject_p3.getString("number");
                            arr_special.add(prize);

                        }

                        JSONArray jsonArrayP5 = d4.getJSONArray("P5");
                        for (int i = 0; i < jsonArrayP5.length(); i++) {
                            JSONObject jsonObject_p3 = jsonArrayP5.getJSONObject(i);
                            String prize = jsonObject_p3.getString("number");
                            arr_consolation.add(prize);

                        }
                        // An adapter is attached only when its list has at least one number, so an
                        // empty section leaves its grid without an adapter.
                        if (arr_special.size() > 0) {
                            specialAdp = new SpecialAdp(getActivity(), arr_special);
                            expand_grid_special.setAdapter(specialAdp);
                            expand_grid_special.setExpanded(true);
                        }

                        if (arr_consolation.size() > 0) {
                            consalationAdp = new ConsalationAdp(getActivity(), arr_consolation);
                            expand_grid_consolation.setAdapter(consalationAdp);
                            expand_grid_consolation.setExpanded(true);
                        }

                        // drawDate is an array of year, month and day
                        JSONObject draw = jsonObject.getJSONObject("draw");
                        // String.valueOf turns each entry into text whether JSON gave a number or
                        // a string, e.g. the number 7 becomes "7".
                        JSONArray drawDate = draw.getJSONArray("drawDate");
                        for (int l = 0; l < drawDate.length(); l++) {
                            String str_date = String.valueOf(drawDate.get(l));
                            arr_date.add(str_date);
                        }
                        String str_year = arr_date.get(0);
                        String str_month = arr_date.get(1);
                        String str_date = arr_date.get(2);

                        String full_dmy = str_year + "-" + str_month + "-" + str_date;
                        System.out.println("Date is###" + full_dmy);


                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-dd-mm");
                        Date date = sdf.parse(full_dmy);
                        String datee =

                                sdf.format(date);

                        // parseInt drops leading zeros, e.g. "07" becomes 7. A non-numeric part
                        // throws NumberFormatException, which the catch absorbs, leaving txt_date
                        // and txt_number unset.
                        int year = Integer.parseInt(str_year);
                        int month = Integer.parseInt(str_month);
                        int day = Integer.parseInt(str_date);

                        String dateString = String.format("%d-%d-%d", year, month, day);

                        // "yyyy-M-d" accepts one- or two-digit month and day, matching the %d
                        // output above. "EEE" with Locale.ENGLISH gives a three-letter English
                        // weekday such as "Mon" whatever the device locale.
                        Date dateee = new SimpleDateFormat("yyyy-M-d"). parse(dateString);
                        String dayOfWeek = new SimpleDateFormat(
                                "EEE", Locale.ENGLISH).format(dateee);

                        System.out.println(dayOfWeek);
                        txt_date.setText(datee + " " + dayOfWeek);

                        // The draw number is read last, so any earlier failure in the block leaves
                        // txt_number with its layout text.
                        String str_number = draw.getString("number");
                        txt_number.setText(str_number);

                    } catch (Exception e) {
                        // Every exception from the parsing block ends here and is only printed;
                        // views filled before the failing step keep their new values.
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network and conversion failures arrive here. isAdded guards the toast because
                // the fragment may have been detached while the call was in flight, when
                // getActivity can return null.
                loader.setVisibility(View.GONE);
                if (isAdded()) Toast.makeText(getActivity(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
