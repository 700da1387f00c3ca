/*
 * Declares the server's HTTP endpoints as a Retrofit interface. Each method maps one relative
 * path, resolved against the base URL that RestClient configures, to a Call whose JSON reply Gson
 * turns into the declared type. Nothing is sent until a caller runs execute or enqueue on the
 * returned Call. Path segments come from @Path arguments, filters from @Query, and payloads from
 * JsonObject or JsonArray bodies that callers build, so the field names the server expects are set
 * by those callers rather than here. No method declares authentication; it comes from the headers
 * the client adds.
 */
package com.ralmetec.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralmetec.model.AgentsDTO;
import com.ralmetec.model.ConvertedCurrencyDTO;
import com.ralmetec.model.CountriesDTO;
import com.ralmetec.model.CurrencyDTO;
import com.ralmetec.model.LatestDarawDTO;
import com.ralmetec.model.LoginDTO;
import com.ralmetec.model.MinimuTopupResponse;
import com.ralmetec.model.ProfileDTO;
import com.ralmetec.model.RegisterDTO;
import com.ralmetec.model.UpcomingDrawsDTO;
import com.ralmetec.model.WithdrawalApprovedDisapprovedResponse;
import com.ralmetec.model.addFunds.AddFundsDTO;
import com.ralmetec.model.betNumberRecordReport.BetNumberRecordReportResponse;
import com.ralmetec.model.commission.CommissionDTO;
import com.ralmetec.model.dailySaleReports.DailySalesReportResponse;
import com.ralmetec.model.download.ReportDownloadResponse;
import com.ralmetec.model.graph.Graph;
import com.ralmetec.model.member.MemberResponse;
import com.ralmetec.model.messages.MessageSent;
import com.ralmetec.model.messages.MessagesResponse;
import com.ralmetec.model.myorder.MyOrder;
import com.ralmetec.model.orderdetail.BetDetailsResponse;
import com.ralmetec.model.placebet.PlaceBet;
import com.ralmetec.model.placebet.Site;
import com.ralmetec.model.placebetslist.CancelResponse;
import com.ralmetec.model.placebetslist.Order;
import com.ralmetec.model.prizePackage.PrizePackageResponse;
import com.ralmetec.model.profitLossReport.ProfitAndLossReportResponse;
import com.ralmetec.model.resend.ResendResponse;
import com.ralmetec.model.resultReport.ResultReportResponse;
import com.ralmetec.model.totalBetReport.TotalBetReport;
import com.ralmetec.model.transfer.Agent;
import com.ralmetec.model.winningReport.WinningReportResponse;
import com.ralmetec.model.withdrawalhistory.WithdrawalHistoryResponse;

import java.util.ArrayList;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface BaseApiService {

    /**
     * Registration and the verification step that follows both take caller-built JSON, but only
     * registration maps its reply to a typed model.
     */
    @POST("user/register")
    Call<RegisterDTO> registerUser(@Body JsonObject jsonObject);

    @POST("user/registrationVerification")
    Call<JsonObject> registrationVerification(@Body JsonObject jsonObject);

    /**
     * Sends the verification code as the vfc query parameter, puts the user id in the path and
     * carries the updated profile fields in the body.
     */
    @POST("user/update/{id}?")
    Call<JsonObject> otpProfileUpdateVerification(@Path("id") String user_id, @Query("vfc") String vfc, @Body JsonObject jsonObject);

    /**
     * Carries no body or parameters, because the credentials travel in the Authorization header
     * that RestClient.getBaseApiServiceInstance2 adds to every request.
     */
    @POST("user/login")
    Call<LoginDTO> loginUser();

    @POST("user/logout")
    Call<JsonObject> logoutUser(@Body JsonObject jsonObject);

    @POST("account/{id}/tncAccept")
    Call<JsonObject> acceptTermsConditions(@Path("id") String user_id);

    /**
     * The mode argument fills one path segment, so a single method serves several password flows,
     * each chosen by the segment value.
     */
    @POST("user/{mode}/password")
    Call<LoginDTO> resetPassword(@Path("mode") String mode, @Body JsonObject jsonObject);

    /**
     * Two overloads share this path: this one sends only the vfc code, and the next one also posts
     * a JSON body.
     */
    @POST("user/{id}/{mode}/otp/verify?")
    Call<JsonObject> otpVerification(@Path("id") String user_id, @Path("mode") String mode, @Query("vfc") String vfc);

    @POST("user/{id}/{mode}/otp/verify?")
    Call<JsonObject> otpVerification(@Path("id") String user_id, @Path("mode") String mode, @Query("vfc") String vfc, @Body JsonObject jsonObject);

    @POST("user/update/{id}/generate/otp")
    Call<JsonObject> generateOTP(@Path("id") String user_id);

    @GET("account/{id}")
    Call<ProfileDTO> getAccountDetails(@Path("id") String user_id);

    @GET("common/currencies")
    Call<CurrencyDTO> currencies();

    @GET("common/countries")
    Call<CountriesDTO> getCountries();

    @GET("upcomingDraw/getAll")
    Call<UpcomingDrawsDTO> upcomingDraws();

    /**
     * The reply is a bare JSON array, so the declared type is a list rather than a wrapper object.
     */
    @GET("draw/latest")
    Call<ArrayList<LatestDarawDTO>> getLatestDrawResults();

    /**
     * Uses the same GET path as getGraphData further down, and both map the reply to Graph.
     */
    @GET("dashboard/{id}/userAgent")
    Call<Graph> userAgent(@Path("id") String user_id);

    @GET("common/minTopUpConfig")
    Call<MinimuTopupResponse> minTopUpConfig();

    /**
     * The query argument goes out as ?query=value, and Retrofit leaves the parameter out entirely
     * when the argument is null.
     */
    @GET("user/getUsers")
    Call<ArrayList<Agent>> getUsers(@Query("query") String query);

    @GET("user/{id}/getSubAgents")
    Call<ArrayList<Agent>> getSubAgents(@Path("id") String user_id, @Query("query") String query);

    @GET("user/{id}/getSubUsers")
    Call<ArrayList<Agent>> getSubUsers(@Path("id") String user_id, @Query("query") String query);

    @POST("user/getAgentsList")
    Call<AgentsDTO> getAgents(@Body JsonObject jsonObject);

    @GET("common/admin/PrizePackage")
    Call<PrizePackageResponse> prizePackage();

    /**
     * Sends the file as one part of a multipart/form-data request, with the caller building the
     * part, including its name and media type.
     */
    @Multipart
    @POST("common/uploadFile")
    Call<JsonObject> uploadFile(@Part MultipartBody.Part file);

    /**
     * Unlike most endpoints here, the id is an int, so callers pass a number rather than a string.
     */
    @POST("transaction/transferCredits/{login_id}")
    Call<JsonObject> createUserRequest(@Path("login_id") int id, @Body JsonObject jsonObject);

    @POST("transaction/{userid}/createWithdrawalRequest")
    Call<JsonObject> createWithdrawalRequest(@Path("userid") int id, @Body JsonObject jsonObject);

    /**
     * This overload narrows the listing to a month and year, while the single-argument overload
     * below posts to the bare listCommission path.
     */
    @POST("transaction/{id}/listCommission/{month}/{year}")
    Call<CommissionDTO> getCommissions(@Path("id") String id, @Path("month") String month, @Path("year") String year);

    @POST("transaction/{id}/listCommission")
    Call<CommissionDTO> getCommissions(@Path("id") String id);

    /**
     * The limit=8 is fixed in the relative URL, which Retrofit accepts as a static query, so
     * callers cannot change the page size.
     */
    @GET("bet/{id}/getOrders?limit=8")
    Call<ArrayList<MyOrder>> getMyBets(@Path("id") String user_id);

    /**
     * Takes a JSON array body, so one request can carry several bets.
     */
    @POST("bet/{userid}/placeBet")
    Call<PlaceBet> placeBetSubmit(@Path("userid") int user_id, @Body JsonArray jsonArray);

    @GET("common/user/{id}/messages")
    Call<MessagesResponse> userMessages(@Path("id") String id);

    @GET("common/agent/{id}/messages")
    Call<MessagesResponse> agentMessages(@Path("id") String id);

    @POST("user/{id}/sendMessage")
    Call<MessageSent> sendMessage(@Path("id") String id, @Body JsonObject jsonObject);

    @POST("transaction/{id}/approveDisapprove")
    Call<WithdrawalApprovedDisapprovedResponse> approveDisapprove(@Path("id") String id, @Body JsonObject jsonObject);

    @POST("reports/{id}/totalBetReport")
    @Streaming
    Call<TotalBetReport> getTotalBet(@Path("id") String id, @Body JsonObject jsonObject);

    /**
     * Each report has a paired Download endpoint that takes the same kind of body but returns a
     * ReportDownloadResponse instead of the report rows.
     */
    @POST("reports/{id}/totalBetReportDownload")
    Call<ReportDownloadResponse> totalBetReportDownload(@Path("id") String id, @Body JsonObject jsonObject);

    @POST("reports/{id}/winningResultsReport")
    Call<WinningReportResponse> winningResultsReport(@Path("id") String id, @Body JsonObject jsonObject);

    @POST("reports/{id}/winningResultsReportDownload")
    Call<ReportDownloadResponse> winningResultsReportDownload(@Path("id") String id, @Body JsonObject jsonObject);

    @POST("reports/{id}/dailySalesReport")
    Call<DailySalesReportResponse> dailySalesReport(@Path("id") String id, @Body JsonObject jsonObject);

    @POST("reports/{id}/dailySalesReportDownload")
    Call<ReportDownloadResponse> dailySalesReportDownload(@Path("id") String id, @Body JsonObject jsonObject);

    @POST("reports/{id}/betNumberRecordReport")
    Call<BetNumberRecordReportResponse> betNumberRecordReport(@Path("id") String id, @Body JsonObject jsonObject);

    @POST("reports/{id}/betNumberRecordReportDownload")
    Call<ReportDownloadResponse> betNumberRecordReportDownload(@Path("id") String id, @Body JsonObject jsonObject);

    @POST("reports/{id}/profitLossReportDownload")
    Call<ReportDownloadResponse> profitLossReportDownload(@Path("id") String id, @Body JsonObject jsonObject);

    @POST("reports/{id}/profitLossReport")
    Call<ProfitAndLossReportResponse> profitLossReport(@Path("id") String id, @Body JsonObject jsonObject);

    @POST("reports/{id}/resultsReport")
    @Streaming
    Call<ResultReportResponse> resultsReport(@Path("id") String id, @Body JsonObject jsonObject);

    @POST("reports/{id}/resultsReportDownload")
    Call<ReportDownloadResponse> resultsReportDownload(@Path("id") String id, @Body JsonObject jsonObject);

    @POST("transaction/wallet/{id}")
    Call<WithdrawalHistoryResponse> walletHistory(@Path("id") String id, @Body JsonObject jsonObject);

    @POST("common/convertBtcRates/{id}")
    Call<ConvertedCurrencyDTO> convertBtcRates(@Path("id") String user_id, @Body JsonObject jsonObject);

    /**
     * The path reads appoveDisapprove, which differs from approveDisapprove above, so the two
     * methods reach separate endpoints with different reply types.
     */
    @POST("transaction/{id}/appoveDisapprove")
    Call<JsonObject> appoveDisapprove(@Path("id") String user_id, @Body JsonObject jsonObject);

    /**
     * The trailing slash is part of the path resolved against the base URL.
     */
    @GET("site/")
    Call<ArrayList<Site>> site();

    /**
     * Cancel, resend and details take int ids in the path, as placeBetSubmit does.
     */
    @POST("bet/{userid}/cancel")
    Call<CancelResponse> cancel(@Path("userid") int user_id, @Body JsonObject jsonObject);

    @POST("bet/resendMessage/{order_id}")
    Call<ResendResponse> resendMessage(@Path("order_id") int order_id, @Body JsonObject jsonObject);

    @GET("bet/details/{bet_id}")
    Call<BetDetailsResponse> details(@Path("bet_id") int bet_id);

    /**
     * Posts its search filters as a JSON body and gets back the same list type as getMyBets.
     */
    @POST("bet/{id}/orders/search")
    Call<ArrayList<MyOrder>> searchBets(@Path("id") String user_id, @Body JsonObject jsonObject);

    @POST("bet/get/{id}")
    Call<JsonObject> getBetDetails(@Path("id") String bet_id);

    @GET("bet/getOrder/{id}")
    Call<Order> getOrder(@Path("id") String bet_id);

    @POST("transaction/{id}/listWithdrawalRequest")
    Call<WithdrawalHistoryResponse> listWithdrawalRequest(@Path("id") String user_id, @Body JsonObject jsonObject);

    @POST("transaction/{id}/listOtherWithdrawalRequest")
    Call<WithdrawalHistoryResponse> listOtherWithdrawalRequest(@Path("id") String user_id, @Body JsonObject jsonObject);

    @POST("transaction/{id}/addFunds")
    Call<AddFundsDTO> addFunds(@Path("id") String user_id, @Body JsonObject jsonObject);

    @POST("dashboard/{id}/userMembers")
    Call<com.ralmetec.model.member.MemberResponse> userMembers(@Path("id") String user_id, @Body JsonObject jsonObject);

    @POST("dashboard/{id}/agentMembers")
    Call<com.ralmetec.model.member.MemberResponse> agentMembers(@Path("id") String user_id, @Body JsonObject jsonObject);

    @GET("dashboard/{id}/userAgent")
    Call<Graph> getGraphData(@Path("id") String user_id);

    /**
     * The page number is appended after the fixed limit, so page 2 goes out as
     * bet/getAll?limit=10&page=2.
     */
    @POST("bet/getAll?limit=10")
    Call<JsonObject> getAllBets(@Query("page") int page);

    /**
     * Both the user id and the week number are path segments, and the request has no body.
     */
    @POST("bet/{id}/{weekNo}/placeBet")
    Call<JsonObject> placeBet(@Path("id") String user_id, @Path("weekNo") String weekNo);

    /**
     * Both arguments are path segments, so number 123 goes out as common/permutate/123/ followed
     * by the mode value.
     */
    @GET("common/permutate/{number}/{mode}")
    Call<JsonObject> permutate(@Path("number") String number, @Path("mode") String mode);
}
