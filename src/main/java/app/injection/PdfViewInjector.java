/*
 * Declares one inject method for a PDFViewActivity, implemented by PdfViewComponentImpl.
 */
package app.injection;

import com.torvador.modules.pdf.ui.PDFViewActivity;

public interface PdfViewInjector {
    void inject(PDFViewActivity pdfViewActivity);
}
