package contentfilter;

/**
 * Member injection for ContentFilterDialogFragment: each method writes one injected field.
 */
public final class ContentFilterDialogFragmentInjector {

    public static void injectContentFilterRepository(com.torvador.modules.search.content.ui.filter.ContentFilterDialogFragment instance, app.search2.PagedContentRepository value) {
        instance.contentFilterUseCase = value;
    }
}
