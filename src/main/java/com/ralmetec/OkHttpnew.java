package com.ralmetec;

import okhttp3.OkHttpClient;

/**
 * An OkHttp builder whose TLS checks the server's certificate and host name as OkHttp does by default.
 */
public class OkHttpnew {

    public static OkHttpClient.Builder getUnsafeOkHttpClient() {
        return new OkHttpClient.Builder();
    }
}
