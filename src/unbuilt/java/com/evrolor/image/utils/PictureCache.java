/*
 * Gives the app one shared Picasso downloader whose OkHttp client keeps a disk cache in the app's
 * cache directory, and lets callers add local image files to that cache as if they had been
 * downloaded. putPicture wraps a file or Source and builds a made-up 200 response for a URL formed
 * from the picture id. put then writes that entry through OkHttp's non-public Cache.put, reached
 * by reflection, and streams the bytes into it.
 */
package com.evrolor.image.utils;

import android.content.Context;
import android.os.Build;
import android.os.StatFs;
import android.util.Log;

import com.squareup.picasso.OkHttp3Downloader;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.Cache;
import okhttp3.CipherSuite;
import okhttp3.Handshake;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.TlsVersion;
import okhttp3.internal.cache.CacheRequest;
import okhttp3.internal.cache.DiskLruCache;
import okhttp3.internal.http.HttpDate;

import okio.Okio;
import okio.Sink;
import okio.Source;

/**
 * A singleton class that handles caching for all images.
 */
public class PictureCache {
    private static final int MIN_DISK_CACHE_SIZE = 5 * 1024 * 1024; // 5MB
    private static final int MAX_DISK_CACHE_SIZE = 50 * 1024 * 1024; // 50MB
    private static PictureCache instance;

    public final OkHttp3Downloader downloader;
    private final Cache cache;
    private final Method putMethod;
    /**
     * The interceptor reads this field on every request, so the value getInstance sets after
     * construction is what goes into User-Agent.
     */
    private String appVersionName = "3.0.0"   ;
    private final Context context;
    private PictureCache(Context context) {
        this.context = context;
        File cacheDir = new File(context.getCacheDir(), "picasso-cache");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        long size = calculateDiskCacheSize(cacheDir);
        OkHttpClient client = new OkHttpClient.Builder()
                .cache(new Cache(cacheDir, size))
                .addInterceptor(chain -> {
                // Adds a User-Agent built from appVersionName and the Android release to every
                // request this client sends, including Picasso's downloads.
                Request.Builder builder = chain.request().newBuilder();
                builder.addHeader("User-Agent", String.format("talretor/%s (Android %s)", appVersionName, Build.VERSION.RELEASE));
                return chain.proceed(builder.build());
            })
                .build();
        downloader = new OkHttp3Downloader(client);
        // This is the same Cache the client reads from, so entries written through put are visible
        // to downloader requests.
        cache = client.cache();

        // If this reflective lookup fails, putMethod stays null, later put calls throw, and
        // putPicture catches and logs the error.
        Method putMethod = null;
        try {
            putMethod = Cache.class.getDeclaredMethod("put", Response.class);
            putMethod.setAccessible(true);
        } catch (Exception e) {
            Log.e("PictureCache", "Cannot access OkHttp Cache", e);
        }
        this.putMethod = putMethod;
    }

    /**
     * Only the first call creates the instance and applies appVersionName. Later calls return it
     * and ignore both arguments.
     */
    public static PictureCache getInstance(Context context, String appVersionName) {
        if (instance == null) {
            instance = new PictureCache(context.getApplicationContext());
            try {
                instance.appVersionName = appVersionName;
            } catch (Exception e) {
                // ignore
            }
        }

        return instance;
    }

    public void putPicture(File f, String pictureId) {
        try {
            try (Source source = Okio.source(f)) {
                putPicture(source, pictureId);
            }
        } catch (Exception e) {
            Log.e("PictureCache", "Could not add file to cache", e);
        }
    }

    public void putPicture(Source f, String pictureId) {
        try {
            // The cache keys entries by request URL, so a later load of this same URL finds the
            // inserted picture.
            String url = "https://www.photoapp.example/picture/" + pictureId;
            Request request = new Request.Builder().get().url(url).build();
            Response response = createCacheResponse().request(request).build();
            put(createCacheResponse().request(request).networkResponse(response).build(), f);
        } catch (Exception e) {
            Log.e("PictureCache", "Could not add file to cache", e);
        }
    }

    /**
     * A max-age of 2592000 seconds lets the entry be served without revalidation for 30 days. A
     * TLS handshake is supplied because cached entries for https URLs record one.
     */
    private static Response.Builder createCacheResponse() {
        Date date = new Date();
        return new Response.Builder()
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message("OK")
                .header("Cache-Control", "max-age=2592000") // 30 days
                .header("Content-Type", "image/jpeg")
                .header("Date", HttpDate.format(new Date()))
                .receivedResponseAtMillis(date.getTime())
                .sentRequestAtMillis(date.getTime())
                .handshake(Handshake.get(TlsVersion.TLS_1_2, CipherSuite.TLS_RSA_WITH_AES_256_CBC_SHA256,
                        new ArrayList<Certificate>(), new ArrayList<Certificate>()));
    }

    /**
     * The reflected put stores the headers and returns a CacheRequest. Copying s into its body
     * sink and closing the sink completes the entry.
     */
    @SuppressWarnings("ConstantConditions")
    private void put(Response response, Source s) throws Exception {
        // A null CacheRequest makes this method rebuild the journal and retry once; if that also
        // returns null, the picture is not cached.
        CacheRequest cacheRequest = (CacheRequest) putMethod.invoke(cache, response);

        if (cacheRequest == null) {
            rebuildJournal();
            cacheRequest = (CacheRequest) putMethod.invoke(cache, response);
        }
        if (cacheRequest != null) {
            Sink b = cacheRequest.body();
            Okio.buffer(s).readAll(b);
            b.close();
        }
    }

    // Forces the underlying DiskLruCache to rewrite its journal; used when the cache returns no CacheRequest.
    private void rebuildJournal() throws Exception {

        Field cacheField = cache.getClass().getDeclaredField("cache");
        cacheField.setAccessible(true);
        DiskLruCache diskLruCache = (DiskLruCache) cacheField.get(cache);

        Method rebuildJournalMethod = diskLruCache.getClass().getDeclaredMethod("rebuildJournal");
        rebuildJournalMethod.setAccessible(true);
        rebuildJournalMethod.invoke(diskLruCache);
    }

    /**
     * Sizes the cache at 2% of the filesystem's total size, clamped to 5–50 MB. For example, 1 GiB
     * gives 21,474,836 bytes, 16 GiB gives 343,597,383 bytes (capped to 50 MB), and 100 MiB gives
     * 2 MiB (raised to 5 MB). If StatFs rejects the path, the minimum is used.
     */
    private static long calculateDiskCacheSize(File dir) {
        long size = MIN_DISK_CACHE_SIZE;

        try {
            StatFs statFs = new StatFs(dir.getAbsolutePath());
            long available = ((long) statFs.getBlockCountLong() * statFs.getBlockSizeLong());
            size = available / 50; // 2%
        } catch (IllegalArgumentException ignored) {
        }

        return Math.max(Math.min(size, MAX_DISK_CACHE_SIZE), MIN_DISK_CACHE_SIZE);
    }
}
