/*
 * Static helpers that forward their arguments unchanged to single setter calls on Android's
 * HttpEngine.Builder or UrlRequest.Builder, plus one read from UrlResponseInfo. Callers obtain an
 * engine builder from newEngineBuilder and apply these settings before building, because builder
 * settings only take effect at build time. Request-level helpers work the same way on a
 * UrlRequest.Builder.
 */
package unnamed;

import android.content.Context;
import android.net.Network;
import android.net.http.HttpEngine;
import android.net.http.UploadDataProvider;
import android.net.http.UrlRequest;
import android.net.http.UrlResponseInfo;

import java.util.concurrent.Executor;

public abstract class HttpEngineHelper {
    public static HttpEngine.Builder newEngineBuilder(Context context) {
        return new HttpEngine.Builder(context);
    }

    /**
     * Has an empty body, so calling it has no effect.
     */
    public static void init() {
    }

    /**
     * cacheMode is one of the HttpEngine.Builder HTTP_CACHE constants, and maxSize is the cache
     * size limit in bytes.
     */
    public static void enableHttpCache(HttpEngine.Builder builder, int cacheMode, long maxSize) {
        builder.setEnableHttpCache(cacheMode, maxSize);
    }

    public static void setUserAgent(HttpEngine.Builder builder, String agent) {
        builder.setUserAgent(agent);
    }

    public static void enableBrotli(HttpEngine.Builder builder, boolean enable) {
        builder.setEnableBrotli(enable);
    }

    public static void setPriority(UrlRequest.Builder builder, int priority) {
        builder.setPriority(priority);
    }

    /**
     * The executor is the one on which the upload provider's callbacks are run.
     */
    public static void setUploadDataProvider(UrlRequest.Builder builder, UploadDataProvider upload, Executor executor) {
        builder.setUploadDataProvider(upload, executor);
    }

    public static void bindToNetwork(UrlRequest.Builder builder, Network network) {
        builder.bindToNetwork(network);
    }

    public static void setHttpMethod(UrlRequest.Builder builder, String method) {
        builder.setHttpMethod(method);
    }

    /**
     * Each call adds one header, so repeating a key adds another header rather than replacing the
     * first.
     */
    public static void addHeader(UrlRequest.Builder builder, String key, String value) {
        builder.addHeader(key, value);
    }

    public static void disableCache(UrlRequest.Builder builder, boolean disable) {
        builder.setCacheDisabled(disable);
    }

    public static void readResponseUrl(UrlResponseInfo info) {
        info.getUrl();
    }

    public static void enableQuic(HttpEngine.Builder builder, boolean enable) {
        builder.setEnableQuic(enable);
    }

    /**
     * The tag attributes this request's socket traffic in the platform's TrafficStats accounting.
     */
    public static void setTrafficStatsTag(UrlRequest.Builder builder, int tag) {
        builder.setTrafficStatsTag(tag);
    }

    public static void allowDirectExecutor(UrlRequest.Builder builder, boolean allow) {
        builder.setDirectExecutorAllowed(allow);
    }

    public static void enableHttp2(HttpEngine.Builder builder, boolean enable) {
        builder.setEnableHttp2(enable);
    }
}
