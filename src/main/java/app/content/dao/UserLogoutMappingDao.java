/*
 * Room DAO for the logout-mapping table: insert or replace by userId, delete one user's row, and
 * two queries that return only user ids.
 */
package app.content.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public abstract class UserLogoutMappingDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(UserLogoutMapping mapping);

    @Query("DELETE FROM UserLogoutMapping WHERE userId = :userId")
    public abstract void deleteByUserId(String userId);

    /**
     * DATE() compares whole calendar days against SQLite's UTC 'now', so a row from exactly 90
     * days ago is included. A value DATE() cannot parse yields NULL and never matches.
     */
    @Query("SELECT userId FROM UserLogoutMapping WHERE DATE(logoutTime) <= DATE('now', '-90 day')")
    public abstract List<String> getExpiredUserIds();

    /**
     * Oldest logout comes first.
     */
    @Query("SELECT userId FROM UserLogoutMapping ORDER BY logoutTime ASC")
    public abstract List<String> getAllUserIds();
}
