/*
 * Holds one row's icon, title and add button, along with the RankAddGamesActivity that the row
 * belongs to.
 */
package com.privaria.easyGame.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class RankItemViewHolder {
    final RankAddGamesActivity activity;
    ImageView icon;
    TextView title;
    Button addButton;

    RankItemViewHolder(RankAddGamesActivity rankaddgamesactivity) {
        activity = rankaddgamesactivity;
    }
}
