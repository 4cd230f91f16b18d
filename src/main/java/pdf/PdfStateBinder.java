/*
 * Injects a ViewModel factory into a PDF screen by assigning it straight to the activity's public
 * viewModelFactory field.
 */
package pdf;

import androidx.lifecycle.ViewModelProvider;

import com.torvador.modules.pdf.ui.PDFViewActivity;

public final class PdfStateBinder {

    public static void bindState(final PDFViewActivity activity, final ViewModelProvider.Factory factory) {
        activity.viewModelFactory = factory;
    }

}
