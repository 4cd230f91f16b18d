/*
 * Supplies the content database to an injection graph: get() calls provideContentDatabase, which
 * asks the wrapped ContentDatabaseProvider on every call and rejects a null result through
 * Dagger's provides check.
 */
package app.di2;

import com.torvador.db.ContentDatabase;

public final class ContentDatabaseFactory implements javax.inject.Provider {

    public final ContentDatabaseProvider provider;

    public ContentDatabaseFactory(ContentDatabaseProvider provider) {
        this.provider = provider;
    }

    public static ContentDatabaseFactory create(ContentDatabaseProvider provider) {
        return new ContentDatabaseFactory(provider);
    }

    public static ContentDatabase provideContentDatabase(ContentDatabaseProvider provider) {
        // A null from getContentDatabase throws here instead of being injected.
        return dagger.internal.Preconditions.checkNotNullFromProvides(provider.getContentDatabase());
    }

    @Override
    public ContentDatabase get() {
        return provideContentDatabase(provider);
    }
}
