/*
 * Pushes one PackagesModel, a selection flag and four click listeners onto a package card and its
 * included text layout. Each setter stores its value and marks one dirty bit. Nothing here
 * observes fields, so only a setter call or invalidateAll starts a rebind. executeBindings reads
 * and clears the bits and updates only the group of views each bit covers: the item's content, the
 * check mark, or the listeners. The contained binding is invalidated, queried and executed along
 * with this one.
 */
package binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;

import app.binding.SingleTextBinding;
import app.model.live.PackagesModel;
import app.ui.bindingadapters.ViewExtensionsKt;

/**
 * Binds item_my_content_extended: one package card with its title, package name, thumbnail,
 * category icon, expiry text and child count. The card takes the primary and long clicks, the
 * expiry text the locked-item (share) click and the icon the info (call) click; in selection mode
 * (selected) the check mark shows, and a pinned course shows its pin.
 */
public class ItemMyContentExtendedBinding extends app.binding.ItemMyContentExtendedBinding {

    /**
     * Views that carry an id rather than a binding tag; the included layout with this id lands in
     * slot 11 of the mapped array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cl_coachmark_ppc_my_content, 11);
    }

    // 1: item, 2: selected, 4: click listeners, 8: full rebind
    public long mDirtyFlags = -1L;

    public ItemMyContentExtendedBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots are mapped: slots 0 to 10 are the views cast in the next constructor, and
        // slot 11 is the included layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    public ItemMyContentExtendedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed up means no observable fields are registered, which is why onFieldChange
        // always answers false.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[4],
                (ImageView) bindings[8], (RelativeLayout) bindings[1], (AppCompatTextView) bindings[6],
                (ImageView) bindings[9], (AppCompatTextView) bindings[7], (ImageView) bindings[10],
                (CardView) bindings[0], (SimpleDraweeView) bindings[2],
                new SingleTextBinding(bindingComponent, (View) bindings[11]), (LinearLayout) bindings[3]);
        // The included layout's root is not in this list; it is handed to its own binding instead.
        View[] tagged = {cardView, rootLayout, photoView, containerLayout, titleText, subtitleText, dateText,
                countText, iconImage, thumbnailImage, bannerImage};
        for (View view : tagged) {
            view.setTag(null);
        }
        setContainedBinding(contentBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        // The include is invalidated too, so a full rebind also refreshes its views.
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include alone still counts as pending for the whole card.
        return contentBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setItem(PackagesModel item) {
        this.item = item;
        markDirty(1);
    }

    @Override
    public void setSelected(@Nullable Boolean selected) {
        this.selected = selected;
        markDirty(2);
    }

    @Override
    public void setPrimaryClickListener(@Nullable View.OnClickListener l) {
        this.primaryClickListener = l;
        markDirty(4);
    }

    @Override
    public void setLongClickListener(@Nullable View.OnClickListener l) {
        // The card's long press needs an OnLongClickListener, so the plain click listener is
        // wrapped. Returning true consumes the long press, so no ordinary click follows it. A null
        // listener stays null, which clears the long press.
        this.longClickListener = l == null ? null : view -> {
            l.onClick(view);
            return true;
        };
        markDirty(4);
    }

    @Override
    public void setShareClickListener(@Nullable View.OnClickListener l) {
        this.shareClickListener = l;
        markDirty(4);
    }

    @Override
    public void setCallClickListener(@Nullable View.OnClickListener l) {
        this.callClickListener = l;
        markDirty(4);
    }

    /**
     * Every setter goes through here, so dirty bits are OR-ed under the lock and never overwrite
     * one another.
     */
    private void markDirty(long flag) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PackagesModel model = this.item;
        // The root's context feeds getCategoryDrawable and getExpiryText.
        Context context = getRoot().getContext();
        if ((dirtyFlags & (1 | 8)) != 0) {
            titleText.setText(model != null ? model.getTitle() : null);
            subtitleText.setText(model != null ? model.getPackageName() : null);
            ViewExtensionsKt.setImageUrl(photoView, model != null ? model.getThumbnailUrl() : null);
            iconImage.setImageDrawable(model != null ? model.getCategoryDrawable(context) : null);
            // The expiry text is set only when the warning shows and is cleared otherwise, so a
            // recycled card never keeps an old date.
            boolean expiryShown = model != null && model.shouldShowExpiryWarning();
            dateText.setText(expiryShown ? model.getExpiryText(context) : null);
            ViewExtensionsKt.setVisible(dateText, expiryShown);
            boolean parent = model != null && model.isParentPackage();
            // The child count shows only for a parent package; for any other model, or for none,
            // the count view is emptied and hidden.
            countText.setText(parent ? String.valueOf(model.getChildPackagesCount()) : null);
            ViewExtensionsKt.setVisible(countText, parent);
            ViewExtensionsKt.setVisible(bannerImage, model != null && model.isCoursePinned());
        }
        if ((dirtyFlags & (1 | 2 | 8)) != 0) {
            // Boolean.TRUE.equals treats a null selected as false. For example, setSelected(true)
            // alone sets bit 2: the check mark shows, and it is activated only if the model
            // reports the course as selected, while the title and listeners are not touched.
            boolean selecting = Boolean.TRUE.equals(selected);
            ViewExtensionsKt.setVisible(thumbnailImage, selecting);
            thumbnailImage.setActivated(selecting && model != null && model.isCourseSelected());
        }
        if ((dirtyFlags & (4 | 8)) != 0) {
            cardView.setOnClickListener(primaryClickListener);
            cardView.setOnLongClickListener(longClickListener);
            dateText.setOnClickListener(shareClickListener);
            iconImage.setOnClickListener(callClickListener);
        }
        // The include is bound last, after this card's views, on every pass.
        executeBindingsOn(contentBinding);
    }
}
