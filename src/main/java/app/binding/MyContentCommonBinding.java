/*
 * Declares the data binding shape of a content list layout: a RecyclerView, three shimmer
 * placeholder bindings, a container and a title, plus two observable booleans for loading and
 * empty state. Concrete bindings supply the two setters, and the static inflate methods produce
 * one from the item_my_content_common_layout resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.R;

public abstract class MyContentCommonBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerItemBinding firstList;

  @NonNull
  public final ShimmerItemBinding secondList;

  @NonNull
  public final ShimmerItemBinding thirdList;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @Nullable
  public ObservableBoolean hasItems;

  @Nullable
  public ObservableBoolean showEmpty;

  public MyContentCommonBinding(Object bindingComponent, View root, int localFieldCount,
      RecyclerView recyclerView, ShimmerItemBinding firstList, ShimmerItemBinding secondList,
      ShimmerItemBinding thirdList, LinearLayout linearLayout, AppCompatTextView titleText) {
    // Passes the local field count on to the data binding base, which uses it to size its table of
    // observed fields.
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
    this.firstList = firstList;
    this.secondList = secondList;
    this.thirdList = thirdList;
    this.linearLayout = linearLayout;
    this.titleText = titleText;
  }

  public abstract void setLoading(@Nullable ObservableBoolean loading);

  public abstract void setEmpty(@Nullable ObservableBoolean empty);

  /** The loading variable, which the binding keeps in hasItems. */
  @Nullable
  public ObservableBoolean getLoading() {
    return hasItems;
  }

  /** The empty variable, which the binding keeps in showEmpty. */
  @Nullable
  public ObservableBoolean getEmpty() {
    return showEmpty;
  }

  @NonNull
  public static MyContentCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the app-wide default binding component from DataBindingUtil, so callers need not pass
    // one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyContentCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the data binding library maps to
    // it, attaching to the parent only when attachToParent is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_my_content_common_layout, parent, attachToParent, component);
  }
}
