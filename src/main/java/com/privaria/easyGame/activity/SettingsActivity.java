/*
 * Shows the stored server address, or the default when none is stored. On save, it writes the
 * trimmed address, with a trailing slash ensured, to the same "settings" preference that
 * HttpDownloader.server reads, then closes.
 */
package com.privaria.easyGame.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.privaria.easyGame.utils.HttpDownloader;
import com.privaria.kanniyiyanzhiaiwannian.R;

/**
 * Edits the one setting: the address of the game-market server
 */
public class SettingsActivity extends Activity implements View.OnClickListener {
    private EditText server;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        server = findViewById(R.id.server);
        server.setText(HttpDownloader.server(this));
        findViewById(R.id.save).setOnClickListener(this);
    }

    public void onClick(View v) {
        // Trimmed so that stray spaces neither pass the empty check nor end up inside URLs.
        String address = server.getText().toString().trim();
        // An all-space entry trims to empty and is refused with a toast, leaving the stored value
        // unchanged.
        if (address.isEmpty()) {
            Toast.makeText(this, R.string.server_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // the app appends paths to it
        getSharedPreferences("settings", MODE_PRIVATE).edit().putString("server", address.endsWith("/") ? address : address + "/").apply();
        finish();
    }
}
