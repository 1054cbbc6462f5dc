package com.privaria.easyGame.activity;

import com.privaria.easyGame.utils.GameInfo;

import org.json.JSONObject;

import java.util.List;

// the games of the column whose id is the extra "GameId"
public class GameColumeActivity extends GameListActivity {
    List<GameInfo> select(JSONObject catalog) {
        return select(catalog, "id", String.valueOf(getIntent().getIntExtra("GameId", -1)));
    }
}
