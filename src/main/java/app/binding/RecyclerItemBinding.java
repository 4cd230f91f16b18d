/*
 * Abstract data-binding base for a list with a message view and a query string. resultsList is
 * assigned the same RecyclerView object as recyclerView, so both names refer to one view. setFlag
 * forwards to the subclass's setQuery, while getFlag returns mQuery directly, so the two match
 * only if setQuery stores the value in mQuery.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerItemBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView messageView;

  public String mQuery;

  // The store search screen names the list resultsList and sets the heading text as flag.
  @NonNull
  public final RecyclerView resultsList;

  public RecyclerItemBinding(Object bindingComponent, View root, int localFieldCount,
      RecyclerView recyclerView, AppCompatTextView messageView) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
    this.messageView = messageView;
    this.resultsList = recyclerView;
  }

  public abstract void setQuery(@Nullable String query);

  @Nullable
  public String getFlag() {
    return mQuery;
  }

  public void setFlag(@Nullable String flag) {
    setQuery(flag);
  }
}
