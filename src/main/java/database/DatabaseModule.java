/*
 * Builds the app's Room database, named "GoldAddaDatabase", from a context.
 */
package database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.torvador.modules.gold.shared.io.db.GoldAddaDatabase;

public final class DatabaseModule {
    public final GoldAddaDatabase buildDatabase(Context context) {
        // With fallbackToDestructiveMigration, Room drops and recreates the tables, losing their
        // rows, when the schema version changes and no migration is given.
        RoomDatabase database = Room.databaseBuilder(context, GoldAddaDatabase.class, "GoldAddaDatabase")
            .fallbackToDestructiveMigration()
            .build();
        return (GoldAddaDatabase) database;
    }

}
