/*
 * Common RecyclerView view holder base that the storefront holders extend; it adds nothing beyond
 * the item view.
 */
package storefront.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
   public BaseViewHolder(View view) {
      super(view);
   }
}
