/*
 * Touch handler for one installed-game tile in MyGameActivity, sharing its touch and edit state
 * with that activity. Outside edit mode, a press shows the long-press background and schedules the
 * long-press runnable; in edit mode, a press deletes the game at once. A horizontal drag of over
 * 100 px flips the page. A release either turns a long press into edit mode or launches the game
 * by its package name.
 */
package com.privaria.easyGame.activity;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.privaria.kanniyiyanzhiaiwannian.R;

import java.util.HashMap;

//mygame activtiy's item touch listener
class MyGameItemTouchListener implements View.OnTouchListener {
    final MyGameActivity activity;
    private final int index;
    private final ImageView view;

    MyGameItemTouchListener(MyGameActivity mygameactivity, int index, ImageView view) {
        activity = mygameactivity;
        this.index = index;
        this.view = view;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Log.i("MyGameActvity", "imgMain ACTION_DOWN");
            activity.touchActive = true;
            activity.downX = (int) event.getX();
            if (!activity.editMode) {
                activity.longPressHandler.postDelayed(activity.longPressRunnable, 1000);
                ImageView bgImageview = (ImageView) MyGameActivity.itemViews[index].findViewById(R.id.back_ground_longpress);
                bgImageview.setVisibility(View.VISIBLE);
            } else {
                // In edit mode the deletion happens on ACTION_DOWN, before any move or release,
                // using the packageName entry of the HashMap at this index.
                activity.deleteGame(index, (String) ((HashMap) activity.gameList.get(index)).get("packageName"));
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

            int moveX = (int) event.getX();
            Log.i("MyGameActvity", "imgMain ACTION_MOVE");
            // Example: a press at x=250 and a move to x=120 gives 130 > 100, so the next page
            // shows. Clearing touchActive makes the release skip the launch.
            if (activity.downX - moveX > 100 && activity.touchActive) {
                activity.showNextPage();
                activity.touchActive = false;
            }
            if (activity.downX - moveX < -100 && activity.touchActive) {
                activity.showPreviousPage();
                activity.touchActive = false;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            Log.i("MyGameActvity", "imgMain ACTION_UP");
            activity.longPressHandler.removeCallbacks(activity.longPressRunnable);
            // On a plain tap the tile background is reset from the game's ItemImage entry. After a
            // long press or in edit mode it is left as it is.
            if (!activity.longPressed && !activity.editMode) {
                Drawable dr = (Drawable) ((HashMap) activity.gameList.get(index)).get("ItemImage");
                view.setBackgroundDrawable(dr);
            }
            if (activity.touchActive)
            {
                if (activity.longPressed || activity.editMode) {
                    // The first release after a long press turns on edit mode, so later presses
                    // delete games instead of launching them.
                    if (activity.longPressed) {
                        activity.longPressed = false;
                        activity.editMode = true;
                    }
                } else {
                    activity.launchGame((String) ((HashMap) activity.gameList.get(index)).get("packageName"));
                    activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                }
            }
        }
        return true;
    }
}
