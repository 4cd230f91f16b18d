package app.batch;

import com.torvador.utils.Mapper;

/**
 * Declares no conversion of its own: a batch row maps to itself.
 */
public final class BatchEntityMapper extends Mapper<BatchEntity, Object> {
    @Override
    public Object map(BatchEntity value) {
        return value;
    }
}
