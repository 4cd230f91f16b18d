/*
 * Binds one answer-option row to an AnswerDataModel and a click listener. Each setter stores its
 * variable, sets a dirty bit and requests a rebind; executeBindings later reads the model once and
 * pushes text, checked state, visibility and tint onto the row's views. Bit 0x1 marks a new model,
 * 0x2 a new click handler and 0x4 a full invalidation, so model-driven views refresh under mask
 * 0x5 and listeners under mask 0x6. The dirtyFlags field is shared by the setters and
 * executeBindings and guarded by synchronized(this). At most one of secondRadio and thirdRadio is
 * visible, chosen by isCorrect once the model is published.
 */
package app.binding2;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class AnswerOptionBindingImpl extends AnswerListItemBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the rvLayout view id to slot 7 of the bindings array, so mapBindings finds that view by
     * id; the views in slots 0 to 6 are the ones whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.rvLayout, 7);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x4 before any
     * pass runs.
     */
    public long dirtyFlags = -1L;
    // views
    public final ConstraintLayout rootLayout;
    public final View dividerView;

    public AnswerOptionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for 8 slots, enough for indices 0 through 7 read by the next
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public AnswerOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 registers no observable fields for change tracking, which fits onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (RadioButton) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (RadioButton) bindings[1]
            , (RadioButton) bindings[2]
            , (RelativeLayout) bindings[7]
            );
        // Binding tags are cleared once each view is captured in a field, and the root then gets
        // this binding's tag through setRootTag.
        this.firstRadio.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dividerView = (View) bindings[6];
        this.dividerView.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.secondRadio.setTag(null);
        this.thirdRadio.setTag(null);
        setRootTag(root);
        // Must come after every view field is assigned: it sets dirtyFlags to 0x4 and requests a
        // rebind, so the first pass refreshes all views and listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is still owed, including 0x4 left by invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x4 is in both the 0x5 and 0x6 masks, so it
                // covers any pending model or handler bit.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setClickHandler(View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            // Bit 0x2 reaches only the listener block (mask 0x6), so a handler change leaves text,
            // checks and tints untouched.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ConfigValues.valueTwo);
        super.requestRebind();
    }
    @Override
    public void setAnswerModel(AnswerDataModel answerModel) {
        this.answerModel = answerModel;
        synchronized(this) {
            // Bit 0x1 falls under mask 0x5, so a new model, even null, redraws text, checks,
            // visibility and tints but not the listeners.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ConfigValues.valueThree);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The field is copied and cleared under the lock, so a setter running during this pass
            // ORs its bit into the cleared field and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AnswerDataModel answerModel = this.answerModel;
        View.OnClickListener clickHandler = this.clickHandler;
        String answerModelNoOfStudentAnsweredPercentage = null;
        boolean answerModelIsSelected = false;
        boolean answerModelIsCorrect = false;
        boolean answerModelIsSubmitted = false;
        boolean answerModelIsPublished = false;
        boolean answerModelNotCorrect = false;
        String answerModelName = null;
        int dividerViewVisibility = 0;
        int secondTextVisibility = 0;

        // With a null model every read keeps its default: name and percentage stay null, all
        // booleans false, and both the divider and secondText end up GONE.
        if ((dirtyFlags & 0x5L) != 0) {
            if (answerModel != null) {
                // read answerModel.noOfStudentAnsweredPercentage
                answerModelNoOfStudentAnsweredPercentage = answerModel.getNoOfStudentAnsweredPercentage();
                // read answerModel.isSelected
                answerModelIsSelected = answerModel.isSelected();
                // read answerModel.isCorrect
                answerModelIsCorrect = answerModel.isCorrect();
                // read answerModel.name
                answerModelName = answerModel.getName();
                // read answerModel.isSubmitted
                answerModelIsSubmitted = answerModel.isSubmitted();
                // read answerModel.isPublished
                answerModelIsPublished = answerModel.isPublished();
            }
            if((dirtyFlags & 0x800000L) != 0) {
                if(answerModelIsSelected) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            // The bits ORed in these blocks record which side of each condition held and gate
            // later blocks: 0x40000 (correct) or 0x400 (not correct) lets the selection be reread
            // for tints, and 0x800000 (not correct) lets the secondText selection color be
            // computed.
            if((dirtyFlags & 0x5L) != 0) {
                if(answerModelIsCorrect) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x800000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(answerModelIsSubmitted) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            // read !answerModel.isCorrect
            answerModelNotCorrect = !answerModelIsCorrect;
            // read !answerModel.isSubmitted
            boolean answerModelNotSubmitted = !answerModelIsSubmitted;
            // read !answerModel.isPublished
            boolean answerModelNotPublished = !answerModelIsPublished;
            if((dirtyFlags & 0x5L) != 0) {
                if(answerModelNotCorrect) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(answerModelNotSubmitted) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(answerModelNotPublished) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // Example: isSubmitted false makes answerModelNotSubmitted true, so the divider is
            // GONE; isPublished true makes secondText VISIBLE.
            dividerViewVisibility = answerModelNotSubmitted ? View.GONE : View.VISIBLE;
            secondTextVisibility = answerModelNotPublished ? View.GONE : View.VISIBLE;
        }

        // the selection is only read when one of the radio tints depends on it
        boolean answerModelIsSelectedForTint = false;
        // After a model pass exactly one of 0x40000 and 0x400 is set, so this reread happens
        // whenever isCorrect was evaluated above.
        if ((dirtyFlags & 0x40400L) != 0) {
            if (answerModel != null) {
                // read answerModel.isSelected
                answerModelIsSelectedForTint = answerModel.isSelected();
            }
        }

        int firstRadioVisibility = 0;
        int secondRadioVisibility = 0;
        int thirdRadioVisibility = 0;
        if ((dirtyFlags & 0x5L) != 0) {
            // read answerModel.isCorrect ? answerModel.isPublished : false
            boolean answerModelIsCorrectAndPublished = answerModelIsCorrect ? answerModelIsPublished : false;
            // read !answerModel.isCorrect ? answerModel.isPublished : false
            boolean answerModelNotCorrectAndPublished = answerModelNotCorrect ? answerModelIsPublished : false;
            // the result is shown as checked only once the answer has been submitted
            if (!answerModelIsSubmitted) {
                answerModelIsPublished = false;
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(answerModelIsCorrectAndPublished) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(answerModelNotCorrectAndPublished) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(answerModelIsPublished) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
            // Example: a correct, published, submitted model gives thirdRadio VISIBLE and checked,
            // secondRadio GONE and firstRadio INVISIBLE, which keeps its layout space; with
            // isCorrect false, secondRadio and thirdRadio swap roles.
            secondRadioVisibility = answerModelNotCorrectAndPublished ? View.VISIBLE : View.GONE;
            thirdRadioVisibility = answerModelIsCorrectAndPublished ? View.VISIBLE : View.GONE;
            // Reads answerModelIsPublished after it was forced false for unsubmitted answers, so
            // firstRadio stays VISIBLE until the answer is both published and submitted.
            firstRadioVisibility = answerModelIsPublished ? View.INVISIBLE : View.VISIBLE;
        }

        int secondTextSelectionColor = 0;
        // Needed only for answers that are not correct, because secondTextTintColor below uses
        // radioCorrectAnsActivated for correct ones; selected gives colorPrimary, otherwise grey.
        if ((dirtyFlags & 0x800000L) != 0) {
            secondTextSelectionColor = getColorFromResource(secondText, answerModelIsSelected ? ColorRes.colorPrimary : ColorRes.grey);
        }

        int secondTextTintColor = 0;
        int secondRadioTintColor = 0;
        int thirdRadioTintColor = 0;
        if ((dirtyFlags & 0x5L) != 0) {
            // read !answerModel.isCorrect ? answerModel.isSelected : false
            boolean answerModelNotCorrectAndSelected = answerModelNotCorrect ? answerModelIsSelectedForTint : false;
            // read answerModel.isCorrect ? answerModel.isSelected : false
            if (!answerModelIsCorrect) {
                // This turns answerModelIsSelectedForTint into isCorrect and isSelected together,
                // so thirdRadio gets radioCorrectAnsActivated only for a correct option whose
                // model is selected.
                answerModelIsSelectedForTint = false;
            }
            secondTextTintColor = answerModelIsCorrect ? getColorFromResource(secondText, ColorRes.radioCorrectAnsActivated) : secondTextSelectionColor;
            if((dirtyFlags & 0x5L) != 0) {
                if(answerModelNotCorrectAndSelected) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(answerModelIsSelectedForTint) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // Example: isCorrect false with isSelected true gives secondRadio colorPrimary and
            // thirdRadio grey; isCorrect true with isSelected false gives grey for both.
            secondRadioTintColor = getColorFromResource(secondRadio, answerModelNotCorrectAndSelected ? ColorRes.colorPrimary : ColorRes.grey);
            thirdRadioTintColor = getColorFromResource(thirdRadio, answerModelIsSelectedForTint ? ColorRes.radioCorrectAnsActivated : ColorRes.grey);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // firstRadio's checked state follows isSelected directly, while secondRadio and
            // thirdRadio use the adjusted published flag and are checked only when the answer is
            // published and submitted.
            CompoundButtonBindingAdapter.setChecked(this.firstRadio, answerModelIsSelected);
            this.firstRadio.setVisibility(firstRadioVisibility);
            this.dividerView.setVisibility(dividerViewVisibility);
            TextViewBindingAdapter.setText(this.firstText, answerModelName);
            this.secondText.setVisibility(secondTextVisibility);
            TextViewBindingAdapter.setText(this.secondText, answerModelNoOfStudentAnsweredPercentage);
            CompoundButtonBindingAdapter.setChecked(this.secondRadio, answerModelIsPublished);
            this.secondRadio.setVisibility(secondRadioVisibility);
            CompoundButtonBindingAdapter.setChecked(this.thirdRadio, answerModelIsPublished);
            this.thirdRadio.setVisibility(thirdRadioVisibility);
            // tint lists need API 21
            if (getBuildSdkInt() >= 21) {
                this.secondText.setBackgroundTintList(Converters.convertColorToColorStateList(secondTextTintColor));
                this.secondRadio.setButtonTintList(Converters.convertColorToColorStateList(secondRadioTintColor));
                this.thirdRadio.setButtonTintList(Converters.convertColorToColorStateList(thirdRadioTintColor));
            }
        }
        // The same listener goes on the root and all three radios, and a null handler removes
        // their click listeners.
        if ((dirtyFlags & 0x6L) != 0) {
            this.firstRadio.setOnClickListener(clickHandler);
            this.rootLayout.setOnClickListener(clickHandler);
            this.secondRadio.setOnClickListener(clickHandler);
            this.thirdRadio.setOnClickListener(clickHandler);
        }
    }

    /**
     * Dispatches by id: ConfigValues.valueTwo goes to setClickHandler and valueThree to
     * setAnswerModel, each through a cast that throws ClassCastException on a wrong type. Any
     * other id returns false and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
