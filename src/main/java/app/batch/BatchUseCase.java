/*
 * Wraps a MultiApiInterface given at construction, which checkNotNullParameter rejects with an
 * exception if it is null; the Companion singleton holds no state.
 */
package app.batch;

import app.di.factory.MultiApiInterface;

public final class BatchUseCase {
    public static final Companion Companion = new Companion(null);
    public final MultiApiInterface apiRepository;

    public static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public BatchUseCase(MultiApiInterface apiRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apiRepository, "apiRepository");
        this.apiRepository = apiRepository;
    }
}
