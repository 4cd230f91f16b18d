package app.callback;

/**
 * Callback for string pairs
 */
public interface StringPairListener {
    /**
     * Delivers both strings in one call, first then second.
     */
    void onStringPair(String first, String second);
}
