/*
 * Declares the data-access operations for stored DownloadInfo rows: reads by id list, status,
 * group or file URL, plus single and batch insert, update and delete.
 */
package app.download.db;

import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2.database.DownloadInfo;

import java.util.List;

public interface DownloadDao {

    List<DownloadInfo> get();

    List<DownloadInfo> getByIds(List<Integer> ids);

    List<DownloadInfo> getByStatus(Status status);

    long insert(DownloadInfo download);

    DownloadInfo getByFileUrl(String fileUrl);

    List<DownloadInfo> getByGroup(int groupId);

    List<DownloadInfo> getAllByStatus(Status status);

    void update(DownloadInfo download);

    void updateAll(List<? extends DownloadInfo> downloadInfo);

    void insertAll(List<? extends DownloadInfo> downloads);

    void deleteAll(List<? extends DownloadInfo> downloads);

    void delete(DownloadInfo download);
}
