/*
 * Injection provider for LiveClassMapper. get and createMapper build a new mapper on every call,
 * while the provider itself is one shared instance that the JVM creates when Holder is first
 * loaded.
 */
package mapper;

public final class LiveClassMapperProvider implements javax.inject.Provider {

    @Override
    public LiveClassMapper get() {
        return createMapper();
    }

    public static LiveClassMapperProvider getInstance() {
        return Holder.getInstance();
    }

    public static LiveClassMapper createMapper(){
        return new LiveClassMapper();
    }

    public static final class Holder {
        public static final LiveClassMapperProvider instance = new LiveClassMapperProvider();

        public static LiveClassMapperProvider getInstance() {
            return instance;
        }
    }

}
