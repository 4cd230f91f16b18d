package app.api;

import com.torvador.manager.EnvironmentManager;

public interface RootUrls {
    /**
     * Holds getSecretHash() unchanged, with no path added; read once.
     */
    String url = EnvironmentManager.INSTANCE.getSecretHash();

    /** The same url, under the name some callers use. */
    String URL = url;
}
