package com.ralmetec;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;

/**
 * The OkHttp builder of {@link OkHttpnew} that also signs each request with Basic credentials.
 */
public class OkHttp {

    public static OkHttpClient.Builder getUnsafeOkHttpClient(String username, String password) {
        final String credentials = Credentials.basic(username, password);
        return OkHttpnew.getUnsafeOkHttpClient().addInterceptor(chain -> chain.proceed(
                chain.request().newBuilder().header("Authorization", credentials).build()));
    }
}
