/*
 * Fetches the catalog, keeps only the games whose package is installed, and shows their icons
 * eight to a page in a four-column grid. gameList and itemViews share indexes, and each item's
 * touch listener gets its index so that launchGame and deleteGame act on the right entry.
 * showNextPage and showPreviousPage move page only within the items that exist.
 */
package com.privaria.easyGame.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.privaria.easyGame.utils.GameInfo;
import com.privaria.easyGame.utils.HttpDownloader;
import com.privaria.kanniyiyanzhiaiwannian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The catalog's games installed on the device, a page at a time; a tap launches one, in edit mode a tap uninstalls it
 */
public class MyGameActivity extends Activity {
    /**
     * Two rows of the four-column grid per page.
     */
    static final int PAGE_SIZE = 8;
    static View[] itemViews = new View[0];

    boolean touchActive;
    int downX;
    boolean editMode;
    boolean longPressed;
    final Handler longPressHandler = new Handler();
    final Runnable longPressRunnable = () -> longPressed = true;
    List<HashMap<String, Object>> gameList = new ArrayList<HashMap<String, Object>>();
    private int page;
    private GridLayout items;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = new GridLayout(this);
        items.setColumnCount(4);
        setContentView(items);
        HttpDownloader.catalog(this, catalog -> show(GameInfo.list(catalog, null)));
    }

    private void show(List<GameInfo> games) {
        PackageManager pm = getPackageManager();
        for (GameInfo game : games) {
            try {
                HashMap<String, Object> item = new HashMap<String, Object>();
                // getApplicationIcon throws NameNotFoundException for a package that is not on the
                // device, so that game is skipped before anything is added.
                item.put("ItemImage", pm.getApplicationIcon(game.getPackageName()));
                item.put("packageName", game.getPackageName());
                gameList.add(item);
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        fill();
    }

    // an item view a game, then the current page
    private void fill() {
        // All views are rebuilt from gameList, which keeps listener indexes equal to list
        // positions after a removal.
        itemViews = new View[gameList.size()];
        for (int i = 0; i < itemViews.length; i++) {
            itemViews[i] = getLayoutInflater().inflate(R.layout.mygame_item, items, false);
            ImageView icon = itemViews[i].findViewById(R.id.item_img);
            icon.setBackgroundDrawable((Drawable) gameList.get(i).get("ItemImage"));
            icon.setOnTouchListener(new MyGameItemTouchListener(this, i, icon));
        }
        showPage();
    }

    private void showPage() {
        items.removeAllViews();
        // Example: page 1 with 10 items shows indexes 8 and 9, since the bound is min(10, 16).
        for (int i = page * PAGE_SIZE; i < Math.min(itemViews.length, (page + 1) * PAGE_SIZE); i++)
            items.addView(itemViews[i]);
    }

    void showNextPage() {
        // Moves on only if the next page has at least one item; with exactly 8 items, 1 * 8 < 8
        // fails and page stays 0.
        if ((page + 1) * PAGE_SIZE < itemViews.length) {
            page++;
            showPage();
        }
    }

    void showPreviousPage() {
        if (page > 0) {
            page--;
            showPage();
        }
    }

    void launchGame(String packageName) {
        Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
        // getLaunchIntentForPackage returns null for a package with no launcher activity, and then
        // nothing starts.
        if (intent != null)
            startActivity(intent);
    }

    void deleteGame(int index, String packageName) {
        startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)));
        // The list and the views drop the entry right after the uninstall screen is started.
        gameList.remove(index);
        fill();
    }
}
