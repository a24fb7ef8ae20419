/*
 * Lists the plan contracts linked to an account with an HTTP GET and turns the JSON reply into an
 * array of PlanContractInfo. listOrders sends the request through HttpHelper. On status 200 the
 * callback parses the body with parsePlanContracts and hands the array to OnPlanContractsResp. Any
 * other status ends in OnFail with that code, and a failed call ends in OnFail with -1.
 */
package com.tutk.vsaas.v3.contract;

import com.tutk.vsaas.v3.HttpHelper;
import com.tutk.vsaas.v3.JSONParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlanContract {

    private HttpHelper httpHelper = null;
    private PlanContractInfo planContractInfo;

    public PlanContract() {
        this.httpHelper = new HttpHelper();
        this.planContractInfo = new PlanContractInfo();
    }

    public void listOrders(String url, String accesstoken, final OnPlanContractsResp listener) {
        this.httpHelper.doHttpGet(url, accesstoken, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.OnFail("[listOrders] failed : " + e.getMessage(), -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, so it is consumed and released even
                // when the call is reported as a failure.
                String resp = response.body().string();

                if (response.code() != 200) {
                    listener.OnFail("[listOrders] failed : " + response.code(), response.code());
                    return;
                }

                // The array may be null on a 200 reply when the JSON is bad, the "code" key is
                // rejected, or "result" is empty.
                listener.OnPlanContracts(parsePlanContracts(resp), response.code());
            }
        });
    }

    /**
     * Builds one PlanContractInfo per element of "result", in array order, and copies each key
     * only when checkValue accepts it. A single JSONException anywhere, for example a non-object
     * element, discards the whole list and returns null.
     */
    private PlanContractInfo[] parsePlanContracts(String resp) {
        try {
            JSONObject jGetPlanContracts = new JSONObject(resp);
            // Only the presence of "code" is checked. Its value is never compared.
            if (JSONParser.checkValue(jGetPlanContracts, "code")) {
                JSONArray jResult = jGetPlanContracts.getJSONArray("result");
                if (jResult.length() > 0) {
                    int count = jResult.length();
                    PlanContractInfo[] planContractInfoArray = new PlanContractInfo[count];
                    for (int i = 0; i < count; i++) {
                        JSONObject jPlanContract = jResult.getJSONObject(i);
                        PlanContractInfo plancontractinfo = new PlanContractInfo();

                        if (JSONParser.checkValue(jPlanContract, "id")) {
                            int id = JSONParser.getInt(jPlanContract, "id");
                            plancontractinfo.ID = id;
                        }

                        if (JSONParser.checkValue(jPlanContract, "state")) {
                            int state = JSONParser.getInt(jPlanContract, "state");
                            plancontractinfo.STATE = state;
                        }

                        // Reads frequency_interval into DAY without a checkValue guard.
                        // product.info is fetched again in the next block, for record_type.
                        if (JSONParser.checkValue(jPlanContract, "product")) {
                            JSONObject jProduct = jPlanContract.getJSONObject("product");
                            if (JSONParser.checkValue(jProduct, "info")) {
                                JSONObject jInfo = jProduct.getJSONObject("info");
                                String frequencyInterval = JSONParser.getValue(jInfo, "frequency_interval");
                                plancontractinfo.DAY = frequencyInterval;
                            }
                        }

                        // Same product.info lookup as above, this time copying record_type into
                        // RECORD_TYPE, also without a guard on that key.
                        if (JSONParser.checkValue(jPlanContract, "product")) {
                            JSONObject jProduct = jPlanContract.getJSONObject("product");
                            if (JSONParser.checkValue(jProduct, "info")) {
                                JSONObject jInfo = jProduct.getJSONObject("info");
                                String recordType = JSONParser.getValue(jInfo, "record_type");
                                plancontractinfo.RECORD_TYPE = recordType;
                            }
                        }
                        // The raw devicebinding value is stored as a string first, so callers can
                        // see it even when it is not an object.
                        if (JSONParser.checkValue(jPlanContract, "devicebinding")) {
                            String deviceBindings = JSONParser.getValue(jPlanContract, "devicebinding");
                            plancontractinfo.deviceBindings = deviceBindings;
                            // When the stored string is the literal "null", the nested reads are
                            // skipped. getJSONObject throws on a value that is not an object, and
                            // that exception would drop the whole list.
                            if (!plancontractinfo.deviceBindings.equals("null")) {
                                JSONObject jDeviceBindings = jPlanContract.getJSONObject("devicebinding");
                                if (JSONParser.checkValue(jDeviceBindings, "device")) {
                                    String device = JSONParser.getValue(jDeviceBindings, "device");
                                    plancontractinfo.DEVICE = device;
                                }
                                // deviceBindingID is the id of the binding object itself, separate
                                // from the plan contract's own ID read above.
                                if (JSONParser.checkValue(jDeviceBindings, "id")) {
                                    int id = JSONParser.getInt(jDeviceBindings, "id");
                                    plancontractinfo.deviceBindingID = id;
                                }
                            }
                        }
                        if (JSONParser.checkValue(jPlanContract, "nickname")) {
                            String NICKNAME = JSONParser.getValue(jPlanContract, "nickname");
                            plancontractinfo.NICKNAME = NICKNAME;
                        }
                        // CONTRACT_ID is read from the plan contract entry itself, not from its
                        // devicebinding.
                        if (JSONParser.checkValue(jPlanContract, "contract_id")) {
                            int CONTRACT_ID = JSONParser.getInt(jPlanContract, "contract_id");
                            plancontractinfo.CONTRACT_ID = CONTRACT_ID;
                        }

                        planContractInfoArray[i] = plancontractinfo;
                    }
                    return planContractInfoArray;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached after a JSONException or when the "code" or empty-array check fails. Callers
        // cannot tell these cases apart.
        return null;
    }

    /**
     * Callback for listOrders. The code is the HTTP status, or -1 for a call that failed without
     * one.
     */
    public interface OnPlanContractsResp {
        public void OnPlanContracts(PlanContractInfo[] contractInfo, int code);

        public void OnFail(String reason, int code);
    }

}
