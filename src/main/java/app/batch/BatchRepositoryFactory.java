package app.batch;

public final class BatchRepositoryFactory implements e20.a_2 {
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
