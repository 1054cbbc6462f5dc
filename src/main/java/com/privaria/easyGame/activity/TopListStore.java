/*
 * Every call reads the whole array from the "toplist" preferences, and every change writes it
 * back, so no copy is held between calls; entries are matched by packName or name through indexOf.
 */
package com.privaria.easyGame.activity;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The lists the user added to the main screen's columns, kept in SharedPreferences as a JSON array;
 * they show after the catalog's fixed columns
 */
class TopListStore {
    /**
     * Set by showColumns to the number of fixed columns, which are placed first.
     */
    static int fixedCount;
    static final String rankType = "ranktop";
    static final String columnType = "column";

    static JSONArray list(Context context) {
        try {
            // A missing value reads as "[]" and unparsable text as an empty array, so callers
            // always get an array.
            return new JSONArray(context.getSharedPreferences("toplist", Context.MODE_PRIVATE).getString("items", "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    /**
     * Returns the first match or -1; a missing key reads as "", so value "" would match an entry
     * without the key.
     */
    static int indexOf(JSONArray items, String key, String value) {
        for (int i = 0; i < items.length(); i++)
            if (value.equals(items.optJSONObject(i).optString(key)))
                return i;
        return -1;
    }

    static boolean containsPackName(String packName, Context context) {
        return indexOf(list(context), "packName", packName) >= 0;
    }

    static boolean containsName(String name, Context context) {
        return indexOf(list(context), "name", name) >= 0;
    }

    static void removeByPackName(String packName, Context context) {
        JSONArray items = list(context);
        int i = indexOf(items, "packName", packName);
        if (i >= 0) {
            // Only the first matching entry is removed; add does not check for duplicates.
            items.remove(i);
            save(items, context);
        }
    }

    static void add(String icon, String name, String packName, String url, String type, Context context, int id) {
        JSONArray items = list(context);
        // Map.of rejects null values, so name, packName and type must be non-null.
        items.put(new JSONObject(Map.of("name", name, "packName", packName, "type", type, "id", id)));
        save(items, context);
    }

    private static void save(JSONArray items, Context context) {
        context.getSharedPreferences("toplist", Context.MODE_PRIVATE).edit().putString("items", items.toString()).apply();
    }
}
