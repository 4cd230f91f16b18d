/*
 * Wraps one Stat in a request that also carries the base request's data and the same fixed SDK
 * version literal as the other request types.
 */
package app.inapp.request;

import app.core.request.BaseRequest;
import app.inapp.model.Stat;

public final class  StatRequest extends BaseRequest {

    public final Stat stat;

    public final String sdkVersion;

    public StatRequest(BaseRequest request, Stat stat) {
        super(request);
        this.stat = stat;
        sdkVersion = "6.3.3";
    }

    public final String getSdkVersion() {
        return sdkVersion;
    }

    public final Stat getStat() {
        return stat;
    }
}
