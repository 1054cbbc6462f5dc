/*
 * Fills one screen from the extras bundle that GameListActivity builds with GameInfo.toBundle, and
 * loads the icon from the server asynchronously. A tap on the button downloads the APK on a worker
 * thread. Back on the main thread, it either broadcasts the ApkDownload action with the APK name,
 * which MainActivity's receiver is registered for, or shows a failure toast.
 */
package com.privaria.easyGame.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.privaria.easyGame.service.MultiDownloadService;
import com.privaria.easyGame.utils.HttpDownloader;
import com.privaria.kanniyiyanzhiaiwannian.R;

/**
 * A game's name, size, introduction and icon; its button downloads the APK, then asks MainActivity to install it
 */
public class GameDetailActivity extends Activity implements View.OnClickListener {
    private Bundle game;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rank_list_add_item);
        game = getIntent().getExtras();
        ((TextView) findViewById(R.id.item_title)).setText(game.getString("appName") + "\n" + game.getString("packagesize")
                + "\n" + game.getString("gameintroduce"));
        ImageView icon = findViewById(R.id.item_img);
        // loadDrawable returns the cached icon, or null while the icon loads; the callback then
        // sets the icon, so the first call may show nothing.
        icon.setImageDrawable(MultiDownloadService.getInstance().loadDrawable(icon,
                HttpDownloader.server(this) + game.getString("imageIcoUri"), (drawable, url) -> icon.setImageDrawable(drawable)));
        Button download = findViewById(R.id.item_add_btn);
        download.setText(R.string.download);
        download.setOnClickListener(this);
    }

    public void onClick(View v) {
        String apkName = game.getString("packageAPKname");
        String url = HttpDownloader.server(this) + game.getString("downloadUrl");
        // Network I/O blocks, so it runs on its own thread; the broadcast and the toast are then
        // posted through runOnUiThread.
        new Thread(() -> {
            boolean done = HttpDownloader.getInstance().download(url, apkName);
            runOnUiThread(() -> {
                if (done)
                    sendBroadcast(new Intent("android.intent.action.ApkDownload").putExtra("apkname", apkName));
                else
                    Toast.makeText(this, R.string.download_fail, Toast.LENGTH_SHORT).show();
            });
        }).start();
    }
}
