/*
 * Dialog button handler that starts an app update. It shows a spinner progress dialog on the main
 * activity, then runs ApkDownloadTask to fetch easyPlay.apk from the server path and save it under
 * that name.
 */
package com.privaria.easyGame.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.privaria.easyGame.utils.HttpDownloader;
import com.privaria.kanniyiyanzhiaiwannian.R;

class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    UpdateDialogClickListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The dialog is stored on the activity so that ApkDownloadTask can cancel it when the
        // download ends.
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setTitle(R.string.upd_title);
        activity.progressDialog.setMessage(activity.getResources().getText(R.string.upd_message));
        activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        activity.progressDialog.show();
        (new ApkDownloadTask(activity)).execute(new String[]{HttpDownloader.server(activity) + "lmstation/easyplay/64003/easyPlay.apk", "easyPlay.apk"});
    }
}
