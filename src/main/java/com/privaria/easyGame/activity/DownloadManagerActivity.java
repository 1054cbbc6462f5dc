/*
 * Scans the download directory once, on creation, and lists the names of the .apk files found
 * there; a tapped position indexes the same apks list.
 */
package com.privaria.easyGame.activity;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.privaria.easyGame.utils.HttpDownloader;

import java.util.ArrayList;
import java.util.List;

/**
 * The APKs downloaded so far; a tap installs one
 */
public class DownloadManagerActivity extends ListActivity {
    private final List<String> apks = new ArrayList<String>();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] files = HttpDownloader.dir().list();
        // File.list returns null when the directory is missing or unreadable, for example before
        // any download, and that case yields an empty list.
        for (String file : files == null ? new String[0] : files)
            if (file.endsWith(".apk"))
                apks.add(file);
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, apks));
    }

    protected void onListItemClick(ListView l, View v, int position, long id) {
        // position matches apks because the adapter shows that same list, in the same order.
        new ApkInstaller().install(this, apks.get(position));
    }
}
