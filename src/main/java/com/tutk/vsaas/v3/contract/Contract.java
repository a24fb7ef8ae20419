/*
 * Wraps the order and contract endpoints: it lists orders, adds an order for a device, and
 * queries, updates or deletes one order. It turns each JSON reply into ContractInfo values. Every
 * public method sends its request through HttpHelper and reports only through a listener:
 * OnContract or OnContracts on the expected status, OnFail otherwise. A failed call with no status
 * reports -1. updateOrder sends the product and payment ids held in the shared contractInfo field,
 * so setContractInfo must be called before it. parseContracts and parseContract read the same keys
 * from each "result" element, except that parseContract also reads the nickname.
 */
package com.tutk.vsaas.v3.contract;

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

public class Contract {

    private HttpHelper httpHelper = null;
    /**
     * Holds only the ids that updateOrder sends. The other methods build fresh ContractInfo
     * objects and never touch this one.
     */
    private ContractInfo contractInfo;

    public Contract() {
        this.httpHelper = new HttpHelper();
        this.contractInfo = new ContractInfo();
    }

    /**
     * Overwrites the ids used by the next updateOrder call. Until this is called, updateOrder
     * sends whatever the ContractInfo constructor set.
     */
    public void setContractInfo(int ProductID, int PaymentID) {
        this.contractInfo.ProductID = ProductID;
        this.contractInfo.PaymentID = PaymentID;
    }

    public void listOrders(String url, String accesstoken, final OnContractsResp listener) {
        this.httpHelper.doHttpGet(url, accesstoken, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.OnFail("[listOrders] failed : " + e.getMessage(), -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, so it is consumed and released on
                // every status, including the failure paths that ignore it.
                String resp = response.body().string();

                if (response.code() != 200) {
                    listener.OnFail("[listOrders] failed : " + response.code(), response.code());
                    return;
                }

                // parseContracts returns null for an empty "result" array as well as for bad JSON,
                // so a 200 reply with no orders still delivers null rather than an empty array.
                listener.OnContracts(parseContracts(resp), response.code());
            }
        });
    }

    /**
     * The form carries the contract id as its decimal string and the device as given. For example,
     * contract 12 and device "A1" become contract=12&device=A1.
     */
    public void addOrder(String url, String accesstoken, int contract, String device, final OnContractResp listener) {
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("contract", Integer.toString(contract));
        formBody.add("device", device);

        this.httpHelper.doHttpPost(url, accesstoken, formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.OnFail("[addOrder] failed : " + e.getMessage(), -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resp = response.body().string();
                int respCode = response.code();

                // Success here is 201, not 200. Only 400 gets its own message, and every other
                // status falls to the generic message with the code.
                switch (respCode) {
                    case 201:
                        listener.OnContract(parseContract(resp), response.code());
                        break;
                    case 400:
                        listener.OnFail("[addOrder] failed : Data error", response.code());
                        break;
                    default:
                        listener.OnFail("[addOrder] failed : " + response.code(), response.code());
                }
            }
        });
    }

    public void queryOrder(String url, String accesstoken, final OnContractResp listener) {
        this.httpHelper.doHttpGet(url, accesstoken, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.OnFail("[queryOrder] failed : " + e.getMessage(), -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resp = response.body().string();
                int respCode = response.code();

                // 404 is reported separately as a missing resource. Every other status except 200
                // ends in the generic failure message.
                switch (respCode) {
                    case 200:
                        listener.OnContract(parseContract(resp), response.code());
                        break;
                    case 404:
                        listener.OnFail("[queryOrder] failed : No resource", response.code());
                        break;
                    default:
                        listener.OnFail("[queryOrder] failed : " + response.code(), response.code());
                }
            }
        });
    }

    /**
     * Sends the product and payment ids from contractInfo, not from a parameter, so it depends on
     * an earlier setContractInfo call. For example, setContractInfo(3, 7) makes the form
     * product=3&payment=7.
     */
    public void updateOrder(String url, String accesstoken, final OnContractResp listener) {
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("product", Integer.toString(this.contractInfo.ProductID));
        formBody.add("payment", Integer.toString(this.contractInfo.PaymentID));

        this.httpHelper.doHttpPut(url, accesstoken, formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.OnFail("[updateOrder] failed : " + e.getMessage(), -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resp = response.body().string();
                int respCode = response.code();

                switch (respCode) {
                    case 200:
                        listener.OnContract(parseContract(resp), response.code());
                        break;
                    case 404:
                        listener.OnFail("[updateOrder] failed : No resource", response.code());
                        break;
                    default:
                        listener.OnFail("[updateOrder] failed : " + response.code(), response.code());
                }

            }
        });
    }

    public void deleteOrder(String url, String accesstoken, final OnContractResp listener) {
        this.httpHelper.doHttpDelete(url, accesstoken, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.OnFail("[deleteOrder] failed : " + e.getMessage(), -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, so it is consumed on both the failure
                // path and the success path.
                String resp = response.body().string();

                // Only 204 counts as success. Even 200 is reported through OnFail.
                if (response.code() != 204) {
                    listener.OnFail("[deleteOrder] failed : " + response.code(), response.code());
                    return;
                }

                // A 204 reply carries no content under HTTP, so parsing it as JSON fails and this
                // call usually delivers a null ContractInfo with code 204.
                listener.OnContract(parseContract(resp), response.code());
            }
        });
    }

    /**
     * Returns null in three cases: the top-level "code" key is rejected by checkValue, "result" is
     * empty, or any JSONException occurs. A non-null result always has exactly one ContractInfo
     * per element of "result", in the same order.
     */
    private ContractInfo[] parseContracts(String resp) {
        try {
            JSONObject jGetContracts = new JSONObject(resp);
            // Only the presence of "code" is checked. Its value is never compared, so a reply that
            // has "code" but no "result" array throws and returns null.
            if (JSONParser.checkValue(jGetContracts, "code")) {
                JSONArray jResult = jGetContracts.getJSONArray("result");
                if (jResult.length() > 0) {
                    int count = jResult.length();
                    ContractInfo[] contractInfoArray = new ContractInfo[count];
                    for (int i = 0; i < count; i++) {
                        JSONObject jContract = jResult.getJSONObject(i);
                        ContractInfo contractinfo = new ContractInfo();

                        // The product id comes from the nested product object, while payment below
                        // is read directly as an int on the contract itself.
                        if (JSONParser.checkValue(jContract, "product")) {
                            JSONObject jProduct = jContract.getJSONObject("product");
                            contractinfo.ProductID = JSONParser.getInt(jProduct, "id");
                        }

                        if (JSONParser.checkValue(jContract, "payment")) {
                            int id = JSONParser.getInt(jContract, "payment");
                            contractinfo.PaymentID = id;
                        }

                        if (JSONParser.checkValue(jContract, "short_info")) {
                            String shortInfo = JSONParser.getValue(jContract, "short_info");
                            contractinfo.ShortInfo = shortInfo;
                        }

                        if (JSONParser.checkValue(jContract, "state")) {
                            int state = JSONParser.getInt(jContract, "state");
                            contractinfo.State = state;
                        }

                        // The info id is kept as a string, while ContractID from devicebinding
                        // below is read as an int.
                        if (JSONParser.checkValue(jContract, "info")) {
                            JSONObject jInfo = jContract.getJSONObject("info");

                            if (JSONParser.checkValue(jInfo, "description")) {
                                String description = JSONParser.getValue(jInfo, "description");
                                contractinfo.Description = description;
                            }
                            if (JSONParser.checkValue(jInfo, "id")) {
                                String id = JSONParser.getValue(jInfo, "id");
                                contractinfo.ID = id;
                            }
                        }

                        // If devicebinding is present but is not an object, getJSONObject throws
                        // and the whole list becomes null, not just this entry.
                        if (JSONParser.checkValue(jContract, "devicebinding")) {

                            JSONObject jDevicebinding = jContract.getJSONObject("devicebinding");

                            if (JSONParser.checkValue(jDevicebinding, "contract_id")) {
                                int contractid = JSONParser.getInt(jDevicebinding, "contract_id");
                                contractinfo.ContractID = contractid;
                            }
                        }

                        if (JSONParser.checkValue(jContract, "expires")) {
                            String expires = JSONParser.getValue(jContract, "expires");
                            contractinfo.Expires = expires;
                        }

                        contractInfoArray[i] = contractinfo;
                    }
                    return contractInfoArray;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses a single contract from "result", which must be an object here rather than the array
     * that parseContracts expects. Unlike the list parser, it also reads info.nickname. It returns
     * null when "code" is rejected or any JSONException occurs.
     */
    private ContractInfo parseContract(String resp) {
        try {
            JSONObject jGetContract = new JSONObject(resp);
            if (JSONParser.checkValue(jGetContract, "code")) {
                JSONObject jResult = jGetContract.getJSONObject("result");

                ContractInfo contractinfo = new ContractInfo();

                if (JSONParser.checkValue(jResult, "product")) {
                    JSONObject jProduct = jResult.getJSONObject("product");
                    contractinfo.ProductID = JSONParser.getInt(jProduct, "id");
                }

                if (JSONParser.checkValue(jResult, "payment")) {
                    int id = JSONParser.getInt(jResult, "payment");
                    contractinfo.PaymentID = id;
                }

                if (JSONParser.checkValue(jResult, "short_info")) {
                    String shortInfo = JSONParser.getValue(jResult, "short_info");
                    contractinfo.ShortInfo = shortInfo;
                }

                if (JSONParser.checkValue(jResult, "state")) {
                    int state = JSONParser.getInt(jResult, "state");
                    contractinfo.State = state;
                }

                if (JSONParser.checkValue(jResult, "info")) {
                    JSONObject jInfo = jResult.getJSONObject("info");

                    if (JSONParser.checkValue(jInfo, "description")) {
                        String description = JSONParser.getValue(jInfo, "description");
                        contractinfo.Description = description;
                    }
                    if (JSONParser.checkValue(jInfo, "nickname")) {
                        String nickname = JSONParser.getValue(jInfo, "nickname");
                        contractinfo.Nickname = nickname;
                    }
                    if (JSONParser.checkValue(jInfo, "id")) {
                        String id = JSONParser.getValue(jInfo, "id");
                        contractinfo.ID = id;
                    }
                }

                if (JSONParser.checkValue(jResult, "devicebinding")) {

                    JSONObject jDevicebinding = jResult.getJSONObject("devicebinding");

                    if (JSONParser.checkValue(jDevicebinding, "contract_id")) {
                        int contractid = JSONParser.getInt(jDevicebinding, "contract_id");
                        contractinfo.ContractID = contractid;
                    }
                }

                if (JSONParser.checkValue(jResult, "expires")) {
                    String expires = JSONParser.getValue(jResult, "expires");
                    contractinfo.Expires = expires;
                }

                // Fields whose keys are absent or rejected keep their ContractInfo constructor
                // defaults.
                return contractinfo;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Callback for listOrders. The array may be null on a 200 reply, as explained in
     * parseContracts.
     */
    public interface OnContractsResp {
        public void OnContracts(ContractInfo[] contractInfo, int code);

        public void OnFail(String reason, int code);
    }

    /**
     * Callback shared by addOrder, queryOrder, updateOrder and deleteOrder. The code lets a
     * listener tell 200, 201 and 204 successes apart.
     */
    public interface OnContractResp {
        public void OnContract(ContractInfo contractInfo, int code);

        public void OnFail(String reason, int code);
    }
}
