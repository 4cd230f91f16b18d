/*
 * Supplies BatchEntityMapper objects as a javax.inject.Provider. create returns the one shared
 * factory held by SingletonHolder, while get and newInstance build a fresh mapper on every call.
 */
package app.batch;

public final class BatchEntityMapperFactory implements javax.inject.Provider {
    public static BatchEntityMapperFactory create() {
        return BatchEntityMapperFactory.SingletonHolder.getInstance();
    }

    public static BatchEntityMapper newInstance() {
        return new BatchEntityMapper();
    }

    @Override
    public BatchEntityMapper get() {
        return newInstance();
    }

    // Holds the single shared factory instance.
    public static final class SingletonHolder {
        public static final BatchEntityMapperFactory INSTANCE = new BatchEntityMapperFactory();

        public static BatchEntityMapperFactory getInstance() {
            return INSTANCE;
        }
    }
}
