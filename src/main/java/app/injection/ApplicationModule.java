/*
 * Keeps the Application it is given and returns it as a Context from getContext.
 */
package app.injection;

import android.app.Application;
import android.content.Context;

public final class ApplicationModule {

    public final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    public final Context getContext() {
        return application;
    }
}
