// Stand-in for PRDownloader (not served): timeouts of the downloads and whether a broken download resumes from its partial file.
package com.downloader;

public class PRDownloaderConfig {
    final int readTimeout;
    final int connectTimeout;
    final boolean databaseEnabled;

    private PRDownloaderConfig(Builder builder) {
        readTimeout = builder.readTimeout;
        connectTimeout = builder.connectTimeout;
        databaseEnabled = builder.databaseEnabled;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private int readTimeout = 20_000;
        private int connectTimeout = 20_000;
        private boolean databaseEnabled;

        /** Resume a broken download from the partial file it left. */
        public Builder setDatabaseEnabled(boolean enabled) {
            databaseEnabled = enabled;
            return this;
        }

        public Builder setReadTimeout(int millis) {
            readTimeout = millis;
            return this;
        }

        public Builder setConnectTimeout(int millis) {
            connectTimeout = millis;
            return this;
        }

        public PRDownloaderConfig build() {
            return new PRDownloaderConfig(this);
        }
    }
}
