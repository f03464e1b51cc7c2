// Stand-in for the maker's module library (com.u1city.module), not served anywhere: one server answer.
// Its shape: {"Code": "000", "Msg": "...", "Result": {...}}; counts and flags sit in Result.
package com.u1city.module.base;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseData {
    private final JSONObject json;

    public ResponseData(String body) throws JSONException {
        json = new JSONObject(body);
    }

    public JSONObject getJson() {
        return json;
    }

    public boolean isSuccess() {
        return "000".equals(json.optString("Code"));
    }

    public String getMessage() {
        return json.optString("Msg");
    }

    public JSONObject getResult() throws JSONException {
        return json.getJSONObject("Result");
    }

    public int getTotal() {
        JSONObject result = json.optJSONObject("Result");
        return result == null ? 0 : result.optInt("total");
    }

    public int getInt(String key) throws JSONException {
        return getResult().getInt(key);
    }
}
