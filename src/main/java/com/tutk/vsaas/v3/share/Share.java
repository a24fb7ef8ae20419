/*
 * Wraps the device-sharing REST calls: adding a shared user, removing some or all shared users,
 * listing them, and accepting or rejecting a share. Each call goes through HttpHelper to a URL
 * from the caller, with an access token. addUser sends the fields stored by setUser, so setUser
 * must run first; the other requests carry their own data or none. Every reply is handled the same
 * way: a 200 with a non-empty body whose API code from JSONParser.parseCode is 1 counts as
 * success, and anything else reaches onFail. getUserInfo also turns the body into UserInfo objects
 * through parseUserInfos.
 */
package com.tutk.vsaas.v3.share;

import com.tutk.vsaas.v3.HttpHelper;
import com.tutk.vsaas.v3.JSONParser;

import java.io.IOException;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Share {
    private HttpHelper httpHelper = null;

    /**
     * Holds the share fields that addUser sends. It starts from the UserInfo constructor defaults
     * and is changed by setUser and setState.
     */
    private UserInfo userInfo;

    public Share() {
        this.userInfo = new UserInfo();
        this.httpHelper = new HttpHelper();
    }

    /**
     * Values are stored unchanged and read only when addUser builds its form. A second call
     * overwrites the first user entirely.
     */
    public void setUser(String email, String name, String note, String device_uid) {
        this.userInfo.Share_email = email;
        this.userInfo.Share_name = name;
        this.userInfo.Share_note = note;
        this.userInfo.Device_uid = device_uid;
    }

    public void setState(int state){
        this.userInfo.Status = state;
    }

    /**
     * POSTs the stored user as form fields device, shared_mail, share_nickname and share_note.
     * Without a prior setUser these hold the empty-string defaults.
     */
    public void addUser(String url, String accessToken, final ShareCallback callback) {
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("device", userInfo.Device_uid);
        formBody.add("shared_mail", userInfo.Share_email);
        formBody.add("share_nickname", userInfo.Share_name);
        formBody.add("share_note", userInfo.Share_note);

        httpHelper.doHttpPost(url, accessToken, formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Every transport failure is reported with code 404, not a real HTTP status. The
                // message is the exception text prefixed with "[onFailure]".
                final String result = "[onFailure]" + e.getMessage();
                callback.onFail(result, 404);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int http_code = response.code();

                // Only status 200 leads to reading an API code from the body. Any other status
                // passes the raw body text as the message, with that status as code.
                if (http_code == 200) {
                    String resp = response.body().string();

                    if ((resp != null) && (resp.length() > 0)) {
                        int api_code = JSONParser.parseCode(resp);
                        // API code 1 means success, and onSuccess then gets 200 (the HTTP status),
                        // not the API code. Any other API code sends the server message from
                        // JSONParser.parseMessage, with the HTTP status as code, which is 200 on
                        // this path.
                        if (api_code == 1) {
                            callback.onSuccess(200);
                        } else {
                            String msg = JSONParser.parseMessage(resp);
                            callback.onFail(msg, response.code());
                        }
                    } else {
                        // A 200 with an empty body is reported as a failure whose message is that
                        // empty text.
                        callback.onFail(resp, http_code);
                    }

                } else {
                    String resp = response.body().string();
                    callback.onFail(resp, http_code);
                }
            }
        });
    }

    /**
     * Sends the ids as one form field holding JSON array text, and uses PATCH rather than DELETE.
     * For example, the set {3, 7} gives ids=[3,7] in the set's iteration order, and an empty set
     * gives ids=[].
     */
    public void deleteUser(String url, String accessToken, Set<Integer> userIds, final ShareCallback callback) {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        for(Integer id : userIds) {
            jsonArray.put(id.intValue());
        }
        try {
            jsonObject.put("ids", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String ids = jsonArray.toString();

        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("ids", ids);

        httpHelper.doHttpPatch(url, accessToken, formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final String result = "[onFailure]" + e.getMessage();
                callback.onFail(result, 404);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int http_code = response.code();

                if (http_code == 200) {
                    String resp = response.body().string();

                    if ((resp != null) && (resp.length() > 0)) {
                        int api_code = JSONParser.parseCode(resp);
                        if (api_code == 1) {
                            callback.onSuccess(200);
                        } else {
                            String msg = JSONParser.parseMessage(resp);
                            callback.onFail(msg, response.code());
                        }
                    } else {
                        callback.onFail(resp, http_code);
                    }

                } else {
                    String resp = response.body().string();
                    callback.onFail(resp, http_code);
                }
            }
        });
    }

    /**
     * Sends a DELETE with no body. The reply is judged by the same 200 and API-code rules as
     * addUser.
     */
    public void deleteAllUser(String url, String accessToken, final ShareCallback callback){
        httpHelper.doHttpDelete(url, accessToken, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final String result = "[onFailure]" + e.getMessage();
                callback.onFail(result, 404);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int http_code = response.code();

                if (http_code == 200) {
                    String resp = response.body().string();

                    if ((resp != null) && (resp.length() > 0)) {
                        int api_code = JSONParser.parseCode(resp);
                        if (api_code == 1) {
                            callback.onSuccess(200);
                        } else {
                            String msg = JSONParser.parseMessage(resp);
                            callback.onFail(msg, response.code());
                        }
                    } else {
                        callback.onFail(resp, http_code);
                    }
                } else {
                    String resp = response.body().string();
                    callback.onFail(resp, http_code);
                }
            }
        });
    }

    /**
     * parseUserInfos runs only when the API code is 1. It then yields an empty array rather than
     * null if the result cannot be read, so userInfoArray is never null here.
     */
    public void getUserInfo(String url, String accessToken, final UserInfoCallback callback) {
        httpHelper.doHttpGet(url, accessToken , new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final String result = "[onFailure]" + e.getMessage();
                callback.onFail(result, 404);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int http_code = response.code();

                if (http_code == 200) {
                    String resp = response.body().string();

                    if ((resp != null) && (resp.length() > 0)) {
                        int api_code = JSONParser.parseCode(resp);
                        if (api_code == 1) {
                            UserInfo[] userInfos = parseUserInfos(resp);
                            callback.onSuccess(200, userInfos);
                        } else {
                            String msg = JSONParser.parseMessage(resp);
                            callback.onFail(msg, response.code());
                        }
                    } else {
                        callback.onFail(resp, http_code);
                    }
                } else {
                    String resp = response.body().string();
                    callback.onFail(resp, http_code);
                }
            }
        });
    }

    /**
     * Sends form field state=1 by PATCH, and rejectDevice sends state=-1. The request carries no
     * device or user id, so url has to identify the share.
     */
    public void acceptDevice(String url, String accessToken , final ShareCallback callback) {
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("state", String.valueOf(1));

        httpHelper.doHttpPatch(url, accessToken, formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final String result = "[onFailure]" + e.getMessage();
                callback.onFail(result, 404);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int http_code = response.code();

                if (http_code == 200) {
                    String resp = response.body().string();

                    if ((resp != null) && (resp.length() > 0)) {
                        int api_code = JSONParser.parseCode(resp);
                        if (api_code == 1) {
                            callback.onSuccess(200);
                        } else {
                            String msg = JSONParser.parseMessage(resp);
                            callback.onFail(msg, response.code());
                        }
                    } else {
                        callback.onFail(resp, http_code);
                    }
                } else {
                    String resp = response.body().string();
                    callback.onFail(resp, http_code);
                }
            }
        });
    }

    public void rejectDevice(String url, String accessToken , final ShareCallback callback) {
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("state", String.valueOf(-1));

        httpHelper.doHttpPatch(url, accessToken, formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final String result = "[onFailure]" + e.getMessage();
                callback.onFail(result, 404);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int http_code = response.code();

                if (http_code == 200) {
                    String resp = response.body().string();

                    if ((resp != null) && (resp.length() > 0)) {
                        int api_code = JSONParser.parseCode(resp);
                        if (api_code == 1) {
                            callback.onSuccess(200);
                        } else {
                            String msg = JSONParser.parseMessage(resp);
                            callback.onFail(msg, response.code());
                        }
                    } else {
                        callback.onFail(resp, http_code);
                    }
                } else {
                    String resp = response.body().string();
                    callback.onFail(resp, http_code);
                }
            }
        });
    }

    /**
     * Never returns null: a rejected "code" or "result" key, a non-array result or malformed JSON
     * all give an empty array, because the JSONException is caught. A single non-object element
     * also empties the whole result. Example: an entry {"id":5,"state":1} gives Id 5, Status 1,
     * Device_owner -1 and empty strings.
     */
    private UserInfo[] parseUserInfos(String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            if (!JSONParser.checkValue(jObj, "code") || !JSONParser.checkValue(jObj, "result")) return new UserInfo[0];

            JSONArray jsonArray = jObj.getJSONArray("result");
            UserInfo[] userInfos = new UserInfo[jsonArray.length()];

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                UserInfo userInfo = new UserInfo();
                // Server keys differ from the field names: "state" fills Status, "shared_mail"
                // fills Share_email, "share_nickname" fills Share_name and "device" fills
                // Device_uid. Both sides must change together.
                if (JSONParser.checkValue(jsonObject, "id"))
                    userInfo.Id = JSONParser.getInt(jsonObject, "id");
                if (JSONParser.checkValue(jsonObject, "state"))
                    userInfo.Status = JSONParser.getInt(jsonObject, "state");
                if (JSONParser.checkValue(jsonObject, "device_owner"))
                    userInfo.Device_owner = JSONParser.getInt(jsonObject, "device_owner");
                if (JSONParser.checkValue(jsonObject, "shared_mail"))
                    userInfo.Share_email = JSONParser.getValue(jsonObject, "shared_mail");
                if (JSONParser.checkValue(jsonObject, "share_nickname"))
                    userInfo.Share_name = JSONParser.getValue(jsonObject, "share_nickname");
                if (JSONParser.checkValue(jsonObject, "share_note"))
                    userInfo.Share_note = JSONParser.getValue(jsonObject, "share_note");
                if (JSONParser.checkValue(jsonObject, "device"))
                    userInfo.Device_uid = JSONParser.getValue(jsonObject, "device");
                userInfos[i] = userInfo;
            }
            return userInfos;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new UserInfo[0];
    }

    /**
     * Every caller in this class passes 200 to onSuccess. onFail gets 404 for transport failures
     * and the HTTP status otherwise.
     */
    public interface ShareCallback {
        void onSuccess(int apiCode);

        void onFail(String msg, int code);
    }

    public interface UserInfoCallback {
        void onSuccess(int apiCode, UserInfo[] userInfoArray);

        void onFail(String msg, int code);
    }

    /**
     * This is a non-static inner class, so each UserInfo is bound to a Share instance. The
     * defaults (-1 for Id and Device_owner, 0 for Status, empty strings) remain for any key that
     * parseUserInfos finds rejected by checkValue.
     */
    public class UserInfo {
        public int Id;
        public int Status;
        public int Device_owner;

        public String Share_email;
        public String Share_name;
        public String Share_note;
        public String Device_uid;

        public UserInfo() {
            this.Id = -1;
            this.Status = 0;
            this.Device_owner = -1;
            this.Share_email = "";
            this.Share_name = "";
            this.Share_note = "";
            this.Device_uid = "";
        }
    }
}
