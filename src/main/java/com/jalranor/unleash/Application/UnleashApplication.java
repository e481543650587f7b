/*
 * The app's application class: before the first screen opens it starts the sign-in and push
 * services and builds the server interface, with the session cookie kept in PersistentCookieStore.
 * The base URL is EndPoint's, unless the system property unleash.api.url names another server.
 */
package com.jalranor.unleash.Application;

import android.app.Application;
import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.facebook.accountkit.AccountKit;
import com.google.firebase.iid.FirebaseInstanceId;

import com.jalranor.unleash.Retrofit.RetofitUtil.PersistentCookieStore;
import com.jalranor.unleash.Retrofit.RetofitUtil.RequestMaker;
import com.jalranor.unleash.Retrofit.RetofitUtil.RetrofitRequestInitializer;
import com.jalranor.unleash.Util.EndPoint;

import java.net.CookieManager;
import java.net.CookiePolicy;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class UnleashApplication extends Application {

    private static HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        AccountKit.initialize(this);
        FirebaseInstanceId.initialize(this);
        CookieManager cookieManager = new CookieManager(new PersistentCookieStore(this), CookiePolicy.ACCEPT_ALL);
        OkHttpClient client = new OkHttpClient.Builder().cookieJar(new JavaNetCookieJar(cookieManager)).build();
        RequestMaker.retrofitRequestInitializer = new Retrofit.Builder()
                .baseUrl(System.getProperty("unleash.api.url", EndPoint.masterWebServiceUrl + EndPoint.masterWebServicePortNo))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(RetrofitRequestInitializer.class);
    }

    public static RetrofitRequestInitializer getInitializer() {
        return RequestMaker.retrofitRequestInitializer;
    }

    /** The install's push token; never null. */
    public static String getTokenId() {
        return FirebaseInstanceId.getInstance().getToken();
    }

    /** The video cache's proxy, made once. */
    public static HttpProxyCacheServer getProxy(Context context) {
        if (proxy == null) {
            proxy = new HttpProxyCacheServer(context.getApplicationContext());
        }
        return proxy;
    }
}
