package app.batch;

import batch.ResourceWrapperMapper;

public final class BatchRepositoryFactory implements javax.inject.Provider {
    public static BatchRepositoryFactory create() {
        return BatchRepositoryFactory.SingletonHolder.getInstance();
    }

    public static ResourceWrapperMapper newInstance() {
        return new ResourceWrapperMapper();
    }

    @Override
    public ResourceWrapperMapper get() {
        // Returns a new ResourceWrapperMapper on every call, while create hands out the one shared factory.
        return newInstance();
    }

    // Holds the single shared factory instance.
    public static final class SingletonHolder {
        public static final BatchRepositoryFactory INSTANCE = new BatchRepositoryFactory();

        public static BatchRepositoryFactory getInstance() {
            return INSTANCE;
        }
    }
}
