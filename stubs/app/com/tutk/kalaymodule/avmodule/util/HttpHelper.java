// Stand-in for the camera SDK's synchronous HTTP helper (OTA check, cloud password change), on OkHttp.
package com.tutk.kalaymodule.avmodule.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpHelper {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** Extra request headers, sent in the order added. */
    public static class Headers {
        private final List<String[]> mHeaders = new ArrayList<>();

        public void add(String name, String value) {
            mHeaders.add(new String[]{name, value});
        }
    }

    public static Response doHttpGet(String url) throws IOException {
        return CLIENT.newCall(new Request.Builder().url(url).build()).execute();
    }

    public static Response doHttpPost(String url, FormBody.Builder form, Headers headers) throws IOException {
        Request.Builder request = new Request.Builder().url(url).post(form.build());
        if (headers != null) {
            for (String[] header : headers.mHeaders) {
                request.addHeader(header[0], header[1]);
            }
        }
        return CLIENT.newCall(request.build()).execute();
    }
}
