/*
 * Loads the catalog off the main thread, collects into rankData the non-fixed lists of one type,
 * then hands itself to a RankAddGamesAdapter.
 */
package com.privaria.easyGame.activity;

import android.app.ListActivity;
import android.os.Bundle;

import com.privaria.easyGame.utils.HttpDownloader;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The catalog's rank lists (addType ending in "bangdan") or columns, each to add to the main screen or remove
 */
public class RankAddGamesActivity extends ListActivity {
    static String imgUrl;
    List<RankItem> rankData = new ArrayList<RankItem>();
    String addType;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addType = getIntent().getStringExtra("addType");
        // addTopListActivity sends "bangdan" for its first choice, which maps to "ranktop"; its
        // other choice sends "column", which does not end in "bangdan" and so maps to "column".
        String type = addType.endsWith("bangdan") ? TopListStore.rankType : TopListStore.columnType;
        String server = HttpDownloader.server(this);
        HttpDownloader.catalog(this, catalog -> {
            JSONArray lists = catalog.optJSONArray("lists");
            for (int i = 0; i < lists.length(); i++) {
                JSONObject list = lists.optJSONObject(i);
                // Fixed lists are left out because showColumns always shows them.
                if (type.equals(list.optString("type")) && !list.optBoolean("fixed"))
                    rankData.add(new RankItem(list.optInt("id"), list.optString("name"), list.optString("packName"),
                            server + list.optString("imageUrl")));
            }
            // Set only after rankData is filled, inside the callback on the main thread.
            setListAdapter(new RankAddGamesAdapter(this, this));
        });
    }
}
