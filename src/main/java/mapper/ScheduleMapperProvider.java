/*
 * Hands ScheduleMapper instances to dependency injection. createMapper and get make a new one per
 * call, while getInstance returns the single provider held in Holder.
 */
package mapper;

public final class ScheduleMapperProvider implements javax.inject.Provider {


    @Override
    public ScheduleMapper get() {
        return createMapper();
    }

    public static ScheduleMapperProvider getInstance() {
        return Holder.getInstance();
    }

    public static ScheduleMapper createMapper(){
        return new ScheduleMapper();
    }

    public static final class Holder {
        public static final ScheduleMapperProvider instance = new ScheduleMapperProvider();

        public static ScheduleMapperProvider getInstance() {
            return instance;
        }
    }

}
