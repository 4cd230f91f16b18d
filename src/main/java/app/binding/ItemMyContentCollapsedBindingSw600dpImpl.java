/*
 * Binds a collapsed My Content item for the sw600dp layout, driving its views from a PackagesModel
 * and a click listener. Each setter stores its value, sets a bit in mDirtyFlags_ under the object
 * lock and requests a rebind. executeBindings then takes and clears the flags and updates only the
 * views whose inputs changed. Bit 0x1 marks the click handler, 0x2 the view model and 0x4 a full
 * invalidation. setVariable routes binding ids 2 and 24 to the two setters.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import com.torvador.feature.myContent.data.mappings.SectionCategories;

import app.model.live.PackagesModel;
import app.ui.bindingadapters.ViewExtensionsKt;

public class ItemMyContentCollapsedBindingSw600dpImpl extends ItemMyContentCollapsedBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, so everything counts as dirty until the constructor's
     * invalidateAll narrows it to 0x4, which still selects both update blocks.
     */
    public long mDirtyFlags_ = -1L;
    public final CardView cardView;
    public final ConstraintLayout containerLayout;
    public final AppCompatImageView imageView;
    
    public ItemMyContentCollapsedBindingSw600dpImpl(final DataBindingComponent bindingComponent, final View view) {
        // Collects the layout's eight views into an array by position, which the next constructor
        // casts and assigns.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }
    
    public ItemMyContentCollapsedBindingSw600dpImpl(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Slots 0, 1 and 5 become this class's own fields, and the other slots go to the
        // superclass constructor.
        super(bindingComponent, view, 0, (AppCompatImageView)array[3], (AppCompatTextView)array[4], (AppCompatTextView)array[7], (AppCompatTextView)array[6], (SimpleDraweeView)array[2]);
        this.icon.setTag((Object)null);
        (this.cardView = (CardView)array[0]).setTag((Object)null);
        (this.containerLayout = (ConstraintLayout)array[1]).setTag((Object)null);
        (this.imageView = (AppCompatImageView)array[5]).setTag((Object)null);
        this.title.setTag((Object)null);
        this.subtitle.setTag((Object)null);
        this.action.setTag((Object)null);
        this.photo.setTag((Object)null);
        this.setRootTag(view);
        // Forces a first pass even when no model or handler has been set, which applies the
        // null-model case described below.
        this.invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags_ != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because 0x4 lies inside both the 0x6 and 0x5 masks, so
            // every view updates on the next pass.
            this.mDirtyFlags_ = 4L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    public void setClickHandler(final View.OnClickListener listener) {
        this.mClickHandler = listener;
        synchronized (this) {
            this.mDirtyFlags_ |= 0x1L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }
    
    @Override
    public void setViewModel(final PackagesModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags_ |= 0x2L;
        }
        this.notifyPropertyChanged(24);
        super.requestRebind();
    }
    
    @Override
    public void executeBindings() {
        long mDirtyFlags_;
        synchronized (this) {
            // Copying and clearing the flags under the lock means a setter that runs during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            mDirtyFlags_ = this.mDirtyFlags_;
            this.mDirtyFlags_ = 0L;
        }
        final View.OnClickListener clickHandler = this.mClickHandler;
        final PackagesModel viewModel = this.mViewModel;
        final long viewModelDirty = mDirtyFlags_ & 0x6L;
        String s = null;
        String thumbnailUrl = null;
        String title = null;
        String subtitleText = null;
        String titleText = null;
        Drawable categoryDrawable = null;
        boolean isLiveClass = false;
        boolean notLiveClass = false;
        if (viewModelDirty != 0L) {
            if (viewModel != null) {
                s = viewModel.getPackageName();
                thumbnailUrl = viewModel.getThumbnailUrl();
                title = viewModel.getTitle();
                categoryDrawable = viewModel.getCategoryDrawable(this.getRoot().getContext());
            }
            // With a null view model the category is null and isLiveClass is false. The icon shows,
            // the image and title hide, the subtitle reads the resume string and all texts are null.
            final SectionCategories sectionCategory = (viewModel != null) ? viewModel.getSectionCategories() : null;
            // For a LIVE_CLASSES_MATERIAL item, isLiveClass is true: the icon hides, imageView and
            // title show, and the subtitle reads join_live. Any other category reverses the
            // visibility and reads resume.
            isLiveClass = (sectionCategory == SectionCategories.LIVE_CLASSES_MATERIAL);
            notLiveClass = (sectionCategory != SectionCategories.LIVE_CLASSES_MATERIAL);
            if (viewModelDirty != 0L) {
                mDirtyFlags_ |= isLiveClass ? 0x10L : 0x8L;
            }
            // The package name goes to the title view and the model's title to the action view, so
            // s is reused once its first value is saved here.
            titleText = s;
            subtitleText = this.subtitle.getResources().getString(isLiveClass ? R.string.join_live : R.string.resume);
            s = title;
        }
        if ((mDirtyFlags_ & 0x6L) != 0x0L) {
            ViewExtensionsKt.setVisible(this.icon, notLiveClass);
            ImageViewBindingAdapter.setImageDrawable(this.icon, categoryDrawable);
            ViewExtensionsKt.setVisible(this.imageView, isLiveClass);
            ViewExtensionsKt.setVisible(this.title, isLiveClass);
            TextViewBindingAdapter.setText(this.title, titleText);
            TextViewBindingAdapter.setText(this.subtitle, subtitleText);
            TextViewBindingAdapter.setText(this.action, s);
            ViewExtensionsKt.setImageUrl(this.photo, thumbnailUrl);
        }
        // Runs when the handler changed (0x1) or on full invalidation (0x4), but not for a
        // model-only change (0x2).
        if ((mDirtyFlags_ & 0x5L) != 0x0L) {
            this.containerLayout.setOnClickListener(clickHandler);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 2 and 24 match those sent by notifyPropertyChanged, and any other id returns false
        // to show it was not handled.
        if (2 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        } else if (24 == variableId) {
            setViewModel((PackagesModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
