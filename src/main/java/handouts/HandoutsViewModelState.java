/*
 * Holds the handouts view model's data as an immutable value in which a null handouts list means
 * none is present. New values are made with copy or copy$default, which follow Kotlin's
 * default-argument convention by using a bit mask to choose which fields keep their current
 * values. toUiState turns the value into the matching HandoutsState case for the screen.
 */
package handouts;

import app.handouts.HandoutsEntity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import result.ErrorMessage;

import java.util.List;

public final class HandoutsViewModelState {

    public final List<HandoutsEntity> handouts;

    public final boolean isLoading;

    public final List<ErrorMessage> errorMessages;


    public HandoutsViewModelState(
            final List<HandoutsEntity> handouts,
            final boolean isLoading,
            final List<ErrorMessage> errorMessages
    ) {
        this.handouts = handouts;
        this.isLoading = isLoading;
        this.errorMessages = errorMessages;
    }

    /**
     * Mask 7 sets all three bits, so the mask constructor ignores the passed values and yields
     * null handouts, not loading, and an empty error list.
     */
    public HandoutsViewModelState() {
        this(null, false, null, 7, null);
    }

    /**
     * Each set mask bit keeps the state's own field instead of the argument; mask 5 (bits 0 and 2)
     * keeps handouts and errorMessages and takes only the new isLoading.
     */
    public static HandoutsViewModelState copy$default(HandoutsViewModelState state, List handouts, boolean isLoading, List errorMessages, int mask, Object marker) {
        return state.copy((mask & 1) != 0 ? state.handouts : handouts, (mask & 2) != 0 ? state.isLoading : isLoading, (mask & 4) != 0 ? state.errorMessages : errorMessages);
    }

    public final HandoutsViewModelState copy(List<HandoutsEntity> handouts, boolean isLoading, List<ErrorMessage> errorMessages) {
        return new HandoutsViewModelState(handouts, isLoading, errorMessages);
    }

    public final List<ErrorMessage> getErrorMessages() {
        return this.errorMessages;
    }

    /**
     * Only null selects NoHandouts; a non-null empty list selects HasHandouts.
     */
    public final HandoutsState toUiState() {
        return this.handouts == null ? (HandoutsState) (new HandoutsState.NoHandouts(this.isLoading, this.errorMessages)) : (HandoutsState) (new HandoutsState.HasHandouts(this.handouts, this.isLoading, this.errorMessages));
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HandoutsViewModelState)) {
            return false;
        } else {
            HandoutsViewModelState that = (HandoutsViewModelState) other;
            if (!Intrinsics.areEqual(this.handouts, that.handouts)) {
                return false;
            } else if (this.isLoading != that.isLoading) {
                return false;
            } else {
                return Intrinsics.areEqual(this.errorMessages, that.errorMessages);
            }
        }
    }

    /**
     * A null handouts list hashes as 0, but errorMessages is dereferenced, so it must be non-null,
     * as the default constructor ensures with an empty list.
     */
    public int hashCode() {
        int result = this.handouts == null ? 0 : this.handouts.hashCode();
        int loading = this.isLoading ? 1 : 0;

        return (result * 31 + loading) * 31 + this.errorMessages.hashCode();
    }

    public String toString() {
        return "HandoutsViewModelState(handouts=" + this.handouts + ", isLoading=" + this.isLoading + ", errorMessages=" + this.errorMessages + ")";
    }


    // Default values: bit 0 -> no handouts, bit 1 -> not loading, bit 2 -> no error messages.
    public HandoutsViewModelState(List handouts, boolean isLoading, List errorMessages, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (List) null : handouts, (mask & 2) != 0 ? false : isLoading, (mask & 4) != 0 ? CollectionsKt.emptyList() : errorMessages);
    }
}
