/*
 * Supplies a database on request as a javax.inject Provider. Each get() asks the context provider
 * for a context and passes it to DatabaseModule.buildDatabase.
 */
package database;

import android.content.Context;

import com.torvador.modules.gold.shared.io.db.GoldAddaDatabase;

public final class DatabaseModule_ProvideFactory implements javax.inject.Provider<GoldAddaDatabase> {
    public final DatabaseModule module;

    public final javax.inject.Provider<Context> contextProvider;

    public DatabaseModule_ProvideFactory(DatabaseModule module, javax.inject.Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static DatabaseModule_ProvideFactory create(
            DatabaseModule module, javax.inject.Provider<Context> contextProvider) {
        return new DatabaseModule_ProvideFactory(module, contextProvider);
    }

    /**
     * Static entry point that does the same work as get() but takes the module and context
     * directly.
     */
    public static GoldAddaDatabase provideDatabase(DatabaseModule instance, Context context) {
        return instance.buildDatabase(context);
    }

    @Override
    public GoldAddaDatabase get() {
        // Nothing here caches the result, so each call to get() builds a new database through the
        // module.
        return provideDatabase(module, contextProvider.get());
    }
}
