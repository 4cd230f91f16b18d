/*
 * Supplies BookmarkProgressMapper instances through the javax.inject Provider interface, with one
 * shared provider object kept in a nested holder class.
 */
package app.mapping.data;

import javax.inject.Provider;

public final class BookmarkProgressMapperProvider implements Provider {
    public static BookmarkProgressMapperProvider getInstance() {
        return BookmarkProgressMapperProvider.Holder.getInstance();
    }

    public static final class Holder {
        public static final BookmarkProgressMapperProvider INSTANCE = new BookmarkProgressMapperProvider();

        public static BookmarkProgressMapperProvider getInstance() {
            return INSTANCE;
        }
    }

    public static BookmarkProgressMapper createMapper() {
        return new BookmarkProgressMapper();
    }

    /**
     * Each call builds a fresh mapper through createMapper, so no two callers share a mapper
     * instance.
     */
    @Override
    public BookmarkProgressMapper get() {
        return createMapper();
    }
}
