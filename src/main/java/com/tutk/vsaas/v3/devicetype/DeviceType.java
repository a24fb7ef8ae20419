/*
 * Wraps REST calls for device types (list, add, query, update and delete) over HttpHelper and
 * reports results through two listener interfaces. The instance holds a single DevType as shared
 * state. setDevType fills its text fields, add and update send those fields as form data, and
 * successful add and query replies replace the object with the parsed one. Writes to that field
 * and the copies taken for sending are done under the instance lock, because reply callbacks
 * replace it while callers may be setting or sending it. Success results carry the code that
 * JSONParser.parseCode reads from the body, while the HTTP status is used only for empty-body
 * failures.
 */
package com.tutk.vsaas.v3.devicetype;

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

public class DeviceType {
    private HttpHelper httpHelper = null;
    /**
     * addDeviceType and queryDeviceType overwrite this with the parsed reply when one is parsed.
     * updateDeviceType then sends whatever is stored at that point.
     */
    private DevType devType = new DevType();

    /**
     * Holder for one device type. ID is filled only from parsed single-type replies and is never
     * sent; the string fields default to "" so form fields are never missing.
     */
    public class DevType {
        public int ID = 0;
        public String Name = "";
        public String Code = "";
        public String Description = "";
        public String Controller = "";
    }

    public DeviceType() {
        this.httpHelper = new HttpHelper();
    }

    public void listDeviceTypes(String url,
                                String auth,
                                final OnDeviceTypesResp listener) {
        this.httpHelper.doHttpGet(url, auth, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.OnFail("resp == " + e.getMessage(), -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                if (body == null) {
                    listener.OnFail("resp == null", response.code());
                } else {
                    if (body.length() == 0) {
                        listener.OnFail("resp == 0", response.code());
                    } else {
                        // parseDevTypes returns null when parsing fails or the result array is
                        // empty, so OnDevTypes may receive null; list entries never read "id", so
                        // ID stays 0.
                        DevType[] devTypes = parseDevTypes(body);
                        // The code passed on comes from the JSON body, not from response.code().
                        listener.OnDevTypes(devTypes, JSONParser.parseCode(body));
                    }
                }
            }
        });
    }

    /**
     * All four sent fields are set together under the lock, so a concurrent add or update never
     * copies a half-updated set; ID is left unchanged.
     */
    public synchronized void setDevType(String name,
                           String code,
                           String description,
                           String controller
    ) {
        devType.Name = name;
        devType.Code = code;
        devType.Description = description;
        devType.Controller = controller;
    }

    public void addDeviceType(String url,
                              String auth,
                              final OnDeviceTypeResp listener) {
        FormBody.Builder formBody = new FormBody.Builder();
        // The fields are copied into the form under the lock so that they all come from one
        // DevType, even if a reply callback swaps the object at the same time.
        synchronized (this) {
            formBody.add("name", devType.Name);
            formBody.add("code", devType.Code);
            formBody.add("description", devType.Description);
            formBody.add("controller", devType.Controller);
        }

        this.httpHelper.doHttpPost(url, auth, formBody,
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        listener.OnFail("resp == " + e.getMessage(), -1);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String body = response.body().string();
                        if (body == null) {
                            listener.OnFail("resp == null", response.code());
                        } else {
                            if (body.length() == 0) {
                                listener.OnFail("resp == 0", response.code());
                            } else {
                                // When parsing yields null, the stored devType is kept, but the
                                // listener still receives the null.
                                DevType parsed = parseDevType(body);
                                synchronized (DeviceType.this) {
                                    if (parsed != null) {
                                        devType = parsed;
                                    }
                                }
                                listener.OnDevType(parsed, JSONParser.parseCode(body));
                            }
                        }
                    }
                });
    }

    public void queryDeviceType(String url,
                                String auth,
                                final OnDeviceTypeResp onDeviceTypeResp) {
        this.httpHelper.doHttpGet(url, auth,
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        onDeviceTypeResp.OnFail("resp == " + e.getMessage(), -1);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String body = response.body().string();
                        if (body == null) {
                            onDeviceTypeResp.OnFail("resp == null", response.code());
                        } else {
                            if (body.length() == 0) {
                                onDeviceTypeResp.OnFail("resp == 0", response.code());
                            } else {
                                // A successful query replaces the stored devType exactly as an add
                                // reply does, so a later updateDeviceType sends the queried values
                                // unless setDevType is called in between.
                                DevType parsed = parseDevType(body);
                                synchronized (DeviceType.this) {
                                    if (parsed != null) {
                                        devType = parsed;
                                    }
                                }
                                onDeviceTypeResp.OnDevType(parsed, JSONParser.parseCode(body));
                            }
                        }
                    }
                });
    }

    public void updateDeviceType(String url,
                                 String auth,
                                 final OnDeviceTypeResp listener) {
        FormBody.Builder formBody = new FormBody.Builder();
        synchronized (this) {
            formBody.add("name", devType.Name);
            formBody.add("code", devType.Code);
            formBody.add("description", devType.Description);
            formBody.add("controller", devType.Controller);
        }

        this.httpHelper.doHttpPut(url, auth, formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // This failure path reports the fixed text "resp == null" instead of the exception
                // message.
                listener.OnFail("resp == null", -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                if (body == null) {
                    listener.OnFail("resp == null", response.code());
                } else {
                    if (body.length() == 0) {
                        listener.OnFail("resp == 0", response.code());
                    } else {
                        // Reports the locally stored devType instead of parsing the reply; the
                        // field is read when the reply arrives, so it reflects any replacement
                        // made after the request was sent.
                        listener.OnDevType(devType, JSONParser.parseCode(body));
                    }
                }
            }
        });
    }

    public void deleteDeviceType(String url,
                                 String auth,
                                 final OnDeviceTypeResp listener) {
        this.httpHelper.doHttpDelete(url, auth, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.OnFail("resp == null", -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                if (body == null) {
                    listener.OnFail("resp == null", response.code());
                } else {
                    if (body.length() == 0) {
                        listener.OnFail("resp == 0", response.code());
                    } else {
                        // Delete does not clear the stored devType; the listener gets whatever
                        // object is stored when the reply arrives.
                        listener.OnDevType(devType, JSONParser.parseCode(body));
                    }
                }
            }
        });
    }

    /**
     * Returns null if the body is not JSON, if "code" is not accepted, or if "result" is missing
     * or not an object, because the DevType is created only after getJSONObject succeeds.
     * Otherwise it returns a fresh DevType in which absent keys keep their defaults ("" or 0).
     */
    private DevType parseDevType(String bodyForParser) {
        DevType devType = null;
        try {
            JSONObject jObj = new JSONObject(bodyForParser);
            if (JSONParser.checkValue(jObj, "code")) {
                JSONObject i = jObj.getJSONObject("result");
                devType = new DevType();

                if (JSONParser.checkValue(i, "name")) {
                    devType.Name = JSONParser.getValue(i, "name");
                }
                if (JSONParser.checkValue(i, "code")) {
                    devType.Code = JSONParser.getValue(i, "code");
                }
                if (JSONParser.checkValue(i, "description")) {
                    devType.Description = JSONParser.getValue(i, "description");
                }
                if (JSONParser.checkValue(i, "controller")) {
                    devType.Controller = JSONParser.getValue(i, "controller");
                }
                if (JSONParser.checkValue(i, "id")) {
                    devType.ID = JSONParser.getInt(i, "id");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return devType;
    }

    /**
     * Maps the result array to DevType objects, but returns null rather than an empty array when
     * the array has no elements. A JSONException inside the loop returns the partly filled array,
     * with null in the slots not yet reached.
     */
    private DevType[] parseDevTypes(String bodyForParser) {
        DevType[] devTypes = null;
        try {
            JSONObject jObj = new JSONObject(bodyForParser);

            if (JSONParser.checkValue(jObj, "code")) {
                JSONArray accounts = jObj.getJSONArray("result");

                if (accounts.length() > 0) {
                    int len = accounts.length();
                    devTypes = new DevType[len];

                    JSONObject devType = null;
                    for (int i = 0; i < len; i++) {
                        devType = accounts.getJSONObject(i);

                        DevType dt = new DevType();

                        if (JSONParser.checkValue(devType, "name")) {
                            dt.Name = JSONParser.getValue(devType, "name");
                        }
                        if (JSONParser.checkValue(devType, "code")) {
                            dt.Code = JSONParser.getValue(devType, "code");
                        }
                        if (JSONParser.checkValue(devType, "description")) {
                            dt.Description = JSONParser.getValue(devType, "description");
                        }
                        if (JSONParser.checkValue(devType, "controller")) {
                            dt.Controller = JSONParser.getValue(devType, "controller");
                        }
                        devTypes[i] = dt;
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return devTypes;
    }

    /* Interface define */
    public interface OnDeviceTypesResp {
        /**
         * errCode is the value parseCode reads from the body on success, the HTTP status for an
         * empty body, and -1 for a transport failure.
         */
        void OnDevTypes(DevType[] devTypes, int errCode);

        void OnFail(String info, int errCode);
    }

    public interface OnDeviceTypeResp {
        void OnDevType(DevType devType, int errCode);

        void OnFail(String info, int errCode);
    }
}
