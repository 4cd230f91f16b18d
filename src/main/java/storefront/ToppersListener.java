package storefront;

import com.torvador.modules.storefront.testanalysis.model.Topper;

import request.RequestParams;

import java.util.List;

/**
 * Receives the toppers together with the request and a response type code.
 */
public interface ToppersListener {
    void onToppersLoaded(RequestParams requestParams, int topperResponseType, List<Topper> list);
}
