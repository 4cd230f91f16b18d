/*
 * Binds one answer row to the base type AnswerListItemBinding, with the same rules as
 * AnswerItemBinding. An AnswerDataModel drives the checked state, visibility, text and tint of
 * three radios, two text views and a divider, and a click listener is attached to the row and its
 * radios. Setters only OR bits into mDirtyFlags under the lock and request a rebind;
 * executeBindings consumes them. Bit 0x1 is the model, 0x2 the listener and 0x4 a full refresh, so
 * model work runs under mask 0x5 and listener work under mask 0x6.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources.ColorRes;
import app.resources.ConfigValues;
import app.resources.ViewIds;

import com.torvador.ivs.player.entity.AnswerDataModel;

public class AnswerItemBindingSw600dpImpl extends AnswerListItemBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Only rvLayout is found by id, landing in slot 7; the other seven slots come from view
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.rvLayout, 7);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View divider;
    /**
     * Overwritten with 0x4 by invalidateAll in the constructor before the first pass.
     */
    public long mDirtyFlags = -1L;

    public AnswerItemBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for eight slots; the second constructor relies on this exact slot layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8,
                sIncludes, sViewsWithIds));
    }

    public AnswerItemBindingSw600dpImpl(DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The casts assume a fixed slot order: radios in 1 to 3, texts in 4 and 5, the
        // RelativeLayout in 7. Any other view type throws ClassCastException. The 0 means no
        // observed local fields.
        super(bindingComponent,
                root,
                0,
                (RadioButton) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (RadioButton) bindings[1],
                (RadioButton) bindings[2],
                (RelativeLayout) bindings[7]);
        // Removes the lookup tags from the bound views once they are stored in fields.
        this.firstRadio.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider = (View) bindings[6];
        this.divider.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.secondRadio.setTag(null);
        this.thirdRadio.setTag(null);
        // Attaches this binding to the root view for later retrieval.
        setRootTag(root);
        // Forces a full first pass so every view gets a value even before any setter is called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locked read that pairs with the locked writes in the setters and executeBindings.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single 0x4 bit falls inside both the 0x5 and 0x6 masks, so it refreshes models and
            // listeners together.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        // No observable fields are tracked, so this always reports no change.
        return false;
    }

    @Override
    public void setClickHandler(@Nullable View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            // Touches only the listener group; the model-driven views are left as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ConfigValues.valueTwo);
        super.requestRebind();
    }
    @Override
    public void setAnswerModel(@Nullable AnswerDataModel answerModel) {
        this.answerModel = answerModel;
        synchronized (this) {
            // Marks only the model group; the listeners are not reassigned on a model change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ConfigValues.valueThree);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking the flags and zeroing them together lets a concurrent setter queue the next
            // pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep this pass consistent if a setter runs meanwhile.
        AnswerDataModel answerModel = this.answerModel;
        View.OnClickListener clickHandler = this.clickHandler;

        String answerModelNoOfStudentAnsweredPercentage = null;
        boolean answerModelIsSelected = false;
        boolean answerModelIsCorrect = false;
        String answerModelName = null;
        boolean answerModelIsSubmitted = false;
        boolean answerModelIsPublished = false;
        boolean showIncorrectSelection = false;
        boolean showCorrectSelection = false;
        boolean showIncorrectSelectionActivated = false;
        boolean showCorrectSelectionSelected = false;
        int shouldHideWrongAnswerViewGone = 0;
        int shouldHideSelectionViewGone = 0;
        boolean showCorrectSelectionActivated = false;
        boolean isSelected = false;


        // A null model leaves all flags false and the texts null. The divider, the percentage text
        // and the second and third radios end up GONE, and the first radio stays visible and
        // unchecked.
        if ((dirtyFlags & 0x5L) != 0) {
            if (answerModel != null) {
                answerModelNoOfStudentAnsweredPercentage = answerModel.getNoOfStudentAnsweredPercentage();
                answerModelIsSelected = answerModel.isSelected();
                answerModelIsCorrect = answerModel.isCorrect();
                answerModelName = answerModel.getName();
                answerModelIsSubmitted = answerModel.isSubmitted();
                answerModelIsPublished = answerModel.isPublished();
            }
            if ((dirtyFlags & 0x800000L) != 0) {
                dirtyFlags |= answerModelIsSelected
                        ? 0x10000L
                        : 0x8000L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                // An incorrect answer sets 0x800000, which gates the SelectedTint lookup further
                // down; a correct answer sets 0x40000 instead.
                dirtyFlags |= answerModelIsCorrect
                        ? (0x40L | 0x40000L | 0x1000000L)
                        : (0x20L | 0x20000L | 0x800000L);
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= answerModelIsSubmitted
                        ? 0x4000000L
                        : 0x2000000L;
            }
            showIncorrectSelection = !answerModelIsCorrect;
            boolean shouldHideWrongAnswerToggle = !answerModelIsSubmitted;
            boolean toggleShouldHideResults = !answerModelIsPublished;
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= showIncorrectSelection
                        ? (0x400 | 0x4000L)
                        : (0x200 | 0x2000L);
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= shouldHideWrongAnswerToggle
                        ? 0x400000L
                        : 0x200000L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= toggleShouldHideResults
                        ? 0x100L
                        : 0x80L;
            }
            // Submitting reveals the divider, and publishing reveals the percentage text.
            shouldHideWrongAnswerViewGone = shouldHideWrongAnswerToggle ? View.GONE : View.VISIBLE;
            shouldHideSelectionViewGone = toggleShouldHideResults ? View.GONE : View.VISIBLE;
        }

        // The model block always set one of 0x40000 or 0x400, so this reads isSelected whenever
        // the model is non-null and the model block ran.
        if (((dirtyFlags & 0x40400L) != 0)) {
            if (answerModel != null) {
                isSelected = answerModel.isSelected();
            }
        }

        int showIncorrectSelectionVisibility = 0;
        int showCorrectSelectionVisibility = 0;
        int checkedRadioButton = 0;
        if ((dirtyFlags & 0x5L) != 0) {
            // All three flags require publishing. Correctness picks which result radio appears,
            // and submission decides whether the result radios are checked.
            showCorrectSelection = answerModelIsCorrect ? answerModelIsPublished : false;
            showIncorrectSelectionActivated = showIncorrectSelection ? answerModelIsPublished : false;
            // published results only count for a submitted answer
            showCorrectSelectionSelected = answerModelIsSubmitted ? answerModelIsPublished : false;

            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= showCorrectSelection
                        ? 0x10L
                        : 0x8L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= showIncorrectSelectionActivated
                        ? 0x4000_0000L
                        : 0x2000_0000L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= showCorrectSelectionSelected
                        ? 0x10000000L
                        : 0x8000000L;
            }

            // For example, an incorrect, submitted, published answer shows the second radio
            // checked, hides the third, and makes the first radio INVISIBLE.
            showIncorrectSelectionVisibility = showIncorrectSelectionActivated ? View.VISIBLE : View.GONE;
            showCorrectSelectionVisibility = showCorrectSelection ? View.VISIBLE : View.GONE;
            checkedRadioButton = showCorrectSelectionSelected ? View.INVISIBLE : View.VISIBLE;
        }


        // Resolved only for incorrect answers: colorPrimary when selected, grey when not;
        // otherwise it is 0.
        int SelectedTint = (dirtyFlags & 0x800000L) != 0 ? ViewDataBinding.getColorFromResource(secondText, answerModelIsSelected ? ColorRes.colorPrimary : ColorRes.grey) : 0;
        int showIncorrectSelectionActivatedTint = 0;
        int isSelectedtint = 0;
        int showCorrectSelectionActivatedTint = 0;
        if ((dirtyFlags & 0x5L) != 0) {
            // Marks a wrong pick; it is taken before isSelected is reduced to "selected and
            // correct" on the next lines.
            showCorrectSelectionActivated = showIncorrectSelection ? isSelected : false;
            // from here on isSelected means "selected and correct"
            if (!answerModelIsCorrect) {
                isSelected = false;
            }
            // secondText uses the activated colour for a correct answer and SelectedTint
            // otherwise.
            showIncorrectSelectionActivatedTint = answerModelIsCorrect ? ViewDataBinding.getColorFromResource(secondText, ColorRes.radioCorrectAnsActivated) : SelectedTint;

            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= showCorrectSelectionActivated
                        ? 0x100000L
                        : 0x80000L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= isSelected
                        ? 0x1000L
                        : 0x800L;
            }

            // Worked case: incorrect and selected gives the second radio colorPrimary and the
            // third grey; correct and selected gives the second grey and the third
            // radioCorrectAnsActivated.
            isSelectedtint = ViewDataBinding.getColorFromResource(secondRadio, showCorrectSelectionActivated ? ColorRes.colorPrimary : ColorRes.grey);
            showCorrectSelectionActivatedTint = ViewDataBinding.getColorFromResource(thirdRadio, isSelected ? ColorRes.radioCorrectAnsActivated : ColorRes.grey);
        }


        if ((0x5L & dirtyFlags) != 0) {

            // The first radio mirrors the model's selection directly; its visibility comes from
            // the submitted-and-published check.
            CompoundButtonBindingAdapter.setChecked(firstRadio, answerModelIsSelected);
            this.firstRadio.setVisibility(checkedRadioButton);
            this.divider.setVisibility(shouldHideWrongAnswerViewGone);
            TextViewBindingAdapter.setText(this.firstText, answerModelName);
            this.secondText.setVisibility(shouldHideSelectionViewGone);
            TextViewBindingAdapter.setText(this.secondText, answerModelNoOfStudentAnsweredPercentage);
            // Both result radios share one checked value; only visibility separates them.
            CompoundButtonBindingAdapter.setChecked(this.secondRadio, showCorrectSelectionSelected);
            this.secondRadio.setVisibility(showIncorrectSelectionVisibility);
            CompoundButtonBindingAdapter.setChecked(this.thirdRadio, showCorrectSelectionSelected);
            this.thirdRadio.setVisibility(showCorrectSelectionVisibility);
            // The tint APIs used need SDK 21 or later; below that, tints are not applied.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                secondText.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(showIncorrectSelectionActivatedTint));
                secondRadio.setButtonTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(isSelectedtint));
                thirdRadio.setButtonTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(showCorrectSelectionActivatedTint));

            }
        }
        // Runs on a listener change or a full refresh. One listener serves the row and all radios,
        // and null detaches it.
        if ((dirtyFlags & 0x6L) != 0) {
            this.firstRadio.setOnClickListener(clickHandler);
            this.rootLayout.setOnClickListener(clickHandler);
            this.secondRadio.setOnClickListener(clickHandler);
            this.thirdRadio.setOnClickListener(clickHandler);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Handles the two known ids by calling the matching setter; any other id returns false. A
        // value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (ConfigValues.valueTwo == variableId) {
            setClickHandler((View.OnClickListener) variable);
        } else if (ConfigValues.valueThree == variableId) {
            setAnswerModel((AnswerDataModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
