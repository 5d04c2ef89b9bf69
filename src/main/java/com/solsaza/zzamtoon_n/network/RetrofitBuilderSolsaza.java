/*
 * Builds the Retrofit instance and OkHttp client the app uses to reach the endpoints in
 * ApiService. getInstance creates the builder once, with the first Context it receives. The
 * constructor reads the base URL and installs a Gson converter that reads dates in "yyyy-MM-dd
 * HH:mm:ss" form. getHttpClient lazily builds one shared client with 15-second timeouts, optional
 * body logging, and an interceptor that adds device and user parameters to every URL and
 * re-serializes JSON responses.
 */
package com.solsaza.zzamtoon_n.network;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solsaza.zzamtoon_n.AppController;
import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.common.LogUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitBuilderSolsaza extends RetrofitBuilder {

    /**
     * These fields are static and so shared by all instances. Each constructor call replaces
     * mRetrofit, but mClient is built only once, so any later instance reuses the first client.
     */
    public static Retrofit mRetrofit = null;
    public static OkHttpClient mClient = null;

    private Context mContext;

    public RetrofitBuilderSolsaza(Context context) {
        mContext = context;
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

        mRetrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api_url", context.getString(R.string.api_url)))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(getHttpClient()).build();

        LogUtil.d("RetrofitBuilder :: baseUrl :: " + mRetrofit.baseUrl());
    }

    private static RetrofitBuilderSolsaza mInstance = null;
    /**
     * Once the instance exists, the Context passed to any later call is ignored.
     */
    public static RetrofitBuilderSolsaza getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new RetrofitBuilderSolsaza(context);
        }
        return mInstance;
    }

    public ApiService getApiService(){
        // Retrofit.create makes a new proxy on every call; all proxies share the same Retrofit and
        // client.
        return mRetrofit.create(ApiService.class);
    }

    public OkHttpClient getHttpClient() {
        if (mClient == null) {
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient()
                    .newBuilder()
                    .readTimeout(15, TimeUnit.SECONDS)
                    .connectTimeout(15, TimeUnit.SECONDS);

            // The logging interceptor is added first, so it records each request before the shared
            // parameters are appended, and each response after it has been re-serialized below.
            if (LogUtil.mDEBUG) {
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                httpClientBuilder.addInterceptor(logging);
            }

            // Adds device and user parameters to every request and pretty-prints JSON responses
            httpClientBuilder.addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    okhttp3.Request original = chain.request();

                    // addQueryParameter appends rather than replaces. A call that already sent one
                    // of these names, such as user_idx, would carry it twice.
                    HttpUrl url = original.url().newBuilder()
                            .addQueryParameter("os", "A")
                            .addQueryParameter("os_ver", AppController.getInstance().getDeviceOsVer())
                            .addQueryParameter("app_ver", AppController.getInstance().getAppVer())
                            .addQueryParameter("display", AppController.getInstance().getDisplayType())
                            .addQueryParameter("store_type", AppController.getInstance().getStoreType())
                            .addQueryParameter("device_id", AppController.getInstance().getDeviceId_2())
                            .addQueryParameter("push_token", AppController.getInstance().getPushToken())
                            .addQueryParameter("user_idx", AppController.getInstance().getUserIdx())
                            .addQueryParameter("secret", AppController.getInstance().getUserSecret())
                            .addQueryParameter("push_idx", AppController.getInstance().getPushIdx())
                            .build();

                    okhttp3.Request request = original.newBuilder()
                            .url(url)
                            .build();

                    String headers = String.format("Sending request %s on %s%s",request.url(), chain.connection(), request.headers());
                    String body = request.method().compareToIgnoreCase("POST") == 0 ? "\n" + headers + "\n" +bodyToString(request): "";

                    okhttp3.Response rsp = chain.proceed(request);
                    // string() reads the whole body and closes it, so the original body cannot be
                    // read again. That is why both return branches build a fresh body from the
                    // text read here.
                    String bodyAsStr = rsp.body().string();

                    JsonObject json = null;
                    Gson gson = null;

                    // Only a JSON object gets re-serialized. A body such as "[1,2]" parses as an
                    // array, so getAsJsonObject throws; the exception is caught, json stays null,
                    // and the text passes through unchanged.
                    try {
                        JsonParser parser = new JsonParser();
                        json = parser.parse(bodyAsStr).getAsJsonObject();
                        gson = new GsonBuilder().setPrettyPrinting().create();
                    }catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // Pretty-printing changes only whitespace, so the Gson converter parses the
                    // same content either way. The original content type is kept in both branches.
                    return json != null && gson != null ?
                            rsp.newBuilder()
                            .body(ResponseBody.create(rsp.body().contentType(), gson.toJson(json)))
                            .build()
                            :
                            rsp.newBuilder()
                            .body(ResponseBody.create(rsp.body().contentType(), bodyAsStr))
                            .build();
                }
            });

            // The client is built once and cached, so later calls return it without rebuilding the
            // interceptors.
            mClient = httpClientBuilder.build();
        }

        return mClient;
    }
}
