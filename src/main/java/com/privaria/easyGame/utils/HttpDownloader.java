package com.privaria.easyGame.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Fetches the catalog and files from the game-market server that the server-address setting names
 */
public class HttpDownloader {
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8000/";
    private static final HttpDownloader instance = new HttpDownloader();

    public static HttpDownloader getInstance() {
        return instance;
    }

    public static String server(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("server", DEFAULT_SERVER);
    }

    // where the downloaded APKs are kept
    public static File dir() {
        return new File(Environment.getExternalStorageDirectory(), "easyGame");
    }

    // the catalog; an empty one when the server can't be read
    public static JSONObject catalog(Context context) {
        try (InputStream in = new URL(server(context) + "catalog.json").openStream()) {
            return new JSONObject(new String(in.readAllBytes(), "UTF-8"));
        } catch (IOException | JSONException e) {
            Log.e("HttpDownloader", "catalog", e);
            return new JSONObject(Map.of("games", new JSONArray(), "lists", new JSONArray()));
        }
    }

    // reads the catalog off the main thread, then hands it to the activity on its main thread
    public static void catalog(Activity activity, Consumer<JSONObject> then) {
        new Thread(() -> {
            JSONObject catalog = catalog(activity);
            activity.runOnUiThread(() -> then.accept(catalog));
        }).start();
    }

    public boolean download(String url, String fileName) {
        dir().mkdirs();
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(new File(dir(), fileName))) {
            in.transferTo(out);
            return true;
        } catch (IOException e) {
            Log.e("HttpDownloader", url, e);
            return false;
        }
    }
}
