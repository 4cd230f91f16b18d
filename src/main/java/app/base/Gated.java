package app.base;

public interface Gated {
    /**
     * Both base fragments in this package return false unless overridden.
     */
    boolean canProceed();

    /** canProceed, as back-press handlers name it: true when the fragment took the back press. */
    default boolean consumeBackPress() {
        return canProceed();
    }
}
