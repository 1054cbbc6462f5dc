/*
 * Touch handler for one game tile in the main screen's two-column grid. It turns touch points into
 * positions across the whole grid, ignores moves with vertical drift, flips the page on a wide
 * horizontal drag, and on a plain release opens GameDetailActivity with the tapped game's fields.
 * The press, drag and release steps share touchActive, firstDownX/Y and longPressed with
 * MainActivity.
 */
package com.privaria.easyGame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.privaria.easyGame.utils.GameInfo;
import com.privaria.kanniyiyanzhiaiwannian.R;

class GridItemTouchListener implements View.OnTouchListener {
    final MainActivity activity;
    private final int index;

    GridItemTouchListener(MainActivity mainactivity, int index) {
        activity = mainactivity;
        this.index = index;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Log.i("MainActivity", "++++imgMain ACTION_DOWN");
            activity.touchActive = true;
            // Tiles sit two per row, offset 189 px per column and 174 px per row. For example,
            // index 3 with a local point (10, 20) gives the grid position (189+10, 174+20) = (199,
            // 194).
            activity.firstDownY = 174 * (index / 2) + (int) event.getY();
            activity.firstDownX = 189 * (index % 2) + (int) event.getX();

            Log.e("MainActivity", "keydown mFirstDownX =" + activity.firstDownX);
            MainActivity.gameItemImages[index].setImageResource(R.drawable.main_item_pressed);
            // The highlighted tile is published on the static pressedImage field until the release
            // sets it back to null.
            MainActivity.pressedImage = MainActivity.gameItemImages[index];
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

            int y = 174 * (index / 2) + (int) event.getY();
            int newX = 189 * (index % 2) + (int) event.getX();
            Log.e("MainActivity", "mFirstDownX =" + activity.firstDownX);
            Log.e("MainActivity", "newX =" + newX);
            // A vertical shift of 6 px or more either way ends handling of this move before the
            // swipe checks, so that event never flips a page.
            if (activity.firstDownY - y >= 6 && activity.touchActive || activity.firstDownY - y <= -6 && activity.touchActive) {
                return true;
            }
            // Example: a press at grid x 200 and a move to x 40 gives 160 >= 150, so the next page
            // shows. Clearing touchActive also stops the release from opening the game.
            if (activity.firstDownX - newX >= 150 && activity.touchActive) {
                activity.showNextPage();
                activity.touchActive = false;
                MainActivity.gameItemImages[index].setImageResource(0);
                return true;
            }
            if (activity.firstDownX - newX <= -150 && activity.touchActive) {
                activity.showPreviousPage();
                activity.touchActive = false;
                MainActivity.gameItemImages[index].setImageResource(0);
                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            MainActivity.pressedImage = null;
            Log.i("MainActivity", "++++imgMain ACTION_UP");
            // The highlight is cleared on every release, whether or not the tap counts.
            MainActivity.gameItemImages[index].setImageResource(0);
            if (activity.touchActive) {
                // After a long press, the release only clears longPressed and does not open the
                // detail screen.
                if (!activity.longPressed) {
                    Intent gameIntent = new Intent();
                    gameIntent.setClass(activity, GameDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // index must be a valid position in activity.gameList. Each field is read from
                    // that same GameInfo and passed under its own key.
                    bundle.putLong("appID", ((GameInfo) activity.gameList.get(index)).getAppId());
                    bundle.putString("appName", ((GameInfo) activity.gameList.get(index)).getAppName());
                    bundle.putString("packageName", ((GameInfo) activity.gameList.get(index)).getPackageName());
                    bundle.putString("downloadUrl", ((GameInfo) activity.gameList.get(index)).getDownloadUrl());
                    bundle.putString("imageName", ((GameInfo) activity.gameList.get(index)).getImageName());
                    bundle.putString("packagesize", ((GameInfo) activity.gameList.get(index)).getPackageSize());
                    bundle.putString("packageAPKname", ((GameInfo) activity.gameList.get(index)).getApkName());
                    bundle.putString("gameintroduce", ((GameInfo) activity.gameList.get(index)).getIntroduce());
                    bundle.putStringArrayList("pics", ((GameInfo) activity.gameList.get(index)).getPics());
                    bundle.putString("imageIcoUri", ((GameInfo) activity.gameList.get(index)).getIconUri());
                    gameIntent.putExtras(bundle);
                    activity.startActivity(gameIntent);
                    activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                    activity.touchActive = false;
                } else {
                    activity.longPressed = false;
                }
            }
        }
        return true;
    }
}
