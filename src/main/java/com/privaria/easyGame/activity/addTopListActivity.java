/*
 * Lists the add_types resource entries and starts RankAddGamesActivity with an addType chosen by
 * the tapped position.
 */
package com.privaria.easyGame.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.privaria.kanniyiyanzhiaiwannian.R;

/**
 * Chooses what to add to the main screen: a rank list or a column
 */
public class addTopListActivity extends ListActivity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(ArrayAdapter.createFromResource(this, R.array.add_types, android.R.layout.simple_list_item_1));
    }

    protected void onListItemClick(ListView l, View v, int position, long id) {
        Intent intent = new Intent(this, RankAddGamesActivity.class);
        // Position 0 sends "bangdan", which RankAddGamesActivity maps to rank lists because it
        // ends with "bangdan"; every other position sends "column".
        intent.putExtra("addType", position == 0 ? "bangdan" : TopListStore.columnType);
        startActivity(intent);
    }
}
