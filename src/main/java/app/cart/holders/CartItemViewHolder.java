/*
 * Holds the binding of one cart row and sends taps on its removeAllText view to the listener's
 * onRemoveAll.
 */
package app.cart.holders;

import android.view.View;

import app.binding.UnpurchasableDataItemBinding;

import app.base.ItemViewHolder;

import com.torvador.modules.nativestore.CartActivity;

public class CartItemViewHolder extends ItemViewHolder {

	public final CartActivity.CartListener listener;
	public UnpurchasableDataItemBinding binding;

	public CartItemViewHolder(UnpurchasableDataItemBinding binding, CartActivity.CartListener listener) {
		super(binding.getRoot());
		this.binding = binding;
		// Storing the holder as the root's tag lets code that has only the row view get back to
		// this holder.
		binding.getRoot().setTag(this);
		this.binding.getRoot().setClickable(true);
		this.listener = listener;
		this.binding.removeAllText.setOnClickListener(this::onRowClick);
	}

	public void dispatchClick() {
		// A null listener turns the tap into a no-op.
		if (listener != null) {
			listener.onRemoveAll();
		}
	}

	private void onRowClick(View v) {
		dispatchClick();
	}
}
