package app.api;

public final class ApiConfig {
    private ApiConfig() {
    }

    /** The thumbnail YouTube serves for a video id. */
    public static String getYoutubeThumbnailUrl(String videoId) {
        return "https://img.youtube.com/vi/" + videoId + "/hqdefault.jpg";
    }
}
