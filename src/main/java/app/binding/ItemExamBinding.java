/*
 * Declares the views of an exam item layout, which a subclass passes to the constructor: a
 * container, a card, title and subtitle text, a thumbnail and an icon. mExam is a public field
 * with no setter or getter in this class.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.modules.exam.model.Exam;

public abstract class ItemExamBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final SimpleDraweeView thumbnail;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView subtitleText;

  public Exam mExam;

  public ItemExamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, CardView card, AppCompatTextView titleText,
      SimpleDraweeView thumbnail, AppCompatImageView icon, AppCompatTextView subtitleText) {
    // The views are stored as passed; the constructor does not check them for null despite the
    // annotations.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.card = card;
    this.titleText = titleText;
    this.thumbnail = thumbnail;
    this.icon = icon;
    this.subtitleText = subtitleText;
  }
}
