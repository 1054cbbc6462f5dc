/*
 * Touch handler for the add button on the main screen. Pressing swaps in the pressed background,
 * and releasing restores the normal one and then opens addTopListActivity.
 */
package com.privaria.easyGame.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.privaria.kanniyiyanzhiaiwannian.R;

class AddButtonListener implements View.OnTouchListener {
    final MainActivity activity;

    AddButtonListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setBackgroundResource(R.drawable.main_add_pressed);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            v.setBackgroundResource(R.drawable.main_add);
            Intent addTopListIntent = new Intent(activity, addTopListActivity.class);
            activity.startActivity(addTopListIntent);
        }
        // Returning true consumes every action, so this view keeps receiving the MOVE and UP
        // events of the same gesture.
        return true;
    }
}
