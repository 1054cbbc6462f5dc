/*
 * Touch handler for one column tile on the main screen, sharing its gesture state with
 * MainActivity. A press records the start X, marks the touch active and, outside edit mode,
 * schedules the activity's long-press runnable after one second. A horizontal drag of over 100 px
 * flips the page and cancels the tap. A release cancels the pending long press, then deletes the
 * column in edit mode, turns a long press into edit mode, or opens the column's game list.
 */
package com.privaria.easyGame.activity;

import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.privaria.kanniyiyanzhiaiwannian.R;

//column type touch listener
class ColumnItemTouchListener implements View.OnTouchListener {
    final MainActivity activity;
    private final String typeName;
    private final String gameType;
    private final Integer gameId;
    private final int index;
    private final String listType;

    ColumnItemTouchListener(MainActivity mainactivity, String listType, int index, String typeName, String gameType, Integer gameId) {
        activity = mainactivity;
        this.listType = listType;
        this.index = index;
        this.typeName = typeName;
        this.gameType = gameType;
        this.gameId = gameId;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Log.i("MainActivity", "imgMain ACTION_DOWN");
            activity.columnTouchActive = true;
            activity.columnDownX = (int) event.getX();
            // The list the touch began on is stored on the activity, and the later delete call
            // reads it from there.
            activity.selectedListType = listType;
            if (!activity.editMode) {
                // The runnable fires only if the finger is still down after 1000 ms, because
                // ACTION_UP removes it.
                activity.longPressHandler.postDelayed(activity.longPressRunnable, 1000);
                MainActivity.columnItemImages[index].setImageResource(R.drawable.main_item_pressed);
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

            int moveX = (int) event.getX();
            Log.i("MainActivity", "imgMain ACTION_MOVE");
            // Example: a press at x=300 and a move to x=180 gives 300-180=120 > 100, so the next
            // page shows. Clearing columnTouchActive stops a second flip and stops the release
            // from acting as a tap.
            if (activity.columnDownX - moveX > 100 && activity.columnTouchActive) {
                activity.showNextPage();
                activity.columnTouchActive = false;
                activity.swiped = true;
            }
            if (activity.columnDownX - moveX < -100 && activity.columnTouchActive) {
                activity.showPreviousPage();
                activity.columnTouchActive = false;
                activity.swiped = true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {

            Log.i("MainActivity", "imgMain ACTION_UP");
            activity.longPressHandler.removeCallbacks(activity.longPressRunnable);
            // The highlight is cleared after a swipe or a plain tap. After a long press or in edit
            // mode it stays, except on page 1, as handled below.
            if (activity.swiped || !(activity.longPressed || activity.editMode))
                MainActivity.columnItemImages[index].setImageResource(0);
            if (activity.longPressed && activity.currentPage == 1)
            {
                MainActivity.columnItemImages[index].setImageResource(0);
            }
            if (activity.swiped)
                activity.swiped = false;
            // Only a touch that has not turned into a swipe does anything on release.
            if (activity.columnTouchActive) {
                if (activity.longPressed || activity.editMode) {
                    // only columns past the fixed ones can be deleted
                    if (activity.editMode && index >= TopListStore.fixedCount) {
                        Log.i("MainActivity", "MainActivity delete type is " + activity.selectedListType);
                        activity.deleteColumn(activity.selectedListType, index);
                    }

                    // A long press off page 1 switches on edit mode and returns early. On page 1
                    // it only clears the flag, so edit mode is never entered from there.
                    if (activity.longPressed && activity.currentPage != 1)
                    {
                        activity.longPressed = false;
                        activity.editMode = true;
                        return true;
                    } else if (activity.longPressed)
                        activity.longPressed = false;

                } else {
                    // Type names ending in top open HotGameActivity with only the game type. Any
                    // other name opens GameColumeActivity, which also gets the game id.
                    if (typeName.endsWith("top")) {
                        Intent intent = new Intent(activity, HotGameActivity.class);
                        intent.putExtra("GameType", gameType);
                        Log.e("mainactivity", "colume =" + gameType);
                        activity.startActivity(intent);
                    } else {
                        Intent gameIntent = new Intent();
                        gameIntent.setClass(activity, GameColumeActivity.class);
                        gameIntent.putExtra("GameType", gameType);
                        gameIntent.putExtra("GameId", gameId);
                        Log.e("mainactivity", "strType =" + gameType);
                        activity.startActivity(gameIntent);
                    }
                    // The zoom transition applies to whichever of the two activities was just
                    // started.
                    activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                }
            }
        }
        return true;
    }
}
