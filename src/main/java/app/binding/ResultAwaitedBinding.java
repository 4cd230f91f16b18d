/*
 * Binds a result-awaited layout, exposing its LinearLayout root and its countdown text view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.torvador.app.R;
import com.torvador.widget.CPTextView;

/**
 * Binding for R.layout.result_awaited, shown while a test's result is awaited, with the countdown to it.
 */
public final class ResultAwaitedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CPTextView countdownText;

  private ResultAwaitedBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.countdownText = RequiredViews.find(rootView, R.id.countdown_text);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultAwaitedBinding bind(@NonNull View rootView) {
    // There is no null check here: a root that is not a LinearLayout fails with ClassCastException
    // before the lookup, and a missing countdown_text makes RequiredViews.find throw.
    return new ResultAwaitedBinding((LinearLayout) rootView);
  }
}
