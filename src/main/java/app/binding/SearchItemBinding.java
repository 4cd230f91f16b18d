/*
 * Binds a list item layout with a message text and a nested list, and shows a query string as the
 * message. setQuery stores the value, marks bit 0x1 dirty, notifies observers of property 23 and
 * requests a rebind. executeBindings later takes and clears the mask under the lock and writes the
 * stored query into the message view. setVariable routes variable id 23 to setQuery and returns
 * false for every other id.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvador.app.R;

public class SearchItemBinding extends RecyclerItemBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only the nested list needs an id mapping, at slot 2. Slot 0 is the container and slot 1 is
    // the message view.
    sViewsWithIds.put(R.id.rvCommon, 2);
  }
  // views
  @NonNull
  public final ConstraintLayout container;

  // dirty flag
  public  long dirtyFlags = -1L;

  public SearchItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public SearchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.container.setTag(null);
    this.messageView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 lies within the 0x3 mask tested by executeBindings, so an invalidation rewrites
        // the message even when the query has not changed.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setQuery(@Nullable java.lang.String Query) {
    // Example: setQuery("news") sets bit 0x1, so the next executeBindings passes the 0x3 test and
    // writes "news" into messageView.
    this.mQuery = Query;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String query = this.mQuery;

    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, query);
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (23 == variableId) {
      setQuery((java.lang.String) variable);
    } else {
      // Returning false tells the caller that this binding has no variable with that id.
      variableSet = false;
    }
    return variableSet;
  }
}
