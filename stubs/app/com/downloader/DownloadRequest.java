// Stand-in for PRDownloader (not served): one download. It writes to "<file>.temp" and renames it to
// the file when complete; with resuming on, a later start continues the partial file with a Range
// request. Listeners run on the main thread.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequest {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final File file;
    private final File tempFile;
    private int id;
    private volatile boolean cancelled;
    private volatile Call call;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;
    private OnDownloadListener onDownloadListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        file = new File(dirPath, fileName);
        tempFile = new File(dirPath, fileName + ".temp");
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    /** This stand-in offers no pause, so the listener is never called. */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    /** Starts the download and returns its id for PRDownloader.cancel. */
    public int start(OnDownloadListener listener) {
        onDownloadListener = listener;
        id = NEXT_ID.getAndIncrement();
        PRDownloader.RUNNING.put(id, this);
        PRDownloader.EXECUTOR.execute(this::run);
        return id;
    }

    void cancel() {
        cancelled = true;
        Call running = call;
        if (running != null) {
            running.cancel();
        }
    }

    private void run() {
        post(() -> {
            if (onStartOrResumeListener != null) {
                onStartOrResumeListener.onStartOrResume();
            }
        });
        long done = PRDownloader.resume && tempFile.exists() ? tempFile.length() : 0;
        Request.Builder request = new Request.Builder().url(url);
        if (done > 0) {
            request.header("Range", "bytes=" + done + "-");
        }
        call = PRDownloader.client.newCall(request.build());
        try (Response response = call.execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            boolean append = done > 0 && response.code() == 206;
            if (!append) {
                done = 0;
            }
            long length = body.contentLength();
            long total = length < 0 ? -1 : done + length;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tempFile, append)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (cancelled) {
                        throw new IOException("cancelled");
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    Progress progress = new Progress(done, total);
                    post(() -> {
                        if (onProgressListener != null) {
                            onProgressListener.onProgress(progress);
                        }
                    });
                }
            }
            if (!tempFile.renameTo(file)) {
                throw new IOException("cannot rename " + tempFile + " to " + file);
            }
            finish(() -> onDownloadListener.onDownloadComplete());
        } catch (IOException e) {
            if (cancelled) {
                finishCancelled();
            } else {
                if (!PRDownloader.resume) {
                    tempFile.delete();
                }
                finish(() -> onDownloadListener.onError(new Error(e.toString())));
            }
        }
    }

    private void finishCancelled() {
        tempFile.delete();
        finish(() -> {
            if (onCancelListener != null) {
                onCancelListener.onCancel();
            }
        });
    }

    private void finish(Runnable callback) {
        PRDownloader.RUNNING.remove(id);
        post(callback);
    }

    private void post(Runnable callback) {
        MAIN.post(callback);
    }
}
