/*
 * Builds and maintains the app's Room SQLite database: it creates eighteen tables with their keys,
 * indexes and two cascading foreign keys, drops them on destructive migration, and can wipe every
 * row in one transaction. After creating or migrating, it checks that each stored table still has
 * the expected columns, keys and indexes. createOpenHelper wires an anonymous
 * RoomOpenHelper.Delegate into the SQLite open helper, and Room calls that delegate as the file is
 * created, migrated and opened. The same eighteen table names feed the invalidation tracker, so
 * observers hear about writes to them. Fifteen DAO objects are made lazily, each once per database
 * instance, under double-checked locking on the instance.
 */
package com.torvador.modules.gold.shared.io.db;

import app.batch.BatchDao;
import app.batch.BatchDaoImpl;
import app.batch.BatchPackageDao;
import app.batch.BatchPackageDaoImpl;
import app.storefront.content.ContentStore;
import app.storefront.content.RoomContentStore;
import app.search.recent.RecentSearchDao;
import app.search.recent.RecentSearchDaoImpl;
import app.childpackage.dao.ChildItemDao;
import app.childpackage.dao.ChildPackageDao;
import app.childpackage.dao.ChildPackageDaoImpl;
import app.childpackage.dao.ContinueLearningDao;
import app.childpackage.dao.ContinueLearningDaoImpl;
import app.childpackage.dao.DrmLicenceDao;
import app.childpackage.dao.DrmLicenceDaoImpl;
import app.childpackage.dao.ExamDao;
import app.childpackage.dao.LiveClassesPackagesDaoImpl;
import app.childpackage.dao.ManageExamDao;
import app.childpackage.dao.ManageExamsDaoImpl;
import app.childpackage.dao.ParentPackageDao;
import app.childpackage.dao.ParentPackageDaoImpl;
import app.childpackage.dao.RecentPackageDaoImpl;
import app.content.dao.UserLogoutMappingDao;
import app.content.dao.UserLogoutMappingDaoImpl;
import app.handouts.HandoutsDao;
import app.handouts.HandoutsDaoImpl;
import database.DeleteQueriesDao;
import database.DeleteQueriesDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database behind the abstract getters of GoldAddaDatabase; every DAO implementation it
 * hands out is constructed with this instance.
 */
public final class GoldAddaDatabase_Impl extends GoldAddaDatabase {
  /**
   * Cached result of getDealDao, null until the first call builds a RoomContentStore; volatile so
   * a value written inside the synchronized block is seen by later lock-free reads in the getter.
   */
  public volatile ContentStore contentDao;

  /**
   * Holds the RecentSearchDaoImpl built by getEventDao; null until that first call.
   */
  public volatile RecentSearchDao contentFilterDao;

  /**
   * Holds the BatchDaoImpl built by getAlertDao; null until that first call.
   */
  public volatile BatchDao filterDao;

  /**
   * Holds the BatchPackageDaoImpl built by getBookmarkDao; null until that first call.
   */
  public volatile BatchPackageDao userDao;

  /**
   * Holds the recentsearch.RecentSearchDaoImpl built by getUserDao; this type comes from the
   * recentsearch package and is distinct from the app.search.recent RecentSearchDao held in
   * contentFilterDao.
   */
  public volatile recentsearch.RecentSearchDao recentSearchDao;

  /**
   * Holds the ManageExamsDaoImpl built by getProfileDao; null until that first call.
   */
  public volatile ManageExamDao manageExamsDao;

  /**
   * Holds the ParentPackageDaoImpl built by getRateDao; null until that first call.
   */
  public volatile ParentPackageDao parentPackagesDao;

  /**
   * Holds the RecentPackageDaoImpl built by getRecentlyViewedDao, typed as ChildItemDao.
   */
  public volatile ChildItemDao recentlyViewedDao;

  /**
   * Holds the LiveClassesPackagesDaoImpl built by getOrderDao, typed as ExamDao.
   */
  public volatile ExamDao childPackagesDao;

  /**
   * Holds the ContinueLearningDaoImpl built by getFavoriteDao; null until that first call.
   */
  public volatile ContinueLearningDao contentMappingDao;

  /**
   * Holds the ChildPackageDaoImpl built by getCartDao; null until that first call.
   */
  public volatile ChildPackageDao logoutDao;

  /**
   * Holds the DrmLicenceDaoImpl built by getHistoryDao; null until that first call.
   */
  public volatile DrmLicenceDao handoutsDao;

  /**
   * Holds the UserLogoutMappingDaoImpl built by getWatchlistDao; null until that first call.
   */
  public volatile UserLogoutMappingDao drmLicenceDao;

  /**
   * Holds the HandoutsDaoImpl built by getNotificationDao; null until that first call.
   */
  public volatile HandoutsDao liveClassesDao;

  /**
   * Holds the DeleteQueriesDao_Impl built by getPriceDao; null until that first call.
   */
  public volatile DeleteQueriesDao batchDao;

  /**
   * Builds the SQLite open helper Room uses for this database. It wraps the schema delegate below
   * in a RoomOpenHelper and installs that as the callback in a helper configuration carrying the
   * context and name from config. config's factory then creates the helper. Nothing is opened
   * here; the delegate's methods run later, when a connection is first opened.
   */
  @Override
  public androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration config) {
    // The delegate is built with version 29, and RoomOpenHelper also receives an identity hash and
    // a legacy hash after it. On open, Room compares the identity hash with the one stored in
    // room_master_table, so the first string must stay equal to the value inserted at the end of
    // createAllTables.
    final androidx.room.RoomOpenHelper _openCallback = new androidx.room.RoomOpenHelper(config, new androidx.room.RoomOpenHelper.Delegate(29) {
      // Runs on a fresh database file, before onCreate and before schema validation. Every
      // statement uses IF NOT EXISTS, so a rerun leaves existing tables and indexes untouched.
      // Tables, columns, key order and indexes here must match what onValidateSchema expects, or
      // validation fails right after creation.
      @Override
      public void createAllTables(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Content rows are keyed by the pair id plus orderId, so one id may appear once per
        // orderId; categoryId, updatedAt, expiryAt, title and imgUrl may be NULL, the other
        // columns may not.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Content` (`id` INTEGER NOT NULL, `orderId` TEXT NOT NULL, `parentId` INTEGER NOT NULL, `categoryId` INTEGER, `deleted` INTEGER NOT NULL, `updatedAt` TEXT, `expiryAt` TEXT, `title` TEXT, `imgUrl` TEXT, PRIMARY KEY(`id`, `orderId`))");
        // This unique index covers the same two columns as the primary key, so it adds no new
        // uniqueness rule; it is still listed in onValidateSchema and must stay.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Content_id_orderId` ON `Content` (`id`, `orderId`)");
        // Each mapping row references a Content row by contentId and orderId. Because foreign keys
        // are switched on in onOpen, deleting that Content row removes its mappings too, and
        // inserting a mapping for a missing Content pair fails. NO ACTION on update means a
        // referenced Content key cannot be changed while mappings point to it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ContentCategoryMapping` (`contentId` INTEGER NOT NULL, `orderId` TEXT NOT NULL, `subCategoryId` INTEGER NOT NULL, PRIMARY KEY(`contentId`, `orderId`, `subCategoryId`), FOREIGN KEY(`contentId`, `orderId`) REFERENCES `Content`(`id`, `orderId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Non-unique index so rows can be found by subCategoryId without scanning the whole
        // mapping table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ContentCategoryMapping_subCategoryId` ON `ContentCategoryMapping` (`subCategoryId`)");
        // Index on the foreign key columns; it serves lookups by Content key and the cascade
        // search when a Content row is deleted.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ContentCategoryMapping_contentId_orderId` ON `ContentCategoryMapping` (`contentId`, `orderId`)");
        // ContentFilter is keyed by id within filterTypeId, so the same id may name different
        // filters under different filter types; the unique index on the next line repeats that
        // key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ContentFilter` (`id` INTEGER NOT NULL, `filterTypeId` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`, `filterTypeId`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ContentFilter_id_filterTypeId` ON `ContentFilter` (`id`, `filterTypeId`)");
        // Links a filter, by id and filterTypeId, to a Content row. The four-column key stops the
        // same filter being linked twice to one content item, and the Content foreign key cascades
        // deletes as in ContentCategoryMapping.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ContentFilterMapping` (`id` INTEGER NOT NULL, `filterTypeId` INTEGER NOT NULL, `orderId` TEXT NOT NULL, `contentId` INTEGER NOT NULL, PRIMARY KEY(`id`, `filterTypeId`, `contentId`, `orderId`), FOREIGN KEY(`contentId`, `orderId`) REFERENCES `Content`(`id`, `orderId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Lets rows for one filter be found without scanning; it is not unique because one filter
        // can link to many content rows.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ContentFilterMapping_id_filterTypeId` ON `ContentFilterMapping` (`id`, `filterTypeId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ContentFilterMapping_contentId_orderId` ON `ContentFilterMapping` (`contentId`, `orderId`)");
        // SQLite fills searchId with AUTOINCREMENT, so ids of deleted searches are not reused. The
        // unique index on searchQuery below makes a repeated query text conflict with the stored
        // row, and the outcome depends on the conflict rule of the insert statement used.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ContentRecentSearch` (`searchId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `searchQuery` TEXT NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ContentRecentSearch_searchQuery` ON `ContentRecentSearch` (`searchQuery`)");
        // Same layout as ContentRecentSearch but a separate table, so the two search histories
        // never share rows or ids.
        db.execSQL("CREATE TABLE IF NOT EXISTS `StoreRecentSearch` (`searchId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `searchQuery` TEXT NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_StoreRecentSearch_searchQuery` ON `StoreRecentSearch` (`searchQuery`)");
        // One row per examId within parentPackageId; childPackageCount, examName and isSelected
        // must always be set, while thumbnailUrl and categories may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ManageExamsEntity` (`examId` INTEGER NOT NULL, `parentPackageId` INTEGER NOT NULL, `childPackageCount` INTEGER NOT NULL, `examName` TEXT NOT NULL, `thumbnailUrl` TEXT, `isSelected` INTEGER NOT NULL, `categories` TEXT, PRIMARY KEY(`examId`, `parentPackageId`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ManageExamsEntity_examId_parentPackageId` ON `ManageExamsEntity` (`examId`, `parentPackageId`)");
        // Keyed by parentPackageId alone and, unlike most tables here, given no extra index.
        // packagePurchaseDate is the only nullable INTEGER, so an unknown purchase date is stored
        // as NULL rather than a number.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ParentPackagesEntity` (`parentPackageId` INTEGER NOT NULL, `title` TEXT NOT NULL, `thumbnailUrl` TEXT, `expiry` INTEGER NOT NULL, `childPackagesCount` INTEGER NOT NULL, `isParentPackage` INTEGER NOT NULL, `isPublished` INTEGER NOT NULL, `categories` TEXT, `packageCategories` TEXT, `packagePurchaseDate` INTEGER, `sectionCategory` TEXT, `isExamModeEnabled` INTEGER NOT NULL, `repurchased` INTEGER NOT NULL, PRIMARY KEY(`parentPackageId`))");
        // The key is packageId plus category, so parentPackageId is stored but does not tell rows
        // apart: the same packageId and category under a different parent collides with the row
        // already there.
        db.execSQL("CREATE TABLE IF NOT EXISTS `RecentlyViewedPackagesEntity` (`packageId` INTEGER NOT NULL, `parentPackageId` INTEGER NOT NULL, `title` TEXT NOT NULL, `thumbnailUrl` TEXT, `lastAccessed` INTEGER NOT NULL, `category` TEXT NOT NULL, `isSyncedToServer` INTEGER NOT NULL, `expiry` INTEGER NOT NULL, PRIMARY KEY(`packageId`, `category`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_RecentlyViewedPackagesEntity_packageId_category` ON `RecentlyViewedPackagesEntity` (`packageId`, `category`)");
        // The key has four parts, including the text column examIds and scheduleId, so one package
        // under one parent can hold a row per exam-id text and per schedule. examIds is compared
        // as a whole string, so two texts listing the same ids in a different form count as
        // different rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LiveClassesPackagesEntity` (`packageId` INTEGER NOT NULL, `parentPackageId` INTEGER NOT NULL, `parentPackageTitle` TEXT NOT NULL, `title` TEXT NOT NULL, `examIds` TEXT NOT NULL, `thumbnailUrl` TEXT, `isLiveNow` INTEGER NOT NULL, `isComingSoon` INTEGER NOT NULL, `scheduleId` INTEGER NOT NULL, `startTime` INTEGER, `endTime` INTEGER, `isNotifyEnable` INTEGER NOT NULL, `isPackagePinned` INTEGER, `isPackageSelected` INTEGER, PRIMARY KEY(`packageId`, `parentPackageId`, `examIds`, `scheduleId`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_LiveClassesPackagesEntity_packageId_parentPackageId_examIds_scheduleId` ON `LiveClassesPackagesEntity` (`packageId`, `parentPackageId`, `examIds`, `scheduleId`)");
        // One row per contentId within parentPackageId; childPackageId is stored but outside the
        // key, and onEbookPageNumber may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ContinueLearningEntity` (`contentId` INTEGER NOT NULL, `parentPackageId` INTEGER NOT NULL, `childPackageId` INTEGER NOT NULL, `title` TEXT NOT NULL, `thumbnailUrl` TEXT, `lastAccessedAt` INTEGER NOT NULL, `onEbookPageNumber` INTEGER, `packageCategories` TEXT NOT NULL, PRIMARY KEY(`contentId`, `parentPackageId`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ContinueLearningEntity_contentId_parentPackageId` ON `ContinueLearningEntity` (`contentId`, `parentPackageId`)");
        // Keyed by packageId, parentPackageId, category and examIds together; batchStartDate is
        // the only nullable INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChildPackagesEntity` (`packageId` INTEGER NOT NULL, `parentPackageId` INTEGER NOT NULL, `title` TEXT NOT NULL, `thumbnailUrl` TEXT, `category` TEXT NOT NULL, `examIds` TEXT NOT NULL, `isNotifyEnable` INTEGER NOT NULL, `expiry` INTEGER NOT NULL, `batchStartDate` INTEGER, PRIMARY KEY(`packageId`, `parentPackageId`, `category`, `examIds`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ChildPackagesEntity_packageId_parentPackageId_category_examIds` ON `ChildPackagesEntity` (`packageId`, `parentPackageId`, `category`, `examIds`)");
        // Holds pin and selection flags under the same four-part key shape as ChildPackagesEntity,
        // each key column prefixed with mapping. No foreign key ties the two tables, so a mapping
        // row can outlive the package row with matching values.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChildPackagesMappingEntity` (`mappingPackageId` INTEGER NOT NULL, `mappingParentPackageId` INTEGER NOT NULL, `mappingCategory` TEXT NOT NULL, `mappingExamIds` TEXT NOT NULL, `isPackagePinned` INTEGER, `isPackageSelected` INTEGER, PRIMARY KEY(`mappingPackageId`, `mappingParentPackageId`, `mappingCategory`, `mappingExamIds`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ChildPackagesMappingEntity_mappingPackageId_mappingParentPackageId_mappingCategory_mappingExamIds` ON `ChildPackagesMappingEntity` (`mappingPackageId`, `mappingParentPackageId`, `mappingCategory`, `mappingExamIds`)");
        // packageId is stored as TEXT in this table, so a licence row is found only by the exact
        // text form of the id. The key also includes drmProviderId and videoId, giving one licence
        // text per video per provider per package.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DrmVideoLicenceEntity` (`packageId` TEXT NOT NULL, `drmProviderId` INTEGER NOT NULL, `licence` TEXT NOT NULL, `videoId` TEXT NOT NULL, PRIMARY KEY(`packageId`, `drmProviderId`, `videoId`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DrmVideoLicenceEntity_packageId_drmProviderId_videoId` ON `DrmVideoLicenceEntity` (`packageId`, `drmProviderId`, `videoId`)");
        // One row per fileId; downloadingProgress and downloadingId are NOT NULL, so a row needs
        // numbers for both even before any download starts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `HandoutsEntity` (`fileId` TEXT NOT NULL, `channelId` TEXT NOT NULL, `fileName` TEXT NOT NULL, `fileUrl` TEXT NOT NULL, `downloadingProgress` INTEGER NOT NULL, `downloadingId` INTEGER NOT NULL, PRIMARY KEY(`fileId`))");
        // One logoutTime per userId; both columns are text and required, and a second row for the
        // same userId conflicts with the first.
        db.execSQL("CREATE TABLE IF NOT EXISTS `UserLogoutMapping` (`userId` TEXT NOT NULL, `logoutTime` TEXT NOT NULL, PRIMARY KEY(`userId`))");
        // Keyed by parentPackageId, examId and packageId; title, thumbnail and categories may be
        // NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BatchPackageEntity` (`parentPackageId` INTEGER NOT NULL, `examId` INTEGER NOT NULL, `packageId` INTEGER NOT NULL, `title` TEXT, `thumbnail` TEXT, `categories` TEXT, PRIMARY KEY(`parentPackageId`, `examId`, `packageId`))");
        // The unique index lists the same three columns in a different order, packageId first,
        // which lets lookups on packageId alone use it; onValidateSchema checks this exact order.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_BatchPackageEntity_packageId_examId_parentPackageId` ON `BatchPackageEntity` (`packageId`, `examId`, `parentPackageId`)");
        // One row per examId within parentPackageId, carrying two slots side by side: packageId1,
        // title1, thumbnail1 and categories1, then the same four columns ending in 2. Both
        // packageId columns are NOT NULL, so every row must fill both slot ids.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BatchEntity` (`parentPackageId` INTEGER NOT NULL, `examId` INTEGER NOT NULL, `liveClass` INTEGER NOT NULL, `video` INTEGER NOT NULL, `ebook` INTEGER NOT NULL, `testSeries` INTEGER NOT NULL, `packageId1` INTEGER NOT NULL, `title1` TEXT, `thumbnail1` TEXT, `categories1` TEXT, `packageId2` INTEGER NOT NULL, `title2` TEXT, `thumbnail2` TEXT, `categories2` TEXT, `subParentCount` INTEGER NOT NULL, PRIMARY KEY(`parentPackageId`, `examId`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_BatchEntity_examId_parentPackageId` ON `BatchEntity` (`examId`, `parentPackageId`)");
        // room_master_table is Room's own bookkeeping table. The fixed id 42 with INSERT OR
        // REPLACE keeps a single row there, holding the identity hash that RoomOpenHelper reads on
        // later opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c40cb0b56dbcf164d815de7026294512')");
      }

      // Called when Room discards the schema in a destructive migration. Every app table is
      // dropped, room_master_table is left alone, and then each registered callback hears
      // onDestructiveMigration; Room then rebuilds the tables through createAllTables.
      @Override
      public void dropAllTables(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Content is dropped before the two tables that reference it. With foreign keys on, SQLite
        // first deletes its rows, which cascades into those mapping tables before they are dropped
        // themselves.
        db.execSQL("DROP TABLE IF EXISTS `Content`");
        db.execSQL("DROP TABLE IF EXISTS `ContentCategoryMapping`");
        db.execSQL("DROP TABLE IF EXISTS `ContentFilter`");
        db.execSQL("DROP TABLE IF EXISTS `ContentFilterMapping`");
        db.execSQL("DROP TABLE IF EXISTS `ContentRecentSearch`");
        db.execSQL("DROP TABLE IF EXISTS `StoreRecentSearch`");
        db.execSQL("DROP TABLE IF EXISTS `ManageExamsEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ParentPackagesEntity`");
        db.execSQL("DROP TABLE IF EXISTS `RecentlyViewedPackagesEntity`");
        db.execSQL("DROP TABLE IF EXISTS `LiveClassesPackagesEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ContinueLearningEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ChildPackagesEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ChildPackagesMappingEntity`");
        db.execSQL("DROP TABLE IF EXISTS `DrmVideoLicenceEntity`");
        db.execSQL("DROP TABLE IF EXISTS `HandoutsEntity`");
        db.execSQL("DROP TABLE IF EXISTS `UserLogoutMapping`");
        db.execSQL("DROP TABLE IF EXISTS `BatchPackageEntity`");
        db.execSQL("DROP TABLE IF EXISTS `BatchEntity`");
        // mCallbacks is the callback list kept by the RoomDatabase base class and is null when
        // none were added; the size is read once before the loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs once, right after createAllTables on a new file. It only forwards to the registered
      // callbacks, so any seeding work has to live in them.
      @Override
      public void onCreate(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on every open once creation or migration checks have passed, and before DAOs issue
      // queries. It stores the connection, turns on foreign keys and sets up change tracking, and
      // only then tells the callbacks, so they already run with foreign keys enforced.
      @Override
      public void onOpen(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        // mDatabase is the base-class field for the open connection; it is set first so the steps
        // and callbacks that follow work on this connection.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the tracker from createInvalidationTracker on this connection, so writes to the
        // eighteen listed tables reach observers.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Nothing needs to run after the migration steps finish.
      @Override
      public void onPostMigrate(final androidx.sqlite.db.SupportSQLiteDatabase db) {
      }

      // Before any migration step runs, removes the sync triggers Room keeps for FTS tables, so
      // migration statements run without them.
      @Override
      public void onPreMigrate(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
      }

      // Compares every expected table definition with the one found in the database.
      @Override
      public androidx.room.RoomOpenHelper.ValidationResult onValidateSchema(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Each Column gives the name, declared type, NOT NULL flag, position in the primary key
        // and default value, followed by a final int that stays 1 for every column here. Position
        // 0 means outside the key, so id at 1 and orderId at 2 reproduce PRIMARY KEY(id, orderId).
        // The map capacity 9 equals the column count.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsContent = new HashMap<String, androidx.room.util.TableInfo.Column>(9);
        _columnsContent.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsContent.put("orderId", new androidx.room.util.TableInfo.Column("orderId", "TEXT", true, 2, null, 1));
        _columnsContent.put("parentId", new androidx.room.util.TableInfo.Column("parentId", "INTEGER", true, 0, null, 1));
        _columnsContent.put("categoryId", new androidx.room.util.TableInfo.Column("categoryId", "INTEGER", false, 0, null, 1));
        _columnsContent.put("deleted", new androidx.room.util.TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
        _columnsContent.put("updatedAt", new androidx.room.util.TableInfo.Column("updatedAt", "TEXT", false, 0, null, 1));
        _columnsContent.put("expiryAt", new androidx.room.util.TableInfo.Column("expiryAt", "TEXT", false, 0, null, 1));
        _columnsContent.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsContent.put("imgUrl", new androidx.room.util.TableInfo.Column("imgUrl", "TEXT", false, 0, null, 1));
        // Content has no foreign keys of its own, so its expected set is empty; a stored table
        // that gained one would no longer compare equal.
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysContent = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        // Index takes a name, a unique flag and the ordered column list; the columns, their order
        // and the uniqueness must match what createAllTables built.
        final HashSet<androidx.room.util.TableInfo.Index> _indicesContent = new HashSet<androidx.room.util.TableInfo.Index>(1);
        _indicesContent.add(new androidx.room.util.TableInfo.Index("index_Content_id_orderId", true, Arrays.asList("id", "orderId")));
        final androidx.room.util.TableInfo _infoContent = new androidx.room.util.TableInfo("Content", _columnsContent, _foreignKeysContent, _indicesContent);
        // Reads the live table's columns, foreign keys and indexes from SQLite itself, so the
        // check sees what is actually on disk.
        final androidx.room.util.TableInfo _existingContent = androidx.room.util.TableInfo.read(db, "Content");
        if (!_infoContent.equals(_existingContent)) {
          // Returns at the first mismatch, so later tables are not examined. The message names the
          // table with its entity class and prints the expected and found layouts.
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "Content(com.torvador.modules.search.content.db.content.Content).\n"
                  + " Expected:\n" + _infoContent + "\n"
                  + " Found:\n" + _existingContent);
        }
        // ContentCategoryMapping puts all three columns in its key, at positions 1 to 3 in
        // declared order.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsContentCategoryMapping = new HashMap<String, androidx.room.util.TableInfo.Column>(3);
        _columnsContentCategoryMapping.put("contentId", new androidx.room.util.TableInfo.Column("contentId", "INTEGER", true, 1, null, 1));
        _columnsContentCategoryMapping.put("orderId", new androidx.room.util.TableInfo.Column("orderId", "TEXT", true, 2, null, 1));
        _columnsContentCategoryMapping.put("subCategoryId", new androidx.room.util.TableInfo.Column("subCategoryId", "INTEGER", true, 3, null, 1));
        // Exactly one foreign key is expected here, the cascade to Content.
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysContentCategoryMapping = new HashSet<androidx.room.util.TableInfo.ForeignKey>(1);
        // ForeignKey arguments are the parent table, the ON DELETE action, the ON UPDATE action,
        // then child and parent columns in matching order: contentId pairs with id and orderId
        // with orderId.
        _foreignKeysContentCategoryMapping.add(new androidx.room.util.TableInfo.ForeignKey("Content", "CASCADE", "NO ACTION", Arrays.asList("contentId", "orderId"), Arrays.asList("id", "orderId")));
        final HashSet<androidx.room.util.TableInfo.Index> _indicesContentCategoryMapping = new HashSet<androidx.room.util.TableInfo.Index>(2);
        _indicesContentCategoryMapping.add(new androidx.room.util.TableInfo.Index("index_ContentCategoryMapping_subCategoryId", false, Arrays.asList("subCategoryId")));
        _indicesContentCategoryMapping.add(new androidx.room.util.TableInfo.Index("index_ContentCategoryMapping_contentId_orderId", false, Arrays.asList("contentId", "orderId")));
        final androidx.room.util.TableInfo _infoContentCategoryMapping = new androidx.room.util.TableInfo("ContentCategoryMapping", _columnsContentCategoryMapping, _foreignKeysContentCategoryMapping, _indicesContentCategoryMapping);
        final androidx.room.util.TableInfo _existingContentCategoryMapping = androidx.room.util.TableInfo.read(db, "ContentCategoryMapping");
        if (!_infoContentCategoryMapping.equals(_existingContentCategoryMapping)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "ContentCategoryMapping(com.torvador.modules.search.content.db.content.ContentCategoryMapping).\n"
                  + " Expected:\n" + _infoContentCategoryMapping + "\n"
                  + " Found:\n" + _existingContentCategoryMapping);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsContentFilter = new HashMap<String, androidx.room.util.TableInfo.Column>(3);
        _columnsContentFilter.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsContentFilter.put("filterTypeId", new androidx.room.util.TableInfo.Column("filterTypeId", "INTEGER", true, 2, null, 1));
        _columnsContentFilter.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysContentFilter = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        // Unique index on id and filterTypeId, repeating the primary key as createAllTables does.
        final HashSet<androidx.room.util.TableInfo.Index> _indicesContentFilter = new HashSet<androidx.room.util.TableInfo.Index>(1);
        _indicesContentFilter.add(new androidx.room.util.TableInfo.Index("index_ContentFilter_id_filterTypeId", true, Arrays.asList("id", "filterTypeId")));
        final androidx.room.util.TableInfo _infoContentFilter = new androidx.room.util.TableInfo("ContentFilter", _columnsContentFilter, _foreignKeysContentFilter, _indicesContentFilter);
        final androidx.room.util.TableInfo _existingContentFilter = androidx.room.util.TableInfo.read(db, "ContentFilter");
        if (!_infoContentFilter.equals(_existingContentFilter)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "ContentFilter(com.torvador.modules.search.content.db.filter.ContentFilter).\n"
                  + " Expected:\n" + _infoContentFilter + "\n"
                  + " Found:\n" + _existingContentFilter);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsContentFilterMapping = new HashMap<String, androidx.room.util.TableInfo.Column>(4);
        _columnsContentFilterMapping.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsContentFilterMapping.put("filterTypeId", new androidx.room.util.TableInfo.Column("filterTypeId", "INTEGER", true, 2, null, 1));
        // Key positions follow PRIMARY KEY(id, filterTypeId, contentId, orderId), not declaration
        // order. orderId is declared third but sits fourth in the key, so it gets 4 while
        // contentId gets 3; swapping them would fail validation.
        _columnsContentFilterMapping.put("orderId", new androidx.room.util.TableInfo.Column("orderId", "TEXT", true, 4, null, 1));
        _columnsContentFilterMapping.put("contentId", new androidx.room.util.TableInfo.Column("contentId", "INTEGER", true, 3, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysContentFilterMapping = new HashSet<androidx.room.util.TableInfo.ForeignKey>(1);
        // Same foreign key as in ContentCategoryMapping: deletes cascade from Content, updates are
        // NO ACTION.
        _foreignKeysContentFilterMapping.add(new androidx.room.util.TableInfo.ForeignKey("Content", "CASCADE", "NO ACTION", Arrays.asList("contentId", "orderId"), Arrays.asList("id", "orderId")));
        final HashSet<androidx.room.util.TableInfo.Index> _indicesContentFilterMapping = new HashSet<androidx.room.util.TableInfo.Index>(2);
        _indicesContentFilterMapping.add(new androidx.room.util.TableInfo.Index("index_ContentFilterMapping_id_filterTypeId", false, Arrays.asList("id", "filterTypeId")));
        _indicesContentFilterMapping.add(new androidx.room.util.TableInfo.Index("index_ContentFilterMapping_contentId_orderId", false, Arrays.asList("contentId", "orderId")));
        final androidx.room.util.TableInfo _infoContentFilterMapping = new androidx.room.util.TableInfo("ContentFilterMapping", _columnsContentFilterMapping, _foreignKeysContentFilterMapping, _indicesContentFilterMapping);
        final androidx.room.util.TableInfo _existingContentFilterMapping = androidx.room.util.TableInfo.read(db, "ContentFilterMapping");
        if (!_infoContentFilterMapping.equals(_existingContentFilterMapping)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "ContentFilterMapping(com.torvador.modules.search.content.db.filter.ContentFilterMapping).\n"
                  + " Expected:\n" + _infoContentFilterMapping + "\n"
                  + " Found:\n" + _existingContentFilterMapping);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsContentRecentSearch = new HashMap<String, androidx.room.util.TableInfo.Column>(2);
        _columnsContentRecentSearch.put("searchId", new androidx.room.util.TableInfo.Column("searchId", "INTEGER", true, 1, null, 1));
        _columnsContentRecentSearch.put("searchQuery", new androidx.room.util.TableInfo.Column("searchQuery", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysContentRecentSearch = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesContentRecentSearch = new HashSet<androidx.room.util.TableInfo.Index>(1);
        _indicesContentRecentSearch.add(new androidx.room.util.TableInfo.Index("index_ContentRecentSearch_searchQuery", true, Arrays.asList("searchQuery")));
        final androidx.room.util.TableInfo _infoContentRecentSearch = new androidx.room.util.TableInfo("ContentRecentSearch", _columnsContentRecentSearch, _foreignKeysContentRecentSearch, _indicesContentRecentSearch);
        final androidx.room.util.TableInfo _existingContentRecentSearch = androidx.room.util.TableInfo.read(db, "ContentRecentSearch");
        if (!_infoContentRecentSearch.equals(_existingContentRecentSearch)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "ContentRecentSearch(com.torvador.modules.search.content.db.recentSearch.ContentRecentSearch).\n"
                  + " Expected:\n" + _infoContentRecentSearch + "\n"
                  + " Found:\n" + _existingContentRecentSearch);
        }
        // StoreRecentSearch is checked with the same layout as ContentRecentSearch, under its own
        // table and index names.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsStoreRecentSearch = new HashMap<String, androidx.room.util.TableInfo.Column>(2);
        _columnsStoreRecentSearch.put("searchId", new androidx.room.util.TableInfo.Column("searchId", "INTEGER", true, 1, null, 1));
        _columnsStoreRecentSearch.put("searchQuery", new androidx.room.util.TableInfo.Column("searchQuery", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysStoreRecentSearch = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesStoreRecentSearch = new HashSet<androidx.room.util.TableInfo.Index>(1);
        _indicesStoreRecentSearch.add(new androidx.room.util.TableInfo.Index("index_StoreRecentSearch_searchQuery", true, Arrays.asList("searchQuery")));
        final androidx.room.util.TableInfo _infoStoreRecentSearch = new androidx.room.util.TableInfo("StoreRecentSearch", _columnsStoreRecentSearch, _foreignKeysStoreRecentSearch, _indicesStoreRecentSearch);
        final androidx.room.util.TableInfo _existingStoreRecentSearch = androidx.room.util.TableInfo.read(db, "StoreRecentSearch");
        if (!_infoStoreRecentSearch.equals(_existingStoreRecentSearch)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "StoreRecentSearch(com.torvador.modules.nativestore.searchNew.db.StoreRecentSearch).\n"
                  + " Expected:\n" + _infoStoreRecentSearch + "\n"
                  + " Found:\n" + _existingStoreRecentSearch);
        }
        // Capacity 7, one per ManageExamsEntity column; examId and parentPackageId are key
        // positions 1 and 2.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsManageExamsEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(7);
        _columnsManageExamsEntity.put("examId", new androidx.room.util.TableInfo.Column("examId", "INTEGER", true, 1, null, 1));
        _columnsManageExamsEntity.put("parentPackageId", new androidx.room.util.TableInfo.Column("parentPackageId", "INTEGER", true, 2, null, 1));
        _columnsManageExamsEntity.put("childPackageCount", new androidx.room.util.TableInfo.Column("childPackageCount", "INTEGER", true, 0, null, 1));
        _columnsManageExamsEntity.put("examName", new androidx.room.util.TableInfo.Column("examName", "TEXT", true, 0, null, 1));
        _columnsManageExamsEntity.put("thumbnailUrl", new androidx.room.util.TableInfo.Column("thumbnailUrl", "TEXT", false, 0, null, 1));
        _columnsManageExamsEntity.put("isSelected", new androidx.room.util.TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
        _columnsManageExamsEntity.put("categories", new androidx.room.util.TableInfo.Column("categories", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysManageExamsEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesManageExamsEntity = new HashSet<androidx.room.util.TableInfo.Index>(1);
        _indicesManageExamsEntity.add(new androidx.room.util.TableInfo.Index("index_ManageExamsEntity_examId_parentPackageId", true, Arrays.asList("examId", "parentPackageId")));
        final androidx.room.util.TableInfo _infoManageExamsEntity = new androidx.room.util.TableInfo("ManageExamsEntity", _columnsManageExamsEntity, _foreignKeysManageExamsEntity, _indicesManageExamsEntity);
        final androidx.room.util.TableInfo _existingManageExamsEntity = androidx.room.util.TableInfo.read(db, "ManageExamsEntity");
        if (!_infoManageExamsEntity.equals(_existingManageExamsEntity)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "ManageExamsEntity(com.torvador.feature.myContent.data.db.entity.ManageExamsEntity).\n"
                  + " Expected:\n" + _infoManageExamsEntity + "\n"
                  + " Found:\n" + _existingManageExamsEntity);
        }
        // Only parentPackageId is in this table's key, at position 1.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsParentPackagesEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(13);
        _columnsParentPackagesEntity.put("parentPackageId", new androidx.room.util.TableInfo.Column("parentPackageId", "INTEGER", true, 1, null, 1));
        _columnsParentPackagesEntity.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsParentPackagesEntity.put("thumbnailUrl", new androidx.room.util.TableInfo.Column("thumbnailUrl", "TEXT", false, 0, null, 1));
        _columnsParentPackagesEntity.put("expiry", new androidx.room.util.TableInfo.Column("expiry", "INTEGER", true, 0, null, 1));
        _columnsParentPackagesEntity.put("childPackagesCount", new androidx.room.util.TableInfo.Column("childPackagesCount", "INTEGER", true, 0, null, 1));
        _columnsParentPackagesEntity.put("isParentPackage", new androidx.room.util.TableInfo.Column("isParentPackage", "INTEGER", true, 0, null, 1));
        _columnsParentPackagesEntity.put("isPublished", new androidx.room.util.TableInfo.Column("isPublished", "INTEGER", true, 0, null, 1));
        _columnsParentPackagesEntity.put("categories", new androidx.room.util.TableInfo.Column("categories", "TEXT", false, 0, null, 1));
        _columnsParentPackagesEntity.put("packageCategories", new androidx.room.util.TableInfo.Column("packageCategories", "TEXT", false, 0, null, 1));
        _columnsParentPackagesEntity.put("packagePurchaseDate", new androidx.room.util.TableInfo.Column("packagePurchaseDate", "INTEGER", false, 0, null, 1));
        _columnsParentPackagesEntity.put("sectionCategory", new androidx.room.util.TableInfo.Column("sectionCategory", "TEXT", false, 0, null, 1));
        _columnsParentPackagesEntity.put("isExamModeEnabled", new androidx.room.util.TableInfo.Column("isExamModeEnabled", "INTEGER", true, 0, null, 1));
        _columnsParentPackagesEntity.put("repurchased", new androidx.room.util.TableInfo.Column("repurchased", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysParentPackagesEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        // ParentPackagesEntity expects no indexes, so adding one to the stored table by hand would
        // make validation fail.
        final HashSet<androidx.room.util.TableInfo.Index> _indicesParentPackagesEntity = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoParentPackagesEntity = new androidx.room.util.TableInfo("ParentPackagesEntity", _columnsParentPackagesEntity, _foreignKeysParentPackagesEntity, _indicesParentPackagesEntity);
        final androidx.room.util.TableInfo _existingParentPackagesEntity = androidx.room.util.TableInfo.read(db, "ParentPackagesEntity");
        if (!_infoParentPackagesEntity.equals(_existingParentPackagesEntity)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "ParentPackagesEntity(com.torvador.feature.myContent.data.db.entity.ParentPackagesEntity).\n"
                  + " Expected:\n" + _infoParentPackagesEntity + "\n"
                  + " Found:\n" + _existingParentPackagesEntity);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsRecentlyViewedPackagesEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(8);
        _columnsRecentlyViewedPackagesEntity.put("packageId", new androidx.room.util.TableInfo.Column("packageId", "INTEGER", true, 1, null, 1));
        // parentPackageId is required but has key position 0, which matches a key of packageId and
        // category only.
        _columnsRecentlyViewedPackagesEntity.put("parentPackageId", new androidx.room.util.TableInfo.Column("parentPackageId", "INTEGER", true, 0, null, 1));
        _columnsRecentlyViewedPackagesEntity.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsRecentlyViewedPackagesEntity.put("thumbnailUrl", new androidx.room.util.TableInfo.Column("thumbnailUrl", "TEXT", false, 0, null, 1));
        _columnsRecentlyViewedPackagesEntity.put("lastAccessed", new androidx.room.util.TableInfo.Column("lastAccessed", "INTEGER", true, 0, null, 1));
        _columnsRecentlyViewedPackagesEntity.put("category", new androidx.room.util.TableInfo.Column("category", "TEXT", true, 2, null, 1));
        _columnsRecentlyViewedPackagesEntity.put("isSyncedToServer", new androidx.room.util.TableInfo.Column("isSyncedToServer", "INTEGER", true, 0, null, 1));
        _columnsRecentlyViewedPackagesEntity.put("expiry", new androidx.room.util.TableInfo.Column("expiry", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysRecentlyViewedPackagesEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesRecentlyViewedPackagesEntity = new HashSet<androidx.room.util.TableInfo.Index>(1);
        _indicesRecentlyViewedPackagesEntity.add(new androidx.room.util.TableInfo.Index("index_RecentlyViewedPackagesEntity_packageId_category", true, Arrays.asList("packageId", "category")));
        final androidx.room.util.TableInfo _infoRecentlyViewedPackagesEntity = new androidx.room.util.TableInfo("RecentlyViewedPackagesEntity", _columnsRecentlyViewedPackagesEntity, _foreignKeysRecentlyViewedPackagesEntity, _indicesRecentlyViewedPackagesEntity);
        final androidx.room.util.TableInfo _existingRecentlyViewedPackagesEntity = androidx.room.util.TableInfo.read(db, "RecentlyViewedPackagesEntity");
        if (!_infoRecentlyViewedPackagesEntity.equals(_existingRecentlyViewedPackagesEntity)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "RecentlyViewedPackagesEntity(com.torvador.feature.myContent.data.db.entity.RecentlyViewedPackagesEntity).\n"
                  + " Expected:\n" + _infoRecentlyViewedPackagesEntity + "\n"
                  + " Found:\n" + _existingRecentlyViewedPackagesEntity);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsLiveClassesPackagesEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(14);
        _columnsLiveClassesPackagesEntity.put("packageId", new androidx.room.util.TableInfo.Column("packageId", "INTEGER", true, 1, null, 1));
        _columnsLiveClassesPackagesEntity.put("parentPackageId", new androidx.room.util.TableInfo.Column("parentPackageId", "INTEGER", true, 2, null, 1));
        _columnsLiveClassesPackagesEntity.put("parentPackageTitle", new androidx.room.util.TableInfo.Column("parentPackageTitle", "TEXT", true, 0, null, 1));
        _columnsLiveClassesPackagesEntity.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsLiveClassesPackagesEntity.put("examIds", new androidx.room.util.TableInfo.Column("examIds", "TEXT", true, 3, null, 1));
        _columnsLiveClassesPackagesEntity.put("thumbnailUrl", new androidx.room.util.TableInfo.Column("thumbnailUrl", "TEXT", false, 0, null, 1));
        _columnsLiveClassesPackagesEntity.put("isLiveNow", new androidx.room.util.TableInfo.Column("isLiveNow", "INTEGER", true, 0, null, 1));
        _columnsLiveClassesPackagesEntity.put("isComingSoon", new androidx.room.util.TableInfo.Column("isComingSoon", "INTEGER", true, 0, null, 1));
        _columnsLiveClassesPackagesEntity.put("scheduleId", new androidx.room.util.TableInfo.Column("scheduleId", "INTEGER", true, 4, null, 1));
        _columnsLiveClassesPackagesEntity.put("startTime", new androidx.room.util.TableInfo.Column("startTime", "INTEGER", false, 0, null, 1));
        _columnsLiveClassesPackagesEntity.put("endTime", new androidx.room.util.TableInfo.Column("endTime", "INTEGER", false, 0, null, 1));
        _columnsLiveClassesPackagesEntity.put("isNotifyEnable", new androidx.room.util.TableInfo.Column("isNotifyEnable", "INTEGER", true, 0, null, 1));
        _columnsLiveClassesPackagesEntity.put("isPackagePinned", new androidx.room.util.TableInfo.Column("isPackagePinned", "INTEGER", false, 0, null, 1));
        _columnsLiveClassesPackagesEntity.put("isPackageSelected", new androidx.room.util.TableInfo.Column("isPackageSelected", "INTEGER", false, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysLiveClassesPackagesEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesLiveClassesPackagesEntity = new HashSet<androidx.room.util.TableInfo.Index>(1);
        // The expected unique index lists all four key columns in key order.
        _indicesLiveClassesPackagesEntity.add(new androidx.room.util.TableInfo.Index("index_LiveClassesPackagesEntity_packageId_parentPackageId_examIds_scheduleId", true, Arrays.asList("packageId", "parentPackageId", "examIds", "scheduleId")));
        final androidx.room.util.TableInfo _infoLiveClassesPackagesEntity = new androidx.room.util.TableInfo("LiveClassesPackagesEntity", _columnsLiveClassesPackagesEntity, _foreignKeysLiveClassesPackagesEntity, _indicesLiveClassesPackagesEntity);
        final androidx.room.util.TableInfo _existingLiveClassesPackagesEntity = androidx.room.util.TableInfo.read(db, "LiveClassesPackagesEntity");
        if (!_infoLiveClassesPackagesEntity.equals(_existingLiveClassesPackagesEntity)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "LiveClassesPackagesEntity(com.torvador.feature.myContent.data.db.entity.LiveClassesPackagesEntity).\n"
                  + " Expected:\n" + _infoLiveClassesPackagesEntity + "\n"
                  + " Found:\n" + _existingLiveClassesPackagesEntity);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsContinueLearningEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(8);
        _columnsContinueLearningEntity.put("contentId", new androidx.room.util.TableInfo.Column("contentId", "INTEGER", true, 1, null, 1));
        _columnsContinueLearningEntity.put("parentPackageId", new androidx.room.util.TableInfo.Column("parentPackageId", "INTEGER", true, 2, null, 1));
        _columnsContinueLearningEntity.put("childPackageId", new androidx.room.util.TableInfo.Column("childPackageId", "INTEGER", true, 0, null, 1));
        _columnsContinueLearningEntity.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsContinueLearningEntity.put("thumbnailUrl", new androidx.room.util.TableInfo.Column("thumbnailUrl", "TEXT", false, 0, null, 1));
        _columnsContinueLearningEntity.put("lastAccessedAt", new androidx.room.util.TableInfo.Column("lastAccessedAt", "INTEGER", true, 0, null, 1));
        _columnsContinueLearningEntity.put("onEbookPageNumber", new androidx.room.util.TableInfo.Column("onEbookPageNumber", "INTEGER", false, 0, null, 1));
        _columnsContinueLearningEntity.put("packageCategories", new androidx.room.util.TableInfo.Column("packageCategories", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysContinueLearningEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesContinueLearningEntity = new HashSet<androidx.room.util.TableInfo.Index>(1);
        _indicesContinueLearningEntity.add(new androidx.room.util.TableInfo.Index("index_ContinueLearningEntity_contentId_parentPackageId", true, Arrays.asList("contentId", "parentPackageId")));
        final androidx.room.util.TableInfo _infoContinueLearningEntity = new androidx.room.util.TableInfo("ContinueLearningEntity", _columnsContinueLearningEntity, _foreignKeysContinueLearningEntity, _indicesContinueLearningEntity);
        final androidx.room.util.TableInfo _existingContinueLearningEntity = androidx.room.util.TableInfo.read(db, "ContinueLearningEntity");
        if (!_infoContinueLearningEntity.equals(_existingContinueLearningEntity)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "ContinueLearningEntity(com.torvador.feature.myContent.data.db.entity.ContinueLearningEntity).\n"
                  + " Expected:\n" + _infoContinueLearningEntity + "\n"
                  + " Found:\n" + _existingContinueLearningEntity);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsChildPackagesEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(9);
        _columnsChildPackagesEntity.put("packageId", new androidx.room.util.TableInfo.Column("packageId", "INTEGER", true, 1, null, 1));
        _columnsChildPackagesEntity.put("parentPackageId", new androidx.room.util.TableInfo.Column("parentPackageId", "INTEGER", true, 2, null, 1));
        _columnsChildPackagesEntity.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsChildPackagesEntity.put("thumbnailUrl", new androidx.room.util.TableInfo.Column("thumbnailUrl", "TEXT", false, 0, null, 1));
        _columnsChildPackagesEntity.put("category", new androidx.room.util.TableInfo.Column("category", "TEXT", true, 3, null, 1));
        _columnsChildPackagesEntity.put("examIds", new androidx.room.util.TableInfo.Column("examIds", "TEXT", true, 4, null, 1));
        _columnsChildPackagesEntity.put("isNotifyEnable", new androidx.room.util.TableInfo.Column("isNotifyEnable", "INTEGER", true, 0, null, 1));
        _columnsChildPackagesEntity.put("expiry", new androidx.room.util.TableInfo.Column("expiry", "INTEGER", true, 0, null, 1));
        _columnsChildPackagesEntity.put("batchStartDate", new androidx.room.util.TableInfo.Column("batchStartDate", "INTEGER", false, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysChildPackagesEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesChildPackagesEntity = new HashSet<androidx.room.util.TableInfo.Index>(1);
        _indicesChildPackagesEntity.add(new androidx.room.util.TableInfo.Index("index_ChildPackagesEntity_packageId_parentPackageId_category_examIds", true, Arrays.asList("packageId", "parentPackageId", "category", "examIds")));
        final androidx.room.util.TableInfo _infoChildPackagesEntity = new androidx.room.util.TableInfo("ChildPackagesEntity", _columnsChildPackagesEntity, _foreignKeysChildPackagesEntity, _indicesChildPackagesEntity);
        final androidx.room.util.TableInfo _existingChildPackagesEntity = androidx.room.util.TableInfo.read(db, "ChildPackagesEntity");
        if (!_infoChildPackagesEntity.equals(_existingChildPackagesEntity)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "ChildPackagesEntity(com.torvador.feature.myContent.data.db.entity.ChildPackagesEntity).\n"
                  + " Expected:\n" + _infoChildPackagesEntity + "\n"
                  + " Found:\n" + _existingChildPackagesEntity);
        }
        // Key positions 1 to 4 follow the four mapping columns in declared order; the two flags
        // are nullable and outside the key.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsChildPackagesMappingEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(6);
        _columnsChildPackagesMappingEntity.put("mappingPackageId", new androidx.room.util.TableInfo.Column("mappingPackageId", "INTEGER", true, 1, null, 1));
        _columnsChildPackagesMappingEntity.put("mappingParentPackageId", new androidx.room.util.TableInfo.Column("mappingParentPackageId", "INTEGER", true, 2, null, 1));
        _columnsChildPackagesMappingEntity.put("mappingCategory", new androidx.room.util.TableInfo.Column("mappingCategory", "TEXT", true, 3, null, 1));
        _columnsChildPackagesMappingEntity.put("mappingExamIds", new androidx.room.util.TableInfo.Column("mappingExamIds", "TEXT", true, 4, null, 1));
        _columnsChildPackagesMappingEntity.put("isPackagePinned", new androidx.room.util.TableInfo.Column("isPackagePinned", "INTEGER", false, 0, null, 1));
        _columnsChildPackagesMappingEntity.put("isPackageSelected", new androidx.room.util.TableInfo.Column("isPackageSelected", "INTEGER", false, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysChildPackagesMappingEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesChildPackagesMappingEntity = new HashSet<androidx.room.util.TableInfo.Index>(1);
        _indicesChildPackagesMappingEntity.add(new androidx.room.util.TableInfo.Index("index_ChildPackagesMappingEntity_mappingPackageId_mappingParentPackageId_mappingCategory_mappingExamIds", true, Arrays.asList("mappingPackageId", "mappingParentPackageId", "mappingCategory", "mappingExamIds")));
        final androidx.room.util.TableInfo _infoChildPackagesMappingEntity = new androidx.room.util.TableInfo("ChildPackagesMappingEntity", _columnsChildPackagesMappingEntity, _foreignKeysChildPackagesMappingEntity, _indicesChildPackagesMappingEntity);
        final androidx.room.util.TableInfo _existingChildPackagesMappingEntity = androidx.room.util.TableInfo.read(db, "ChildPackagesMappingEntity");
        if (!_infoChildPackagesMappingEntity.equals(_existingChildPackagesMappingEntity)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "ChildPackagesMappingEntity(com.torvador.feature.myContent.data.db.entity.ChildPackagesMappingEntity).\n"
                  + " Expected:\n" + _infoChildPackagesMappingEntity + "\n"
                  + " Found:\n" + _existingChildPackagesMappingEntity);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsDrmVideoLicenceEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(4);
        // packageId is expected as TEXT here; a stored table with an INTEGER packageId would fail
        // validation.
        _columnsDrmVideoLicenceEntity.put("packageId", new androidx.room.util.TableInfo.Column("packageId", "TEXT", true, 1, null, 1));
        _columnsDrmVideoLicenceEntity.put("drmProviderId", new androidx.room.util.TableInfo.Column("drmProviderId", "INTEGER", true, 2, null, 1));
        _columnsDrmVideoLicenceEntity.put("licence", new androidx.room.util.TableInfo.Column("licence", "TEXT", true, 0, null, 1));
        _columnsDrmVideoLicenceEntity.put("videoId", new androidx.room.util.TableInfo.Column("videoId", "TEXT", true, 3, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysDrmVideoLicenceEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesDrmVideoLicenceEntity = new HashSet<androidx.room.util.TableInfo.Index>(1);
        _indicesDrmVideoLicenceEntity.add(new androidx.room.util.TableInfo.Index("index_DrmVideoLicenceEntity_packageId_drmProviderId_videoId", true, Arrays.asList("packageId", "drmProviderId", "videoId")));
        final androidx.room.util.TableInfo _infoDrmVideoLicenceEntity = new androidx.room.util.TableInfo("DrmVideoLicenceEntity", _columnsDrmVideoLicenceEntity, _foreignKeysDrmVideoLicenceEntity, _indicesDrmVideoLicenceEntity);
        final androidx.room.util.TableInfo _existingDrmVideoLicenceEntity = androidx.room.util.TableInfo.read(db, "DrmVideoLicenceEntity");
        if (!_infoDrmVideoLicenceEntity.equals(_existingDrmVideoLicenceEntity)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "DrmVideoLicenceEntity(com.torvador.feature.myContent.data.db.entity.DrmVideoLicenceEntity).\n"
                  + " Expected:\n" + _infoDrmVideoLicenceEntity + "\n"
                  + " Found:\n" + _existingDrmVideoLicenceEntity);
        }
        // fileId is the sole key; every other handout column is required.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsHandoutsEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(6);
        _columnsHandoutsEntity.put("fileId", new androidx.room.util.TableInfo.Column("fileId", "TEXT", true, 1, null, 1));
        _columnsHandoutsEntity.put("channelId", new androidx.room.util.TableInfo.Column("channelId", "TEXT", true, 0, null, 1));
        _columnsHandoutsEntity.put("fileName", new androidx.room.util.TableInfo.Column("fileName", "TEXT", true, 0, null, 1));
        _columnsHandoutsEntity.put("fileUrl", new androidx.room.util.TableInfo.Column("fileUrl", "TEXT", true, 0, null, 1));
        _columnsHandoutsEntity.put("downloadingProgress", new androidx.room.util.TableInfo.Column("downloadingProgress", "INTEGER", true, 0, null, 1));
        _columnsHandoutsEntity.put("downloadingId", new androidx.room.util.TableInfo.Column("downloadingId", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysHandoutsEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        // No indexes are expected for HandoutsEntity, the same as for UserLogoutMapping below.
        final HashSet<androidx.room.util.TableInfo.Index> _indicesHandoutsEntity = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoHandoutsEntity = new androidx.room.util.TableInfo("HandoutsEntity", _columnsHandoutsEntity, _foreignKeysHandoutsEntity, _indicesHandoutsEntity);
        final androidx.room.util.TableInfo _existingHandoutsEntity = androidx.room.util.TableInfo.read(db, "HandoutsEntity");
        if (!_infoHandoutsEntity.equals(_existingHandoutsEntity)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "HandoutsEntity(com.torvador.modules.videos.recordedvideos.handouts.dao.HandoutsEntity).\n"
                  + " Expected:\n" + _infoHandoutsEntity + "\n"
                  + " Found:\n" + _existingHandoutsEntity);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsUserLogoutMapping = new HashMap<String, androidx.room.util.TableInfo.Column>(2);
        _columnsUserLogoutMapping.put("userId", new androidx.room.util.TableInfo.Column("userId", "TEXT", true, 1, null, 1));
        _columnsUserLogoutMapping.put("logoutTime", new androidx.room.util.TableInfo.Column("logoutTime", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysUserLogoutMapping = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesUserLogoutMapping = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoUserLogoutMapping = new androidx.room.util.TableInfo("UserLogoutMapping", _columnsUserLogoutMapping, _foreignKeysUserLogoutMapping, _indicesUserLogoutMapping);
        final androidx.room.util.TableInfo _existingUserLogoutMapping = androidx.room.util.TableInfo.read(db, "UserLogoutMapping");
        if (!_infoUserLogoutMapping.equals(_existingUserLogoutMapping)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "UserLogoutMapping(com.torvador.modules.logout.repo.db.UserLogoutMapping).\n"
                  + " Expected:\n" + _infoUserLogoutMapping + "\n"
                  + " Found:\n" + _existingUserLogoutMapping);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsBatchPackageEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(6);
        _columnsBatchPackageEntity.put("parentPackageId", new androidx.room.util.TableInfo.Column("parentPackageId", "INTEGER", true, 1, null, 1));
        _columnsBatchPackageEntity.put("examId", new androidx.room.util.TableInfo.Column("examId", "INTEGER", true, 2, null, 1));
        _columnsBatchPackageEntity.put("packageId", new androidx.room.util.TableInfo.Column("packageId", "INTEGER", true, 3, null, 1));
        _columnsBatchPackageEntity.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsBatchPackageEntity.put("thumbnail", new androidx.room.util.TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1));
        _columnsBatchPackageEntity.put("categories", new androidx.room.util.TableInfo.Column("categories", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysBatchPackageEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesBatchPackageEntity = new HashSet<androidx.room.util.TableInfo.Index>(1);
        // The column list must be packageId, examId, parentPackageId, matching the index created
        // in createAllTables rather than the primary key order.
        _indicesBatchPackageEntity.add(new androidx.room.util.TableInfo.Index("index_BatchPackageEntity_packageId_examId_parentPackageId", true, Arrays.asList("packageId", "examId", "parentPackageId")));
        final androidx.room.util.TableInfo _infoBatchPackageEntity = new androidx.room.util.TableInfo("BatchPackageEntity", _columnsBatchPackageEntity, _foreignKeysBatchPackageEntity, _indicesBatchPackageEntity);
        final androidx.room.util.TableInfo _existingBatchPackageEntity = androidx.room.util.TableInfo.read(db, "BatchPackageEntity");
        if (!_infoBatchPackageEntity.equals(_existingBatchPackageEntity)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "BatchPackageEntity(com.torvador.feature.myContent.data.BatchPackageEntity).\n"
                  + " Expected:\n" + _infoBatchPackageEntity + "\n"
                  + " Found:\n" + _existingBatchPackageEntity);
        }
        // BatchEntity has fifteen columns, and each NOT NULL flag must match createAllTables: for
        // example, packageId1 is required while title1 is not.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsBatchEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(15);
        _columnsBatchEntity.put("parentPackageId", new androidx.room.util.TableInfo.Column("parentPackageId", "INTEGER", true, 1, null, 1));
        _columnsBatchEntity.put("examId", new androidx.room.util.TableInfo.Column("examId", "INTEGER", true, 2, null, 1));
        _columnsBatchEntity.put("liveClass", new androidx.room.util.TableInfo.Column("liveClass", "INTEGER", true, 0, null, 1));
        _columnsBatchEntity.put("video", new androidx.room.util.TableInfo.Column("video", "INTEGER", true, 0, null, 1));
        _columnsBatchEntity.put("ebook", new androidx.room.util.TableInfo.Column("ebook", "INTEGER", true, 0, null, 1));
        _columnsBatchEntity.put("testSeries", new androidx.room.util.TableInfo.Column("testSeries", "INTEGER", true, 0, null, 1));
        _columnsBatchEntity.put("packageId1", new androidx.room.util.TableInfo.Column("packageId1", "INTEGER", true, 0, null, 1));
        _columnsBatchEntity.put("title1", new androidx.room.util.TableInfo.Column("title1", "TEXT", false, 0, null, 1));
        _columnsBatchEntity.put("thumbnail1", new androidx.room.util.TableInfo.Column("thumbnail1", "TEXT", false, 0, null, 1));
        _columnsBatchEntity.put("categories1", new androidx.room.util.TableInfo.Column("categories1", "TEXT", false, 0, null, 1));
        _columnsBatchEntity.put("packageId2", new androidx.room.util.TableInfo.Column("packageId2", "INTEGER", true, 0, null, 1));
        _columnsBatchEntity.put("title2", new androidx.room.util.TableInfo.Column("title2", "TEXT", false, 0, null, 1));
        _columnsBatchEntity.put("thumbnail2", new androidx.room.util.TableInfo.Column("thumbnail2", "TEXT", false, 0, null, 1));
        _columnsBatchEntity.put("categories2", new androidx.room.util.TableInfo.Column("categories2", "TEXT", false, 0, null, 1));
        _columnsBatchEntity.put("subParentCount", new androidx.room.util.TableInfo.Column("subParentCount", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysBatchEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesBatchEntity = new HashSet<androidx.room.util.TableInfo.Index>(1);
        // Expected index order is examId then parentPackageId, the reverse of the primary key.
        _indicesBatchEntity.add(new androidx.room.util.TableInfo.Index("index_BatchEntity_examId_parentPackageId", true, Arrays.asList("examId", "parentPackageId")));
        final androidx.room.util.TableInfo _infoBatchEntity = new androidx.room.util.TableInfo("BatchEntity", _columnsBatchEntity, _foreignKeysBatchEntity, _indicesBatchEntity);
        final androidx.room.util.TableInfo _existingBatchEntity = androidx.room.util.TableInfo.read(db, "BatchEntity");
        if (!_infoBatchEntity.equals(_existingBatchEntity)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "BatchEntity(com.torvador.feature.myContent.data.BatchEntity).\n"
                  + " Expected:\n" + _infoBatchEntity + "\n"
                  + " Found:\n" + _existingBatchEntity);
        }
        // Reached only when every table compared equal; Room then goes on opening the database.
        return new androidx.room.RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c40cb0b56dbcf164d815de7026294512", "e778f03a3159f608c5cb54bf7e875f68");
    // The configuration takes the context and database name from config and installs the
    // RoomOpenHelper as the callback, so SQLite open events reach the delegate. A null name is how
    // Room requests an in-memory database.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the database builder, so another SQLite helper implementation can be
    // plugged in without changing this class.
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Deletes every row from all eighteen tables but keeps the tables, then compacts the file. All
   * the deletes share one transaction, so either every table is emptied or, on an exception, none
   * is.
   */
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread unless the builder allowed main-thread queries, since
    // the deletes and VACUUM can take long.
    super.assertNotMainThread();
    // Getting the writable database can itself trigger creation, migration and onOpen if no
    // connection exists yet.
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through the RoomDatabase base class, so the invalidation tracker is
      // refreshed when it ends.
      super.beginTransaction();
      // Content is emptied first. Because foreign keys are on, this cascades into
      // ContentCategoryMapping and ContentFilterMapping, so their own DELETEs below find few or no
      // rows left.
      _db.execSQL("DELETE FROM `Content`");
      _db.execSQL("DELETE FROM `ContentCategoryMapping`");
      _db.execSQL("DELETE FROM `ContentFilter`");
      _db.execSQL("DELETE FROM `ContentFilterMapping`");
      _db.execSQL("DELETE FROM `ContentRecentSearch`");
      _db.execSQL("DELETE FROM `StoreRecentSearch`");
      _db.execSQL("DELETE FROM `ManageExamsEntity`");
      _db.execSQL("DELETE FROM `ParentPackagesEntity`");
      _db.execSQL("DELETE FROM `RecentlyViewedPackagesEntity`");
      _db.execSQL("DELETE FROM `LiveClassesPackagesEntity`");
      _db.execSQL("DELETE FROM `ContinueLearningEntity`");
      _db.execSQL("DELETE FROM `ChildPackagesEntity`");
      _db.execSQL("DELETE FROM `ChildPackagesMappingEntity`");
      _db.execSQL("DELETE FROM `DrmVideoLicenceEntity`");
      _db.execSQL("DELETE FROM `HandoutsEntity`");
      _db.execSQL("DELETE FROM `UserLogoutMapping`");
      _db.execSQL("DELETE FROM `BatchPackageEntity`");
      _db.execSQL("DELETE FROM `BatchEntity`");
      // Marks success only after the last DELETE; if any statement throws, this is skipped and
      // endTransaction rolls every deletion back.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded, so the transaction is always closed. The
      // checkpoint and VACUUM below also run after a failure, before the exception propagates.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so the deletions are copied into the main
      // database file; the returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is still open; otherwise it rebuilds the file to give back the space freed by
      // the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Builds the tracker Room uses to notify observers and refresh observable queries when these
   * tables change. Both maps are empty: no table here is mapped to a shadow table, and no view to
   * the tables it reads.
   */
  @Override
  public androidx.room.InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Every table from createAllTables is listed here. A table left out would still accept writes,
    // but queries observing it would not be refreshed.
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "Content","ContentCategoryMapping","ContentFilter","ContentFilterMapping","ContentRecentSearch","StoreRecentSearch","ManageExamsEntity","ParentPackagesEntity","RecentlyViewedPackagesEntity","LiveClassesPackagesEntity","ContinueLearningEntity","ChildPackagesEntity","ChildPackagesMappingEntity","DrmVideoLicenceEntity","HandoutsEntity","UserLogoutMapping","BatchPackageEntity","BatchEntity");
  }

  /**
   * Maps each DAO interface to the type-converter classes its implementation asks for, read from a
   * static method on that implementation. Room uses this map at startup to check that the required
   * converters were supplied. There are fifteen entries, one per cached DAO field.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keys are the interface types the getters return, and values come from the classes those
    // getters construct. For example, ChildItemDao is paired with RecentPackageDaoImpl, the class
    // getRecentlyViewedDao creates.
    _typeConvertersMap.put(ContentStore.class, RoomContentStore.getDependencies());
    _typeConvertersMap.put(RecentSearchDao.class, RecentSearchDaoImpl.getRequiredConverters());
    // The recentsearch package has its own RecentSearchDao, so it gets an entry separate from the
    // app.search.recent one on the line above.
    _typeConvertersMap.put(recentsearch.RecentSearchDao.class, recentsearch.RecentSearchDaoImpl.getTypeConverterClasses());
    _typeConvertersMap.put(ManageExamDao.class, ManageExamsDaoImpl.emptyClassList());
    _typeConvertersMap.put(ParentPackageDao.class, ParentPackageDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ChildItemDao.class, RecentPackageDaoImpl.emptyClassList());
    _typeConvertersMap.put(ExamDao.class, LiveClassesPackagesDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ContinueLearningDao.class, ContinueLearningDaoImpl.getDependencies());
    _typeConvertersMap.put(ChildPackageDao.class, ChildPackageDaoImpl.getNoClasses());
    _typeConvertersMap.put(DrmLicenceDao.class, DrmLicenceDaoImpl.getDependencies());
    _typeConvertersMap.put(UserLogoutMappingDao.class, UserLogoutMappingDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(HandoutsDao.class, HandoutsDaoImpl.getRequiredConverters());
    // DeleteQueriesDao_Impl is the class getPriceDao builds, so its list is the one kept under the
    // DeleteQueriesDao key.
    _typeConvertersMap.put(DeleteQueriesDao.class, DeleteQueriesDao_Impl.getDependencies());
    _typeConvertersMap.put(BatchPackageDao.class, BatchPackageDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BatchDao.class, BatchDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Returns the ContentStore for this database: a RoomContentStore built with this instance on the
   * first call, and that same object on every later call.
   */
  @Override
  public ContentStore getDealDao() {
    // Fast path: once the field is set, it is returned without taking the lock.
    if (contentDao != null) {
      return contentDao;
    } else {
      // Locks on the database instance itself, the same monitor every DAO getter here uses, so
      // first calls of different getters briefly wait on each other.
      synchronized(this) {
        // Checked again under the lock because another thread may have built the store while this
        // one waited. Without this check two instances could be built, and callers would hold
        // different objects.
        if(contentDao == null) {
          // The write happens inside the lock and the field is volatile, so a thread taking the
          // fast path afterwards sees a fully built object.
          contentDao = new RoomContentStore(this);
        }
        return contentDao;
      }
    }
  }

  /**
   * Same lazy, double-checked creation as getDealDao; builds a RecentSearchDaoImpl once and keeps
   * it in contentFilterDao.
   */
  @Override
  public RecentSearchDao getEventDao() {
    if (contentFilterDao != null) {
      return contentFilterDao;
    } else {
      synchronized(this) {
        if(contentFilterDao == null) {
          contentFilterDao = new RecentSearchDaoImpl(this);
        }
        return contentFilterDao;
      }
    }
  }

  /**
   * Creates a BatchDaoImpl on the first call and caches it in filterDao; later calls skip the
   * lock.
   */
  @Override
  public BatchDao getAlertDao() {
    if (filterDao != null) {
      return filterDao;
    } else {
      synchronized(this) {
        if(filterDao == null) {
          filterDao = new BatchDaoImpl(this);
        }
        return filterDao;
      }
    }
  }

  /**
   * Builds one BatchPackageDaoImpl per database instance and stores it in userDao, using the
   * getDealDao locking pattern.
   */
  @Override
  public BatchPackageDao getBookmarkDao() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new BatchPackageDaoImpl(this);
        }
        return userDao;
      }
    }
  }

  /**
   * Returns the recentsearch package's DAO, built once as recentsearch.RecentSearchDaoImpl and
   * held in recentSearchDao.
   */
  @Override
  public recentsearch.RecentSearchDao getUserDao() {
    if (recentSearchDao != null) {
      return recentSearchDao;
    } else {
      synchronized(this) {
        if(recentSearchDao == null) {
          recentSearchDao = new recentsearch.RecentSearchDaoImpl(this);
        }
        return recentSearchDao;
      }
    }
  }

  /**
   * Creates a ManageExamsDaoImpl once under the instance lock and caches it in manageExamsDao.
   */
  @Override
  public ManageExamDao getProfileDao() {
    if (manageExamsDao != null) {
      return manageExamsDao;
    } else {
      synchronized(this) {
        if(manageExamsDao == null) {
          manageExamsDao = new ManageExamsDaoImpl(this);
        }
        return manageExamsDao;
      }
    }
  }

  /**
   * Builds and caches a ParentPackageDaoImpl in parentPackagesDao on first use; each later call
   * returns that object.
   */
  @Override
  public ParentPackageDao getRateDao() {
    if (parentPackagesDao != null) {
      return parentPackagesDao;
    } else {
      synchronized(this) {
        if(parentPackagesDao == null) {
          parentPackagesDao = new ParentPackageDaoImpl(this);
        }
        return parentPackagesDao;
      }
    }
  }

  /**
   * Returns the ChildItemDao, built once as a RecentPackageDaoImpl and kept in recentlyViewedDao.
   */
  @Override
  public ChildItemDao getRecentlyViewedDao() {
    if (recentlyViewedDao != null) {
      return recentlyViewedDao;
    } else {
      synchronized(this) {
        if(recentlyViewedDao == null) {
          recentlyViewedDao = new RecentPackageDaoImpl(this);
        }
        return recentlyViewedDao;
      }
    }
  }

  /**
   * Returns the ExamDao, built once as a LiveClassesPackagesDaoImpl and kept in childPackagesDao.
   */
  @Override
  public ExamDao getOrderDao() {
    if (childPackagesDao != null) {
      return childPackagesDao;
    } else {
      synchronized(this) {
        if(childPackagesDao == null) {
          childPackagesDao = new LiveClassesPackagesDaoImpl(this);
        }
        return childPackagesDao;
      }
    }
  }

  /**
   * Creates one ContinueLearningDaoImpl and caches it in contentMappingDao, with the same double
   * check under the instance lock.
   */
  @Override
  public ContinueLearningDao getFavoriteDao() {
    if (contentMappingDao != null) {
      return contentMappingDao;
    } else {
      synchronized(this) {
        if(contentMappingDao == null) {
          contentMappingDao = new ContinueLearningDaoImpl(this);
        }
        return contentMappingDao;
      }
    }
  }

  /**
   * Returns the ChildPackageDao, built once as a ChildPackageDaoImpl and cached in logoutDao.
   */
  @Override
  public ChildPackageDao getCartDao() {
    if (logoutDao != null) {
      return logoutDao;
    } else {
      synchronized(this) {
        if(logoutDao == null) {
          logoutDao = new ChildPackageDaoImpl(this);
        }
        return logoutDao;
      }
    }
  }

  /**
   * Returns the DrmLicenceDao, built once as a DrmLicenceDaoImpl and cached in handoutsDao.
   */
  @Override
  public DrmLicenceDao getHistoryDao() {
    if (handoutsDao != null) {
      return handoutsDao;
    } else {
      synchronized(this) {
        if(handoutsDao == null) {
          handoutsDao = new DrmLicenceDaoImpl(this);
        }
        return handoutsDao;
      }
    }
  }

  /**
   * Returns the UserLogoutMappingDao, created once as a UserLogoutMappingDaoImpl and cached in
   * drmLicenceDao.
   */
  @Override
  public UserLogoutMappingDao getWatchlistDao() {
    if (drmLicenceDao != null) {
      return drmLicenceDao;
    } else {
      synchronized(this) {
        if(drmLicenceDao == null) {
          drmLicenceDao = new UserLogoutMappingDaoImpl(this);
        }
        return drmLicenceDao;
      }
    }
  }

  /**
   * Returns the HandoutsDao, created once as a HandoutsDaoImpl and cached in liveClassesDao.
   */
  @Override
  public HandoutsDao getNotificationDao() {
    if (liveClassesDao != null) {
      return liveClassesDao;
    } else {
      synchronized(this) {
        if(liveClassesDao == null) {
          liveClassesDao = new HandoutsDaoImpl(this);
        }
        return liveClassesDao;
      }
    }
  }

  /**
   * Returns the DeleteQueriesDao, created once as a DeleteQueriesDao_Impl and cached in batchDao,
   * following the same pattern as getDealDao.
   */
  @Override
  public DeleteQueriesDao getPriceDao() {
    if (batchDao != null) {
      return batchDao;
    } else {
      synchronized(this) {
        if(batchDao == null) {
          batchDao = new DeleteQueriesDao_Impl(this);
        }
        return batchDao;
      }
    }
  }
}
