/*
 * Supplies PackageCacheMapper to dependency injection. Every get or createMapper call returns a
 * new mapper, whereas getInstance returns the single provider that the nested Holder class creates
 * on first use.
 */
package mapper;

public final class PackageCacheMapperProvider implements javax.inject.Provider {

    @Override
    public PackageCacheMapper get() {
        return createMapper();
    }

    public static PackageCacheMapperProvider getInstance() {
        return Holder.getInstance();
    }

    public static PackageCacheMapper createMapper(){
        return new PackageCacheMapper();
    }

    public static final class Holder {
        public static final PackageCacheMapperProvider instance = new PackageCacheMapperProvider();

        public static PackageCacheMapperProvider getInstance() {
            return instance;
        }
    }

}
