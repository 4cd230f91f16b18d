/*
 * Abstract Room database that exposes one abstract accessor per DAO type, plus one helper that
 * clears the tables behind DeleteQueriesDao. An accessor's name says nothing reliable about the
 * DAO it returns; only the return type decides that.
 */
package com.torvador.modules.gold.shared.io.db;

import androidx.room.RoomDatabase;

import app.batch.BatchDao;
import app.childpackage.dao.ChildItemDao;
import app.batch.BatchPackageDao;
import app.childpackage.dao.ChildPackageDao;
import app.childpackage.dao.DrmLicenceDao;
import app.childpackage.dao.ExamDao;
import app.handouts.HandoutsDao;
import app.childpackage.dao.ManageExamDao;
import app.childpackage.dao.ParentPackageDao;
import app.search.recent.RecentSearchDao;
import app.childpackage.dao.ContinueLearningDao;
import database.DeleteQueriesDao;
import app.storefront.content.ContentStore;
import app.content.dao.UserLogoutMappingDao;

public abstract class GoldAddaDatabase extends RoomDatabase {

    public abstract  ChildItemDao getRecentlyViewedDao();

    public abstract BatchDao getAlertDao();

    public abstract HandoutsDao getNotificationDao();

    public abstract BatchPackageDao getBookmarkDao();

    public abstract UserLogoutMappingDao getWatchlistDao();

    public abstract ExamDao getOrderDao();

    public abstract DrmLicenceDao getHistoryDao();

    public abstract ContinueLearningDao getFavoriteDao();

    public abstract ParentPackageDao getRateDao();

    /**
     * clearPriceCache below goes through this accessor, so whatever DeleteQueriesDao it returns is
     * the one that runs the delete.
     */
    public abstract DeleteQueriesDao getPriceDao();

    /**
     * Returns recentsearch.RecentSearchDao. This type is different from the imported
     * app.search.recent.RecentSearchDao that getEventDao returns.
     */
    public abstract recentsearch.RecentSearchDao getUserDao();

    public abstract RecentSearchDao getEventDao();

    public abstract ManageExamDao getProfileDao();

    public abstract ContentStore getDealDao();

    public abstract ChildPackageDao getCartDao();

    /**
     * Delegates to DeleteQueriesDao.deleteAllTables and touches no other DAO.
     */
    public final void clearPriceCache() {
        getPriceDao().deleteAllTables();
    }

}
