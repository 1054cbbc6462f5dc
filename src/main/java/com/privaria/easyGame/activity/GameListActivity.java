/*
 * Loads the catalog asynchronously, lets select pick which games to show, and lists their names.
 * Subclasses override select to narrow the games to one catalog list: GameColumeActivity matches
 * by id and HotGameActivity by packName. The games field and the adapter's names share one order,
 * so a tapped position picks the game whose bundle opens GameDetailActivity.
 */
package com.privaria.easyGame.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.privaria.easyGame.utils.GameInfo;
import com.privaria.easyGame.utils.HttpDownloader;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists games of the catalog by name; a tap opens the game's details
 */
public class GameListActivity extends ListActivity {
    private List<GameInfo> games = new ArrayList<GameInfo>();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HttpDownloader.catalog(this, catalog -> show(select(catalog)));
    }

    // all the catalog's games; the lists' screens pick one list
    List<GameInfo> select(JSONObject catalog) {
        return GameInfo.list(catalog, null);
    }

    // the games of the catalog list whose key has this value
    List<GameInfo> select(JSONObject catalog, String key, String value) {
        JSONArray lists = catalog.optJSONArray("lists");
        // indexOf compares with optString, so numeric ids match as text: GameColumeActivity's id 5
        // becomes "5" and matches a list whose id is 5. A missing GameId gives "-1", which yields
        // an empty list unless some list has that id.
        int i = TopListStore.indexOf(lists, key, value);
        return i < 0 ? new ArrayList<GameInfo>() : GameInfo.list(catalog, lists.optJSONObject(i).optJSONArray("games"));
    }

    private void show(List<GameInfo> selected) {
        // Kept in the same order as names, so onListItemClick's position selects the game whose
        // name was tapped.
        games = selected;
        List<String> names = new ArrayList<String>();
        for (GameInfo game : games)
            names.add(game.getAppName());
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }

    protected void onListItemClick(ListView l, View v, int position, long id) {
        Intent intent = new Intent(this, GameDetailActivity.class);
        intent.putExtras(games.get(position).toBundle());
        startActivity(intent);
    }
}
