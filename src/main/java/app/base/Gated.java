package app.base;

public interface Gated {
    /**
     * Both base fragments in this package return false unless overridden.
     */
    boolean canProceed();
}
