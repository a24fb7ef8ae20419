/*
 * Wraps the product-type REST calls: list, add, query, update and delete each go through
 * HttpHelper with a URL and access token from the caller. Each reply body is turned into Type
 * objects by parseTypes or parseType and handed to the caller's listener, together with the API
 * code from JSONParser.parseCode. The instance keeps one Type as state, which setType fills.
 * addProductType and updateProductType send its Name and Code as form fields, so setType must run
 * before them or empty strings are sent. Transport errors reach OnFail with code -1, and an empty
 * body reaches OnFail with the HTTP status.
 */
package com.tutk.vsaas.v3.producttype;

import com.tutk.vsaas.v3.HttpHelper;
import com.tutk.vsaas.v3.JSONParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductType {
    private HttpHelper httpHelper = null;

    /**
     * Holds the name and code that addProductType and updateProductType send. It starts with both
     * fields empty and changes only through setType.
     */
    private Type currentType;

    public ProductType() {
        this.currentType = new Type();
        this.httpHelper = new HttpHelper();
    }

    /**
     * Issues a GET and reports the parsed list. The listener receives null instead of an array
     * when parseTypes finds no entries or cannot parse the body, so callers must check for null
     * before reading it.
     */
    public void listProductTypes(String url, String accessToken, final OnProductTypesResp callback){
        httpHelper.doHttpGet(url, accessToken, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure carries no HTTP status, so the listener gets -1 as code and
                // the exception text prefixed with "resp == ".
                callback.OnFail("resp == " + e.getMessage(), -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resp = response.body().string();
                if (resp == null) {
                    callback.OnFail("resp == null", response.code());
                    return;
                }

                // An empty body is reported as a failure with the HTTP status as code, so the
                // parsers never see "".
                if (resp.length() == 0) {
                    callback.OnFail("resp == 0", response.code());
                    return;
                }

                // Any non-empty body reaches the success callback whatever its HTTP status or API
                // code, so the listener must judge success from apiCode. The body text is parsed
                // twice, once into Type objects and once for that code.
                callback.OnProductTypes(parseTypes(resp), JSONParser.parseCode(resp));
            }
        });
    }

    public void setType(String name, String code) {
        this.currentType.Name = name;
        this.currentType.Code = code;
    }

    /**
     * POSTs currentType as form fields "name" and "code". Without a prior setType both values are
     * empty strings.
     */
    public void addProductType(String url, String accessToken, final OnProductTypeResp callback) {
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("name", currentType.Name);
        formBody.add("code", currentType.Code);

        httpHelper.doHttpPost(url, accessToken, formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.OnFail("resp == " + e.getMessage(), -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resp = response.body().string();
                if (resp == null) {
                    callback.OnFail("resp == null", response.code());
                    return;
                }

                if (resp.length() == 0) {
                    callback.OnFail("resp == 0", response.code());
                    return;
                }

                callback.OnProductType(parseType(resp), JSONParser.parseCode(resp));
            }
        });
    }

    public void queryProductType(String url, String accessToken, final OnProductTypeResp callback){
        httpHelper.doHttpGet(url, accessToken, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.OnFail("resp == " + e.getMessage(), -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resp = response.body().string();
                if (resp == null) {
                    callback.OnFail("resp == null", response.code());
                    return;
                }

                if (resp.length() == 0) {
                    callback.OnFail("resp == 0", response.code());
                    return;
                }

                callback.OnProductType(parseType(resp), JSONParser.parseCode(resp));
            }
        });
    }

    /**
     * Sends the same form body as addProductType, but by PUT.
     */
    public void updateProductType(String url, String accessToken, final OnProductTypeResp callback){
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("name", currentType.Name);
        formBody.add("code", currentType.Code);

        httpHelper.doHttpPut(url, accessToken, formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.OnFail("resp == " + e.getMessage(), -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resp = response.body().string();
                if (resp == null) {
                    callback.OnFail("resp == null", response.code());
                    return;
                }

                if (resp.length() == 0) {
                    callback.OnFail("resp == 0", response.code());
                    return;
                }

                callback.OnProductType(parseType(resp), JSONParser.parseCode(resp));
            }
        });
    }

    /**
     * Sends a DELETE with no body and still parses the reply's "result" object. If the reply has
     * no such object, the listener gets a null Type.
     */
    public void deleteProductType(String url, String accessToken, final OnProductTypeResp callback){
        httpHelper.doHttpDelete(url, accessToken, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.OnFail("resp == " + e.getMessage(), -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resp = response.body().string();
                if (resp == null) {
                    callback.OnFail("resp == null", response.code());
                    return;
                }

                if (resp.length() == 0) {
                    callback.OnFail("resp == 0", response.code());
                    return;
                }

                callback.OnProductType(parseType(resp), JSONParser.parseCode(resp));
            }
        });
    }

    /**
     * Returns null when checkValue rejects "code", when "result" has zero entries, or when the
     * JSON is malformed or "result" is not an array, since the JSONException is caught. Example:
     * result [{"name":"A"}] gives one Type with Name "A" and Code "".
     */
    private Type[] parseTypes(String response) {
        Type[] typeArray;
        try {
            JSONObject jObj = new JSONObject(response);
            if (!JSONParser.checkValue(jObj, "code")) return null;

            JSONArray jsonArray = jObj.getJSONArray("result");
            if (jsonArray.length() > 0) {
                int length = jsonArray.length();
                typeArray = new Type[length];

                for (int i = 0; i < length; i++) {
                    JSONObject jObjResult = jsonArray.getJSONObject(i);
                    Type type = new Type();
                    // A key that checkValue rejects leaves its field at the empty-string default
                    // from the Type constructor.
                    if (JSONParser.checkValue(jObjResult, "name"))
                        type.Name = JSONParser.getValue(jObjResult, "name");
                    if (JSONParser.checkValue(jObjResult, "code"))
                        type.Code = JSONParser.getValue(jObjResult, "code");
                    typeArray[i] = type;
                }

                return typeArray;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Works like parseTypes but expects "result" to be one object. A missing or non-object result
     * raises a JSONException, which is caught and turns into null.
     */
    private Type parseType(String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            if (!JSONParser.checkValue(jObj, "code")) return null;

            JSONObject jsonArray = jObj.getJSONObject("result");
            Type type = new Type();
            if (JSONParser.checkValue(jsonArray, "name"))
                type.Name = JSONParser.getValue(jsonArray, "name");
            if (JSONParser.checkValue(jsonArray, "code"))
                type.Code = JSONParser.getValue(jsonArray, "code");
            return type;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * OnFail gets -1 for transport errors, or the HTTP status for an empty body. OnProductTypes
     * may receive a null array.
     */
    public interface OnProductTypesResp {
        void OnFail(String msg, int code);
        void OnProductTypes(Type[] typeArray, int apiCode);
    }

    public interface OnProductTypeResp {
        void OnFail(String msg, int code);
        void OnProductType(Type type, int apiCode);
    }

    /**
     * This is a non-static inner class, so each Type is bound to an enclosing ProductType. Code
     * outside needs an instance, as in productType.new Type().
     */
    public class Type {
        public String Name;
        public String Code;

        public Type() {
            this.Name = "";
            this.Code = "";
        }
    }
}
