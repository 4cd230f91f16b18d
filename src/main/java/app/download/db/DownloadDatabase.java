/*
 * Declares a closeable store of DownloadInfo subtypes that adds upserts, insert-if-absent,
 * counting, priority-ordered reads and a pending lookup on top of plain CRUD, and reports changes
 * through a DownloadListener. Because it extends Closeable, callers must close it when they are
 * done.
 */
package app.download.db;

import com.tonyodev.fetch2.PrioritySort;
import com.tonyodev.fetch2.database.DownloadInfo;

import stats.StatsProvider;

import java.io.Closeable;
import java.util.List;

import kotlin.Pair;

public interface DownloadDatabase<T extends DownloadInfo> extends Closeable {

    void addListener(DownloadListener<T> listener);

    DownloadListener<T> getListener();

    void insertAll(List<? extends T> downloadInfo);

    void upsert(T download);

    void updateAll(List<? extends T> download);

    void delete(T download);

    void update(T download);

    void clearAll();

    Pair<T, Boolean> insertIfAbsent(T download);

    long getCount(boolean isDownloading);

    List<T> get();

    StatsProvider getStatsProvider();

    List<T> getByPrioritySort(PrioritySort prioritySort);

    T getPending();

    List<T> getByGroup(int group);

    List<T> getByIds(List<Integer> ids);

    T getByFileUrl(String fileUrl);

    /**
     * Callback that the store hands a changed download of type T through onUpdate.
     */
    interface DownloadListener<T extends DownloadInfo> {
        void onUpdate(T download);
    }
}
