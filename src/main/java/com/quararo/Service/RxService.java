package com.quararo.Service;

import com.quararo.m.G;

import java.net.CookieManager;
import java.net.CookiePolicy;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. The base address is G.BASE_URL, or the system property
 * quararo.baseUrl when it is set. The server keeps the user's session in a cookie, which the
 * client keeps for all services.
 */
public class RxService {
    /**
     * One client and one cookie jar serve every Retrofit built here, so the session cookie
     * survives a rebuild for a new base address.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .cookieJar(new JavaNetCookieJar(new CookieManager(null, CookiePolicy.ACCEPT_ALL)))
            .build();
    private static Retrofit retrofit;

    /**
     * Synchronized so that concurrent callers neither build two Retrofit instances nor read one
     * half-assigned.
     */
    public static synchronized <T> T createApi(Class<T> service) {
        String baseUrl = System.getProperty("quararo.baseUrl", G.BASE_URL);
        // Retrofit rejects a base address that does not end in "/", and the comparison is on the
        // text of the parsed address.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }
}
