/*
 * Lists the five screens that ChatComponent can inject; ChatComponentImpl implements each method
 * by setting that screen's repository field. Callers obtain an implementation from
 * ChatComponent.builder().build().
 */
package di;

import com.torvador.ivs.chat.ui.ChatFragment;
import com.torvador.ivs.content.ui.PDFViewFragment;
import com.torvador.ivs.player.dialog.ui.FeedbackDialogFragment;
import com.torvador.ivs.player.dialog.ui.ReportDialogFragment;
import com.torvador.ivs.player.ui.ElmeVioActivity;

/* Dependency Injection Interfaces */
public interface ViewInjector {

    /**
     * This must be called on the activity before its player repository field is read.
     */
    void injectPlayerActivity(ElmeVioActivity playerActivity);

    void injectFeedbackDialog(FeedbackDialogFragment feedbackDialog);

    void injectReportDialog(ReportDialogFragment reportDialog);

    void injectPdfView(PDFViewFragment pdfView);

    void injectChatFragment(ChatFragment chatFragment);
}
