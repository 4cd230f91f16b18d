package database;

/**
 * Empties the my-content tables, one table a method, or all of them together (on sign-out).
 */
public interface DeleteQueriesDao {

    void deleteManageExams();

    void deleteParentPackages();

    void deleteRecentlyViewed();

    void deleteLiveClasses();

    void deleteContinueLearning();

    void deleteChildPackages();

    void deleteChildPackagesMapping();

    void deleteAllTables();
}
