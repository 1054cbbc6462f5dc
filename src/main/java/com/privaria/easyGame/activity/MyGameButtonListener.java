/*
 * Touch handler for the my-games tile. Pressing highlights the shared myGameImage, and releasing
 * opens MyGameActivity, clears the highlight and applies the zoom transition.
 */
package com.privaria.easyGame.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.privaria.kanniyiyanzhiaiwannian.R;

class MyGameButtonListener implements View.OnTouchListener {
    final MainActivity activity;

    MyGameButtonListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            MainActivity.myGameImage.setImageResource(R.drawable.main_item_pressed);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Movement is never checked, so any release opens the screen, even one that has
            // dragged far off.
            Intent intentMyGame = new Intent(activity, MyGameActivity.class);
            activity.startActivity(intentMyGame);
            MainActivity.myGameImage.setImageResource(0);
            activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
        }
        return true;
    }
}
