/*
 * Wraps an inflated layout whose root is a LinearLayout and keeps its progress_text view. bind
 * casts the root and passes it to the private constructor, which looks up the text view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.torvador.app.R;

/**
 * Binding for R.layout.test_analysis_progress, the test analysis screen's progress overlay and its message.
 */
public final class TestAnalysisProgressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView progressText;

  private TestAnalysisProgressBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.progressText = RequiredViews.find(rootView, R.id.progress_text);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestAnalysisProgressBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout throws ClassCastException here.
    return new TestAnalysisProgressBinding((LinearLayout) rootView);
  }
}
