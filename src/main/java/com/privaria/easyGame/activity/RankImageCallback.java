package com.privaria.easyGame.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.privaria.easyGame.service.MultiDownloadService;

// sets a loaded icon on the list's view that still shows that url
class RankImageCallback implements MultiDownloadService.ImageCallback {
    final RankAddGamesAdapter adapter;

    RankImageCallback(RankAddGamesAdapter rankaddgamesadapter) {
        adapter = rankaddgamesadapter;
    }

    public void imageLoaded(Drawable drawable, String url) {
        ImageView icon = adapter.activity.getListView().findViewWithTag(url);
        if (icon != null)
            icon.setImageDrawable(drawable);
    }
}
