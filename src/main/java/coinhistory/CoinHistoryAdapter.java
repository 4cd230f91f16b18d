/*
 * Lays out one RecyclerView list in three kinds of rows. Position 0 is the balance header,
 * positions 1 to n map to items at index position minus 1, and one more position holds a progress
 * row while loading is true. appendItems, addLoadingItem and removeLoadingItem keep items and
 * loading in step with the insert and remove notices, so every position they report follows that
 * layout.
 */
package coinhistory;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.coin.model.CoinTransaction;

import coins.CoinsStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The coin history list: a header with the balance, the transactions page after page, and a
 * loading row at the end while the next page is fetched.
 */
public class CoinHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_LOADING = 2;

    public final Context context;
    public final List<CoinTransaction> items = new ArrayList<>();
    public boolean loading;
    public float balance;

    public CoinHistoryAdapter(Context context) {
        this.context = context;
        // The header starts from the stored balance; refreshHeader replaces it later.
        this.balance = CoinsStore.getCoinBalance();
    }

    public int getListSize() {
        return items.size();
    }

    public void appendItems(List<CoinTransaction> page) {
        // The start is taken before the add: with 10 items and a page of 5, positions 11 to 15 are
        // reported.
        int start = 1 + items.size();
        items.addAll(page);
        notifyItemRangeInserted(start, page.size());
    }

    public void addLoadingItem() {
        if (!loading) {
            loading = true;
            // The flag guard keeps a second call from inserting a second progress row; the row
            // sits right after the last item.
            notifyItemInserted(1 + items.size());
        }
    }

    public void removeLoadingItem() {
        if (loading) {
            loading = false;
            notifyItemRemoved(1 + items.size());
        }
    }

    public void refreshHeader(Float newBalance) {
        // A null balance shows as 0; only position 0 is redrawn.
        balance = newBalance == null ? 0f : newBalance;
        notifyItemChanged(0);
    }

    @Override
    public int getItemCount() {
        return 1 + items.size() + (loading ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        // With 3 items, positions 1 to 3 are items and position 4 is the progress row.
        return position <= items.size() ? TYPE_ITEM : TYPE_LOADING;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // This is 16 dp in pixels: at density 2 it gives 32 pixels at the sides and 16 at the top
        // and bottom.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        if (viewType == TYPE_LOADING) {
            row.addView(new ProgressBar(context));
        } else {
            row.addView(new TextView(context));
            row.addView(new TextView(context));
        }
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_LOADING) {
            // Progress rows have no text children, so they must return before the casts below.
            return;
        }
        LinearLayout row = (LinearLayout) holder.itemView;
        TextView first = (TextView) row.getChildAt(0);
        TextView second = (TextView) row.getChildAt(1);
        if (type == TYPE_HEADER) {
            first.setText(String.valueOf(balance));
            second.setText(null);
            return;
        }
        CoinTransaction item = items.get(position - 1);
        // Positive amounts get a plus sign; negative ones already carry a minus from valueOf, and
        // zero shows without a sign.
        String coins = item.getCoins() > 0 ? "+" + item.getCoins() : String.valueOf(item.getCoins());
        first.setText(item.getDescription() + "  " + coins);
        second.setText(DateFormat.format("dd MMM yyyy", item.getCreatedAt()));
    }
}
