package app.di2;

import com.torvador.db.ContentDatabase;

/**
 * Every get() asks the provider again. Since the provider returns the singleton, each call yields
 * the same database.
 */
public final class ContentDatabaseFactory implements e20.a_2 {

    public final ContentDatabaseProvider provider;

    public ContentDatabaseFactory(ContentDatabaseProvider provider) {
        this.provider = provider;
    }

    public static ContentDatabaseFactory create(ContentDatabaseProvider provider) {
        return new ContentDatabaseFactory(provider);
    }

    /**
     * Static, so the database can be obtained without creating a factory.
     */
    public static ContentDatabase provideContentDatabase(ContentDatabaseProvider provider) {
        return s00.b_2.f(provider.getContentDatabase());
    }

    @Override
    public ContentDatabase get() {
        return provideContentDatabase(provider);
    }
}
