/*
 * Binds one exam item in the large-screen layout: an Exam's description, thumbnail URL and display
 * name are written to the title, thumbnail and subtitle views. The thumbnail is visible only when
 * the URL is non-null. Changes go through mDirtyFlags: invalidateAll, called from the constructor,
 * sets the full bit, and executeBindings takes and clears the bits under the lock before it
 * updates the views.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvador.app.R;
import com.torvador.modules.exam.model.Exam;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.bindingadapters.ViewExtensionsKt;

public class ItemExamBindingSw600dpImpl extends ItemExamBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // constraint and iv_exam_selected carry ids instead of binding tags. This map tells
    // mapBindings to put them in slots 4 and 5 of the six-slot array.
    sViewsWithIds.put(R.id.constraint, 4);
    sViewsWithIds.put(R.id.iv_exam_selected, 5);
  }

  // dirty flags: 0x1L exam, 0x2L everything invalidated
  public long mDirtyFlags = -1L;

  public ItemExamBindingSw600dpImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public ItemExamBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 0 to 3 come from binding tags and hold the card, subtitle, thumbnail and title, in the
    // order the superclass receives them.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.cardview.widget.CardView) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    // Only the four tagged views have their tags cleared; the two views found by id have no
    // binding tag to clear.
    this.card.setTag(null);
    this.titleText.setTag(null);
    this.thumbnail.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // mExam is read once, after the lock is released, so every view in this pass uses the same
    // Exam.
    Exam exam = this.mExam;
    java.lang.String webDescription = null;
    int thumbnailVisibility = 0;
    java.lang.String thumbnailUrl = null;
    java.lang.String examName = null;

    if ((dirtyFlags & 0x3L) != 0) {

        // With a null exam all three strings stay null, so both texts are cleared and the
        // thumbnail becomes invisible.
        if (exam != null) {
          // read exam.description
          webDescription = exam.getDescription();
          // read exam.s3Url
          thumbnailUrl = exam.getS3Url();
          // read exam.displayName
          examName = exam.getDisplayName();
        }
        // read exam.s3Url != null
        boolean webThumbnailUrlExamJavaLangStringNull = thumbnailUrl != null;
      if((dirtyFlags & 0x3L) != 0) {
        if(webThumbnailUrlExamJavaLangStringNull) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }
        // read exam.s3Url != null ? View.VISIBLE : View.INVISIBLE
        thumbnailVisibility = ((webThumbnailUrlExamJavaLangStringNull) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The description goes to titleText and the display name goes to subtitleText. All four
      // writes run in the same pass, so the visibility always matches the URL handed to the image.
      TextViewBindingAdapter.setText(this.titleText, webDescription);
      ViewExtensionsKt.setImageUrl(this.thumbnail, thumbnailUrl);
      this.thumbnail.setVisibility(thumbnailVisibility);
      TextViewBindingAdapter.setText(this.subtitleText, examName);
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
}
