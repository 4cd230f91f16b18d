package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract base for a list with a message view. Subclasses implement setQuery and decide how
 * mQuery reaches the views.
 */
public abstract class RecyclerItemBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView messageView;

  public String mQuery;

  public RecyclerItemBinding(Object bindingComponent, View root, int localFieldCount,
      RecyclerView recyclerView, AppCompatTextView messageView) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
    this.messageView = messageView;
  }

  public abstract void setQuery(@Nullable String query);
}
