/*
 * Provider for ReviewMapper. Each get builds a new mapper, and the provider singleton lives in the
 * nested Holder, which is created once when Holder loads.
 */
package mapper;

public final class ReviewMapperProvider implements javax.inject.Provider {
    @Override
    public ReviewMapper get() {
        return createMapper();
    }

    public static ReviewMapperProvider getInstance() {
        return Holder.getInstance();
    }

    public static ReviewMapper createMapper(){
        return new ReviewMapper();
    }

    public static final class Holder {
        public static final ReviewMapperProvider instance = new ReviewMapperProvider();

        public static ReviewMapperProvider getInstance() {
            return instance;
        }
    }

}
