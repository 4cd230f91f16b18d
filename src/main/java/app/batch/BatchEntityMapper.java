package app.batch;

import com.torvador.utils.Pair2;

/**
 * Declares no members of its own; all of its behavior comes from Pair2.
 */
public final class BatchEntityMapper extends Pair2<BatchEntity, Object> {
}
