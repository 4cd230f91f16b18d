/*
 * Exposes RecentlyViewedProgressMapper through the Provider interface, with one shared provider
 * reachable by getInstance through the Holder class, which creates it when Holder is first
 * initialized.
 */
package app.mapping.data;

import javax.inject.Provider;

public final class RecentlyViewedProgressMapperProvider implements Provider {
    public static RecentlyViewedProgressMapperProvider getInstance() {
        return RecentlyViewedProgressMapperProvider.Holder.getInstance();
    }

    public static final class Holder {
        public static final RecentlyViewedProgressMapperProvider INSTANCE = new RecentlyViewedProgressMapperProvider();

        public static RecentlyViewedProgressMapperProvider getInstance() {
            return INSTANCE;
        }
    }

    public static RecentlyViewedProgressMapper createMapper() {
        return new RecentlyViewedProgressMapper();
    }

    /**
     * Each call constructs a new mapper via createMapper, so callers never share state through it.
     */
    @Override
    public RecentlyViewedProgressMapper get() {
        return createMapper();
    }
}
