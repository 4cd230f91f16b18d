package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.torvador.app.R;

public class SearchResultsBinding extends SearchBaseBinding  {
  public static final androidx.databinding.ViewDataBinding.i_2 includes = null;
  /**
   * Maps view ids to slots 2 to 8 of the bindings array. Slots 0 and 1, the two flippers, are not
   * listed here.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.ViewIds.tagErrorLayout, 2);
    sViewsWithIds.put(R.ViewIds.mainErrorLayout, 3);
    sViewsWithIds.put(R.ViewIds.content_search, 4);
    sViewsWithIds.put(R.ViewIds.filterList, 5);
    sViewsWithIds.put(R.ViewIds.searchList, 6);
    sViewsWithIds.put(R.ViewIds.bottomBar, 7);
    sViewsWithIds.put(R.ViewIds.filterButton, 8);
  }

  /**
   * Starts as -1 with every bit set, so J reports pending work until u clears it.
   */
  public long dirtyFlags = -1L;

  public SearchResultsBinding(androidx.databinding.f_2 bindingComponent, View root) {
    // The count of 9 must exceed the highest slot read below, which is 8.
    this(bindingComponent, root, S(bindingComponent, root, 9, includes, sViewsWithIds));
  }
  public SearchResultsBinding(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
    // Argument order follows SearchBaseBinding's constructor, so slot 3 is passed before slot 2.
    // Either error layout may be absent, and its binding is then null.
    super(bindingComponent, root, 0
      , (androidx.cardview.widget.CardView) bindings[7]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
      , (androidx.appcompat.widget.AppCompatButton) bindings[8]
      , (androidx.recyclerview.widget.RecyclerView) bindings[5]
      , (android.widget.ViewFlipper) bindings[1]
      , bindings[3] != null ? FilterListBinding.bind((View) bindings[3]) : null
      , (androidx.recyclerview.widget.RecyclerView) bindings[6]
      , bindings[2] != null ? FilterListBinding.bind((View) bindings[2]) : null
      , (android.widget.ViewFlipper) bindings[0]
      );
    this.contentFlipper.setTag(null);
    this.rootFlipper.setTag(null);
    b0(root);
    O();
  }

  @Override
  public boolean J() {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  @Override
  public void O() {
    synchronized(this) {
      // 0x2 is the only bit this binding ever sets.
      dirtyFlags = 0x2L;
    }
    X();
  }

  @Override
  public boolean T(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
    public void u() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
