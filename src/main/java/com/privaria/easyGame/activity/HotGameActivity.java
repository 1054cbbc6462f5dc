package com.privaria.easyGame.activity;

import com.privaria.easyGame.utils.GameInfo;

import org.json.JSONObject;

import java.util.List;

// the games of the rank list named by the extra "GameType"
public class HotGameActivity extends GameListActivity {
    List<GameInfo> select(JSONObject catalog) {
        return select(catalog, "packName", getIntent().getStringExtra("GameType"));
    }
}
