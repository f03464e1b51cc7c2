/*
 * Stores a list of JSON objects in one private preferences file, keyed by their index, and reads
 * them back into a SparseArray by the same index. Each save replaces everything saved before.
 */
package app.zalletix.a16019.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Keeps the last responses of a screen across restarts, keyed by their position in saveResults.
 */
public class DataCache {
    private static final DataCache INSTANCE = new DataCache();

    public static DataCache getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return App.getInstance().getSharedPreferences("data_cache", Context.MODE_PRIVATE);
    }

    public void saveResults(JSONObject... results) {
        // clear() drops the previous set first, so a shorter save leaves no stale indexes. A null
        // result leaves a gap: saveResults(a, null, c) stores keys 0 and 2.
        SharedPreferences.Editor editor = preferences().edit().clear();
        for (int i = 0; i < results.length; i++) {
            if (results[i] != null) {
                editor.putString(String.valueOf(i), results[i].toString());
            }
        }
        editor.apply();
    }

    /**
     * Null when nothing was saved.
     */
    public SparseArray<JSONObject> getCachedResults() {
        Map<String, ?> saved = preferences().getAll();
        if (saved.isEmpty()) {
            return null;
        }
        SparseArray<JSONObject> results = new SparseArray<>();
        for (Map.Entry<String, ?> entry : saved.entrySet()) {
            try {
                // A value that is not valid JSON is skipped, and its index stays empty in the
                // result.
                results.put(Integer.parseInt(entry.getKey()), new JSONObject((String) entry.getValue()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return results;
    }
}
