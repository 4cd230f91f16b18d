/*
 * Posts device details as a Volley POST string request, and Volley form-encodes the map from
 * getParams as the body. Each call builds a new map from the stored device id. It adds the session
 * id, the device info and the package name, each read through the owning NetworkManager's context
 * at that moment.
 */
package com.tordaza.network;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.tordaza.utilities.Utils;

import java.util.HashMap;
import java.util.Map;

public final class DeviceInfoRequest extends StringRequest {
    public final String deviceId;
    public final NetworkManager owner;

    public DeviceInfoRequest(final NetworkManager networkManager, String url, Response.Listener listener, Response.ErrorListener errorListener, String deviceId) {
        super(Request.Method.POST, url, listener, errorListener);
        this.owner = networkManager;
        this.deviceId = deviceId;
    }

    @Override
    public final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", deviceId);
        params.put("appSessionId", Utils.getAppSessionId(NetworkManager.getContext(owner)));
        // device info is serialized to a JSON string
        params.put("deviceInfo", new Gson().toJson(NetworkManager.getDeviceInfo(NetworkManager.getContext(owner))));
        params.put("appPackage", NetworkManager.getContext(owner).getPackageName());
        return params;
    }
}
