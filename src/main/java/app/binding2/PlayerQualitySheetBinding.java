/*
 * An abstract base holding the quality sheet's title and list in final fields. A subclass locates
 * both views in its inflated layout and hands them to the constructor.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.torvador.ivs.common.views.MaxHeightRecyclerView;

/**
 * Base of the player_quality_sheet layout's bindings: the title and the list of quality
 * options.
 */
public abstract class PlayerQualitySheetBinding extends ViewDataBinding {
  @NonNull
  public final MaxHeightRecyclerView qualityOptionList;

  @NonNull
  public final TextView title;

  /**
   * The leading three arguments go to ViewDataBinding. The list comes before the title, so a
   * subclass must pass them in that order.
   */
  protected PlayerQualitySheetBinding(Object _bindingComponent, View _root, int _localFieldCount, MaxHeightRecyclerView qualityOptionList, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.qualityOptionList = qualityOptionList;
    this.title = title;
  }
}

