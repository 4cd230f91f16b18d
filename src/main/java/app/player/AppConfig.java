/*
 * Process-wide player and feedback settings kept in static fields. The getters and setters are
 * instance methods on INSTANCE, but they read and write those statics, so every AppConfig object
 * sees the same values. Nothing synchronizes access, and each setter simply replaces the stored
 * reference.
 */
package app.player;

import java.util.List;

import model.AuthCred;
import model.ClassMetaData;
import model.Issue;

public final class AppConfig {

    public static final AppConfig INSTANCE = new AppConfig();

    /**
     * Starts as a non-null object built from mostly null and zero arguments, so getDataSettings
     * returns an object until a setter stores something else.
     */
    public static AuthCred dataSettings = new AuthCred(null,0,null,null,15,null);

    /**
     * Same non-null starting object for getFeedbackConfig; the constructor arguments are passed as
     * given.
     */
    public static ClassMetaData feedbackConfig = new ClassMetaData(null,null,null,null,null,0L,0L,0L,0L,0L,null,null,null,null,null,32767,null);

    /**
     * These two strings are quality labels returned by getHighQuality and getLowQuality.
     * lowQuality has no setter, so it changes only through a direct write to the field.
     */
    public static String highQuality = "480p";
    public static String lowQuality = "360p";

    public static  int qualityIndex = 0;


    public static boolean enabled = true;

    /**
     * title, email and language start with these defaults. email has no setter, so it changes only
     * through a direct write to the field.
     */
    public static String title = "";

    public static String email = "";

    public static String language = "en";

    /**
     * Built with Kotlin's listOf, so the list holds exactly these five Issue entries, in this
     * order, until setIssueOptions replaces it.
     */
    public static List<Issue> issueOptions = kotlin.collections.CollectionsKt.listOf(new Issue[]{
            new Issue("Screen", false),
            new Issue("Screen view is not clear", false),
            new Issue("My session is getting disconnected frequently", false),
            new Issue("I can’t connect at all", false),
            new Issue("Other Issues", false)
    });

    // Getters
    public AuthCred getDataSettings() {
        return dataSettings;
    }

    public String getHighQuality() {
        return highQuality;
    }

    public int getQualityIndex(){
        return qualityIndex;
    }

    public ClassMetaData getFeedbackConfig() {
        return feedbackConfig;
    }

    public String getEmail () {
        return email;
    }
    public  List<Issue> getIssueOptions() {
        return issueOptions;
    }
    public  boolean getEnabled() {
        return enabled;
    }

    public  String getTitle() {
        return title;
    }
    public  String getLanguage() {
        return language;
    }

    public  String getLowQuality() {
        return lowQuality;
    }

    // Setters
    public void setDataSettings(AuthCred dataSettings) {
        AppConfig.dataSettings = dataSettings;
    }

    public void setHighQuality(String highQuality) {
        AppConfig.highQuality = highQuality;
    }

    public void setQualityIndex(int qualityIndex) {
        AppConfig.qualityIndex = qualityIndex;
    }

    public void setFeedbackConfig(ClassMetaData feedbackConfig) {
        AppConfig.feedbackConfig = feedbackConfig;
    }

    public void setIssueOptions(List<Issue> issueOptions) {
        AppConfig.issueOptions = issueOptions;
    }

    public void setEnabled(boolean enabled) {
        AppConfig.enabled = enabled;
    }

    public void setTitle(String title) {
        AppConfig.title = title;
    }
    public void setLanguage(String language) {
        AppConfig.language = language;
    }
}
