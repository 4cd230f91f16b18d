/*
 * Opens a PDF either in an external ebook reader app or in the in-app PDFViewer. openPdf checks
 * whether the reader package is installed. If it is, openPdf shows a bottom popup that lets the
 * user pick a reader and returns that popup so the caller can dismiss it later. Otherwise it
 * launches PDFViewer right away and returns null. Both paths set an encrypted flag to true in
 * their intent extras.
 */
package syvirix.pdf;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.pdfviewer.PDFViewer;
import com.torvador.utils.ToastType;
import com.torvador.utils.ToastUtils;
import com.torvador.utils.Utils;

import app.syvirix.SyviRixAuth;

public class PaidPdfOpener {

    public static PopupWindow openPdf(BaseActivity activity, Uri fileUri, String title) {
        boolean isInstalled = Utils.isPackageInstalled(MainApp.getInstance().getApplicationContext(), "com.torvador.ebookreader");
        if (isInstalled) {
            // Only this branch returns a popup, so a null result means the built-in viewer was
            // already launched.
            return showReaderChooser(activity, fileUri, title);
        } else {
            openInPdfViewer(activity, fileUri, title);
        }
        return null;
    }

    public static PopupWindow showReaderChooser(BaseActivity activity, Uri fileUri, String title) {
        // Full width and content height; together with Gravity.BOTTOM below, the popup sits along
        // the bottom edge of the window.
        PopupWindow popupWindow = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.paid_pdf_viewer_selection_popup, null);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(-1);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // A tap on the container matches neither id and only dismisses. Both reader
                // branches dismiss afterwards too, so the popup never stays open after any tap it
                // handles.
                if (id == R.id.adda247_ebook_reader) {
                    openEbookReader(activity, fileUri, title);
                } else if (id == R.id.default_ebook_reader) {
                    openBuiltInViewer(activity, fileUri, title);
                }
                dismissPopupWindow(popupWindow);
            }
        };
        // Tapping the surrounding container closes the popup without opening anything.
        View popupContainerView = view.findViewById(R.id.popup_container);
        popupContainerView.setOnClickListener(onClickListener);
        view.findViewById(R.id.adda247_ebook_reader).setOnClickListener(onClickListener);
        view.findViewById(R.id.default_ebook_reader).setOnClickListener(onClickListener);
        // Anchored to the decor view with no offset, so the popup shows at the bottom of the whole
        // activity window.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        return popupWindow;
    }

    public static void dismissPopupWindow(PopupWindow popupWindow) {
        hidePopup(popupWindow);
    }

    public static void openEbookReader(BaseActivity activity, Uri fileUri, String title) {
        openWithEbookReader(activity, fileUri, title);
    }

    public static void openBuiltInViewer(BaseActivity activity, Uri fileUri, String title) {
        openInPdfViewer(activity, fileUri, title);
    }

    public static void openInPdfViewer(BaseActivity activity, Uri fileUri, String title) {
        Intent intent = new Intent(activity, PDFViewer.class);
        // PDFViewer gets the file URI as a string and the viewer URL from SyviRixAuth, and
        // INTENT_PDF_IS_ENCRYPTED is always true.
        intent.putExtra("INTENT_PDF_PATH", fileUri.toString());
        intent.putExtra("INTENT_PDF_VIEWER_PATH", SyviRixAuth.getViewerUrl());
        intent.putExtra("INTENT_PDF_IS_ENCRYPTED", true);
        Utils.startActivitySafely(activity, intent, -1);
    }

    public static void openWithEbookReader(BaseActivity activity, Uri fileUri, String title) {
        // The reader is addressed by an explicit component. If it is absent when this runs,
        // startActivity throws ActivityNotFoundException and the user sees an error toast instead
        // of a crash.
        try {
            Intent i = buildEbookReaderIntent(fileUri, title);
            activity.startActivity(i);
        } catch (ActivityNotFoundException anfe) {
            ToastUtils.showToast(activity, "No Application Found to read pdf.", ToastType.ERROR);
        }
    }

    public static Intent buildEbookReaderIntent(Uri fileUri, String title) {
        Intent intent = new Intent();
        // An explicit package and activity class means no chooser is shown and only that activity
        // can receive the intent.
        intent.setComponent(new ComponentName("com.torvador.ebookreader",
                "com.torvador.ebookreader.EBookReaderActivity"));
        intent.putExtra("adda247.path", fileUri.toString());
        intent.putExtra("adda247.encrypted", true);
        intent.putExtra("adda247.title", title);
        // NEW_TASK with CLEAR_TASK starts the reader in its own task and clears any activities
        // already in that task, so it opens fresh each time.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    public static void hidePopup(PopupWindow popupWindow) {
        // A null or already dismissed popup is left alone, so repeated calls do nothing.
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
    }
}
