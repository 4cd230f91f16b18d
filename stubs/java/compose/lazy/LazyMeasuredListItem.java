package compose.lazy;

/**
 * Stand-in for the placeable entry that an older Compose lazy list kept per item for its placement
 * animations (gone from Compose 1.7). compose.lazy only holds a list of them and calls no member.
 */
public final class LazyMeasuredListItem {
}
