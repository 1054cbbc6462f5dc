/*
 * Robolectric tests that drive each screen of the game catalog app through simulated touches,
 * clicks and broadcasts, against a local JDK HttpServer serving files from stubs/server. serve
 * runs before each test: it starts the server once per JVM and writes its base URL into the
 * "settings" preferences under "server", which is where the screens read the address from.
 * launchMain, list and myGames build an activity and then poll with waitFor until background
 * loading has filled the views. The static view arrays on MainActivity and MyGameActivity are
 * reset before each launch, so a poll waits for fresh content and not for views left by an earlier
 * test.
 */
package com.privaria.easyGame.activity;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.*;
import android.content.pm.*;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.*;

import com.privaria.easyGame.utils.HttpDownloader;
import com.privaria.kanniyiyanzhiaiwannian.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/** The jobs, each from its screen, against stubs/server served by the JDK's HttpServer. */
@RunWith(RobolectricTestRunner.class)
public class EasyGameTest {
    /**
     * Base URL of the shared server, null until the first serve call; being static, it lets later
     * tests in the same JVM reuse that one server instead of binding another port.
     */
    static String url;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void serve() throws Exception {
        if (url == null) {
            // Port 0 lets the OS pick a free port, and a backlog of 0 means the system default.
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            http.createContext("/", exchange -> {
                // The request path is appended to stubs/server, resolved against the working
                // directory, so /games/chess.apk maps to stubs/server/games/chess.apk.
                File file = new File("stubs/server" + exchange.getRequestURI().getPath());
                byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
                // A missing file answers 404 with an empty body; a length of 0 makes HttpServer
                // use chunked encoding, which here still ends with no data.
                exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length);
                exchange.getResponseBody().write(body);
                // Closing the exchange completes the response; until then the client keeps waiting
                // for more data.
                exchange.close();
            });
            http.start();
            url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        }
        // Runs before every test because Robolectric resets app state, preferences included,
        // between tests; commit writes synchronously, so the address is stored before the activity
        // under test starts.
        app.getSharedPreferences("settings", 0).edit().putString("server", url).commit();
    }

    // MainActivity with its catalog and icons in place
    static MainActivity launchMain() {
        // Empty arrays ensure that the wait below cannot pass on icons from a previous test.
        MainActivity.gameItemImages = MainActivity.columnItemImages = new ImageView[0];
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Ready when exactly three game icons exist, and the third game icon and the last column
        // icon have been given a background.
        waitFor(() -> MainActivity.gameItemImages.length == 3 && MainActivity.gameItemImages[2].getBackground() != null
                && MainActivity.columnItemImages[MainActivity.columnItemImages.length - 1].getBackground() != null);
        return activity;
    }

    /**
     * Polls up to 250 times with a 20 ms pause each (about 5 s in all), idling the main looper
     * every round so results posted from background threads get applied, then asserts the
     * condition, which fails the test on timeout.
     */
    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            LockSupport.parkNanos(20_000_000);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static void idle() {
        // Runs the tasks queued on the main looper, which delivers handler posts, broadcasts and
        // click callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void touch(View view, int action, int x, int y) {
        // Down time, event time and meta state are all 0; the event goes through the view's normal
        // dispatch, so its touch listeners see it.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    static void tap(View view) {
        // Down then up at (5,5) with no time in between, so it stays under the long-press timeout.
        touch(view, ACTION_DOWN, 5, 5);
        touch(view, ACTION_UP, 5, 5);
    }

    static void longPress(View view) {
        touch(view, ACTION_DOWN, 5, 5);
        // Advances the looper clock by 1.1 s between down and up, past the platform long-press
        // timeout, so the long-press callback fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        touch(view, ACTION_UP, 5, 5);
    }

    /**
     * Starts a list screen from the given intent (null is accepted) and waits until an adapter is
     * set and exactly count rows are laid out; any other row count times out and fails.
     */
    static <T extends ListActivity> T list(Class<T> type, Intent intent, int count) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        waitFor(() -> activity.getListAdapter() != null && activity.getListView().getChildCount() == count);
        return activity;
    }

    @Test
    public void startFillsGridAndFixedColumns() {
        launchMain();
        // The stub catalog is expected to give three games with Chess third, and exactly two fixed
        // columns, the second named Puzzle.
        assertEquals("Chess", MainActivity.gameItemImages[2].getContentDescription());
        assertEquals(2, MainActivity.columnItemImages.length);
        assertEquals("Puzzle", MainActivity.columnItemImages[1].getContentDescription());
    }

    @Test
    public void swipesPagesAndBackLeavesOnlyFromPageZero() {
        MainActivity activity = launchMain();
        // A drag leftward by 200 px is expected to move to page 1, where back does not finish the
        // activity.
        touch(MainActivity.columnItemImages[0], ACTION_DOWN, 300, 10);
        touch(MainActivity.columnItemImages[0], ACTION_MOVE, 100, 10);
        assertEquals(1, activity.currentPage);
        tap(MainActivity.backButton);
        assertFalse(activity.isFinishing());
        // A drag rightward by 200 px returns to page 0 even with a 2 px vertical drift.
        touch(MainActivity.gameItemImages[0], ACTION_DOWN, 100, 10);
        touch(MainActivity.gameItemImages[0], ACTION_MOVE, 300, 12);
        assertEquals(0, activity.currentPage);
        // The same swipes work on the main image; the last one goes back to page 0, so the
        // following back press finishes.
        touch(activity.mainImage, ACTION_DOWN, 300, 10);
        touch(activity.mainImage, ACTION_MOVE, 100, 8);
        assertEquals(1, activity.currentPage);
        touch(activity.mainImage, ACTION_DOWN, 100, 10);
        touch(activity.mainImage, ACTION_MOVE, 300, 10);
        tap(MainActivity.backButton);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mainImageTapReloads() {
        MainActivity activity = launchMain();
        // Added after launch, so only a reload triggered by tapping the main image can raise the
        // column count from 2 to 3.
        TopListStore.add(null, "New", "new", null, TopListStore.rankType, app, 3);
        tap(activity.mainImage);
        waitFor(() -> MainActivity.columnItemImages.length == 3);
    }

    @Test
    public void gameTapOpensDetailsWhoseDownloadIsOfferedForInstall() {
        MainActivity activity = launchMain();
        // The second game is Racer; its details screen is built from the started intent, and
        // pressing its add button should end with MainActivity recording racer.apk as apkName.
        tap(MainActivity.gameItemImages[1]);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("Racer", detail.getStringExtra("appName"));
        Robolectric.buildActivity(GameDetailActivity.class, detail).setup().get().findViewById(R.id.item_add_btn).performClick();
        waitFor(() -> "racer.apk".equals(activity.apkName));
    }

    @Test
    public void columnTapOpensRankListOrColumnGames() {
        MainActivity activity = launchMain();
        // The first column opens a rank list of three rows and the second a column list of two;
        // clicking row 1 of the latter opens details for Chess.
        tap(MainActivity.columnItemImages[0]);
        list(HotGameActivity.class, shadowOf(activity).getNextStartedActivity(), 3);
        tap(MainActivity.columnItemImages[1]);
        GameColumeActivity column = list(GameColumeActivity.class, shadowOf(activity).getNextStartedActivity(), 2);
        column.getListView().performItemClick(null, 1, 1);
        assertEquals("Chess", shadowOf(column).getNextStartedActivity().getStringExtra("appName"));
    }

    @Test
    public void longPressEntersEditModeWhereOnlyAddedColumnsDelete() {
        // Stored before launch, so MainActivity starts with three columns. In edit mode a tap on
        // the fixed second column neither removes it nor opens anything, while a tap on the added
        // third removes it from the view and from TopListStore.
        TopListStore.add(null, "New", "new", null, TopListStore.rankType, app, 3);
        MainActivity activity = launchMain();
        longPress(MainActivity.columnItemImages[0]);
        assertTrue(activity.editMode);
        tap(MainActivity.columnItemImages[1]);
        assertEquals(3, MainActivity.columnItemImages.length);
        assertNull(shadowOf(activity).getNextStartedActivity());
        tap(MainActivity.columnItemImages[2]);
        assertEquals(2, MainActivity.columnItemImages.length);
        assertFalse(TopListStore.containsPackName("new", app));
    }

    // racer installed with its launcher activity
    private MyGameActivity myGames() {
        // Registers a fake installed package with an icon and a launcher activity in the shadow
        // package manager, so MyGameActivity is expected to list exactly one item.
        ComponentName racer = new ComponentName("org.example.racer", "Main");
        PackageInfo info = new PackageInfo();
        info.packageName = racer.getPackageName();
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        ShadowPackageManager device = shadowOf(app.getPackageManager());
        device.installPackage(info);
        device.setApplicationIcon(info.packageName, new ColorDrawable(0xffff0000));
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        device.addActivityIfNotPresent(racer);
        device.addIntentFilterForActivity(racer, launcher);
        // Reset so that the wait below sees only the items of this launch.
        MyGameActivity.itemViews = new View[0];
        MyGameActivity activity = Robolectric.buildActivity(MyGameActivity.class).setup().get();
        waitFor(() -> MyGameActivity.itemViews.length == 1);
        return activity;
    }

    @Test
    public void myGamesTapLaunchesInstalledGame() {
        MyGameActivity activity = myGames();
        tap(MyGameActivity.itemViews[0].findViewById(R.id.item_img));
        assertEquals("org.example.racer", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void myGamesEditModeTapUninstalls() {
        MyGameActivity activity = myGames();
        View icon = MyGameActivity.itemViews[0].findViewById(R.id.item_img);
        // Once the long press has entered edit mode, a single ACTION_DOWN on the icon is enough to
        // request an uninstall with a package: URI and to drop the item.
        longPress(icon);
        touch(icon, ACTION_DOWN, 5, 5);
        assertEquals("package:org.example.racer", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(0, MyGameActivity.itemViews.length);
    }

    @Test
    public void addedRankListShowsAsColumnUntilRemoved() {
        // Picking the first rank list shows one game whose icon must come to differ from by_bd.
        // Add switches to Delete and makes the list appear as MainActivity's third column; a
        // second click switches back to Add and removes it from TopListStore.
        addTopListActivity chooser = Robolectric.buildActivity(addTopListActivity.class).setup().get();
        chooser.getListView().performItemClick(null, 0, 0);
        RankAddGamesActivity activity = list(RankAddGamesActivity.class, shadowOf(chooser).getNextStartedActivity(), 1);
        ImageView icon = activity.getListView().getChildAt(0).findViewById(R.id.item_img);
        waitFor(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() != R.drawable.by_bd);
        Button add = activity.getListView().getChildAt(0).findViewById(R.id.item_add_btn);
        add.performClick();
        assertEquals("Delete", add.getText());
        launchMain();
        assertEquals("New", MainActivity.columnItemImages[2].getContentDescription());
        add.performClick();
        assertEquals("Add", add.getText());
        assertFalse(TopListStore.containsName("New", app));
    }

    @Test
    public void settingsSavesTheServerAddressButRefusesEmpty() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        EditText server = activity.findViewById(R.id.server);
        // A blank address is refused with a toast.
        server.setText(" ");
        activity.findViewById(R.id.save).performClick();
        assertEquals("Enter the server address", ShadowToast.getTextOfLatestToast());
        // An address pointing at a missing path is still accepted and closes the screen; a catalog
        // fetched from there has an empty games array.
        server.setText(url + "none");
        activity.findViewById(R.id.save).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(0, HttpDownloader.catalog(app).optJSONArray("games").length());
    }

    @Test
    public void guessListTapOpensDetails() {
        // A null intent is accepted; row 2 is expected to be Chess.
        GuessListActivity activity = list(GuessListActivity.class, null, 3);
        activity.getListView().performItemClick(null, 2, 2);
        assertEquals("chess.apk", shadowOf(activity).getNextStartedActivity().getStringExtra("packageAPKname"));
    }

    @Test
    public void downloadManagerInstallsDownloadedApks() {
        // download returns true for an existing file and false on a 404, so only chess.apk shows
        // as the one row; clicking it starts an install intent with the APK MIME type for a file
        // under easyGame.
        assertTrue(HttpDownloader.getInstance().download(url + "games/chess.apk", "chess.apk"));
        assertFalse(HttpDownloader.getInstance().download(url + "games/none.apk", "none.apk"));
        DownloadManagerActivity activity = list(DownloadManagerActivity.class, null, 1);
        activity.getListView().performItemClick(null, 0, 0);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("easyGame/chess.apk"));
    }

    @Test
    public void updateDialogDownloadsAndInstallsOrToastsFailure() {
        MainActivity activity = launchMain();
        // Launching MainActivity shows an update dialog; confirming it downloads easyPlay.apk and
        // starts its install.
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(shadowOf(activity).getNextStartedActivity().getData().getPath().endsWith("easyGame/easyPlay.apk"));
        // With the server pointing at a missing directory, the same button ends in a "Download
        // failed" toast.
        app.getSharedPreferences("settings", 0).edit().putString("server", url + "none/").commit();
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void apkDownloadBroadcastAsksToInstallOrNot() {
        MainActivity activity = launchMain();
        // Each idle delivers the broadcast or the click; confirming the dialog installs the named
        // apk, and the second round checks that the negative button only closes the dialog.
        activity.sendBroadcast(new Intent("android.intent.action.ApkDownload").putExtra("apkname", "chess.apk"));
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(shadowOf(activity).getNextStartedActivity().getData().getPath().endsWith("chess.apk"));
        activity.sendBroadcast(new Intent("android.intent.action.ApkDownload").putExtra("apkname", "chess.apk"));
        idle();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(ask.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
