package app.model2;

/**
 * An item of a mixed list (an entry, a header, an ad slot); the adapters tell the kinds apart by
 * their class.
 */
public interface Labeled {
}
