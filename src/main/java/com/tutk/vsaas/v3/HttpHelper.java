/*
 * Sends asynchronous HTTP requests through OkHttp for PUT, PATCH, POST, GET and DELETE, with every
 * public method funnelling into send. Each call creates a client, builds the request with optional
 * bearer and JSON headers, and enqueues it, so results reach the caller only through its Callback
 * on OkHttp's threads.
 */
package com.tutk.vsaas.v3;

import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpHelper {
    private final String bearerPrefix = "Bearer ";
    private final String headerAuthorization = "authorization";
    private final String headerContentType = "Content-Type";
    private final String headerAccept = "Accept";
    private final String jsonMediaType = "application/json";
    /**
     * Connect, read and write timeouts are all 70000 ms, that is 70 seconds.
     */
    private final int connectTimeoutMs = 70000;
    private final int readTimeoutMs = 70000;
    private final String methodPut = "PUT";
    private final String methodGet = "GET";
    private final String methodPatch = "PATCH";
    private final String methodDelete = "DELETE";
    private final String methodPost = "POST";

    /**
     * A new client per request means no connection pool is shared between calls.
     */
    private OkHttpClient createClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(connectTimeoutMs, TimeUnit.MILLISECONDS);
        builder.readTimeout(readTimeoutMs, TimeUnit.MILLISECONDS);
        builder.writeTimeout(readTimeoutMs, TimeUnit.MILLISECONDS);
        return builder.build();
    }

    /**
     * Headers depend on the token: null adds none; an empty string adds only Content-Type and
     * Accept as application/json; any other value also adds authorization, for example "Bearer
     * abc" for token abc.
     */
    private Request buildRequest(String url, String token, String method, RequestBody requestBody) {
        Request.Builder builder = new Request.Builder().method(method, requestBody);
        builder.url(url);
        if (token == null) {
            return builder.build();
        } else {
            if (token.length() > 0) builder.addHeader(headerAuthorization,bearerPrefix + token);
            builder.addHeader(headerContentType, jsonMediaType);
            builder.addHeader(headerAccept, jsonMediaType);
            return builder.build();
        }
    }

    /**
     * The call is enqueued, not executed, so this returns before any network work and failures go
     * to the callback's onFailure.
     */
    private void send(String url, String token, RequestBody requestBody, Callback callback, String method) {
        OkHttpClient client = createClient();
        Request request = buildRequest(url, token, method, requestBody);
        client.newCall(request).enqueue(callback);
    }

    public void doHttpPut(String url, String token, FormBody.Builder builder, Callback callback) {
        send(url, token, builder.build(), callback, methodPut);
    }

    public void doHttpPatch(String url, String token, FormBody.Builder builder, Callback callback) {
        send(url, token, builder.build(), callback, methodPatch);
    }

    public void doHttpPost(String url, String token, FormBody.Builder builder, Callback callback) {
        send(url, token, builder.build(), callback, methodPost);
    }

    /**
     * GET and DELETE pass a null body, which OkHttp requires for GET; the form-based methods build
     * their body from the caller's builder.
     */
    public void doHttpGet(String url, String token, Callback callback) {
        send(url, token, null, callback, methodGet);
    }

    /**
     * A null token sends the GET with no extra headers at all.
     */
    public void doHttpGetBase(String url, Callback callback) {
        doHttpGet(url, null, callback);
    }



    public void doHttpDelete(String url, String token, Callback callback) {
        send(url, token, null, callback, methodDelete);
    }
}
