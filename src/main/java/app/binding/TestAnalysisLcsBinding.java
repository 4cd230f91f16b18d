/*
 * Wraps a LinearLayout row and exposes seven of its child views as final fields, each looked up
 * once by ID. bind casts the given view and hands it to the private constructor, which runs every
 * lookup through RequiredViews.find, and getRoot returns that same root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.torvador.app.R;

/**
 * Binding for R.layout.test_analysis_lcs, the test analysis screen's like, comment, share and doubt row with its view count.
 */
public final class TestAnalysisLcsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout commentContainer;

  @NonNull
  public final TextView doubtText;

  @NonNull
  public final ImageView extraAction;

  @NonNull
  public final LinearLayout likeContainer;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final LinearLayout shareContainer;

  @NonNull
  public final TextView viewCountText;

  private TestAnalysisLcsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // All lookups run here, so each field is set once and reused for the life of this binding.
    this.commentContainer = RequiredViews.find(rootView, R.id.comment_container);
    this.doubtText = RequiredViews.find(rootView, R.id.doubt_text);
    this.extraAction = RequiredViews.find(rootView, R.id.extra_action);
    this.likeContainer = RequiredViews.find(rootView, R.id.like_container);
    this.likeIcon = RequiredViews.find(rootView, R.id.like_icon);
    this.shareContainer = RequiredViews.find(rootView, R.id.share_container);
    this.viewCountText = RequiredViews.find(rootView, R.id.view_count_text);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestAnalysisLcsBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout makes this cast throw ClassCastException before any lookup
    // runs.
    return new TestAnalysisLcsBinding((LinearLayout) rootView);
  }
}
