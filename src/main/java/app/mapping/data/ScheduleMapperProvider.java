/*
 * Exposes ScheduleMapper through the Provider interface, with one provider object shared via the
 * Holder class.
 */
package app.mapping.data;

import javax.inject.Provider;

public final class ScheduleMapperProvider implements Provider {

    public static ScheduleMapperProvider getInstance() {
        return ScheduleMapperProvider.Holder.getInstance();
    }

    public static final class Holder {
        public static final ScheduleMapperProvider INSTANCE = new ScheduleMapperProvider();

        public static ScheduleMapperProvider getInstance() {
            return INSTANCE;
        }
    }

    public static ScheduleMapper createMapper() {
        return new ScheduleMapper();
    }

    /**
     * Each call builds a separate mapper.
     */
    @Override
    public ScheduleMapper get() {
        return createMapper();
    }
}
