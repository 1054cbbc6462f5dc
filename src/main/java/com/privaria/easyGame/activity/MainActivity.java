/*
 * Each resume fetches the catalog and rebuilds both pages. show puts every catalog game on the
 * grid, then showColumns puts the fixed catalog lists and the TopListStore entries on the column
 * strip. Icons reach the two handlers as messages from loadIcons' worker threads. The first
 * catalog shown may prompt for an update, and a registered receiver hears the ApkDownload
 * broadcast that GameDetailActivity sends.
 */
package com.privaria.easyGame.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.privaria.easyGame.service.MultiDownloadService;
import com.privaria.easyGame.utils.GameInfo;
import com.privaria.easyGame.utils.HttpDownloader;
import com.privaria.kanniyiyanzhiaiwannian.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: page 0 holds the buttons, the main image, my games and the columns, page 1 the game grid
 */
public class MainActivity extends Activity {
    static View backButton;
    /**
     * Replaced, never mutated, by each show and showColumns; loadIcons tests these references to
     * tell whether its images are still the ones on screen.
     */
    static ImageView[] columnItemImages = new ImageView[0];
    static ImageView[] gameItemImages = new ImageView[0];
    static ImageView pressedImage;
    static ImageView myGameImage;

    /**
     * The file name that ApkDialogPositiveListener installs from the download directory.
     */
    String apkName;
    ProgressDialog progressDialog;
    final ApkInstaller apkInstaller = new ApkInstaller();
    /**
     * Index of the ViewFlipper child on screen, kept between 0 and the last child by showNextPage
     * and showPreviousPage.
     */
    int currentPage;
    boolean columnTouchActive;
    int columnDownX;
    String selectedListType;
    boolean editMode;
    final Handler longPressHandler = new Handler();
    final Runnable longPressRunnable = () -> longPressed = true;
    boolean swiped;
    boolean longPressed;
    boolean touchActive;
    int firstDownX;
    int firstDownY;
    /**
     * Every catalog game in grid order: entry i belongs to gameItemImages[i] and to the
     * GridItemTouchListener built with i.
     */
    List<GameInfo> gameList = new ArrayList<GameInfo>();
    ImageView mainImage;

    private ViewFlipper pages;
    private ViewGroup columns;
    private ViewGroup grid;
    private JSONObject catalog;
    /**
     * Receives the column icons from showColumns, while itemImageHandler receives the grid icons.
     */
    private final Handler gridImageHandler = new GridImageHandler(this);
    private final Handler itemImageHandler = new ItemImageHandler(this);
    private final ApkDownloadReceiver apkDownloadReceiver = new ApkDownloadReceiver(this);

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        pages = findViewById(R.id.pages);
        columns = findViewById(R.id.columns);
        grid = findViewById(R.id.grid);
        mainImage = findViewById(R.id.main_image);
        mainImage.setOnTouchListener(new MainImageTouchListener(this));
        myGameImage = findViewById(R.id.my_game);
        myGameImage.setOnTouchListener(new MyGameButtonListener(this));
        backButton = findViewById(R.id.back);
        backButton.setOnTouchListener(new BackButtonListener(this));
        findViewById(R.id.add).setOnTouchListener(new AddButtonListener(this));
        findViewById(R.id.downloads).setOnTouchListener(new DownloadButtonListener(this));
        findViewById(R.id.guess).setOnTouchListener(new GuessButtonListener(this));
        findViewById(R.id.settings).setOnTouchListener(new SettingsButtonListener(this));
        // Paired with the unregister in onDestroy; the action string is the one GameDetailActivity
        // broadcasts after a successful download.
        registerReceiver(apkDownloadReceiver, new IntentFilter("android.intent.action.ApkDownload"));
    }

    // at the start, and back from adding lists
    protected void onResume() {
        super.onResume();
        // Each resume fetches the catalog again, so the grid and the columns are rebuilt from
        // current data and the current TopListStore contents.
        load();
    }

    protected void onDestroy() {
        unregisterReceiver(apkDownloadReceiver);
        super.onDestroy();
    }

    void load() {
        HttpDownloader.catalog(this, this::show);
    }

    private void show(JSONObject loaded) {
        int versionCode = 0;
        try {
            // If the package can't be found, the version stays 0, so any positive catalog version
            // prompts.
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // keeps 0
        }
        // catalog is null only before the first show of this activity instance, so reloads never
        // repeat the prompt; for example, catalog version 3 against installed versionCode 2 shows
        // the dialog once.
        if (catalog == null && loaded.optInt("version") > versionCode)
            new AlertDialog.Builder(this).setTitle(R.string.upd_title)
                    .setPositiveButton(R.string.yes, new UpdateDialogClickListener(this))
                    .setNegativeButton(R.string.no, null).show();
        catalog = loaded;
        gameList = GameInfo.list(catalog, null);
        // Old item views are removed first; otherwise every resume would append a second copy of
        // the grid.
        grid.removeAllViews();
        gameItemImages = new ImageView[gameList.size()];
        List<String> icons = new ArrayList<String>();
        for (int i = 0; i < gameItemImages.length; i++) {
            // Sizes are in pixels, as addView(view, width, height) takes them; until its icon
            // arrives, the view carries only the name, as its content description.
            gameItemImages[i] = item(grid, gameList.get(i).getAppName(), 189, 174);
            gameItemImages[i].setOnTouchListener(new GridItemTouchListener(this, i));
            icons.add(gameList.get(i).getIconUri());
        }
        loadIcons(itemImageHandler, gameItemImages, icons);
        showColumns();
    }

    // the catalog's fixed lists, then those added through TopListStore
    private void showColumns() {
        JSONArray lists = catalog.optJSONArray("lists");
        List<JSONObject> shown = new ArrayList<JSONObject>();
        for (int i = 0; i < lists.length(); i++)
            if (lists.optJSONObject(i).optBoolean("fixed"))
                shown.add(lists.optJSONObject(i));
        // Columns at positions below fixedCount are the fixed ones, since they are added first.
        TopListStore.fixedCount = shown.size();
        JSONArray added = TopListStore.list(this);
        for (int i = 0; i < added.length(); i++) {
            // Stored entries are matched to the current catalog by packName; an entry whose
            // packName the catalog no longer has is left out of the columns but stays stored.
            int k = TopListStore.indexOf(lists, "packName", added.optJSONObject(i).optString("packName"));
            if (k >= 0)
                shown.add(lists.optJSONObject(k));
        }
        columns.removeAllViews();
        columnItemImages = new ImageView[shown.size()];
        List<String> icons = new ArrayList<String>();
        for (int i = 0; i < columnItemImages.length; i++) {
            JSONObject list = shown.get(i);
            columnItemImages[i] = item(columns, list.optString("name"), 120, 120);
            columnItemImages[i].setOnTouchListener(new ColumnItemTouchListener(this, list.optString("packName"), i,
                    list.optString("type"), list.optString("packName"), list.optInt("id")));
            icons.add(list.optString("imageUrl"));
        }
        loadIcons(gridImageHandler, columnItemImages, icons);
    }

    private ImageView item(ViewGroup parent, String name, int width, int height) {
        ImageView view = new ImageView(this);
        view.setContentDescription(name);
        parent.addView(view, width, height);
        return view;
    }

    // icons load off the main thread; messages for images that were replaced meanwhile are dropped
    private void loadIcons(Handler handler, ImageView[] images, List<String> icons) {
        // Drops this handler's queued what-0 messages from an earlier call, so a late icon from
        // old data is not delivered.
        handler.removeMessages(0);
        String server = HttpDownloader.server(this);
        new Thread(() -> {
            for (int i = 0; i < icons.size(); i++) {
                // fetch blocks and may return null; arg1 carries the index into images and obj
                // carries the drawable.
                Message msg = handler.obtainMessage(0, i, 0, MultiDownloadService.getInstance().fetch(server + icons.get(i)));
                runOnUiThread(() -> {
                    // Checked on the main thread: if the array was replaced since this load began,
                    // the message is discarded.
                    if (images == columnItemImages || images == gameItemImages)
                        msg.sendToTarget();
                });
            }
        }).start();
    }

    void goBack() {
        finish();
    }

    void showNextPage() {
        if (currentPage < pages.getChildCount() - 1)
            pages.setDisplayedChild(++currentPage);
    }

    void showPreviousPage() {
        if (currentPage > 0)
            pages.setDisplayedChild(--currentPage);
    }

    void onMainImageClicked() {
        load();
    }

    void deleteColumn(String listType, int index) {
        // The listType argument is looked up as a packName; only stored entries can be removed, so
        // fixed columns come back in the rebuild.
        TopListStore.removeByPackName(listType, this);
        showColumns();
    }
}
