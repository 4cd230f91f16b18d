/*
 * Wraps an AskDoubtBinding and uses its root as the item view; the activity field is still null
 * after construction.
 */
package storefront.adapter;

import android.app.Activity;

import app.binding.AskDoubtBinding;

public class PdfViewHolder extends BaseViewHolder {
   public AskDoubtBinding binding;
   public Activity activity;

   public PdfViewHolder(AskDoubtBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      this.activity = this.activity;
   }
}
