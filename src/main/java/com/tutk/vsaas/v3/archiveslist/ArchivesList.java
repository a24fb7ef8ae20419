/*
 * Fetches a page of recorded archive events with an HTTP GET and turns the JSON reply into an
 * Archives object that holds the paging links and one ArchivesData per event. Control goes from
 * listArchivesList into the callback given to HttpHelper. On status 200 that callback reads the
 * body, builds the result with parseArchives and hands it to the caller's OnArchivesResp. Every
 * other outcome ends in OnFail.
 */
package com.tutk.vsaas.v3.archiveslist;

import com.tutk.vsaas.v3.HttpHelper;
import com.tutk.vsaas.v3.JSONParser;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArchivesList {

    private HttpHelper httpHelper = null;

    public ArchivesList() {
        this.httpHelper = new HttpHelper();
    }

    /**
     * The result reaches the caller only through listener, never as a return value, and both
     * callback paths call it, so listener must not be null.
     */
    public void listArchivesList(String url, String token, final OnArchivesResp listener) {
        this.httpHelper.doHttpGet(url, token, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // -1 marks a call that failed without any HTTP status; every other OnFail call
                // passes the real status code.
                listener.OnFail("resp == " + e.getMessage(), -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                if (code == 200) {
                    // OkHttp's string() reads the whole body and then releases it, so the body can
                    // be read only once.
                    String resp = response.body().string();
                    // parseArchives returns null when the body is not valid JSON, so OnArchives
                    // can receive a null Archives together with code 200.
                    listener.OnArchives(parseArchives(resp), code);
                } else {
                    // This path never reads the body, so the response is closed here to release
                    // it.
                    response.close();
                    listener.OnFail("data error", code);
                }
            }
        });
    }

    /**
     * Each key is copied only when JSONParser.checkValue accepts it; otherwise the field keeps its
     * constructor default of 0 or an empty string. Any JSONException, for example a body that is
     * not an object or a "result" that is not an array, discards the whole page and returns null
     * instead of a partial result.
     */
    private Archives parseArchives(String resp) {
        try {
            Archives archives = new Archives();
            JSONObject jGetRecord = new JSONObject(resp);

            if (JSONParser.checkValue(jGetRecord, "count")) {
                archives.Count = JSONParser.getInt(jGetRecord, "count");
            }

            if (JSONParser.checkValue(jGetRecord, "next")) {
                archives.NextPage = JSONParser.getValue(jGetRecord, "next");
            }

            if (JSONParser.checkValue(jGetRecord, "previous")) {
                archives.Previous = JSONParser.getValue(jGetRecord, "previous");
            }

            // An empty or rejected "result" leaves EventList empty, not null. Events are appended
            // in array order, so EventList.get(0) is the first element of the server array.
            if (JSONParser.checkValue(jGetRecord, "result")) {
                JSONArray jResult = jGetRecord.getJSONArray("result");
                if (jResult.length() > 0) {
                    for (int j = 0; j < jResult.length(); j++) {
                        JSONObject jInfo = jResult.getJSONObject(j);

                        ArchivesData archivesData = new ArchivesData();

                        if (JSONParser.checkValue(jInfo, "id")) {
                            archivesData.ID = JSONParser.getInt(jInfo, "id");
                        }

                        if (JSONParser.checkValue(jInfo, "event_type")) {
                            archivesData.Eventtype = JSONParser.getInt(jInfo, "event_type");
                        }

                        if (JSONParser.checkValue(jInfo, "device")) {
                            archivesData.Device = JSONParser.getValue(jInfo, "device");
                        }

                        if (JSONParser.checkValue(jInfo, "start_time")) {
                            archivesData.StartTime = JSONParser.getLong(jInfo, "start_time");
                        }

                        if (JSONParser.checkValue(jInfo, "uuid")) {
                            archivesData.UUID = JSONParser.getValue(jInfo, "uuid");
                        }

                        if (JSONParser.checkValue(jInfo, "expires")) {
                            archivesData.Expires = JSONParser.getValue(jInfo, "expires");
                        }

                        if (JSONParser.checkValue(jInfo, "thumbnail")) {
                            archivesData.Thumbnail = JSONParser.getValue(jInfo, "thumbnail");
                        }

                        if (JSONParser.checkValue(jInfo, "uid")) {
                            archivesData.UID = JSONParser.getValue(jInfo, "uid");
                        }

                        if (JSONParser.checkValue(jInfo, "type")) {
                            archivesData.Type = JSONParser.getValue(jInfo, "type");
                        }

                        archives.EventList.add(archivesData);
                    }
                }
            }
            return archives;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException, because the try block returns on every other path.
        return null;
    }

    public interface OnArchivesResp {
        void OnArchives(Archives archives, int code);

        void OnFail(String reason, int code);
    }

    /**
     * Inner non-static class, so instances need an enclosing ArchivesList. Count is copied from
     * the reply and is not derived from EventList.size().
     */
    public class Archives {
        public int Count;
        public String NextPage;
        public String Previous;
        public ArrayList<ArchivesData> EventList;

        public Archives() {
            Count = 0;
            NextPage = "";
            Previous = "";
            EventList = new ArrayList<>();
        }
    }

    /**
     * One event entry. StartTime is read as a long, while Expires, Thumbnail and the ids stay as
     * the strings returned by JSONParser.getValue.
     */
    public class ArchivesData {
        public int ID;
        public int Eventtype;
        public String Device;
        public long StartTime;
        public String UUID;
        public String Expires;
        public String Thumbnail;
        public String UID;
        public String Type;

        public ArchivesData() {
            this.ID = 0;
            this.Eventtype = 0;
            this.Device = "";
            this.StartTime = 0;
            this.UUID = "";
            this.Expires = "";
            this.Thumbnail = "";
            this.UID = "";
            this.Type = "";
        }
    }
}
