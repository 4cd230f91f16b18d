/*
 * A data-binding implementation for a card that shows a PackagesModel's title and thumbnail and
 * forwards clicks from its inner layout. The setters record which variable changed as a bit in
 * dirtyFlags (0x1 click listener, 0x2 item data, 0x4 from invalidateAll) and request a rebind.
 * executeBindings copies and clears those bits under the object's lock, then updates only the
 * views whose bits are set. setVariable routes variable IDs 2 and 24 to the two setters. The title
 * and image views belong to ComingSoonItemBinding and are passed up from the slots that
 * mapBindings fills.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.bindingadapters.ViewExtensionsKt;
import app.model.live.PackagesModel;

public class ImageCardBinding extends ComingSoonItemBinding  {
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
  public static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts with all bits set. The constructor's invalidateAll replaces this with 0x4.
   */
  public long dirtyFlags = -1L;
  public final androidx.cardview.widget.CardView cardView;
  public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

  public ImageCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // mapBindings fills a four-slot array by binding tag; no ID table is needed because every view
    // used here is tagged.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, sViewsWithIds));
  }
  public ImageCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
      , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
      );
    this.cardView = (androidx.cardview.widget.CardView) bindings[0];
    // Clears the tags that mapBindings read to place each view in its slot.
    this.cardView.setTag(null);
    this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.contentLayout.setTag(null);
    comingSoonText.setTag(null);
    comingSoonImage.setTag(null);
    setRootTag(root);
    // This makes the first executeBindings apply every binding, the click listener as well as the
    // text and image.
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
      // 0x4 falls inside both masks, 0x5 and 0x6, so the next pass sets the listener and the text
      // and image together.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
      this.mClickListener = ClickListener;
      synchronized(this) {
        // Bit 0x1 is checked only by the 0x5 mask, so a new listener does not reload the text or
        // image.
        dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(2);
      super.requestRebind();
    }
    @Override
    public void setItemData(PackagesModel ItemData) {
      this.mItemData = ItemData;
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      // Uses the same variable ID that setVariable matches for item data.
      notifyPropertyChanged(24);
      super.requestRebind();
    }
    @Override
    protected void executeBindings() {
      long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // its bit for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
            android.view.View.OnClickListener ClickListener = this.mClickListener;
            PackagesModel ItemData = this.mItemData;
        java.lang.String thumbnailUrl = null;
        java.lang.String itemTitle = null;

        // Example: after setItemData alone, the flags are 0x2. Since 0x2 & 0x6 is nonzero, the
        // title and image update; since 0x2 & 0x5 is zero, the listener is left alone. Null item
        // data leaves both strings null, and the views are set with null.
        if ((dirtyFlags & 0x6L) != 0) {

            if (ItemData != null) {
                thumbnailUrl = ItemData.getThumbnailUrl();
                itemTitle = ItemData.getTitle();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.contentLayout.setOnClickListener(ClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.comingSoonText, itemTitle);
            ViewExtensionsKt.setImageUrl(this.comingSoonImage, thumbnailUrl);
        }
    }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (2 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    } else if (24 == variableId) {
      setItemData((PackagesModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
