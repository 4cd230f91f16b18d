/*
 * Manages the locally stored licensing state for paid content. It decodes the manifest and
 * user-data files from the content directory and keeps them, with the auth info, in static caches.
 * Per-user flags and JSON are saved in MainApp preferences under a prefix plus the user id. The
 * lazy getters load each cache on first use, and the user id comes from the cached user data, so
 * every per-user preference depends on the user-data file or cache being readable. syncIfDue
 * starts a SyviRixSync call at most once a day after an earlier success, and the remaining helpers
 * build paths under the content directory and copy, list or delete files.
 */
package app.syvirix;

import android.os.Environment;
import android.text.TextUtils;

import app.torronix.OfflineCodeGenerator;
import authdata.PaidContentAuthInfo;
import com.torvador.app.AppConfig;
import com.torvador.app.ContentType;
import com.torvador.app.MainApp;
import com.torvador.modules.syvirix.model.SyviRixManifest;
import com.torvador.modules.syvirix.model.SyviRixUserData;
import com.torvador.utils.ContentFileUtils;
import com.torvador.utils.Logger2;
import com.torvador.utils.Utils;
import download.ContentDownloadManager;
import app.io.files.FileCopier;
import app.file.FileUtils;
import app.logging.CrashLogger;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public class SyviRixAuth {

    /**
     * Static caches shared by every caller: the load methods replace them wholesale, and the
     * getters fill them only while they are null.
     */
    public static PaidContentAuthInfo authInfo;
    public static SyviRixUserData userData;
    public static SyviRixManifest manifest;

    /**
     * Returns the decoded manifest text, or null when the file can't be read; in strict mode the
     * file is read and decoded a second time just to log it.
     */
    public static String readManifestJson() {
        String path = getFilePath("torvador.manifest");

        try {
            if (AppConfig.getInstance().isStrictMode()) {
                Logger2.debugLog("PAID_VIDEOS", "path :: " + path);
                Logger2.debugLog("PAID_VIDEOS", "data :: " + decodeText(FileUtils.readFile(path)));
            }
            return decodeText(FileUtils.readFile(path));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same as readManifestJson but for the user-data file; both loadUserData and
     * loadUserDataFromFile parse its result.
     */
    public static String readUserDataJson() {
        String path = getFilePath("torvador.ud");

        try {
            if (AppConfig.getInstance().isStrictMode()) {
                Logger2.debugLog("PAID_VIDEOS", "path :: " + path);
                Logger2.debugLog("PAID_VIDEOS", "json :: " + decodeText(FileUtils.readFile(path)));
            }
            return decodeText(FileUtils.readFile(path));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads this user's data (preference first, then file), flips the activated flag and writes it
     * back to preferences only, so isUserActive sees the change while the userData cache and the
     * file keep the old value.
     */
    public static void setUserDataFlag(boolean flag) {
        String uid = getUserId();
        SyviRixUserData userData = loadUserData(uid);

        userData.setActivated(flag);
        saveUserData(uid, userData);
    }

    /**
     * Per-user key read by isAuthComplete.
     */
    public static void setAuthComplete(String userId, boolean flag) {
        MainApp.getInstance().saveBoolean("PAID_CONTENT_AUTH_COMPLETE" + userId, flag);
    }

    /**
     * After storing the JSON it refreshes the authInfo cache through loadAuthInfo, which reads
     * back under getUserId() rather than uid, so the cache reflects this write only when the two
     * ids match.
     */
    public static void saveAuthInfo(String uid, PaidContentAuthInfo authInfo) {
        String authInfoJson = Utils.toJson(authInfo);
        MainApp.getInstance().saveString("pref_pv_auth_info" + uid, authInfoJson);
        loadAuthInfo();
    }

    public static void setFirstTimeValidation(String uid, boolean flag) {
        MainApp.getInstance().saveBoolean("FIRST_TIME_PAID_CONTENT_VALIDATION_CALL" + uid, flag);
    }

    /**
     * This preference overrides the file for this uid, because loadUserData checks it before
     * falling back to the decoded file.
     */
    public static void saveUserData(String uid, SyviRixUserData userData) {
        String userDataJson = Utils.toJson(userData);
        MainApp.getInstance().saveString("pref_pv_user_info" + uid, userDataJson);
    }

    /**
     * Stores a snapshot of file names and sizes under the content directory; unlike the other
     * keys, the user id comes before the suffix here.
     */
    public static void saveNameSizeList() {
        String nameSizeList = getNameSizeList();
        MainApp.getInstance().saveString(getUserId() + "pdContentNameSizeList", nameSizeList);
    }

    /**
     * The copy lands in the app's private paid_content/pdf directory under a name built from the
     * current time in milliseconds, so repeated calls don't overwrite each other; deleteCachedPdfs
     * removes this whole directory.
     */
    public static File copyPdfToTemp(String filePath) {
        File fileDirectory = new File(MainApp.getInstance().getFilesDir(), "paid_content"
                + File.separator + "pdf");
        if (!fileDirectory.exists()) {
            fileDirectory.mkdirs();
        }

        File tempPdf = new File(fileDirectory, "temp" + System.currentTimeMillis() + ".pdf");
        FileCopier.copyFile(filePath, tempPdf.getAbsolutePath());
        if (AppConfig.getInstance().isStrictMode()) {
            // In strict mode a second copy is also written to external storage.
            exportToPdfTemp(filePath);
        }
        return tempPdf;
    }

    /**
     * Same directory layout as copyPdfToTemp but under external storage; the copy runs on a
     * background thread, so this returns before the file is written.
     */
    public static void exportToPdfTemp(String filePath) {
        final File fileDirectory = new File(Environment.getExternalStorageDirectory(), "paid_content"
                + File.separator + "pdf");
        if (!fileDirectory.exists()) {
            fileDirectory.mkdirs();
        }
        final File tempPdf = new File(fileDirectory, "temp" + System.currentTimeMillis() + ".pdf");

        Utils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                FileCopier.copyFile(filePath, tempPdf.getAbsolutePath());
            }
        });
    }

    /**
     * Nothing happens when there is no user-data file or the auth info is marked blocked.
     */
    public static void syncIfDue() {
        if (!hasUserDataFile() || isAuthBlocked()) {
            return;
        }
        String uid = SyviRixAuth.getUserId();
        // Zero means no sync has been recorded; onActivationSuccess writes this time after each
        // successful sync.
        long sync_last_time = 0;
        sync_last_time = MainApp.getInstance().getLongPref("CALL_SYNC_PAID_CONTENT_VALIDITY" + uid, 0);
        if (AppConfig.getInstance().isStrictMode()) {
            Logger2.debugLog("pvd_call", "last call time " + new Date(sync_last_time));
            Logger2.debugLog("pvd_call", "current time " + new Date(System.currentTimeMillis()));
        }

        // 86,400,000 ms is 24 hours. A recorded earlier time is required, so a user with no
        // successful sync is never synced from here, and Math.abs makes a clock set back by more
        // than a day trigger it too. Example: last 1,000,000,000 and now 1,086,400,001 give a gap
        // of 86,400,001, which syncs.
        if (sync_last_time > 0 && (Math.abs(System.currentTimeMillis() - sync_last_time) > 86400000L)) {
            if (AppConfig.getInstance().isStrictMode()) {
                Logger2.debugLog("pvd_call", "Going to make a sync call as time gap > 1 day");
            }
            SyviRixSync.syncWithServer(MainApp.getInstance());
        } else {
            if (AppConfig.getInstance().isStrictMode()) {
                Logger2.debugLog("pvd_call", "NO sync call as time gap < 1 day");
            }
        }

    }

    /**
     * loadAuthInfo runs last because it keys its preference by the user id taken from the user
     * data loaded first.
     */
    public static void reloadAll() {
        loadUserDataFromFile();
        loadManifest();
        loadAuthInfo();
    }

    // Reverses the character shift applied to the stored content files.
    public static String decodeText(String str) {
        // Null or empty input is returned unchanged.
        if (Utils.isNullOrEmpty(str))
            return str;

        StringBuilder res = new StringBuilder();

        // Each character found in the alphabet string is replaced by the one eight positions
        // before it, wrapping around the start; characters outside the string are copied as they
        // are, and the result is trimmed.
        for (int i = 0; i < str.length(); i++) {
            String sequence = "abcABCdefghij]kIJKlmnopqrst[uvwx{yzUVW:XYZDEFGHLM}NOPQRST";
            int index = sequence.indexOf(str.charAt(i));

            if (index < 0) {
                res.append(str.charAt(i));
                continue;
            }

            // Adding the length before subtracting 8 keeps the index non-negative for the first
            // eight positions: position 3 becomes length minus 5 after the modulo, the fifth
            // character from the end.
            index = index + sequence.length();
            index -= 8;
            index = index % sequence.length();
            res.append(sequence.charAt(index));
        }
        return res.toString().trim();
    }

    /**
     * Returns true when the directory is already missing or is deleted, and false only when
     * deletion throws.
     */
    public static boolean deleteCachedPdfs() {
        File fileDirectory = new File(MainApp.getInstance().getFilesDir(), "paid_content"
                + File.separator + "pdf");

        if (!fileDirectory.exists()) {
            return true;
        }

        try {
            FileUtils.deleteDirectory(fileDirectory);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * When no JSON is stored, loadAuthInfo falls back to a new empty PaidContentAuthInfo rather
     * than null.
     */
    public static PaidContentAuthInfo getAuthInfo() {
        if (authInfo == null) {
            loadAuthInfo();
        }
        return authInfo;
    }

    /**
     * If the manifest can't be read, the cache stays null and each call tries to load it again.
     */
    public static SyviRixManifest getManifest() {
        if (manifest == null) {
            loadManifest();
        }
        return manifest;
    }

    /**
     * Builds "name:: size, " entries recursively, with subdirectories shown as "name:: dir , "
     * followed by their contents. A directory whose name contains "pdfjs" is not entered and is
     * listed with its File.length() instead; .DS_Store files are skipped, and a missing path gives
     * an empty string.
     */
    public static String describeFiles(File fileDirectory) {
        StringBuilder nameSize = new StringBuilder();
        if (!fileDirectory.exists() || !fileDirectory.isDirectory()) {
            return nameSize.toString();
        }

        File[] fileList = fileDirectory.listFiles();
        if (fileList != null) {
            for (File f : fileList) {
                if (f.isDirectory() && !f.getName().contains("pdfjs")) {
                    nameSize.append(f.getName() + ":: dir , ");
                    String filedir = describeFiles(f);
                    nameSize.append(filedir);
                } else {
                    if (f.getName().contains(".DS_Store")) continue;
                    nameSize.append(f.getName() + ":: " + f.length() + ", ");
                }
            }
        }

        return nameSize.toString();
    }

    /**
     * Uses the demo folder unless the demo-disabled preference is set, and otherwise the path
     * saved in preferences; both get ".torvador" appended, so a missing saved path yields "null"
     * followed by the separator and ".torvador".
     */
    public static String getContentDir() {
        String baseDir;
        if (!isDemoDisabled()) {
            baseDir = ContentFileUtils.getContentFolderPath(ContentType.PAID_CONTENT_DEMO) + File.separator + "demo";
            return getAppDataDir(baseDir);
        }

        baseDir = MainApp.getInstance().getStringPref("PAID_VIDEO_SP_MANIFEST_DIR_PATH", null);
        return getAppDataDir(baseDir);
    }

    public static String getNameSizeList() {
        String contentDirPath = getContentDir();
        File cd = new File(contentDirPath);
        String content = describeFiles(cd);
        return content;
    }

    /**
     * Null when no user data can be loaded; preference keys built from it then contain the literal
     * text "null".
     */
    public static String getUserId() {
        if (getUserData() != null) return getUserData().getUid();
        return null;
    }

    public static SyviRixUserData getUserData() {
        if (userData == null) {
            loadUserDataFromFile();
        }
        return userData;
    }

    /**
     * Keyed by the current user id; missing or empty JSON gives a fresh PaidContentAuthInfo.
     */
    public static void loadAuthInfo() {
        String uid = getUserId();

        String authInfoJson = MainApp.getInstance().getStringPref("pref_pv_auth_info" + uid, null);
        if (!TextUtils.isEmpty(authInfoJson)) {
            authInfo = Utils.fromJson(authInfoJson, PaidContentAuthInfo.class);
        } else {
            authInfo = new PaidContentAuthInfo();
        }
    }

    /**
     * Prefers the per-user copy written by saveUserData and falls back to the decoded file; the
     * userData cache is not touched.
     */
    public static SyviRixUserData loadUserData(String uid) {
        SyviRixUserData userData;
        String str = MainApp.getInstance().getStringPref("pref_pv_user_info" + uid, null);

        if (str == null) str = readUserDataJson();
        userData = Utils.fromJson(str, SyviRixUserData.class);
        return userData;
    }

    public static boolean isUserActive(String uid) {

        SyviRixUserData paidVideosUserData = loadUserData(uid);
        // False when no user data can be loaded.
        return paidVideosUserData != null && paidVideosUserData.isActivated();
    }

    public static boolean isAuthComplete(String uid) {
        return MainApp.getInstance().getBooleanPref("PAID_CONTENT_AUTH_COMPLETE" + uid, false);
    }

    public static boolean isDemoDisabled() {
        return MainApp.getInstance().getBooleanPref("pref_pc_demo_disabled", false);
    }

    /**
     * Defaults to true, so a user counts as first-time until onActivationSuccess clears the flag.
     */
    public static boolean isFirstTimeValidation(String uid) {
        return MainApp.getInstance().getBooleanPref("FIRST_TIME_PAID_CONTENT_VALIDATION_CALL" + uid, true);
    }

    /**
     * Compares the code with one that OfflineCodeGenerator derives from the user id read as a
     * long; false when there is no user data or uid.
     */
    public static boolean matchesDeviceId(String code) {
        SyviRixUserData userData = getUserData();
        if (userData != null && !TextUtils.isEmpty(userData.getUid())) {
            String offlineCode = new OfflineCodeGenerator().getOfflineCode(Long.parseLong(userData.getUid()));
            return code.equals(offlineCode);
        }
        return false;
    }

    /**
     * Only checks that the file exists under the current content directory; its contents are not
     * read.
     */
    public static boolean hasUserDataFile() {
        String contentDirPath = getContentDir();
        String file = contentDirPath + File.separator + "torvador.ud";


        return new File(file).exists();
    }

    /**
     * Both files must exist, the user data must have a non-empty uid and the manifest must parse;
     * these last two checks use the caches, which may have been loaded before the files changed.
     */
    public static boolean isContentReady() {
        if (TextUtils.isEmpty(getContentDir())) return false;

        boolean verified = false;
        String str = getFilePath("torvador.manifest");
        File manifest = new File(str);
        str = getFilePath("torvador.ud");
        File userData = new File(str);

        verified = userData.exists() && manifest.exists();
        if (verified) {
            SyviRixUserData contentUserData = getUserData();
            verified &= (contentUserData != null && !TextUtils.isEmpty(contentUserData.getUid())) && getManifest() != null;
        }

        return verified;
    }

    public static boolean isBlockedForDevice(String uid) {
        return MainApp.getInstance().getBooleanPref("PAID_CONTENT_BLOCKED_FOR_CURRENT_DEVICE" + uid, false);
    }

    public static boolean isAuthBlocked() {
        PaidContentAuthInfo authInfo = getAuthInfo();
        return authInfo.isBlocked();
    }

    /**
     * Counts as expired once the current time passes the first plug time, read as epoch
     * milliseconds, plus the validity. For example, 604,800,000 ms is seven days, so a
     * validityMonth of 3 allows 84 days (7,257,600,000 ms). An empty first plug never expires, and
     * an unparseable one is logged and treated as not expired.
     */
    public static boolean isAuthExpired() {
        PaidContentAuthInfo authInfo = getAuthInfo();
        long lastSyncTime = System.currentTimeMillis();
        int validityMonth = getUserData().getValidityMonth();
        try {
            // validity counts each month as four weeks from the first plug time
            if (!TextUtils.isEmpty(authInfo.getFirstPlug()) && lastSyncTime > Long.parseLong(authInfo.getFirstPlug()) + (validityMonth * 4 * 604_800_000l)) {
                return true;
            }
        } catch (NumberFormatException ex) {
            if (AppConfig.getInstance().isStrictMode())
                ex.printStackTrace();
            CrashLogger.getInstance().logError("paidVideosAuth.getFirstPlug()", ex);
        }
        return false;
    }

    /**
     * A manifest file that can't be read leaves null JSON for the parse.
     */
    public static void loadManifest() {
        String json = readManifestJson();
        manifest = Utils.fromJson(json, SyviRixManifest.class);
    }

    public static void loadUserDataFromFile() {
        String json = readUserDataJson();
        userData = Utils.fromJson(json, SyviRixUserData.class);
    }

    public static void setBlockedForDevice(String uid, boolean flag) {
        MainApp.getInstance().saveBoolean("PAID_CONTENT_BLOCKED_FOR_CURRENT_DEVICE" + uid, flag);
    }

    /**
     * Deletes the downloaded demo content through the download manager.
     */
    public static void registerDemoContent() {
        ContentDownloadManager.getInstance().deleteDownloadedFile(ContentType.PAID_CONTENT_DEMO, "demo");
    }

    public static String getFileUrl(String path) {
        return "file://" + getContentDir() + File.separator + path;
    }

    public static String getFilePath(String path) {
        return getContentDir() + File.separator + path;
    }

    public static String getAppDataDir(String baseDir) {
        return baseDir + File.separator + ".torvador";
    }

    public static File getFile(String path) {
        return new File(getContentDir(), path);
    }

    public static String getViewerUrl() {
        // Joins the viewer path with literal "/" separators, not File.separator.
        return "file://" + getContentDir() + "/pdfjs/web/viewer.html";
    }
}
