package com.privaria.easyGame.activity;

// the games to guess from: all of the catalog's
public class GuessListActivity extends GameListActivity {
}
