package database;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

import o4.k0_2;

import t4.f_2;

/**
 * Each delete method empties one whole table. The SQL has no WHERE clause, so every row goes. Each
 * table has its own statement object, created once and reused for the DAO's lifetime.
 */
public final class DeleteQueriesDao_Impl implements DeleteQueriesDao {
    public final RoomDatabase database;

    public final k0_2 deleteManageExamsStatement;

    public final k0_2 deleteParentPackagesStatement;

    public final k0_2 deleteRecentlyViewedStatement;

    public final k0_2 deleteLiveClassesStatement;

    public final k0_2 deleteContinueLearningStatement;

    public final k0_2 deleteChildPackagesStatement;

    public final k0_2 deleteChildPackagesMappingStatement;

    public DeleteQueriesDao_Impl(RoomDatabase database) {
        this.database = database;
        // Each anonymous subclass supplies only its SQL through d(). Every other step is shared
        // through k0_2.
        this.deleteManageExamsStatement = new k0_2(database) {
            @Override
            public String d() {
                String _query = "DELETE FROM ManageExamsEntity";
                return _query;
            }
        };
        this.deleteParentPackagesStatement = new k0_2(database) {
            @Override
            public String d() {
                String _query = "DELETE FROM ParentPackagesEntity";
                return _query;
            }
        };
        this.deleteRecentlyViewedStatement = new k0_2(database) {
            @Override
            public String d() {
                String _query = "DELETE FROM RecentlyViewedPackagesEntity";
                return _query;
            }
        };
        this.deleteLiveClassesStatement = new k0_2(database) {
            @Override
            public String d() {
                String _query = "DELETE FROM LiveClassesPackagesEntity";
                return _query;
            }
        };
        this.deleteContinueLearningStatement = new k0_2(database) {
            @Override
            public String d() {
                String _query = "DELETE FROM ContinueLearningEntity";
                return _query;
            }
        };
        this.deleteChildPackagesStatement = new k0_2(database) {
            @Override
            public String d() {
                String _query = "DELETE FROM ChildPackagesEntity";
                return _query;
            }
        };
        this.deleteChildPackagesMappingStatement = new k0_2(database) {
            @Override
            public String d() {
                String _query = "DELETE FROM ChildPackagesMappingEntity";
                return _query;
            }
        };
    }

    /**
     * Always returns an empty, immutable list.
     */
    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }

    @Override
    public void deleteRecentlyViewed() {
        this.database.d();
        // The statement is taken before e() and handed back with f() in finally, so it is returned
        // even when l0() throws.
        final f_2 _stmt = this.deleteRecentlyViewedStatement.a();
        this.database.e();
        try {
            _stmt.l0();
            // C() is reached only when l0() returns normally. On an exception, j() and f() still
            // run but C() is skipped.
            this.database.C();
        } finally {
            this.database.j();
            this.deleteRecentlyViewedStatement.f(_stmt);
        }
    }

    @Override
    public void deleteContinueLearning() {
        this.database.d();
        final f_2 _stmt = this.deleteContinueLearningStatement.a();
        this.database.e();
        try {
            _stmt.l0();
            this.database.C();
        } finally {
            this.database.j();
            this.deleteContinueLearningStatement.f(_stmt);
        }
    }

    @Override
    public void deleteManageExams() {
        this.database.d();
        final f_2 _stmt = this.deleteManageExamsStatement.a();
        this.database.e();
        try {
            _stmt.l0();
            this.database.C();
        } finally {
            this.database.j();
            this.deleteManageExamsStatement.f(_stmt);
        }
    }

    @Override
    public void deleteChildPackages() {
        this.database.d();
        final f_2 _stmt = this.deleteChildPackagesStatement.a();
        this.database.e();
        try {
            _stmt.l0();
            this.database.C();
        } finally {
            this.database.j();
            this.deleteChildPackagesStatement.f(_stmt);
        }
    }

    @Override
    public void deleteAllTables() {
        // The helper calls the per-table methods, and each runs its own e()/C()/j() sequence
        // inside this outer pair. If one throws, the later tables are not cleared and C() here is
        // skipped.
        this.database.e();
        try {
            DeleteAllTablesHelper.clearAllTables(this);
            this.database.C();
        } finally {
            this.database.j();
        }
    }

    @Override
    public void deleteLiveClasses() {
        this.database.d();
        final f_2 _stmt = this.deleteLiveClassesStatement.a();
        this.database.e();
        try {
            _stmt.l0();
            this.database.C();
        } finally {
            this.database.j();
            this.deleteLiveClassesStatement.f(_stmt);
        }
    }

    @Override
    public void deleteParentPackages() {
        this.database.d();
        final f_2 _stmt = this.deleteParentPackagesStatement.a();
        this.database.e();
        try {
            _stmt.l0();
            this.database.C();
        } finally {
            this.database.j();
            this.deleteParentPackagesStatement.f(_stmt);
        }
    }

    @Override
    public void deleteChildPackagesMapping() {
        this.database.d();
        final f_2 _stmt = this.deleteChildPackagesMappingStatement.a();
        this.database.e();
        try {
            _stmt.l0();
            this.database.C();
        } finally {
            this.database.j();
            this.deleteChildPackagesMappingStatement.f(_stmt);
        }
    }
}
