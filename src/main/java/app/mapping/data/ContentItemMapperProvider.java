/*
 * Exposes ContentItemMapper through the Provider interface, with one shared provider reachable via
 * getInstance and the Holder class.
 */
package app.mapping.data;

import javax.inject.Provider;

public final class ContentItemMapperProvider implements Provider {

    public static ContentItemMapperProvider getInstance() {
        return ContentItemMapperProvider.Holder.getInstance();
    }

    public static final class Holder {
        public static final ContentItemMapperProvider INSTANCE = new ContentItemMapperProvider();

        public static ContentItemMapperProvider getInstance() {
            return INSTANCE;
        }
    }

    public static ContentItemMapper createMapper() {
        return new ContentItemMapper();
    }

    /**
     * Returns a newly built mapper on each call, never a cached one.
     */
    @Override
    public ContentItemMapper get() {
        return createMapper();
    }
}
