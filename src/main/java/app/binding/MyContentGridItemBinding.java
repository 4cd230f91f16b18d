/*
 * Abstract data binding for the content grid item layout. It holds the list, six
 * ExamShimmerBinding includes, the left and right layouts, the count text and an ObservableBoolean
 * state. A subclass passes the views in through the constructor, and setState leaves storing and
 * observing the value to that subclass. Both inflate methods end in
 * ViewDataBinding.inflateInternal with this layout's resource id.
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

public abstract class MyContentGridItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ExamShimmerBinding sortInclude;

  @NonNull
  public final ExamShimmerBinding filterInclude;

  @NonNull
  public final ExamShimmerBinding priceInclude;

  @NonNull
  public final ExamShimmerBinding ratingInclude;

  @NonNull
  public final ExamShimmerBinding brandInclude;

  @NonNull
  public final ExamShimmerBinding categoryInclude;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final AppCompatTextView countText;

  /**
   * Starts null; nothing in this class assigns it.
   */
  public ObservableBoolean mState;

  public MyContentGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, ExamShimmerBinding sortInclude, ExamShimmerBinding filterInclude,
      ExamShimmerBinding priceInclude, ExamShimmerBinding ratingInclude,
      ExamShimmerBinding brandInclude, ExamShimmerBinding categoryInclude,
      LinearLayout leftLayout, LinearLayout rightLayout, AppCompatTextView countText) {
    // _localFieldCount tells ViewDataBinding how many observable slots to reserve for later
    // registrations.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.sortInclude = sortInclude;
    this.filterInclude = filterInclude;
    this.priceInclude = priceInclude;
    this.ratingInclude = ratingInclude;
    this.brandInclude = brandInclude;
    this.categoryInclude = categoryInclude;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.countText = countText;
  }

  public abstract void setState(@Nullable ObservableBoolean state);

  @NonNull
  public static MyContentGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which stays null unless one has been installed with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyContentGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed as Object here and passed through unchanged. Attaching to root is
    // left to inflateInternal.
    return ViewDataBinding.<MyContentGridItemBinding>inflateInternal(inflater, R.layout.item_my_content_grid_layout, root, attachToRoot, component);
  }
}
