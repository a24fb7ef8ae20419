/*
 * Lets successful and JSON error responses pass through unchanged. Other failed responses get a
 * "{}" body, so JSON converters can still parse something.
 */
package com.au.meldario.domain.denka

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * API の 成功以外かつ JSON 以外のレスポンスのボディを空の JSON に置き換えるインターセプター.
 */
class ApiResponseInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Sends a rebuilt copy of the incoming request.
        val response: Response = chain.proceed(chain.request().newBuilder().build())

        if(response.isSuccessful()){
            return response;
        }

        val contentType: String? = response.header("Content-Type")
        if(contentType != null && contentType.startsWith("application/json")){
            return response;
        }

        //  json 以外の失敗レスポンスはボディを空の JSON に置き換える
        val responseBodyString = "{}";
        // Keeps the original media type, then closes the old body. For example, a 500 with
        // text/html becomes a 500 whose body is "{}".
        val responseType = response.body()!!.contentType();
        val responseBody: ResponseBody = ResponseBody.create(responseType,responseBodyString);
        response.body()!!.close();

        return response.newBuilder()
            .body(responseBody)
            .build()
    }

}
