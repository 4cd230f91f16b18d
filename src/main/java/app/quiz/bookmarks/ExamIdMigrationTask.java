/*
 * Runs a one-time data reset for installs upgraded from version code 72 or lower. The content
 * tables are cleared on a background thread and the time taken is reported. A boolean preference
 * is then set so the reset is not repeated.
 */
package app.quiz.bookmarks;

import app.analytics.AnalyticsTracker;

import com.torvador.app.MainApp;
import com.torvador.db.ContentDatabase;
import com.torvador.utils.Utils;

public class ExamIdMigrationTask implements Runnable {

    // Starts the one-time migration in the background when needed; always reports false.
    public static boolean runMigrationIfNeeded() {
        // Both conditions must hold, so fresh installs, installs from versions above 72, and
        // already-migrated installs skip the reset.
        if (MainApp.getInstance().getOldVersionCode() <= 72 && !isMigrationCompleted()) {
            Utils.runOnBackground(new ExamIdMigrationTask());
        }
        return false;
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        ContentDatabase.getInstance().clearContentTables();
        AnalyticsTracker.trackResponseTime("QuizDataCorrectionTaskDBTime > ", System.currentTimeMillis() - startTime);
        // The completion flag is written only after clearing returns. If the run stops before this
        // point, the next check schedules it again.
        markMigrationCompleted();
    }

    public static boolean isMigrationCompleted() {
        return MainApp.getInstance().getBooleanPref("pref_is_exam_id_migration_completed", false);
    }

    public static void markMigrationCompleted() {
        MainApp.getInstance().saveBoolean("pref_is_exam_id_migration_completed", true);
    }
}
