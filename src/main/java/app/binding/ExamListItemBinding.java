/*
 * Declares the binding for an exam list row: a text view, an image view, an ExamModel and a click
 * listener, with both setters left to a subclass. The static inflate methods inflate
 * item_your_exam_list, and the shorter form supplies the default binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;

import app.domain.ExamModel;

public abstract class ExamListItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final SimpleDraweeView imageView;

  /**
   * Public and null until something assigns it; getViewModel returns it as it is.
   */
  public ExamModel mViewModel;

  public View.OnClickListener mClickListener;

  public ExamListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textView, SimpleDraweeView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.imageView = imageView;
  }

  public abstract void setViewModel(@Nullable ExamModel viewModel);

  @Nullable
  public ExamModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract, so a subclass decides how the listener reaches the views.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @NonNull
  public static ExamListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns whatever component was set app-wide, which may
    // be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The implied cast holds only if item_your_exam_list inflates to a subclass of this binding; otherwise
    // it throws ClassCastException.
    return ViewDataBinding.inflateInternal(inflater,
        R.layout.item_your_exam_list, root, attachToRoot, component);
  }
}
