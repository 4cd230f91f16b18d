/*
 * Supplies BatchPackageMapper objects as a javax.inject.Provider. create returns the one shared
 * factory held by SingletonHolder, while get and newInstance build a fresh mapper on every call.
 */
package app.batch;

public final class BatchPackageMapperFactory implements javax.inject.Provider {
    public static BatchPackageMapperFactory create() {
        return BatchPackageMapperFactory.SingletonHolder.getInstance();
    }

    public static BatchPackageMapper newInstance() {
        return new BatchPackageMapper();
    }

    @Override
    public BatchPackageMapper get() {
        return newInstance();
    }

    // Holds the single shared factory instance.
    public static final class SingletonHolder {
        public static final BatchPackageMapperFactory INSTANCE = new BatchPackageMapperFactory();

        public static BatchPackageMapperFactory getInstance() {
            return INSTANCE;
        }
    }
}
