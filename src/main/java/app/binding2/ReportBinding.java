/*
 * Holds the views of the fragment_report layout for subclasses that find them. A subclass
 * constructor passes the views it found, and this constructor stores them in final fields. inflate
 * goes through ViewDataBinding.inflateInternal with the default component, so the instance it
 * returns is the concrete binding that the data binding mapper registers for that layout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the fragment_report bindings: a flipper between the list of issues and the sent state,
 * the close image and the two buttons.
 */
public abstract class ReportBinding extends ViewDataBinding {
  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button button;

  @NonNull
  public final Button button1;

  /**
   * Each view argument must come from the root being bound, since the fields are final and are
   * never reassigned.
   */
  protected ReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewFlipper viewFlipper, RecyclerView recyclerView, ImageView imageView, Button button,
      Button button1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewFlipper = viewFlipper;
    this.recyclerView = recyclerView;
    this.imageView = imageView;
    this.button = button;
    this.button1 = button1;
  }

  @NonNull
  public static ReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The same inflate call serves every width variant, because the mapper picks the subclass that
    // matches the inflated root.
    return ViewDataBinding.inflateInternal(inflater, com.torvador.app.R.layout.fragment_report, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
