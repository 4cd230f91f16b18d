package com.google.android.exoplayer2.offline;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for ExoPlayer's legacy action-file upgrade (dropped from the ExoPlayer 2.19 served by
 * Maven Central). Files written by an old download service are not read here: an existing file is
 * deleted, so the download index starts from what it already holds.
 */
public final class ActionFileUpgradeUtil {

    public interface DownloadIdProvider {
        String getId(DownloadRequest downloadRequest);
    }

    private ActionFileUpgradeUtil() {
    }

    public static void upgradeAndDelete(File actionFilePath, @Nullable DownloadIdProvider downloadIdProvider,
                                        DefaultDownloadIndex downloadIndex, boolean deleteOnFailure,
                                        boolean addNewDownloadsAsCompleted) throws IOException {
        if (actionFilePath.exists() && !actionFilePath.delete() && !deleteOnFailure) {
            throw new IOException("Failed to delete action file: " + actionFilePath);
        }
    }
}
