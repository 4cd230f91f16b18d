package com.torvador.app;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.work.impl.WorkManagerImpl;

import com.torvador.db.ContentDatabase;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * The Application that Robolectric makes for the tests and the start command (it takes "Test" and
 * the name the manifest gives, in the same package): MainApp, after the step that Android takes
 * before Application.onCreate and Robolectric leaves out, starting the manifest's content providers
 * (FirebaseInitProvider makes the default FirebaseApp that MainApp.onCreate reads).
 */
public class TestMainApp extends MainApp {

    @Override
    public void onCreate() {
        // Android's runtime gives every process a default handler for uncaught exceptions, which
        // Crashlytics (set up with the providers) hands on to; with none it exits the JVM. Here the
        // handler prints them, as the JVM does.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        }
        try {
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            Arrays.sort(providers, (a, b) -> b.initOrder - a.initOrder);
            for (ProviderInfo info : providers) {
                ContentProvider provider = (ContentProvider) Class.forName(info.name)
                        .getDeclaredConstructor().newInstance();
                provider.attachInfo(this, info);
            }
            // WorkManager keeps its instance in static fields, which outlive the test whose
            // Application made it (with that Application's network and database): each test's
            // Application starts with none, as a new process does.
            WorkManagerImpl.setDelegate(null);
            Field instance = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
            super.onCreate();
            // So does ContentDatabase's open handle: when it is an earlier test's file, the shared
            // instance reopens on this Application's.
            ContentDatabase db = ContentDatabase.getInstance();
            if (!getDatabasePath("db_adda_content").getPath().equals(db.database.getPath())) {
                Field context = SQLiteOpenHelper.class.getDeclaredField("mContext");
                context.setAccessible(true);
                context.set(db, this);
                db.close();
                db.database = db.getWritableDatabase();
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
