/*
 * Clears seven tables by calling each delete method of the given DAO in a fixed order. It starts
 * no transaction of its own.
 */
package database;

public final class DeleteAllTablesHelper {
  public static void clearAllTables(DeleteQueriesDao $this) {
    $this.deleteManageExams();
    $this.deleteParentPackages();
    $this.deleteRecentlyViewed();
    $this.deleteLiveClasses();
    $this.deleteContinueLearning();
    $this.deleteChildPackages();
    $this.deleteChildPackagesMapping();
  }

}
