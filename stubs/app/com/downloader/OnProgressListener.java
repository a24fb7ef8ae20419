// Stand-in for PRDownloader (not served): callback of a download, called on the main thread.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
