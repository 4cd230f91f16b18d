/*
 * Sets the fragment's repository field directly to the given instance, replacing any earlier
 * value.
 */
package pdfview.inject;

import com.torvador.ivs.content.ui.PDFViewFragment;
import com.torvador.ivs.player.networking.PlayerRepository;

public final class PdfViewInjector {
    public static void injectPlayerRepository(PDFViewFragment fragment, PlayerRepository playerRepository) {
        fragment.repository = playerRepository;
    }
}
