/*
 * Base class for a modifier that remembers where it was placed and which bring-into-view parent to
 * ask. Compose calls onModifierLocalsUpdated to record the parent read from the bring-into-view
 * modifier local, and onPlaced to record the layout coordinates. Subclasses read both back through
 * getValidCoordinates and getActiveParent. The remaining overrides forward to the
 * ModifierLocalConsumer default methods.
 */
package relocation;

import androidx.compose.foundation.relocation.BringIntoViewKt;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.OnPlacedModifier;
import androidx.compose.ui.modifier.ModifierLocalConsumer;
import androidx.compose.ui.modifier.ModifierLocalReadScope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class RelocationNode implements ModifierLocalConsumer, OnPlacedModifier {
    /**
     * Fallback used by getActiveParent when no parent has come through modifier locals.
     */
    public final RelocationParent defaultParent;
    /**
     * Null until onModifierLocalsUpdated runs, and null again whenever the modifier-local read
     * yields null.
     */
    public RelocationParent parent;
    public LayoutCoordinates coordinates;

    public RelocationNode(final RelocationParent defaultParent) {
        this.defaultParent = defaultParent;
    }

    @Override
    public void onModifierLocalsUpdated(final ModifierLocalReadScope scope) {
        this.parent = scope.getCurrent(BringIntoViewKt.getModifierLocalBringIntoViewParent());
    }

    @Override
    public Object foldOut(final Object initial, final Function2 operation) {
        return ModifierLocalConsumer.super.foldOut(initial, operation);
    }

    @Override
    public void onPlaced(final LayoutCoordinates coordinates) {
        this.coordinates = coordinates;
    }

    /**
     * Null when no coordinates have been set yet or when isAttached() is false, so callers must skip
     * relocation.
     */
    public final LayoutCoordinates getValidCoordinates() {
        final LayoutCoordinates coordinates = this.coordinates;
        return (coordinates == null || !coordinates.isAttached()) ? null : coordinates;
    }

    /**
     * Prefers the parent read from modifier locals and otherwise falls back to the constructor's
     * default, so it returns null only if defaultParent is null.
     */
    public final RelocationParent getActiveParent() {
        final RelocationParent parent = this.parent;
        return (parent == null) ? this.defaultParent : parent;
    }

    @Override
    public Object foldIn(final Object initial, final Function2 operation) {
        return ModifierLocalConsumer.super.foldIn(initial, operation);
    }

    @Override
    public Modifier then(final Modifier other) {
        return ModifierLocalConsumer.super.then(other);
    }

    @Override
    public boolean all(final Function1 predicate) {
        return ModifierLocalConsumer.super.all(predicate);
    }
}
