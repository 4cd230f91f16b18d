/*
 * Storefront list entries: an abstract base with two nested final subclasses, TextItem wrapping a
 * string and QuizDataItem wrapping a StorefrontQuizData. Each subclass constructor reaches the
 * base through the marker constructor with null, which just delegates to the no-argument one. It
 * then rejects a null argument through Kotlin's parameter check before storing it, so a
 * constructed item always holds a non-null value.
 */
package quiz;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.torvador.modules.storefront.model.StorefrontQuizData;


public abstract class StorefrontItem {
    public StorefrontItem() {
    }

    public StorefrontItem(DefaultConstructorMarker marker) {
        this();
    }

    public static final class TextItem extends StorefrontItem {
        public final String item;

        public final String getText() {
            return item;
        }

        public TextItem(final String item) {
            super(null);
            Intrinsics.checkNotNullParameter(item, "item");
            this.item = item;
        }
    }

    public static final class QuizDataItem extends StorefrontItem {
        public final StorefrontQuizData item;

        public final StorefrontQuizData getItem() {
            return item;
        }

        public QuizDataItem(final StorefrontQuizData item) {
            super(null);
            Intrinsics.checkNotNullParameter(item, "item");
            this.item = item;
        }
    }
}
