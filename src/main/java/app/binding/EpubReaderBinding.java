/*
 * Holds the views of R.layout.fragment_epub_reader: a toolbar, a progress bar, a table-of-contents
 * panel with its list and header, and a PDFView used as the page surface. inflate() creates the
 * layout, and bind() resolves each child by id, throwing with the first missing id. The resulting
 * object only stores references and keeps no reading state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;
import com.torvador.app.R;

public final class EpubReaderBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Same object as rootLayout, since bind() takes it from the root view itself.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewToc;

  @NonNull
  public final RelativeLayout tocContainer;

  @NonNull
  public final RelativeLayout tocHeader;

  @NonNull
  public final TextView tocHeaderPageNumber;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Looked up under R.id.web_view even though the view is a PDFView.
   */
  @NonNull
  public final PDFView pdfView;

  public EpubReaderBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout container,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull RecyclerView recyclerViewToc,
      @NonNull RelativeLayout tocContainer, @NonNull RelativeLayout tocHeader,
      @NonNull TextView tocHeaderPageNumber, @NonNull Toolbar toolbar, @NonNull PDFView pdfView) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.progressBar = progressBar;
    this.recyclerViewToc = recyclerViewToc;
    this.tocContainer = tocContainer;
    this.tocHeader = tocHeader;
    this.tocHeaderPageNumber = tocHeaderPageNumber;
    this.toolbar = toolbar;
    this.pdfView = pdfView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static EpubReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the inflated root rather than the parent is what bind() receives; the
    // addView below attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_epub_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpubReaderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a FrameLayout throws ClassCastException at
      // once, ahead of any missing-id error.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Lookups go in the order listed; if both toc_header and toolbar are absent, the error names
      // toc_header.
      id = R.id.recyclerViewTOC;
      RecyclerView recyclerViewToc = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewToc == null) {
        break missingId;
      }

      id = R.id.toc_container;
      RelativeLayout tocContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tocContainer == null) {
        break missingId;
      }

      id = R.id.toc_header;
      RelativeLayout tocHeader = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tocHeader == null) {
        break missingId;
      }

      id = R.id.toc_header_page_number;
      TextView tocHeaderPageNumber = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tocHeaderPageNumber == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_view;
      PDFView pdfView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      // rootView is passed twice, once as rootLayout and again as container.
      return new EpubReaderBinding((FrameLayout) rootView, container, progressBar, recyclerViewToc,
          tocContainer, tocHeader, tocHeaderPageNumber, toolbar, pdfView);
    }
    // id names the check that broke out; getResourceName expands it to package:id/name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
