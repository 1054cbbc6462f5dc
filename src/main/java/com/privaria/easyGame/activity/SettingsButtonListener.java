/*
 * Touch handler for the settings button. It shows the setting_press background while held, and on
 * release restores the normal background and opens SettingsActivity.
 */
package com.privaria.easyGame.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.privaria.kanniyiyanzhiaiwannian.R;

class SettingsButtonListener implements View.OnTouchListener {
    final MainActivity activity;

    SettingsButtonListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setBackgroundResource(R.drawable.setting_press);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            v.setBackgroundResource(R.drawable.setting);
            Intent setIntent = new Intent(activity, SettingsActivity.class);
            activity.startActivity(setIntent);
        }
        // Returning true for every action keeps the later events of the gesture on this view.
        return true;
    }
}
