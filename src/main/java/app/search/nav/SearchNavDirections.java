/*
 * Builds the navigation action that opens the content search screen, carrying a required search
 * query and an optional selected tag id. showContentSearch creates the action, and
 * setSelectedTagId may be chained onto it. Navigation then reads getActionId and the Bundle from
 * getArguments. Values are held in an untyped map keyed by the argument names, and each reader
 * substitutes -1 when no tag id was set.
 */
package app.search.nav;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torvador.app.R;

import java.util.HashMap;

public class SearchNavDirections {

    public static ShowContentSearchAction showContentSearch(String search_query) {
        return new ShowContentSearchAction(search_query);
    }

    public static class ShowContentSearchAction implements NavDirections {
        /**
         * Keyed by "searchQuery" and "selectedTagId". Values are read back with casts, so only a
         * String and an Integer may be stored under these keys.
         */
        public final HashMap arguments;

        /**
         * Rejects a null query at once, so the map holds a non-null String unless it is changed
         * directly.
         */
        public ShowContentSearchAction(String search_query) {
            this.arguments = new HashMap();
            if (search_query == null) {
                throw new IllegalArgumentException("Argument \"searchQuery\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("searchQuery", search_query);
            }
        }

        /**
         * Returns this for chaining. A later call overwrites the earlier id.
         */
        public ShowContentSearchAction setSelectedTagId(int selected_tag_id) {
            this.arguments.put("selectedTagId", selected_tag_id);
            return this;
        }

        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("searchQuery")) {
                String search_query = (String) this.arguments.get("searchQuery");
                __result.putString("searchQuery", search_query);
            }
            if (this.arguments.containsKey("selectedTagId")) {
                int selected_tag_id = (Integer) this.arguments.get("selectedTagId");
                __result.putInt("selectedTagId", selected_tag_id);
            } else {
                // A missing tag id is still written as -1, so the receiving screen always finds
                // the key.
                __result.putInt("selectedTagId", -1);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.showContentSearchFragment;
        }

        public String getSearchQuery() {
            return (String) this.arguments.get("searchQuery");
        }

        public int getSelectedTagId() {
            return this.arguments.containsKey("selectedTagId") ? (Integer) this.arguments.get("selectedTagId") : -1;
        }

        /**
         * Compares whether each key is present as well as the values. An action with no tag id
         * therefore differs from one set explicitly to -1, even though getSelectedTagId returns -1
         * for both.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                ShowContentSearchAction that = (ShowContentSearchAction) object;
                if (this.arguments.containsKey("searchQuery") != that.arguments.containsKey("searchQuery")) {
                    return false;
                } else if (this.getSearchQuery() != null ? !this.getSearchQuery().equals(that.getSearchQuery()) : that.getSearchQuery() != null) {
                    return false;
                } else if (this.arguments.containsKey("selectedTagId") != that.arguments.containsKey("selectedTagId")) {
                    return false;
                } else if (this.getSelectedTagId() != that.getSelectedTagId()) {
                    return false;
                } else {
                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        /**
         * Uses the effective tag id, so the unset and -1 cases hash alike. Equals still tells them
         * apart, which only produces a collision.
         */
        public int hashCode() {
            int _result = 1;
            _result = 31 * _result + (this.getSearchQuery() != null ? this.getSearchQuery().hashCode() : 0);
            _result = 31 * _result + this.getSelectedTagId();
            _result = 31 * _result + this.getActionId();
            return _result;
        }

        public String toString() {
            return "ShowContentSearchFragment(actionId=" + this.getActionId() + "){searchQuery=" + this.getSearchQuery() + ", selectedTagId=" + this.getSelectedTagId() + "}";
        }
    }
}
