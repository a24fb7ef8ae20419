/*
 * Wraps REST calls for device bindings (list, add, query, update and delete), each sent through
 * HttpHelper with a caller-supplied URL and auth value and answered through a listener callback.
 * setBindingInfo stores a product id and a device string in one shared BindingInfo.
 * addDeviceBinding and updateDeviceBinding read that object when they build their form bodies, so
 * it must be set first for those requests to carry the intended values. The list and query paths
 * treat HTTP 200 as success and turn the JSON body into BindingInfo objects through
 * parseBindingInfos. Add, update and delete hand the raw body back unparsed and fail only on a
 * transport error or an empty body.
 */
package com.tutk.vsaas.v3.devicebinding;

import com.tutk.vsaas.v3.HttpHelper;
import com.tutk.vsaas.v3.JSONParser;
import com.tutk.vsaas.v3.VS3Method;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceBinding {
    private HttpHelper httpHelper = null;
    /**
     * Request payload shared by the add and update calls; only setBindingInfo writes it, and
     * parsed replies never replace it.
     */
    private BindingInfo bindingInfo = new BindingInfo();

    public DeviceBinding() {
        this.httpHelper = new HttpHelper();
    }

    /**
     * Only these two fields are sent by the add and update requests, and they are read when the
     * form is built. Calling this between two requests changes what the next one sends, not what
     * an earlier one already sent.
     */
    public void setBindingInfo(int ProductID,
                               String Device) {
        bindingInfo.ProductID = ProductID;
        bindingInfo.Device = Device;
    }

    public void listDeviceBindings(String url,
                                   String auth,
                                   final OnBindingInfosResp listener
    ) {
        this.httpHelper.doHttpGet(url, auth,
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Transport failures report -1, which is no HTTP status, so a listener can
                        // tell them apart from replies the server actually sent.
                        listener.OnFail("resp == " + e.getMessage(), -1);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        int httpCode = response.code();
                        // The body is read before the status check, so it is consumed in both
                        // branches; on a non-200 reply it is dropped and only the status reaches
                        // OnFail.
                        String body = response.body().string();

                        if (httpCode == 200) {
                            // Every 200 reply reaches OnBindingInfos, even when parsing fell back
                            // to the one-slot array holding null.
                            BindingInfo[] bindingInfos = parseBindingInfos(body);
                            listener.OnBindingInfos(bindingInfos, httpCode);
                        } else {
                            listener.OnFail("response.code() fail", httpCode);
                        }
                    }
                });
    }

    public void addDeviceBinding(String url,
                                 String auth,
                                 final VS3Method.OnHttpResp listener) {
        FormBody.Builder formBody = new FormBody.Builder();
        // The product id travels as decimal text, e.g. 42 is sent as "42".
        formBody.add("product_id", Integer.toString(bindingInfo.ProductID));
        formBody.add("info", bindingInfo.Device);

        this.httpHelper.doHttpPost(url, auth, formBody,
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        listener.OnFail("resp == " + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String body = response.body().string();
                        // The HTTP status is not checked on this path, so a reply with any
                        // non-empty body, even an error status, reaches OnResponse as raw text.
                        if (body == null) {
                            listener.OnFail("resp == null");
                        } else {
                            if (body.length() == 0) {
                                listener.OnFail("resp == 0");
                            } else {
                                listener.OnResponse(body);
                            }
                        }
                    }
                });
    }

    public void queryDeviceBinding(String url,
                                   String auth,
                                   final OnBindingInfoResp onBindingInfoResp) {
        this.httpHelper.doHttpGet(url, auth,
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        onBindingInfoResp.OnFail("resp == " + e.getMessage(), -1);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        int httpCode = response.code();
                        String body = response.body().string();

                        if (httpCode == 200) {
                            BindingInfo[] bindingInfos = parseBindingInfos(body);
                            // Only the first parsed entry is passed on and any further entries are
                            // dropped; when parsing fell back, this entry is null.
                            onBindingInfoResp.OnBindingInfo(bindingInfos[0], httpCode);
                        } else {
                            onBindingInfoResp.OnFail("response.code() fail", httpCode);
                        }
                    }
                });
    }

    public void updateDeviceBinding(String url,
                                    String auth,
                                    final VS3Method.OnHttpResp listener) {
        // Builds the same two form fields as addDeviceBinding, but they are sent as a PUT instead
        // of a POST.
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("product_id", Integer.toString(bindingInfo.ProductID));
        formBody.add("info", bindingInfo.Device);

        this.httpHelper.doHttpPut(url, auth, formBody,
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        listener.OnFail("resp == " + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String body = response.body().string();
                        if (body == null) {
                            listener.OnFail("resp == null");
                        } else {
                            if (body.length() == 0) {
                                listener.OnFail("resp == 0");
                            } else {
                                listener.OnResponse(body);
                            }
                        }
                    }
                });
    }

    public void deleteDeviceBinding(String url,
                                    String auth,
                                    final VS3Method.OnHttpResp listener) {
        // The delete sends no form body, and the reply text is returned unparsed under the same
        // empty-body rule as add and update.
        this.httpHelper.doHttpDelete(url, auth, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.OnFail("resp == " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                if (body == null) {
                    listener.OnFail("resp == null");
                } else {
                    if (body.length() == 0) {
                        listener.OnFail("resp == 0");
                    } else {
                        listener.OnResponse(body);
                    }
                }
            }
        });
    }

    /**
     * Builds one BindingInfo per element of the result array when JSONParser.checkValue accepts
     * the top-level "code"; keys missing from an element leave that field at its BindingInfo
     * default. For malformed JSON, a rejected code, a missing result or an empty array, it returns
     * a length-1 array holding null, so callers always get at least one slot. Example: a result of
     * [{"id":7},{"id":9}] yields two entries with ID 7 and 9.
     */
    private BindingInfo[] parseBindingInfos(String bodyForParser) {
        try {
            JSONObject jObj = new JSONObject(bodyForParser);
            if (JSONParser.checkValue(jObj, "code")) {
                JSONArray bindings = jObj.getJSONArray("result");

                if (bindings.length() > 0) {
                    int len = bindings.length();
                    BindingInfo[] devInfos = new BindingInfo[len];

                    for (int i = 0; i < len; i++) {
                        JSONObject b = bindings.getJSONObject(i);

                        BindingInfo bindingInfo = new BindingInfo();

                        if (JSONParser.checkValue(b, "device")) {
                            bindingInfo.Device = JSONParser.getValue(b, "device");
                        }
                        if (JSONParser.checkValue(b, "contract")) {
                            bindingInfo.Contract = JSONParser.getInt(b, "contract");
                        }
                        if (JSONParser.checkValue(b, "id")) {
                            bindingInfo.ID = JSONParser.getInt(b, "id");
                        }
                        if (JSONParser.checkValue(b, "product_id")) {
                            bindingInfo.ProductID = JSONParser.getInt(b, "product_id");
                        }
                        if (JSONParser.checkValue(b, "status")) {
                            bindingInfo.Status = JSONParser.getInt(b, "status");
                        }
                        if (JSONParser.checkValue(b, "nickname")) {
                            bindingInfo.Nickname = JSONParser.getValue(b, "nickname");
                        }
                        if (JSONParser.checkValue(b, "start_time")) {
                            // Start and end times are read as long, so values beyond int range
                            // survive.
                            bindingInfo.StartTime = JSONParser.getLong(b, "start_time");
                        }
                        if (JSONParser.checkValue(b, "end_time")) {
                            bindingInfo.EndTime = JSONParser.getLong(b, "end_time");
                        }
                        if (JSONParser.checkValue(b, "keep_rec_days")) {
                            bindingInfo.KeepRecDay = JSONParser.getInt(b, "keep_rec_days");
                        }
                        devInfos[i] = bindingInfo;
                    }
                    return devInfos;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new BindingInfo[1];
    }

    /**
     * On success errCode is the HTTP status, which is always 200 here; on failure it is the
     * status, or -1 for a transport error.
     */
    public interface OnBindingInfosResp {
        void OnBindingInfos(BindingInfo[] BindingInfos, int errCode);

        void OnFail(String info, int errCode);
    }

    public interface OnBindingInfoResp {
        void OnBindingInfo(BindingInfo BindingInfo, int errCode);

        void OnFail(String info, int errCode);
    }
}
