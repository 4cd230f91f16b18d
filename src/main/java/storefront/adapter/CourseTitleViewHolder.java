/*
 * Holder for a course title row that keeps its item view and the title text view, looked up once
 * by id at construction.
 */
package storefront.adapter;

import android.view.View;

import com.razorpay.R;
import com.torvador.widget.CPTextView;

public class CourseTitleViewHolder extends BaseViewHolder {
   public View itemView;
   public CPTextView titleView;

   public CourseTitleViewHolder(View itemView) {
      super(itemView);
      this.itemView = itemView;
      this.titleView = (CPTextView) itemView.findViewById(R.id.title);
   }
}
