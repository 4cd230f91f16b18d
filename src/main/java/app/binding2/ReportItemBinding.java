/*
 * Holds the radio button of one report row and its Issue variable, with static inflate methods for
 * row_report_single_item. Subclasses implement setItem, and getItem returns the stored field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import model.Issue;

public abstract class ReportItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RadioButton radioButton;
    // variables
    public Issue item;

    public ReportItemBinding(Object bindingComponent, View root, int localFieldCount
            , RadioButton radioButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.radioButton = radioButton;
    }

    public abstract void setItem(@Nullable Issue item);

    @Nullable
    public Issue getItem() {
        // Returns whatever item currently holds, which is null until something assigns it.
        return item;
    }

    @NonNull
    public static ReportItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ReportItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Throws ClassCastException when the binding created for row_report_single_item is not a
        // ReportItemBinding subclass.
        return ((ReportItemBinding) inflateInternal(inflater, com.torvador.app.R.layout.row_report_single_item, root, attachToRoot, bindingComponent));
    }
}
