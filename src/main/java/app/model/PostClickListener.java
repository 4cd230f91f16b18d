/*
 * Callback for a post click, given the view, the post's data and an int.
 */
package app.model;

import android.view.View;

import com.torvador.modules.timeline.model.PostData;

public interface PostClickListener {
    void onPostClicked(View view, PostData postData, int i);
}
