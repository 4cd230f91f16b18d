package handouts;

/**
 * Member injection for HandoutsDialog: each method writes one injected field.
 */
public final class HandoutsDialogInjector {

    public static void injectRecordedVideosUseCase(com.torvador.modules.videos.recordedvideos.handouts.ui.HandoutsDialog instance, com.torvador.modules.videos.recordedvideos.RecordedVideosUseCase value) {
        instance.recordedVideosUseCase = value;
    }
}
