/*
 * Wraps org.json lookups and parsing so that a missing key, a wrong type or malformed text prints
 * the stack trace and returns null instead of throwing. Callers must null-check every result.
 */
package app.permission.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    public static JSONArray getJsonArray(JSONObject jsonObject, String s) {
        JSONArray jsonArray = null;
        try {
            jsonArray = jsonObject.getJSONArray(s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    public static JSONObject getJsonObject(JSONObject jsonObject, String s) {
        JSONObject localJSONObject = null;
        try {
            localJSONObject = jsonObject.getJSONObject(s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return localJSONObject;
    }

    public static JSONObject parseJsonObject(String json) {
        JSONObject localJSONObject = null;
        try {
            // For example, "[1]" is not a JSON object, so the constructor throws and null is
            // returned.
            localJSONObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return localJSONObject;
    }
}
