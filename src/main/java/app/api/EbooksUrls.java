package app.api;

import com.torvador.manager.EnvironmentManager;

public interface EbooksUrls {
    /**
     * Trailing slash left so callers can append a path segment.
     */
    String url = EnvironmentManager.INSTANCE.getStoreUrl() + "api/v1/ebooks/";

    /** The same url, under the name some callers use. */
    String EBOOK_LIST_URL = url;
}
