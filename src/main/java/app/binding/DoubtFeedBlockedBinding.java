/*
 * Wraps the views of the doubt_feed_blocked layout so callers reach them as typed fields instead
 * of repeated id lookups. inflate creates the layout and hands it to bind. bind looks up each
 * required child in a fixed order and builds the holder only if all of them are found. If one is
 * missing, bind stops at the first absent id and throws a NullPointerException naming that
 * resource. contentLayout and rootView are the same RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvador.app.R;
import app.api.ViewIds;
import com.torvador.widget.CPTextView;

public final class DoubtFeedBlockedBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CPTextView learnMoreView;

  @NonNull
  public final CPTextView suspendedDescView;

  @NonNull
  public final CPTextView suspendedTextView;

  @NonNull
  public final CPTextView textView4;

  @NonNull
  public final ImageView userThumb;

  @NonNull
  public final RelativeLayout contentLayout;

  public DoubtFeedBlockedBinding(@NonNull final RelativeLayout rootView,
      @NonNull final CPTextView learnMoreView, @NonNull final CPTextView suspendedDescView,
      @NonNull final CPTextView suspendedTextView, @NonNull final CPTextView textView4,
      @NonNull final ImageView userThumb, @NonNull final RelativeLayout contentLayout) {
    this.rootView = rootView;
    this.learnMoreView = learnMoreView;
    this.suspendedDescView = suspendedDescView;
    this.suspendedTextView = suspendedTextView;
    this.textView4 = textView4;
    this.userThumb = userThumb;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoubtFeedBlockedBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards makes inflate return the layout's
    // own root rather than the parent. The parent must be non-null when attachToParent is true.
    final View root = inflater.inflate(R.layout.doubt_feed_blocked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoubtFeedBlockedBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Each break jumps past the return to the error lines below, with id still set to the view
    // that failed. When several views are missing, only the first one in this order is reported.
    missingId: {
      id = ViewIds.learn_more;
      final CPTextView learnMoreView = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (learnMoreView == null) {
        break missingId;
      }

      id = ViewIds.suspended_desc;
      final CPTextView suspendedDescView = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (suspendedDescView == null) {
        break missingId;
      }

      id = ViewIds.suspended_txt;
      final CPTextView suspendedTextView = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (suspendedTextView == null) {
        break missingId;
      }

      id = ViewIds.textView4;
      final CPTextView textView4 = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = ViewIds.user_thumb;
      final ImageView userThumb = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userThumb == null) {
        break missingId;
      }

      // There is no lookup here: the root itself serves as contentLayout. A root that is not a
      // RelativeLayout ends in a ClassCastException.
      final RelativeLayout contentLayout = (RelativeLayout) rootView;

      return new DoubtFeedBlockedBinding((RelativeLayout) rootView, learnMoreView,
          suspendedDescView, suspendedTextView, textView4, userThumb, contentLayout);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
