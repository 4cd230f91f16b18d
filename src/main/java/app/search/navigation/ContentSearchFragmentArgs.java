/*
 * Carries the content search screen's navigation arguments: a required non-null searchQuery and an
 * optional selectedTagId that defaults to -1. fromBundle validates the Bundle entries and copies
 * them into the arguments map, and toBundle writes them back. The getters, equals, hashCode and
 * toString all read from that same map.
 */
package app.search.navigation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ContentSearchFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    @NonNull
    @SuppressWarnings("unchecked")
    public static ContentSearchFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ContentSearchFragmentArgs __result = new ContentSearchFragmentArgs();
        // Sets the class loader so values read from the bundle are unparcelled with this class's
        // loader.
        bundle.setClassLoader(ContentSearchFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("searchQuery")) {
            String searchQuery;
            searchQuery = bundle.getString("searchQuery");
            if (searchQuery == null) {
                // A key that is present but holds null is rejected just like a missing one.
                throw new IllegalArgumentException("Argument \"searchQuery\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("searchQuery", searchQuery);
        } else {
            throw new IllegalArgumentException("Required argument \"searchQuery\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("selectedTagId")) {
            int selectedTagId;
            selectedTagId = bundle.getInt("selectedTagId");
            __result.arguments.put("selectedTagId", selectedTagId);
        } else {
            // An absent tag becomes -1, so every instance built by fromBundle holds both keys.
            __result.arguments.put("selectedTagId", -1);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("searchQuery")) {
            String searchQuery = (String) arguments.get("searchQuery");
            __result.putString("searchQuery", searchQuery);
        }
        if (arguments.containsKey("selectedTagId")) {
            int selectedTagId = (int) arguments.get("selectedTagId");
            __result.putInt("selectedTagId", selectedTagId);
        } else {
            // Writes -1 when the map lacks the key, matching the default fromBundle applies on the
            // way in.
            __result.putInt("selectedTagId", -1);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getSearchQuery() {
        return (String) arguments.get("searchQuery");
    }

    @SuppressWarnings("unchecked")
    public int getSelectedTagId() {
        // Unboxes the stored Integer; fromBundle always stores one, either read from the bundle or
        // -1.
        return (int) arguments.get("selectedTagId");
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ContentSearchFragmentArgs that = (ContentSearchFragmentArgs) object;
        if (arguments.containsKey("searchQuery") != that.arguments.containsKey("searchQuery")) {
            return false;
        }
        // Compares queries null-safely: two nulls are equal, and one null against a value is not.
        if (getSearchQuery() != null ? !getSearchQuery().equals(that.getSearchQuery()) : that.getSearchQuery() != null) {
            return false;
        }
        if (arguments.containsKey("selectedTagId") != that.arguments.containsKey("selectedTagId")) {
            return false;
        }
        if (getSelectedTagId() != that.getSelectedTagId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getSearchQuery() != null ? getSearchQuery().hashCode() : 0);
        // For searchQuery "a" (hash 97) and tag -1: 31*1+97 = 128, then 31*128-1 = 3967.
        result = 31 * result + getSelectedTagId();
        return result;
    }

    @Override
    public String toString() {
        return "ContentSearchFragmentArgs{"
                + "searchQuery=" + getSearchQuery()
                + ", selectedTagId=" + getSelectedTagId()
                + "}";
    }
}
