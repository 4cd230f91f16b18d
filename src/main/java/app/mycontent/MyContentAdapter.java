/*
 * Shows a flat list of content items as title rows and turns a tap on a row into an action chosen
 * by the item's type string. The list is held by reference and replaced through setItems. Each
 * bind sets the title for its position and installs a click listener tied to that position. Taps
 * on Bookmarks or Downloads items start an activity that IntentFactory builds for the position.
 */
package app.mycontent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.AppConfig;
import com.torvador.app.R;
import com.torvador.utils.IntentFactory;

import java.util.List;

import content.MyContentItem;

import kotlin.jvm.internal.Intrinsics;

public final class MyContentAdapter
extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<? extends MyContentItem> items;

    public MyContentAdapter(Context context, List<? extends MyContentItem> myContentPojoList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(myContentPojoList, "myContentPojoList");
        this.context = context;
        this.items = myContentPojoList;
    }

    // Switch on the item type, written as its string hash codes.
    public static final void onItemClick(MyContentAdapter adapter, int position, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        String type = adapter.items.get(position).type;
        // A null type has no action, so the tap is dropped.
        if (type == null) {
            return;
        }
        int hashCode = type.hashCode();
        // Each hash match is confirmed with equals, so a different string with the same hash falls
        // through to return and does nothing. Any type other than Doubt, Bookmarks or Downloads
        // also does nothing.
        if (hashCode != -978294581) {
            if (hashCode != -253812259) {
                if (hashCode != 66221820 || !type.equals("Doubt")) return;
                adapter.openDoubt(position);
                return;
            }
            if (!type.equals("Bookmarks")) return;
            Context context = adapter.context;
            // In legacy mode the index passed on is one less than the row position, for example
            // row 3 becomes 2; otherwise it is the row position itself.
            context.startActivity(IntentFactory.createBookmarkIntent(context, position - (AppConfig.getInstance().isLegacyMode() ? 1 : 0)));
            return;
        }
        if (!type.equals("Downloads")) return;
        Context context = adapter.context;
        context.startActivity(IntentFactory.createDownloadIntent(context, position - (AppConfig.getInstance().isLegacyMode() ? 1 : 0)));
    }

    public final void openDoubt(int position) {
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The cast holds because onCreateViewHolder returns a ContentViewHolder for every view
        // type.
        ContentViewHolder contentHolder = (ContentViewHolder) holder;
        contentHolder.getTitleView().setText(this.items.get(position).title);
        MyContentAdapter adapter = this;
        // The listener is replaced on every bind, so a recycled row never keeps the click of the
        // item it showed before; the position is fixed when the row is bound.
        contentHolder.itemView.setOnClickListener(view -> onItemClick(adapter, position, view));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false so that the RecyclerView adds the row itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(this.context).inflate(R.layout.content_item_layout, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ContentViewHolder(view);
    }

    public final void setItems(List<? extends MyContentItem> myContentPojoList) {
        Intrinsics.checkNotNullParameter(myContentPojoList, "myContentPojoList");
        this.items = myContentPojoList;
        // Every row is redrawn, because no diff is computed between the old and new lists.
        this.notifyDataSetChanged();
    }

    public static final class ContentViewHolder
    extends RecyclerView.ViewHolder {
        public TextView titleView;

        public ContentViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            View title = view.findViewById(R.id.tv_title);
            Intrinsics.checkNotNullExpressionValue(title, "view.findViewById(R.id.tv_title)");
            this.titleView = (TextView) title;
        }

        public final TextView getTitleView() {
            return this.titleView;
        }
    }
}
