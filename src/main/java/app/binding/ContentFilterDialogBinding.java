/*
 * Declares the typed view fields of the content filter dialog for data binding and lets callers
 * inflate it. The constructor stores each view once and also gives three existing views second
 * names, so filterList, primaryRecyclerView and secondaryRecyclerView are not separate views. Both
 * inflate paths end in ViewDataBinding.inflateInternal with the dialog layout, no parent and no
 * attachment. They return whatever binding that call produces for the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.R;

public abstract class ContentFilterDialogBinding extends ViewDataBinding {
	@NonNull
    public final RecyclerView filterRecyclerView;
	@NonNull
    public final RecyclerView filterValueRecyclerView;
	@NonNull
    public final AppCompatButton applyButton;
	@NonNull
    public final Guideline guideline;
	@NonNull
    public final AppCompatTextView headerTextView;
	@NonNull
    public final View divider;
	@NonNull
    public final AppCompatButton clearButton;
	@NonNull
    public final AppCompatTextView emptyTextView;
	@NonNull
    public final RecyclerView selectedFilterRecyclerView;

    /** The filter dialog's names: the sort list, the filter names and the filter values. */
    public final RecyclerView filterList;

    public final RecyclerView primaryRecyclerView;

    public final RecyclerView secondaryRecyclerView;
	@NonNull
    public final ViewFlipper viewFlipper;
	@NonNull
    public final ConstraintLayout rootLayout;
	@NonNull
    public final View overlayView;

	/**
	 * _localFieldCount goes to ViewDataBinding, which sizes its tracking of observable fields by
	 * it. The remaining arguments are stored as given, with no null checks.
	 */
	public ContentFilterDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
			RecyclerView  filterRecyclerView, RecyclerView  filterValueRecyclerView,
			AppCompatButton  applyButton, Guideline  guideline, AppCompatTextView  headerTextView,
			View  divider, AppCompatButton  clearButton, AppCompatTextView  emptyTextView,
			RecyclerView  selectedFilterRecyclerView, ViewFlipper  viewFlipper,
			ConstraintLayout  rootLayout, View  overlayView) {
		super(_bindingComponent, _root, _localFieldCount);

		this.filterRecyclerView = filterRecyclerView;
		this.filterValueRecyclerView = filterValueRecyclerView;
		this.applyButton = applyButton;
		this.guideline = guideline;
		this.headerTextView = headerTextView;
		this.divider = divider;
		this.clearButton = clearButton;
		this.emptyTextView = emptyTextView;
		this.selectedFilterRecyclerView = selectedFilterRecyclerView;
		// filterList is the selected-filter list, primaryRecyclerView is the filter list and
		// secondaryRecyclerView is the filter-value list. Each pair is one object, so setting an
		// adapter through either name affects the same view.
		this.filterList = selectedFilterRecyclerView;
		this.primaryRecyclerView = filterRecyclerView;
		this.secondaryRecyclerView = filterValueRecyclerView;
		this.viewFlipper = viewFlipper;
		this.rootLayout = rootLayout;
		this.overlayView = overlayView;
	}

	@NonNull
    public static ContentFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
		// Uses the app-wide default component from DataBindingUtil, which is null when none was
		// set.
		return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
    public static ContentFilterDialogBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// With a null parent, the dialog root gets no parent layout params, and attaching it is
		// left to the caller.
		return ViewDataBinding.inflateInternal(inflater, R.layout.content_filter_dialog_fragment, null, false, component);
	}
}
