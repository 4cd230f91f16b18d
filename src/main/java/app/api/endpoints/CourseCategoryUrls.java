/*
 * Course category endpoint ending in a slash, so callers append a segment.
 */
package app.api.endpoints;

import com.torvador.manager.EnvironmentManager;

public interface CourseCategoryUrls {

    String url = EnvironmentManager.INSTANCE.getStoreAltUrl() + "api/v3/category/course/";
}
