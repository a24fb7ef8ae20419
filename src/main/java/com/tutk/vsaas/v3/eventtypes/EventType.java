/*
 * Looks up event type definitions over HTTP GET, either as a full list or one at a time, and
 * passes parsed Type objects to a listener. Both request methods share this object's HttpHelper
 * and the same reply handling: a transport error or an empty body goes to OnFail, and any other
 * body is parsed. The parse helpers fill Type fields from the JSON "result" and return null when
 * the body does not fit.
 */
package com.tutk.vsaas.v3.eventtypes;

import com.tutk.vsaas.v3.HttpHelper;
import com.tutk.vsaas.v3.JSONParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventType {

    public interface OnEventTypesResp{
        void OnTypes(Type[] data, int status_code);
        void OnFail(String message, int status_code);
    }
    public interface OnEventTypeResp{
        void OnType(Type data, int status_code);
        void OnFail(String message, int status_code);
    }

    /**
     * Inner (non-static) class built only by the parse helpers. Code is never set by them and
     * stays an empty string.
     */
    public class Type{
        public int ID = 0;
        public int VendorID = 0;
        public String Name = "";
        public String Code = "";
        public String Description = "";
    }

    private HttpHelper httpHelper = null;

    public EventType(){
        httpHelper = new HttpHelper();
    }

    /**
     * The HTTP status is not checked here. Any non-empty body, even from an error reply, reaches
     * OnTypes.
     */
    public void listEventTypes(String url, String token, final OnEventTypesResp listener){
        httpHelper.doHttpGet(url, token, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.OnFail("resp == " + e.getMessage(), -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resp = response.body().string();
                if(resp == null) {
                    listener.OnFail("resp == null", response.code());
                }
                else if(resp.length() == 0) {
                    listener.OnFail("resp == 0", response.code());
                }
                else {
                    // The status given is the body code from JSONParser.parseCode, not the HTTP
                    // status. The array may be null.
                    listener.OnTypes(parseTypes(resp), JSONParser.parseCode(resp));
                }
            }
        });
    }

    /**
     * Same flow as listEventTypes, but the "result" value is parsed as a single object.
     */
    public void queryEventType(String url, String token, final OnEventTypeResp listener){
        httpHelper.doHttpGet(url, token, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.OnFail("resp == " + e.getMessage(), -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resp = response.body().string();
                if(resp == null) {
                    listener.OnFail("resp == null", response.code());
                }
                else if(resp.length() == 0) {
                    listener.OnFail("resp == 0", response.code());
                }
                else {
                    listener.OnType(parseType(resp), JSONParser.parseCode(resp));
                }
            }
        });
    }

    /**
     * Returns one Type per "result" element, in server order. It returns null when the "code" key
     * fails checkValue, when the array is empty, or on any JSON error, so callers cannot tell an
     * empty list from a failure.
     */
    private Type[] parseTypes(String json){
        try {
            JSONObject jsonObject = new JSONObject(json);
            if(JSONParser.checkValue(jsonObject, "code")) {
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                if (jsonArray.length() > 0) {
                    int count = jsonArray.length();
                    // The array is sized to the element count, and every slot is filled below, so
                    // no entry is null on success.
                    Type[] Types = new Type[count];

                    for (int i = 0; i < count; i++) {
                        JSONObject resultArray = jsonArray.getJSONObject(i);
                        Type types = new Type();
                        if (JSONParser.checkValue(resultArray, "id"))
                            types.ID = JSONParser.getInt(resultArray,"id");

                        if (JSONParser.checkValue(resultArray, "vendor_id"))
                            types.VendorID = JSONParser.getInt(resultArray,"vendor_id");

                        if (JSONParser.checkValue(resultArray, "name"))
                            types.Name = JSONParser.getValue(resultArray, "name");

                        if (JSONParser.checkValue(resultArray, "description"))
                            types.Description = JSONParser.getValue(resultArray, "description");

                        Types[i] = types;
                    }

                    return Types;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }
    /**
     * Returns null unless "code" passes checkValue and "result" is a JSON object. Missing inner
     * keys leave the defaults of 0 or empty string.
     */
    private Type parseType(String json){
        try {
            JSONObject jsonObject = new JSONObject(json);
            if(JSONParser.checkValue(jsonObject, "code")) {
                JSONObject resultArray = jsonObject.getJSONObject("result");
                Type type = new Type();

                if (JSONParser.checkValue(resultArray, "id"))
                    type.ID = JSONParser.getInt(resultArray,"id");

                if (JSONParser.checkValue(resultArray, "vendor_id"))
                    type.VendorID = JSONParser.getInt(resultArray,"vendor_id");

                if (JSONParser.checkValue(resultArray, "name"))
                    type.Name = JSONParser.getValue(resultArray, "name");

                if (JSONParser.checkValue(resultArray, "description"))
                    type.Description = JSONParser.getValue(resultArray, "description");

                return type;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }
}
