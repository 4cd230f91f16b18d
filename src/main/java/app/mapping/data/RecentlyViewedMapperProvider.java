/*
 * Provides RecentlyViewedMapper instances through the Provider interface, with one provider object
 * held in the nested Holder class.
 */
package app.mapping.data;

import javax.inject.Provider;

public final class RecentlyViewedMapperProvider implements Provider {
    public static RecentlyViewedMapperProvider getInstance() {
        return RecentlyViewedMapperProvider.Holder.getInstance();
    }

    public static final class Holder {
        public static final RecentlyViewedMapperProvider INSTANCE = new RecentlyViewedMapperProvider();

        public static RecentlyViewedMapperProvider getInstance() {
            return INSTANCE;
        }
    }

    public static RecentlyViewedMapper createMapper() {
        return new RecentlyViewedMapper();
    }

    /**
     * A fresh mapper is built on each call; nothing is cached between calls.
     */
    @Override
    public RecentlyViewedMapper get() {
        return createMapper();
    }
}
