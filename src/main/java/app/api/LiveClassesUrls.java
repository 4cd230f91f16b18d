package app.api;

import com.torvador.manager.EnvironmentManager;

/**
 * Live classes endpoint, built on the live class URL at initialization.
 */
public interface LiveClassesUrls {
    String url = EnvironmentManager.INSTANCE.getLiveClassUrl() + "api/v3/live-classes";
}
