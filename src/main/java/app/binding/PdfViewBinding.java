/*
 * Binds the views of a PDF viewer layout: a download button with its icon, title and progress
 * spinner, an exit button, a PDFView, a loading ProgressBar and a nested error container. Callers
 * either call inflate, which inflates without attaching and hands the root to bind, or call bind
 * on a view they already have. bind looks up each child by id in a fixed order, binds the error
 * container through its own binding class, and throws on the first missing id. The constructor
 * also fills three alias fields that point at the same objects as exitButton, downloadButton and
 * rootView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.torvador.app.R;

public final class PdfViewBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final ConstraintLayout downloadButton;

    @NonNull public final AppCompatButton exitButton;

    @NonNull public final AppCompatImageView downloadIcon;

    @NonNull public final AppCompatTextView downloadTitle;

    @NonNull public final ProgressBar downloadingProgress;

    /**
     * This is the binding of the included error layout rather than a raw view, so its own children
     * are reached through it.
     */
    @NonNull public final ErrorContainerBinding errorContainer;

    @NonNull public final PDFView pdfView;

    @NonNull public final ProgressBar progressBar;

    /** The live class PDF view's names: btnExit, btnDownload and its container, the root. */
    @NonNull public final AppCompatButton btnExit;

    /**
     * Refers to the same object as downloadButton; both fields are final, so the two names can
     * never diverge.
     */
    @NonNull public final ConstraintLayout btnDownload;

    /**
     * Refers to the same object as rootView.
     */
    @NonNull public final ConstraintLayout containerLayout;

    public PdfViewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout downloadButton,
            @NonNull AppCompatButton exitButton,
            @NonNull AppCompatImageView downloadIcon,
            @NonNull AppCompatTextView downloadTitle,
            @NonNull ProgressBar downloadingProgress,
            @NonNull ErrorContainerBinding errorContainer,
            @NonNull PDFView pdfView,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.downloadButton = downloadButton;
        this.exitButton = exitButton;
        this.downloadIcon = downloadIcon;
        this.downloadTitle = downloadTitle;
        this.downloadingProgress = downloadingProgress;
        this.errorContainer = errorContainer;
        this.pdfView = pdfView;
        this.progressBar = progressBar;
        // The aliases are copied from the constructor parameters, so no extra lookup happens and
        // each alias always matches its partner field.
        this.btnExit = exitButton;
        this.btnDownload = downloadButton;
        this.containerLayout = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PdfViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PdfViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the result as the layout's own root; with true,
        // the inflater would return the parent instead, and bind would search the wrong view.
        View root = inflater.inflate(R.layout.activity_pdf_view, parent, false);
        if (attachToParent) {
            // This branch requires a non-null parent; parent may only be null when attachToParent
            // is false.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PdfViewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.btnDownload;
            ConstraintLayout downloadButton = ViewBindings.findChildViewById(rootView, id);
            if (downloadButton == null) {
                break missingId;
            }

            id = R.id.btnExit;
            AppCompatButton exitButton = ViewBindings.findChildViewById(rootView, id);
            if (exitButton == null) {
                break missingId;
            }

            id = R.id.downloadBtnIcon;
            AppCompatImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
            if (downloadIcon == null) {
                break missingId;
            }

            id = R.id.downloadBtnTitle;
            AppCompatTextView downloadTitle = ViewBindings.findChildViewById(rootView, id);
            if (downloadTitle == null) {
                break missingId;
            }

            id = R.id.downloadingProgress;
            ProgressBar downloadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (downloadingProgress == null) {
                break missingId;
            }

            id = R.id.error_container;
            View errorContainer = ViewBindings.findChildViewById(rootView, id);
            if (errorContainer == null) {
                break missingId;
            }
            // The error container is bound as soon as it is found, so any exception thrown by
            // ErrorContainerBinding.bind surfaces before pdfView and progressBar are looked up.
            ErrorContainerBinding binding__errorContainer = ErrorContainerBinding.bind(errorContainer);

            id = R.id.pdfView;
            PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
            if (pdfView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; another root type fails with
            // ClassCastException.
            return new PdfViewBinding(
                    (ConstraintLayout) rootView,
                    downloadButton,
                    exitButton,
                    downloadIcon,
                    downloadTitle,
                    downloadingProgress,
                    binding__errorContainer,
                    pdfView,
                    progressBar);
        }
        // Converts the failing numeric id to its resource name so the message names the first
        // absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
