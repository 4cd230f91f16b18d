/*
 * Holds the views of an exam list item for data binding. The constructor passes the binding
 * component, root and observed-field count to ViewDataBinding and keeps six child views in final
 * fields. Only exam stays mutable.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.modules.exam.model.Exam;
import com.torvador.widget.CPTextView;

public abstract class ExamItemBinding extends ViewDataBinding {
    public final CardView cardView;
    public final ImageView imageView;
    /**
     * The constructor does not assign this, so it is null until something sets it.
     */
    public Exam exam;
    public final RelativeLayout container;
    public final SimpleDraweeView thumbnail;
    public final CPTextView titleView;
    public final CPTextView subtitleView;

    public ExamItemBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, ImageView imageView, SimpleDraweeView thumbnail, RelativeLayout container,CPTextView titleView, CPTextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.imageView = imageView;
        this.thumbnail = thumbnail;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
