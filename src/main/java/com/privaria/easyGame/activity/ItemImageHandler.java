/*
 * Main-thread handler that puts a loaded image on a game tile. arg1 is the index into
 * MainActivity.gameItemImages, and obj is the Drawable, or null to show the no-image placeholder.
 */
package com.privaria.easyGame.activity;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import com.privaria.kanniyiyanzhiaiwannian.R;

class ItemImageHandler extends Handler {
    final MainActivity activity;

    ItemImageHandler(MainActivity mainactivity) {
        activity = mainactivity;
    }

    public void handleMessage(Message msg) {
        int i = msg.arg1;
        Log.d("devtag", "handleMessage i = " + i);
        Drawable drawable = (Drawable) msg.obj;
        // Indexes of 100 or more are ignored, and smaller ones must still lie within the array.
        if (i < 100) {
            ImageView imgTemp = MainActivity.gameItemImages[i];
            if (drawable == null)
                imgTemp.setBackgroundResource(R.drawable.main_noimage);
            else
                imgTemp.setBackgroundDrawable(drawable);
        }
    }
}
