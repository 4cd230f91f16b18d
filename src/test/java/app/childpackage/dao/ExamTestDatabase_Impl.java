/*
 * Supplies the open helper and invalidation tracker that Room needs for ExamTestDatabase, and
 * creates the single ManageExamsEntity table when the database is first created.
 */
package app.childpackage.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** Opens the exams table the way the app's database creates it. */
public final class ExamTestDatabase_Impl extends ExamTestDatabase {
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The callback is given version 1 and its onUpgrade is empty, so the table is only ever
        // created, never migrated.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(new SupportSQLiteOpenHelper.Callback(1) {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        // The key is the pair (examId, parentPackageId), so an exam can be stored
                        // once per course. thumbnailUrl and categories are the only nullable
                        // columns.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `ManageExamsEntity` (`examId` INTEGER NOT NULL, `parentPackageId` INTEGER NOT NULL, `childPackageCount` INTEGER NOT NULL, `examName` TEXT NOT NULL, `thumbnailUrl` TEXT, `isSelected` INTEGER NOT NULL, `categories` TEXT, PRIMARY KEY(`examId`, `parentPackageId`))");
                    }

                    @Override
                    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                    }
                }).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The tracker watches only ManageExamsEntity, the one table this database holds.
        return new InvalidationTracker(this, "ManageExamsEntity");
    }

    @Override
    public void clearAllTables() {
    }
}
