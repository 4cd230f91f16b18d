/*
 * A data-binding implementation of ContentSearchFragmentBinding for a search screen. The screen is
 * built from two ViewFlippers, a filter list, a search list, a bottom-bar card with a filter
 * button, and two error layouts. The static table maps view IDs to slots 2 through 8 of the
 * nine-entry array that mapBindings fills; slots 0 and 1, the two flippers, have their tags
 * cleared in the constructor. No variables are bound: executeBindings only clears dirtyFlags, and
 * setVariable returns true for any ID.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.torvador.app.R;

public class SearchResultsBinding extends ContentSearchFragmentBinding  {
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
  /**
   * mapBindings reads this table. For example, the view with R.id.filterList lands in bindings[5],
   * which the constructor passes up as a RecyclerView.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tagErrorLayout, 2);
    sViewsWithIds.put(R.id.mainErrorLayout, 3);
    sViewsWithIds.put(R.id.content_search, 4);
    sViewsWithIds.put(R.id.filterList, 5);
    sViewsWithIds.put(R.id.searchList, 6);
    sViewsWithIds.put(R.id.bottomBar, 7);
    sViewsWithIds.put(R.id.filterButton, 8);
  }

  /**
   * Starts with all bits set; invalidateAll in the constructor sets it to 0x2. Only
   * hasPendingBindings reads it.
   */
  public long dirtyFlags = -1L;

  public SearchResultsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, sViewsWithIds));
  }
  public SearchResultsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows ContentSearchFragmentBinding's constructor, so slot 3 is passed before slot 2.
    // Either error layout may be absent, and its binding is then null.
    super(bindingComponent, root, 0
      , (androidx.cardview.widget.CardView) bindings[7]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
      , (androidx.appcompat.widget.AppCompatButton) bindings[8]
      , (androidx.recyclerview.widget.RecyclerView) bindings[5]
      , (android.widget.ViewFlipper) bindings[1]
      , bindings[3] != null ? DescriptionEmptyBinding.bind((View) bindings[3]) : null
      , (androidx.recyclerview.widget.RecyclerView) bindings[6]
      , bindings[2] != null ? DescriptionEmptyBinding.bind((View) bindings[2]) : null
      , (android.widget.ViewFlipper) bindings[0]
      );
    // Clears the tags on both flippers once they have been mapped into their slots.
    this.viewFlipper.setTag(null);
    this.secondFlipper.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so clearing the flags is the whole pass.
            // hasPendingBindings then returns false until invalidateAll runs again.
            this.dirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true even for IDs this layout does not declare.
    boolean variableSet = true;
    return variableSet;
  }
}
