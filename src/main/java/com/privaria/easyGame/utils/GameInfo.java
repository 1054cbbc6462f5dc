/*
 * Wraps one JSON object of the catalog's "games" array and reads its fields on demand with opt
 * getters, so missing fields come back as "" or 0 rather than throwing. list filters the catalog's
 * games by appID, and toBundle copies the fields into the extras that GameDetailActivity reads.
 */
package com.privaria.easyGame.utils;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A game of the catalog; its keys are the ones of the game-detail bundle
 */
public class GameInfo {
    /**
     * Each key is copied as a string, "" when absent; appID and pics are added separately because
     * they are not text.
     */
    private static final String[] TEXT_KEYS = {"appName", "packageName", "downloadUrl", "imageName", "packagesize",
            "packageAPKname", "gameintroduce", "imageIcoUri"};
    private final JSONObject json;

    public GameInfo(JSONObject json) {
        this.json = json;
    }

    // the catalog's games; with ids, only those
    public static List<GameInfo> list(JSONObject catalog, JSONArray ids) {
        List<GameInfo> games = new ArrayList<GameInfo>();
        JSONArray all = catalog.optJSONArray("games");
        for (int i = 0; i < all.length(); i++) {
            GameInfo game = new GameInfo(all.optJSONObject(i));
            // With ids null, every game is kept; otherwise the inner loop stops at the first id
            // equal to the game's appID. Order follows the catalog, not ids: ids [7, 3] over
            // appIDs 3, 5, 7 gives 3, then 7.
            boolean listed = ids == null;
            for (int j = 0; !listed && j < ids.length(); j++)
                listed = ids.optLong(j) == game.getAppId();
            if (listed)
                games.add(game);
        }
        return games;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putLong("appID", getAppId());
        for (String key : TEXT_KEYS)
            bundle.putString(key, json.optString(key));
        bundle.putStringArrayList("pics", getPics());
        return bundle;
    }

    public long getAppId() {
        // 0 when appID is absent or not a number.
        return json.optLong("appID");
    }

    public String getAppName() {
        return json.optString("appName");
    }

    public String getPackageName() {
        return json.optString("packageName");
    }

    public String getDownloadUrl() {
        return json.optString("downloadUrl");
    }

    public String getImageName() {
        return json.optString("imageName");
    }

    public String getPackageSize() {
        return json.optString("packagesize");
    }

    public String getApkName() {
        return json.optString("packageAPKname");
    }

    public String getIntroduce() {
        return json.optString("gameintroduce");
    }

    public ArrayList<String> getPics() {
        ArrayList<String> pics = new ArrayList<String>();
        JSONArray array = json.optJSONArray("pics");
        // A game without a pics array yields an empty list.
        for (int i = 0; array != null && i < array.length(); i++)
            pics.add(array.optString(i));
        return pics;
    }

    public String getIconUri() {
        return json.optString("imageIcoUri");
    }
}
