package com.tordaza.network;

import com.tordaza.a.a.f_2;
import com.tordaza.g.b.k_2;
import com.tordaza.g.s_2;
import com.tordaza.g.t_2;
import com.tordaza.utilities.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Request that carries the device id, the current session id, device info and the app package as
 * plain string fields.
 */
public final class DeviceInfoRequest extends k_2 {
    public final String deviceId;
    public final NetworkManager owner;

    public DeviceInfoRequest(final NetworkManager networkManager, String url, t_2 listener, s_2 errorListener, String deviceId) {
        super(url, listener, errorListener);
        this.owner = networkManager;
        this.deviceId = deviceId;
    }

    /**
     * The session id, device info and package are all taken from the owner's context each time the
     * fields are built, not when the request is created.
     */
    @Override
    public final Map<String, String> b() {
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", deviceId);
        params.put("appSessionId", Utils.getAppSessionId(NetworkManager.getContext(owner)));
        // device info is serialized to a JSON string
        params.put("deviceInfo", new f_2().a(NetworkManager.getDeviceInfo(NetworkManager.getContext(owner))));
        params.put("appPackage", NetworkManager.getContext(owner).getPackageName());
        return params;
    }
}
