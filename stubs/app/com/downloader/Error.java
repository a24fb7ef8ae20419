// Stand-in for PRDownloader (not served): why a download failed (the server's status or the I/O failure).
package com.downloader;

public class Error {
    private final String message;

    Error(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
