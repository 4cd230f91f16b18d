/*
 * Abstract data-binding holder for a layout whose one exposed view is a CPTextView, stored once in
 * the constructor as titleTextView while the other arguments go to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.torvador.widget.CPTextView;

public abstract class TextViewDataBinding extends ViewDataBinding {
	@NonNull
    public final CPTextView titleTextView;

	public TextViewDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
			CPTextView  titleTextView) {
		super(_bindingComponent, _root, _localFieldCount);

		this.titleTextView = titleTextView;
	}
}
