/*
 * Data binding for a collapsed content card. It shows a package's name, title, thumbnail, a
 * category icon and a join or resume label, and it sends clicks on the inner content layout to a
 * handler. setClickHandler sets bit 0x1 and setViewModel sets bit 0x2, each followed by a rebind
 * request; invalidateAll sets bit 0x4. executeBindings takes and clears the mask under the lock.
 * It rewrites texts, icons and the image when the model or invalidate bit is set, and it
 * re-attaches the listener when the handler or invalidate bit is set.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import com.torvador.feature.myContent.data.mappings.SectionCategories;

import app.model.live.PackagesModel;
import app.ui.bindingadapters.ViewExtensionsKt;

public class SectionCardBinding extends ItemMyContentCollapsedBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ConstraintLayout contentLayout;
    public long mDirtyFlags;
    @NonNull
    public final AppCompatImageView sectionIcon;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public SectionCardBinding(final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Eight slots: card 0, content layout 1, photo 2, icon 3, title 4, section icon 5,
        // subtitle 6, action 7. No id map is passed, and the constructor clears the tag on every
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public SectionCardBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        super(bindingComponent, root, 0, (AppCompatImageView)array[3], (AppCompatTextView)array[4], (AppCompatTextView)array[7], (AppCompatTextView)array[6], (SimpleDraweeView)array[2]);
        // All bits start set, so the first executeBindings writes every view.
        this.mDirtyFlags = -1L;
        super.icon.setTag((Object)null);
        this.cardView = (CardView) array[0];
        this.cardView.setTag((Object)null);
        this.contentLayout = (ConstraintLayout) array[1];
        this.contentLayout.setTag((Object)null);
        this.sectionIcon = (AppCompatImageView) array[5];
        this.sectionIcon.setTag((Object)null);
        super.title.setTag((Object)null);
        super.subtitle.setTag((Object)null);
        super.action.setTag((Object)null);
        super.photo.setTag((Object)null);
        setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is the invalidate-all bit, and both masks used in executeBindings, 0x6 and
            // 0x5, include it.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    public void setClickHandler(@Nullable final View.OnClickListener clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // 2 is the variable id that setVariable routes to setClickHandler.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }
    
    @Override
    public void setViewModel(@Nullable final PackagesModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(24);
        super.requestRebind();
    }
    
    @Override
    public void executeBindings() {
        long mDirtyFlags = 0L;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final View.OnClickListener clickHandler = super.mClickHandler;
        final PackagesModel viewModel = super.mViewModel;
        boolean notLiveClasses = false;
        Drawable drawable = null;
        // Stays null when the view model is null, which sends the card down the non-live branch
        // below.
        Object sectionCategory = null;
        // 0x6 covers the view model bit 0x2 and the invalidate bit 0x4.
        final long n = mDirtyFlags & 0x6L;
        String titleText;
        String subtitleText;
        String actionText;
        String thumbnailUrl;
        boolean liveClasses;
        if (n != 0L) {
            if (viewModel != null) {
                titleText = viewModel.getPackageName();
                thumbnailUrl = viewModel.getThumbnailUrl();
                actionText = viewModel.getTitle();
                drawable = viewModel.getCategoryDrawable(this.getRoot().getContext());
                sectionCategory = viewModel.getSectionCategories();
            }
            else {
                titleText = null;
                thumbnailUrl = null;
                actionText = null;
                drawable = null;
            }
            // Only LIVE_CLASSES_MATERIAL counts as live, compared by identity. For example, with a
            // null model liveClasses is false, notLiveClasses is true, and the subtitle uses
            // R.string.resume.
            final SectionCategories liveCategory = SectionCategories.LIVE_CLASSES_MATERIAL;
            liveClasses = sectionCategory == liveCategory;
            if (sectionCategory != liveCategory) {
                notLiveClasses = true;
            }
            if (n != 0L) {
                mDirtyFlags |= liveClasses ? 0x10L : 0x8L;
            }
            // Live class material offers joining; everything else offers resuming.
            subtitleText = super.subtitle.getResources().getString(liveClasses ? R.string.join_live : R.string.resume);
        }
        else {
            // With neither bit set, nothing below writes these values, so these nulls never reach
            // the views.
            titleText = null;
            subtitleText = null;
            actionText = null;
            thumbnailUrl = null;
            liveClasses = false;
        }
        if ((0x6L & mDirtyFlags) != 0x0L) {
            // The category icon shows only for non-live cards, and sectionIcon and the title show
            // only for live ones.
            ViewExtensionsKt.setVisible(super.icon, notLiveClasses);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(super.icon, drawable);
            ViewExtensionsKt.setVisible(this.sectionIcon, liveClasses);
            ViewExtensionsKt.setVisible(super.title, liveClasses);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(super.title, titleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(super.subtitle, subtitleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(super.action, actionText);
            ViewExtensionsKt.setImageUrl(super.photo, thumbnailUrl);
        }
        // 0x5 covers the handler bit and the invalidate bit, so setting a new model alone does not
        // re-attach the listener.
        if ((mDirtyFlags & 0x5L) != 0x0L) {
            this.contentLayout.setOnClickListener(clickHandler);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        } else if (24 == variableId) {
            setViewModel((PackagesModel) variable);
        } else {
            // Any other id returns false, which tells the caller the variable is not part of this
            // layout.
            variableSet = false;
        }
        return variableSet;
    }
}
