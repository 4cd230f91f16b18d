package app.signout;

import com.torvador.modules.gold.shared.io.db.GoldAddaDatabase;

public final class ApplicationLogoutTaskInjector {

    /**
     * Sets the database that logout's background task reads.
     */
    public static void injectDatabase(ApplicationLogoutTask applicationLogoutTask, GoldAddaDatabase goldAddaDatabase) {
        applicationLogoutTask.database = goldAddaDatabase;
    }
}
