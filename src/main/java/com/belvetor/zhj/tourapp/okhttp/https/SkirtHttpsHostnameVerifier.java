/*
 * Hostname verifier that passes every check to the platform default, which is captured once when
 * the class is initialized. Later changes to HttpsURLConnection's default verifier therefore do
 * not reach this instance.
 */
package com.belvetor.zhj.tourapp.okhttp.https;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class SkirtHttpsHostnameVerifier implements HostnameVerifier {
    private static final HostnameVerifier PLATFORM_VERIFIER =
            HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return PLATFORM_VERIFIER.verify(hostname, session);
    }
}
