/*
 * Reads typed values from org.json objects without throwing, giving fixed fallbacks instead: an
 * empty string, -1 for int and double, 0 for long, and 400 or a generic message for the response
 * helpers. Each typed getter first gates on checkValue, then logs the key and resulting value
 * under the "JSONParser" tag.
 */
package com.tutk.vsaas.v3;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {
    /**
     * True only when the key exists and its value does not equal the string "null"; has runs first
     * so get never meets a missing key.
     */
    public static boolean checkValue(JSONObject obj, String key) {
        try {
            if (obj.has(key) && !obj.get(key).equals("null"))
                return true;
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("JSONParser", e.getMessage());
        }
        return false;
    }

    public static String getValue(JSONObject obj, String key) {
        String value = "";
        if (checkValue(obj, key)) {
            try {
                value = obj.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("JSONParser", e.getMessage());
            }
        }
        Log.d("JSONParser", key + ":" + value);
        return value;
    }

    /**
     * A value that cannot be read as an int lands in the catch and leaves -1, which cannot be told
     * apart from a real -1 in the data.
     */
    public static int getInt(JSONObject obj, String key) {
        int value = -1;
        if (checkValue(obj, key)) {
            try {
                value = obj.getInt(key);
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("JSONParser", e.getMessage());
            }
        }
        Log.d("JSONParser", key + ":" + value);
        return value;
    }

    public static double getDouble(JSONObject obj, String key) {
        double value = -1;
        if (checkValue(obj, key)) {
            try {
                value = obj.getDouble(key);
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("JSONParser", e.getMessage());
            }
        }
        Log.d("JSONParser", key + ":" + value);
        return value;
    }


    /**
     * Unlike the other numeric getters, the fallback here is 0 rather than -1.
     */
    public static long getLong(JSONObject obj, String key) {
        long value = 0;
        if (checkValue(obj, key)) {
            try {
                value = obj.getLong(key);
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("JSONParser", e.getMessage());
            }
        }
        Log.d("JSONParser", key + ":" + value);
        return value;
    }

    /**
     * Returns 400 when the text is not valid JSON or has no usable "code"; a code that is present
     * but not an integer yields -1 through getInt.
     */
    public static int parseCode(String ret) {
        try {
            JSONObject obj = new JSONObject(ret);
            if (checkValue(obj, "code")) {
                return getInt(obj, "code");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 400;
    }

    /**
     * Same rules as parseCode, applied to the "error" key.
     */
    public static int parseError(String ret) {
        try {
            JSONObject obj = new JSONObject(ret);
            if (checkValue(obj, "error")) {
                return getInt(obj, "error");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 400;
    }

    /**
     * Falls back to "something error" on unparsable text or when "message" is absent.
     */
    public static String parseMessage(String response) {
        String message = "something error";
        try {
            JSONObject obj = new JSONObject(response);
            if (checkValue(obj, "message")) {
                message = getValue(obj, "message");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }
}
