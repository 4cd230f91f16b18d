package app.batch;

public final class BatchRepositoryFactory implements javax.inject.Provider {
    public static BatchRepositoryFactory create() {
        return BatchRepositoryFactory.SingletonHolder.getInstance();
    }

    public static ProgressDao newInstance() {
        return new ProgressDao();
    }

    @Override
    public ProgressDao get() {
        // Returns a new ProgressDao on every call, while create hands out the one shared factory.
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
