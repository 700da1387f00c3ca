/*
 * Returns an OkHttp builder whose TLS socket factory comes from an SSLContext set up with one
 * custom X509TrustManager, plus a host name verifier that returns true; callers add interceptors
 * and call build themselves.
 */
package com.ralmetec;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * An OkHttp builder whose TLS accepts any server certificate and host name.
 */
public class OkHttpnew {

    public static OkHttpClient.Builder getUnsafeOkHttpClient() {
        try {
            X509TrustManager trustAll = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            };
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; the SecureRandom seeds the
            // TLS handshake.
            sslContext.init(null, new TrustManager[]{trustAll}, new SecureRandom());
            // OkHttp takes the trust manager alongside the socket factory, and passing the same
            // object keeps the two in step.
            return new OkHttpClient.Builder()
                    .sslSocketFactory(sslContext.getSocketFactory(), trustAll)
                    .hostnameVerifier((hostname, session) -> true);
        } catch (Exception e) {
            // Any checked failure from getInstance or init is rethrown unchecked, so callers need
            // no try block.
            throw new RuntimeException(e);
        }
    }
}
