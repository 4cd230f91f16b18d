/*
 * Implements the delete DAO with Room: each of seven tables has one DELETE statement with no WHERE
 * clause, so every row goes. Each single-table method runs its statement in its own transaction.
 * deleteAllTables wraps all seven, through DeleteAllTablesHelper, in one outer transaction. All
 * statements and transactions share the RoomDatabase passed to the constructor.
 */
package database;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteQueriesDao_Impl implements DeleteQueriesDao {
    /**
     * Used to compile the statements, to open and close transactions, and for the thread check at
     * the start of each delete.
     */
    public final RoomDatabase database;

    /**
     * Each statement field is used in one way: acquire hands out a compiled statement, and release
     * returns it so the next call can reuse it instead of compiling the query again.
     */
    public final SharedSQLiteStatement deleteManageExamsStatement;

    public final SharedSQLiteStatement deleteParentPackagesStatement;

    public final SharedSQLiteStatement deleteRecentlyViewedStatement;

    public final SharedSQLiteStatement deleteLiveClassesStatement;

    public final SharedSQLiteStatement deleteContinueLearningStatement;

    public final SharedSQLiteStatement deleteChildPackagesStatement;

    public final SharedSQLiteStatement deleteChildPackagesMappingStatement;

    public DeleteQueriesDao_Impl(RoomDatabase database) {
        this.database = database;
        // Each anonymous subclass supplies only its SQL through createQuery(). Every other step is shared
        // through SharedSQLiteStatement.
        this.deleteManageExamsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM ManageExamsEntity";
                return _query;
            }
        };
        this.deleteParentPackagesStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM ParentPackagesEntity";
                return _query;
            }
        };
        this.deleteRecentlyViewedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM RecentlyViewedPackagesEntity";
                return _query;
            }
        };
        this.deleteLiveClassesStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM LiveClassesPackagesEntity";
                return _query;
            }
        };
        this.deleteContinueLearningStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM ContinueLearningEntity";
                return _query;
            }
        };
        this.deleteChildPackagesStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM ChildPackagesEntity";
                return _query;
            }
        };
        this.deleteChildPackagesMappingStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM ChildPackagesMappingEntity";
                return _query;
            }
        };
    }

    /**
     * Returns an empty, immutable list, so this DAO reports no classes it depends on.
     */
    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }

    @Override
    public void deleteRecentlyViewed() {
        // Room checks that this blocking call is not made from inside a suspending transaction
        // before any database work starts.
        this.database.assertNotSuspendingTransaction();
        // The statement is taken before the transaction begins and released in finally, so it is
        // returned even when the delete throws.
        final SupportSQLiteStatement _stmt = this.deleteRecentlyViewedStatement.acquire();
        this.database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed, but the count is dropped. An
            // already empty table is not an error and simply removes 0 rows.
            _stmt.executeUpdateDelete();
            // The transaction is marked successful only when the delete returns normally; on an
            // exception it still ends and the statement is released.
            this.database.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran. It comes before
            // release, so the statement is handed back only after the transaction is closed.
            this.database.endTransaction();
            this.deleteRecentlyViewedStatement.release(_stmt);
        }
    }

    /**
     * Same acquire, transaction and release steps as deleteRecentlyViewed, here for
     * ContinueLearningEntity.
     */
    @Override
    public void deleteContinueLearning() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteContinueLearningStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteContinueLearningStatement.release(_stmt);
        }
    }

    /**
     * Same steps as the other single-table deletes, for ManageExamsEntity.
     */
    @Override
    public void deleteManageExams() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteManageExamsStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteManageExamsStatement.release(_stmt);
        }
    }

    /**
     * Same steps as the other single-table deletes, for ChildPackagesEntity.
     */
    @Override
    public void deleteChildPackages() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteChildPackagesStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteChildPackagesStatement.release(_stmt);
        }
    }

    /**
     * This method makes no suspending-transaction check itself. Each inner delete makes its own
     * check. With SQLite nested transactions, nothing is committed until this outer transaction
     * ends successfully. If any inner delete fails, tables cleared before it are rolled back as
     * well.
     */
    @Override
    public void deleteAllTables() {
        // The helper calls the per-table methods, and each runs its own transaction
        // inside this outer one. If one throws, the later tables are not cleared and this one is
        // not marked successful.
        this.database.beginTransaction();
        try {
            // The helper clears the tables in this order: ManageExams, ParentPackages,
            // RecentlyViewed, LiveClasses, ContinueLearning, ChildPackages, ChildPackagesMapping.
            DeleteAllTablesHelper.clearAllTables(this);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Same steps as the other single-table deletes, for LiveClassesPackagesEntity.
     */
    @Override
    public void deleteLiveClasses() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteLiveClassesStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteLiveClassesStatement.release(_stmt);
        }
    }

    /**
     * Same steps as the other single-table deletes, for ParentPackagesEntity.
     */
    @Override
    public void deleteParentPackages() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteParentPackagesStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteParentPackagesStatement.release(_stmt);
        }
    }

    /**
     * Same steps as the other single-table deletes, for ChildPackagesMappingEntity.
     */
    @Override
    public void deleteChildPackagesMapping() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteChildPackagesMappingStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteChildPackagesMappingStatement.release(_stmt);
        }
    }
}
