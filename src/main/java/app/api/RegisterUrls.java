/*
 * Registration endpoint, built on the user API URL at initialization.
 */
package app.api;

import com.torvador.manager.EnvironmentManager;

public interface RegisterUrls {
    String url = EnvironmentManager.INSTANCE.getUserApiUrl() + "register";
}
