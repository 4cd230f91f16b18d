package compose.lazy;

/**
 * Stand-in for the measured-item provider of an older Compose lazy list (gone from Compose 1.7):
 * measures the item at an index. Only the member that compose.lazy calls.
 */
public interface LazyMeasuredItemProvider {
    LazyMeasuredItem getMeasuredItem(int index);
}
