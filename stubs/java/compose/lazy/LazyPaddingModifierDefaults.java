package compose.lazy;

import androidx.compose.ui.Modifier;

/**
 * Stand-in for the default-argument helpers that Kotlin writes for an older Compose lazy item
 * scope (gone from Compose 1.7): a fraction left out (the lowest bit of mask) is 1, the whole axis.
 */
public final class LazyPaddingModifierDefaults {
    private LazyPaddingModifierDefaults() {
    }

    public static Modifier fillMainAxisWithDefaults(LazyPaddingModifier scope, Modifier modifier, float fraction, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fillMainAxis");
        }
        return scope.fillMainAxis(modifier, (mask & 1) != 0 ? 1.0f : fraction);
    }

    public static Modifier fillCrossAxisWithDefaults(LazyPaddingModifier scope, Modifier modifier, float fraction, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fillCrossAxis");
        }
        return scope.fillCrossAxis(modifier, (mask & 1) != 0 ? 1.0f : fraction);
    }
}
