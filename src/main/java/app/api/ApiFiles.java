package app.api;

import com.torvador.manager.EnvironmentManager;

public interface ApiFiles {
    /** The live YouTube videos list; callers put "_" and the exam id before ".json". */
    String youtubeLiveFile = EnvironmentManager.INSTANCE.getServerUrl() + "youtube_live.json";
}
