/*
 * Wraps the account REST calls made through HttpHelper. Each public method starts a request and
 * reports back through OnAccountsResp or OnAccountResp. Success passes the parsed AccountInfo data
 * and the body's code from JSONParser.parseCode; failure passes a message with the HTTP status, or
 * -1 when the request itself failed. The held accountInfo is shared state: setAccountInfo writes
 * its nickname, getAccountDetail replaces it after a successful parse, and updateAccount sends its
 * nickname and returns it on success. So whichever of setAccountInfo and getAccountDetail ran last
 * decides the nickname that updateAccount sends.
 */
package com.tutk.vsaas.v3.account;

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

public class Account {

    /**
     * Account kept between calls; it starts as a fresh AccountInfo, so its fields hold that
     * class's defaults until setAccountInfo or getAccountDetail fills them.
     */
    private AccountInfo accountInfo;
    private HttpHelper httpHelper;

    public Account() {
        accountInfo = new AccountInfo();
        httpHelper = null;
        httpHelper = new HttpHelper();
    }

    /**
     * Changes only the nickname and leaves the other fields of the held account as they were;
     * nothing goes to the server until updateAccount is called.
     */
    public void setAccountInfo(String username) {
        accountInfo.Nickname = username;
    }

    /**
     * Fetches a list of accounts with a GET. Any status other than 200 goes to OnFail with that
     * status as the code, and a transport IOException reports -1.
     */
    public void getAccounts(String url, String token, final OnAccountsResp callback) {
        httpHelper.doHttpGet(url, token,
                new okhttp3.Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        callback.OnFail("[getAccounts] failed : " + e.getMessage(), -1);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // An okhttp response body can be read only once, so it is kept as a string
                        // and both parse calls below work on this copy.
                        String body = response.body().string();
                        if (response.code() != 200) {
                            callback.OnFail("[getAccounts] failed : " + response.code(), response.code());
                        } else {
                            // This may be null when the body has no code, has an empty result
                            // array or is not valid JSON; OnAccounts is still called with the
                            // null.
                            AccountInfo[] accounts = parseAccounts(body);
                            callback.OnAccounts(accounts, JSONParser.parseCode(body));
                        }
                    }
                });
    }

    /**
     * Fetches one account. Only a 200 whose body parses replaces the held accountInfo, so later
     * updateAccount calls send that nickname.
     */
    public void getAccountDetail(String url, String token, final OnAccountResp callback) {
        httpHelper.doHttpGet(url, token, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.OnFail("[getAccountDetail] failed : " + e.getMessage(), -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                int code = response.code();
                switch (code) {
                    case 200:
                        // parseAccount returns null on a parse failure; the held accountInfo is then
                        // kept and null is passed to the callback.
                        AccountInfo parsed = parseAccount(body);
                        if (parsed != null) {
                            accountInfo = parsed;
                        }
                        callback.OnAccount(parsed, JSONParser.parseCode(body));
                        break;

                    // A 404 gets its own message; every other non-200 status falls to default and
                    // reports just the number.
                    case 404:
                        callback.OnFail("[getAccountDetail] failed : Not found", response.code());
                        break;

                    default:
                        callback.OnFail("[getAccountDetail] failed : " + response.code(), response.code());
                }
            }
        });
    }

    /**
     * Sends the held nickname as the only form field in a PUT. The reply body is read only for its
     * code and is never parsed into the account.
     */
    public void updateAccount(String url, String token, final OnAccountResp callback) {
        FormBody.Builder form = new FormBody.Builder();
        form.add("nickname", accountInfo.Nickname);

        httpHelper.doHttpPut(url, token, form, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.OnFail("[updateAccount] failed " + e.getMessage(), -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                int code = response.code();
                switch (code) {
                    case 200:
                        // Hands back the local account, not data from the server, so the caller
                        // sees the nickname that was sent.
                        callback.OnAccount(accountInfo, JSONParser.parseCode(body));
                        break;

                    case 400:
                        callback.OnFail("[updateAccount] failed : Data error.", response.code());
                        break;

                    case 404:
                        callback.OnFail("[updateAccount] failed : Not found.", response.code());
                        break;

                    default:
                        callback.OnFail("[updateAccount] failed : " + response.code(), response.code());
                }
            }
        });
    }

    /**
     * Issues a GET and reads the body as an account list, like getAccounts; each entry's url key
     * ends up in ChangeAccountPwd. It adds a separate message for 404.
     */
    public void changeAccountPwd(String url, String token, final OnAccountsResp callback) {
        httpHelper.doHttpGet(url, token, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.OnFail("[getAccountDetail] failed : " + e.getMessage(), -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                int code = response.code();
                switch (code) {
                    case 200:
                        callback.OnAccounts(parseAccounts(body), JSONParser.parseCode(body));
                        break;

                    case 404:
                        callback.OnFail("[getAccountDetail] failed : Not found", response.code());
                        break;

                    default:
                        callback.OnFail("[getAccountDetail] failed : " + response.code(), response.code());
                }
            }
        });
    }

    /**
     * Returns null unless the body is a JSON object whose code key passes checkValue and whose
     * result is a non-empty array. A JSONException anywhere, such as an entry that is not an
     * object, discards the whole array. Each field is set only when checkValue accepts its key, so
     * absent keys keep AccountInfo's defaults. Example: result [{"uid":5,"nickname":"a"}] gives
     * one account with UID 5, Nickname "a" and every other field at its default.
     */
    private AccountInfo[] parseAccounts(String body) {
        JSONObject json = null;
        try {
            json = new JSONObject(body);
            if (JSONParser.checkValue(json, "code")) {
                JSONArray resultArray = json.getJSONArray("result");
                if (resultArray != null) {
                    if (resultArray.length() > 0) {
                        int length = resultArray.length();
                        AccountInfo[] accounts = new AccountInfo[length];
                        for (int i = 0; i < length; i += 1) {
                            JSONObject accountInfo = resultArray.getJSONObject(i);
                            AccountInfo account = new AccountInfo();
                            if (JSONParser.checkValue(accountInfo, "uid")) {
                                account.UID = JSONParser.getInt(accountInfo, "uid");
                            }
                            if (JSONParser.checkValue(accountInfo, "email")) {
                                account.Email = JSONParser.getValue(accountInfo, "email");
                            }
                            if (JSONParser.checkValue(accountInfo, "nickname")) {
                                account.Nickname = JSONParser.getValue(accountInfo, "nickname");
                            }
                            if (JSONParser.checkValue(accountInfo, "vendor")) {
                                account.Vendor = JSONParser.getInt(accountInfo, "vendor");
                            }
                            if (JSONParser.checkValue(accountInfo, "url")) {
                                // The server's url key is stored under ChangeAccountPwd.
                                account.ChangeAccountPwd = JSONParser.getValue(accountInfo, "url");
                            }
                            if (JSONParser.checkValue(accountInfo, "action")) {
                                account.Action = JSONParser.getValue(accountInfo, "action");
                            }
                            accounts[i] = account;
                        }
                        return accounts;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Like parseAccounts, but result must be a single object. Email is not read here, so it keeps
     * its default. Bad JSON, a failing code check or a missing result all give null.
     */
    private AccountInfo parseAccount(String body) {
        JSONObject json = null;
        try {
            json = new JSONObject(body);
            if (JSONParser.checkValue(json, "code")) {
                JSONObject resultObj = json.getJSONObject("result");
                AccountInfo account = new AccountInfo();
                if (JSONParser.checkValue(resultObj, "uid")) {
                    account.UID = JSONParser.getInt(resultObj, "uid");
                }
                if (JSONParser.checkValue(resultObj, "nickname")) {
                    account.Nickname = JSONParser.getValue(resultObj, "nickname");
                }
                if (JSONParser.checkValue(resultObj, "vendor")) {
                    account.Vendor = JSONParser.getInt(resultObj, "vendor");
                }
                if (JSONParser.checkValue(resultObj, "url")) {
                    account.ChangeAccountPwd = JSONParser.getValue(resultObj, "url");
                }
                if (JSONParser.checkValue(resultObj, "action")) {
                    account.Action = JSONParser.getValue(resultObj, "action");
                }
                return account;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    //-------------------------------callback----------------------------------


    public interface OnAccountsResp {
        /**
         * errorCode is JSONParser.parseCode of the body, not the HTTP status, and accounts may be
         * null.
         */
        void OnAccounts(AccountInfo[] accounts, int errorCode);

        /**
         * errorCode is the HTTP status, or -1 when the request failed before any response arrived.
         */
        void OnFail(String message, int errorCode);
    }

    public interface OnAccountResp {
        /**
         * account is null when getAccountDetail could not parse the body.
         */
        void OnAccount(AccountInfo account, int errorCode);

        void OnFail(String message, int errorCode);
    }
}
