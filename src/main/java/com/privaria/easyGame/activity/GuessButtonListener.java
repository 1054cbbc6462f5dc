/*
 * Touch handler for the main screen button that opens GuessListActivity. It shows the
 * main_settings_pressed background while held and restores main_settings on release before
 * starting the activity.
 */
package com.privaria.easyGame.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.privaria.kanniyiyanzhiaiwannian.R;

class GuessButtonListener implements View.OnTouchListener {
    final MainActivity activity;

    GuessButtonListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setBackgroundResource(R.drawable.main_settings_pressed);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            v.setBackgroundResource(R.drawable.main_settings);
            Intent guessIntent = new Intent(activity, GuessListActivity.class);
            activity.startActivity(guessIntent);
        }
        // Consuming every action keeps the later MOVE and UP events on this view.
        return true;
    }
}
