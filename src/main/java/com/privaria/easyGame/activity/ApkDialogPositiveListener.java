/*
 * Positive-button handler that asks the receiver's activity's ApkInstaller to install the APK
 * named by that activity's apkName, from the download directory.
 */
package com.privaria.easyGame.activity;

import android.content.DialogInterface;

class ApkDialogPositiveListener implements DialogInterface.OnClickListener {
    final ApkDownloadReceiver receiver;

    ApkDialogPositiveListener(ApkDownloadReceiver apkdownloadreceiver) {
        receiver = apkdownloadreceiver;
    }

    public void onClick(DialogInterface dialog, int which) {
        receiver.activity.apkInstaller.install(receiver.activity, receiver.activity.apkName);
    }
}
