/*
 * Supplies ProgressMapper instances through javax.inject. get creates a new mapper each time, and
 * getInstance returns the one provider held by the lazily loaded Holder class.
 */
package mapper;

public final class ProgressMapperProvider implements javax.inject.Provider {


    @Override
    public ProgressMapper get() {
        return createMapper();
    }

    public static ProgressMapperProvider getInstance() {
        return Holder.getInstance();
    }

    public static ProgressMapper createMapper(){
        return new ProgressMapper();
    }

    public static final class Holder {
        public static final ProgressMapperProvider instance = new ProgressMapperProvider();

        public static ProgressMapperProvider getInstance() {
            return instance;
        }
    }

}
