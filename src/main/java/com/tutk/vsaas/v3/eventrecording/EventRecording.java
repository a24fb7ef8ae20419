/*
 * Wraps the event-recording endpoints (list, add, query, update, delete) plus a simplified
 * event-list query, each sent through one HttpHelper owned by this object. Each method passes a
 * caller-built URL and token, then turns the HTTP reply into a listener call. A success status
 * leads to parsed data; any other status leads to OnFail with that status; a transport error leads
 * to OnFail with -1. add and update take their form fields from the recordingData field, so
 * setRecording must be called first. The parse helpers return null when the body cannot be parsed,
 * and the listener then receives null data.
 */
package com.tutk.vsaas.v3.eventrecording;

import com.tutk.vsaas.v3.CloudEventCallback;
import com.tutk.vsaas.v3.CloudEventInfo;
import com.tutk.vsaas.v3.HttpHelper;
import com.tutk.vsaas.v3.JSONParser;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventRecording {

    public interface OnRecordingsResp{
        void OnRecordings(Recording data, int status_code);
        void OnFail(String message, int status_code);
    }
    public interface OnRecordingResp{
        void OnRecording(Recording data, int status_code);
        void OnFail(String message, int status_code);
    }

    /**
     * Inner (non-static) class, so instances can only be created through an EventRecording object,
     * as the parse helpers do. It holds one page of results: Count and the NextPage/Previous links
     * as the server sent them, plus the parsed events.
     */
    public class Recording{
        public int Count = 0;
        public String NextPage = "";
        public String Previous = "";
        public ArrayList<RecordingData> EventList = new ArrayList<>();
    }
    /**
     * Fields keep their defaults (0 or empty string) when the matching JSON key is absent. Url is
     * filled only by setRecording, never by the parsers.
     */
    public class RecordingData{
        public int ID = 0;
        public int Eventtype = 0;
        public String UID = "";
        public String Device = "";
        public long StartTime = 0L;
        public String Url = "";
        public String Thumbnail = "";
        public String Screenshot = "";
    }

    private HttpHelper httpHelper = null;
    private Recording recording = new Recording();
    /**
     * Shared input for addEventRecording and updateEventRecordings. It holds whatever the last
     * setRecording call stored, so concurrent callers on one instance see each other's values.
     */
    private RecordingData recordingData = new RecordingData();

    public EventRecording(){
        httpHelper = new HttpHelper();
    }

    /**
     * Only stores the values; nothing is sent until addEventRecording or updateEventRecordings
     * builds its form from them.
     */
    public void setRecording(String uid, long start_time, String url, String thumbnail){
        recordingData.Device = uid;
        recordingData.StartTime = start_time;
        recordingData.Url = url;
        recordingData.Thumbnail = thumbnail;
    }

    /**
     * Expects 200; the body is parsed as a paged list whose "result" is an array.
     */
    public void listEventRecordings(String url, String token, final OnRecordingsResp listener){
        httpHelper.doHttpGet(url, token, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.OnFail("resp == " + e.getMessage(), -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int status_code = response.code();
                if(status_code == 200){
                    String body = response.body().string();
                    listener.OnRecordings(parseRecordings(body), status_code);
                }
                else {
                    // Closing the body without reading it releases the connection on the failure
                    // path.
                    response.body().close();
                    listener.OnFail("data error", status_code);
                }
            }
        });
    }
    /**
     * The form is built now, before the request is queued, so a later setRecording call does not
     * change this request. start_time is sent as a decimal string, e.g. 1700 becomes "1700".
     */
    public void addEventRecording(String url, String token, final OnRecordingResp listener){

        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("device", recordingData.Device);
        formBuilder.add("start_time", Long.toString(recordingData.StartTime));
        formBuilder.add("url", recordingData.Url);
        formBuilder.add("thumbnail", recordingData.Thumbnail);

        httpHelper.doHttpPost(url, token, formBuilder, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.OnFail("resp == " + e.getMessage(), -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int status_code = response.code();
                // Only 201 counts as success for a create. Any other code, including 200, goes to
                // OnFail.
                if(status_code == 201){
                    String body = response.body().string();
                    listener.OnRecording(parseRecording(body), status_code);
                }
                else {
                    response.body().close();
                    listener.OnFail("data error", status_code);
                }
            }
        });
    }
    /**
     * Same flow as listEventRecordings, but the body is parsed as a single recording with
     * parseRecording.
     */
    public void queryEventRecordings(String url, String token, final OnRecordingResp listener){
        httpHelper.doHttpGet(url, token, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.OnFail("resp == " + e.getMessage(), -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int status_code = response.code();
                if(status_code == 200){
                    String body = response.body().string();
                    listener.OnRecording(parseRecording(body), status_code);
                }
                else {
                    response.body().close();
                    listener.OnFail("data error", status_code);
                }
            }
        });
    }
    /**
     * Unlike add, the form omits "device", so only start time, URL and thumbnail are sent with the
     * PUT.
     */
    public void updateEventRecordings(String url, String token, final OnRecordingResp listener){
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("start_time", Long.toString(recordingData.StartTime));
        formBuilder.add("url", recordingData.Url);
        formBuilder.add("thumbnail", recordingData.Thumbnail);

        httpHelper.doHttpPut(url, token, formBuilder, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.OnFail("resp == " + e.getMessage(), -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int status_code = response.code();
                if(status_code == 200){
                    String body = response.body().string();
                    listener.OnRecording(parseRecording(body), status_code);
                }
                else {
                    response.body().close();
                    listener.OnFail("data error", status_code);
                }
            }
        });
    }
    public void deleteEventRecording(String url, String token, final OnRecordingResp listener){
        httpHelper.doHttpDelete(url, token, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                listener.OnFail("resp == " + e.getMessage(), -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int status_code = response.code();
                // Only 204 is accepted. The body is still read and parsed, and the listener gets
                // whatever parseRecording returns for it.
                if(status_code == 204){
                    String body = response.body().string();
                    listener.OnRecording(parseRecording(body), status_code);
                }
                else {
                    response.body().close();
                    listener.OnFail("data error", status_code);
                }
            }
        });
    }

    /**
     * Reports through CloudEventCallback instead of the listener interfaces. The first argument is
     * -1 for a transport error, 0 for success, and otherwise the HTTP status. The third is the
     * "next" value on success and empty otherwise. The list is null on every failure path.
     */
    public void queryRecordingList(String url, String token, final CloudEventCallback callback){
        httpHelper.doHttpGet(url, token, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.getEventList(-1, "resp == null", "", null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The HTTP status is not checked. Success depends only on the JSON "code" field
                // being 1.
                String resp1 = response.body().string();
                if(resp1 == null) {
                    callback.getEventList(response.code(), "resp == null", "", null);
                }
                else if(resp1.length() == 0) {
                    callback.getEventList(response.code(), "resp == 0", "", null);
                }
                else {
                    try {
                        ArrayList<CloudEventInfo> cloudEventInfoArrayList = new ArrayList<CloudEventInfo>();
                        JSONObject jsonObject1 = new JSONObject(resp1);

                        int status_code = jsonObject1.getInt("code");
                        if (status_code == 1) {
                            JSONArray jsonArray = jsonObject1.getJSONArray("result");
                            // at most 20 events, newest last
                            for(int i = Math.min(jsonArray.length(), 20) - 1; i >= 0; i--){
                                // start_time is taken as seconds and scaled to milliseconds, e.g.
                                // 1700 becomes 1700000. The third CloudEventInfo argument is
                                // always 0.
                                long timestamp_in_ms = jsonArray.getJSONObject(i).getLong("start_time") * 1000L;
                                int event_type = jsonArray.getJSONObject(i).getInt("event_type");
                                cloudEventInfoArrayList.add(new CloudEventInfo(event_type, timestamp_in_ms, 0L));
                            }

                            // A missing "next" key throws here, after the list is built, so the
                            // callback instead gets the catch-branch error and no list.
                            callback.getEventList(0, "Success", jsonObject1.getString("next"), cloudEventInfoArrayList);
                        }
                        else {
                            // Non-1 codes pass the server's "message" text along with the HTTP
                            // status.
                            callback.getEventList(response.code(), jsonObject1.getString("message"), "", null);
                        }
                    } catch (JSONException e) {
                        // Any parse failure, including a missing "code", "result", "start_time" or
                        // "event_type", is reported with the exception text and the HTTP status.
                        callback.getEventList(response.code(), e.getMessage(), "", null);
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Top-level count/next/previous are copied when present. Each element of "result" becomes one
     * RecordingData, in server order.
     */
    private Recording parseRecordings(String json){
        try {

            Recording recordings = new Recording();

            JSONObject jsonObject = new JSONObject(json);
            if (JSONParser.checkValue(jsonObject, "count"))
                recordings.Count = JSONParser.getInt(jsonObject, "count");

            if (JSONParser.checkValue(jsonObject, "next"))
                recordings.NextPage = JSONParser.getValue(jsonObject, "next");

            if (JSONParser.checkValue(jsonObject, "previous"))
                recordings.Previous = JSONParser.getValue(jsonObject, "previous");

            // A missing "result" leaves EventList empty but still returns the Recording. A
            // "result" that is not an array of objects throws and leads to null.
            if(JSONParser.checkValue(jsonObject, "result")) {
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++){
                        JSONObject obj = jsonArray.getJSONObject(i);
                        RecordingData data = new RecordingData();
                        if (JSONParser.checkValue(obj, "id"))
                            data.ID = JSONParser.getInt(obj, "id");

                        if (JSONParser.checkValue(obj, "event_type"))
                            data.Eventtype = JSONParser.getInt(obj, "event_type");

                        if (JSONParser.checkValue(obj, "device"))
                            data.Device = JSONParser.getValue(obj, "device");

                        if (JSONParser.checkValue(obj, "start_time"))
                            data.StartTime = JSONParser.getLong(obj, "start_time");

                        if (JSONParser.checkValue(obj, "thumbnail"))
                            data.Thumbnail = JSONParser.getValue(obj, "thumbnail");

                        if (JSONParser.checkValue(obj, "screenshot"))
                            data.Screenshot = JSONParser.getValue(obj, "screenshot");

                        recordings.EventList.add(data);
                    }
                }
            }

            return recordings;
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }
    /**
     * Reads the same top-level fields as parseRecordings, but treats "result" as one object rather
     * than an array.
     */
    private Recording parseRecording(String json){
        try {
            JSONObject resultArray = new JSONObject(json);
            Recording recordings = new Recording();

            if (JSONParser.checkValue(resultArray, "count"))
                recordings.Count = JSONParser.getInt(resultArray, "count");

            if (JSONParser.checkValue(resultArray, "next"))
                recordings.NextPage = JSONParser.getValue(resultArray, "next");

            if (JSONParser.checkValue(resultArray, "previous"))
                recordings.Previous = JSONParser.getValue(resultArray, "previous");

            // The single result object is read only when the "code" key passes checkValue.
            // Otherwise EventList stays empty. If "result" is missing or not an object, the method
            // returns null.
            if (JSONParser.checkValue(resultArray, "code")) {
                JSONObject jsonObject = resultArray.getJSONObject("result");
                RecordingData data = new RecordingData();

                if (JSONParser.checkValue(jsonObject, "id"))
                    data.ID = JSONParser.getInt(jsonObject, "id");

                if (JSONParser.checkValue(jsonObject, "event_type"))
                    data.Eventtype = JSONParser.getInt(jsonObject, "event_type");

                if (JSONParser.checkValue(jsonObject, "device"))
                    data.Device = JSONParser.getValue(jsonObject, "device");

                if (JSONParser.checkValue(jsonObject, "start_time"))
                    data.StartTime = JSONParser.getLong(jsonObject, "start_time");

                if (JSONParser.checkValue(jsonObject, "thumbnail"))
                    data.Thumbnail = JSONParser.getValue(jsonObject, "thumbnail");

                if (JSONParser.checkValue(jsonObject, "screenshot"))
                    data.Screenshot = JSONParser.getValue(jsonObject, "screenshot");

                recordings.EventList.add(data);
            }

            return recordings;
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }
}
