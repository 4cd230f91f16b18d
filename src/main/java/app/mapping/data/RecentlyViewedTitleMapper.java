package app.mapping.data;

import app.domain.RecentlyViewedModel;
import app.request.dto.RecentViewedDeleteRequest;
import com.torvador.utils.Pair2;
import u20.p_2;

/**
 * Reduces a model to the two ids carried by the delete request.
 */
public final class RecentlyViewedTitleMapper extends Pair2<RecentlyViewedModel, RecentViewedDeleteRequest> {
    @Override
    public RecentViewedDeleteRequest map(RecentlyViewedModel value) {
        p_2.f(value, "value");
        return new RecentViewedDeleteRequest(
                value.getPackageId(),
                value.getParentPackageId()
        );
    }
}
