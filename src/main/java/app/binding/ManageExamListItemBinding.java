/*
 * Declares the data-binding base for an exam list row with a single CheckBox and two variables, an
 * ExamModel and a click listener. Their setters are abstract and are filled in by a concrete
 * binding class. inflate goes through ViewDataBinding.inflateInternal with
 * R.layout.item_manage_exam_list, which creates that concrete class for the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.domain.ExamModel;

import com.torvador.app.R;

public abstract class ManageExamListItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  /**
   * Holds whatever the implementing setter stored; getExamHandler returns it, and it stays null
   * until a setter assigns it.
   */
  public ExamModel mExamHandler;

  public View.OnClickListener mClickHandler;

  public ManageExamListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
  }

  public abstract void setExamHandler(@Nullable ExamModel examHandler);

  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

  @Nullable
  public ExamModel getExamHandler() {
    return mExamHandler;
  }

  @NonNull
  public static ManageExamListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses DataBindingUtil's process-wide default DataBindingComponent, which may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ManageExamListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ManageExamListItemBinding>inflateInternal(inflater, R.layout.item_manage_exam_list, parent, attachToParent, component);
  }

}
