/*
 * Touch handler for the main screen button that opens DownloadManagerActivity. It shows the
 * main_refresh_pressed background while held and restores main_refresh on release.
 */
package com.privaria.easyGame.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.privaria.kanniyiyanzhiaiwannian.R;

class DownloadButtonListener implements View.OnTouchListener {
    final MainActivity activity;

    DownloadButtonListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setBackgroundResource(R.drawable.main_refresh_pressed);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            v.setBackgroundResource(R.drawable.main_refresh);
            Intent downloadIntent = new Intent(activity, DownloadManagerActivity.class);
            activity.startActivity(downloadIntent);
        }
        // Returning true consumes every action, so the UP event that starts the activity reaches
        // this view.
        return true;
    }
}
