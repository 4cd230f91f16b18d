/*
 * Declares the typed views and variable slots of the answer_list_item layout, which concrete
 * subclasses fill in. A caller gets a binding from inflate, which returns the concrete binding
 * that the data binding runtime picks for the layout. The caller then passes a click handler and
 * an answer model through the abstract setters. Subclasses store those values in the protected
 * fields, and the getters read them back unchanged.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvador.ivs.player.entity.AnswerDataModel;

/**
 * Base of the answer_list_item layout's bindings: three radio options with their texts, and
 * the answer model and click handler that each variant binds.
 */
public abstract class AnswerListItemBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final RadioButton secondRadio;

  @NonNull
  public final RadioButton thirdRadio;

  @NonNull
  public final RelativeLayout rvLayout;

  /**
   * Null until a subclass's setClickHandler stores a value; getClickHandler returns whatever was
   * stored last.
   */
  @Nullable
  protected View.OnClickListener clickHandler;

  @Nullable
  protected AnswerDataModel answerModel;

  /**
   * Receives views that the subclass has already pulled from its binding array, so no lookup
   * happens here. _localFieldCount goes straight to ViewDataBinding to size its tracking of
   * observed fields.
   */
  protected AnswerListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioButton firstRadio, TextView firstText, TextView secondText, RadioButton secondRadio, RadioButton thirdRadio, RelativeLayout rvLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstRadio = firstRadio;
    this.firstText = firstText;
    this.secondText = secondText;
    this.secondRadio = secondRadio;
    this.thirdRadio = thirdRadio;
    this.rvLayout = rvLayout;
  }

  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

  @Nullable
  public View.OnClickListener getClickHandler() {
    return clickHandler;
  }

  public abstract void setAnswerModel(@Nullable AnswerDataModel answerModel);

  @Nullable
  public AnswerDataModel getAnswerModel() {
    return answerModel;
  }

  @NonNull
  public static AnswerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal returns a generic binding that is cast to this type. With attachToRoot false
    // and a non-null root, the inflater still uses root to build the layout params.
    return ViewDataBinding.inflateInternal(inflater, com.torvador.app.R.layout.answer_list_item, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
