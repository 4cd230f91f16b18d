/*
 * Wraps a NotifyMeItemBinding, using the binding's root as the item view and keeping the binding
 * for later use.
 */
package storefront.adapter;

import app.binding.NotifyMeItemBinding;

public class ItemViewHolder extends BaseViewHolder {
   public NotifyMeItemBinding binding;

   public ItemViewHolder(NotifyMeItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
   }
}
