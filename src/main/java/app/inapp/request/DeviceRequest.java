/*
 * Extends a base request with a device type and an SDK version string that every instance sets to
 * the same literal.
 */
package app.inapp.request;

import com.moengage.core.internal.model.DeviceType;

import app.core.request.BaseRequest;

public final class DeviceRequest extends BaseRequest {

    public final DeviceType deviceType;

    public final String sdkVersion;

    public DeviceRequest(BaseRequest baseRequest, DeviceType deviceType) {
        super(baseRequest);

        this.deviceType = deviceType;
        sdkVersion = "6.3.3";
    }

    public final DeviceType getDeviceType() {
        return deviceType;
    }

    public final String getSdkVersion() {
        return sdkVersion;
    }
}
