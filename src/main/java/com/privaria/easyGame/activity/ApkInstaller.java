/*
 * Builds a view intent for one file in HttpDownloader.dir() and starts it from the given context.
 */
package com.privaria.easyGame.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.privaria.easyGame.utils.HttpDownloader;

import java.io.File;

/**
 * Hands a downloaded APK to the system's package installer
 */
class ApkInstaller {
    void install(Context context, String apkName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The APK MIME type is what lets the system route this file URI to the installer; apkName
        // is a bare file name inside the download directory.
        intent.setDataAndType(Uri.fromFile(new File(HttpDownloader.dir(), apkName)), "application/vnd.android.package-archive");
        // The context parameter may be any Context, and starting an activity from a non-activity
        // context without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
