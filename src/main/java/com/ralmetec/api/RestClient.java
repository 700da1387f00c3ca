/*
 * Builds Retrofit clients for BaseApiService. The main factory shares one static OkHttpClient
 * builder across calls. That builder holds an interceptor that adds an Authorization header, a
 * User-Agent and the device IP to each request, plus basic logging. The credentials come from a
 * static token set by addAuthHeaders, or, when none is set, from LoginManager's stored token, both
 * read when each request goes out. A second factory builds a one-off client that always sends the
 * username and password it was given.
 */
package com.ralmetec.api;

import android.content.Context;

import com.ralmetec.manager.app.LoginManager;
import com.ralmetec.util.ConnectionDetector;

import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestClient {

    private static Interceptor interceptor;
    public static String BASE_API_URL = "https://lottery-app.example:9091/";
    private static OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
    private static HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

    public static void configClient() {
        httpClient.connectTimeout(3, TimeUnit.MINUTES);
        httpClient.readTimeout(3, TimeUnit.MINUTES);
    }
    /**
     * The interceptor reads this static field when each request goes out, not when the interceptor
     * is built. That is why addAuthHeaders and removeAuthHeaders affect a client that already
     * exists.
     */
    private static String authToken;

    /**
     * OkHttp Base64-encodes username:password behind a "Basic " prefix, so user a with password b
     * becomes "Basic YTpi".
     */
    public static String createBasicAuth(String username, String password) {
        return Credentials.basic(username, password);
    }

    public static void addAuthHeaders(Context context, String userName, String password) {
        authToken = createBasicAuth(userName, password);
        addAuthHeader(context);
    }

    public static void removeAuthHeaders(Context context) {
        // With the token cleared, the interceptor falls back to LoginManager's stored token, so
        // requests may still carry an Authorization header after this call.
        authToken = null;
        addAuthHeader(context);
    }

    public static void addAuthHeader(final Context context) {

        // The lambda captures context, and because the builder keeps only the first interceptor
        // added, the installed interceptor keeps the context from that first call.
        interceptor = chain -> {
            Request original = chain.request(); // current request

            Request.Builder requestBuilder = original.newBuilder();


            // Prefer the explicitly set credentials, otherwise fall back to the stored login token
            if (authToken != null && authToken.length() != 0) {
                // header replaces any Authorization value the request already has, but addHeader
                // below appends, so a request that already carries a User-Agent would send two.
                requestBuilder.header("Authorization", authToken);
            } else {
                if(LoginManager.getInstance(context).getAuthToken().length()!=0) {
                    requestBuilder.header("Authorization", LoginManager.getInstance(context).getAuthToken());
                }
            }
            requestBuilder.addHeader("User-Agent", "Android");
            requestBuilder.addHeader("IP-Address", ConnectionDetector.getIpAddress());

            requestBuilder.method(original.method(), original.body());

            Request request = requestBuilder.build(); // builds the request
            return chain.proceed(request); // tries to execute the request and returns the result
        };
    }

    /**
     * Adds interceptors only while the builder has none. On later calls the builder keeps the
     * first interceptor, not the newly assigned one. The auth interceptor is added before logging,
     * so logging sees the final request line; headers and bodies are not logged.
     */
    public static void addLoggingIfNeeded() {
        if (httpClient.interceptors().size() == 0) {
            httpClient.interceptors().add(interceptor);
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            httpClient.interceptors().add(logging);
        }
    }

    public static BaseApiService getBaseApiServiceInstance(Context context) {

        // The interceptor must be assigned before addLoggingIfNeeded runs, or the first call would
        // add a null interceptor to the builder.
        addAuthHeader(context);
        addLoggingIfNeeded();
        // Sets three-minute connect and read timeouts on the shared builder every time; after the
        // first call, reapplying the same values changes nothing.
        configClient();
        // Each call builds a new OkHttpClient and Retrofit from the shared builder, so all
        // instances share its interceptors and timeouts.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(BASE_API_URL).client(httpClient.build())
        .addConverterFactory(GsonConverterFactory.create()).build();
        return retrofit.create(BaseApiService.class);
    }

    /**
     * Uses its own builder, so these fixed credentials never reach the shared client. No logging
     * or timeouts are set here, so OkHttp's defaults apply.
     */
    public static BaseApiService getBaseApiServiceInstance2(Context context, String str_username, String str_password) {
        final String credentials = createBasicAuth(str_username, str_password);
        OkHttpClient.Builder loginClient = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", credentials).build()));
        Retrofit retrofit = new Retrofit.Builder().baseUrl(BASE_API_URL).client(loginClient.build())
        .addConverterFactory(GsonConverterFactory.create()).build();
        return retrofit.create(BaseApiService.class);
    }
}
