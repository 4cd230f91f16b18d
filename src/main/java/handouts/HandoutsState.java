/*
 * Models what the handouts screen shows as one of two immutable cases, HasHandouts when a list
 * exists and NoHandouts when it does not, and both carry a loading flag and error messages.
 * HandoutsViewModelState.toUiState picks the case from whether its handouts list is null, so
 * screen code branches on the concrete type and reads isLoading through the shared interface.
 * Equality, hashing and toString are value-based, so two states built from equal lists compare
 * equal.
 */
package handouts;

import app.handouts.HandoutsEntity;

import result.ErrorMessage;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public interface HandoutsState {
    /**
     * Shared by both cases, so callers can read the loading flag without checking which case they
     * hold.
     */
    boolean isLoading();

    /**
     * Case built when a handouts list is present; an empty list still lands here rather than in
     * NoHandouts.
     */
    final class HasHandouts implements HandoutsState {
        public final List<HandoutsEntity> handouts;

        public final boolean isLoading;

        public final List<ErrorMessage> errorMessages;


        public HasHandouts(
                final List<HandoutsEntity> handouts,
                final boolean isLoading,
                final List<ErrorMessage> errorMessages
        ) {
            this.handouts = handouts;
            this.isLoading = isLoading;
            this.errorMessages = errorMessages;
        }

        @Override
        public boolean isLoading() {
            return this.isLoading;
        }

        public List<ErrorMessage> getErrorMessages() {
            return this.errorMessages;
        }

        public final List<HandoutsEntity> getHandouts() {
            return this.handouts;
        }

        /**
         * Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so lists are
         * compared element by element.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof HandoutsState.HasHandouts)) {
                return false;
            } else {
                HandoutsState.HasHandouts that = (HandoutsState.HasHandouts) other;
                if (!Intrinsics.areEqual(this.handouts, that.handouts)) {
                    return false;
                } else if (this.isLoading() != that.isLoading()) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.getErrorMessages(), that.getErrorMessages());
                }
            }
        }

        /**
         * Calls hashCode on both lists directly, so it relies on them being non-null; toUiState
         * builds this case only with non-null handouts. For example, with handouts hash h, loading
         * true and error hash e, the result is (h*31+1)*31+e.
         */
        @Override
        public int hashCode() {
            int result = this.handouts.hashCode();
            int loading = this.isLoading() ? 1 : 0;

            return (result * 31 + loading) * 31 + this.getErrorMessages().hashCode();
        }

        @Override
        public String toString() {
            return "HasHandouts(handouts=" + this.handouts + ", isLoading=" + this.isLoading() + ", errorMessages=" + this.getErrorMessages() + ")";
        }
    }


    /**
     * Case built when handouts is null; it keeps the loading flag and errors so the screen can
     * show a spinner or messages with no list.
     */
    final class NoHandouts implements HandoutsState {
        public final boolean isLoading;

        public final List<ErrorMessage> errorMessages;


        public NoHandouts(
                final boolean isLoading,
                final List<ErrorMessage> errorMessages
        ) {
            this.isLoading = isLoading;
            this.errorMessages = errorMessages;
        }

        @Override
        public boolean isLoading() {
            return this.isLoading;
        }

        public List<ErrorMessage> getErrorMessages() {
            return this.errorMessages;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof HandoutsState.NoHandouts)) {
                return false;
            } else {
                HandoutsState.NoHandouts that = (HandoutsState.NoHandouts) other;
                if (this.isLoading() != that.isLoading()) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.getErrorMessages(), that.getErrorMessages());
                }
            }
        }

        /**
         * For loading true and an empty error list, whose List hashCode is 1, this gives 1*31+1 =
         * 32.
         */
        @Override
        public int hashCode() {
            int loading = this.isLoading() ? 1 : 0;

            return loading * 31 + this.getErrorMessages().hashCode();
        }

        @Override
        public String toString() {
            return "NoHandouts(isLoading=" + this.isLoading() + ", errorMessages=" + this.getErrorMessages() + ")";
        }
    }
}
