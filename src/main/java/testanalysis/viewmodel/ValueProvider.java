package testanalysis.viewmodel;

/**
 * Supplies a value of type T on demand; provide takes no arguments.
 */
public interface ValueProvider<T> {
    T provide();
}
