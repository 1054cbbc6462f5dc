/*
 * Broadcast receiver that reacts only to the ApkDownload action. It stores the APK name carried by
 * the intent on the main activity and shows a yes/no dialog whose buttons are handled by listener
 * classes given this receiver.
 */
package com.privaria.easyGame.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.privaria.kanniyiyanzhiaiwannian.R;

class ApkDownloadReceiver extends BroadcastReceiver {
    final MainActivity activity;

    ApkDownloadReceiver(MainActivity mainactivity) {
        activity = mainactivity;
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.e("MainActivity", "action  = " + intent.getAction());
        if ("android.intent.action.ApkDownload".equals(action)) {
            AlertDialog.Builder build = new AlertDialog.Builder(activity);
            // The name is kept on the activity so the dialog listeners can still read it after
            // this method returns. getStringExtra gives null when the extra is absent.
            activity.apkName = intent.getStringExtra("apkname");
            build.setMessage(activity.apkName + " \ufffd\u01f7\ufffd\u05f0?");
            build.setTitle(R.string.hint);
            build.setPositiveButton(R.string.yes, new ApkDialogPositiveListener(this));
            build.setNegativeButton(R.string.no, new ApkDialogNegativeListener(this));
            build.create().show();
        }
    }
}
