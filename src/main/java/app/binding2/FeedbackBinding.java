/*
 * Keeps the fifteen views of the feedback layout in final fields, which a subclass fills through
 * the constructor. Static inflate methods build the layout and return its binding. The
 * three-argument inflate passes the library's default binding component to the four-argument one,
 * and that overload inflates fragment_feedback and casts the resulting binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;


import com.torvador.ivs.common.views.RatingBar;

public abstract class FeedbackBinding extends ViewDataBinding {

    // views
    @NonNull
    public final EditText feedbackET;
    @NonNull
    public final ImageView ivRate;
    @NonNull
    public final RatingBar rbRate;
    @NonNull
    public final RatingBar rbRateContent;
    @NonNull
    public final RatingBar rbRateInterface;
    @NonNull
    public final AppCompatButton submitBtn;
    @NonNull
    public final AppCompatTextView tvClassDetail;
    @NonNull
    public final AppCompatTextView tvContent;
    @NonNull
    public final AppCompatTextView tvImprove;
    @NonNull
    public final AppCompatTextView tvInterface;
    @NonNull
    public final AppCompatTextView tvRate;
    @NonNull
    public final AppCompatTextView tvSkip;
    @NonNull
    public final AppCompatTextView tvTeacher;
    @NonNull
    public final View dividerView;
    @NonNull
    public final ViewFlipper viewFlipper;

    /**
     * Parameter order is fixed and must match the order in which the subclass passes its bindings
     * entries. Many parameters share a type, so a swap still compiles but attaches the wrong view
     * to a field. localFieldCount goes to ViewDataBinding unchanged.
     */
    public FeedbackBinding(Object bindingComponent, View root, int localFieldCount
            , EditText feedbackET
            , ImageView ivRate
            , RatingBar rbRate
            , RatingBar rbRateContent
            , RatingBar rbRateInterface
            , AppCompatButton submitBtn
            , AppCompatTextView tvClassDetail
            , AppCompatTextView tvContent
            , AppCompatTextView tvImprove
            , AppCompatTextView tvInterface
            , AppCompatTextView tvRate
            , AppCompatTextView tvSkip
            , AppCompatTextView tvTeacher
            , View dividerView
            , ViewFlipper viewFlipper
    ) {
        super(bindingComponent, root, localFieldCount);
        this.feedbackET = feedbackET;
        this.ivRate = ivRate;
        this.rbRate = rbRate;
        this.rbRateContent = rbRateContent;
        this.rbRateInterface = rbRateInterface;
        this.submitBtn = submitBtn;
        this.tvClassDetail = tvClassDetail;
        this.tvContent = tvContent;
        this.tvImprove = tvImprove;
        this.tvInterface = tvInterface;
        this.tvRate = tvRate;
        this.tvSkip = tvSkip;
        this.tvTeacher = tvTeacher;
        this.dividerView = dividerView;
        this.viewFlipper = viewFlipper;
    }

    @NonNull
    public static FeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil's default component is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only when the binding created for fragment_feedback is a FeedbackBinding
        // subclass; otherwise it throws ClassCastException.
        return ((FeedbackBinding) inflateInternal(inflater, com.torvador.app.R.layout.fragment_feedback, root, attachToRoot, bindingComponent));
    }
}
