/*
 * Shows one site's D4 results from the latest draw, taken from the entry at index 4 of the full
 * results list. onViewCreated binds the views and creates the lists that the response callback
 * later fills, so it must run before the request starts. getPrizeofD4 shows a progress bar until
 * the callback hides it. The callback reads site, then prize tiers P1 to P5 under results.D4, then
 * draw, updating views as it goes. A parse error stops this walk, and views already updated keep
 * their values.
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

public class FifthFragment extends Fragment {

    View rootview;
    ExpandableHeightGridView expand_grid_special,expand_grid_consolation;
    SpecialAdp specialAdp;
    ConsalationAdp consalationAdp;
    /**
     * Filled only by the response callback; they are created fresh in onViewCreated, so a
     * recreated view starts from empty lists rather than those of an earlier response.
     */
    ArrayList<String> arr_special,arr_consolation,arr_date;
    TextView txt_sitename,first_price_value,second_price_value,third_price_value,txt_date,txt_number;
    ImageView img_sitelogo;
    ProgressBar loader;
    /**
     * Inflates the same layout FourthFragment uses, without attaching it to the container; the
     * returned view is the one onViewCreated receives.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootview = inflater.inflate(R.layout.home_fragments, container, false);
        return rootview;
    }

    /**
     * Every view lookup happens here before the request, because the callback writes straight into
     * these fields and would fail on unbound ones.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {

        arr_special = new ArrayList<String>();
        arr_consolation = new ArrayList<String>();
        arr_date= new ArrayList<String>();
        expand_grid_special=view.findViewById(R.id.expand_grid_special);
        expand_grid_consolation=view.findViewById(R.id.expand_grid_consolation);
        txt_sitename=view.findViewById(R.id.txt_sitename);
        first_price_value=view.findViewById(R.id.first_price_value);
        second_price_value=view.findViewById(R.id.second_price_value);
        third_price_value=view.findViewById(R.id.third_price_value);
        img_sitelogo=view.findViewById(R.id.img_sitelogo);
        loader=view.findViewById(R.id.loader);
        txt_date=view.findViewById(R.id.txt_date);
        txt_number=view.findViewById(R.id.txt_number);

        // Without a connection no request is made and only a toast appears; this code never shows
        // the loader in that case.
        if (Utils.isConnected(getActivity())) {
            getPrizeofD4();
        }
        else
        {
            Toast.makeText(getActivity(),"Please Check network conection..",Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Builds a new Retrofit instance on each call and enqueues the latest-results request; enqueue
     * returns at once, and Retrofit delivers the callback on Android's main thread, which lets it
     * touch views directly.
     */
    private void getPrizeofD4() {

        loader.setVisibility(View.VISIBLE);
        // GsonConverterFactory is registered, but the call yields a raw ResponseBody that is
        // parsed by hand with org.json below.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://draws.example:9091/")
                .client(OkHttpnew.getUnsafeOkHttpClient().build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        LoadInterface loadInterface = retrofit.create(LoadInterface.class);

        Call<ResponseBody> resultCall;
        resultCall = loadInterface.getLatestDrawResults();
        resultCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Hidden before the status check, so the spinner stops for error responses too; a
                // non-2xx response then leaves every view unchanged with no message.
                loader.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    try {
                        // string() reads the whole body at once, and the body can't be read a
                        // second time.
                        String responedata = response.body().string();
                        System.out.println("ResultPrize***" + responedata);
                        JSONArray array = new JSONArray(responedata);
                        // this tab shows the fifth site of the latest draw results
                        JSONObject jsonObject = array.getJSONObject(4);
                        System.out.println("ResultSite***" +jsonObject);

                        JSONObject object=jsonObject.getJSONObject("site");
                        String name=object.getString("name");
                        txt_sitename.setText(name);
                        String logo=object.getString("logo");
                        // Picasso loads the logo in the background and scales it to 36 by 36
                        // pixels before placing it in the image view.
                        Picasso.with(getActivity()).load(logo).resize(36,36).into(img_sitelogo);
                        System.out.println("ResultName***" +name);
                        System.out.println("ResultSite2***" +object);

                            // A missing tier key throws here or below and stops the walk, so later
                            // tiers, the grids and the draw date stay unfilled.
                            JSONObject object_20 = jsonObject.getJSONObject("results");
                             JSONObject object_carray=object_20.getJSONObject("D4");
                        JSONArray p1array =object_carray.getJSONArray("P1");
                        // Each pass overwrites the label, so only the last entry's number remains:
                        // for P1 entries 1234 then 5678 the view shows 5678; an empty array leaves
                        // the label unchanged.
                        for (int i=0;i<p1array.length();i++)
                        {
                            JSONObject prize_object=p1array.getJSONObject(i);
                            String p1number=prize_object.getString("number");
                            first_price_value.setText(p1number);

                        }

                        JSONArray p2array =object_carray.getJSONArray("P2");
                        for (int i=0;i<p2array.length();i++)
                        {
                            JSONObject prize_object=p2array.getJSONObject(i);
                            String p2number=prize_object.getString("number");
                            second_price_value.setText(p2number);
                        }


                        JSONArray p3array =object_carray.getJSONArray("P3");
                        for (int i=0;i<p3array.length();i++)
                        {
                            JSONObject prize_object=p3array.getJSONObject(i);
                            String p3number=prize_object.getString("number");
                            third_price_value.setText(p3number);
                        }


                        // P4 and P5 may hold several numbers each, so they are collected into
                        // lists for the grids instead of being set on a single label.
                        JSONArray p4array =object_carray.getJSONArray("P4");
                        for (int i=0;i<p4array.length();i++)
                        {
                            JSONObject prize_object=p4array.getJSONObject(i);
                            String p4number=prize_object.getString("number");

                            arr_special.add(p4number);
                        }

                        JSONArray p5array =object_carray.getJSONArray("P5");
                        for (int i=0;i<p5array.length();i++)
                        {
                            JSONObject prize_object=p5array.getJSONObject(i);
                            String p5number=prize_object.getString("number");

                            arr_consolation.add(p5number);
                        }

                        // An adapter is attached only when a tier has numbers, so an empty tier
                        // leaves its grid without one; setExpanded is called only after the
                        // adapter is set.
                        if (arr_special.size()>0) {
                            specialAdp = new SpecialAdp(getActivity(), arr_special);
                            expand_grid_special.setAdapter(specialAdp);
                            expand_grid_special.setExpanded(true);
                        }

                        if (arr_consolation.size()>0) {
                            consalationAdp = new ConsalationAdp(getActivity(), arr_consolation);
                            expand_grid_consolation.setAdapter(consalationAdp);
                            expand_grid_consolation.setExpanded(true);
                        }


                        JSONObject jsonObject1= jsonObject.getJSONObject("draw");
                        JSONArray array_date=jsonObject1.getJSONArray("drawDate");
                        // String.valueOf turns each part, numeric or text, into a string, so a
                        // numeric 7 becomes "7".
                        for(int l=0;l<array_date.length();l++)
                        {
                            String array_date2=String.valueOf(array_date.get(l));
                            arr_date.add(array_date2);
                        }

                        // The parts are read as year, month and day in that order; fewer than
                        // three entries throws IndexOutOfBoundsException, caught below after the
                        // site and prize views are already filled.
                        String  str_year = arr_date.get(0);
                        String str_month = arr_date.get(1);
                        String str_date = arr_date.get(2);

                        String   full_dmy = str_year  + "-" + str_month + "-" + str_date;
                        System.out.println("Date is###" + full_dmy);

                        // The date text on screen comes from parsing the joined string with this
                        // pattern and formatting it back with the same one; SimpleDateFormat is
                        // lenient by default, so out-of-range parts roll over instead of failing.
                        String inputPattern = "yyyy-dd-mm";
                        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
                        java.util.Date date = inputFormat.parse(full_dmy);

                        String datee = inputFormat.format(date);
                        // The parts are parsed again as integers and joined for a second parse
                        // whose only use is the weekday; a non-numeric part throws
                        // NumberFormatException, caught below.
                        int year = Integer.parseInt(str_year);
                        int month = Integer.parseInt(str_month);
                        int day = Integer.parseInt(str_date);
                        String dateerror= String.format("%d-%d-%d",year,month,day);

                        Date dateee = new SimpleDateFormat("yyyy-M-d").parse(dateerror);
                        // Locale.ENGLISH fixes the weekday to a three-letter English abbreviation
                        // such as Mon, whatever the device language.
                        String dayOfWeek = new SimpleDateFormat("EEE", Locale.ENGLISH).format(dateee);
                        System.out.println(dayOfWeek);

                        txt_date.setText(datee+" "+dayOfWeek);
                        // The draw number is set last, so any earlier error leaves this label as
                        // inflated.
                        String str_number=jsonObject1.getString("number");
                        txt_number.setText(str_number);


                    } catch (Exception e) {
                        // Any parse, index or format error ends up here and is only printed; views
                        // updated before the failing step keep their new values.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                loader.setVisibility(View.GONE);
                // isAdded guards getActivity(), which returns null once the fragment is detached,
                // so the toast is skipped then.
                if (isAdded()) Toast.makeText(getActivity(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            }
        });

    }
}
