/*
 * Background task that downloads the update APK off the UI thread. Back on the UI thread it
 * dismisses the main activity's progress dialog and then either installs easyPlay.apk or shows a
 * failure toast.
 */
package com.privaria.easyGame.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.privaria.easyGame.utils.HttpDownloader;
import com.privaria.kanniyiyanzhiaiwannian.R;

/**
 * 异步下载更新任务
 */
public class ApkDownloadTask extends AsyncTask {
    final MainActivity activity;

    public ApkDownloadTask(MainActivity mainactivity) {
        activity = mainactivity;
    }

    /**
     * params[0] is the source URL and params[1] the target file name, in the order
     * UpdateDialogClickListener passes them.
     */
    protected Boolean downloadApk(String... params) {
        return HttpDownloader.getInstance().download(params[0], params[1]);
    }

    protected void showResult(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        // The dialog is cancelled first, so it closes on both success and failure.
        if (activity.progressDialog != null)
            activity.progressDialog.cancel();
        if (aBoolean)
            activity.apkInstaller.install(activity, "easyPlay.apk");
        else
            Toast.makeText(activity, R.string.download_fail, Toast.LENGTH_SHORT).show();
    }

    protected Object doInBackground(Object... params) {
        // The Object varargs array here is the String[] handed to execute, so the cast holds for
        // that caller.
        return downloadApk((String[]) params);
    }

    protected void onPostExecute(Object obj) {
        showResult((Boolean) obj);
    }
}
