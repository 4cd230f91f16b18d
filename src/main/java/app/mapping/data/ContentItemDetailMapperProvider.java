/*
 * Hands out ContentItemDetailMapper instances through the Provider interface, with a single
 * provider object held in the nested Holder class.
 */
package app.mapping.data;

import javax.inject.Provider;

public final class ContentItemDetailMapperProvider implements Provider {

    public static ContentItemDetailMapperProvider getInstance() {
        return ContentItemDetailMapperProvider.Holder.getInstance();
    }

    public static final class Holder {
        public static final ContentItemDetailMapperProvider INSTANCE = new ContentItemDetailMapperProvider();

        public static ContentItemDetailMapperProvider getInstance() {
            return INSTANCE;
        }
    }

    public static ContentItemDetailMapper createMapper() {
        return new ContentItemDetailMapper();
    }

    /**
     * A new mapper is created on every call rather than cached.
     */
    @Override
    public ContentItemDetailMapper get() {
        return createMapper();
    }
}
