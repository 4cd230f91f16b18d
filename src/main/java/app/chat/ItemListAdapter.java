/*
 * Shows Issue rows in a RecyclerView, each inflated from a data-binding layout and filled by
 * setting its item variable. Rows are diffed by title, so two issues with the same title are
 * treated as one item whose contents may change. A click on the row or on its radio button reads
 * the issue the binding currently holds and passes it to onItemClick. That callback is set after
 * construction and may stay null, in which case clicks do nothing.
 */
package app.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ReportItemBinding;
import model.Issue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ItemListAdapter extends ListAdapter<Issue, ItemListAdapter.ItemViewHolder> {
   /**
    * Read when a click happens rather than when a row is bound, so replacing it also affects rows
    * already on screen.
    */
   public Function1<? super Issue, Unit> onItemClick;

   public ItemListAdapter() {
      // The nested diff callback decides which entries in a submitted list are kept, changed,
      // inserted or removed.
      super(new ItemListAdapter.ItemDiffCallback());
   }

   public final void setOnItemClick(Function1<? super Issue, Unit> onItemClick) {
      this.onItemClick = onItemClick;
   }

   @Override
   public void onBindViewHolder(ItemViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      // Reads from the list the ListAdapter currently holds after the last submitList.
      Object item = this.getItem(position);
      Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
      holder.bind((Issue)item);
   }

   @Override
   public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // attachToParent is false because RecyclerView adds the view itself; parent is still passed
      // so the layout params are built for it.
      ReportItemBinding binding = ReportItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               \u2026rent, false\n            )");
      return new ItemViewHolder(binding);
   }

   public static final class ItemDiffCallback extends DiffUtil.ItemCallback<Issue> {
      @Override
      public boolean areItemsTheSame(Issue oldItem, Issue newItem) {
         Intrinsics.checkNotNullParameter(oldItem, "oldItem");
         Intrinsics.checkNotNullParameter(newItem, "newItem");
         // The title is the row's identity, so issues with duplicate titles are matched as one
         // row, and two null titles also match.
         return Intrinsics.areEqual(oldItem.getTitle(), newItem.getTitle());
      }

      @Override
      public boolean areContentsTheSame(Issue oldItem, Issue newItem) {
         Intrinsics.checkNotNullParameter(oldItem, "oldItem");
         Intrinsics.checkNotNullParameter(newItem, "newItem");
         // Full equality decides whether a matched row is rebound.
         return Intrinsics.areEqual(oldItem, newItem);
      }
   }

   public final class ItemViewHolder extends RecyclerView.ViewHolder {
      public final ReportItemBinding binding;

      public ItemViewHolder(ReportItemBinding binding) {
         super(binding.getRoot());
         Intrinsics.checkNotNullParameter(binding, "binding");
         this.binding = binding;
         // Captured so the anonymous listeners can reach this holder's binding.
         ItemViewHolder holder = this;
         this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
               // The issue is taken from the binding at click time, so a recycled holder reports
               // whatever was bound last; before the first bind it is null and the click is
               // ignored.
               Issue issue = holder.binding.getItem();
               if (issue != null) {
                  Function1<? super Issue, Unit> callback = ItemListAdapter.this.onItemClick;
                  if (callback != null) {
                     callback.invoke(issue);
                  }
               }
            }
         });
         // The radio button is clickable, so it receives its own taps and they would not reach
         // itemView; it gets a listener that fires the same callback.
         binding.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
               Issue issue = holder.binding.getItem();
               if (issue != null) {
                  Function1<? super Issue, Unit> callback = ItemListAdapter.this.onItemClick;
                  if (callback != null) {
                     callback.invoke(issue);
                  }
               }
            }
         });
      }

      public final void bind(Issue item) {
         Intrinsics.checkNotNullParameter(item, "item");
         ReportItemBinding itemBinding = this.binding;
         itemBinding.setItem(item);
         // Applies the new item now rather than on the next frame, so the row shows the right
         // content before RecyclerView measures it.
         itemBinding.executePendingBindings();
      }
   }
}
