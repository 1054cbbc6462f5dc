/*
 * Touch handler for the main screen's large image, using the same gesture rules as the grid tiles.
 * Vertical drift skips the swipe checks, a horizontal drag of 150 px or more flips the page, and a
 * plain release calls onMainImageClicked. It shares touchActive, firstDownX/Y, longPressed and
 * pressedImage with MainActivity.
 */
package com.privaria.easyGame.activity;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.privaria.kanniyiyanzhiaiwannian.R;

//pageflip touch listener
class MainImageTouchListener implements View.OnTouchListener {
    final MainActivity activity;

    MainImageTouchListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Log.i("MainActivity", "++++imgMain ACTION_DOWN");
            activity.touchActive = true;
            // The local touch point is shifted by fixed offsets, x+93 and y+270. The move handler
            // adds the same offsets, so only differences count toward the thresholds.
            activity.firstDownY = 270 + (int) event.getY();
            activity.firstDownX = 93 + (int) event.getX();

            Log.e("MainActivity", "keydown mFirstDownX =" + activity.firstDownX);
            activity.mainImage.setImageResource(R.drawable.refresh_pressed);
            MainActivity.pressedImage = activity.mainImage;

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

            int y = 270 + (int) event.getY();
            int newX = 93 + (int) event.getX();
            Log.e("MainActivity", "mFirstDownX =" + activity.firstDownX);
            Log.e("MainActivity", "newX =" + newX);
            // Moving 6 px or more vertically ends handling of this move before the swipe checks.
            if (activity.firstDownY - y >= 6 && activity.touchActive || activity.firstDownY - y <= -6 && activity.touchActive) {
                return true;
            }
            if (activity.firstDownX - newX >= 150 && activity.touchActive) {
                activity.showNextPage();
                activity.touchActive = false;
                activity.mainImage.setImageResource(0);
                return true;
            }
            if (activity.firstDownX - newX <= -150 && activity.touchActive) {
                activity.showPreviousPage();
                activity.touchActive = false;
                activity.mainImage.setImageResource(0);
                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            MainActivity.pressedImage = null;
            Log.i("MainActivity", "++++imgMain ACTION_UP");
            activity.mainImage.setImageResource(0);
            // touchActive is already false after a swipe, so such a release does nothing more.
            if (activity.touchActive) {
                if (!activity.longPressed) {
                    activity.onMainImageClicked();
                    activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                    activity.touchActive = false;
                } else {
                    // A release after a long press only clears the flag.
                    activity.longPressed = false;
                }
            }
        }
        return true;
    }
}
