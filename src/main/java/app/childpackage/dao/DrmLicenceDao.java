/*
 * Declares an upsert for DRM video licence rows and two LiveData reads: all rows of a package, and
 * one licence string.
 */
package app.childpackage.dao;

import androidx.lifecycle.LiveData;

import app.data.entity.DrmVideoLicenceEntity;

import java.util.List;

public interface DrmLicenceDao {
    void upsertLicence(DrmVideoLicenceEntity entity);

    LiveData<List<DrmVideoLicenceEntity>> observeLicences(String pckId);

    LiveData<String> observeLicence(String packageId, int providerId, String videoId);
}
