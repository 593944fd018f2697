/*
 * Builds Retrofit implementations of ICommonAPI and ITalretorAPI over OkHttp. getInstance makes a
 * new RestClient each time. Each construction replaces the static client and retrofitBuilder with
 * ones derived from a single, lazily created base client that owns a disk cache, so the static
 * retrofit and parseError work only after at least one construction. Every request passes an
 * interceptor that adds the session cookie, User-Agent, Accept-Language, an offline cache rule and
 * 60-second timeouts. handleError logs some response statuses and turns the status into a boolean.
 */
package com.evrolor.talretor.network.retrofit;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evrolor.common.network.ICommonAPI;
import com.evrolor.common.network.RetrofitError;
import com.evrolor.common.network.parser.DateTimeTypeAdapter;
import com.evrolor.common.utils.Logjourni;
import com.evrolor.common.utils.NetworkUtil;
import app.ui.AppConfig;
import com.evrolor.common.bean.BaseUserInformation;
import com.evrolor.common.utils.CommonSPManager;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.joda.time.DateTime;

import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestClient {

    /**
     * This field is static and rewritten by every constructor call, so retrofit() uses the
     * settings of the most recent RestClient; it is null until the first one exists.
     */
    private static Retrofit.Builder retrofitBuilder;
    private static OkHttpClient client;
    private static OkHttpClient baseClient;
    private ICommonAPI commonAPI;
    private ITalretorAPI talretorAPI;
    /**
     * Shared by all instances and threads. It is set through setCookie or filled lazily by the
     * interceptor from stored user information.
     */
    private static String cookie;

    public static void setCookie(String cookie) {
        RestClient.cookie = cookie;
    }

    /**
     * No instance is cached, but the base client and its cache are reused across instances.
     */
    public static RestClient getInstance(Context context) {
        return new RestClient(context);
    }

    /**
     * Synchronized so that concurrent first calls create only one base client; the first call's
     * cache directory is kept and later arguments are ignored. The size is 10 * 1024 * 1024 =
     * 10,485,760 bytes.
     */
    private static synchronized OkHttpClient sharedBaseClient(File cacheDirectory) {
        if (baseClient == null) {
            baseClient = new OkHttpClient.Builder()
                    .cache(new Cache(cacheDirectory, 10 * 1024 * 1024))
                    .build();
        }
        return baseClient;
    }

    private RestClient(final Context context) {
        File cacheDirectory = new File(context.getCacheDir(), "responses");
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // At level NONE, the logging interceptor passes requests through without logging anything.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        // newBuilder shares the base client's cache and connection pool, so each instance adds its
        // interceptors without opening a second cache on the same directory.
        client = sharedBaseClient(cacheDirectory).newBuilder()
                .addInterceptor(loggingInterceptor)
                .addInterceptor(chain -> {
                    Request.Builder requestBuilder = chain.request().newBuilder();
                    // An explicitly set cookie wins. Otherwise the stored one is read and saved
                    // into the static field, so the preferences are read on each request only
                    // while no cookie is found.
                    if (!TextUtils.isEmpty(cookie)) {
                        requestBuilder.addHeader("Cookie", cookie);
                    } else {
                        cookie = storedSessionCookie(context);
                        if (!TextUtils.isEmpty(cookie)) {
                            requestBuilder.addHeader("Cookie", cookie);
                        }
                    }
                    // This fallback is used when the package lookup throws, and the exception is
                    // ignored.
                    String versionName = "3.0.0";
                    try {
                        versionName = context.getPackageManager()
                                .getPackageInfo(context.getPackageName(), 0).versionName;
                    } catch (Exception e) {
                    }
                    // Example header: talretor/3.0.0 (Android 13).
                    requestBuilder.addHeader("User-Agent", String.format("talretor/%s (Android %s)", versionName, Build.VERSION.RELEASE));

                    //Check network connection
                    if (!NetworkUtil.INSTANCE.isOnline(context)) {
                        // 60*60*24*30 = 2,592,000 seconds, that is 30 days. While offline,
                        // only-if-cached makes OkHttp answer from the cache with responses up to
                        // that stale, and with a 504 when nothing is cached.
                        int maxStale = 60 * 60 * 24 * 30;
                        requestBuilder.addHeader("Cache-Control", "private, only-if-cached, max-stale=" + maxStale);
                    }

                    // Locale strings use underscores, so en_US becomes en-US for the header.
                    requestBuilder.addHeader("Accept-Language", Locale.getDefault().toString().replace("_", "-"));
                    // Timeouts are set per call on the chain and override the client defaults for
                    // requests passing through this interceptor.
                    return chain.withConnectTimeout(60, TimeUnit.SECONDS)
                            .withReadTimeout(60, TimeUnit.SECONDS)
                            .withWriteTimeout(60, TimeUnit.SECONDS)
                            .proceed(requestBuilder.build());
                })
                .build();

        // Registers the DateTime adapter so that Joda DateTime fields in request and response
        // bodies are converted by it.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(DateTime.class, new DateTimeTypeAdapter())
                .create();

        // The base URL is read from AppConfig on every construction.
        retrofitBuilder = new Retrofit.Builder()
                .baseUrl(new AppConfig(context).getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson));
        isTesting();
        // Each build() creates a separate Retrofit instance with the same base URL, client and
        // converter.
        commonAPI = retrofitBuilder.build().create(ICommonAPI.class);
        talretorAPI = retrofitBuilder.build().create(ITalretorAPI.class);
    }

    public ICommonAPI getCommonAPI() {
        return commonAPI;
    }

    public ITalretorAPI getTalretorAPI() {
        return talretorAPI;
    }

    /**
     * Reapplies the static client and builds from the static builder; this throws
     * NullPointerException if no RestClient has been constructed yet.
     */
    public static Retrofit retrofit() {
        return retrofitBuilder.client(client).build();
    }

    /**
     * Converts the error body with the Gson converter from retrofit(). An IOException, or a
     * NullPointerException such as one from a missing error body, yields an empty RetrofitError
     * instead.
     */
    public static RetrofitError parseError(Response<?> response) {
        Converter<ResponseBody, RetrofitError> converter =
                retrofit().responseBodyConverter(RetrofitError.class, new Annotation[0]);

        RetrofitError error;

        try {
            error = converter.convert(response.errorBody());
        } catch (IOException e) { return new RetrofitError(); }
        catch (NullPointerException e) { return new RetrofitError(); }

        return error;
    }

    /**
     * Returns true only for the FORBIDDEN, GONE and UNSUPPORTED_MEDIA_TYPE codes. BAD_REQUEST and
     * UNAUTHORIZED are logged but give false, other codes give false without logging, and a null
     * response gives false.
     */
    public static boolean handleError(Response<?> error) {
        if (error != null) {
            switch (error.code()) {
                case RetrofitError.BAD_REQUEST:
                    Logjourni.d("SYNC_ERROR", "BAD REQUEST");
                    return false;
                case RetrofitError.UNAUTHORIZED:
                    Logjourni.d("SYNC_ERROR", "UNAUTHORIZED");
                    return false;
                case RetrofitError.FORBIDDEN:
                    Logjourni.d("SYNC_ERROR", "FORBIDDEN");
                    return true;
                case RetrofitError.GONE:
                    Logjourni.d("SYNC_ERROR", "GONE");
                    return true;
                case RetrofitError.UNSUPPORTED_MEDIA_TYPE:
                    Logjourni.d("SYNC_ERROR", "UNSUPPORTED-MEDIA-TYPE");
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }

    /**
     * The session cookie of the stored user information (the "Session" preferences the profile
     * repository saves it in), or an empty string when none is stored.
     */
    private static String storedSessionCookie(Context context) {
        String userInfoJson = context.getSharedPreferences(CommonSPManager.PREFS_NAME, Context.MODE_PRIVATE)
                .getString("USERINFORMATION", null);
        // Missing or empty JSON gives an empty string, so the interceptor sends no cookie and
        // tries again on the next request.
        if (TextUtils.isEmpty(userInfoJson)) return "";
        // Parsed as the raw BaseUserInformation type; a JSON null literal gives null and so an
        // empty string.
        BaseUserInformation<?> userInfo = new Gson().fromJson(userInfoJson, BaseUserInformation.class);
        return userInfo == null ? "" : userInfo.getSessionCookie();
    }

    private boolean isTesting() {
        return false;
    }
}
