/*
 * Declares the app's HTTP endpoints as a Retrofit interface: each method maps to a relative path,
 * and Retrofit generates an implementation that returns a Call to be executed or enqueued. Path
 * segments in braces are filled from @Path arguments, request bodies come from @Body JsonObject
 * arguments, and responses are converted into the declared model types.
 */
package com.ralmetec.rectrofit;

import com.google.gson.JsonObject;
import com.ralmetec.model.CountriesDTO;
import com.ralmetec.model.LatestDarawDTO;
import com.ralmetec.model.LoginDTO;
import com.ralmetec.model.ProfileDTO;
import com.ralmetec.model.UpcomingDrawsDTO;
import com.ralmetec.model.addFunds.AddFundsDTO;
import com.ralmetec.model.graph.Graph;
import com.ralmetec.model.member.MemberResponse;
import com.ralmetec.model.myorder.MyOrder;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface LoadInterface {

    @POST("user/login")
    Call<LoginDTO> loginUser();

    /**
     * Same endpoint as getCountries, but returns the raw ResponseBody so the caller parses it; the
     * body must be closed after reading.
     */
    @GET("common/countries")
    Call<ResponseBody> getCountries2();

    @GET("draw/latest")
    Call<ResponseBody> getLatestDrawResults();

    @GET("common/countries")
    Call<CountriesDTO> getCountries();


    /**
     * Same path as getLatestDrawResults, but the JSON array is parsed into a list instead of being
     * left raw.
     */
    @GET("draw/latest")
    Call<ArrayList<LatestDarawDTO>> getLatestDrawResultss();

    @GET("upcomingDraw/getAll")
    Call<UpcomingDrawsDTO> upcomingDraws();



    @GET("account/{id}")
    Call<ProfileDTO> getAccountDetails(@Path("id") String id);

    @POST("transaction/{id}/addFunds")
    Call<AddFundsDTO> addFunds(@Path("id") String id,@Body JsonObject json);

    @POST("bet/{id}/orders/search")
    Call<ArrayList<MyOrder>> searchBets(@Path("id") String id, @Body JsonObject json);

    /**
     * The only method here that sets the Authorization header per call, taking the token from its
     * argument.
     */
    @GET("dashboard/{id}/userAgent")
    Call<Graph> getGraphData(@Path("id") String id,@Header("Authorization") String token);

    @POST("dashboard/{id}/agentMembers")
    Call<MemberResponse> agentMembers(@Path("id") String id, @Body JsonObject json);

    @POST("dashboard/{id}/userMembers")
    Call<MemberResponse> userMembers(@Path("id") String id, @Body JsonObject json);


}
