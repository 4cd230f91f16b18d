package config;

/**
 * The two sources of the social notifications that NotificationService fetches: doubts and the
 * comment service.
 */
public final class SyncSource {
    public static final String DOUBT = "doubt";
    public static final String LCS = "lcs";

    private SyncSource() {
    }
}
