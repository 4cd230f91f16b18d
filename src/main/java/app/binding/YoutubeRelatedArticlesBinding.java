/*
 * Binds the youtube_related_articles layout: a RelativeLayout root with a header text view and a
 * list. inflate creates the tree detached, optionally adds it to the parent, and bind resolves
 * both children, throwing with the missing id's resource name if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class YoutubeRelatedArticlesBinding implements ViewBinding {
    public final RelativeLayout rootView;

    /**
     * Looked up under recent_header, so the field name and the layout id differ.
     */
    @NonNull
    public final CPTextView headerText;

    @NonNull
    public final RecyclerView recyclerView;

    public YoutubeRelatedArticlesBinding(RelativeLayout rootView, CPTextView headerText,
                                         RecyclerView recyclerView) {
        this.rootView = rootView;
        this.headerText = headerText;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static YoutubeRelatedArticlesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the new root for bind rather than the parent; a
        // true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.youtube_related_articles, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static YoutubeRelatedArticlesBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so the exception after a break names the view that was
        // missing; recent_header is checked before recycler_view.
        int id;
        missingId:
        {
            id = R.id.recent_header;
            CPTextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new YoutubeRelatedArticlesBinding((RelativeLayout) rootView, headerText,
                    recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
