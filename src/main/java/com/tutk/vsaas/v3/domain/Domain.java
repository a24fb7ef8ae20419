/*
 * Fetches domain settings with an HTTP GET and hands the result to a caller-supplied listener.
 * getDomain sends the request through this object's own HttpHelper. The response callback rejects
 * any status other than 200 through OnFail. Otherwise it passes the body to parseDomain, which
 * turns the first entry of the JSON "result" array into a DomainInfo.
 */
package com.tutk.vsaas.v3.domain;

import com.tutk.vsaas.v3.HttpHelper;
import com.tutk.vsaas.v3.JSONParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Domain {
    public interface OnDomainResp{
        void OnDomain(DomainInfo data, int status_code);
        void OnFail(String message, int status_code);
    }

    private HttpHelper httpHelper = null;
    public Domain(){
        httpHelper = new HttpHelper();
    }

    public void getDomain(String url, String token, final OnDomainResp listener){
        httpHelper.doHttpGet(url, token, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.OnFail("[getDomain] failed : " + e.getMessage(), -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, so it is consumed on the error path as
                // well as the success path.
                String body = response.body().string();
                if (response.code() != 200) {
                    listener.OnFail("[getAccounts] failed : " + response.code(), response.code());
                    return;
                }
                // The second argument is whatever JSONParser.parseCode pulls from the body, not
                // the HTTP status. data is null when parseDomain cannot build a result.
                listener.OnDomain(parseDomain(body), JSONParser.parseCode(body));
            }
        });
    }

    private DomainInfo parseDomain(String json){
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray resultArray = jsonObject.getJSONArray("result");
            // Only the first result entry is used. An empty array, a missing "result" array or a
            // body that is not JSON all end at the null return below.
            if (resultArray.length() > 0) {
                DomainInfo domain = new DomainInfo();
                JSONObject resultObject = resultArray.getJSONObject(0);
                if (JSONParser.checkValue(resultObject, "vendor"))
                    domain.Vendor = JSONParser.getInt(resultObject, "vendor");

                if (JSONParser.checkValue(resultObject, "frontend_domain"))
                    domain.FrontendDomain = JSONParser.getValue(resultObject, "frontend_domain");

                if (JSONParser.checkValue(resultObject, "playback_domain"))
                    domain.PlaybackDomain = JSONParser.getValue(resultObject, "playback_domain");

                return domain;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }
}
