/*
 * Callback pair reporting a download's result: the finished file, or failure.
 */
package com.tutk.IOTC;

import java.io.File;

public interface OnDownloadEventListener {
    public void onSuccess(File file);
    public void onFailed();
}
