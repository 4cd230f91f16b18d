/*
 * Provider that gives each get call a new PackageDomainMapper. The provider itself is a singleton
 * kept in Holder, whose static field the JVM initialises once, when Holder is first used.
 */
package mapper;

public final class PackageDomainMapperProvider implements javax.inject.Provider {
    @Override
    public PackageDomainMapper get() {
        return createMapper();
    }

    public static PackageDomainMapperProvider getInstance() {
        return Holder.getInstance();
    }

    public static PackageDomainMapper createMapper(){
        return new PackageDomainMapper();
    }

    public static final class Holder {
        public static final PackageDomainMapperProvider instance = new PackageDomainMapperProvider();

        public static PackageDomainMapperProvider getInstance() {
            return instance;
        }
    }

}
