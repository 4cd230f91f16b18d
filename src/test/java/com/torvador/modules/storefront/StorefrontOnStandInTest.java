package com.torvador.modules.storefront;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.storefront.ui.StorefrontPackageListActivity;
import com.torvador.modules.storefront.ui.StorefrontQuizListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import java.util.function.BooleanSupplier;

/** The test-series jobs on the stand-in server: the sample data and what the user owns (stubs/server/owned). */
@RunWith(RobolectricTestRunner.class)
public class StorefrontOnStandInTest {

    @BeforeClass
    public static void serve() throws Exception {
        StandInServer.serve("target/stand-in/requests-StorefrontOnStandInTest.txt", "stubs/server/data", "stubs/server/owned");
    }

    static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts that the view and its children show, one a line. */
    static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1600);
    }

    @Test
    public void theOwnedPackagesListAndAPackageOpensOnItsServedTests() throws Exception {
        MainApp.getInstance().saveString("pref_selected_exam_id", "SSC");
        MainApp.getInstance().saveString("pref_selected_language_id", "ENGLISH");
        StorefrontPackageListActivity packages = Robolectric.buildActivity(StorefrontPackageListActivity.class,
                new Intent(MainApp.getInstance(), StorefrontPackageListActivity.class)).setup().get();
        RecyclerView list = packages.findViewById(R.id.spl_container).findViewById(R.id.recyclerView);
        settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        assertTrue(StandInServer.requests().contains("GET /b14/api/v1/test-series?"));
        layOut(list);
        String shown = texts(list);
        assertTrue(shown, shown.contains("SSC CGL full mock test series") && shown.contains("SSC CHSL sectional tests"));

        list.getChildAt(0).performClick();
        Intent next = shadowOf(packages).getNextStartedActivity();
        assertEquals(StorefrontQuizListActivity.class.getName(), next.getComponent().getClassName());
        StorefrontQuizListActivity tests = Robolectric.buildActivity(StorefrontQuizListActivity.class, next).setup().get();
        View screen = tests.getWindow().getDecorView();
        settle(() -> {
            layOut(screen);
            return texts(screen).contains("CGL Tier I mock 2");
        });
        assertTrue(StandInServer.requests().contains("GET /testseries/api/v4/test-series/7001?"));
        shown = texts(screen);
        assertTrue(shown, shown.contains("CGL Tier I mock 1") && shown.contains("CGL Tier I mock 2"));
    }

    @Test
    public void aPackagesTestDownloadsFromTheServerAndOpensOnItsQuestions() throws Exception {
        MainApp.getInstance().saveString("pref_selected_exam_id", "SSC");
        MainApp.getInstance().saveString("pref_selected_language_id", "ENGLISH");
        org.robolectric.shadows.ShadowStatFs.registerStats(MainApp.getInstance().getFilesDir(), 100000, 100000, 100000);
        // As PackageListFragment opens an owned package.
        Intent intent = new Intent(MainApp.getInstance(), StorefrontQuizListActivity.class)
                .putExtra("INTENT_PACKAGE_ID", "7001").putExtra("INTENT_PACKAGE_NAME", "SSC CGL full mock test series")
                .putExtra("already_purchased", true).putExtra("child_already_purchased", true)
                .putExtra("intent_native_full_view", true).putExtra("from_native", false);
        StorefrontQuizListActivity tests = Robolectric.buildActivity(StorefrontQuizListActivity.class, intent).setup().get();
        RecyclerView list = tests.findViewById(R.id.fragment_container).findViewById(R.id.recyclerView);
        settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        layOut(list);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("CGL Tier I mock 1")) row = list.getChildAt(i);
        }
        row.performClick();
        settle(() -> download.ContentDownloadManager.getInstance().getDownloadStatus(com.torvador.app.ContentType.STOREFRONT_PACKAGE_TEST_SERIES, "8101")
                == com.torvador.modules.sync.contentdownloader.DownloadStatus.DOWNLOAD_SUCCESS);
        assertTrue(StandInServer.requests().contains("GET /files/testseries/8101.zip"));

        settle(() -> shadowOf(tests).peekNextStartedActivity() != null);
        if (shadowOf(tests).peekNextStartedActivity() == null) {
            layOut(list);
            list.getChildAt(0).performClick();
            settle(() -> shadowOf(tests).peekNextStartedActivity() != null);
        }
        Intent start = shadowOf(tests).getNextStartedActivity();
        assertEquals(com.torvador.modules.storefront.ui.StorefrontQuizActivity.class.getName(), start.getComponent().getClassName());
        com.torvador.modules.storefront.ui.StorefrontQuizActivity attempt = Robolectric.buildActivity(com.torvador.modules.storefront.ui.StorefrontQuizActivity.class, start).setup().get();
        settle(() -> attempt.findViewById(R.id.start_test) != null && attempt.findViewById(R.id.start_test).isShown());
        // The start ignores taps within five seconds of the device's boot clock, which Robolectric starts near 0.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        attempt.findViewById(R.id.start_test_container).performClick();
        View screen = attempt.getWindow().getDecorView();
        settle(() -> {
            layOut(screen);
            return texts(screen).contains("Which river is known as the Sorrow of Bihar?");
        });
        String shown = texts(screen);
        assertTrue(shown, shown.contains("Which river is known as the Sorrow of Bihar?") && shown.contains("Kosi"));
    }
}
