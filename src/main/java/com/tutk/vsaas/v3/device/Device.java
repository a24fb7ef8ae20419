/*
 * Wraps a device web service: each public call sends one HTTP request through HttpHelper and hands
 * the outcome to the caller's listener from inside an OkHttp Callback. One Dev instance held in
 * the field dev links the calls. setDev fills it, addDevice and updateDevice send its fields,
 * queryDevice and updateDevice replace it with the parsed reply, and deleteDevice reports it back
 * on success. The private parse methods turn response bodies into Dev objects field by field with
 * org.json, and nested share and owner data are read in separate key-by-key passes. The inner Dev
 * class and the two listener interfaces make up the types that callers get back.
 */
package com.tutk.vsaas.v3.device;

import com.tutk.vsaas.v3.HttpHelper;
import com.tutk.vsaas.v3.JSONParser;
import com.tutk.vsaas.v3.util.AddDeviceResult;

import java.io.IOException;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Device {
    /**
     * Builds every request in this class; it is created once in the constructor and reused for
     * every call.
     */
    private HttpHelper httpHelper = null;
    /**
     * The held device. Its initial Dev has empty strings and type 0, so addDevice sends those
     * values unless setDev is called first.
     */
    private Dev dev = new Dev();

    public Device()
    {
        httpHelper = new HttpHelper();
    }

    /**
     * Overwrites only the three fields that addDevice sends; all other fields of the held device
     * keep their values.
     */
    public void setDev(String _UUID, String _Info, int _DeviceType)
    {
        dev.UUID = _UUID;
        dev.Info = _Info;
        dev.DeviceType = _DeviceType;
    }

    /**
     * Fetches a device list and reports either the parsed array or a failure text with a code; the
     * held dev is neither read nor changed.
     */
    public void listDevices(String url, String token, OnDevicesResp callback)
    {
        httpHelper.doHttpGet(url, token, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure has no HTTP status, so it is reported with the fixed code
                // 404 and the exception text after the "[onFailure]" prefix.
                callback.OnFail("[onFailure]"+e.getMessage(), 404);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int httpcode = response.code();
                // Only status 200 reaches JSON parsing; any other status sends the raw body text
                // to OnFail together with that status.
                if (httpcode == 200)
                {

                    // An OkHttp body can be read only once, so the text is kept in body and used
                    // for both the code check and the device parsing.
                    String body = response.body().string();
                    if (body != null && body.length() > 0)
                    {
                        int code = JSONParser.parseCode(body);
                        // A service code of 1 counts as success. OnDevs can still get an empty
                        // array when parseDevices fails, because it never returns null.
                        if (code == 1)
                        {
                            Dev[] dev = parseDevices(body);
                            callback.OnDevs(dev, 200);
                        }
                        else
                        {
                            String message = JSONParser.parseMessage(body);
                            // Although the service code signalled failure, the code passed here is
                            // the HTTP status, which is always 200 on this branch.
                            callback.OnFail(message, response.code());
                        }
                    }
                    else
                    {
                        // An empty body is passed on as the error text itself, so the listener
                        // gets an empty string with code 200.
                        callback.OnFail(body, httpcode);
                    }
                }
                else
                {
                    // The non-200 body is read here, in the only read of this branch, and becomes
                    // the error text.
                    callback.OnFail(response.body().string(), httpcode);
                }
            }
        });
    }

    /**
     * Posts uuid, info and device_type from the held dev as form fields. Call setDev beforehand:
     * for example, setDev("X1", "{}", 2) sends uuid=X1, info={} and device_type=2.
     */
    public void addDevice(String url, String token, AddDeviceResult callback)
    {
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("uuid",dev.UUID);
        formBody.add("info",dev.Info);
        formBody.add("device_type",Integer.toString(dev.DeviceType));
        httpHelper.doHttpPost(url, token, formBody,  new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // As in listDevices, a transport failure is reported with code 404.
                callback.doFailed("[onFailure]"+e.getMessage(), 404);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int httpcode = response.code();
                // The body is read before the status check, because both branches need it; the
                // message is parsed from it even when the 201 branch then ignores it.
                String resp = response.body().string();
                String message = JSONParser.parseMessage(resp);
                // Only 201 is success. The listener first parses the raw body and is then passed
                // to its own doResult.
                if (httpcode == 201)
                {
                    callback.parse(resp, 201);
                    callback.doResult(callback);
                }
                else
                {
                    // On failure the code comes from parseError on the body, not from the HTTP
                    // status, so a 400 reply reports whatever parseError finds in the JSON.
                    int code = JSONParser.parseError(resp);
                    callback.doFailed(message, code);
                }
            }
        });
    }


    /**
     * Reads one device. The HTTP status is not checked, so any non-empty body, even from an error
     * status, goes to parseDevice.
     */
    public void queryDevice(String url, String token, OnDeviceResp callback)
    {
        httpHelper.doHttpGet(url, token, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures use code -1 here, unlike the 404 of the list calls.
                callback.OnFail("resp == "+e.getMessage(), -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resp;
                resp = response.body().string();
                // Three outcomes: a null body, an empty body (both reported with the HTTP status)
                // or a parse attempt.
                if (resp == null)
                {
                    callback.OnFail("resp == null", response.code());
                }
                else if (resp.length() == 0)
                {
                    callback.OnFail("resp == 0", response.code());
                }
                else
                {
                    // The held dev is replaced by the parsed result, so a later addDevice,
                    // updateDevice or deleteDevice uses it. parseDevice returns null when the body
                    // fails to parse or lacks "code"; then the held dev is kept.
                    Dev parsed = parseDevice(resp);
                    if (parsed != null) dev = parsed;
                    // OnDev can receive null when parsing fails, and its code is the service code
                    // from the body rather than the HTTP status.
                    callback.OnDev(parsed, JSONParser.parseCode(resp));
                }
            }
        });
    }

    /**
     * Same flow and codes as listDevices, step for step, only against a different URL; the result
     * array is built by the same parseDevices.
     */
    public void queryShareDevice(String url, String token, OnDevicesResp callback)
    {
        httpHelper.doHttpGet(url, token, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.OnFail("[onFailure]"+e.getMessage(), 404);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int httpcode = response.code();
                if (httpcode == 200)
                {

                    String body = response.body().string();
                    if (body != null && body.length() > 0)
                    {
                        int code = JSONParser.parseCode(body);
                        if (code == 1)
                        {
                            Dev[] dev = parseDevices(body);
                            callback.OnDevs(dev, 200);
                        }
                        else
                        {
                            String message = JSONParser.parseMessage(body);
                            callback.OnFail(message, response.code());
                        }
                    }
                    else
                    {
                        callback.OnFail(body, httpcode);
                    }
                }
                else
                {
                    callback.OnFail(response.body().string(), httpcode);
                }
            }
        });
    }

    /**
     * Sends a DELETE and, on 204, reports the held dev, which is whatever setDev, queryDevice or
     * updateDevice last left there; the held dev is not cleared.
     */
    public void deleteDevice(String url, String token, OnDeviceResp callback)
    {
        httpHelper.doHttpDelete(url, token, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.OnFail("resp == "+e.getMessage(), -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body text is discarded; reading it fully also closes the OkHttp response
                // body.
                response.body().string();
                int httpcode = response.code();
                // Status 204 is the only success. 401, 403, 404 and 500 each get a fixed text, and
                // the status is passed along as the code.
                switch (httpcode){
                    case 204:
                        callback.OnDev(dev, response.code());
                        break;
                    case 404:
                        callback.OnFail("Not Found", response.code());
                        break;
                    case 403:
                        callback.OnFail("Forbidden", response.code());
                        break;
                    case 401:
                        callback.OnFail("Unauthorized", response.code());
                        break;
                    case 500:
                        callback.OnFail("Server Error", response.code());
                        break;
                    default:
                        // Every other status, such as 200 or 400, also fails, with the text "resp
                        // == null".
                        callback.OnFail("resp == null", response.code());
                        break;
                }
            }
        });
    }

    /**
     * Sends only the held dev's Info as the "info" form field in a PUT, so edit dev.Info (through
     * setDev or the field itself) before calling.
     */
    public void updateDevice(String url, String token, OnDeviceResp callback)
    {
        FormBody.Builder formBody = new FormBody.Builder();
        // The UUID is not part of the form, so the URL must identify the device.
        formBody.add("info", dev.Info);
        httpHelper.doHttpPut(url, token, formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.OnFail("resp == "+e.getMessage(), -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resp;
                resp = response.body().string();
                // Same checks and codes as queryDevice: a null or empty body fails with the HTTP
                // status, and anything else is parsed regardless of status.
                if (resp == null)
                {
                    callback.OnFail("resp == null", response.code());
                }
                else if (resp.length() == 0)
                {
                    callback.OnFail("resp == 0", response.code());
                }
                else
                {
                    // The same replacement rule applies as in queryDevice: the held dev becomes
                    // the parsed device, or is kept when parsing gives null.
                    Dev parsed = parseDevice(resp);
                    if (parsed != null) dev = parsed;
                    callback.OnDev(parsed, JSONParser.parseCode(resp));
                }

            }
        });
    }

    /**
     * Builds one Dev per element of the "result" array. The return value is never null: a parse
     * error, a missing "code" key or an empty array gives a zero-length array.
     */
    private Dev[] parseDevices(String message)
    {
        try {
            JSONObject json = new JSONObject(message);
            // The value of "code" is not examined here; it only has to pass checkValue. The
            // callers have already checked that it equals 1.
            if (JSONParser.checkValue(json, "code"))
            {
                // getJSONArray throws a JSONException when "result" is missing or is not an array,
                // which ends in the empty-array return.
                JSONArray arr = json.getJSONArray("result");
                if (arr.length()>0)
                {
                    // Because the catch is outside the loop, a JSONException on any one element
                    // discards the whole list. For example, if the second of three entries has a
                    // string "info", the result is empty.
                    Dev[] devices = new Dev[arr.length()];
                    for (int i=0; i<arr.length(); i++)
                    {
                        JSONObject json_tmp = arr.getJSONObject(i);
                        Dev dev = new Dev();

                        if (JSONParser.checkValue(json_tmp, "uuid"))
                        {
                            dev.UUID = JSONParser.getValue(json_tmp, "uuid");
                        }
                        if (JSONParser.checkValue(json_tmp, "id"))
                        {
                            dev.ShareID = JSONParser.getInt(json_tmp, "id");
                        }
                        if (JSONParser.checkValue(json_tmp, "device_owner"))
                        {
                            dev.ShareOwner = JSONParser.getInt(json_tmp, "device_owner");
                        }
                        if (JSONParser.checkValue(json_tmp, "state"))
                        {
                            dev.ShareState = JSONParser.getInt(json_tmp, "state");
                        }
                        if (JSONParser.checkValue(json_tmp, "shared_mail"))
                        {
                            dev.ShareMail = JSONParser.getValue(json_tmp, "shared_mail");
                        }
                        if (JSONParser.checkValue(json_tmp, "share_nickname"))
                        {
                            dev.ShareName = JSONParser.getValue(json_tmp, "share_nickname");
                        }
                        if (JSONParser.checkValue(json_tmp, "share_note"))
                        {
                            dev.ShareNote = JSONParser.getValue(json_tmp, "share_note");
                        }


                        if (JSONParser.checkValue(json_tmp, "contract"))
                        {
                            JSONObject json_tmp2 = json_tmp.getJSONObject("contract");
                            if (JSONParser.checkValue(json_tmp2, "contract_type"))
                            {
                                dev.ShareContractType = JSONParser.getInt(json_tmp2, "contract_type");
                            }
                            if (JSONParser.checkValue(json_tmp2, "record_keep_days"))
                            {
                                dev.RecordKeepDays = JSONParser.getValue(json_tmp2, "record_keep_days");
                            }
                        }

                        // Shared entries carry a nested "device" object, and parseShareInfo marks
                        // the Dev as shared and fills the Share fields from it.
                        if (JSONParser.checkValue(json_tmp, "device"))
                        {
                            dev = parseShareInfo(dev, json_tmp.getJSONObject("device"));
                        }


                        // Info keeps getValue's form of the whole "info" entry, and the same entry
                        // is then read as an object; a non-object "info" throws here.
                        if (JSONParser.checkValue(json_tmp, "info"))
                        {
                            dev.Info = JSONParser.getValue(json_tmp, "info");
                            JSONObject json_tmp2 = json_tmp.getJSONObject("info");

                            if (JSONParser.checkValue(json_tmp2, "nickname"))
                            {
                                dev.Nickname = JSONParser.getValue(json_tmp2, "nickname");
                            }
                            if (JSONParser.checkValue(json_tmp2, "channel"))
                            {
                                dev.Channel = JSONParser.getInt(json_tmp2, "channel");
                            }
                            if (JSONParser.checkValue(json_tmp2, "username"))
                            {
                                dev.UserName = JSONParser.getValue(json_tmp2, "username");
                            }
                            if (JSONParser.checkValue(json_tmp2, "password"))
                            {
                                dev.Password = JSONParser.getValue(json_tmp2, "password");
                            }
                            if (JSONParser.checkValue(json_tmp2, "color_tag"))
                            {
                                dev.ColorTag = JSONParser.getValue(json_tmp2, "color_tag");
                            }
                            if (JSONParser.checkValue(json_tmp2, "ap_ssid"))
                            {
                                dev.ApSSID = JSONParser.getValue(json_tmp2, "ap_ssid");
                            }
                            if (JSONParser.checkValue(json_tmp2, "ap_ssid_pwd"))
                            {
                                dev.ApPwd = JSONParser.getValue(json_tmp2, "ap_ssid_pwd");
                            }
                            if (JSONParser.checkValue(json_tmp2, "device_type"))
                            {
                                // This runs after parseShareInfo, so it wins: device.device_type 2
                                // and info.device_type 5 give DeviceType 5.
                                dev.DeviceType = JSONParser.getInt(json_tmp2, "device_type");
                            }
                            if (JSONParser.checkValue(json_tmp2, "ota_status"))
                            {
                                dev.OTAStatus = JSONParser.getInt(json_tmp2, "ota_status");
                            }



                            // The info object is also scanned for the owner's share settings,
                            // which land in the Owner fields.
                            dev = parseOwnerInfo(dev, json_tmp2);

                        }




                        // Each slot is filled in order, so the returned array matches the order of
                        // "result".
                        devices[i] = dev;
                    }
                    return devices;
                }
            }
        } catch (JSONException e) {
            // Parse errors are only printed; the caller learns of them only through the empty
            // array below.
            e.printStackTrace();
        }
        // Reached on any failure and also when "code" is absent or "result" is empty.
        return new Dev[0];
    }

    /**
     * Parses a single "result" object into a fresh Dev, or returns null on a missing "code" key or
     * any JSONException.
     */
    private Dev parseDevice(String message)
    {
        try {
            JSONObject json = new JSONObject(message);
            if (JSONParser.checkValue(json, "code"))
            {
                // A missing or non-object "result" throws here, so the method returns null.
                JSONObject json_tmp = json.getJSONObject("result");
                Dev dev = new Dev();
                if (JSONParser.checkValue(json_tmp, "uuid"))
                {
                    dev.UUID = JSONParser.getValue(json_tmp, "uuid");
                }
                if (JSONParser.checkValue(json_tmp, "device_type"))
                {
                    dev.DeviceType = JSONParser.getInt(json_tmp, "device_type");
                }

                // Only uuid, device_type and five info keys are read here. ApSSID, ApPwd,
                // OTAStatus and all share and owner fields keep the defaults of a new Dev.
                if (JSONParser.checkValue(json_tmp, "info"))
                {
                    dev.Info = JSONParser.getValue(json_tmp, "info");
                    JSONObject json_tmp2 = json_tmp.getJSONObject("info");
                    if (JSONParser.checkValue(json_tmp2, "nickname"))
                    {
                        dev.Nickname = JSONParser.getValue(json_tmp2, "nickname");
                    }
                    if (JSONParser.checkValue(json_tmp2, "channel"))
                    {
                        dev.Channel = JSONParser.getInt(json_tmp2, "channel");
                    }
                    if (JSONParser.checkValue(json_tmp2, "username"))
                    {
                        dev.UserName = JSONParser.getValue(json_tmp2, "username");
                    }
                    if (JSONParser.checkValue(json_tmp2, "password"))
                    {
                        dev.Password = JSONParser.getValue(json_tmp2, "password");
                    }
                    if (JSONParser.checkValue(json_tmp2, "color_tag"))
                    {
                        dev.ColorTag = JSONParser.getValue(json_tmp2, "color_tag");
                    }
                }
                return dev;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The null return here is what keeps queryDevice and updateDevice from replacing the held
        // dev.
        return null;
    }

    /**
     * Returns -1 when the key is missing or cannot be read as a number, which sets it apart from
     * the 0 default in Dev.
     */
    private long getLong(JSONObject json, String key)
    {
        try {
            return json.getLong(key);
        } catch (JSONException e) {
            return -1;
        }
    }

    /**
     * org.json's getInt also accepts numeric strings, so "3" gives 3, while "yes" gives -1.
     */
    private int getInt(JSONObject json, String key)
    {
        try {
            return json.getInt(key);
        } catch (JSONException e) {
            return -1;
        }
    }

    /**
     * Returns an empty string on a JSONException, which matches the string defaults in Dev.
     */
    private String getString(JSONObject json, String key)
    {
        try {
            return json.getString(key);
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * Walks every key of the info object and keeps only the ten share_ keys; others are ignored,
     * and keys that are absent leave their fields at the Dev defaults.
     */
    private Dev parseOwnerInfo(Dev dev, JSONObject json)
    {

        for (Iterator<String> iterator = json.keys(); iterator.hasNext(); ) {
            String key = iterator.next();
            switch (key){
                case "share_can_liveview":
                    dev.OwnerLiveViewType = getInt(json, key);
                    break;
                case "share_can_playback":
                    dev.OwnerPlaybackType = getInt(json, key);
                    break;
                case "share_can_pushnotify":
                    dev.OwnerNotifyType = getInt(json, key);
                    break;
                case "share_is_allday":
                    dev.OwnerAlldayType = getInt(json, key);
                    break;
                case "share_start_date":
                    // The Owner dates and times are longs: a missing key leaves 0, while a present
                    // but unreadable value sets -1.
                    dev.OwnerStartDate = getLong(json, key);
                    break;
                case "share_end_date":
                    dev.OwnerEndDate = getLong(json, key);
                    break;
                case "share_start_time":
                    dev.OwnerStartTime = getLong(json, key);
                    break;
                case "share_end_time":
                    dev.OwnerEndTime = getLong(json, key);
                    break;
                case "share_repeat":
                    dev.OwnerRepeat = getString(json, key);
                    break;
                case "share_schedule_type":
                    dev.OwnerScheduleType = getString(json, key);
                    break;
            }
        }
        return dev;
    }

    /**
     * Copies the nested "device" object of a shared entry into the Share fields, key by key,
     * ignoring any keys it does not list.
     */
    private Dev parseShareInfo(Dev dev, JSONObject json)
    {
        // The flag is set even when the object is empty, so it depends only on the presence of
        // "device".
        dev.IsShareDevie = true;
        for (Iterator<String> iterator = json.keys(); iterator.hasNext(); ) {
            String key = iterator.next();
            switch (key){
                // This DeviceType can still be overwritten later by info.device_type in
                // parseDevices.
                case "device_type":
                    dev.DeviceType = getInt(json, key);
                    break;
                case "share_can_liveview":
                    dev.ShareLiveViewType = getInt(json, key);
                    break;
                case "share_can_playback":
                    dev.SharePlaybackType = getInt(json, key);
                    break;
                case "share_can_pushnotify":
                    dev.ShareNotifyType = getInt(json, key);
                    break;
                case "share_is_allday":
                    dev.ShareAlldayType = getInt(json, key);
                    break;
                // The nested uuid goes to ShareUid, so the top-level uuid already stored in UUID
                // is kept.
                case "uuid":
                    dev.ShareUid = getString(json, key);
                    break;
                case "channel":
                    dev.ShareChannel = getInt(json, key);
                    break;
                case "account":
                    dev.ShareAccount = getString(json, key);
                    break;
                case "nickname":
                    dev.ShareNickName = getString(json, key);
                    break;
                case "password":
                    dev.SharePassword = getString(json, key);
                    break;
                case "thumbnail":
                    dev.ShareThumbnail = getString(json, key);
                    break;
                // Unlike the Owner schedule fields, the Share dates and times are kept as strings,
                // with "" when absent or unreadable.
                case "share_start_date":
                    dev.ShareStartDate = getString(json, key);
                    break;
                case "share_start_time":
                    dev.ShareStartTime = getString(json, key);
                    break;
                case "username":
                    dev.ShareUserName = getString(json, key);
                    break;
                case "color_tag":
                    dev.ShareColor = getString(json, key);
                    break;
                case "share_repeat":
                    dev.ShareRepeat = getString(json, key);
                    break;
                case "share_end_time":
                    dev.ShareEndTime = getString(json, key);
                    break;
                case "share_end_date":
                    dev.ShareEndDate = getString(json, key);
                    break;
                case "share_schedule_type":
                    dev.ShareScheduleType = getString(json, key);
                    break;
            }
        }
        return dev;
    }

    /**
     * Value holder for one device. It is a non-static inner class, so each Dev is created through
     * a Device and keeps a reference to it.
     */
    public class Dev
    {
        public int ID = 0;
        public String UUID = "";
        public String Info = "";
        public int DeviceType = 0;
        public String Nickname = "";
        public int Channel = 0;
        public String UserName = "";
        public String Password = "";
        public String ColorTag = "";
        public String ApSSID = "";
        public String ApPwd = "";
        public int OTAStatus = 0;

        /**
         * The Owner permission fields start at -1, and parseOwnerInfo's getInt also yields -1 on
         * unreadable values, so -1 covers both absent and invalid.
         */
        public int OwnerLiveViewType = -1;
        public int OwnerPlaybackType = -1;
        public int OwnerNotifyType = -1;
        public int OwnerAlldayType = -1;
        public long OwnerStartDate = 0;
        public long OwnerStartTime = 0;
        public long OwnerEndDate = 0;
        public long OwnerEndTime = 0;
        public String OwnerRepeat = "";
        public String OwnerScheduleType = "";

        /**
         * True only when parseShareInfo has run for this Dev.
         */
        public boolean IsShareDevie = false;
        public int ShareID = 0;
        public int ShareOwner = 0;
        /**
         * ShareState and the other -1 defaults stay -1 unless the matching key is present in the
         * reply.
         */
        public int ShareState = -1;
        public String ShareMail="";
        public String ShareName = "";
        public String ShareNote = "";
        public String ShareDevice = "";
        /**
         * Filled from the nested "contract" object of a list entry; RecordKeepDays is kept in
         * getValue's string form.
         */
        public int ShareContractType = -1;
        public String RecordKeepDays = "";
        public int ShareLiveViewType = -1;
        public int SharePlaybackType = -1;
        public int ShareNotifyType = -1;
        public int ShareAlldayType = -1;
        public int ShareChannel = 0;
        public String ShareUid = "";
        public String ShareAccount ="";
        public String ShareNickName = "";
        public String SharePassword = "";
        public String ShareApSsid = "";
        public String ShareApPwd = "";
        public String ShareThumbnail = "";
        public String ShareStartDate = "";
        public String ShareStartTime = "";
        public String ShareUserName = "";
        public String ShareColor="";
        public String ShareRepeat = "";
        public String ShareEndTime = "";
        public String ShareEndDate = "";
        public String ShareScheduleType = "";


    }

    /**
     * The code is 200 on success; on failure it is the HTTP status, or 404 for a transport error.
     */
    public interface OnDevicesResp {
        void OnDevs(Dev[] dev, int code);
        void OnFail(String err, int code);
    }

    /**
     * The code is the service code for query and update, the HTTP status for delete, and -1 for a
     * transport error.
     */
    public interface OnDeviceResp {
        void OnDev(Dev dev, int code);
        void OnFail(String err, int code);
    }
}
