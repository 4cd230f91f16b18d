package handouts;

/**
 * Member injection for PDFViewerFragment: each method writes one injected field.
 */
public final class PDFViewerFragmentInjector {

    public static void injectRecordedVideosUseCase(com.torvador.modules.videos.recordedvideos.handouts.ui.PDFViewerFragment instance, com.torvador.modules.videos.recordedvideos.RecordedVideosUseCase value) {
        instance.recordedVideosUseCase = value;
    }
}
