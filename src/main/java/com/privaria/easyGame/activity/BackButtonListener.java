/*
 * Touch handler for the main screen's back button. It shows a pressed image while held and calls
 * goBack on release.
 */
package com.privaria.easyGame.activity;

import android.view.MotionEvent;
import android.view.View;

import com.privaria.kanniyiyanzhiaiwannian.R;

class BackButtonListener implements View.OnTouchListener {
    final MainActivity activity;

    BackButtonListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Off page 0 the event is not consumed, so the button ignores the gesture there.
        if (activity.currentPage != 0)
            return false;

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            MainActivity.backButton.setBackgroundResource(R.drawable.gotoback_press);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            MainActivity.backButton.setBackgroundResource(R.drawable.gotoback);
            activity.goBack();
        }
        return true;
    }
}
