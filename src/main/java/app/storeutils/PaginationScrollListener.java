/*
 * Scroll listener for RecyclerViews using a LinearLayoutManager. It asks a subclass for more data
 * when a downward scroll comes within ten items of the end. It keeps no loading flag, so
 * onLoadMore fires on every scroll event that meets the condition.
 */
package app.storeutils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.AppConfig;
import com.torvador.utils.Logger2;

public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {

    public final Context context;

    public PaginationScrollListener(Context context) {
        super();
        this.context = context;

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        boolean isScrollDown = dy > 0;
        // Any other layout manager type fails this cast; a missing manager skips the check.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            int totalItemCount = layoutManager.getItemCount();
            int currentVisibleItems = layoutManager.findLastVisibleItemPosition();
            if(isScrollDown){
                // Request the next page when within 10 items of the end
                if( totalItemCount <= (currentVisibleItems + 10)){
                    // For example, with 50 items and position 40 last visible, 50 <= 50 triggers a
                    // load; at position 39, 50 <= 49 does not.
                    onLoadMore(totalItemCount);
                    // Logged only in strict mode.
                    if(AppConfig.getInstance().isStrictMode()){
                        Logger2.debugLog("ScrollListener", "load more : "+totalItemCount+" :"+getClass().getSimpleName());
                    }
                }
            }
        }
    }

    public abstract void onLoadMore(long totalItemCount);

    public Context getContext() {
        return context;
    }
}
