// Stand-in for PRDownloader (not served): starts downloads with OkHttp on background threads and
// cancels them by id.
package com.downloader;

import android.content.Context;

import okhttp3.OkHttpClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class PRDownloader {
    static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    static final Map<Integer, DownloadRequest> RUNNING = new ConcurrentHashMap<>();
    static volatile OkHttpClient client = new OkHttpClient();
    static volatile boolean resume;

    private PRDownloader() {
    }

    /**
     * The context is not used here; PRDownloader uses it to open the database that keeps partial
     * downloads when that is enabled.
     */
    public static void initialize(Context context, PRDownloaderConfig config) {
        client = new OkHttpClient.Builder()
                .readTimeout(config.readTimeout, TimeUnit.MILLISECONDS)
                .connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS)
                .build();
        resume = config.databaseEnabled;
    }

    /** A download of url into dirPath/fileName. */
    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    public static void cancel(int downloadId) {
        DownloadRequest request = RUNNING.get(downloadId);
        if (request != null) {
            request.cancel();
        }
    }
}
