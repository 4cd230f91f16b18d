package com.torvador.manager;

import com.torvador.app.MainApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Keeps the on-screen calculator's web page on the device, so that tests can show it offline:
 * download fetches the page into the app's files, and the question screens load it from there
 * once it exists.
 */
public final class DownloadWebPageManager {

    public static final DownloadWebPageManager INSTANCE = new DownloadWebPageManager();

    /** The same object, under the name some Java callers read. */
    public static final DownloadWebPageManager Companion = INSTANCE;

    /** Where the page is kept. */
    public static final File calculatorFile = new File(new File(MainApp.getInstance().getFilesDir(), "calculator"), "calculator.html");

    private DownloadWebPageManager() {
    }

    public static File getCalculatorFile() {
        return calculatorFile;
    }

    public static File getFile() {
        return calculatorFile;
    }

    public static File getDownloadedFile() {
        return calculatorFile;
    }

    /**
     * Fetches the page and replaces the kept copy; the old copy stays when the fetch fails.
     * Blocks, so it runs on a worker thread.
     */
    public static boolean download(String pageUrl) {
        File target = calculatorFile;
        File tmp = new File(target.getPath() + ".part");
        target.getParentFile().mkdirs();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(pageUrl).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            return tmp.renameTo(target);
        } catch (IOException e) {
            tmp.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
