/*
 * Binds the rich-text editor layout to typed fields: the RichEditor, an error label, icons for
 * bold, underline, bullet and numbered list, three untyped views iconLine1 to iconLine3, the two
 * inner ConstraintLayouts, and the word count and word limit labels. Only bind is offered, so the
 * caller supplies an already inflated tree. bind runs thirteen lookups as a chain of nested null
 * checks. Reaching the innermost block means every view was found and the binding is built; any
 * null falls through to a single throw at the end.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvador.app.R;
import com.torvador.utils.RichEditor;
import com.torvador.widget.CPTextView;

public final class EditorLayoutBinding implements androidx.viewbinding.ViewBinding
{
    
    /**
     * Root of the tree passed to bind, cast to ConstraintLayout only after all thirteen children
     * have resolved.
     */
    public final ConstraintLayout rootView;
    public final RichEditor editor;
    public final CPTextView editorError;
    public final AppCompatImageView iconBold;
    public final AppCompatImageView iconBullet;
    /**
     * Declared as plain View, so bind looks these three up without a cast and accepts any view
     * class that carries these ids.
     */
    public final View iconLine1;
    public final View iconLine2;
    public final View iconLine3;
    public final AppCompatImageView iconNumberBullet;
    public final AppCompatImageView iconUnderline;
    public final ConstraintLayout layoutEditor;
    public final ConstraintLayout layoutFormatText;
    public final CPTextView tvWordCount;
    public final CPTextView tvWordLimitCount;
    
    /**
     * Stores each reference as given, with no checks; bind only reaches this call once all
     * thirteen views are non-null.
     */
    public EditorLayoutBinding(ConstraintLayout root, RichEditor editor, CPTextView editorError, AppCompatImageView iconBold, AppCompatImageView iconBullet, View iconLine1, View iconLine2, View iconLine3, AppCompatImageView iconNumberBullet, AppCompatImageView iconUnderline, ConstraintLayout layoutEditor, ConstraintLayout layoutFormatText, CPTextView tvWordCount, CPTextView tvWordLimitCount)
    {
        this.rootView = root;
        this.editor = editor;
        this.editorError = editorError;
        this.iconBold = iconBold;
        this.iconBullet = iconBullet;
        this.iconLine1 = iconLine1;
        this.iconLine2 = iconLine2;
        this.iconLine3 = iconLine3;
        this.iconNumberBullet = iconNumberBullet;
        this.iconUnderline = iconUnderline;
        this.layoutEditor = layoutEditor;
        this.layoutFormatText = layoutFormatText;
        this.tvWordCount = tvWordCount;
        this.tvWordLimitCount = tvWordLimitCount;
    }
    
    @Override
    public ConstraintLayout getRoot()
    {
        return this.rootView;
    }
    
    /**
     * rootView must already contain views with all thirteen ids, with types matching the casts
     * below. A view with a right id but the wrong type raises ClassCastException instead of the
     * missing-id error.
     */
    public static EditorLayoutBinding bind(View rootView)
    {
        
        
        // id is reassigned before every lookup, so when a check fails, control leaves the open
        // blocks and reaches the throw with id naming that view. For example, if editor,
        // editorError and iconBold are found but iconBullet is not, the message carries the
        // resource name of icon_bullet.
        int id = R.id.editor;
        RichEditor editor = (RichEditor) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (editor != null)
        {
            id = R.id.editor_error;
            CPTextView editorError = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (editorError != null)
            {
                id = R.id.icon_bold;
                AppCompatImageView iconBold = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (iconBold != null)
                {
                    id = R.id.icon_bullet;
                    AppCompatImageView iconBullet = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (iconBullet != null)
                    {
                        id = R.id.icon_line1;
                        View iconLine1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (iconLine1 != null)
                        {
                            id = R.id.icon_line2;
                            View iconLine2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (iconLine2 != null)
                            {
                                id = R.id.icon_line3;
                                View iconLine3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (iconLine3 != null)
                                {
                                    id = R.id.icon_number_bullet;
                                    AppCompatImageView iconNumberBullet = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (iconNumberBullet != null)
                                    {
                                        id = R.id.icon_underline;
                                        AppCompatImageView iconUnderline = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                        if (iconUnderline != null)
                                        {
                                            id = R.id.layout_editor;
                                            ConstraintLayout layoutEditor = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                            if (layoutEditor != null)
                                            {
                                                id = R.id.layout_format_text;
                                                ConstraintLayout layoutFormatText = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                if (layoutFormatText != null)
                                                {
                                                    id = R.id.tv_word_count;
                                                    CPTextView tvWordCount = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                    if (tvWordCount != null)
                                                    {
                                                        id = R.id.tv_word_limit_count;
                                                        CPTextView tvWordLimitCount = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                        if (tvWordLimitCount != null)
                                                        {
                                                            // Reached only when all thirteen lookups returned
                                                            // non-null. The root cast here raises
                                                            // ClassCastException if the tree's root is not a
                                                            // ConstraintLayout.
                                                            return new EditorLayoutBinding((ConstraintLayout) rootView, editor, editorError, iconBold, iconBullet, iconLine1, iconLine2, iconLine3, iconNumberBullet, iconUnderline, layoutEditor, layoutFormatText, tvWordCount, tvWordLimitCount);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after any failed check; getResourceName turns the last tried id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
