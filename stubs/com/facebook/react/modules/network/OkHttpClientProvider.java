// Stand-in for React Native (com.facebook.react): holds the networking module's OkHttp client.
package com.facebook.react.modules.network;

import okhttp3.OkHttpClient;

public class OkHttpClientProvider {
    private static OkHttpClientFactory sFactory;
    private static OkHttpClient sClient;

    public static synchronized void setOkHttpClientFactory(OkHttpClientFactory factory) {
        sFactory = factory;
        sClient = null;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (sClient == null) {
            sClient = createClient();
        }
        return sClient;
    }

    public static synchronized OkHttpClient createClient() {
        // This gives the default OkHttp client, while React Native's adds cookies and disables
        // timeouts.
        return sFactory != null ? sFactory.createNewNetworkModuleClient() : new OkHttpClient();
    }
}
