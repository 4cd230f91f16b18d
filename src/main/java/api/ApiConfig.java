package api;

import com.torvador.manager.EnvironmentManager;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Addresses of the video search service (YouTube lists, topics, related videos, status) and the
 * parameters a video search starts with. Every address hangs off the server that
 * EnvironmentManager names, so a setting points them at this machine.
 */
public final class ApiConfig {

    /** Page size sent with every video list request. */
    private static final int PAGE_SIZE = 20;

    private ApiConfig() {
    }

    private static String searchBase() {
        return EnvironmentManager.getApiBaseUrl() + "search/";
    }

    public static final class Videos {
        public static final String URL = searchBase() + "youtube";
    }

    public static final class VideoById {
        public static final String URL = searchBase() + "youtube?id=<youtubeid>";
    }

    public static final class Related {
        public static final String URL = searchBase() + "related?id=<youtubeid>";
    }

    public static final class Topics {
        public static final String URL = searchBase() + "topics";
    }

    public static final class VideoStatus {
        /** Video ids, comma separated, follow this address. */
        public static final String URL = searchBase() + "youtube/status?id=";
    }

    /** The trending request's parameters for video search: the search host it names. */
    public static LinkedHashMap<String, String> getSearchHost() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("host", searchBase());
        return params;
    }

    /** The parameters of the default video list, as a deep link opens it. */
    public static HashMap<String, String> getVideoUrlMap() {
        HashMap<String, String> params = new HashMap<>();
        params.put("SIZE", String.valueOf(PAGE_SIZE));
        return params;
    }

    /** The default list's parameters narrowed to the videos matching the query. */
    public static HashMap<String, String> getSearchParams(String query) {
        HashMap<String, String> params = getVideoUrlMap();
        params.put("q", query);
        return params;
    }

    /** The still image of a YouTube video, served by the thumbnail host. */
    public static String getYoutubeThumbnailUrl(String videoId) {
        return EnvironmentManager.getServerUrl() + "yt-thumb/vi/" + videoId + "/hqdefault.jpg";
    }
}
