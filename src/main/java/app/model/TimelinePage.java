/*
 * Holds one page of timeline items, with flags for whether more pages exist, whether a load is
 * running and whether this page has finished loading.
 */
package app.model;

import com.torvador.modules.timeline.model.DataModel;

import java.util.List;

public class TimelinePage {
    public boolean hasMore;
    public List<DataModel> items;
    public boolean loaded;
    public boolean loading;

    /**
     * Only hasMore and loading are set here; items stays null and loaded stays false until their
     * setters run.
     */
    public TimelinePage(boolean hasMore2, boolean loading2) {
        this.hasMore = hasMore2;
        this.loading = loading2;
    }

    public List<DataModel> getItems() {
        return this.items;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public boolean isLoading() {
        return this.loading;
    }

    public boolean hasMore() {
        return this.hasMore;
    }

    public void setLoaded(boolean loaded2) {
        this.loaded = loaded2;
    }

    public void setItems(List<DataModel> items2) {
        this.items = items2;
    }
}
