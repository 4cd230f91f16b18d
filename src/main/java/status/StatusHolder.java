/*
 * Mutable holder pairing an enabled flag with optional text.
 */
package status;

public final class StatusHolder {
    public boolean enabled;
    public String text;
}
