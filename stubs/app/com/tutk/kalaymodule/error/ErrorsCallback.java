// Stand-in for the camera SDK's error callback: a request id and a KalayErrors code (0 is success).
package com.tutk.kalaymodule.error;

public interface ErrorsCallback {
    void getErrors(int id, int errorCode);
}
