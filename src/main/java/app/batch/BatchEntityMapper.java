package app.batch;

import com.torvador.utils.Pair2;

/**
 * Declares no conversion of its own: a batch row maps to itself.
 */
public final class BatchEntityMapper extends Pair2<BatchEntity, Object> {
    @Override
    public Object map(BatchEntity value) {
        return value;
    }
}
