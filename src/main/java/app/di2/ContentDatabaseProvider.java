/*
 * Returns the shared ContentDatabase from its static getInstance() each time getContentDatabase is
 * called.
 */
package app.di2;

import android.app.Application;

import com.torvador.db.ContentDatabase;

public class ContentDatabaseProvider {

    public final Application application;

    public ContentDatabaseProvider(Application application) {
        this.application = application;
    }

    public ContentDatabase getContentDatabase() {
        return ContentDatabase.getInstance();
    }
}
