/*
 * Negative-button handler for the dialog whose positive button installs the downloaded APK; it
 * only dismisses the dialog, so nothing gets installed.
 */
package com.privaria.easyGame.activity;

import android.content.DialogInterface;

class ApkDialogNegativeListener implements DialogInterface.OnClickListener {
    final ApkDownloadReceiver receiver;

    ApkDialogNegativeListener(ApkDownloadReceiver apkdownloadreceiver) {
        receiver = apkdownloadreceiver;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
