/*
 * Supplies RecentlyViewedTitleMapper instances through the Provider interface, keeping one
 * provider object in the nested Holder for getInstance to return.
 */
package app.mapping.data;

import javax.inject.Provider;

public final class RecentlyViewedTitleMapperProvider implements Provider {
    public static RecentlyViewedTitleMapperProvider getInstance() {
        return RecentlyViewedTitleMapperProvider.Holder.getInstance();
    }

    public static final class Holder {
        public static final RecentlyViewedTitleMapperProvider INSTANCE = new RecentlyViewedTitleMapperProvider();

        public static RecentlyViewedTitleMapperProvider getInstance() {
            return INSTANCE;
        }
    }

    public static RecentlyViewedTitleMapper createMapper() {
        return new RecentlyViewedTitleMapper();
    }

    /**
     * Returns a newly created mapper each time rather than reusing one.
     */
    @Override
    public RecentlyViewedTitleMapper get() {
        return createMapper();
    }
}
