package handouts;

/**
 * Member injection for HandoutsLandscapeDialog: each method writes one injected field.
 */
public final class HandoutsLandscapeDialogInjector {

    public static void injectRecordedVideosUseCase(com.torvador.modules.videos.recordedvideos.handouts.ui.HandoutsLandscapeDialog instance, com.torvador.modules.videos.recordedvideos.RecordedVideosUseCase value) {
        instance.recordedVideosUseCase = value;
    }
}
