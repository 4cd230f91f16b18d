/*
 * Supplies ParentPackageMapper instances through the Provider interface, and keeps one provider
 * object in the nested Holder for getInstance to return.
 */
package app.mapping.data;

import javax.inject.Provider;

public final class ParentPackageMapperProvider implements Provider {

    public static ParentPackageMapperProvider getInstance() {
        return ParentPackageMapperProvider.Holder.getInstance();
    }

    public static final class Holder {
        public static final ParentPackageMapperProvider INSTANCE = new ParentPackageMapperProvider();

        public static ParentPackageMapperProvider getInstance() {
            return INSTANCE;
        }
    }

    public static ParentPackageMapper createMapper() {
        return new ParentPackageMapper();
    }

    /**
     * Every call yields a separate mapper built by createMapper.
     */
    @Override
    public ParentPackageMapper get() {
        return createMapper();
    }
}
