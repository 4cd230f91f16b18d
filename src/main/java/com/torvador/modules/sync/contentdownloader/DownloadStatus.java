/*
 * Enumerates four download states: not started, success, failed and in progress.
 */
package com.torvador.modules.sync.contentdownloader;

public enum DownloadStatus {
    DOWNLOAD_NOT_STARTED,
    DOWNLOAD_SUCCESS,
    DOWNLOAD_FAILED,
    DOWNLOAD_DOWNLOADING,
}
