/*
 * Downloads one page, the site URL from EnvironmentManager with "calc-new.html" appended, through
 * DownloadWebPageManager. Any exception is logged to CrashLogger under this class's name and the
 * work reports failure, so a failed download is not reported as done.
 */
package com.torvador.workmanager;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.torvador.manager.DownloadWebPageManager;
import com.torvador.manager.EnvironmentManager;

import org.jetbrains.annotations.NotNull;

import app.logging.CrashLogger;

public final class DownloadWebPageSyncTask extends Worker {

    /**
     * Sole Companion instance; the private constructor allows no other, and the class holds no
     * state.
     */
    @NotNull
    public static final Companion companion = new Companion();

    @NotNull
    @Override
    public Result doWork() {
        try {
            DownloadWebPageManager.INSTANCE.download(EnvironmentManager.getSiteUrl() + "calc-new.html");
            Result success = Result.success();
            return success;
        } catch (Exception e) {
            CrashLogger.getInstance().logError("DownloadWebPageSyncTask", e);
            Result failure = Result.failure();
            return failure;
        }
    }

    public DownloadWebPageSyncTask(@NotNull Context context, @NotNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
