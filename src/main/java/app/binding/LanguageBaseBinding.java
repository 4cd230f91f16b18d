/*
 * Abstract data-binding base for a language card: it holds an icon, a card container and two text
 * views, plus an mLanguage field for the bound Language model. localFieldCount tells the
 * ViewDataBinding superclass how many observable slots to reserve.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.torvador.modules.exam.model.Language;
import com.torvador.widget.CPTextView;

public abstract class LanguageBaseBinding extends ViewDataBinding {

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CPTextView secondaryText;

  @NonNull
  public final CPTextView primaryText;

  public Language mLanguage;

  public LanguageBaseBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView icon, CardView cardView, CPTextView secondaryText, CPTextView primaryText) {
    super(bindingComponent, root, localFieldCount);
    this.icon = icon;
    this.cardView = cardView;
    this.secondaryText = secondaryText;
    this.primaryText = primaryText;
  }
}
