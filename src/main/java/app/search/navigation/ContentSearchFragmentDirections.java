/*
 * Supplies the navigation action to the content search filter destination; it carries only the
 * action id and no arguments.
 */
package app.search.navigation;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.torvador.app.R;

public class ContentSearchFragmentDirections {

    @NonNull
    public static NavDirections actionShowContentSearchFilter() {
        return new ActionOnlyNavDirections(R.id.showContentSearchFilter);
    }
}
