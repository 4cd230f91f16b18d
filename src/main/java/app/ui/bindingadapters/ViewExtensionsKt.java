/*
 * Static helpers, written as Kotlin extensions, that show or hide a view, set text to bold or
 * normal, and load an image from a URL. Each one first rejects a null receiver view.
 */
package app.ui.bindingadapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.drawee.view.SimpleDraweeView;

import kotlin.jvm.internal.Intrinsics;

public final class ViewExtensionsKt {
    public static final void setVisible(View view, boolean visible) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Hidden views use GONE, so they take up no layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static final void setTextBold(AppCompatTextView appCompatTextView, boolean bold) {
        Intrinsics.checkNotNullParameter(appCompatTextView, "<this>");
        // 1 and 0 are Typeface.BOLD and Typeface.NORMAL; the null typeface keeps the default font
        // family.
        appCompatTextView.setTypeface(null, bold ? 1 : 0);
    }

    public static final void setImageUrl(SimpleDraweeView simpleDraweeView, String url) {
        Intrinsics.checkNotNullParameter(simpleDraweeView, "<this>");
        simpleDraweeView.setImageURI(url);
    }
}
