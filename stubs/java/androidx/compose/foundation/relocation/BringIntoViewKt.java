package androidx.compose.foundation.relocation;

import androidx.compose.ui.modifier.ModifierLocalKt;
import androidx.compose.ui.modifier.ProvidableModifierLocal;

import relocation.RelocationParent;

/**
 * Stand-in for the bring-into-view modifier local of an older Compose foundation (Compose 1.7 finds
 * the parent through its node tree instead): the parent that a relocation node asks to bring a rect
 * into view; none above it, null, so the node uses its default parent.
 */
public final class BringIntoViewKt {
    private static final ProvidableModifierLocal<RelocationParent> ModifierLocalBringIntoViewParent =
            ModifierLocalKt.modifierLocalOf(() -> null);

    private BringIntoViewKt() {
    }

    public static ProvidableModifierLocal<RelocationParent> getModifierLocalBringIntoViewParent() {
        return ModifierLocalBringIntoViewParent;
    }
}
